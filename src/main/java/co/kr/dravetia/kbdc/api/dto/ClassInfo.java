/*
 * Wraps a class response whose JSON key "data" holds a VideoInfo, with result and user fields
 * beside it. Most getters delegate to that VideoInfo, so they need "data" present; without it,
 * each of them throws NullPointerException.
 */
package co.kr.dravetia.kbdc.api.dto;

import com.google.gson.annotations.SerializedName;

public class ClassInfo {
    @SerializedName("data")
    private VideoInfo items;
    private String result;
    private String userid;
    private String usernm;

    public String getResult() {
        return result;
    }
    public String getUserId() { return userid; }
    public String getHashTag() { return items.getHashTag(); }
    public String getContentId() { return items.getContentId(); }
    public String getClassId() { return items.getClassId(); }
    public String getTitle() { return items.getTitle(); }
    public String getSubTitle() { return items.getSubTitle(); }
    public String getVideoUrl() { return items.getVideoUrl(); }
    /**
     * Parses userruntime to int, returning 0 after printing the trace when it is null or
     * non-numeric; for example "abc" gives 0.
     */
    public int getUserRuntime() {
        try {
            return Integer.valueOf(items.getUserRuntime());

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * Unlike the runtime, a bad views value is not caught here, so its NumberFormatException
     * reaches the caller.
     */
    public long getViews() { return items.getViews(); }
    public boolean isLike() { return items.isLike(); }
    public boolean isBookmark() { return items.isBookmark(); }
    public String getEnterdate() {
        return items.getEnterDate();
    }
    public String getMainCategory() { return items.getMainCategory(); }
    public String getMiddleCategory() { return items.getMiddleCategory(); }
    public String getSubCategory() { return items.getSubCategory(); }

    public VideoInfo getVideoInfo() {
        return items;
    }
}
