/*
 * Wraps the toolbar_v layout: a RelativeLayout root holding a search EditText, a search icon, a
 * clear image, a cancel text and a buttons container. bind looks up buttons and clear first, then
 * takes the root as the background view, then looks up the remaining three children. It throws on
 * the first one that is missing. The inflate overloads only inflate and delegate to bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class ToolbarVBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView clear;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout foobarBackground;

  @NonNull
  public final TextView foobarCancel;

  @NonNull
  public final EditText foobarSearch;

  @NonNull
  public final MaterialIconView searchIcon;

  private ToolbarVBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttons,
      @NonNull ImageView clear, @NonNull RelativeLayout foobarBackground,
      @NonNull TextView foobarCancel, @NonNull EditText foobarSearch,
      @NonNull MaterialIconView searchIcon) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.clear = clear;
    this.foobarBackground = foobarBackground;
    this.foobarCancel = foobarCancel;
    this.foobarSearch = foobarSearch;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is done just after, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the failure path can name the view that was absent.
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // The cast of the root happens after the buttons and clear lookups. So a layout that lacks
      // buttons fails with the missing-view exception before a wrong root type could cause a
      // ClassCastException here.
      RelativeLayout foobarBackground = (RelativeLayout) rootView;

      id = R.id.foobar_cancel;
      TextView foobarCancel = ViewBindings.findChildViewById(rootView, id);
      if (foobarCancel == null) {
        break missingId;
      }

      id = R.id.foobar_search;
      // The lookup result is cast to EditText on assignment; a child with this id of another class
      // throws ClassCastException.
      EditText foobarSearch = ViewBindings.findChildViewById(rootView, id);
      if (foobarSearch == null) {
        break missingId;
      }

      id = R.id.search_icon;
      MaterialIconView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root is passed twice: once as the root and once as foobarBackground.
      return new ToolbarVBinding((RelativeLayout) rootView, buttons, clear, foobarBackground,
          foobarCancel, foobarSearch, searchIcon);
    }
    // id holds the first missing child in the lookup order, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
