/*
 * Holds a result code with one comment taken from the JSON key "data", reusing CommentInfo's
 * Comment type.
 */
package co.kr.dravetia.kbdc.api.dto;

import com.google.gson.annotations.SerializedName;

public class CommentStateInfo {

  private String result;
  @SerializedName("data")
  private CommentInfo.Comment comment;

  public String getResult() {
    return result;
  }

  public CommentInfo.Comment getComments() {
    return comment;
  }
}
