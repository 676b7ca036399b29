/*
 * Binds the inmate_cell layout, a CardView root holding five required views: three TextViews, an
 * AppCompatTextView and an ImageView. inflate builds the tree and defers to bind, which checks the
 * five ids in order and either returns a binding with every field non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class InmateCellBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the layout root to that class; getRoot returns it with
   * the same narrow type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView admitDate;

  @NonNull
  public final TextView custodyStatus;

  @NonNull
  public final TextView inmateId;

  /**
   * Declared as AppCompatTextView while the other text fields are plain TextView, so the view
   * under inmate_name must be that class or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView inmateName;

  @NonNull
  public final ImageView inmatePhoto;

  private InmateCellBinding(@NonNull CardView rootView, @NonNull TextView admitDate,
      @NonNull TextView custodyStatus, @NonNull TextView inmateId,
      @NonNull AppCompatTextView inmateName, @NonNull ImageView inmatePhoto) {
    this.rootView = rootView;
    this.admitDate = admitDate;
    this.custodyStatus = custodyStatus;
    this.inmateId = inmateId;
    this.inmateName = inmateName;
    this.inmatePhoto = inmatePhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InmateCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InmateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the card's LayoutParams; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inmate_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InmateCellBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // With admit_date and inmate_photo both absent, only admit_date is reported, since the block
    // is left at the first failed lookup.
    missingId: {
      id = R.id.admit_date;
      TextView admitDate = ViewBindings.findChildViewById(rootView, id);
      if (admitDate == null) {
        break missingId;
      }

      id = R.id.custody_status;
      TextView custodyStatus = ViewBindings.findChildViewById(rootView, id);
      if (custodyStatus == null) {
        break missingId;
      }

      id = R.id.inmate_id;
      TextView inmateId = ViewBindings.findChildViewById(rootView, id);
      if (inmateId == null) {
        break missingId;
      }

      id = R.id.inmate_name;
      AppCompatTextView inmateName = ViewBindings.findChildViewById(rootView, id);
      if (inmateName == null) {
        break missingId;
      }

      id = R.id.inmate_photo;
      ImageView inmatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (inmatePhoto == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; it runs only after all five views were
      // found.
      return new InmateCellBinding((CardView) rootView, admitDate, custodyStatus, inmateId,
          inmateName, inmatePhoto);
    }
    // Only reachable by a break, so id holds the failed lookup, turned here into its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
