/*
 * Gives typed access to the three required views of the info_location_setup_view layout: a
 * description input, a type label and a type spinner. inflate builds the tree and defers to bind,
 * which checks the ids in order and throws a NullPointerException naming the first one absent, so
 * every field of a built binding is non-null.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class InfoLocationSetupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText locationDescriptionInput;

  @NonNull
  public final AppCompatTextView locationType;

  @NonNull
  public final Spinner locationTypeSpinner;

  private InfoLocationSetupViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText locationDescriptionInput, @NonNull AppCompatTextView locationType,
      @NonNull Spinner locationTypeSpinner) {
    this.rootView = rootView;
    this.locationDescriptionInput = locationDescriptionInput;
    this.locationType = locationType;
    this.locationTypeSpinner = locationTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLocationSetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container LayoutParams for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoLocationSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_location_setup_view, parent, false);
    // Attachment is done here rather than by the inflater, so bind receives the same root either
    // way; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoLocationSetupViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // If location_description_input is missing, location_type and the spinner are never looked up,
    // so only that first id appears in the message.
    missingId: {
      id = R.id.location_description_input;
      EditText locationDescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (locationDescriptionInput == null) {
        break missingId;
      }

      id = R.id.location_type;
      AppCompatTextView locationType = ViewBindings.findChildViewById(rootView, id);
      if (locationType == null) {
        break missingId;
      }

      id = R.id.location_type_spinner;
      Spinner locationTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationTypeSpinner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown
      // after all three lookups succeeded.
      return new InfoLocationSetupViewBinding((LinearLayout) rootView, locationDescriptionInput,
          locationType, locationTypeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
