/*
 * Stand-in for fm.jiecao.jcvideoplayer_lib.JCVideoPlayer (the jiecao video player library is not
 * served here). A plain view that holds the source it is given and reports a playback state; it
 * renders no video. The state values are the library's own (6 = auto complete).
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JCVideoPlayer extends FrameLayout {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    static JCUserAction jcUserAction;
    private static JCVideoPlayer current;

    public int currentState = CURRENT_STATE_NORMAL;
    public String url = "";
    public int currentScreen;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes a new source; the player goes back to its normal (stopped) state. */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void startVideo() {
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        if (url != null && !url.isEmpty()) {
            currentState = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        currentState = CURRENT_STATE_NORMAL;
        if (current == this) {
            current = null;
        }
    }

    public static void setJcUserAction(JCUserAction action) {
        jcUserAction = action;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    /** Nothing is ever in full screen here, so back is never consumed. */
    public static boolean backPress() {
        return false;
    }
}
