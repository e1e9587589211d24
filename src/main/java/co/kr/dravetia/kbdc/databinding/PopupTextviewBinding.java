/*
 * Wraps a layout whose root is itself a single TextView, so the binding has no child fields and
 * getRoot is the only handle on that view. inflate passes the inflated root straight to bind.
 */
package co.kr.dravetia.kbdc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.kr.dravetia.kbdc.R;

public final class PopupTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PopupTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTextviewBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit test on the root is the only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new PopupTextviewBinding((TextView) rootView);
  }
}
