/*
 * Static, stateless helpers: playback speed from a stored index, Gson parsing, empty-value checks
 * that toast or hide a view, rewriting query categories, colouring text, a shifted version code,
 * opening a url and unescaping character references.
 */
package co.kr.dravetia.kbdc.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import co.kr.dravetia.kbdc.R;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Utils {

  /**
   * Without a saved "play_speed" value, index 3 is used.
   */
  public static int getPlaySpeedPosition(Context context) {
    return new Preferences(context).getPreference("play_speed", 3);
  }

  /**
   * The stored index selects an entry of the resource array, which is divided by 100, so an entry
   * of 125 would give 1.25f. An index past the array's end throws ArrayIndexOutOfBoundsException.
   */
  public static float getPlaySpeed(Context context) {
    int[] speedValues = context.getResources().getIntArray(R.array.exo_speed_multiplied_by_100);
    int position = getPlaySpeedPosition(context);
    return speedValues[position] / 100.0f;
  }

  /**
   * A null json gives null without calling Gson; a new Gson is built on each call.
   */
  public static <T> T convertJsonStringToDTO(String json, Class<T> c) {
    if (json == null) {
      return null;
    }

    Gson gson = new Gson();

    return gson.fromJson(json, c);
  }

  /**
   * Stops at the first null or empty value, shows one toast and returns false; with no values at
   * all it returns true.
   */
  public static boolean validVideoData(Context context, String... params) {
    for (String param : params) {
      if (TextUtils.isEmpty(param)) {
        Toast.makeText(context,
            context.getString(R.string.invalid_video_data), Toast.LENGTH_SHORT).show();
        return false;
      }
    }
    return true;
  }

  /**
   * INVISIBLE keeps the view's layout space; the view becomes VISIBLE only when every value is
   * non-empty, including when none are passed.
   */
  public static void isShowAnotherVideoButton(View view, String... params) {
    for (String param : params) {
      if (TextUtils.isEmpty(param)) {
        view.setVisibility(View.INVISIBLE);
        return;
      }
    }

    view.setVisibility(View.VISIBLE);
  }

  /**
   * Only rebuilds when the url already has a bcate or scate key. Absent keys are never added, and
   * an empty argument keeps the url's current value. For example, "x?bcate=1&scate=2" with bcate
   * "7" and scate "" gives bcate=7, scate=2. Other parameters are kept, in their order.
   */
  public static String changeCategoryParameter(String url, String bcate, String scate) {
    Uri uriUrl = Uri.parse(url);
    // A LinkedHashMap keeps names in their first-occurrence order; getQueryParameter gives each
    // name's first value, so repeated keys collapse to one.
    Map<String, String> map = new LinkedHashMap<>();
    Set<String> set = uriUrl.getQueryParameterNames();
    for (String key : set) {
      if ("bcate".equals(key)) {
        String category = TextUtils.isEmpty(bcate) ? uriUrl.getQueryParameter(key) : bcate;
        map.put(key, category);
      } else if ("scate".equals(key)) {
        String category = TextUtils.isEmpty(scate) ? uriUrl.getQueryParameter(key) : scate;
        map.put(key, category);
      } else {
        map.put(key, uriUrl.getQueryParameter(key));
      }
    }

    if (map.containsKey("bcate") || map.containsKey("scate")) {
      // The query is cleared and every kept pair appended again, which re-encodes the values.
      uriUrl = uriUrl.buildUpon().clearQuery().build();
      for (String key : map.keySet()) {
        uriUrl = uriUrl.buildUpon().appendQueryParameter(key, map.get(key)).build();
      }

      url = uriUrl.toString();
    }

    return url;
  }

  /**
   * Colours from index 3 to the end, so "ab 12" colours "12"; text of three characters or fewer
   * makes setSpan throw.
   */
  public static SpannableStringBuilder changeCommentCountColor(Context context, String text) {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(R.color.color_8B8B8B));
    spannableStringBuilder.setSpan(foregroundColorSpan, 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spannableStringBuilder;
  }

  public static int getVersionCode(Context context) {
    // Starts at 1000 and adds the package versionCode, so 25 gives 1025; if the package lookup
    // fails the result stays 1000.
    int versionCode = 1000;
    PackageManager packageManager = context.getPackageManager();

    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionCode += packageInfo.versionCode;

    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return versionCode;
  }

  /**
   * An empty url is only logged; otherwise startActivity throws ActivityNotFoundException when no
   * app can show it.
   */
  public static void startExternalBrowser(Context context, String url) {
    if (TextUtils.isEmpty(url)) {
      Logger.e("startExternalBrowser", "StartExternalBrowser url is null");
    } else {
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      context.startActivity(i);
    }
  }

  public static String convertUnicode(String str) {
    // replaceAll treats the replacement as a pattern, so "\\\\" inserts one backslash. For
    // example, "a&#63;b" becomes "a?b". A null str throws NullPointerException.
    return str.replaceAll("&#63;", "?")
        .replaceAll("&#92;", "\\\\")
        .replaceAll("&#34;", "\"");
  }
}
