/*
 * Binds the narcan_help_frag layout, whose LinearLayout root holds a FrameLayout, a
 * ConstraintLayout and two ImageViews. inflate builds the tree and hands it to bind. bind resolves
 * four children by id, uses the root itself for narcanHelpLinear, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NarcanHelpFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout narcanHelpFrame;

  @NonNull
  public final LinearLayout narcanHelpLinear;

  @NonNull
  public final ConstraintLayout narcanHelpToolbar;

  @NonNull
  public final ImageView narcanHomeIcon;

  @NonNull
  public final ImageView narcanInfoIcon;

  /**
   * Stores references only; every null check has already happened in bind.
   */
  private NarcanHelpFragBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout narcanHelpFrame, @NonNull LinearLayout narcanHelpLinear,
      @NonNull ConstraintLayout narcanHelpToolbar, @NonNull ImageView narcanHomeIcon,
      @NonNull ImageView narcanInfoIcon) {
    this.rootView = rootView;
    this.narcanHelpFrame = narcanHelpFrame;
    this.narcanHelpLinear = narcanHelpLinear;
    this.narcanHelpToolbar = narcanHelpToolbar;
    this.narcanHomeIcon = narcanHomeIcon;
    this.narcanInfoIcon = narcanInfoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcanHelpFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; a caller must add getRoot() to a container for it to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcanHelpFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. Attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.narcan_help_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcanHelpFragBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.narcan_help_frame;
      FrameLayout narcanHelpFrame = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpFrame == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this step cannot reach the missing-id path; it can
      // only fail with ClassCastException.
      LinearLayout narcanHelpLinear = (LinearLayout) rootView;

      id = R.id.narcan_help_toolbar;
      ConstraintLayout narcanHelpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpToolbar == null) {
        break missingId;
      }

      id = R.id.narcan_home_icon;
      ImageView narcanHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (narcanHomeIcon == null) {
        break missingId;
      }

      id = R.id.narcan_info_icon;
      ImageView narcanInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (narcanInfoIcon == null) {
        break missingId;
      }

      return new NarcanHelpFragBinding((LinearLayout) rootView, narcanHelpFrame, narcanHelpLinear,
          narcanHelpToolbar, narcanHomeIcon, narcanInfoIcon);
    }
    // Example: with narcan_home_icon absent, the frame and the toolbar resolve, the home icon
    // lookup returns null, and id still holds R.id.narcan_home_icon when this line reads its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
