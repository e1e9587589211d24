/*
 * Holds the views of one row that has a header, a text that leads back to the list and a
 * previous/next pair of entries, each with its own header, container, thumbnail, title, subtitle
 * and teacher name. Every view is looked up once by id in the constructor, so binding code reads
 * the public fields directly instead of searching the layout again. An id that is absent from the
 * inflated layout leaves its field null.
 */
package co.kr.dravetia.kbdc.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;

public class AnotherVideoViewholder extends RecyclerView.ViewHolder {

    public View header;
    public View prevHeader;
    public View nextHeader;
    public View container;
    public View prevContainer;
    public View nextContainer;
    public TextView goList;
    public ImageView prevThumbNail;
    public ImageView nextThumbNail;
    public TextView prevTitle;
    public TextView nextTitle;
    public TextView prevSubTitle;
    public TextView nextSubTitle;
    public TextView prevTeacherName;
    public TextView nextTeacherName;


    public AnotherVideoViewholder(View v) {
        super(v);

        header = v.findViewById(R.id.layout_header);
        prevHeader = v.findViewById(R.id.prev_header);
        nextHeader = v.findViewById(R.id.next_header);
        container = v.findViewById(R.id.contents_layout);
        prevContainer = v.findViewById(R.id.layout_previous);
        nextContainer = v.findViewById(R.id.layout_next);
        goList = v.findViewById(R.id.txtv_go_list);
        prevThumbNail = v.findViewById(R.id.prev_thumbnail);
        nextThumbNail = v.findViewById(R.id.next_thumbnail);
        prevTitle = v.findViewById(R.id.prev_title);
        nextTitle = v.findViewById(R.id.next_title);
        prevSubTitle = v.findViewById(R.id.prev_sub_title);
        nextSubTitle = v.findViewById(R.id.next_sub_title);
        prevTeacherName = v.findViewById(R.id.prev_teacherName);
        nextTeacherName = v.findViewById(R.id.next_teacherName);
    }
}
