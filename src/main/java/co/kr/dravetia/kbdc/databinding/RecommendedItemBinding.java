/*
 * Binds the recommended-video item layout, a thumbnail image and five text views under a
 * ConstraintLayout root, to typed fields. Callers get an instance from inflate, which inflates the
 * item layout and may add it to a parent, or from bind on a view that is already inflated. bind
 * checks the six children in the order of the constructor parameters and stops at the first absent
 * one, so only one missing id is reported even if several are absent.
 */
package co.kr.dravetia.kbdc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.kr.dravetia.kbdc.R;

public final class RecommendedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgvThumbnail;

  @NonNull
  public final TextView txtvInfo;

  @NonNull
  public final TextView txtvRecommendedVideo;

  @NonNull
  public final TextView txtvState;

  @NonNull
  public final TextView txtvSubTitle;

  @NonNull
  public final TextView txtvTitle;

  private RecommendedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgvThumbnail, @NonNull TextView txtvInfo,
      @NonNull TextView txtvRecommendedVideo, @NonNull TextView txtvState,
      @NonNull TextView txtvSubTitle, @NonNull TextView txtvTitle) {
    this.rootView = rootView;
    this.imgvThumbnail = imgvThumbnail;
    this.txtvInfo = txtvInfo;
    this.txtvRecommendedVideo = txtvRecommendedVideo;
    this.txtvState = txtvState;
    this.txtvSubTitle = txtvSubTitle;
    this.txtvTitle = txtvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied against any container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root, not the parent, is what bind receives;
    // addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.recommended_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // If the thumbnail is absent no text view is searched for and the error names
      // imgv_thumbnail.
      id = R.id.imgv_thumbnail;
      ImageView imgvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgvThumbnail == null) {
        break missingId;
      }

      id = R.id.txtv_info;
      TextView txtvInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtvInfo == null) {
        break missingId;
      }

      id = R.id.txtv_recommended_video;
      TextView txtvRecommendedVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtvRecommendedVideo == null) {
        break missingId;
      }

      id = R.id.txtv_state;
      TextView txtvState = ViewBindings.findChildViewById(rootView, id);
      if (txtvState == null) {
        break missingId;
      }

      id = R.id.txtv_sub_title;
      TextView txtvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvSubTitle == null) {
        break missingId;
      }

      id = R.id.txtv_title;
      TextView txtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitle == null) {
        break missingId;
      }

      // All six children were found; the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new RecommendedItemBinding((ConstraintLayout) rootView, imgvThumbnail, txtvInfo,
          txtvRecommendedVideo, txtvState, txtvSubTitle, txtvTitle);
    }
    // id holds the lookup that broke out, e.g. R.id.txtv_state when the first three were found and
    // the fourth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
