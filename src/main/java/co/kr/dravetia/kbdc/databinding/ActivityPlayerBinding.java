/*
 * View binding for the activity_player layout. It inflates the layout and holds direct references
 * to the comment input, the add-comment image, the comment layout, the video PlayerView and the
 * info list. Both inflate overloads end in bind, and only bind calls the private constructor,
 * after every lookup has succeeded. A binding therefore always holds all five views, or bind
 * throws naming the first view it could not find.
 */
package co.kr.dravetia.kbdc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.kr.dravetia.kbdc.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * 재생화면(activity_player)의 Layout
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is cast from the inflated view, so the
   * layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final ImageView imgvAddComment;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView playinfoListview;

  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editComment,
      @NonNull ImageView imgvAddComment, @NonNull LinearLayout layoutComment,
      @NonNull PlayerView playerView, @NonNull RecyclerView playinfoListview) {
    this.rootView = rootView;
    this.editComment = editComment;
    this.imgvAddComment = imgvAddComment;
    this.layoutComment = layoutComment;
    this.playerView = playerView;
    this.playinfoListview = playinfoListview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML take effect only once the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it and then added by hand, so root is the layout's
    // own root and not the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up. A null lookup breaks out of the labelled block
    // with id still naming that view; for example, a missing imgv_add_comment leaves id at
    // R.id.imgv_add_comment.
    missingId: {
      id = R.id.edit_comment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.imgv_add_comment;
      ImageView imgvAddComment = ViewBindings.findChildViewById(rootView, id);
      if (imgvAddComment == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playinfo_listview;
      RecyclerView playinfoListview = ViewBindings.findChildViewById(rootView, id);
      if (playinfoListview == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, editComment, imgvAddComment,
          layoutComment, playerView, playinfoListview);
    }
    // getResourceName gives the full package:id/name form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
