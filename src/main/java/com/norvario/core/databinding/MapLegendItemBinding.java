/*
 * Binds the map_legend_item layout, a RelativeLayout root with one ImageView and one TextView, to
 * two typed fields. inflate creates the views and passes them to bind. bind finds both children,
 * or throws a NullPointerException naming the first one that is missing, before it builds the
 * instance.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class MapLegendItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView legendPinIcon;

  @NonNull
  public final TextView legendPinName;

  private MapLegendItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView legendPinIcon,
      @NonNull TextView legendPinName) {
    this.rootView = rootView;
    this.legendPinIcon = legendPinIcon;
    this.legendPinName = legendPinName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, so the
    // inflater never adds the view itself.
    View root = inflater.inflate(R.layout.map_legend_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLegendItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the missing view. legend_pin_icon
      // is checked first and is reported even if legend_pin_name is also absent.
      id = R.id.legend_pin_icon;
      ImageView legendPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (legendPinIcon == null) {
        break missingId;
      }

      id = R.id.legend_pin_name;
      TextView legendPinName = ViewBindings.findChildViewById(rootView, id);
      if (legendPinName == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root is of another type.
      return new MapLegendItemBinding((RelativeLayout) rootView, legendPinIcon, legendPinName);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
