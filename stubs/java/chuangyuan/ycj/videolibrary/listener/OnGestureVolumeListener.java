/* Stand-in for chuangyuan.ycj.videolibrary.listener.OnGestureVolumeListener (ycj module not served here). */
package chuangyuan.ycj.videolibrary.listener;

public interface OnGestureVolumeListener {
    void setVolumePosition(int max, int position);
}
