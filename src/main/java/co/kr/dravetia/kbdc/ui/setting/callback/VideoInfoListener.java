/*
 * Reports a tap on video info with the content's identifiers and categories.
 */
package co.kr.dravetia.kbdc.ui.setting.callback;

public interface VideoInfoListener {

    public void OnClick(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory);
}
