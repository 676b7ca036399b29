/*
 * Binds the map_frag2 layout, a RelativeLayout root, to thirteen typed fields for its children:
 * layouts, icon views, buttons, images, a SeekBar and a SpecialMapView. inflate builds the view
 * tree from the layout and hands it to bind. bind can also be called directly on a tree that was
 * inflated elsewhere. bind looks the children up one after another in a fixed order and constructs
 * the binding only once all thirteen are found, so every public field is non-null for the life of
 * the instance. A missing child, or a root of another type, ends in an exception rather than a
 * partly filled binding.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.SpecialMapView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class MapFrag2Binding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as RelativeLayout, so callers get the concrete root
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonbar;

  @NonNull
  public final MaterialIconView droppin;

  @NonNull
  public final MaterialIconView layerbutton;

  @NonNull
  public final MaterialIconView legendbutton;

  @NonNull
  public final ImageView manualDropIndicator;

  @NonNull
  public final Button manualDropPinButton;

  @NonNull
  public final Button manualDropPinCancel;

  @NonNull
  public final LinearLayout manualPinDropContainer;

  /**
   * Typed as the project's SpecialMapView. bind assigns the found view to that class, so a view of
   * another class with this id fails there instead of later.
   */
  @NonNull
  public final SpecialMapView mapViewSmall;

  @NonNull
  public final MaterialIconView nearMe;

  @NonNull
  public final MaterialIconView searchbutton;

  @NonNull
  public final ImageView weatherRadarGif;

  @NonNull
  public final SeekBar weatherTransparencyBar;

  private MapFrag2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonbar,
      @NonNull MaterialIconView droppin, @NonNull MaterialIconView layerbutton,
      @NonNull MaterialIconView legendbutton, @NonNull ImageView manualDropIndicator,
      @NonNull Button manualDropPinButton, @NonNull Button manualDropPinCancel,
      @NonNull LinearLayout manualPinDropContainer, @NonNull SpecialMapView mapViewSmall,
      @NonNull MaterialIconView nearMe, @NonNull MaterialIconView searchbutton,
      @NonNull ImageView weatherRadarGif, @NonNull SeekBar weatherTransparencyBar) {
    this.rootView = rootView;
    this.buttonbar = buttonbar;
    this.droppin = droppin;
    this.layerbutton = layerbutton;
    this.legendbutton = legendbutton;
    this.manualDropIndicator = manualDropIndicator;
    this.manualDropPinButton = manualDropPinButton;
    this.manualDropPinCancel = manualDropPinCancel;
    this.manualPinDropContainer = manualPinDropContainer;
    this.mapViewSmall = mapViewSmall;
    this.nearMe = nearMe;
    this.searchbutton = searchbutton;
    this.weatherRadarGif = weatherRadarGif;
    this.weatherTransparencyBar = weatherTransparencyBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFrag2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFrag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root. Attaching stays
    // false here and is done by the next step, so the view is never added twice.
    View root = inflater.inflate(R.layout.map_frag2, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this call, so
      // the two arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFrag2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is updated before every lookup, so a break carries out the id of the first view that
      // was not found. Lookups run in this order, and with both buttonbar and near_me absent only
      // buttonbar is reported.
      id = R.id.buttonbar;
      // The found view is converted to the type of the local variable. A view with the right id
      // but the wrong class therefore throws ClassCastException here rather than yielding null.
      LinearLayout buttonbar = ViewBindings.findChildViewById(rootView, id);
      if (buttonbar == null) {
        break missingId;
      }

      id = R.id.droppin;
      MaterialIconView droppin = ViewBindings.findChildViewById(rootView, id);
      if (droppin == null) {
        break missingId;
      }

      id = R.id.layerbutton;
      MaterialIconView layerbutton = ViewBindings.findChildViewById(rootView, id);
      if (layerbutton == null) {
        break missingId;
      }

      id = R.id.legendbutton;
      MaterialIconView legendbutton = ViewBindings.findChildViewById(rootView, id);
      if (legendbutton == null) {
        break missingId;
      }

      id = R.id.manual_drop_indicator;
      ImageView manualDropIndicator = ViewBindings.findChildViewById(rootView, id);
      if (manualDropIndicator == null) {
        break missingId;
      }

      id = R.id.manual_drop_pin_button;
      Button manualDropPinButton = ViewBindings.findChildViewById(rootView, id);
      if (manualDropPinButton == null) {
        break missingId;
      }

      id = R.id.manual_drop_pin_cancel;
      Button manualDropPinCancel = ViewBindings.findChildViewById(rootView, id);
      if (manualDropPinCancel == null) {
        break missingId;
      }

      id = R.id.manual_pin_drop_container;
      LinearLayout manualPinDropContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualPinDropContainer == null) {
        break missingId;
      }

      id = R.id.map_view_small;
      SpecialMapView mapViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (mapViewSmall == null) {
        break missingId;
      }

      id = R.id.near_me;
      MaterialIconView nearMe = ViewBindings.findChildViewById(rootView, id);
      if (nearMe == null) {
        break missingId;
      }

      id = R.id.searchbutton;
      MaterialIconView searchbutton = ViewBindings.findChildViewById(rootView, id);
      if (searchbutton == null) {
        break missingId;
      }

      id = R.id.weather_radar_gif;
      ImageView weatherRadarGif = ViewBindings.findChildViewById(rootView, id);
      if (weatherRadarGif == null) {
        break missingId;
      }

      id = R.id.weather_transparency_bar;
      SeekBar weatherTransparencyBar = ViewBindings.findChildViewById(rootView, id);
      if (weatherTransparencyBar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new MapFrag2Binding((RelativeLayout) rootView, buttonbar, droppin, layerbutton,
          legendbutton, manualDropIndicator, manualDropPinButton, manualDropPinCancel,
          manualPinDropContainer, mapViewSmall, nearMe, searchbutton, weatherRadarGif,
          weatherTransparencyBar);
    }
    // Converts the last attempted id into its resource name, so the message names the view and not
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException that carries the absent view's resource name, so a
    // caller that wants to recover has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
