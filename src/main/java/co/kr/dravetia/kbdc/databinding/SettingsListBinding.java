/*
 * Binds a layout whose root is itself a RecyclerView, exposing it both as getRoot and as the
 * settingsListview field. inflate inflates the layout, may add it to a parent, and passes the root
 * to bind, which only checks for null and casts.
 */
package co.kr.dravetia.kbdc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.kr.dravetia.kbdc.R;

public final class SettingsListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the same RecyclerView as rootView, not a separate child.
   */
  @NonNull
  public final RecyclerView settingsListview;

  private SettingsListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView settingsListview) {
    this.rootView = rootView;
    this.settingsListview = settingsListview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so no id lookup is done and the same reference is stored in
    // both fields; a root that is not a RecyclerView throws ClassCastException.
    RecyclerView settingsListview = (RecyclerView) rootView;

    return new SettingsListBinding((RecyclerView) rootView, settingsListview);
  }
}
