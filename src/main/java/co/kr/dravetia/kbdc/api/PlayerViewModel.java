/*
 * Drives the player screen's server calls and hands their results to the UI through LiveData. Each
 * public request method starts an asynchronous Retrofit call through PlayerApi and returns one of
 * the shared LiveData fields, which the callback fills later. Those fields are created only by the
 * matching set...Observe method, so the screen must register its observers before it issues
 * requests. Most handlers publish a 200 response only when its result field reads "ok", while
 * other status codes and non-ok results open blocking dialogs built from mContext. Comment writes
 * reload the first comment page afterwards, and like or bookmark writes reload the class info to
 * refresh the video data.
 */
package co.kr.dravetia.kbdc.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import co.kr.dravetia.kbdc.R;
import co.kr.dravetia.kbdc.api.client.ApiClient;
import co.kr.dravetia.kbdc.api.dto.BookmarkInfo;
import co.kr.dravetia.kbdc.api.dto.ClassInfo;
import co.kr.dravetia.kbdc.api.dto.CommentInfo;
import co.kr.dravetia.kbdc.api.dto.CommentStateInfo;
import co.kr.dravetia.kbdc.api.dto.CourseUpdate;
import co.kr.dravetia.kbdc.api.dto.LikeInfo;
import co.kr.dravetia.kbdc.api.dto.VideoInfo;
import co.kr.dravetia.kbdc.common.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerViewModel extends ViewModel {

    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Used for string resources and as the owner of every dialog. isValidResponseData casts it to
     * Activity to close the screen, so it must be an Activity, set through setContext before any
     * response arrives.
     */
    private Context mContext;

    /**
     * Each LiveData field stays null until its set...Observe method creates it. Callbacks post
     * into the field, so it must exist before the matching request completes.
     */
    private MutableLiveData<ClassInfo> mPlayInfoData;
    /**
     * Filled only by requestGetVideoInfo, which runs after a like or bookmark change.
     */
    private MutableLiveData<VideoInfo> mVideoData;
    private MutableLiveData<CommentInfo> mCommentInfoData;
    /**
     * Shared by insert, modify and delete, so observers see whichever comment write finished last.
     */
    private MutableLiveData<CommentStateInfo> mCommentStateData;
    private MutableLiveData<BookmarkInfo> mBookmarkData;
    private MutableLiveData <LikeInfo> mLikeData;
    private MutableLiveData<CourseUpdate> mCourseUpdateData;

    public void setContext(Context context) {
        mContext = context;
    }

    public LiveData<ClassInfo> getPlayInfo(String apikey, String comid, String userid, String content_id,
                                           String class_id, String bcate, String scate, String tcate) {
        // Returns at once, and the class info arrives later through mPlayInfoData. The field is
        // returned as is, so it is still null if setPlayInfoDataObserve has not run.
        requestGetPlayInfo(apikey, comid, userid, content_id, class_id, bcate, scate, tcate);
        return mPlayInfoData;
    }

    public LiveData<CommentInfo> getComments(String apikey, String comid, String userid, String class_id, int currentPage) {
        // The page size is fixed at 10 inside requestComments; currentPage selects which block of
        // ten the server returns.
        requestComments(apikey, comid, userid, class_id, currentPage);
        return mCommentInfoData;
    }

    public LiveData<CommentStateInfo> insertComment(String api_key, String customer_id, String user_id,
                                                    String class_id, String contents) {
        requestInsertComment(api_key, customer_id, user_id, class_id, contents);
        return mCommentStateData;
    }

    public LiveData<CommentStateInfo> modifyComment(String api_key, String customer_id, String user_id,
                                               String class_id, String idx, String contents) {
        // class_id is not sent with the modification; it is used only to reload page 1 afterwards.
        requestModifyComment(api_key, customer_id, user_id, class_id, idx, contents);
        return mCommentStateData;
    }

    public LiveData<CommentInfo> deleteComment(String api_key, String customer_id, String user_id,
                                               String class_id, String idx) {
        // The delete result itself goes to mCommentStateData. The returned LiveData receives the
        // reloaded first page instead.
        requestDeleteComment(api_key, customer_id, user_id, class_id, idx);
        return mCommentInfoData;
    }

    public LiveData<VideoInfo> setLike(String api_key, String customer_id, String user_id, String content_id,
                                      String class_id, String main_category, String middle_category, String sub_category, boolean isChecked) {
        // The like result goes to mLikeData. The content and category arguments feed only the
        // follow-up class info request, whose VideoInfo lands in the returned mVideoData.
        requestSetLike(api_key, customer_id, user_id, content_id, class_id, main_category, middle_category, sub_category, isChecked);
        return mVideoData;
    }

    public LiveData<VideoInfo> setBookMark(String api_key, String customer_id, String user_id, String content_id,
                                          String class_id, String main_category, String middle_category, String sub_category, boolean isChecked) {
        // Works like setLike, but the toggle result goes to mBookmarkData.
        requestSetBookMark(api_key, customer_id, user_id, content_id, class_id, main_category, middle_category, sub_category, isChecked);
        return mVideoData;
    }

    public LiveData<CourseUpdate> courseUpdate(String apikey, String comid, String userid,
                                               String contentid, long duration, long curtime) {
        // milliseconds to seconds
        duration = duration / 1000;
        // Integer division truncates, so a duration of 125999 ms is sent as 125 and a current time
        // under 1000 ms is sent as 0.
        curtime = curtime / 1000;
        requestCourseUpdate(apikey, comid, userid, contentid, duration, curtime);
        return mCourseUpdateData;
    }

    /**
     * Creates the LiveData on first use and keeps it afterwards, so repeated calls add further
     * observers to the same instance.
     */
    public LiveData<ClassInfo> setPlayInfoDataObserve(LifecycleOwner owner, Observer observer) {
        if (mPlayInfoData == null) {
            mPlayInfoData = new MutableLiveData<>();
        }
        mPlayInfoData.observe(owner, observer);

        return mPlayInfoData;
    }

    /**
     * Its only producer is requestGetVideoInfo, so this observer fires after like or bookmark
     * updates, not after getPlayInfo.
     */
    public LiveData<VideoInfo> setVideoInfoDataObserve(LifecycleOwner owner, Observer observer) {
        if (mVideoData == null) {
            mVideoData = new MutableLiveData<>();
        }
        mVideoData.observe(owner, observer);

        return mVideoData;
    }

    /**
     * Receives both explicit page loads and the page-1 reloads that follow every successful
     * comment write.
     */
    public LiveData<CommentInfo> setCommentsInfoObserve(LifecycleOwner owner, Observer observer) {
        if (mCommentInfoData == null) {
            mCommentInfoData = new MutableLiveData<>();
        }
        mCommentInfoData.observe(owner, observer);

        return mCommentInfoData;
    }

    /**
     * Must run before setBookMark's response arrives, because requestSetBookMark posts into this
     * field.
     */
    public LiveData<BookmarkInfo> setBookmarkInfoObserve(LifecycleOwner owner, Observer observer) {
        if(mBookmarkData == null)
            mBookmarkData =  new MutableLiveData<>();
        mBookmarkData.observe(owner, observer);

        return mBookmarkData;
    }

    /**
     * Must run before setLike's response arrives, because requestSetLike posts into this field.
     */
    public LiveData<LikeInfo> setLikeInfoObserve(LifecycleOwner owner, Observer observer) {
        if (mLikeData == null) {
            mLikeData = new MutableLiveData<>();
        }
        mLikeData.observe(owner, observer);

        return mLikeData;
    }

    /**
     * One LiveData serves insert, modify and delete results alike.
     */
    public LiveData<CommentStateInfo> setCommentStateObserve(LifecycleOwner owner, Observer observer) {
        if (mCommentStateData == null) {
            mCommentStateData = new MutableLiveData<>();
        }
        mCommentStateData.observe(owner, observer);

        return mCommentStateData;
    }

    /**
     * Receives any 200 body from a progress update, with no result check.
     */
    public LiveData<CourseUpdate> setCourseUpdateObserve(LifecycleOwner owner, Observer observer) {
        if (mCourseUpdateData == null) {
            mCourseUpdateData = new MutableLiveData<>();
        }
        mCourseUpdateData.observe(owner, observer);

        return mCourseUpdateData;
    }

    private void requestGetPlayInfo(String apikey, String comid, String userid, String contentid,
                                    String classid, String bcate, String scate, String tcate) {
        // Sends method "info" with all id and category codes. A transport failure posts null, so
        // observers can tell that the load failed.
        ApiClient.getInstance().getRetrofit().create(PlayerApi.class)
                .getClassInfo(apikey, comid, userid, "info",
                        contentid, classid, bcate, scate, tcate)
                .enqueue(new Callback<ClassInfo>() {
                    @Override
                    public void onResponse(Call<ClassInfo> call, Response<ClassInfo> response) {
                        Logger.e(TAG, "requestGetPlayInfo onResponse Call : " + call + " || response : " + response);
                        // Only exactly 200 counts as success; a 201, for example, goes to
                        // responseError.
                        if(response.code() == 200) {
                            // isValidResponseData reads body().getResult(), so a 200 response is
                            // expected to carry a body with a result. A non-ok result shows its
                            // dialog and posts nothing.
                            if (isValidResponseData(response.body().getResult())) {
                                mPlayInfoData.postValue(response.body());
                            }
                        }else{
                            responseError(response.code(), response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<ClassInfo> call, Throwable t) {
                        Logger.e(TAG, "requestGetPlayInfo onFailure Call : " + call + " || Throwable : " + t);
                        mPlayInfoData.postValue(null);
                    }
                });
    }

    private void requestGetVideoInfo(String apikey, String comid, String userid, String contentid,
                                    String classid, String bcate, String scate, String tcate) {
        // Same request as requestGetPlayInfo, but it publishes only the VideoInfo part of the
        // ClassInfo into mVideoData.
        ApiClient.getInstance().getRetrofit().create(PlayerApi.class)
                .getClassInfo(apikey, comid, userid, "info",
                        contentid, classid, bcate, scate, tcate)
                .enqueue(new Callback<ClassInfo>() {
                    @Override
                    public void onResponse(Call<ClassInfo> call, Response<ClassInfo> response) {
                        Logger.e(TAG, "requestGetVideoInfo onResponse Call : " + call + " || response : " + response);
                        if(response.code() == 200) {
                            if (isValidResponseData(response.body().getResult())) {
                                ClassInfo data = response.body();
                                if (isValidResponseData(data.getResult())) {
                                    // LiveData accepts setValue only on the main thread, so this
                                    // line depends on the callback running there, unlike the
                                    // postValue calls elsewhere.
                                    mVideoData.setValue(data.getVideoInfo());
                                }
                            }
                        }else{
                            responseError(response.code(), response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<ClassInfo> call, Throwable t) {
                        Logger.e(TAG, "requestGetVideoInfo onFailure Call : " + call + " || Throwable : " + t);
                        // A failed refresh clears the video data to null.
                        mVideoData.setValue(null);
                    }
                });
    }


    private void requestComments(String apikey, String comid, String userid, String classid, int currentPage) {
        // Requests method "list" with ten comments per page. The same path serves the reloads
        // after each comment write.
        ApiClient.getInstance().getRetrofit().create(PlayerApi.class)
                .getComments(apikey, comid, userid, "list", classid, 10, currentPage)
                .enqueue(new Callback<CommentInfo>() {
                    @Override
                    public void onResponse(Call<CommentInfo> call, Response<CommentInfo> response) {
                        Logger.e(TAG, "requestGetReply onResponse Call : " + call + " || response : " + response);

                        if(response.code() == 200) {
                            if (isValidResponseData(response.body().getResult())) {
                                mCommentInfoData.postValue(response.body());
                            }
                        }else{
                            responseError(response.code(), response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<CommentInfo> call, Throwable t) {
                        Logger.e(TAG, "requestGetReply onFailure Call : " + call + " || Throwable : " + t);
                        mCommentInfoData.postValue(null);
                    }
                });
    }

    private void requestInsertComment(String api_key, String customer_id, String user_id, String class_id, String contents) {
        // Sends method "ins". The reload of the list is started only after the server has
        // confirmed the insert with "ok".
        ApiClient.getInstance().getRetrofit().create(PlayerApi.class)
                .insertComment(api_key, customer_id, user_id, "ins", class_id, contents)
                .enqueue(new Callback<CommentStateInfo>() {
                    @Override
                    public void onResponse(Call<CommentStateInfo> call, Response<CommentStateInfo> response) {
                        Logger.e(TAG, "requestInsertComment onResponse Call : " + call + " || response : " + response);
                        if(response.code() == 200) {
                            if (isValidResponseData(response.body().getResult())) {
                                mCommentStateData.postValue(response.body());
                                // The reload always starts from page 1, whatever page was shown
                                // before, and its result goes to mCommentInfoData.
                                requestComments(api_key, customer_id, user_id, class_id, 1);
                            }
                        }else{
                            responseError(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentStateInfo> call, Throwable t) {
                        // Unlike the other comment writes, nothing is posted here, so
                        // comment-state observers receive no value when the call fails.
                        Logger.e(TAG, "requestInsertComment onFailure Call : " + call + " || Throwable : " + t);

                    }
                });
    }

    private void requestModifyComment(String api_key, String customer_id, String user_id, String class_id, String idx,  String contents) {
        // Sends only idx and the new contents with method "mod"; the comment is addressed by idx,
        // not by class.
        ApiClient.getInstance().getRetrofit().create(PlayerApi.class)
                .changeCommentState(api_key, customer_id, user_id, "mod", idx, contents )
                .enqueue(new Callback<CommentStateInfo>() {
                    @Override
                    public void onResponse(Call<CommentStateInfo> call, Response<CommentStateInfo> response) {
                        Logger.e(TAG, "requestModifyComment onResponse Call : " + call + " || response : " + response);
                        if(response.code() == 200) {
                            if (isValidResponseData(response.body().getResult())) {
                                mCommentStateData.postValue(response.body());
                                // Reloads page 1 so the edited text appears in the list observers.
                                requestComments(api_key, customer_id, user_id, class_id, 1);
                            }
                        }else{
                            responseError(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentStateInfo> call, Throwable t) {
                        Logger.e(TAG, "requestModifyComment onFailure Call : " + call + " || Throwable : " + t);
                        mCommentStateData.postValue(null);
                    }
                });
    }

    private void requestDeleteComment(String api_key, String customer_id, String user_id, String class_id, String idx) {
        // Sends method "del" with only the comment idx. A confirmed delete posts the state result
        // and then reloads page 1.
        ApiClient.getInstance().getRetrofit().create(PlayerApi.class)
                .deleteComment(api_key, customer_id, user_id, "del", idx)
                .enqueue(new Callback<CommentStateInfo>() {
                    @Override
                    public void onResponse(Call<CommentStateInfo> call, Response<CommentStateInfo> response) {
                        Logger.e(TAG, "requestModifyComment onResponse Call : " + call + " || response : " + response);
                        if(response.code() == 200) {
                            if (isValidResponseData(response.body().getResult())) {
                                mCommentStateData.postValue(response.body());
                                requestComments(api_key, customer_id, user_id, class_id, 1);
                            }
                        }else{
                            responseError(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentStateInfo> call, Throwable t) {
                        Logger.e(TAG, "requestModifyComment onFailure Call : " + call + " || Throwable : " + t);
                        mCommentStateData.postValue(null);

                    }
                });
    }

    private void requestSetLike(String api_key, String customer_id, String user_id, String content_id,
                                String class_id, String main_category, String middle_category, String sub_category, boolean isChecked) {
        // The boolean maps to "on" or "off" for the check field; the empty initial value is always
        // replaced.
        String checkString = "";
        if(isChecked)
            checkString = "on";
        else
            checkString = "off";
        ApiClient.getInstance().getRetrofit().create(PlayerApi.class)
                .setLike(api_key, customer_id, user_id, "update", class_id, checkString)
                .enqueue(new Callback<LikeInfo>() {
                    @Override
                    public void onResponse(Call<LikeInfo> call, Response<LikeInfo> response) {
                        Logger.e(TAG, "requestSetLike onResponse Call : " + call + " || response : " + response);
                        // Only the status code is checked here, not the result field, so any 200
                        // body is posted. The follow-up class info request then refreshes
                        // mVideoData with the server's current like state.
                        if(response.code() == 200){
                            mLikeData.postValue(response.body());
                            requestGetVideoInfo(api_key, customer_id, user_id, content_id, class_id, main_category, middle_category, sub_category);
                        }else{
                            responseError(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<LikeInfo> call, Throwable t) {
                        Logger.e(TAG, "requestSetLike onFailure Call : " + call + " || Throwable : " + t);
                        mLikeData.postValue(null);
                    }
                });
    }

    private void requestSetBookMark(String api_key, String customer_id, String user_id, String content_id,
                                    String class_id, String main_category, String middle_category, String sub_category, boolean isChecked) {
        // Same on/off mapping as requestSetLike.
        String checkString = "";
        if(isChecked)
            checkString = "on";
        else
            checkString = "off";
        ApiClient.getInstance().getRetrofit().create(PlayerApi.class)
                .setBookMark(api_key, customer_id, user_id, "update", class_id, checkString)
                .enqueue(new Callback<BookmarkInfo>() {
                    @Override
                    public void onResponse(Call<BookmarkInfo> call, Response<BookmarkInfo> response) {
                        Logger.e(TAG, "requestSetBookMark onResponse Call : " + call + " || response : " + response);
                        // As with likes, a 200 is posted without a result check, and the class
                        // info is reloaded to refresh mVideoData.
                        if(response.code() == 200) {
                            mBookmarkData.postValue(response.body());
                            requestGetVideoInfo(api_key, customer_id, user_id, content_id, class_id, main_category, middle_category, sub_category);
                        }else{
                            responseError(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BookmarkInfo> call, Throwable t) {
                        Logger.e(TAG, "requestSetBookMark onFailure Call : " + call + " || Throwable : " + t);
                        mBookmarkData.postValue(null);
                    }
                });
    }

    private void requestCourseUpdate(String api_key, String customer_id, String user_id, String content_id, long duration, long curtime){
        // The seconds travel as decimal strings, so 125 becomes "125"; the method field is fixed
        // to "update".
        ApiClient.getInstance().getRetrofit().create(PlayerApi.class)
                .courseUpdate(api_key, customer_id, user_id, "update", content_id, String.valueOf(duration), String.valueOf(curtime))
                .enqueue(new Callback<CourseUpdate>() {
                    @Override
                    public void onResponse(Call<CourseUpdate> call, Response<CourseUpdate> response) {
                        Logger.e(TAG, "requestCourseUpdate onResponse Call : " + call + " || response : " + response);
                        if(response.code() == 200) {
                            mCourseUpdateData.postValue(response.body());
                        }else{
                            responseError(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CourseUpdate> call, Throwable t) {
                        Logger.e(TAG, "requestCourseUpdate onFailure Call : " + call + " || Throwable : " + t);
                        // A failed progress update posts null, so observers can tell that it did
                        // not reach the server.
                        mCourseUpdateData.postValue(null);
                    }
                });
    }

    private boolean isValidResponseData(String result) {
        // Compares case-insensitively, so "OK" and "Ok" also pass. The result string must not be
        // null.
        if(result.equalsIgnoreCase("ok"))
            return true;

        String message;
        // "session" picks the session message, and any other value picks the generic failure text.
        if(result.equalsIgnoreCase("session")){
            message = mContext.getString(R.string.session);
        }else{
            message = mContext.getString(R.string.failed);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        // The dialog cannot be dismissed by the back key or an outside tap, so the user must press
        // confirm.
        builder.setCancelable(false);
        // Confirm closes the hosting Activity, which is why mContext must be an Activity.
        builder.setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity)mContext).finish();
            }
        });

        builder.show();
        // Returns false after showing the dialog, so the caller skips posting the body.
        return false;
    }

    /**
     * Used for any non-200 status. Unlike isValidResponseData, its confirm button only dismisses
     * the dialog and leaves the screen open.
     */
    private void responseError(int error, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Error");
        // A 404 with message "Not Found", for example, shows "Code : 404" and then "Message : Not
        // Found" on the next line.
        builder.setMessage("Code : " + String.valueOf(error) + "\n" + "Message : " + message);
        builder.setCancelable(false);
        builder.setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }


}
