/* Stand-in for chuangyuan.ycj.videolibrary.listener.OnGestureBrightnessListener (ycj module not served here). */
package chuangyuan.ycj.videolibrary.listener;

public interface OnGestureBrightnessListener {
    void setBrightnessPosition(int max, int position);
}
