/*
 * Binds the booth profile prompt layout to typed fields: a CardView root with header and body
 * TextViews, a dismiss MaterialIconView and two Buttons. Both inflate overloads delegate to bind.
 * bind looks up five children by ID and stops with a NullPointerException naming the first one
 * that is absent. boothProfilePromptContainer is the root itself, so getRoot() and that field
 * refer to one view.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class BoothProfilePromptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView boothProfilePromptBody;

  @NonNull
  public final CardView boothProfilePromptContainer;

  @NonNull
  public final MaterialIconView boothProfilePromptDismiss;

  @NonNull
  public final Button boothProfilePromptEdit;

  @NonNull
  public final TextView boothProfilePromptHeader;

  @NonNull
  public final Button boothProfilePromptShowQr;

  private BoothProfilePromptBinding(@NonNull CardView rootView,
      @NonNull TextView boothProfilePromptBody, @NonNull CardView boothProfilePromptContainer,
      @NonNull MaterialIconView boothProfilePromptDismiss, @NonNull Button boothProfilePromptEdit,
      @NonNull TextView boothProfilePromptHeader, @NonNull Button boothProfilePromptShowQr) {
    this.rootView = rootView;
    this.boothProfilePromptBody = boothProfilePromptBody;
    this.boothProfilePromptContainer = boothProfilePromptContainer;
    this.boothProfilePromptDismiss = boothProfilePromptDismiss;
    this.boothProfilePromptEdit = boothProfilePromptEdit;
    this.boothProfilePromptHeader = boothProfilePromptHeader;
    this.boothProfilePromptShowQr = boothProfilePromptShowQr;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoothProfilePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoothProfilePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here. The flag below decides whether to add the
    // root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.booth_profile_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoothProfilePromptBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // The body is checked before the root cast. A layout missing the body therefore reports
    // NullPointerException, even when its root is not a CardView.
    missingId: {
      id = R.id.booth_profile_prompt_body;
      TextView boothProfilePromptBody = ViewBindings.findChildViewById(rootView, id);
      if (boothProfilePromptBody == null) {
        break missingId;
      }

      // Once the body is found, this cast throws ClassCastException for a root of any other type,
      // before the dismiss icon and buttons are checked.
      CardView boothProfilePromptContainer = (CardView) rootView;

      id = R.id.booth_profile_prompt_dismiss;
      MaterialIconView boothProfilePromptDismiss = ViewBindings.findChildViewById(rootView, id);
      if (boothProfilePromptDismiss == null) {
        break missingId;
      }

      id = R.id.booth_profile_prompt_edit;
      Button boothProfilePromptEdit = ViewBindings.findChildViewById(rootView, id);
      if (boothProfilePromptEdit == null) {
        break missingId;
      }

      id = R.id.booth_profile_prompt_header;
      TextView boothProfilePromptHeader = ViewBindings.findChildViewById(rootView, id);
      if (boothProfilePromptHeader == null) {
        break missingId;
      }

      id = R.id.booth_profile_prompt_show_qr;
      Button boothProfilePromptShowQr = ViewBindings.findChildViewById(rootView, id);
      if (boothProfilePromptShowQr == null) {
        break missingId;
      }

      // rootView fills both the private root and boothProfilePromptContainer, so these are one
      // object.
      return new BoothProfilePromptBinding((CardView) rootView, boothProfilePromptBody,
          boothProfilePromptContainer, boothProfilePromptDismiss, boothProfilePromptEdit,
          boothProfilePromptHeader, boothProfilePromptShowQr);
    }
    // Builds the message from the resource name of the ID that failed. For example, it names
    // booth_profile_prompt_show_qr when that is the only absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
