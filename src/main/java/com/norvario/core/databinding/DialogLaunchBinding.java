/*
 * Binds the dialog_launch view tree, a ScrollView holding a container, a title, a description and
 * an accept button, into one object with a typed field for each. Either inflate overload builds
 * the tree and hands its root to bind. bind looks up each child by ID and builds the object only
 * when all four are found; otherwise it throws, naming the first ID that was not found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogLaunchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is non-null once the object exists, because bind calls the constructor only
   * after each lookup has returned a view.
   */
  @NonNull
  public final Button launchPopupAccept;

  @NonNull
  public final LinearLayout launchPopupContainer;

  @NonNull
  public final TextView launchPopupDescription;

  @NonNull
  public final TextView launchPopupTitle;

  private DialogLaunchBinding(@NonNull ScrollView rootView, @NonNull Button launchPopupAccept,
      @NonNull LinearLayout launchPopupContainer, @NonNull TextView launchPopupDescription,
      @NonNull TextView launchPopupTitle) {
    this.rootView = rootView;
    this.launchPopupAccept = launchPopupAccept;
    this.launchPopupContainer = launchPopupContainer;
    this.launchPopupDescription = launchPopupDescription;
    this.launchPopupTitle = launchPopupTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout parameters
    // against, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout parameters from
    // parent without being added yet; the explicit addView then attaches it. A true attachToParent
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLaunchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control falls through to
    // the throw with id still holding the ID that failed.
    missingId: {
      id = R.id.launch_popup_accept;
      Button launchPopupAccept = ViewBindings.findChildViewById(rootView, id);
      if (launchPopupAccept == null) {
        break missingId;
      }

      id = R.id.launch_popup_container;
      LinearLayout launchPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchPopupContainer == null) {
        break missingId;
      }

      id = R.id.launch_popup_description;
      TextView launchPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (launchPopupDescription == null) {
        break missingId;
      }

      id = R.id.launch_popup_title;
      TextView launchPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (launchPopupTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a ScrollView raises
      // ClassCastException here, not the missing-view exception.
      return new DialogLaunchBinding((ScrollView) rootView, launchPopupAccept, launchPopupContainer,
          launchPopupDescription, launchPopupTitle);
    }
    // Example: if the accept button is found but launch_popup_container is not, id holds
    // R.id.launch_popup_container and the message ends with its name in
    // package:id/launch_popup_container form; only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
