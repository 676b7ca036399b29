/*
 * Binds the dialog_drop_pin_latlng layout, rooted at a ScrollView, to two coordinate EditTexts,
 * cancel and drop buttons, and two nested LinearLayouts. inflate produces the tree and hands its
 * root to bind. bind looks up the six children by id one after another and returns a binding only
 * when every one is found; the first missing id is reported in a NullPointerException.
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

public final class DialogDropPinLatlngBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText dropPinLatSelector;

  @NonNull
  public final Button dropPinLatlngCancel;

  @NonNull
  public final Button dropPinLatlngDrop;

  @NonNull
  public final EditText dropPinLongSelector;

  /**
   * Both latlng LinearLayouts are required lookups too; removing either from the layout makes bind
   * throw.
   */
  @NonNull
  public final LinearLayout latlngInputBackground;

  @NonNull
  public final LinearLayout latlngInputContainer;

  private DialogDropPinLatlngBinding(@NonNull ScrollView rootView,
      @NonNull EditText dropPinLatSelector, @NonNull Button dropPinLatlngCancel,
      @NonNull Button dropPinLatlngDrop, @NonNull EditText dropPinLongSelector,
      @NonNull LinearLayout latlngInputBackground, @NonNull LinearLayout latlngInputContainer) {
    this.rootView = rootView;
    this.dropPinLatSelector = dropPinLatSelector;
    this.dropPinLatlngCancel = dropPinLatlngCancel;
    this.dropPinLatlngDrop = dropPinLatlngDrop;
    this.dropPinLongSelector = dropPinLongSelector;
    this.latlngInputBackground = latlngInputBackground;
    this.latlngInputContainer = latlngInputContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDropPinLatlngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDropPinLatlngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; the addView below performs it, so a null parent
    // with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.dialog_drop_pin_latlng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDropPinLatlngBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported: if both drop_pin_lat_selector and
    // drop_pin_long_selector are missing, the lat selector's name is reported, since it is checked
    // first.
    missingId: {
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

      // Reached only when all six lookups returned views; the root cast throws ClassCastException
      // for a non-ScrollView root.
      return new DialogDropPinLatlngBinding((ScrollView) rootView, dropPinLatSelector,
          dropPinLatlngCancel, dropPinLatlngDrop, dropPinLongSelector, latlngInputBackground,
          latlngInputContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the name getResourceName returns for the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
