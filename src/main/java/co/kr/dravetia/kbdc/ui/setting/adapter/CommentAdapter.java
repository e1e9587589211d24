/*
 * RecyclerView adapter that lists every comment in a CommentInfo, one row per entry of
 * getComments(). setData and setUserId each refresh every row, because the row owner is compared
 * with the current user id while binding. On the current user's rows a "more" button opens a
 * ListPopupWindow. Entry 0 calls the listener's OnModify at once. Entry 1 first opens a
 * confirmation dialog and calls OnDelete only after it is confirmed. The CommentStateListener is
 * called without a check, so it must be set before a menu entry is picked.
 */
package co.kr.dravetia.kbdc.ui.setting.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;
import co.kr.dravetia.kbdc.api.dto.CommentInfo;
import co.kr.dravetia.kbdc.common.Utils;
import co.kr.dravetia.kbdc.ui.setting.callback.CommentStateListener;
import co.kr.dravetia.kbdc.ui.setting.holder.DetailCommentViewholder;

import com.bumptech.glide.Glide;

/**
 *   - 댓글에 대한 수정, 삭제를 위한 팝업메뉴 호출
 **/
public class CommentAdapter extends RecyclerView.Adapter<DetailCommentViewholder> {
    private Context mContext;
    private CommentInfo mData;
    private String mUserId;
    private CommentStateListener mStateListener;

    public void setData(CommentInfo data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * The id is read in onBindViewHolder, so the refresh is needed to show or hide each row's
     * "more" button under the new id.
     */
    public void setUserId(String userId) {
        mUserId = userId;
        notifyDataSetChanged();
    }

    public void setCommentStateListener(CommentStateListener stateListener) {
        this.mStateListener = stateListener;
    }

    public CommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public DetailCommentViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_comment_item, parent, false);
        return new DetailCommentViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailCommentViewholder holder, int position) {
        // Only rows whose user id equals the current id get the menu button. The else branch
        // matters because recycled holders would otherwise keep a VISIBLE button from an earlier
        // row.
        if (mData.getUserId(position).equals(mUserId)) {
            holder.more.setVisibility(View.VISIBLE);
        }
        else {
            holder.more.setVisibility(View.GONE);
        }

        Glide.with(mContext)
                .load(mData.getThumbNailUrl(position))
                .placeholder(R.drawable.image_placeholder)
                .into(holder.thumbnail);

        holder.name.setText(mContext.getString(R.string.comment_info, mData.getUserName(position), mData.getDate(position)));
        // The comment text goes through Utils.convertUnicode before display; the name line above
        // combines the user name and date through the comment_info format string.
        holder.comment.setText(Utils.convertUnicode(mData.getComment(position)));

        // A new listener is set on every bind and captures the position of this bind, so the menu
        // acts on the row that is shown at that moment.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Without data the list has zero rows, so onBindViewHolder is never reached while mData is
        // null.
        return mData != null ? mData.getComments().size() : 0;
    }

    /**
     * Menu entries come from the comment_popup_menu string array, and their order decides the
     * action: index 0 edits, index 1 deletes. The popup is sized to the widest entry from
     * measureContentWidth.
     */
    private void showPopup(View view, final int position) {
        ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.popup_textview, mContext.getResources().getStringArray(R.array.comment_popup_menu));
        final ListPopupWindow window = new ListPopupWindow(mContext);
        window.setModal(false);
        window.setAdapter(adapter);
        window.setAnchorView(view);
        window.setContentWidth(measureContentWidth(adapter));
        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int menuPosition, long id) {
                if (menuPosition == 0) {
                    mStateListener.OnModify(position);
                }
                else if (menuPosition == 1) {
                    showDeleteAlert(position);
                }
                // The popup is dismissed after any pick, including an index other than 0 or 1,
                // which does nothing else.
                window.dismiss();
            }
        });
        window.show();
    }

    /**
     * Inflates each adapter entry into a throwaway FrameLayout, measures it with UNSPECIFIED specs
     * and keeps the largest measured width. For example, entries of 80 and 120 px give 120, and an
     * empty adapter gives 0.
     */
    private int measureContentWidth(ArrayAdapter adapter) {
        ViewGroup measureParent = null;
        int width = 0;
        View itemView = null;
        int itemType = 0;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // A view is reused as convertView only while the view type stays the same. On a type
            // change it is dropped, so a view of the wrong type is never handed to getView.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            // The parent is created lazily, so no FrameLayout is built when the adapter has no
            // entries.
            if (measureParent == null) {
                measureParent = new FrameLayout(mContext);
            }

            itemView = adapter.getView(i, itemView, measureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > width) {
                width = itemWidth;
            }
        }

        return width;
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. Delete calls OnDelete with
     * the position captured when the popup opened, and Cancel only dismisses.
     */
    private void showDeleteAlert(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.delete_comment));
        builder.setMessage(mContext.getString(R.string.want_to_delete_the_comment));
        builder.setCancelable(false);
        builder.setPositiveButton(mContext.getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mStateListener.OnDelete(position);
            }
        });
        builder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
