/*
 * Reports a tap on a comment row by its adapter position.
 */
package co.kr.dravetia.kbdc.ui.setting.callback;

public interface CommentListener {
    void OnClick(int position);
}
