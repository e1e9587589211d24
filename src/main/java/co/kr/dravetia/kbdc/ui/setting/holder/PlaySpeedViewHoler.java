/*
 * Holds one speed row's check image and label text; PlaySpeedAdapter sets the label and toggles
 * the check's visibility on each bind.
 */
package co.kr.dravetia.kbdc.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;

public class PlaySpeedViewHoler extends RecyclerView.ViewHolder {

    public ImageView check;
    public TextView text;

    public PlaySpeedViewHoler(View v) {
        super(v);

        check = v.findViewById(R.id.check);
        text = v.findViewById(R.id.text);
    }
}
