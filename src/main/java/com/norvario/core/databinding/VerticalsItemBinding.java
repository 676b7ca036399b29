/*
 * Wraps the verticals item layout: a CardView root with a MaterialIconView, a LinearLayout and an
 * ImageView exposed as final fields. bind checks item_go, vertical_container and vertical_image in
 * that order and constructs the holder only when all three resolve. The inflate overloads simply
 * inflate the layout and delegate to bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class VerticalsItemBinding implements ViewBinding {
  private final CardView rootView;

  public final MaterialIconView itemGo;

  public final LinearLayout verticalContainer;

  public final ImageView verticalImage;

  private VerticalsItemBinding(CardView rootView, MaterialIconView itemGo,
      LinearLayout verticalContainer, ImageView verticalImage) {
    this.rootView = rootView;
    this.itemGo = itemGo;
    this.verticalContainer = verticalContainer;
    this.verticalImage = verticalImage;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static VerticalsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerticalsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when a parent is given, so bind receives the CardView itself; adding
    // it to the parent is done explicitly afterwards.
    View root = inflater.inflate(R.layout.verticals_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerticalsItemBinding bind(View rootView) {
    int id;
    // Leaving this block by break means a child was missing; id then still holds that child's ID
    // for the message below.
    missingId: {
      id = R.id.item_go;
      MaterialIconView itemGo = ViewBindings.findChildViewById(rootView, id);
      if (itemGo == null) {
        break missingId;
      }

      id = R.id.vertical_container;
      LinearLayout verticalContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalContainer == null) {
        break missingId;
      }

      id = R.id.vertical_image;
      ImageView verticalImage = ViewBindings.findChildViewById(rootView, id);
      if (verticalImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new VerticalsItemBinding((CardView) rootView, itemGo, verticalContainer, verticalImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
