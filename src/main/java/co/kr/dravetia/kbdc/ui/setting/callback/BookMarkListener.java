/*
 * Reports a tap on a bookmark control with the content's identifiers, categories and bookmark
 * flag.
 */
package co.kr.dravetia.kbdc.ui.setting.callback;

public interface BookMarkListener {

    public void OnClick(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory, boolean bookmark);
}
