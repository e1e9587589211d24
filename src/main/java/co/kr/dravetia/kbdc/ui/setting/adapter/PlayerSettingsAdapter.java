/*
 * Shows one settings row whose text is a fixed prefix followed by the speed label at the index
 * Utils.getPlaySpeedPosition returns, and passes a tap on that row to the registered
 * SettingsCallBack. The label array comes from the same resource the speed list uses, so that
 * index must fall inside it.
 */
package co.kr.dravetia.kbdc.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;
import co.kr.dravetia.kbdc.common.Utils;
import co.kr.dravetia.kbdc.ui.setting.callback.SettingsCallBack;
import co.kr.dravetia.kbdc.ui.setting.holder.PlayerSettingsViewHoler;

import java.util.List;

/**
 * 재생시 설정 항목(현재 재생 속도)을 보여주는 adapter
 */
public class PlayerSettingsAdapter extends RecyclerView.Adapter<PlayerSettingsViewHoler> {

    private Context mContext;

    private String[] arrSpeeds;

    private SettingsCallBack mCallBack;

    public PlayerSettingsAdapter(Context context) {
        this.mContext = context;
        arrSpeeds = mContext.getResources().getStringArray(R.array.exo_playback_speeds);
    }

    public void setOnClick(SettingsCallBack callback){
        this.mCallBack = callback;
    }

    @Override
    public PlayerSettingsViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item, parent, false);
        return new PlayerSettingsViewHoler(v);
    }

    @Override
    public void onBindViewHolder(final PlayerSettingsViewHoler holer, final int position) {
        // Read on each bind, so rebinding the row, for example after notifyItemChanged, shows a
        // newly chosen speed.
        int speedPosition = Utils.getPlaySpeedPosition(mContext);
        holer.text.setText("재생 속도 ・ " + arrSpeeds[speedPosition]);
        holer.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is only one item, so the position passed here is always 0.
                mCallBack.OnClick(position);
            }
        });

    }

    @Override
    public void onBindViewHolder(PlayerSettingsViewHoler holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, whatever the length of the label array.
        return 1;
    }
}
