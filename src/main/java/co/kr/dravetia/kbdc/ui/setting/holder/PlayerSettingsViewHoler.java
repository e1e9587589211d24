/*
 * Holds the single text view of a settings row, which PlayerSettingsAdapter fills with the current
 * speed label.
 */
package co.kr.dravetia.kbdc.ui.setting.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.kr.dravetia.kbdc.R;

public class PlayerSettingsViewHoler extends RecyclerView.ViewHolder {

    public TextView text;

    public PlayerSettingsViewHoler(View v) {
        super(v);

        text = v.findViewById(R.id.text);
    }
}
