/*
 * Binds the pin_protected_feature_frag layout to typed fields: a RelativeLayout root holding a
 * fragment container, a PIN entry field, a LinearLayout and a sign-in button. Both inflate
 * overloads end in bind, which looks up the four children by id in declaration order. The binding
 * is built only when all four exist; the first missing id is reported through a
 * NullPointerException carrying its resource name.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class PinProtectedFeatureFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container for a fragment; this binding only holds the reference and adds no fragment itself.
   */
  @NonNull
  public final FragmentContainerView fraggyContainer;

  @NonNull
  public final EditText pinEntry;

  @NonNull
  public final LinearLayout pinProtectView;

  @NonNull
  public final Button signInBtn;

  private PinProtectedFeatureFragBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fraggyContainer, @NonNull EditText pinEntry,
      @NonNull LinearLayout pinProtectView, @NonNull Button signInBtn) {
    this.rootView = rootView;
    this.fraggyContainer = fraggyContainer;
    this.pinEntry = pinEntry;
    this.pinProtectView = pinProtectView;
    this.signInBtn = signInBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinProtectedFeatureFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinProtectedFeatureFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_protected_feature_frag, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which makes the nullable parent effectively
      // required.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinProtectedFeatureFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // First lookup, so a layout missing several ids reports fraggy_container first.
      id = R.id.fraggy_container;
      FragmentContainerView fraggyContainer = ViewBindings.findChildViewById(rootView, id);
      if (fraggyContainer == null) {
        break missingId;
      }

      id = R.id.pin_entry;
      EditText pinEntry = ViewBindings.findChildViewById(rootView, id);
      if (pinEntry == null) {
        break missingId;
      }

      id = R.id.pin_protect_view;
      LinearLayout pinProtectView = ViewBindings.findChildViewById(rootView, id);
      if (pinProtectView == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException,
      // after all lookups have passed.
      return new PinProtectedFeatureFragBinding((RelativeLayout) rootView, fraggyContainer, pinEntry,
          pinProtectView, signInBtn);
    }
    // The id still holds the value of the lookup that failed, so the message gives that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
