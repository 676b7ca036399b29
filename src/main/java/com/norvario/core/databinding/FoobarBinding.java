/*
 * Binds the foobar layout into a typed holder: a RelativeLayout bar with left, center and right
 * icons, plus a text group holding title and subtitle. inflate builds the tree, and bind takes the
 * root as the background and then looks up the remaining six children in order. A missing child
 * makes bind throw NullPointerException with that child's resource name. Only a fully resolved set
 * reaches the private constructor, so every public field is non-null afterwards. foobarBackground
 * and getRoot return one and the same RelativeLayout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class FoobarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root RelativeLayout itself, not a child; bind passes the same view as rootView.
   */
  @NonNull
  public final RelativeLayout foobarBackground;

  @NonNull
  public final ImageView foobarCenterIcon;

  @NonNull
  public final ImageView foobarLeftIcon;

  @NonNull
  public final ImageView foobarRightIcon;

  @NonNull
  public final AppCompatTextView foobarSubtitle;

  /**
   * Title and subtitle are looked up from the root, not from this layout, so bind does not check
   * that they sit inside it.
   */
  @NonNull
  public final LinearLayout foobarText;

  @NonNull
  public final AppCompatTextView foobarTitle;

  private FoobarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout foobarBackground, @NonNull ImageView foobarCenterIcon,
      @NonNull ImageView foobarLeftIcon, @NonNull ImageView foobarRightIcon,
      @NonNull AppCompatTextView foobarSubtitle, @NonNull LinearLayout foobarText,
      @NonNull AppCompatTextView foobarTitle) {
    this.rootView = rootView;
    this.foobarBackground = foobarBackground;
    this.foobarCenterIcon = foobarCenterIcon;
    this.foobarLeftIcon = foobarLeftIcon;
    this.foobarRightIcon = foobarRightIcon;
    this.foobarSubtitle = foobarSubtitle;
    this.foobarText = foobarText;
    this.foobarTitle = foobarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoobarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoobarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the foobar root rather than parent, which bind needs for its
    // RelativeLayout cast. parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.foobar, parent, false);
    // attachToParent true requires a non-null parent for the addView below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoobarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // Taken from the root without a lookup, so no ID is set and this step cannot break out. A
      // root that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout foobarBackground = (RelativeLayout) rootView;

      id = R.id.foobar_center_icon;
      // findChildViewById searches the descendants of rootView. From here on, each miss breaks out
      // with id naming the missing view.
      ImageView foobarCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (foobarCenterIcon == null) {
        break missingId;
      }

      id = R.id.foobar_left_icon;
      ImageView foobarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (foobarLeftIcon == null) {
        break missingId;
      }

      id = R.id.foobar_right_icon;
      ImageView foobarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (foobarRightIcon == null) {
        break missingId;
      }

      id = R.id.foobar_subtitle;
      AppCompatTextView foobarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (foobarSubtitle == null) {
        break missingId;
      }

      id = R.id.foobar_text;
      LinearLayout foobarText = ViewBindings.findChildViewById(rootView, id);
      if (foobarText == null) {
        break missingId;
      }

      // Last lookup. If, for example, only foobar_title is absent, the five earlier lookups
      // succeed and the message names foobar_title.
      id = R.id.foobar_title;
      AppCompatTextView foobarTitle = ViewBindings.findChildViewById(rootView, id);
      if (foobarTitle == null) {
        break missingId;
      }

      return new FoobarBinding((RelativeLayout) rootView, foobarBackground, foobarCenterIcon,
          foobarLeftIcon, foobarRightIcon, foobarSubtitle, foobarText, foobarTitle);
    }
    // Reached only through a break, so id is one of the six looked-up IDs. It is never the
    // background, which is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
