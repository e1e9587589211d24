/*
 * Wraps a row view without caching any child views; SpeedSettingAdapter creates it.
 */
package co.kr.dravetia.kbdc.ui.setting.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpeedSettingViewholder extends RecyclerView.ViewHolder {

    public SpeedSettingViewholder(View v) {
        super(v);
    }
}
