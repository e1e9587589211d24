/*
 * Holds a detailed comment row's name and comment texts, its thumbnail and a more image, each
 * found once by id in the constructor; an id missing from the inflated layout leaves that field
 * null.
 */
package co.kr.dravetia.kbdc.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;

public class DetailCommentViewholder extends RecyclerView.ViewHolder {

    public TextView name;
    public TextView comment;
    public ImageView thumbnail;
    public ImageView more;

    public DetailCommentViewholder(View v) {
        super(v);

        name = v.findViewById(R.id.txtv_name);
        comment = v.findViewById(R.id.txtv_comment);
        thumbnail = v.findViewById(R.id.imgv_thumbnail);
        more = v.findViewById(R.id.imgv_more);
    }
}
