/*
 * Lists the labels from one string array resource as rows, marks the row whose index equals
 * Utils.getPlaySpeedPosition with a check, and on a tap saves that index under the "play_speed"
 * preference and reports the matching speed through the registered PlaySpeedCallBack. The label
 * array and the integer array are read from resources once in the constructor and are indexed by
 * the same row position.
 */
package co.kr.dravetia.kbdc.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;
import co.kr.dravetia.kbdc.common.Preferences;
import co.kr.dravetia.kbdc.common.Utils;
import co.kr.dravetia.kbdc.ui.setting.callback.PlaySpeedCallBack;
import co.kr.dravetia.kbdc.ui.setting.holder.PlaySpeedViewHoler;

import java.util.List;

/**
 * 재생속도 목록을 보여주고 선택한 재생속도를 저장하는 adapter
 */
public class PlaySpeedAdapter extends RecyclerView.Adapter<PlaySpeedViewHoler> {

    private Context mContext;
    /**
     * Row labels; their count sets getItemCount.
     */
    private String[] arrSpeeds;
    /**
     * Speeds scaled by 100 and paired with arrSpeeds by index, so this array must have at least as
     * many entries as arrSpeeds.
     */
    private int[] speeds;

    private PlaySpeedCallBack mCallBack;
    private Preferences mPreferences;

    public PlaySpeedAdapter(Context context) {
        this.mContext = context;
        mPreferences = new Preferences(mContext);
        arrSpeeds = mContext.getResources().getStringArray(R.array.exo_playback_speeds);
        speeds = mContext.getResources().getIntArray(R.array.exo_speed_multiplied_by_100);
    }

    public void setOnSpeedChanged(PlaySpeedCallBack listener){
        this.mCallBack = listener;
    }

    @Override
    public PlaySpeedViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_speed_item, parent, false);
        return new PlaySpeedViewHoler(v);
    }

    @Override
    public void onBindViewHolder(final PlaySpeedViewHoler holer, final int position) {

        // Both branches set visibility because a recycled holder keeps the state of its previous
        // row; INVISIBLE keeps the check's space in the layout.
        if(position == Utils.getPlaySpeedPosition(mContext)) holer.check.setVisibility(View.VISIBLE);
        else holer.check.setVisibility(View.INVISIBLE);

        holer.text.setText(arrSpeeds[position]);
        holer.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index is stored, not the speed value; position here is the one captured
                // when this row was bound.
                mPreferences.setPreference("play_speed", position);
                // Turns the scaled integer back into a multiplier, so a stored 150 gives 1.5f.
                float value = speeds[position] / 100f;
                mCallBack.onSpeedChanged(value);
            }
        });

    }

    @Override
    public void onBindViewHolder(PlaySpeedViewHoler holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return arrSpeeds.length;
    }
}
