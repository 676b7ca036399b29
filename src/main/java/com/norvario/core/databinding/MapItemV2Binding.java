/*
 * Binds the map_item_v2 layout, a CardView root, to four typed fields: an ImageView, two
 * AppCompatTextViews and a LinearLayout. Either inflate overload creates the views and passes them
 * to bind. bind resolves all four children before calling the private constructor, so an instance
 * never holds a null view. A missing child stops bind with a NullPointerException that names that
 * child, and a root other than a CardView fails the final cast.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class MapItemV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView mapListItemAddr;

  @NonNull
  public final LinearLayout mapListItemInfo;

  @NonNull
  public final ImageView mapListItemPin;

  @NonNull
  public final AppCompatTextView mapListItemTitle;

  private MapItemV2Binding(@NonNull CardView rootView, @NonNull AppCompatTextView mapListItemAddr,
      @NonNull LinearLayout mapListItemInfo, @NonNull ImageView mapListItemPin,
      @NonNull AppCompatTextView mapListItemTitle) {
    this.rootView = rootView;
    this.mapListItemAddr = mapListItemAddr;
    this.mapListItemInfo = mapListItemInfo;
    this.mapListItemPin = mapListItemPin;
    this.mapListItemTitle = mapListItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens in the next step, and
    // only when asked.
    View root = inflater.inflate(R.layout.map_item_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because otherwise this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so the break below leaves the id of the
      // missing view for the error message.
      id = R.id.map_list_item_addr;
      AppCompatTextView mapListItemAddr = ViewBindings.findChildViewById(rootView, id);
      if (mapListItemAddr == null) {
        break missingId;
      }

      id = R.id.map_list_item_info;
      LinearLayout mapListItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapListItemInfo == null) {
        break missingId;
      }

      id = R.id.map_list_item_pin;
      ImageView mapListItemPin = ViewBindings.findChildViewById(rootView, id);
      if (mapListItemPin == null) {
        break missingId;
      }

      id = R.id.map_list_item_title;
      AppCompatTextView mapListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapListItemTitle == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout's root is of another type.
      return new MapItemV2Binding((CardView) rootView, mapListItemAddr, mapListItemInfo,
          mapListItemPin, mapListItemTitle);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
