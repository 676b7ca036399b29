/*
 * Wraps the toolbar_layout layout, whose root is an AppBarLayout. The root contains a Toolbar
 * along with back, icon, container, right-hand and two text views. bind uses the root itself as
 * the appBarLayout field, then resolves seven children one after another, and throws naming the
 * first one it cannot find. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and then rely on bind for all the checks.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView; the layout's app bar is its root rather than a child.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialIconView toolbarBack;

  @NonNull
  public final ImageView toolbarIcon;

  @NonNull
  public final RelativeLayout toolbarRelative;

  /**
   * This field is typed as a plain View, so any widget class placed under toolbar_right satisfies
   * the lookup without a cast failure.
   */
  @NonNull
  public final View toolbarRight;

  @NonNull
  public final AppCompatTextView toolbarSubtitle;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar,
      @NonNull MaterialIconView toolbarBack, @NonNull ImageView toolbarIcon,
      @NonNull RelativeLayout toolbarRelative, @NonNull View toolbarRight,
      @NonNull AppCompatTextView toolbarSubtitle, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarIcon = toolbarIcon;
    this.toolbarRelative = toolbarRelative;
    this.toolbarRight = toolbarRight;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but never attaches the view itself;
    // attachment, when requested, is the explicit addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched for, because it is the app bar itself. A root of any other
      // type throws ClassCastException here, before the first child lookup.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // Lookups run in this fixed order, and id is updated before each one, so a failure reports
      // the earliest missing view in the sequence.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      MaterialIconView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_relative;
      RelativeLayout toolbarRelative = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRelative == null) {
        break missingId;
      }

      id = R.id.toolbar_right;
      // Because the target type is View, this check fails only when no child carries the id, not
      // when the widget class differs.
      View toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      AppCompatTextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root appears twice, as the root view and as appBarLayout, and the other seven
      // arguments are the children found above.
      return new ToolbarLayoutBinding((AppBarLayout) rootView, appBarLayout, toolbar, toolbarBack,
          toolbarIcon, toolbarRelative, toolbarRight, toolbarSubtitle, toolbarTitle);
    }
    // Reached only through a break, with id holding the first child that could not be found; its
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
