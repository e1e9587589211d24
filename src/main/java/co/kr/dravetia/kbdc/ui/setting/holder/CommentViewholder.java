/*
 * Holds the views of a comment row (the name, comment, write_comment and total texts, a thumbnail
 * and a divider), looked up once by id when the holder is built, so binding code fills the public
 * fields without searching the layout again.
 */
package co.kr.dravetia.kbdc.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;

public class CommentViewholder extends RecyclerView.ViewHolder {

    public TextView name;
    public TextView comment;
    public TextView write_comment;
    public TextView total;
    public ImageView thumbnail;
    public View divider;

    public CommentViewholder(View v) {
        super(v);

        name = v.findViewById(R.id.txtv_name);
        comment = v.findViewById(R.id.txtv_comment);
        write_comment = v.findViewById(R.id.txtv_write_comment);
        total = v.findViewById(R.id.txtv_total);
        thumbnail = v.findViewById(R.id.imgv_thumbnail);
        divider = v.findViewById(R.id.divider);

    }
}
