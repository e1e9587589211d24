/*
 * Plays one lecture video with ExoPlayer and shows, under it, the class details, the neighbouring
 * and recommended videos, and a paged comment sheet. onCreate parses the "play_info" JSON extra,
 * wires the adapter callbacks and the ViewModel observers, then asks the ViewModel for the play
 * info. The ClassInfo observer then loads the video at the saved runtime and starts the first
 * comment page load. Switching videos goes through reinitializeVideoData, which reports progress,
 * rebuilds the player and requests new data. Progress is reported every 3 seconds while playing
 * and once at once on pause, end or video change, and leaving returns the last position as the
 * activity result.
 */
package co.kr.dravetia.kbdc;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.kr.dravetia.kbdc.api.PlayerViewModel;
import co.kr.dravetia.kbdc.api.dto.BookmarkInfo;
import co.kr.dravetia.kbdc.api.dto.ClassInfo;
import co.kr.dravetia.kbdc.api.dto.CommentInfo;
import co.kr.dravetia.kbdc.api.dto.CommentStateInfo;
import co.kr.dravetia.kbdc.api.dto.CourseUpdate;
import co.kr.dravetia.kbdc.api.dto.LikeInfo;
import co.kr.dravetia.kbdc.api.dto.PlayInfo;
import co.kr.dravetia.kbdc.api.dto.VideoInfo;
import co.kr.dravetia.kbdc.common.Logger;
import co.kr.dravetia.kbdc.common.Utils;
import co.kr.dravetia.kbdc.databinding.ActivityPlayerBinding;
import co.kr.dravetia.kbdc.ui.setting.adapter.CommentAdapter;
import co.kr.dravetia.kbdc.ui.setting.adapter.PlayInfoAdapter;
import co.kr.dravetia.kbdc.ui.setting.adapter.PlaySpeedAdapter;
import co.kr.dravetia.kbdc.ui.setting.adapter.PlayerSettingsAdapter;
import co.kr.dravetia.kbdc.ui.setting.callback.BookMarkListener;
import co.kr.dravetia.kbdc.ui.setting.callback.CommentListener;
import co.kr.dravetia.kbdc.ui.setting.callback.CommentStateListener;
import co.kr.dravetia.kbdc.ui.setting.callback.LikeListener;
import co.kr.dravetia.kbdc.ui.setting.callback.PagingScrollListener;
import co.kr.dravetia.kbdc.ui.setting.callback.PlaySpeedCallBack;
import co.kr.dravetia.kbdc.ui.setting.callback.SettingsCallBack;
import co.kr.dravetia.kbdc.ui.setting.callback.VideoInfoListener;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Implements OnRefreshListener so that a swipe-down on the comment sheet calls onRefresh, which
 * restarts comment paging from page 1.
 */
public class PlayerActivity extends SecureActivity implements SwipeRefreshLayout.OnRefreshListener{

    private final String TAG = this.getClass().getSimpleName();

    private ActivityPlayerBinding binding;

    private AudioManager mAudioManager;

    private PlayerViewModel mViewModel;
    /**
     * Parsed from the intent extra; supplies the apiKey and customerId sent with every ViewModel
     * request, plus the ids of the first video. It is null only when the extra is missing or fails
     * to parse, and then onCreate stops after showing the error dialog.
     */
    private PlayInfo mPlayInfo;

    /**
     * Created lazily by initializePlayer and set back to null by releasePlayer and
     * reinitializeVideoData, so code that can run while a video is changing checks it for null
     * first.
     */
    private SimpleExoPlayer mPlayer; // Exoplayer
    private DefaultTimeBar mSeekBar;

    private ImageButton mNext;
    private ImageButton mPrevious;
    private Button mSpeed1;
    private Button mSpeed2;
    private ImageButton mFullScreen;
    private SeekBar mVolume;
    /**
     * Flipped by changeScreenSize; the fullscreen button passes its negation, so each tap
     * alternates between the 1:1 landscape layout and the 16:9 portrait layout.
     */
    private boolean isFullScreen = false;

    private BottomSheetDialog mSettingSheet;
    private BottomSheetDialog mSettingSpeed;

    private PlayInfoAdapter mAdapter;
    /**
     * Non-null only while the comment sheet built by showComment is in use; the close button and
     * resetVideoData set it to null, and the comments observer updates the sheet only when it is
     * non-null.
     */
    private CommentAdapter mCommentAdapter;

    private PopupWindow mSettingsWindow;
    private View mSettingsView;
    private View mCommentView;

    private TextView mCommentCount;
    private int settingsWindowMargin;
    private SwipeRefreshLayout mCommentRefresh;

    /**
     * Comment paging state: isLoading is true from a loadMoreItems request until the comments
     * observer runs, which keeps the scroll listener from firing duplicate requests for the same
     * page.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Next page to request, starting at 1. The comments observer increments it after each
     * delivered page, and resetCommentsData puts it back to 1; for example, after page 1 arrives
     * it becomes 2, so the next scroll asks for page 2.
     */
    private int commentCurrentPage = 1;

    /**
     * Built once and reused, so a later error only replaces the message of the same dialog instead
     * of stacking new ones; its single button finishes the activity.
     */
    private AlertDialog mErrAlert;
    /**
     * Kept in a field so onDestroy can turn off the sensor callbacks that onCreate enables.
     */
    private OrientationEventListener mOrientationEventListener;

    /*
     * event  of Btn onclick listener
     * */
    private View.OnClickListener onControllerListener = new View.OnClickListener() { // 재생시 Tool bar Listener
        @Override
        public void onClick(View v) {
            // One handler is shared by the custom controller buttons and dispatches on the view
            // id.
            switch (v.getId()) {
                // Moves to the next video only when Utils.validVideoData accepts all of the
                // adapter's next-video ids; the user id is taken from the current class data,
                // because the neighbour info does not supply it here.
                case R.id.imgb_next:
                    /*** 다음 비디오 ***/
                    if(Utils.validVideoData(PlayerActivity.this,
                            mAdapter.getNextInfo().getContentId(), mAdapter.getNextInfo().getClassId(),
                            mAdapter.getNextInfo().getMainCategory(), mAdapter.getNextInfo().getMiddleCategory(),
                            mAdapter.getNextInfo().getSubCategory())){
                        reinitializeVideoData(mAdapter.getNextInfo().getContentId(), mAdapter.getClassData().getUserId(),
                                mAdapter.getNextInfo().getClassId(), mAdapter.getNextInfo().getMainCategory(), mAdapter.getNextInfo().getMiddleCategory(),
                                mAdapter.getNextInfo().getSubCategory());
                    } else {
                        Toast.makeText(PlayerActivity.this, "다음 영상이 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Same check as for the next video, applied to the adapter's previous-video ids.
                case R.id.imgb_previous:
                    /*** 이전 비디오 ***/
                    if(Utils.validVideoData(PlayerActivity.this,
                            mAdapter.getPrevInfo().getContentId(), mAdapter.getPrevInfo().getClassId(),
                            mAdapter.getPrevInfo().getMainCategory(), mAdapter.getPrevInfo().getMiddleCategory(),
                            mAdapter.getPrevInfo().getSubCategory())){
                        reinitializeVideoData(mAdapter.getPrevInfo().getContentId(), mAdapter.getClassData().getUserId(),
                                mAdapter.getPrevInfo().getClassId(), mAdapter.getPrevInfo().getMainCategory(), mAdapter.getPrevInfo().getMiddleCategory(),
                                mAdapter.getPrevInfo().getSubCategory());
                    } else {
                        Toast.makeText(PlayerActivity.this, "이전 영상이 존재하지 않습니다.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The two speed buttons form an exclusive toggle pair: tapping one flips it and
                // clears the other, so at most one is selected. setPlaybackSpeed() then maps that
                // state to a rate; for example, with 1.5x selected, a tap on 2x clears 1.5x,
                // selects 2x and sets speed 2.0.
                case R.id.btn_speed: // 1.5배속 버튼
                    mSpeed1.setSelected(!mSpeed1.isSelected());
                    mSpeed2.setSelected(false);
                    // 버튼 선택에 따른 배속 조절
                    setPlaybackSpeed();
                    break;
                case R.id.btn_speed2: // 2배속 버튼
                    mSpeed1.setSelected(false);
                    mSpeed2.setSelected(!mSpeed2.isSelected());
                    // 버튼 선택에 따른 배속 조절
                    setPlaybackSpeed();
                    break;
                case R.id.exo_fullscreen: // 화면 크기 변경 버튼
                    changeScreenSize(!isFullScreen); // 비디오 플레이어 비율 변환
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View binding gives typed access to the layout's views; binding.getRoot() becomes the
        // content view.
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // ViewModelProvider returns the PlayerViewModel scoped to this activity; every observer
        // below is registered with this activity as the lifecycle owner.
        mViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        mViewModel.setContext(this);

        // A null result, from a missing or unparsable extra, shows the error dialog and returns
        // before any listener, observer or request is set up; the dialog's button then finishes
        // the activity.
        mPlayInfo = Utils.convertJsonStringToDTO(getIntent().getStringExtra("play_info"), PlayInfo.class);
        if(mPlayInfo == null){
            showErrorMessage("playInfo is null");
            return;
        }

        // Dividers between the rows of the video-info list, drawn with the play_divider drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.play_divider));
        binding.playinfoListview.addItemDecoration(itemDecoration);

        mAdapter = new PlayInfoAdapter(this); // 현재 비디오 정보 어댑터
        // The comment button in the info list opens the comment sheet.
        mAdapter.setOnCommentClickListener(new CommentListener() {
            @Override
            public void OnClick(int position) {
                showComment();
            }
        }); // 댓글 목록 listener
        // The adapter passes the button's current selected state, so !selected is the requested
        // new state; tapping an already-liked video sends false, which unlikes it.
        mAdapter.setOnLikeClickListener(new LikeListener() {
            @Override
            public void OnClick(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory, boolean selected) {
                // 현재 비디오 좋아요 처리
                mViewModel.setLike(mPlayInfo.getApiKey(), mPlayInfo.getCustomerId(), userId, contentId, classId, mainCategory, middleCategory, subCategory, !selected);
            }
        }); // 현재 비디오 좋아요 버튼 listener
        // Same inversion as for likes: a bookmarked video is sent with false, which removes the
        // bookmark.
        mAdapter.setOnBookMarkClickListener(new BookMarkListener() {
            @Override
            public void OnClick(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory, boolean selected) {
                // 현재 비디오 찜하기 처리
                mViewModel.setBookMark(mPlayInfo.getApiKey(), mPlayInfo.getCustomerId(), userId, contentId, classId, mainCategory, middleCategory, subCategory, !selected);
            }
        }); // 현재 비디오 찜하기 버튼 listener
        // The previous, next and recommended entries in the list all switch videos through
        // reinitializeVideoData, using the ids the adapter supplies.
        mAdapter.setPreviousVideoClickListener(new VideoInfoListener() {
            @Override
            public void OnClick(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory) {
                // 이전 비디오
                reinitializeVideoData(contentId, userId, classId, mainCategory, middleCategory, subCategory);
            }
        }); // 이전 영상 listener
        mAdapter.setNextVideoClickListener(new VideoInfoListener() {
            @Override
            public void OnClick(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory) {
                // 다음 비디오
                reinitializeVideoData(contentId, userId, classId, mainCategory, middleCategory, subCategory);
            }
        }); // 다음 영상 listener
        mAdapter.setRecommendedVideoClickListener(new VideoInfoListener() {
            @Override
            public void OnClick(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory) {
                // 추천 비디오
                reinitializeVideoData(contentId, userId, classId, mainCategory, middleCategory, subCategory);
            }
        }); // 추천 영상 listener
        // The list button leaves the player and returns the current progress to the caller.
        mAdapter.setGoListClickListener(new View.OnClickListener() { // 목록 이동
            @Override
            public void onClick(View v) {
                // 목록으로 이동 / end
                courseUpdateFromMain();
            }
        }); // 목록 이동

        // 비디오 정보 조회 observe
        mViewModel.setPlayInfoDataObserve(this, new Observer<ClassInfo>() {
            @Override
            public void onChanged(ClassInfo info) { // 현재 비디오
                Logger.e(TAG, "[ getPlayInfo ]");
                // On a valid ClassInfo, the video is loaded first at the user's saved runtime. The
                // class and video data are then stored in the adapter, and the previous and next
                // buttons are hidden when their neighbour ids are missing. Finally the current
                // comment page is requested. A null ClassInfo shows the error dialog, which
                // finishes the activity.
                if(info != null) {
                    setPlayerUrl(info.getVideoUrl(), info.getUserRuntime()); // 비디오 재생
                    mAdapter.setClassData(info);
                    mAdapter.setVideoData(info.getVideoInfo());

                    // 이전 비디오 없으면 이전 버튼 숨김
                    Utils.isShowAnotherVideoButton(mPrevious, mAdapter.getPrevInfo().getContentId(), mAdapter.getPrevInfo().getClassId(),
                            mAdapter.getPrevInfo().getMainCategory(), mAdapter.getPrevInfo().getMiddleCategory(),
                            mAdapter.getPrevInfo().getSubCategory());
                    // 다음 비디오가 없으면 다음 버튼 숨김
                    Utils.isShowAnotherVideoButton(mNext, mAdapter.getNextInfo().getContentId(), mAdapter.getNextInfo().getClassId(),
                            mAdapter.getNextInfo().getMainCategory(), mAdapter.getNextInfo().getMiddleCategory(),
                            mAdapter.getNextInfo().getSubCategory());
                    // 현재 비디오 코멘트 조회
                    initComment(info.getUserId(), info.getVideoInfo().getClassId());

                } else{
                    Logger.e(TAG, "[ getPlayInfo is null ]");
                    showErrorMessage("classInfo is null");
                }
            }
        });
        // 비디오 상세 정보 조회 observe
        mViewModel.setVideoInfoDataObserve(this, new Observer<VideoInfo>() {
            @Override
            public void onChanged(VideoInfo videoInfo) {
                // Replaces only the adapter's video details; the player and the comment state are
                // not touched.
                mAdapter.setVideoData(videoInfo);
            }
        });
        // 현재 비디오 코멘트 정보 조회 observe
        mViewModel.setCommentsInfoObserve(this, new Observer<CommentInfo>() {
            @Override
            public void onChanged(CommentInfo comments) {
                // Each delivered comment page stops a running refresh spinner and stores the
                // comments in the adapter. It refreshes the open sheet, and attaches the info list
                // adapter once enough data exists. Only then does it advance the page counter and
                // clear isLoading, so that the scroll listener may request the next page.
                if(mCommentRefresh != null && mCommentRefresh.isRefreshing()){
                    mCommentRefresh.setRefreshing(false);
                }
                mAdapter.setCommentData(comments);
                if(mCommentAdapter != null) {
                    mCommentCount.setText(getString(R.string.comment_count, mAdapter.getCommentData().getCommentCount()));
                    mCommentAdapter.setData(mAdapter.getCommentData());
                    mCommentAdapter.notifyDataSetChanged();
                }
                setData();
                commentCurrentPage++;
                isLoading = false;
            }
        });
        // 북마크 observe
        mViewModel.setBookmarkInfoObserve(this, new Observer<BookmarkInfo>() {
            @Override
            public void onChanged(BookmarkInfo bookmarkInfo) {
            }
        });
        // 좋아요 observe
        mViewModel.setLikeInfoObserve(this, new Observer<LikeInfo>() {
            @Override
            public void onChanged(LikeInfo likeInfo) {
            }
        });
        // 코멘트 상태 observe
        mViewModel.setCommentStateObserve(this, new Observer<CommentStateInfo>() {
            @Override
            public void onChanged(CommentStateInfo stateInfo) {
                // Runs after a comment is inserted, modified or deleted: it closes the input box,
                // clears its text and keyboard, and resets the comment data and page counter to 1.
                hideCommentView();
                resetCommentsData();
            }
        });
        // 진도 업데이트 observe
        mViewModel.setCourseUpdateObserve(this, new Observer<CourseUpdate>() {
            @Override
            public void onChanged(CourseUpdate courseUpdate) {
            }
        });

        // First request, using the ids from play_info; its result arrives at the ClassInfo
        // observer above.
        initializeVideoData(mPlayInfo.getContentId(), mPlayInfo.getUserid(),
                mPlayInfo.getClassId(), mPlayInfo.getMainCategory(), mPlayInfo.getMiddleCategory(), mPlayInfo.getSubCategory());

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        mSeekBar = binding.playerView.findViewById(R.id.exo_progress);

        // The controller buttons live inside the player view's custom controller layout, so they
        // are looked up through playerView rather than through the binding.
        mNext = binding.playerView.findViewById(R.id.imgb_next);
        mPrevious = binding.playerView.findViewById(R.id.imgb_previous);
        mFullScreen = binding.playerView.findViewById(R.id.exo_fullscreen);
        mSpeed1 = binding.playerView.findViewById(R.id.btn_speed);
        mSpeed2 = binding.playerView.findViewById(R.id.btn_speed2);

        // 이전, 다음 버튼 Listener 등록
        mNext.setOnClickListener(onControllerListener);
        mPrevious.setOnClickListener(onControllerListener);
        // 전체화면 button Listener 등록
        mFullScreen.setOnClickListener(onControllerListener);

        // 배속 관련 button Listener 설정
        mSpeed1.setOnClickListener(onControllerListener);
        mSpeed2.setOnClickListener(onControllerListener);

        initializeInfo();

        // 휴대폰이 90도 또는 270도 근처로 눕혀지면 센서에 따라 화면 방향이 바뀌도록 설정
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The orientation is in degrees from 0 to 359, or -1 when the device lies flat.
                // Once the device is within 10 degrees of either sideways position, any fixed
                // portrait or landscape request is replaced by SENSOR, so rotation follows the
                // device again. For example, 85 passes, while 100 and -1 do not.
                if(epsilonCheck(orientation, 270, 10) || epsilonCheck(orientation, 90, 10) ){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
            // Open interval: with b = 90 and epsilon = 10, only values 81 through 99 pass, and 80
            // fails because 80 > 80 is false.
            private boolean epsilonCheck(int a, int b, int epsilon){
                return a > b - epsilon && a < b + epsilon;
            }
        };
        // Starts the sensor callbacks; onDestroy disables them.
        mOrientationEventListener.enable();
    }

    // exoplayer 실행 코드
    @Override
    public void onResume() {
        super.onResume();
        // On API 23 and lower, or when no player exists yet, initializePlayer either creates the
        // player or, if one exists, resumes it. The view's onResume is called in the same branch.
        if ((Build.VERSION.SDK_INT <= 23 || mPlayer == null)){
            initializePlayer();
            if (binding.playerView != null) {
                binding.playerView.onResume();
            }
        }
        // onPause stopped the 3-second progress loop, so a player that is to play again restarts it.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            courseUpdate(false);
        }
        // SENSOR_LANDSCAPE is requested only by the fullscreen layout, so a resume in that mode
        // hides the system bars again, and any other mode shows them.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE){
            hideSystemUI();
        } else{
            showSystemUI();
        }
    }

    // 일단 정지
    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and lower the player stops in onPause. On later APIs it stops in onStop,
        // because with multi-window support a paused activity can still be visible.
        if (Build.VERSION.SDK_INT <= 23) {
            if (binding.playerView != null) {
                binding.playerView.onPause();
            }
            mPlayer.pause();
        }
        // The immediate report cancels the 3-second loop and sends the current position once;
        // onResume restarts the loop if playback is to continue.
        courseUpdate(true);
    }

    // 중지(백그라운드)
    @Override
    public void onStop() {
        super.onStop();
        // The counterpart of onPause for API 24 and higher: the view and the playback are paused
        // only once the activity is no longer visible.
        if (Build.VERSION.SDK_INT > 23) {
            if (binding.playerView != null) {
                binding.playerView.onPause();
            }
            mPlayer.pause();
        }
    }

    // 해방
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the system bars that fullscreen may have hidden. releasePlayer then sets
        // mPlayer to null, so any progress runnable still queued skips its send.
        showSystemUI();
        releasePlayer();
        binding.playerView.getOverlayFrameLayout().removeAllViews();
        // Stops the sensor listener that onCreate enabled; it is not made without play_info.
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in priority order: an open comment input first, then the open
        // comment sheet, and otherwise leaving the screen with a progress result. When the input
        // holds text, a dialog asks before discarding it. Confirming clears the text and the
        // keyboard, while "keep writing" only dismisses the dialog.
        if(binding.layoutComment.getVisibility() == View.VISIBLE){
            if(binding.editComment.getText().length() > 0){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.want_to_cancel_the_comment));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideCommentView();
                    }
                });
                builder.setNegativeButton(getString(R.string.keep_writing), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
            else {
                // With an empty input the box is simply hidden, with no prompt.
                binding.layoutComment.setVisibility(View.GONE);
            }
        } else if(binding.getRoot().findViewById(R.id.bottom_sheet).getVisibility() == View.VISIBLE){
            binding.getRoot().findViewById(R.id.bottom_sheet).setVisibility(View.GONE);
        } else {
            courseUpdateFromMain();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation drives the layout: landscape applies the fullscreen 1:1 layout and portrait the
        // 16:9 one. When changeScreenSize's own orientation request causes this callback, it
        // re-applies the same values.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 가로방향일 때 실행할 코드를 넣어준다.
            changeScreenSize(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 세로방향일 때 실행할 코드를 넣어준다.
            changeScreenSize(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the list button, returning progress and
        // finishing; the event is still passed to the superclass.
        if(item.getItemId() == android.R.id.home){
            courseUpdateFromMain();
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Player screen change
     * */
    private void changeScreenSize(boolean clicked){ // 화면전환 image, 비율
        // In ConstraintLayout, "h,W:H" makes the height follow the width at that ratio. Fullscreen
        // uses 1:1, locks to sensor landscape, shows the exit icon and hides the bars; the normal
        // mode uses 16:9, locks to sensor portrait and shows the bars again.
        isFullScreen = clicked;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.playerView.getLayoutParams();
        if(clicked){
            layoutParams.dimensionRatio = "h,1:1";
            binding.playerView.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            mFullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fullscreen_exit));
            hideSystemUI();
        }
        else{
            layoutParams.dimensionRatio = "h,16:9";
            binding.playerView.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            mFullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fullscreen));
            showSystemUI();
        }
    }

    private void initializeInfo() {
    }
    
    // 상태바 숨김
    private void hideSystemUI() { // status bar 숨김(가로, 세로)
        // API 30 and above use the window insets controller. Older versions use the
        // systemUiVisibility flags, where IMMERSIVE keeps the bars hidden until the user swipes
        // them in.
        if(Build.VERSION.SDK_INT>=30) {
            getWindow().setDecorFitsSystemWindows(false);
            getWindow().getInsetsController().hide(WindowInsets.Type.systemBars());
        } else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    // 상태바 보여줌
    private void showSystemUI() {
        // Reverses hideSystemUI: the decor fits the system windows again on API 30 and above, and
        // all flags are cleared on older versions.
        if(Build.VERSION.SDK_INT>=30) {
            getWindow().setDecorFitsSystemWindows(true);
            getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Player MediaItem setting
     * */
    private void setPlayerUrl(String url, int userRuntime){
        // 영상 시작 위치 설정(이어보기 기능)
        // Resume playback from the correct position.
        // Prepare player.
        MediaItem mediaItem = MediaItem.fromUri(url);
        // The order matters: set the media item, seek to the saved runtime, prepare, then play as
        // soon as the player is ready. The runtime is given in seconds; for example, 125 seeks to
        // 125000 ms.
        mPlayer.setMediaItem(mediaItem);
        seekTo(userRuntime);
        mPlayer.prepare();
        mPlayer.setPlayWhenReady(true);

        // Starts the 3-second progress loop for the video that was just loaded.
        courseUpdate(false);
        // The controller's play and pause taps go through dispatchSetPlayWhenReady: play restarts
        // the progress loop, and pause cancels it and reports the position once. The call is then
        // passed on to the default dispatcher.
        binding.playerView.setControlDispatcher(new DefaultControlDispatcher(){
            @Override
            public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                Logger.e(TAG, "dispatchSetPlayWhenReady : " + playWhenReady);
                Logger.e(TAG, "플레이어 컨트롤러 설정");
                if(playWhenReady){
                    courseUpdate(false);
                } else { // 일시정지
                    courseUpdate(true);
                }
                return super.dispatchSetPlayWhenReady(player, playWhenReady);
            }
        });
        // When playback reaches STATE_ENDED the final position is reported at once and the loop
        // stops. A playback error shows the error dialog with its cause, and the dialog finishes
        // the activity.
        mPlayer.addListener(new Player.EventListener(){
            @Override
            public void onPlaybackStateChanged(int state) {
                // 재생 완료 -> 진도 업데이트
                if(state == Player.STATE_ENDED){
                    courseUpdate(true);
                }
            }
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // 재생 error
                showErrorMessage(error.getCause().toString());
            }
        });
    }

    // player instance create
    private void initializePlayer(){                            //create인스턴스 생성/ release 해방 시킴
        // Creates the player only when none exists, binds it to the view and keeps the screen on
        // while the view is shown; an existing player is just resumed.
        if(mPlayer == null) {
            mPlayer = new SimpleExoPlayer.Builder(this).build();
            binding.playerView.setPlayer(mPlayer);
            binding.playerView.setKeepScreenOn(true);
        } else {
            mPlayer.play();
        }
    }
    // player 해방
    private void releasePlayer() {
        // Setting the field to null lets onResume create a fresh player, and makes queued progress
        // runnables skip their send.
        if(mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    // 오디오 사용 설정
    private void initializeAudio(){

        mVolume.setMax(mAudioManager.getStreamMaxVolume(Util.getStreamTypeForAudioUsage(mPlayer.getAudioAttributes().usage)));
        mVolume.setProgress(mAudioManager.getStreamVolume(Util.getStreamTypeForAudioUsage(mPlayer.getAudioAttributes().usage)));

        mVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAudioManager.setStreamVolume(Util.getStreamTypeForAudioUsage(mPlayer.getAudioAttributes().usage), progress, 0);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // 이전에 설정해 놓은 재생배속이 있으면 사용
    private void initializeSpeed(){
        setPlaybackSpeed(Utils.getPlaySpeed(PlayerActivity.this));
    }

    public void synchronizeAudio(int keyCode){
        int index = Util.getStreamTypeForAudioUsage(mPlayer.getAudioAttributes().usage);

        Logger.e(TAG, "max : " + mAudioManager.getStreamMaxVolume(index));

        int v = mAudioManager.getStreamVolume(index);
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP :
                Logger.d(TAG, "KEYCODE_VOLUME_UP");
                mVolume.setProgress(v);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN :
                Logger.d(TAG, "KEYCODE_VOLUME_DOWN");
                mVolume.setProgress(v);
                break;
            case KeyEvent.KEYCODE_VOLUME_MUTE :
                Logger.d(TAG, "KEYCODE_VOLUME_MUTE");
                break;
        }

        Logger.e(TAG, "v : " +mAudioManager.getStreamVolume(index));
        Logger.e(TAG, "s : " +mVolume.getProgress());
    }

    /**
     * Player Setting
     */
    private void showSettings(){
        View bottomSheetView = View.inflate(PlayerActivity.this, R.layout.settings_list, null);

        RecyclerView mList = bottomSheetView.findViewById(R.id.settings_listview);
        PlayerSettingsAdapter adapter = new PlayerSettingsAdapter(this);
        adapter.setOnClick(new SettingsCallBack() {
            @Override
            public void OnClick(int position) {
                Logger.e(TAG, "PlayerSettingsAdapter Click : " + position);
                if(mSettingSheet.isShowing()){
                    mSettingSheet.dismiss();
                }
                setPlaySpeed();
            }
        });

        mList.setAdapter(adapter);

        mSettingSheet = new BottomSheetDialog(this);
        mSettingSheet.setContentView(bottomSheetView);
        mSettingSheet.show();
    }

    // 배속 설정
    private void setPlaySpeed(){
        View bottomSheetView = View.inflate(PlayerActivity.this, R.layout.settings_list, null);

        RecyclerView mList = bottomSheetView.findViewById(R.id.settings_listview);
        PlaySpeedAdapter adapter = new PlaySpeedAdapter(this);
        adapter.setOnSpeedChanged(new PlaySpeedCallBack() {
            @Override
            public void onSpeedChanged(float speed) {
                if(mSettingSpeed.isShowing()){
                    mSettingSpeed.dismiss();
                }
                setPlaybackSpeed(speed);
            }
        });
        mList.setAdapter(adapter);

        mSettingSpeed = new BottomSheetDialog(this);
        mSettingSpeed.setContentView(bottomSheetView);
        mSettingSpeed.show();
    }

    /**
     * 설정 리스트
     * */
    private void initializeSettings(View v){
        settingsWindowMargin = getResources().getDimensionPixelSize(R.dimen.player_settings_offset);
        mSettingsView = LayoutInflater.from(PlayerActivity.this).inflate(
                R.layout.settings_list,
                null);

        // Windows setting
        mSettingsWindow = new PopupWindow(
                mSettingsView,
                300,
                500,
                true);
        mSettingsWindow.showAsDropDown(v);
    }

    // 리스트 render
    private void updateSettingsWindowSize(){
        mSettingsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mSettingsView.getWidth() - (settingsWindowMargin * 2);

        width = Math.min(mSettingsView.getMeasuredWidth(), width);
        mSettingsWindow.setWidth(width);
        int height = Math.min(mSettingsView.getHeight() - (settingsWindowMargin * 2), mSettingsView.getMeasuredHeight());
        mSettingsWindow.setHeight(height);
    }

    // SEEK
    private void seekTo(long position /*in seconds*/){
        // Converts seconds to the milliseconds ExoPlayer expects, using long arithmetic; for
        // example, 90 seconds becomes 90000.
        mPlayer.seekTo(position * 1000);
    }

    /* 속도 조절
     * float value 1.0 : 1배속 0.5f : 0.5배속 2.0f 2배속 0.25 : 0.25배속
     * */
    private void setPlaybackSpeed(float value){
        // Changes only the playback speed; it does nothing when the player has been released.
        if(mPlayer == null) return;
        PlaybackParameters param = new PlaybackParameters(value);
        mPlayer.setPlaybackParameters(param);
    }
    /**
     * Derives the speed from the toggle pair: 1.5f when the first button is selected, 2.0f when
     * the second is, and 1.0f when neither is.
     */
    private void setPlaybackSpeed(){
        if(mPlayer == null) return;
        float speed = 1.0f;
        if(mSpeed1.isSelected()) speed = 1.5f;
        else if(mSpeed2.isSelected()) speed = 2.0f;
        PlaybackParameters param = new PlaybackParameters(speed);
        mPlayer.setPlaybackParameters(param);
    }

    /**
     * 댓글 목록 BindingAdapter
     * */
    private void showComment(){
        // Builds the comment sheet from views in the root layout. It shows the coloured comment
        // count and hooks the swipe refresh to onRefresh. It then binds a new CommentAdapter to
        // the comments already held by mAdapter, and makes the sheet visible.
        mCommentView = binding.getRoot().findViewById(R.id.bottom_sheet);
        mCommentCount = binding.getRoot().findViewById(R.id.txtv_comment_count);
        String countText = getString(R.string.comment_count,mAdapter.getCommentData().getCommentCount());
        mCommentCount.setText(Utils.changeCommentCountColor(this, countText));
        mCommentRefresh = binding.getRoot().findViewById(R.id.swipe_refresh);
        mCommentRefresh.setOnRefreshListener(this);
        RecyclerView mList = binding.getRoot().findViewById(R.id.recyclerView);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.play_divider));
        mList.addItemDecoration(itemDecoration);

        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.setCommentStateListener(new CommentStateListener() {
            @Override
            public void OnModify(int position) { //수정 버튼
                // Editing opens the input box filled with the stored comment, after
                // Utils.convertUnicode. The comment's server index is passed along, so that the
                // modify request targets that entry.
                showAddComment(false, Utils.convertUnicode(mAdapter.getCommentData().getComment(position)), mAdapter.getClassData().getUserId(), mAdapter.getVideoData().getClassId(), mAdapter.getCommentData().getIndex(position));
            }
            @Override
            public void OnDelete(int position) { //삭제 버튼
                // Deletes the comment by its server index; the result reaches the comment-state
                // observer, which resets the comment paging.
                mViewModel.deleteComment(mPlayInfo.getApiKey(), mPlayInfo.getCustomerId(), mAdapter.getClassData().getUserId(), mAdapter.getVideoData().getClassId(), mAdapter.getCommentData().getIndex(position));
            }
        });
        mCommentAdapter.setUserId(mAdapter.getClassData().getUserId());
        mCommentAdapter.setData(mAdapter.getCommentData());
        mList.setAdapter(mCommentAdapter);
        mList.addOnScrollListener(new PagingScrollListener((LinearLayoutManager) mList.getLayoutManager()) {
            @Override
            protected void loadMoreItems() {
                // Loads further pages only while the page counter has not passed totalPage. For
                // example, with totalPage 3, scrolling loads pages 2 and 3; the counter then
                // reaches 4 and no more requests are sent.
                if(commentCurrentPage <= mAdapter.getCommentData().getTotalPage()) {
                    Logger.e(TAG, "loadMoreItems");
                    isLoading = true;
                    mViewModel.getComments(mPlayInfo.getApiKey(), mPlayInfo.getCustomerId(), mAdapter.getClassData().getUserId(), mAdapter.getVideoData().getClassId(), commentCurrentPage);
                }
            }
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Setting the adapter to null stops the comments observer from updating the hidden sheet.
        binding.getRoot().findViewById(R.id.imgv_close).setOnClickListener(new View.OnClickListener() { //close btn
            @Override
            public void onClick(View v) {
                mCommentAdapter = null;
                mCommentView.setVisibility(View.GONE);
            }
        });

        binding.getRoot().findViewById(R.id.txtv_addComment).setOnClickListener(new View.OnClickListener() { //comment 쓰기
            @Override
            public void onClick(View v) {
                // A new comment has no prefilled text and no index, and is sent as an insert.
                showAddComment(true, null, mAdapter.getClassData().getUserId(), mAdapter.getVideoData().getClassId(), null);
            }
        });

        mCommentView.setVisibility(View.VISIBLE);
    }

    /**
     * 댓글 추가 수정
     * */
    private void showAddComment(boolean type, String comment, String user_id, String class_id, String idx){ //Insert : true , update : false
        // type true inserts and false modifies the comment at idx. Text is prefilled only when it
        // is non-empty. The send listener is replaced on each call, so it always uses the latest
        // type and ids, and an empty input shows a toast and sends nothing.
        binding.layoutComment.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(comment)){
            binding.editComment.setText(comment);
        }
        binding.imgvAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = binding.editComment.getText().toString();
                if(TextUtils.isEmpty(text)){
                    Toast.makeText(PlayerActivity.this, getString(R.string.empty_add_comment), Toast.LENGTH_SHORT).show();
                }
                else{
                    // 삽입
                    if(type){
                        mViewModel.insertComment(mPlayInfo.getApiKey(), mPlayInfo.getCustomerId(), user_id, class_id, text);
                    }
                    // 수정
                    else{
                        mViewModel.modifyComment(mPlayInfo.getApiKey(), mPlayInfo.getCustomerId(), user_id, class_id, idx, text);
                    }
                }
            }
        });

        // The keyboard request is posted rather than called directly, so it runs after the
        // visibility and focus changes have been processed.
        binding.editComment.requestFocus();
        binding.editComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.editComment, 0);
            }
        }, 0);
    }

    // 플레이 정보 adapter 세팅
    private void setData(){
        // Attaches the info list adapter once, after both the video data and the reply info exist;
        // later updates reach the list through the same adapter instance.
        if(mAdapter != null && mAdapter.getVideoData() != null && mAdapter.getReplyInfo() != null){
            if (binding.playinfoListview.getAdapter() == null) {
                binding.playinfoListview.setAdapter(mAdapter);
            }
        }
    }

    // 댓글 입력창 숨김 처리
    private void hideCommentView(){
        // Clearing the text means a later back press will not ask to discard it; the keyboard is
        // hidden through the input's window token.
        binding.editComment.setText("");
        binding.layoutComment.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editComment.getWindowToken(), 0);
    }

    // 비디오 정보 초기화 (다음, 이전영상)
    private void reinitializeVideoData(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory){
        // The order is required: the progress loop is stopped and the report for the old video is
        // sent before resetVideoData clears the video data that the report reads. The comment
        // sheet is then closed and the player is rebuilt from scratch. Finally the data is cleared
        // and the next video is requested.
        mCourseUpdateHandler.removeCallbacksAndMessages(null);
        // Sends one last progress report for the video being left.
        courseUpdate(true); // 진도 업데이트
        if(mCommentView != null){ // 댓글 뷰 숨김 처리
            mCommentView.setVisibility(View.GONE);
            mCommentView = null;
        }
        // A new player starts at normal speed, so both speed toggles are cleared to match it.
        mSpeed1.setSelected(false);
        mSpeed2.setSelected(false);
        // The old player is released and detached from the view before initializePlayer creates a
        // new one, which the view is then bound to.
        mPlayer.release();
        mPlayer = null;
        binding.playerView.setPlayer(null);
        initializePlayer();
        resetVideoData();
        initializeVideoData(contentId, userId, classId, mainCategory, middleCategory, subCategory);
    }

    private void initializeVideoData(String contentId, String userId, String classId, String mainCategory, String middleCategory, String subCategory){
        // The result is delivered to the ClassInfo observer registered in onCreate, which loads
        // the video and its comments.
        mViewModel.getPlayInfo(mPlayInfo.getApiKey(), mPlayInfo.getCustomerId(), userId, contentId, classId, mainCategory, middleCategory, subCategory);
    }

    // 현재 페이지 댓글 조회
    private void initComment(String userId, String classId){
        // Requests the current page, which is 1 after a reset; the comments observer then advances
        // the counter.
        mViewModel.getComments(mPlayInfo.getApiKey(), mPlayInfo.getCustomerId(), userId, classId, commentCurrentPage);
    }

    // 모든 data 초기화
    private void resetVideoData(){
        // Clears the video and comment data held by the adapter, and drops the comment sheet
        // adapter so that a fresh one is built the next time the sheet opens.
        mAdapter.resetVideoData();
        resetCommentsData();
        mCommentAdapter = null;
    }

    // 댓글 data 초기화
    private void resetCommentsData(){
        // Puts paging back to page 1 and clears the loaded comments, then redraws the info list.
        commentCurrentPage = 1;
        mAdapter.resetCommentData();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A main-looper Handler used only for progress reports, which is why
     * removeCallbacksAndMessages(null) can stop the whole loop without touching anything else.
     */
    private Handler mCourseUpdateHandler = new Handler(Looper.getMainLooper());
    /**
     * Sends learning progress to the server. With immediate=false it waits 3000 ms, sends, then
     * schedules itself again, so it keeps reporting every 3 seconds while playing. With
     * immediate=true it first drops every pending post, which also stops that periodic loop, and
     * then sends once, at once, without rescheduling. Nothing is sent once the activity is
     * finishing.
     */
    private void courseUpdate(boolean immediate) {
        if(!PlayerActivity.this.isFinishing()){
            if(immediate){
                mCourseUpdateHandler.removeCallbacksAndMessages(null);
            }
            long millis = immediate ? 0 : 3000;
            Runnable update = new Runnable() {
                @Override
                public void run() {
                    String delay = immediate ? "바로" : millis+"초 후";
                    Logger.e(TAG, "학습 진도 "+ delay +" 갱신");
                    // The periodic runnable runs later on the main looper, so the player or the
                    // video data may have been cleared since it was posted; it skips the send then.
                    if(mAdapter.getVideoData() != null && mPlayer != null){
                        // Duration and current position are read from the player in milliseconds
                        // at the moment the report runs.
                        mViewModel.courseUpdate(mPlayInfo.getApiKey(), mPlayInfo.getCustomerId(), mAdapter.getClassData().getUserId(), mAdapter.getVideoData().getContentId(), mPlayer.getDuration(), mPlayer.getCurrentPosition());
                    }
                    if(!immediate){
                        Logger.e(TAG, "핸들러 내부");
                        // Rescheduling through a new postDelayed, rather than by looping, keeps
                        // the main thread free between reports.
                        courseUpdate(false);
                    }
                }
            };
            // An immediate report is sent before returning, while the video being left is still
            // loaded; a posted one would find it already reset by reinitializeVideoData.
            if(immediate) update.run();
            else mCourseUpdateHandler.postDelayed(update, millis);
        }
    }

    /* 진도 정보를 결과로 담아 메인으로 복귀
     * */
    private void courseUpdateFromMain(){
        // Before any video data has loaded there is no progress to return, so the activity just
        // finishes without setting a result.
        if(mAdapter.getVideoData() == null){
            finish();
            return;
        }
        // The result carries the ids, the duration and the position in milliseconds, and the
        // "bcate" and "scate" categories, so that the calling screen can record where playback
        // stopped.
        Intent intent = new Intent();
        intent.putExtra("apikey", mPlayInfo.getApiKey());
        intent.putExtra("comid", mPlayInfo.getCustomerId());
        intent.putExtra("userid", mAdapter.getClassData().getUserId());
        intent.putExtra("contentid", mAdapter.getVideoData().getContentId());
        intent.putExtra("video_duration",mPlayer.getDuration());
        intent.putExtra("current_time",mPlayer.getCurrentPosition());
        intent.putExtra("bcate",mAdapter.getVideoData().getMainCategory());
        intent.putExtra("scate",mAdapter.getVideoData().getMiddleCategory());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefresh() {
        // Shows the spinner and resets paging to page 1 before requesting, so that the reloaded
        // comments replace the old ones; the comments observer stops the spinner.
        mCommentRefresh.setRefreshing(true);
        resetCommentsData();
        if(mAdapter != null){
            initComment(mAdapter.getClassData().getUserId(), mAdapter.getVideoData().getClassId());
        }
    }

    private void showErrorMessage(String message){
        // Only the first error builds the dialog; later calls reuse it with the new message. It
        // cannot be cancelled, so its confirm button, which finishes the activity, is the only way
        // out.
        if(mErrAlert == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this);
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            mErrAlert = builder.create();
        }
        mErrAlert.setMessage(message);
        mErrAlert.setCancelable(false);
        mErrAlert.show();
    }
}
