package co.kr.dravetia.kbdc.ui.setting.callback;

public interface VideoInfoListener {

    /**
     * Same fields as LikeListener and BookMarkListener, without the flag.
     */
    public void OnClick(String id, String title, String subTitle, String teacherName, String thumbnailName, String date);
}
