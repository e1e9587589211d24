/*
 * Holds the full data for one video as read by Gson, including neighbouring entries from the JSON
 * keys "back" and "next" and a list from "recommand". Text fields pass through unchanged, while
 * counts are parsed and flags compared on each call. ClassInfo exposes most of these through its
 * own getters.
 */
package co.kr.dravetia.kbdc.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoInfo {
    private String hashtag;
    private String contentid;
    private String classid;
    private String title;
    private String classintro;
    private String mp4path;
    private String userruntime;
    private String views;
    private int like;
    private int bookmark;
    private String bookcnt;
    private String enterdate;
    private String bcate;
    private String scate;
    private String thcate;
    @SerializedName("back")
    private AnotherVideoInfo prev;
    @SerializedName("next")
    private AnotherVideoInfo next;
    @SerializedName("recommand")
    private List<RecommendedInfo> recommended;

    public String getHashTag() { return hashtag; }
    public String getContentId() { return contentid; }
    public String getClassId() { return classid; }
    public String getTitle() { return title; }
    public String getSubTitle() { return classintro; }
    public String getVideoUrl() { return mp4path; }
    public String getUserRuntime() { return userruntime; }
    /**
     * views is parsed as long; null or non-numeric text throws NumberFormatException.
     */
    public long getViews() { return Long.valueOf(views); }
    /**
     * like and bookmark count as true only when exactly 1, so 0, 2 or an absent key (left at 0)
     * all give false.
     */
    public boolean isLike() { return like == 1; }
    public boolean isBookmark() { return bookmark == 1; }
    public int getBookmarkCount() { return Integer.valueOf(bookcnt); }
    public String getEnterDate() { return enterdate; }
    public String getMainCategory() { return bcate; }
    public String getMiddleCategory() { return scate; }
    public String getSubCategory() { return thcate; }
    public AnotherVideoInfo getPrevInfo() { return prev; }
    public AnotherVideoInfo getNextInfo() { return next; }
    public List<RecommendedInfo> getRecommended() { return recommended; }
}
