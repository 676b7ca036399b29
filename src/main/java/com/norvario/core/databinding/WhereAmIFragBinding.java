/*
 * Binds the where_am_i_frag layout. Inflate builds it and hands its root to bind, which finds
 * three text views, a card, a map view and a button by ID and keeps them with the LinearLayout
 * root. Callers show getRoot and work on the children through the public final fields. The binding
 * only holds the MapView and makes no lifecycle calls on it, so forwarding those is left to the
 * code that uses it.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.norvario.core.R;

public final class WhereAmIFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView whereAmIAddress;

  @NonNull
  public final CardView whereAmIInfo;

  @NonNull
  public final TextView whereAmILat;

  @NonNull
  public final TextView whereAmILon;

  @NonNull
  public final MapView whereAmIMap;

  @NonNull
  public final Button whereAmIShare;

  private WhereAmIFragBinding(@NonNull LinearLayout rootView, @NonNull TextView whereAmIAddress,
      @NonNull CardView whereAmIInfo, @NonNull TextView whereAmILat, @NonNull TextView whereAmILon,
      @NonNull MapView whereAmIMap, @NonNull Button whereAmIShare) {
    this.rootView = rootView;
    this.whereAmIAddress = whereAmIAddress;
    this.whereAmIInfo = whereAmIInfo;
    this.whereAmILat = whereAmILat;
    this.whereAmILon = whereAmILon;
    this.whereAmIMap = whereAmIMap;
    this.whereAmIShare = whereAmIShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhereAmIFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhereAmIFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to set the root's layout params. The manual addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.where_am_i_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhereAmIFragBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's ID for the error message.
    int id;
    // Six lookups run in a fixed order and stop at the first absent view, whose break falls
    // through to the throw after the block. A complete set returns from inside it.
    missingId: {
      id = R.id.where_am_i_address;
      TextView whereAmIAddress = ViewBindings.findChildViewById(rootView, id);
      if (whereAmIAddress == null) {
        break missingId;
      }

      id = R.id.where_am_i_info;
      CardView whereAmIInfo = ViewBindings.findChildViewById(rootView, id);
      if (whereAmIInfo == null) {
        break missingId;
      }

      id = R.id.where_am_i_lat;
      TextView whereAmILat = ViewBindings.findChildViewById(rootView, id);
      if (whereAmILat == null) {
        break missingId;
      }

      id = R.id.where_am_i_lon;
      TextView whereAmILon = ViewBindings.findChildViewById(rootView, id);
      if (whereAmILon == null) {
        break missingId;
      }

      id = R.id.where_am_i_map;
      MapView whereAmIMap = ViewBindings.findChildViewById(rootView, id);
      if (whereAmIMap == null) {
        break missingId;
      }

      id = R.id.where_am_i_share;
      Button whereAmIShare = ViewBindings.findChildViewById(rootView, id);
      if (whereAmIShare == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new WhereAmIFragBinding((LinearLayout) rootView, whereAmIAddress, whereAmIInfo,
          whereAmILat, whereAmILon, whereAmIMap, whereAmIShare);
    }
    // If the card and the texts are found but the map is not, id is R.id.where_am_i_map here. The
    // message then names the map even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
