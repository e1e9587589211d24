/*
 * Reports a tap on a settings row by its adapter position.
 */
package co.kr.dravetia.kbdc.ui.setting.callback;

public interface SettingsCallBack {

    void OnClick(int position);
}
