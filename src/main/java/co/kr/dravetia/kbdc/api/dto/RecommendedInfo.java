/*
 * Holds one entry of a VideoInfo's "recommand" list; text fields are returned as read, while the
 * four numeric fields stay strings and are parsed on each call.
 */
package co.kr.dravetia.kbdc.api.dto;

public class RecommendedInfo {
    private String title;
    private String classintro;
    private String thumbimg;
    private String classid;
    private String tutornm;
    private String contentid;
    private String views;
    private String totaltime;
    private String maxtime;
    private String runningtime;
    private String bcate;
    private String scate;
    private String thcate;

    public String getTitle() {

        return title;
    }
    public String getSubTitle() { return classintro; }
    public String getThumbNailUrl() {
        return thumbimg;
    }
    public String getClassId() { return classid; }
    public String getTeacherName() { return tutornm; }
    public String getContentId() { return contentid; }
    public String getMainCategory() { return bcate; }
    public String getMiddleCategory() { return scate; }
    public String getSubCategory() { return thcate; }
    /**
     * Each numeric getter throws NumberFormatException when its field is null, non-numeric or
     * outside int range; for example views "12" gives 12, while views "" throws.
     */
    public int getViews() { return Integer.valueOf(views); }
    public int getTotalTime() { return Integer.valueOf(totaltime); }
    public int getMaxTime() { return Integer.valueOf(maxtime); }
    public int getRunningTime() { return Integer.valueOf(runningtime); }
}
