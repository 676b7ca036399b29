/*
 * Binds the preparedness_item layout, a CardView holding an image and a title, to typed fields.
 * The inflate overloads parse the layout and pass it to bind. bind requires both children by id
 * and throws a NullPointerException naming the first one absent, checking the image before the
 * title.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class PreparednessItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView preparednessImage;

  @NonNull
  public final TextView preparednessTitle;

  /**
   * Private, so instances come only from bind, which has found each child before calling it.
   */
  private PreparednessItemBinding(@NonNull CardView rootView,
      @NonNull ImageView preparednessImage, @NonNull TextView preparednessTitle) {
    this.rootView = rootView;
    this.preparednessImage = preparednessImage;
    this.preparednessTitle = preparednessTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreparednessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreparednessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout params from it, yet still
    // come back as the returned view.
    View root = inflater.inflate(R.layout.preparedness_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreparednessItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.preparedness_image;
      ImageView preparednessImage = ViewBindings.findChildViewById(rootView, id);
      if (preparednessImage == null) {
        break missingId;
      }

      id = R.id.preparedness_title;
      TextView preparednessTitle = ViewBindings.findChildViewById(rootView, id);
      if (preparednessTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException.
      return new PreparednessItemBinding((CardView) rootView, preparednessImage, preparednessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
