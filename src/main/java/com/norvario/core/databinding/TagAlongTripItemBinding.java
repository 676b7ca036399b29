/*
 * Binds the tag_along_trip_item view tree: a CardView root holding a ConstraintLayout, an
 * ImageView and three TextViews. bind looks them up in the order clTripItem, ivViewSession,
 * tvDate, tvSessionID, tvTime, stopping at the first missing one and throwing a
 * NullPointerException that carries its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class TagAlongTripItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clTripItem;

  @NonNull
  public final ImageView ivViewSession;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSessionID;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that every instance passes through bind's presence checks.
   */
  private TagAlongTripItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clTripItem, @NonNull ImageView ivViewSession, @NonNull TextView tvDate, @NonNull TextView tvSessionID,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clTripItem = clTripItem;
    this.ivViewSession = ivViewSession;
    this.tvDate = tvDate;
    this.tvSessionID = tvSessionID;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAlongTripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagAlongTripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment is done by hand below so the returned
    // root is the card, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tag_along_trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagAlongTripItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, so an id placed only on the card itself would
      // not be found here.
      id = R.id.clTripItem;
      ConstraintLayout clTripItem = ViewBindings.findChildViewById(rootView, id);
      if (clTripItem == null) {
        break missingId;
      }

      id = R.id.ivViewSession;
      ImageView ivViewSession = ViewBindings.findChildViewById(rootView, id);
      if (ivViewSession == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSessionID;
      TextView tvSessionID = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionID == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root last means a non-CardView root fails with ClassCastException only after
      // all five children are found.
      return new TagAlongTripItemBinding((CardView) rootView, clTripItem, ivViewSession, tvDate, tvSessionID, tvTime);
    }
    // For example, when only tvTime is absent, the four earlier lookups succeed and the message
    // ends with the resource name for R.id.tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
