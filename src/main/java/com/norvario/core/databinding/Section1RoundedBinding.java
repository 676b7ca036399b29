/*
 * Binds the rounded variant of the section-one layout: a RelativeLayout root around a FrameLayout
 * background, an icon and a text. The inflate overloads produce the tree, and bind matches the
 * children by id. This means bind also accepts a tree of this layout that was inflated elsewhere.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class Section1RoundedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * If the view with this id in the layout is not a FrameLayout, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout section1Background;

  @NonNull
  public final ImageView section1Icon;

  @NonNull
  public final RelativeLayout section1Root;

  @NonNull
  public final TextView section1Text;

  private Section1RoundedBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout section1Background, @NonNull ImageView section1Icon,
      @NonNull RelativeLayout section1Root, @NonNull TextView section1Text) {
    this.rootView = rootView;
    this.section1Background = section1Background;
    this.section1Icon = section1Icon;
    this.section1Root = section1Root;
    this.section1Text = section1Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Section1RoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Section1RoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section1_rounded, parent, false);
    // This runs only after inflation has finished, so the child is added with the layout params
    // already built from the parent passed above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Section1RoundedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Three lookups guard the block, and reaching its end means every field is set. Any break
    // skips straight to the error path, with id still holding the lookup that failed.
    missingId: {
      id = R.id.section1_background;
      FrameLayout section1Background = ViewBindings.findChildViewById(rootView, id);
      if (section1Background == null) {
        break missingId;
      }

      id = R.id.section1_icon;
      ImageView section1Icon = ViewBindings.findChildViewById(rootView, id);
      if (section1Icon == null) {
        break missingId;
      }

      RelativeLayout section1Root = (RelativeLayout) rootView;

      id = R.id.section1_text;
      TextView section1Text = ViewBindings.findChildViewById(rootView, id);
      if (section1Text == null) {
        break missingId;
      }

      return new Section1RoundedBinding((RelativeLayout) rootView, section1Background, section1Icon,
          section1Root, section1Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
