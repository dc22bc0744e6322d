/* Stand-in for chuangyuan.ycj.videolibrary.listener.OnGestureProgressListener (ycj module not served here). */
package chuangyuan.ycj.videolibrary.listener;

public interface OnGestureProgressListener {
    void showProgressDialog(long newPosition, long maxPosition, String newPositionValue, String maxPositionValue);

    void endGestureProgress(long progress);
}
