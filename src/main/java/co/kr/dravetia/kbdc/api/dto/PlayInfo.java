/*
 * Holds nine strings, each returned unchanged from the field of the same name; nothing is parsed
 * or checked.
 */
package co.kr.dravetia.kbdc.api.dto;

public class PlayInfo {
    private String apikey;
    private String comid;
    private String userid;
    private String method;
    private String contentid;
    private String classid;
    private String bcate;
    private String scate;
    private String thcate;

    public String getApiKey() {
        return apikey;
    }
    /**
     * Getter names differ from the keys: comid backs getCustomerId, and bcate, scate and thcate
     * back the three category getters.
     */
    public String getCustomerId() {
        return comid;
    }
    public String getUserid() {
        return userid;
    }
    public String getMethod() { return method; }
    public String getContentId() { return contentid; }
    public String getClassId() { return classid; }
    public String getMainCategory() {
        return bcate;
    }
    public String getMiddleCategory() {
        return scate;
    }
    public String getSubCategory() {
        return thcate;
    }
}
