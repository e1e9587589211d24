/*
 * Creates holders from the settings_item layout but reports zero items, so RecyclerView never
 * creates or binds a row through it; onBindViewHolder leaves the holder unchanged.
 */
package co.kr.dravetia.kbdc.ui.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;
import co.kr.dravetia.kbdc.ui.setting.holder.SpeedSettingViewholder;

import java.util.List;

public class SpeedSettingAdapter extends RecyclerView.Adapter<SpeedSettingViewholder> {

    @Override
    public SpeedSettingViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item, null);
        return new SpeedSettingViewholder(v);
    }

    @Override
    public void onBindViewHolder(SpeedSettingViewholder viewholder, int position) {

    }

    /**
     * Defers to the base class, which calls the two-argument onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(SpeedSettingViewholder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
