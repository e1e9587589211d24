/*
 * Tests the settings list's speed parts and CustomSeekBar. The speed test shows that preference
 * play_speed saves a list position, not a speed: tapping 1.5x saves 5. Utils and the settings row
 * then read that position back. The seek bar test shows that only its own switch methods change
 * whether it is enabled.
 */
package co.kr.dravetia.kbdc.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import co.kr.dravetia.kbdc.R;
import co.kr.dravetia.kbdc.common.Preferences;
import co.kr.dravetia.kbdc.common.Utils;
import co.kr.dravetia.kbdc.ui.setting.adapter.PlaySpeedAdapter;
import co.kr.dravetia.kbdc.ui.setting.adapter.PlayerSettingsAdapter;
import co.kr.dravetia.kbdc.ui.setting.holder.PlaySpeedViewHoler;
import co.kr.dravetia.kbdc.ui.setting.holder.PlayerSettingsViewHoler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsPartsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void speedListsShowSavedSpeedAndSaveTappedOne() {
        // the list the player shows both adapters in
        RecyclerView parent = (RecyclerView) View.inflate(context, R.layout.settings_list, null);
        PlayerSettingsAdapter settings = new PlayerSettingsAdapter(context);
        PlayerSettingsViewHoler settingsRow = settings.onCreateViewHolder(parent, 0);
        settings.onBindViewHolder(settingsRow, 0);
        // With no saved speed, the row reads Normal.
        assertEquals("재생 속도 ・ Normal", settingsRow.text.getText().toString());

        float[] reported = new float[1];
        PlaySpeedAdapter speeds = new PlaySpeedAdapter(context);
        speeds.setOnSpeedChanged(speed -> reported[0] = speed);
        // Seven speeds. Position 3 is Normal and carries the check when nothing is saved. Position
        // 5 is 1.5x.
        assertEquals(7, speeds.getItemCount());
        PlaySpeedViewHoler normal = speeds.onCreateViewHolder(parent, 0);
        speeds.onBindViewHolder(normal, 3);
        assertEquals(View.VISIBLE, normal.check.getVisibility());
        PlaySpeedViewHoler fast = speeds.onCreateViewHolder(parent, 0);
        speeds.onBindViewHolder(fast, 5);
        assertEquals("1.5x", fast.text.getText().toString());
        assertEquals(View.INVISIBLE, fast.check.getVisibility());

        // A tap reports the speed to the listener and saves the position.
        fast.itemView.performClick();
        assertEquals(1.5f, reported[0], 0f);
        assertEquals(5, new Preferences(context).getPreference("play_speed", -1));
        assertEquals(5, Utils.getPlaySpeedPosition(context));
        assertEquals(1.5f, Utils.getPlaySpeed(context), 0f);
        // Binding the same row again picks up the saved speed.
        settings.onBindViewHolder(settingsRow, 0);
        assertEquals("재생 속도 ・ 1.5x", settingsRow.text.getText().toString());
    }

    @Test
    public void seekBarSeekingFollowsOnlyItsOwnSwitch() {
        // disabledSeeking and enabledSeeking decide the state. A later setEnabled, either way,
        // leaves isEnabled unchanged.
        CustomSeekBar seekBar = new CustomSeekBar(context);
        seekBar.disabledSeeking();
        assertFalse(seekBar.isEnabled());
        seekBar.setEnabled(true);
        assertFalse(seekBar.isEnabled());

        seekBar.enabledSeeking();
        assertTrue(seekBar.isEnabled());
        seekBar.setEnabled(false);
        assertTrue(seekBar.isEnabled());
    }
}
