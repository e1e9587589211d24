/*
 * Reports a request to modify or delete the comment at a position.
 */
package co.kr.dravetia.kbdc.ui.setting.callback;

public interface CommentStateListener {
    void OnModify(int position);
    void OnDelete(int position);
}
