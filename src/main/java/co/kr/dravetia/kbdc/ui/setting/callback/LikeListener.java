package co.kr.dravetia.kbdc.ui.setting.callback;

public interface LikeListener {
    /**
     * Passes the clicked item's fields along with its like flag.
     */
    public void OnClick(String id, String title, String subTitle, String teacherName, String thumbnailName, String date, boolean like);
}
