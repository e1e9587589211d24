/*
 * ExoPlayer DefaultTimeBar whose enabled state is locked to a stored flag. setEnabled ignores its
 * argument and reapplies the flag. Only disabledSeeking and enabledSeeking, which also hide or
 * show the scrubber, change whether the bar responds.
 */
package co.kr.dravetia.kbdc.ui.setting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public class CustomSeekBar extends DefaultTimeBar {
    private boolean isEnabled = true; // seekbar scrubber 활성화 여부 확인

    public CustomSeekBar(@NonNull Context context) {
        super(context);
    }

    public CustomSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 전달된 값과 관계없이 isEnabled 상태로 설정
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(isEnabled);
    }

    // seekbar scrubber 비활성화
    public void disabledSeeking() {
        // Hides the scrubber with a duration of 0. It then sets the flag and calls super directly,
        // because the overridden setEnabled would reapply the old flag.
        hideScrubber(0);
        isEnabled = false;
        super.setEnabled(false);
    }

    // seekbar scrubber 활성화
    public void enabledSeeking() {
        showScrubber();
        isEnabled = true;
        super.setEnabled(true);
    }
}
