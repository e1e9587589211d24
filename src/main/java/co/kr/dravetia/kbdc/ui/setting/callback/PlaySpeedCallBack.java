/*
 * Delivers a newly chosen playback speed as a float multiplier.
 */
package co.kr.dravetia.kbdc.ui.setting.callback;

public interface PlaySpeedCallBack {
    void onSpeedChanged(float speed);
}
