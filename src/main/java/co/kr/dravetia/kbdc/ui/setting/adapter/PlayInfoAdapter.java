/*
 * RecyclerView adapter for the list under the video player. It has three fixed rows: position 0
 * shows video info with like and bookmark, position 1 shows a comment summary, and position 2
 * shows previous and next videos. One row follows for each recommended video. getItemViewType maps
 * positions to view types, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * chooses what to bind by position, so these three must stay in step. The row count depends only
 * on the VideoInfo, so nothing appears until setVideoData. The click handlers pass content ids and
 * categories to listeners set through the setters, and they read the user id from the ClassInfo,
 * so setClassData must run before any click.
 */
package co.kr.dravetia.kbdc.ui.setting.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.Constant;
import co.kr.dravetia.kbdc.R;
import co.kr.dravetia.kbdc.api.dto.AnotherVideoInfo;
import co.kr.dravetia.kbdc.api.dto.ClassInfo;
import co.kr.dravetia.kbdc.api.dto.CommentInfo;
import co.kr.dravetia.kbdc.api.dto.RecommendedInfo;
import co.kr.dravetia.kbdc.api.dto.VideoInfo;
import co.kr.dravetia.kbdc.common.Utils;
import co.kr.dravetia.kbdc.ui.setting.callback.BookMarkListener;
import co.kr.dravetia.kbdc.ui.setting.callback.CommentListener;
import co.kr.dravetia.kbdc.ui.setting.callback.LikeListener;
import co.kr.dravetia.kbdc.ui.setting.callback.VideoInfoListener;
import co.kr.dravetia.kbdc.ui.setting.holder.AnotherVideoViewholder;
import co.kr.dravetia.kbdc.ui.setting.holder.CommentViewholder;
import co.kr.dravetia.kbdc.ui.setting.holder.PlayInfoViewholder;
import co.kr.dravetia.kbdc.ui.setting.holder.RecommendedViewholder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.NumberFormat;

/**
 *   - 재생화면 하단 뷰에 대한 데이터 처리
 **/

public class PlayInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private VideoInfo mVideoInfo;
    private ClassInfo mClassInfo;
    /**
     * Can hold several loaded pages, because setCommentData appends to it until resetCommentData
     * clears it.
     */
    private CommentInfo mCommentInfo;

    /**
     * Each listener is called directly by the matching click handler bound in onBindViewHolder.
     */
    private View.OnClickListener mGoListListener;
    private CommentListener mCommentListener;
    private BookMarkListener mBookMarkListener;
    private LikeListener mLikeListener;
    private VideoInfoListener mPreviousInfoListener;
    private VideoInfoListener mNextInfoListener;
    private VideoInfoListener mRecommendedInfoListener;

    public PlayInfoAdapter(Context context) { this.mContext = context; }

    /**
     * Does not refresh the list. Its only effect is that the next setCommentData replaces the
     * comments instead of appending.
     */
    public void resetCommentData() { this.mCommentInfo = null; }

    public void resetVideoData() { this.mVideoInfo = null; }

    /**
     * With comments already held, only the incoming comment list is appended, and the other fields
     * of the new object are not kept. For example, 10 held plus 10 incoming gives 20 entries.
     * Otherwise the object is stored as it is.
     */
    public void setCommentData(CommentInfo comment) {
        if(mCommentInfo != null) {
            this.mCommentInfo.getComments().addAll(comment.getComments());
        } else {
            this.mCommentInfo = comment;
        }
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list. The user id is read from it only when a click handler runs.
     */
    public void setClassData(ClassInfo classInfo) { this.mClassInfo = classInfo; }

    public void setVideoData(VideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
        notifyDataSetChanged();
    }

    public CommentInfo getCommentData() { return mCommentInfo; }

    public ClassInfo getClassData() { return mClassInfo; }

    public VideoInfo getVideoData() { return mVideoInfo; }

    /**
     * Both neighbour getters dereference the VideoInfo, so they are valid only after setVideoData.
     */
    public AnotherVideoInfo getNextInfo() { return mVideoInfo.getNextInfo(); }

    public AnotherVideoInfo getPrevInfo() { return mVideoInfo.getPrevInfo(); }

    /**
     * Returns the same object as getCommentData.
     */
    public CommentInfo getReplyInfo() { return mCommentInfo; }

    public void setOnCommentClickListener(final CommentListener commentListener) {
        this.mCommentListener = commentListener;
    }

    public void setOnLikeClickListener(final LikeListener likeListener) {
        this.mLikeListener = likeListener;
    }

    public void setOnBookMarkClickListener(final BookMarkListener bookMarkListener) {
        this.mBookMarkListener = bookMarkListener;
    }

    public void setPreviousVideoClickListener(final VideoInfoListener previousListener) {
        this.mPreviousInfoListener = previousListener;
    }

    public void setNextVideoClickListener(final VideoInfoListener nextListener) {
        this.mNextInfoListener = nextListener;
    }

    public void setRecommendedVideoClickListener(final VideoInfoListener recommendedListener) {
        this.mRecommendedInfoListener = recommendedListener;
    }

    public void setGoListClickListener(final View.OnClickListener goListListener) {
        this.mGoListListener = goListListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        final View view;
        // Each view type maps to its own layout and holder, and onBindViewHolder later casts the
        // holder by position, so these cases must match getItemViewType.
        switch (viewType) {
            case Constant.ViewType.INFO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_info_item, parent, false);
                return new PlayInfoViewholder(view);
            case Constant.ViewType.REPLY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
                return new CommentViewholder(view);
            case Constant.ViewType.VIDEO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_another_item, parent, false);
                return new AnotherVideoViewholder(view);
            case Constant.ViewType.RECOMMENDED:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommended_item, parent, false);
                return new RecommendedViewholder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Each branch binds only when its data is present; otherwise the holder keeps its inflated
        // defaults.
        if (position == 0) {
            if (mVideoInfo != null) {
                PlayInfoViewholder videoHolder = (PlayInfoViewholder) holder;
                videoHolder.hashTag.setText(mVideoInfo.getHashTag());
                videoHolder.title.setText(mVideoInfo.getTitle());
                videoHolder.subTitle.setText(mVideoInfo.getSubTitle());
                // Views are formatted with the default locale's grouping, for example 12345
                // becomes "12,345" in an English locale.
                videoHolder.viewAndDate.setText(
                        mContext.getString(R.string.info_views_and_date, NumberFormat.getInstance().format(mVideoInfo.getViews()), mVideoInfo.getEnterDate()));
                videoHolder.like.setSelected(mVideoInfo.isLike());
                videoHolder.bookmark.setSelected(mVideoInfo.isBookmark());
                videoHolder.like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read when the click happens, so the current like flag and
                        // ids are sent even after a later setVideoData.
                        mLikeListener.OnClick(
                            mVideoInfo.getContentId(),
                            mClassInfo.getUserId(),
                            mVideoInfo.getClassId(),
                            mVideoInfo.getMainCategory(),
                            mVideoInfo.getMiddleCategory(),
                            mVideoInfo.getSubCategory(),
                            mVideoInfo.isLike()
                        );
                    }
                });
                videoHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A bookmark count of 20 or more shows a toast instead of calling the
                        // listener. For example, 19 reaches the listener and 20 does not.
                        if (mVideoInfo.getBookmarkCount() >= 20) {
                            Toast.makeText(mContext, mContext.getString(R.string.cannot_add_more), Toast.LENGTH_SHORT).show();
                        } else {
                            mBookMarkListener.OnClick(
                                mVideoInfo.getContentId(),
                                mClassInfo.getUserId(),
                                mVideoInfo.getClassId(),
                                mVideoInfo.getMainCategory(),
                                mVideoInfo.getMiddleCategory(),
                                mVideoInfo.getSubCategory(),
                                mVideoInfo.isBookmark()
                            );
                        }
                    }
                });
            }
        } else if (position == 1) {
            if (mCommentInfo != null) {
                // The header text comes from the comment_count format with the count and is then
                // styled by Utils.changeCommentCountColor.
                String comment = mContext.getString(R.string.comment_count, mCommentInfo.getCommentCount());
                CommentViewholder commentHolder = (CommentViewholder) holder;
                commentHolder.total.setText(Utils.changeCommentCountColor(mContext, comment));

                // With zero comments the preview is hidden. Otherwise it shows the first comment,
                // index 0. Setting VISIBLE again is needed because a recycled holder may still
                // have the views hidden.
                if (mCommentInfo.getCommentCount() == 0) {
                    commentHolder.thumbnail.setVisibility(View.GONE);
                    commentHolder.name.setVisibility(View.GONE);
                    commentHolder.comment.setVisibility(View.GONE);
                } else {
                    commentHolder.thumbnail.setVisibility(View.VISIBLE);
                    commentHolder.name.setVisibility(View.VISIBLE);
                    commentHolder.comment.setVisibility(View.VISIBLE);

                    Glide.with(mContext)
                        .load(mCommentInfo.getThumbNailUrl(0))
                        .placeholder(R.drawable.image_placeholder)
                        .into(commentHolder.thumbnail);
                    commentHolder.name.setText(mContext.getString(R.string.comment_info, mCommentInfo.getUserName(0), mCommentInfo.getDate(0)));
                    commentHolder.comment.setText(Utils.convertUnicode(mCommentInfo.getComment(0)));
                }

                if (mCommentInfo.getCommentCount() > 0) {
                    commentHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    commentHolder.divider.setVisibility(View.GONE);
                }

                // The whole row forwards its click with its position, which is always 1 here.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCommentListener.OnClick(position);
                    }
                });
            }
        } else if (position == 2) {
            if (mVideoInfo != null) {
                // Both neighbours are dereferenced, so the VideoInfo must carry previous and next
                // objects even when no neighbour video exists.
                final AnotherVideoInfo prev = mVideoInfo.getPrevInfo();
                final AnotherVideoInfo next = mVideoInfo.getNextInfo();

                AnotherVideoViewholder anotherVideoHolder = (AnotherVideoViewholder) holder;
                // Utils.isShowAnotherVideoButton decides each view's visibility from the id and
                // category values.
                Utils.isShowAnotherVideoButton(anotherVideoHolder.prevHeader, prev.getContentId(), prev.getClassId(), prev.getMainCategory(), prev.getMiddleCategory(), prev.getSubCategory());
                Utils.isShowAnotherVideoButton(anotherVideoHolder.prevContainer, prev.getContentId(), prev.getClassId(), prev.getMainCategory(), prev.getMiddleCategory(), prev.getSubCategory());
                Utils.isShowAnotherVideoButton(anotherVideoHolder.nextHeader, next.getContentId(), next.getClassId(), next.getMainCategory(), next.getMiddleCategory(), next.getSubCategory());
                Utils.isShowAnotherVideoButton(anotherVideoHolder.nextContainer, next.getContentId(), next.getClassId(), next.getMainCategory(), next.getMiddleCategory(), next.getSubCategory());

                // This check has to follow the four calls above, because the section header and
                // container stay visible only when either the previous or the next header ended up
                // visible.
                if (anotherVideoHolder.prevHeader.getVisibility() == View.VISIBLE || anotherVideoHolder.nextHeader.getVisibility() == View.VISIBLE) {
                    anotherVideoHolder.header.setVisibility(View.VISIBLE);
                    anotherVideoHolder.container.setVisibility(View.VISIBLE);
                } else {
                    anotherVideoHolder.header.setVisibility(View.GONE);
                    anotherVideoHolder.container.setVisibility(View.GONE);
                }

                // Thumbnail and text are bound for both neighbours even when their views are
                // hidden.
                Glide.with(mContext)
                    .load(prev.getThumbNailUrl())
                    .placeholder(R.drawable.image_placeholder)
                    .into(anotherVideoHolder.prevThumbNail);
                anotherVideoHolder.prevTitle.setText(prev.getTitle());
                anotherVideoHolder.prevSubTitle.setText(prev.getSubTitle());
                anotherVideoHolder.prevTeacherName.setText(prev.getTeacherName());

                Glide.with(mContext)
                        .load(next.getThumbNailUrl())
                        .placeholder(R.drawable.image_placeholder)
                        .into(anotherVideoHolder.nextThumbNail);
                anotherVideoHolder.nextTitle.setText(next.getTitle());
                anotherVideoHolder.nextSubTitle.setText(next.getSubTitle());
                anotherVideoHolder.nextTeacherName.setText(next.getTeacherName());

                anotherVideoHolder.goList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGoListListener.onClick(v);
                    }
                });

                anotherVideoHolder.prevContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // prev and next are captured when the row is bound, while the user id is
                        // read from the ClassInfo at click time.
                        mPreviousInfoListener.OnClick(prev.getContentId(), mClassInfo.getUserId(), prev.getClassId(), prev.getMainCategory(), prev.getMiddleCategory(), prev.getSubCategory());
                    }
                });

                anotherVideoHolder.nextContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNextInfoListener.OnClick(next.getContentId(), mClassInfo.getUserId(), next.getClassId(), next.getMainCategory(), next.getMiddleCategory(), next.getSubCategory());
                    }
                });
            }
        } else {
            if (mVideoInfo != null) {
                // With a video set, the count is 3 plus the list size, so this reduces to 3 minus
                // the position. Position 3 gives 0, 4 gives -1 and 5 gives -2, and Math.abs turns
                // these into list indexes 0, 1 and 2. This branch runs only when the recommended
                // list is non-null, because without it the count stops at 3.
                int realPosition = getItemCount() - mVideoInfo.getRecommended().size() - position;
                final RecommendedInfo recommended = mVideoInfo.getRecommended().get(Math.abs(realPosition));

                // Only the first recommended row shows the recommended_video view, and the others
                // hide it.
                if (realPosition == 0) {
                    ((RecommendedViewholder) holder).recommended_video.setVisibility(View.VISIBLE);
                } else {
                    ((RecommendedViewholder) holder).recommended_video.setVisibility(View.GONE);
                }

                RequestBuilder<Drawable> thumbnail = Glide.with(mContext)
                    .load(recommended.getThumbNailUrl())
                    .placeholder(R.drawable.image_placeholder);

                RecommendedViewholder recommendedHolder = (RecommendedViewholder) holder;
                thumbnail.into(recommendedHolder.thumbNail);
                recommendedHolder.title.setText(recommended.getTitle());
                recommendedHolder.subTitle.setText(recommended.getSubTitle());

                // Learning state comes from maxTime. A value of 100 or more means completed, 1 to
                // 99 means in progress, and 0 or less means not started. For example, 100, 45 and
                // 0 give those three labels.
                if (recommended.getMaxTime() >= 100) {
                    recommendedHolder.state.setText(mContext.getString(R.string.learning_completed));
                    recommendedHolder.state.setTextColor(ContextCompat.getColor(mContext, R.color.color_696969));
                    recommendedHolder.state.setBackground(ContextCompat.getDrawable(mContext, R.drawable.learning_completed_rounded));
                } else if(recommended.getMaxTime() > 0) {
                    recommendedHolder.state.setText(mContext.getString(R.string.learning));
                    recommendedHolder.state.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFCC00));
                    recommendedHolder.state.setBackground(ContextCompat.getDrawable(mContext, R.drawable.learning_rounded));
                } else {
                    recommendedHolder.state.setText(mContext.getString(R.string.unlearned));
                    recommendedHolder.state.setTextColor(ContextCompat.getColor(mContext, R.color.color_DB2E2D));
                    recommendedHolder.state.setBackground(ContextCompat.getDrawable(mContext, R.drawable.unleared_rounded));
                }

                // Total seconds are split into hours, minutes and seconds. For example, 3725 gives
                // 1, 2 and 5 and uses the format with hours, while 125 gives 0, 2 and 5 and uses
                // the minutes and seconds format.
                int totalTime = recommended.getTotalTime();
                int hours = totalTime / 3600;
                int min = (totalTime % 3600) / 60;
                int sec = totalTime % 60;
                String timeFormat = hours > 0 ? mContext.getString(R.string.video_time_format2, hours, min, sec) : mContext.getString(R.string.video_time_format1, min, sec);

                recommendedHolder.info.setText(mContext.getString(R.string.recommended_information, 1, recommended.getTeacherName(), timeFormat));

                // The row click sends the recommended video's ids and categories together with the
                // class user id read at click time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecommendedInfoListener.OnClick(recommended.getContentId(), mClassInfo.getUserId(), recommended.getClassId(), recommended.getMainCategory(), recommended.getMiddleCategory(), recommended.getSubCategory());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows exist once a video is set, and each recommended video adds one row, so
        // 3 recommended gives 3 + 3 = 6 and none gives 3. Without a video the count is 0.
        int count = this.mVideoInfo != null ? 3 : 0;
        // A null recommended list adds no rows, so only the three fixed rows remain.
        count += (this.mVideoInfo != null && this.mVideoInfo.getRecommended() != null) ? this.mVideoInfo.getRecommended().size() : 0;

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are the fixed rows, and every later position is a recommended row,
        // matching the position checks in onBindViewHolder.
        switch (position) {
            case 0:
                return Constant.ViewType.INFO;
            case 1:
                return Constant.ViewType.REPLY;
            case 2:
                return Constant.ViewType.VIDEO;
            default:
                return Constant.ViewType.RECOMMENDED;
        }

    }
}
