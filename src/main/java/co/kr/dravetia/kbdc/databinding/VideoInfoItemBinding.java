/*
 * Binds the video info item layout, two image views and four text views under a ConstraintLayout
 * root, to typed fields. inflate inflates that layout, may add it to a parent, and passes the root
 * to bind. bind finds the six children by id in the order of the constructor parameters and either
 * builds the binding or throws at the first one it cannot find, so at most one missing id is
 * reported per call.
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

/**
 * VideoInfo Layout
 */
public final class VideoInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two image views come first in both the constructor and the lookup order.
   */
  @NonNull
  public final ImageView imgvBookmark;

  @NonNull
  public final ImageView imgvLike;

  @NonNull
  public final TextView txtvHashTag;

  @NonNull
  public final TextView txtvSubTitle;

  @NonNull
  public final TextView txtvTitle;

  @NonNull
  public final TextView txtvViewsAndDate;

  private VideoInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgvBookmark,
      @NonNull ImageView imgvLike, @NonNull TextView txtvHashTag, @NonNull TextView txtvSubTitle,
      @NonNull TextView txtvTitle, @NonNull TextView txtvViewsAndDate) {
    this.rootView = rootView;
    this.imgvBookmark = imgvBookmark;
    this.imgvLike = imgvLike;
    this.txtvHashTag = txtvHashTag;
    this.txtvSubTitle = txtvSubTitle;
    this.txtvTitle = txtvTitle;
    this.txtvViewsAndDate = txtvViewsAndDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view; the caller must add it to a container, and its root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the view passed to bind;
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // A missing bookmark image stops bind before any other lookup, so the error names
      // imgv_bookmark even if later views are also absent.
      id = R.id.imgv_bookmark;
      ImageView imgvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imgvBookmark == null) {
        break missingId;
      }

      id = R.id.imgv_like;
      ImageView imgvLike = ViewBindings.findChildViewById(rootView, id);
      if (imgvLike == null) {
        break missingId;
      }

      // The ids here mix camel case and underscores, so R.id.txtv_hashTag must keep that casing
      // for this lookup to compile.
      id = R.id.txtv_hashTag;
      TextView txtvHashTag = ViewBindings.findChildViewById(rootView, id);
      if (txtvHashTag == null) {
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

      id = R.id.txtv_views_and_date;
      TextView txtvViewsAndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtvViewsAndDate == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException after all six lookups succeed.
      return new VideoInfoItemBinding((ConstraintLayout) rootView, imgvBookmark, imgvLike,
          txtvHashTag, txtvSubTitle, txtvTitle, txtvViewsAndDate);
    }
    // id is the lookup that failed, e.g. R.id.txtv_views_and_date when only the last child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
