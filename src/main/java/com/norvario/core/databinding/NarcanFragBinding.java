/*
 * Binds the views of the narcan_frag layout to typed fields so callers need no id lookups of their
 * own. Both inflate overloads build the view tree and pass it to bind. bind checks each required
 * child and only then calls the private constructor, so a built instance never holds a null view.
 * The root must be a LinearLayout and also serves as narcanLinear.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NarcanFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView narcanBegin;

  @NonNull
  public final LinearLayout narcanButtonLayout;

  @NonNull
  public final LinearLayout narcanHelpButton;

  @NonNull
  public final ImageView narcanImage;

  @NonNull
  public final LinearLayout narcanLinear;

  private NarcanFragBinding(@NonNull LinearLayout rootView, @NonNull ImageView narcanBegin,
      @NonNull LinearLayout narcanButtonLayout, @NonNull LinearLayout narcanHelpButton,
      @NonNull ImageView narcanImage, @NonNull LinearLayout narcanLinear) {
    this.rootView = rootView;
    this.narcanBegin = narcanBegin;
    this.narcanButtonLayout = narcanButtonLayout;
    this.narcanHelpButton = narcanHelpButton;
    this.narcanImage = narcanImage;
    this.narcanLinear = narcanLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached for the caller to add.
   */
  @NonNull
  public static NarcanFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params, because the inflater is always told not to
   * attach. addView does the attaching, so parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static NarcanFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.narcan_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcanFragBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.narcan_begin;
      ImageView narcanBegin = ViewBindings.findChildViewById(rootView, id);
      if (narcanBegin == null) {
        break missingId;
      }

      id = R.id.narcan_button_layout;
      LinearLayout narcanButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (narcanButtonLayout == null) {
        break missingId;
      }

      id = R.id.narcan_help_button;
      LinearLayout narcanHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpButton == null) {
        break missingId;
      }

      id = R.id.narcan_image;
      ImageView narcanImage = ViewBindings.findChildViewById(rootView, id);
      if (narcanImage == null) {
        break missingId;
      }

      // narcanLinear is the root itself, not a child lookup, so no id is checked here and id keeps
      // narcan_image. A root of any other type throws ClassCastException.
      LinearLayout narcanLinear = (LinearLayout) rootView;

      return new NarcanFragBinding((LinearLayout) rootView, narcanBegin, narcanButtonLayout,
          narcanHelpButton, narcanImage, narcanLinear);
    }
    // Example: if narcan_help_button is absent, id still holds R.id.narcan_help_button after the
    // break, and the message ends with its resource name in the form
    // package:id/narcan_help_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
