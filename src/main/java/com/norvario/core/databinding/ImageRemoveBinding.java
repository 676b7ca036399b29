/*
 * Wraps an inflated image_remove layout, whose root is a RelativeLayout, with its card, its remove
 * text view and its image view. inflate creates the layout and forwards the new root to bind. bind
 * resolves the three children by ID and either returns a holder with all of them or throws, so
 * every public field is set once bind returns.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ImageRemoveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatTextView imageRemove;

  @NonNull
  public final ImageView viewImage;

  private ImageRemoveBinding(@NonNull RelativeLayout rootView, @NonNull CardView imageCard,
      @NonNull AppCompatTextView imageRemove, @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.imageRemove = imageRemove;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params while
    // still returning the root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.image_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRemoveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, then remove, then image. The first null breaks out with id still set to
    // that view's ID, so the exception names exactly one missing view even if several are absent.
    missingId: {
      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_remove;
      AppCompatTextView imageRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageRemove == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      return new ImageRemoveBinding((RelativeLayout) rootView, imageCard, imageRemove, viewImage);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
