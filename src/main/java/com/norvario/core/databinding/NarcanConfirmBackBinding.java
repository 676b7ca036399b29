/*
 * Binds the narcan_confirm_back layout, whose root must be a LinearLayout, to final fields for a
 * description, a buttons layout, and back and cancel buttons. inflate builds the tree and passes
 * its root to bind. bind looks up the four children by id and constructs the binding, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NarcanConfirmBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button narcanPopupBack;

  /**
   * Unlike the root-aliasing fields in the other bindings, this is a child found by id, so it can
   * be missing.
   */
  @NonNull
  public final LinearLayout narcanPopupButtons;

  @NonNull
  public final Button narcanPopupCancel;

  @NonNull
  public final TextView narcanPopupDescription;

  private NarcanConfirmBackBinding(@NonNull LinearLayout rootView,
      @NonNull Button narcanPopupBack, @NonNull LinearLayout narcanPopupButtons,
      @NonNull Button narcanPopupCancel, @NonNull TextView narcanPopupDescription) {
    this.rootView = rootView;
    this.narcanPopupBack = narcanPopupBack;
    this.narcanPopupButtons = narcanPopupButtons;
    this.narcanPopupCancel = narcanPopupCancel;
    this.narcanPopupDescription = narcanPopupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcanConfirmBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned standalone, without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcanConfirmBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back for bind to
    // search; attaching follows as a separate step.
    View root = inflater.inflate(R.layout.narcan_confirm_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcanConfirmBackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Searched in the order back, buttons, cancel, description; the first null decides which id
      // the error reports.
      id = R.id.narcan_popup_back;
      Button narcanPopupBack = ViewBindings.findChildViewById(rootView, id);
      if (narcanPopupBack == null) {
        break missingId;
      }

      id = R.id.narcan_popup_buttons;
      LinearLayout narcanPopupButtons = ViewBindings.findChildViewById(rootView, id);
      if (narcanPopupButtons == null) {
        break missingId;
      }

      id = R.id.narcan_popup_cancel;
      Button narcanPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (narcanPopupCancel == null) {
        break missingId;
      }

      id = R.id.narcan_popup_description;
      TextView narcanPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (narcanPopupDescription == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead.
      return new NarcanConfirmBackBinding((LinearLayout) rootView, narcanPopupBack,
          narcanPopupButtons, narcanPopupCancel, narcanPopupDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
