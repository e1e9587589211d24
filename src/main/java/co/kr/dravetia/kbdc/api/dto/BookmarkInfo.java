/*
 * Holds a bookmark result and count; getCount parses count on each call and throws
 * NumberFormatException if it is null or non-numeric.
 */
package co.kr.dravetia.kbdc.api.dto;

public class BookmarkInfo {
    private String result;
    private String count;

    public String getResult() {
        return result;
    }
    public int getCount() { return Integer.valueOf(count); }
}
