/*
 * Exposes the icon and text views of the list_bar_sm layout, under a RelativeLayout root, as
 * non-null typed fields. Either inflate overload produces the root and hands it to bind, and bind
 * may also be called on a view inflated elsewhere. On every path both children must be present, or
 * a NullPointerException naming the missing id is thrown.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ListBarSmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogItemIcon;

  /**
   * Typed as AppCompatTextView, so the element with dialog_item_text must inflate to that class or
   * a subclass, or bind fails on the cast.
   */
  @NonNull
  public final AppCompatTextView dialogItemText;

  private ListBarSmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogItemIcon,
      @NonNull AppCompatTextView dialogItemText) {
    this.rootView = rootView;
    this.dialogItemIcon = dialogItemIcon;
    this.dialogItemText = dialogItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBarSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBarSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_bar_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBarSmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The icon is looked up first, then the text. If both are absent, only dialog_item_icon is
      // reported, because the first null breaks out before id is reassigned.
      id = R.id.dialog_item_icon;
      ImageView dialogItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogItemIcon == null) {
        break missingId;
      }

      id = R.id.dialog_item_text;
      AppCompatTextView dialogItemText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogItemText == null) {
        break missingId;
      }

      return new ListBarSmBinding((RelativeLayout) rootView, dialogItemIcon, dialogItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
