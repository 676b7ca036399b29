/*
 * Binds the tag_along_session_view view tree: a root ConstraintLayout holding three
 * FloatingActionButtons, a MapView, a RecyclerView and three TextViews, each exposed as a final
 * field. Both inflate overloads finish in bind, which resolves the eight children by id in field
 * order and throws a NullPointerException naming the first that is missing. The binding only holds
 * references and makes no calls on the MapView or the RecyclerView, so any lifecycle forwarding
 * the MapView needs must come from the code holding the binding.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvario.core.R;

public final class TagAlongSessionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabCenter;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final FloatingActionButton fabToggle;

  /**
   * Found by id like the other children; nothing here calls its onCreate or other lifecycle
   * methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvDroppedPins;

  @NonNull
  public final TextView tvActiveBar;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvCurrentSessionID;

  private TagAlongSessionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabCenter, @NonNull FloatingActionButton fabShare,
      @NonNull FloatingActionButton fabToggle, @NonNull MapView mapView,
      @NonNull RecyclerView rvDroppedPins, @NonNull TextView tvActiveBar,
      @NonNull TextView tvCollapse, @NonNull TextView tvCurrentSessionID) {
    this.rootView = rootView;
    this.fabCenter = fabCenter;
    this.fabShare = fabShare;
    this.fabToggle = fabToggle;
    this.mapView = mapView;
    this.rvDroppedPins = rvDroppedPins;
    this.tvActiveBar = tvActiveBar;
    this.tvCollapse = tvCollapse;
    this.tvCurrentSessionID = tvCurrentSessionID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagAlongSessionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagAlongSessionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflate returning the layout root; when attachToParent is true the view
    // is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tag_along_session_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagAlongSessionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id assignment precedes its search so that, on a break, id names the failed view; e.g.
    // with fabCenter and fabShare present but fabToggle absent, id is R.id.fabToggle when the
    // block exits.
    missingId: {
      id = R.id.fabCenter;
      FloatingActionButton fabCenter = ViewBindings.findChildViewById(rootView, id);
      if (fabCenter == null) {
        break missingId;
      }

      id = R.id.fabShare;
      FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.fabToggle;
      FloatingActionButton fabToggle = ViewBindings.findChildViewById(rootView, id);
      if (fabToggle == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rvDroppedPins;
      RecyclerView rvDroppedPins = ViewBindings.findChildViewById(rootView, id);
      if (rvDroppedPins == null) {
        break missingId;
      }

      id = R.id.tvActiveBar;
      TextView tvActiveBar = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBar == null) {
        break missingId;
      }

      id = R.id.tvCollapse;
      TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tvCurrentSessionID;
      TextView tvCurrentSessionID = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSessionID == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups succeed and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TagAlongSessionViewBinding((ConstraintLayout) rootView, fabCenter, fabShare,
          fabToggle, mapView, rvDroppedPins, tvActiveBar, tvCollapse, tvCurrentSessionID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
