/*
 * Reports a tap on a like control with the content's identifiers, categories and like flag.
 */
package co.kr.dravetia.kbdc.ui.setting.callback;

public interface LikeListener {
    public void OnClick(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory, boolean like);
}
