/*
 * Binds the asset_tracker_item layout, whose CardView root holds five TextViews and an ImageView
 * inside a second CardView. inflate creates the tree and hands it to bind. bind resolves each
 * child id in order and fails on the first absent one. After that the object only holds final
 * references.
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

public final class AssetTrackerItemBinding implements ViewBinding {
  /**
   * A CardView, unlike the other roots in this package. imageRounded is a separate CardView found
   * inside it by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView assetDescription;

  @NonNull
  public final TextView assetRoom;

  @NonNull
  public final TextView assetSerialNumber;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final TextView assetValue;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final CardView imageRounded;

  /**
   * Only bind calls this, after confirming that all seven children are non-null.
   */
  private AssetTrackerItemBinding(@NonNull CardView rootView, @NonNull TextView assetDescription,
      @NonNull TextView assetRoom, @NonNull TextView assetSerialNumber,
      @NonNull TextView assetTitle, @NonNull TextView assetValue, @NonNull ImageView firstImage,
      @NonNull CardView imageRounded) {
    this.rootView = rootView;
    this.assetDescription = assetDescription;
    this.assetRoom = assetRoom;
    this.assetSerialNumber = assetSerialNumber;
    this.assetTitle = assetTitle;
    this.assetValue = assetValue;
    this.firstImage = firstImage;
    this.imageRounded = imageRounded;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetTrackerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static AssetTrackerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens through the explicit addView
    // when requested.
    View root = inflater.inflate(R.layout.asset_tracker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetTrackerItemBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried, so the error after the block names exactly the view whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.assetDescription;
      TextView assetDescription = ViewBindings.findChildViewById(rootView, id);
      if (assetDescription == null) {
        break missingId;
      }

      id = R.id.assetRoom;
      TextView assetRoom = ViewBindings.findChildViewById(rootView, id);
      if (assetRoom == null) {
        break missingId;
      }

      id = R.id.assetSerialNumber;
      TextView assetSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (assetSerialNumber == null) {
        break missingId;
      }

      id = R.id.assetTitle;
      TextView assetTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.assetValue;
      TextView assetValue = ViewBindings.findChildViewById(rootView, id);
      if (assetValue == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.image_rounded;
      // The found view is cast to CardView on assignment, so a view of a different class under
      // image_rounded throws ClassCastException rather than reaching the throw below.
      CardView imageRounded = ViewBindings.findChildViewById(rootView, id);
      if (imageRounded == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all seven searches. A root of another class
      // that contains every id fails at this point with ClassCastException.
      return new AssetTrackerItemBinding((CardView) rootView, assetDescription, assetRoom,
          assetSerialNumber, assetTitle, assetValue, firstImage, imageRounded);
    }
    // Builds a message such as one ending in id/assetRoom and throws it as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
