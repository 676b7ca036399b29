/*
 * Binds the tag_along_pin_item view tree, whose root is a CardView, to six child views: one
 * ConstraintLayout and five TextViews. bind searches for them in a fixed order and builds the
 * binding only when every one is present; otherwise it throws a NullPointerException with the
 * resource name of the first id not found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class TagAlongPinItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clPinItem;

  @NonNull
  public final TextView tvPinBattery;

  @NonNull
  public final TextView tvPinDate;

  @NonNull
  public final TextView tvPinLatitude;

  @NonNull
  public final TextView tvPinLongitude;

  @NonNull
  public final TextView tvPinNum;

  /**
   * Private: instances come only from bind, which has already confirmed that every child argument
   * was found.
   */
  private TagAlongPinItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clPinItem,
          @NonNull TextView tvPinBattery, @NonNull TextView tvPinDate,
          @NonNull TextView tvPinLatitude, @NonNull TextView tvPinLongitude,
          @NonNull TextView tvPinNum) {
    this.rootView = rootView;
    this.clPinItem = clPinItem;
    this.tvPinBattery = tvPinBattery;
    this.tvPinDate = tvPinDate;
    this.tvPinLatitude = tvPinLatitude;
    this.tvPinLongitude = tvPinLongitude;
    this.tvPinNum = tvPinNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAlongPinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagAlongPinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the root take layout params from parent while the
    // call still returns the card itself; the manual addView runs only when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tag_along_pin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagAlongPinItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go clPinItem, tvPinBattery, tvPinDate, tvPinLatitude, tvPinLongitude, tvPinNum; if
    // for example tvPinDate and tvPinNum are both missing, the block stops at tvPinDate and the
    // later absence goes unreported.
    missingId: {
      id = R.id.clPinItem;
      ConstraintLayout clPinItem = ViewBindings.findChildViewById(rootView, id);
      if (clPinItem == null) {
        break missingId;
      }

      id = R.id.tvPinBattery;
      TextView tvPinBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvPinBattery == null) {
        break missingId;
      }

      id = R.id.tvPinDate;
      TextView tvPinDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPinDate == null) {
        break missingId;
      }

      id = R.id.tvPinLatitude;
      TextView tvPinLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvPinLatitude == null) {
        break missingId;
      }

      id = R.id.tvPinLongitude;
      TextView tvPinLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvPinLongitude == null) {
        break missingId;
      }

      id = R.id.tvPinNum;
      TextView tvPinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPinNum == null) {
        break missingId;
      }

      // The CardView cast is the last step, so a root of another type throws ClassCastException
      // only after all six children were found.
      return new TagAlongPinItemBinding((CardView) rootView, clPinItem, tvPinBattery, tvPinDate,
          tvPinLatitude, tvPinLongitude, tvPinNum);
    }
    // getResourceName expands the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
