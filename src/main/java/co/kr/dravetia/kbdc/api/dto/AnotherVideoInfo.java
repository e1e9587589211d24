/*
 * Holds one entry read by Gson, which fills each field from the JSON key of the same name, and
 * exposes the raw strings under descriptive getters with no parsing.
 */
package co.kr.dravetia.kbdc.api.dto;

public class AnotherVideoInfo {
    private String title;
    private String classintro;
    private String tutornm;
    private String thumbimg;
    private String classid;
    private String contentid;
    private String bcate;
    private String scate;
    private String thcate;

    public String getTitle() { return title; }
    public String getSubTitle() { return classintro; }
    public String getTeacherName() { return tutornm; }
    public String getThumbNailUrl() { return thumbimg; }
    public String getClassId() { return classid; }
    public String getContentId() { return contentid; }
    /**
     * bcate, scate and thcate back the main, middle and sub category getters, in that order.
     */
    public String getMainCategory() { return bcate; }
    public String getMiddleCategory() { return scate; }
    public String getSubCategory() { return thcate; }
}
