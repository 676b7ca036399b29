/*
 * Binds the dialog_layout_map_drop_pin view tree, a ScrollView holding sixteen required views,
 * into one object whose fields give callers typed access to each. By name, the views form groups:
 * four pin_placement buttons; a location group with pinDropLocationSelector, its drop and cancel
 * buttons and two layouts; a latlng group with the lat and long selectors, their drop and cancel
 * buttons and two layouts; and an outer container. inflate builds the tree and passes its root to
 * bind. bind looks up each child in field declaration order and builds the binding only when all
 * sixteen exist. One missing view aborts the whole binding with an exception naming it, so a
 * layout edit that drops or renames any of these IDs fails when bind runs, not later when a field
 * is used.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogLayoutMapDropPinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is non-null after construction, because bind reaches the constructor only
   * when all sixteen lookups have returned a view.
   */
  @NonNull
  public final LinearLayout dialogMapDropPinContainer;

  /**
   * The three EditText fields are the only text inputs bound here; nothing in this class reads,
   * parses or checks their contents, which is left to callers.
   */
  @NonNull
  public final EditText dropPinLatSelector;

  /**
   * By name, this cancel and drop pair goes with the lat and long selectors and the latlng
   * layouts; the dropPinLocation pair below goes with pinDropLocationSelector.
   */
  @NonNull
  public final Button dropPinLatlngCancel;

  @NonNull
  public final Button dropPinLatlngDrop;

  @NonNull
  public final Button dropPinLocationCancel;

  @NonNull
  public final Button dropPinLocationDrop;

  @NonNull
  public final EditText dropPinLongSelector;

  /**
   * Each input group binds both a background and a container layout, so a layout that merges the
   * two into one view fails at bind with the missing ID named.
   */
  @NonNull
  public final LinearLayout latlngInputBackground;

  @NonNull
  public final LinearLayout latlngInputContainer;

  @NonNull
  public final LinearLayout locationInputBackground;

  @NonNull
  public final LinearLayout locationInputContainer;

  /**
   * This ID begins pin_drop, while the other inputs begin drop_pin; the field name follows the ID,
   * so searches by prefix will miss it.
   */
  @NonNull
  public final EditText pinDropLocationSelector;

  /**
   * The four pin_placement buttons are declared, and looked up, after all input groups.
   */
  @NonNull
  public final Button pinPlacementCancel;

  @NonNull
  public final Button pinPlacementLatlong;

  @NonNull
  public final Button pinPlacementLocation;

  @NonNull
  public final Button pinPlacementManual;

  /**
   * Parameters are positional and many share a type, so swapping two Buttons or two LinearLayouts
   * here would still compile but wire views to the wrong fields; the argument order in bind must
   * match this list.
   */
  private DialogLayoutMapDropPinBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout dialogMapDropPinContainer, @NonNull EditText dropPinLatSelector,
      @NonNull Button dropPinLatlngCancel, @NonNull Button dropPinLatlngDrop,
      @NonNull Button dropPinLocationCancel, @NonNull Button dropPinLocationDrop,
      @NonNull EditText dropPinLongSelector, @NonNull LinearLayout latlngInputBackground,
      @NonNull LinearLayout latlngInputContainer, @NonNull LinearLayout locationInputBackground,
      @NonNull LinearLayout locationInputContainer, @NonNull EditText pinDropLocationSelector,
      @NonNull Button pinPlacementCancel, @NonNull Button pinPlacementLatlong,
      @NonNull Button pinPlacementLocation, @NonNull Button pinPlacementManual) {
    this.rootView = rootView;
    this.dialogMapDropPinContainer = dialogMapDropPinContainer;
    this.dropPinLatSelector = dropPinLatSelector;
    this.dropPinLatlngCancel = dropPinLatlngCancel;
    this.dropPinLatlngDrop = dropPinLatlngDrop;
    this.dropPinLocationCancel = dropPinLocationCancel;
    this.dropPinLocationDrop = dropPinLocationDrop;
    this.dropPinLongSelector = dropPinLongSelector;
    this.latlngInputBackground = latlngInputBackground;
    this.latlngInputContainer = latlngInputContainer;
    this.locationInputBackground = locationInputBackground;
    this.locationInputContainer = locationInputContainer;
    this.pinDropLocationSelector = pinDropLocationSelector;
    this.pinPlacementCancel = pinPlacementCancel;
    this.pinPlacementLatlong = pinPlacementLatlong;
    this.pinPlacementLocation = pinPlacementLocation;
    this.pinPlacementManual = pinPlacementManual;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMapDropPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMapDropPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so parent only supplies layout parameters here; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_map_drop_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMapDropPinBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Each of the sixteen lookups can break out early. For example, if the first seven succeed and
    // latlng_input_background is absent, the remaining eight lookups are skipped and id holds
    // R.id.latlng_input_background when control reaches the throw.
    missingId: {
      id = R.id.dialog_map_drop_pin_container;
      LinearLayout dialogMapDropPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogMapDropPinContainer == null) {
        break missingId;
      }

      id = R.id.drop_pin_lat_selector;
      EditText dropPinLatSelector = ViewBindings.findChildViewById(rootView, id);
      if (dropPinLatSelector == null) {
        break missingId;
      }

      id = R.id.drop_pin_latlng_cancel;
      Button dropPinLatlngCancel = ViewBindings.findChildViewById(rootView, id);
      if (dropPinLatlngCancel == null) {
        break missingId;
      }

      id = R.id.drop_pin_latlng_drop;
      Button dropPinLatlngDrop = ViewBindings.findChildViewById(rootView, id);
      if (dropPinLatlngDrop == null) {
        break missingId;
      }

      id = R.id.drop_pin_location_cancel;
      Button dropPinLocationCancel = ViewBindings.findChildViewById(rootView, id);
      if (dropPinLocationCancel == null) {
        break missingId;
      }

      id = R.id.drop_pin_location_drop;
      Button dropPinLocationDrop = ViewBindings.findChildViewById(rootView, id);
      if (dropPinLocationDrop == null) {
        break missingId;
      }

      id = R.id.drop_pin_long_selector;
      EditText dropPinLongSelector = ViewBindings.findChildViewById(rootView, id);
      if (dropPinLongSelector == null) {
        break missingId;
      }

      id = R.id.latlng_input_background;
      LinearLayout latlngInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (latlngInputBackground == null) {
        break missingId;
      }

      id = R.id.latlng_input_container;
      LinearLayout latlngInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (latlngInputContainer == null) {
        break missingId;
      }

      id = R.id.location_input_background;
      LinearLayout locationInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (locationInputBackground == null) {
        break missingId;
      }

      id = R.id.location_input_container;
      LinearLayout locationInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationInputContainer == null) {
        break missingId;
      }

      id = R.id.pin_drop_location_selector;
      EditText pinDropLocationSelector = ViewBindings.findChildViewById(rootView, id);
      if (pinDropLocationSelector == null) {
        break missingId;
      }

      id = R.id.pin_placement_cancel;
      Button pinPlacementCancel = ViewBindings.findChildViewById(rootView, id);
      if (pinPlacementCancel == null) {
        break missingId;
      }

      id = R.id.pin_placement_latlong;
      Button pinPlacementLatlong = ViewBindings.findChildViewById(rootView, id);
      if (pinPlacementLatlong == null) {
        break missingId;
      }

      id = R.id.pin_placement_location;
      Button pinPlacementLocation = ViewBindings.findChildViewById(rootView, id);
      if (pinPlacementLocation == null) {
        break missingId;
      }

      id = R.id.pin_placement_manual;
      Button pinPlacementManual = ViewBindings.findChildViewById(rootView, id);
      if (pinPlacementManual == null) {
        break missingId;
      }

      // The cast happens only after all sixteen lookups succeed, so a root that is not a
      // ScrollView yields ClassCastException rather than the missing-view message.
      return new DialogLayoutMapDropPinBinding((ScrollView) rootView, dialogMapDropPinContainer,
          dropPinLatSelector, dropPinLatlngCancel, dropPinLatlngDrop, dropPinLocationCancel,
          dropPinLocationDrop, dropPinLongSelector, latlngInputBackground, latlngInputContainer,
          locationInputBackground, locationInputContainer, pinDropLocationSelector,
          pinPlacementCancel, pinPlacementLatlong, pinPlacementLocation, pinPlacementManual);
    }
    // Only the first absent ID is reported; if several are gone, fixing one exposes the next on
    // the following bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
