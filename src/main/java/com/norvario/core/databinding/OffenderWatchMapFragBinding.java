/*
 * Gives typed access to the eight views of the offender_watch_map_frag layout that sit under its
 * RelativeLayout root. The inflate overloads build the tree from the layout resource and pass its
 * root to bind. bind resolves the map view, the search field, the search bar, the button container
 * and its buttons by id, one after another. It either returns a binding that holds every reference
 * or stops at the first absent id and throws a NullPointerException naming it. Fields are final
 * and set once, so a binding stays tied to the view tree it was built from.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.components.SpecialMapView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class OffenderWatchMapFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final MaterialIconView centerMeButton;

  @NonNull
  public final ImageButton centerPinsButton;

  @NonNull
  public final MaterialIconView layersButton;

  @NonNull
  public final SpecialMapView mapView;

  @NonNull
  public final EditText offenderSearch;

  @NonNull
  public final ImageButton offenderWatchOverlayButton;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * Private, so bind is the only source of instances, and bind supplies only views it has already
   * checked against null.
   */
  private OffenderWatchMapFragBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull MaterialIconView centerMeButton,
      @NonNull ImageButton centerPinsButton, @NonNull MaterialIconView layersButton,
      @NonNull SpecialMapView mapView, @NonNull EditText offenderSearch,
      @NonNull ImageButton offenderWatchOverlayButton, @NonNull LinearLayout searchBar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.centerMeButton = centerMeButton;
    this.centerPinsButton = centerPinsButton;
    this.layersButton = layersButton;
    this.mapView = mapView;
    this.offenderSearch = offenderSearch;
    this.offenderWatchOverlayButton = offenderWatchOverlayButton;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffenderWatchMapFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and its XML layout parameters are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffenderWatchMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned view is the layout root rather than the
    // parent; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.offender_watch_map_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffenderWatchMapFragBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in the order written here, and the first failure decides the message: if both
      // layers_button and map_view are missing, only layers_button is named.
      id = R.id.button_container;
      // findChildViewById searches the subtree below the root, not only its direct children, but
      // it never matches the root view itself.
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.center_me_button;
      MaterialIconView centerMeButton = ViewBindings.findChildViewById(rootView, id);
      if (centerMeButton == null) {
        break missingId;
      }

      id = R.id.center_pins_button;
      ImageButton centerPinsButton = ViewBindings.findChildViewById(rootView, id);
      if (centerPinsButton == null) {
        break missingId;
      }

      id = R.id.layers_button;
      MaterialIconView layersButton = ViewBindings.findChildViewById(rootView, id);
      if (layersButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      SpecialMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.offender_search;
      EditText offenderSearch = ViewBindings.findChildViewById(rootView, id);
      if (offenderSearch == null) {
        break missingId;
      }

      id = R.id.offender_watch_overlay_button;
      ImageButton offenderWatchOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (offenderWatchOverlayButton == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after all eight lookups succeed, so a root of another type
      // surfaces as ClassCastException only when no child is missing.
      return new OffenderWatchMapFragBinding((RelativeLayout) rootView, buttonContainer,
          centerMeButton, centerPinsButton, layersButton, mapView, offenderSearch,
          offenderWatchOverlayButton, searchBar);
    }
    // Only a break reaches here, so id is the last id assigned, which is the missing one; the
    // resource name returned has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
