/*
 * Holds a like result and count, both left as unparsed text.
 */
package co.kr.dravetia.kbdc.api.dto;

public class LikeInfo {
    private String result;
    private String count;

    public String getResult() {
        return result;
    }
    public String getCount() { return count; }
}
