package co.kr.dravetia.kbdc.ui.setting.callback;

public interface BookMarkListener {

    /**
     * Passes the clicked item's fields along with its bookmark flag.
     */
    public void OnClick(String id, String title, String subTitle, String teacherName, String thumbnailName, String date, boolean bookmark);
}
