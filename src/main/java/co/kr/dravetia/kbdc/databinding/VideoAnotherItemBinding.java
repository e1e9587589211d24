/*
 * Binds the video item layout that shows a previous and a next entry, each with header, title,
 * subtitle, teacher name and thumbnail, plus a content container, a header container and a go-list
 * text view, all under a ConstraintLayout root. inflate inflates that layout, may attach it to a
 * parent, and passes the root to bind. bind looks up fifteen children by id in the order of the
 * constructor parameters and either builds an instance holding all of them or throws with the
 * first id it could not find. Every field is final, so an instance keeps the views it was bound
 * to.
 */
package co.kr.dravetia.kbdc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.kr.dravetia.kbdc.R;

public final class VideoAnotherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * The next and previous entries each have their own ConstraintLayout container, separate from
   * the outer root.
   */
  @NonNull
  public final ConstraintLayout layoutNext;

  @NonNull
  public final ConstraintLayout layoutPrevious;

  /**
   * The five next fields and the five prev fields match one to one by suffix, so code that fills
   * one entry can fill the other the same way.
   */
  @NonNull
  public final TextView nextHeader;

  @NonNull
  public final TextView nextSubTitle;

  @NonNull
  public final TextView nextTeacherName;

  @NonNull
  public final ImageView nextThumbnail;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final TextView prevHeader;

  @NonNull
  public final TextView prevSubTitle;

  @NonNull
  public final TextView prevTeacherName;

  @NonNull
  public final ImageView prevThumbnail;

  @NonNull
  public final TextView prevTitle;

  @NonNull
  public final TextView txtvGoList;

  /**
   * The argument order is the order bind performs its lookups, and the call at the end of bind
   * must pass them in this order.
   */
  private VideoAnotherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentsLayout, @NonNull LinearLayout layoutHeader,
      @NonNull ConstraintLayout layoutNext, @NonNull ConstraintLayout layoutPrevious,
      @NonNull TextView nextHeader, @NonNull TextView nextSubTitle,
      @NonNull TextView nextTeacherName, @NonNull ImageView nextThumbnail,
      @NonNull TextView nextTitle, @NonNull TextView prevHeader, @NonNull TextView prevSubTitle,
      @NonNull TextView prevTeacherName, @NonNull ImageView prevThumbnail,
      @NonNull TextView prevTitle, @NonNull TextView txtvGoList) {
    this.rootView = rootView;
    this.contentsLayout = contentsLayout;
    this.layoutHeader = layoutHeader;
    this.layoutNext = layoutNext;
    this.layoutPrevious = layoutPrevious;
    this.nextHeader = nextHeader;
    this.nextSubTitle = nextSubTitle;
    this.nextTeacherName = nextTeacherName;
    this.nextThumbnail = nextThumbnail;
    this.nextTitle = nextTitle;
    this.prevHeader = prevHeader;
    this.prevSubTitle = prevSubTitle;
    this.prevTeacherName = prevTeacherName;
    this.prevThumbnail = prevThumbnail;
    this.prevTitle = prevTitle;
    this.txtvGoList = txtvGoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAnotherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAnotherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; addView then attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.video_another_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAnotherItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, so a root that carried one
      // of these ids would not satisfy the lookup.
      id = R.id.contents_layout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_next;
      ConstraintLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layout_previous;
      ConstraintLayout layoutPrevious = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrevious == null) {
        break missingId;
      }

      id = R.id.next_header;
      TextView nextHeader = ViewBindings.findChildViewById(rootView, id);
      if (nextHeader == null) {
        break missingId;
      }

      id = R.id.next_sub_title;
      TextView nextSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextSubTitle == null) {
        break missingId;
      }

      // Lookups go in this fixed order, so when several views are absent the message names the
      // earliest in the sequence.
      id = R.id.next_teacherName;
      TextView nextTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (nextTeacherName == null) {
        break missingId;
      }

      id = R.id.next_thumbnail;
      ImageView nextThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (nextThumbnail == null) {
        break missingId;
      }

      id = R.id.next_title;
      TextView nextTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextTitle == null) {
        break missingId;
      }

      id = R.id.prev_header;
      TextView prevHeader = ViewBindings.findChildViewById(rootView, id);
      if (prevHeader == null) {
        break missingId;
      }

      id = R.id.prev_sub_title;
      TextView prevSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (prevSubTitle == null) {
        break missingId;
      }

      id = R.id.prev_teacherName;
      TextView prevTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (prevTeacherName == null) {
        break missingId;
      }

      id = R.id.prev_thumbnail;
      ImageView prevThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (prevThumbnail == null) {
        break missingId;
      }

      id = R.id.prev_title;
      // If prev_title is absent, the thirteen earlier lookups have already succeeded, the
      // exception names prev_title, and txtv_go_list is never searched for.
      TextView prevTitle = ViewBindings.findChildViewById(rootView, id);
      if (prevTitle == null) {
        break missingId;
      }

      id = R.id.txtv_go_list;
      TextView txtvGoList = ViewBindings.findChildViewById(rootView, id);
      if (txtvGoList == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new VideoAnotherItemBinding((ConstraintLayout) rootView, contentsLayout, layoutHeader,
          layoutNext, layoutPrevious, nextHeader, nextSubTitle, nextTeacherName, nextThumbnail,
          nextTitle, prevHeader, prevSubTitle, prevTeacherName, prevThumbnail, prevTitle,
          txtvGoList);
    }
    // id still holds the lookup that broke out of the block, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
