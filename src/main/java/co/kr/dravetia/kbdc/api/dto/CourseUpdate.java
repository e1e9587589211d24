/*
 * Holds a course update response: result, studytime and curtime, all returned as the raw strings
 * read from JSON.
 */
package co.kr.dravetia.kbdc.api.dto;

public class CourseUpdate {
    private String result;
    private String studytime;
    private String curtime;

    public String getResult() {
        return result;
    }
    public String getStudyTime() {
        return studytime;
    }
    public String getCurrentTime() { return curtime; }
}
