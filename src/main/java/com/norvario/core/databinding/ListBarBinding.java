/*
 * Wraps the list_bar layout, whose RelativeLayout root holds two ImageViews and a TextView, in an
 * object that exposes each one as a non-null public field. Both inflate overloads route through
 * bind. bind fetches the three children in a fixed order and stops at the first one missing, so a
 * binding exists only when all three are found.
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

public final class ListBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listChevron;

  @NonNull
  public final ImageView listItemImage;

  @NonNull
  public final TextView listItemText;

  private ListBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView listChevron,
      @NonNull ImageView listItemImage, @NonNull TextView listItemText) {
    this.rootView = rootView;
    this.listChevron = listChevron;
    this.listItemImage = listItemImage;
    this.listItemText = listItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving a parent while passing false lets the root get layout params from that parent without
    // being attached. The manual addView below then attaches it, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, on break, it names the view that was not found. For
      // example, if list_item_image is absent, the chevron is found, the break leaves id at
      // R.id.list_item_image, and list_item_text is never looked up.
      id = R.id.list_chevron;
      ImageView listChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listChevron == null) {
        break missingId;
      }

      id = R.id.list_item_image;
      ImageView listItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemImage == null) {
        break missingId;
      }

      id = R.id.list_item_text;
      TextView listItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemText == null) {
        break missingId;
      }

      return new ListBarBinding((RelativeLayout) rootView, listChevron, listItemImage, listItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
