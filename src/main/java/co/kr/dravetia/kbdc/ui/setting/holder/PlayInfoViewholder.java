/*
 * Holds the views of a play-info row: hashtag, title, subtitle and a combined views-and-date text,
 * plus like and bookmark images. Each is found once by id in the constructor, so binding code
 * reads the fields instead of searching the layout.
 */
package co.kr.dravetia.kbdc.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;

public class PlayInfoViewholder extends RecyclerView.ViewHolder {

    public TextView hashTag;
    public TextView title;
    public TextView subTitle;
    public TextView viewAndDate;
    public ImageView like;
    public ImageView bookmark;

    public PlayInfoViewholder(View v) {
        super(v);

        hashTag = v.findViewById(R.id.txtv_hashTag);
        title = v.findViewById(R.id.txtv_title);
        subTitle = v.findViewById(R.id.txtv_sub_title);
        viewAndDate = v.findViewById(R.id.txtv_views_and_date);
        like = v.findViewById(R.id.imgv_like);
        bookmark = v.findViewById(R.id.imgv_bookmark);
    }
}
