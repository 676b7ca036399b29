/*
 * Binds the map_list2 layout, a ConstraintLayout root, to four typed fields: a LinearLayout, a
 * RecyclerView and two MaterialIconViews. inflate builds the tree and hands it to bind. bind
 * resolves the four children in a fixed order and constructs the binding only when all are
 * present, so the fields are never null. A missing child raises a NullPointerException that names
 * it, and a root of another type fails the final cast.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class MapList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RecyclerView mapList;

  @NonNull
  public final MaterialIconView pinSearchButton;

  @NonNull
  public final MaterialIconView pinZoomButton;

  private MapList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull RecyclerView mapList,
      @NonNull MaterialIconView pinSearchButton, @NonNull MaterialIconView pinZoomButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.mapList = mapList;
    this.pinSearchButton = pinSearchButton;
    this.pinZoomButton = pinZoomButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params. Attaching is left to the next
    // step, so the view is added at most once.
    View root = inflater.inflate(R.layout.map_list2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapList2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      // id tracks the current lookup. If button_container and pin_zoom_button are both absent,
      // button_container is reported, since it is checked first.
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.map_list;
      // Assigned as a RecyclerView, so a view with this id of any other class throws
      // ClassCastException here instead of returning null.
      RecyclerView mapList = ViewBindings.findChildViewById(rootView, id);
      if (mapList == null) {
        break missingId;
      }

      id = R.id.pin_search_button;
      MaterialIconView pinSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (pinSearchButton == null) {
        break missingId;
      }

      id = R.id.pin_zoom_button;
      MaterialIconView pinZoomButton = ViewBindings.findChildViewById(rootView, id);
      if (pinZoomButton == null) {
        break missingId;
      }

      // Reached only when all four children exist. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new MapList2Binding((ConstraintLayout) rootView, buttonContainer, mapList,
          pinSearchButton, pinZoomButton);
    }
    // Converts the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
