/*
 * Binds a layout whose RelativeLayout root holds a background image and a text, and exposes each
 * as a final field. Either inflate overload creates the tree and hands it to bind. bind looks up
 * both children, reuses the root as section1Root, and builds the instance only when every lookup
 * succeeds.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class Section1GhostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView section1Background;

  /**
   * Refers to the same view as rootView, so getRoot and this field return one object.
   */
  @NonNull
  public final RelativeLayout section1Root;

  @NonNull
  public final TextView section1Text;

  private Section1GhostBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView section1Background, @NonNull RelativeLayout section1Root,
      @NonNull TextView section1Text) {
    this.rootView = rootView;
    this.section1Background = section1Background;
    this.section1Root = section1Root;
    this.section1Text = section1Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Section1GhostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Section1GhostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches this line with a null parent and no attaching, so the root
    // gets no layout params for a parent.
    View root = inflater.inflate(R.layout.section1_ghost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Section1GhostBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.section1_background;
      ImageView section1Background = ViewBindings.findChildViewById(rootView, id);
      if (section1Background == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A root that is not a RelativeLayout therefore
      // fails with ClassCastException before section1_text is ever checked.
      RelativeLayout section1Root = (RelativeLayout) rootView;

      id = R.id.section1_text;
      TextView section1Text = ViewBindings.findChildViewById(rootView, id);
      if (section1Text == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; both casts act on the same
      // object.
      return new Section1GhostBinding((RelativeLayout) rootView, section1Background, section1Root,
          section1Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
