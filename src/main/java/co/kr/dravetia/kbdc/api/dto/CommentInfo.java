/*
 * Holds one page of comments read by Gson: the list comes from the JSON key "data", with count and
 * paging fields kept as text. Position-based getters index into that list and read Comment fields
 * directly, which the enclosing class may do because Comment is nested. The page getters parse
 * their text on each call.
 */
package co.kr.dravetia.kbdc.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentInfo {
    @SerializedName("data")
    private List<Comment> comments;
    private String result;
    private String totalcount;
    private String blockcount;
    private String curpage;
    private String totalpage;

    public String getResult() {
        return result;
    }
    public List<Comment> getComments() { return comments; }
    /**
     * Each of these four parses on every call and throws NumberFormatException for null or
     * non-numeric text.
     */
    public int getCommentCount() { return Integer.valueOf(totalcount); }
    public int getBlockCount() { return Integer.valueOf(blockcount); }
    public int getCurrentPage() { return Integer.valueOf(curpage); }
    public int getTotalPage() { return Integer.valueOf(totalpage); }
    /**
     * position must be within the list's size, else get throws IndexOutOfBoundsException; a
     * missing "data" key leaves comments null and these getters throw NullPointerException.
     */
    public String getIndex(int position) { return getComments().get(position).idx; }
    public String getThread(int position) { return getComments().get(position).thread; }
    public String getWidth(int position) { return getComments().get(position).width; }
    public String getUserId(int position) { return getComments().get(position).userid; }
    public String getUserName(int position) { return getComments().get(position).usernm; }
    public String getThumbNailUrl(int position) { return getComments().get(position).userimg; }
    public String getComment(int position) { return getComments().get(position).contents; }
    public String getDate(int position) { return getComments().get(position).enterdate; }

    /**
     * Non-static and package-visible, so CommentStateInfo in this package can reuse it; its
     * getters return the same fields as the positional ones above.
     */
    class Comment {
        private String idx;
        private String thread;
        private String width;
        private String userid;
        private String usernm;
        private String userimg;
        private String contents;
        private String enterdate;

        public String getIndex() { return idx; }
        public String getThread() { return thread; }
        public String getWidth() { return width; }
        public String getUserID() { return userid; }
        public String getUserName() { return usernm; }
        public String getThumbNailUrl() { return userimg; }
        public String getComment() { return contents; }
        public String getDate() { return enterdate; }
    }
}
