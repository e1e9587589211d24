/*
 * Wraps the app's default SharedPreferences, writing typed values through one setter and reading
 * them back through three overloads chosen by the default value's type.
 */
package co.kr.dravetia.kbdc.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class Preferences {
  private SharedPreferences mPreferences;

  public Preferences(Context context) {
    mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * A null or blank key and a null value are ignored; Integer and Boolean keep their type, and any
   * other value is cast to String, so a Long throws ClassCastException. commit writes
   * synchronously.
   */
  public void setPreference(String key, Object value) {
    if (key == null || key.trim().equals("")) {
      return;
    }

    if (value == null) {
      return;
    }

    if (value instanceof Integer) {
      mPreferences.edit().putInt(key, (Integer) value).commit();
    } else if (value instanceof Boolean) {
      mPreferences.edit().putBoolean(key, (Boolean) value).commit();
    } else {
      mPreferences.edit().putString(key, (String) value).commit();
    }

  }

  public boolean getPreference(String key, boolean defValue) {
    return mPreferences.getBoolean(key, defValue);
  }

  public String getPreference(String key, String defValue) {
    return mPreferences.getString(key, defValue);
  }

  public int getPreference(String key, int defValue) {
    return mPreferences.getInt(key, defValue);
  }

}
