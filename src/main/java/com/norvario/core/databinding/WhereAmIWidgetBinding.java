/*
 * Binds the where_am_i_widget layout. Inflate builds it and passes its root to bind, which finds
 * four text views, a card, a map view and a button by ID and stores them with the LinearLayout
 * root. The root is also exposed a second time as whereAmILayout. The MapView is only held, with
 * no lifecycle calls made on it here.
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

public final class WhereAmIWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noPermissions;

  @NonNull
  public final TextView whereAmIAddress;

  @NonNull
  public final CardView whereAmIInfo;

  @NonNull
  public final TextView whereAmILatLong;

  /**
   * Refers to the same object as rootView, because bind takes it from the root without a lookup.
   */
  @NonNull
  public final LinearLayout whereAmILayout;

  @NonNull
  public final MapView whereAmIMap;

  @NonNull
  public final Button whereAmIReload;

  @NonNull
  public final TextView whereAmITitle;

  private WhereAmIWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView noPermissions,
      @NonNull TextView whereAmIAddress, @NonNull CardView whereAmIInfo,
      @NonNull TextView whereAmILatLong, @NonNull LinearLayout whereAmILayout,
      @NonNull MapView whereAmIMap, @NonNull Button whereAmIReload, @NonNull TextView whereAmITitle) {
    this.rootView = rootView;
    this.noPermissions = noPermissions;
    this.whereAmIAddress = whereAmIAddress;
    this.whereAmIInfo = whereAmIInfo;
    this.whereAmILatLong = whereAmILatLong;
    this.whereAmILayout = whereAmILayout;
    this.whereAmIMap = whereAmIMap;
    this.whereAmIReload = whereAmIReload;
    this.whereAmITitle = whereAmITitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhereAmIWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhereAmIWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching sets fitting layout params. The addView below
    // then requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.where_am_i_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhereAmIWidgetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's ID for the error message.
    int id;
    // Lookups run in a fixed order and end at the first absent view, whose break drops to the
    // throw after the block. Only a full set reaches the return.
    missingId: {
      id = R.id.no_permissions;
      TextView noPermissions = ViewBindings.findChildViewById(rootView, id);
      if (noPermissions == null) {
        break missingId;
      }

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

      id = R.id.where_am_i_lat_long;
      TextView whereAmILatLong = ViewBindings.findChildViewById(rootView, id);
      if (whereAmILatLong == null) {
        break missingId;
      }

      // This cast sits between lookups, so its place in the order matters. A root that is not a
      // LinearLayout but holds all four views above throws ClassCastException here, before the map
      // is searched. A missing earlier view throws NullPointerException first.
      LinearLayout whereAmILayout = (LinearLayout) rootView;

      id = R.id.where_am_i_map;
      MapView whereAmIMap = ViewBindings.findChildViewById(rootView, id);
      if (whereAmIMap == null) {
        break missingId;
      }

      id = R.id.where_am_i_reload;
      Button whereAmIReload = ViewBindings.findChildViewById(rootView, id);
      if (whereAmIReload == null) {
        break missingId;
      }

      id = R.id.where_am_i_title;
      TextView whereAmITitle = ViewBindings.findChildViewById(rootView, id);
      if (whereAmITitle == null) {
        break missingId;
      }

      return new WhereAmIWidgetBinding((LinearLayout) rootView, noPermissions, whereAmIAddress,
          whereAmIInfo, whereAmILatLong, whereAmILayout, whereAmIMap, whereAmIReload,
          whereAmITitle);
    }
    // For example, with every view but the reload button present, id holds R.id.where_am_i_reload
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
