/*
 * Holds the views of a recommended-video row: a section label, a thumbnail, and the title,
 * subtitle, info and state texts. They are looked up once by id when the holder is created, and a
 * layout that lacks an id leaves that field null.
 */
package co.kr.dravetia.kbdc.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;

public class RecommendedViewholder extends RecyclerView.ViewHolder {

    public TextView recommended_video;
    public ImageView thumbNail;
    public TextView title;
    public TextView subTitle;
    public TextView info;
    public TextView state;


    public RecommendedViewholder(View v) {
        super(v);

        recommended_video = v.findViewById(R.id.txtv_recommended_video);
        thumbNail = v.findViewById(R.id.imgv_thumbnail);
        title = v.findViewById(R.id.txtv_title);
        subTitle = v.findViewById(R.id.txtv_sub_title);
        info = v.findViewById(R.id.txtv_info);
        state = v.findViewById(R.id.txtv_state);
    }
}
