package co.kr.dravetia.kbdc.api;

import co.kr.dravetia.kbdc.api.dto.BookmarkInfo;
import co.kr.dravetia.kbdc.api.dto.ClassInfo;
import co.kr.dravetia.kbdc.api.dto.CommentInfo;
import co.kr.dravetia.kbdc.api.dto.CommentStateInfo;
import co.kr.dravetia.kbdc.api.dto.CourseUpdate;
import co.kr.dravetia.kbdc.api.dto.LikeInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the player screen. The four comment calls share one endpoint and differ
 * only in the "method" field, so the caller must pass the value that matches the call: list, ins,
 * mod or del. Every call sends apikey, comid and userid.
 */
public interface PlayerApi {

    /*
     * method: list(리스트), ins(입력), mod(수정), del(삭제)
     *
     **/
    @FormUrlEncoded
    @POST("/mobile_v2018/etc/kbcyberlc/app/api/kblc_class_reply.asp")
    Call<CommentInfo> getComments(@Field("apikey") String apikey,                   // api key
                                  @Field("comid") String comid,                     // 고객사 코드
                                  @Field("userid") String userid,                   // 사용자 id
                                  @Field("method") String method,                   // list(리스트), ins(입력), mod(수정), del(삭제)
                                  @Field("classid") String classid,                 // class id
                                  @Field("blockcount") int blockCount,              // 지정 페이지당 갯수
                                  @Field("curpage") int currentPage);               // 요청각 페이지 번호

    /**
     * Used with method "ins"; classid selects the class that receives the comment.
     */
    @FormUrlEncoded
    @POST("/mobile_v2018/etc/kbcyberlc/app/api/kblc_class_reply.asp")
    Call<CommentStateInfo> insertComment(@Field("apikey") String api_key,           // api key
                                  @Field("comid") String customer_id,               // 고객사 코드
                                  @Field("userid") String user_id,                  // 사용자 id
                                  @Field("method") String method,                   // list(리스트), ins(입력), mod(수정), del(삭제)
                                  @Field("classid") String class_id,                // class id
                                  @Field("contents") String contents);              // 댓글내용


    /**
     * Targets an existing comment by idx rather than by classid; used with method "mod".
     */
    @FormUrlEncoded
    @POST("/mobile_v2018/etc/kbcyberlc/app/api/kblc_class_reply.asp")
    Call<CommentStateInfo> changeCommentState(@Field("apikey") String api_key,      // api key
                                              @Field("comid") String customer_id,   // 고객사 코드
                                              @Field("userid") String user_id,      // 사용자 id
                                              @Field("method") String method,       // list(리스트), ins(입력), mod(수정), del(삭제)
                                              @Field("idx") String idx,             // 수정 댓글 idx
                                              @Field("contents") String contents);  // 수정 댓글내용


    /**
     * Used with method "del"; identifies the comment by idx alone and sends no contents.
     */
    @FormUrlEncoded
    @POST("/mobile_v2018/etc/kbcyberlc/app/api/kblc_class_reply.asp")
    Call<CommentStateInfo> deleteComment(@Field("apikey") String api_key,           // api key
                                         @Field("comid") String customer_id,        // 고객사 코드
                                         @Field("userid") String user_id,           // 사용자 id
                                         @Field("method") String method,            // list(리스트), ins(입력), mod(수정), del(삭제)
                                         @Field("idx") String idx);                 // 삭제 댓글 idx

    /**
     * GET, so the values travel in the query string instead of a form body; method is "info".
     */
    @GET("/mobile_v2018/etc/kbcyberlc/app/api/kblc_class_info.asp")
    Call<ClassInfo> getClassInfo(@Query("apikey") String api_key,                   // api key
                                 @Query("comid") String customer_id,                // 고객사 코드
                                 @Query("userid") String user_id,                   // 사용자 id
                                 @Query("method") String method,                    // info(상세)
                                 @Query("contentid") String content_id,             // content id
                                 @Query("classid") String class_id,                 // class id
                                 @Query("bcate") String main_category,              // 대분류 코드
                                 @Query("scate") String middle_category,            // 중분류 코드
                                 @Query("thcate") String sub_category);             //소분류 코드

    /**
     * check is the literal "on" or "off", not a boolean.
     */
    @FormUrlEncoded
    @POST("/mobile_v2018/etc/kbcyberlc/app/api/kblc_class_like.asp")
    Call<LikeInfo> setLike(@Field("apikey") String api_key,           // api key
                           @Field("comid") String customer_id,                // 고객사 코드
                           @Field("userid") String user_id,                   // 사용자 id
                           @Field("method") String method,                    // update
                           @Field("classid") String class_id,                 // class id
                           @Field("check") String check);                     // on / off

    /**
     * Same fields as setLike, but posted to the bookmark endpoint.
     */
    @FormUrlEncoded
    @POST("/mobile_v2018/etc/kbcyberlc/app/api/kblc_class_bookmark.asp")
    Call<BookmarkInfo> setBookMark(@Field("apikey") String api_key,           // api key
                           @Field("comid") String customer_id,                // 고객사 코드
                           @Field("userid") String user_id,                   // 사용자 id
                           @Field("method") String method,                    // update
                           @Field("classid") String class_id,                 // class id
                           @Field("check") String check);                     // on / off


    /**
     * duration and curtime go out as strings; the view model sends whole seconds.
     */
    @FormUrlEncoded
    @POST("/mobile_v2018/etc/kbcyberlc/app/api/kblc_class_progress.asp")
    Call<CourseUpdate> courseUpdate(@Field("apikey") String api_key,            // api key
                                    @Field("comid") String customer_id,         // 고객사 코드
                                    @Field("userid") String user_id,            // 사용자 id
                                    @Field("method") String method,             // update
                                    @Field("contentid") String content_id,      // content id
                                    @Field("duration") String duration,         // 동영상 총 길이
                                    @Field("curtime") String current_time);     //동영상 진행 시간

}
