/*
 * Stand-in for fm.jiecao.jcvideoplayer_lib.JCUserActionStandard (library not served here): the
 * standard player's extra user-action numbers.
 */
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserActionStandard extends JCUserAction {
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
}
