/*
 * Binds the popup layout's header back image, toolbar, URL text, a plain view and a web view to
 * typed fields, starting either from a fresh inflation or from an existing view tree. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and either builds an
 * instance holding all five or throws with the first absent id. All fields are final and set once
 * in the private constructor.
 */
package co.kr.dravetia.kbdc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.kr.dravetia.kbdc.R;

/**
 * Instances come only from bind, so any instance already has every child field set.
 */
public final class LayoutPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgvPopupHeaderBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtvPopupHeaderUrl;

  @NonNull
  public final View view;

  @NonNull
  public final WebView webView;

  private LayoutPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgvPopupHeaderBack, @NonNull Toolbar toolbar,
      @NonNull TextView txtvPopupHeaderUrl, @NonNull View view, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgvPopupHeaderBack = imgvPopupHeaderBack;
    this.toolbar = toolbar;
    this.txtvPopupHeaderUrl = txtvPopupHeaderUrl;
    this.view = view;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, held as a ConstraintLayout because bind casts it.
    return rootView;
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so bind receives the
    // layout's own root and not the parent; addView then does the attach. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imgv_popup_header_back;
      ImageView imgvPopupHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (imgvPopupHeaderBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtv_popup_header_url;
      TextView txtvPopupHeaderUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtvPopupHeaderUrl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException, but only after all five lookups succeed.
      return new LayoutPopupBinding((ConstraintLayout) rootView, imgvPopupHeaderBack, toolbar,
          txtvPopupHeaderUrl, view, webView);
    }
    // Reached only through a break, so id still holds the failed lookup; if the toolbar is absent,
    // id is R.id.toolbar and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
