/*
 * Binds the offender_watch_cell layout, a CardView with a photo ImageView and name, address and
 * status TextViews, to typed fields. inflate creates the views and hands the root to bind, which
 * checks the four children in alphabetical field order and throws on the first missing one. The
 * holder exists only when all four are found.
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

public final class OffenderWatchCellBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView offenderAddressTv;

  @NonNull
  public final TextView offenderNameTv;

  @NonNull
  public final ImageView offenderPhoto;

  @NonNull
  public final TextView offenderStatusTv;

  private OffenderWatchCellBinding(@NonNull CardView rootView,
      @NonNull TextView offenderAddressTv, @NonNull TextView offenderNameTv,
      @NonNull ImageView offenderPhoto, @NonNull TextView offenderStatusTv) {
    this.rootView = rootView;
    this.offenderAddressTv = offenderAddressTv;
    this.offenderNameTv = offenderNameTv;
    this.offenderPhoto = offenderPhoto;
    this.offenderStatusTv = offenderStatusTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OffenderWatchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffenderWatchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attaching is left to the branch below. attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.offender_watch_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffenderWatchCellBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before testing, so a break leaves the failing id behind. If
    // address and name exist but the photo does not, id is offender_photo and status is never
    // checked.
    int id;
    missingId: {
      id = R.id.offender_address_tv;
      TextView offenderAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (offenderAddressTv == null) {
        break missingId;
      }

      id = R.id.offender_name_tv;
      TextView offenderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (offenderNameTv == null) {
        break missingId;
      }

      id = R.id.offender_photo;
      ImageView offenderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (offenderPhoto == null) {
        break missingId;
      }

      id = R.id.offender_status_tv;
      TextView offenderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (offenderStatusTv == null) {
        break missingId;
      }

      return new OffenderWatchCellBinding((CardView) rootView, offenderAddressTv, offenderNameTv,
          offenderPhoto, offenderStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
