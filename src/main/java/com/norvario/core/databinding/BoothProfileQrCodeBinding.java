/*
 * Binds the booth profile QR code layout to typed fields: a CardView root with a dismiss
 * MaterialIconView, a header TextView and an ImageView. inflate builds the view from
 * R.layout.booth_profile_qr_code and passes it to bind. bind checks the three children in order
 * and throws NullPointerException naming the first missing one. boothProfileQrCodeContainer is the
 * root view itself, not a child.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class BoothProfileQrCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView boothProfileQrCodeContainer;

  @NonNull
  public final MaterialIconView boothProfileQrCodeDismiss;

  @NonNull
  public final TextView boothProfileQrCodeHeader;

  @NonNull
  public final ImageView boothProfileQrCodeImage;

  private BoothProfileQrCodeBinding(@NonNull CardView rootView,
      @NonNull CardView boothProfileQrCodeContainer,
      @NonNull MaterialIconView boothProfileQrCodeDismiss,
      @NonNull TextView boothProfileQrCodeHeader, @NonNull ImageView boothProfileQrCodeImage) {
    this.rootView = rootView;
    this.boothProfileQrCodeContainer = boothProfileQrCodeContainer;
    this.boothProfileQrCodeDismiss = boothProfileQrCodeDismiss;
    this.boothProfileQrCodeHeader = boothProfileQrCodeHeader;
    this.boothProfileQrCodeImage = boothProfileQrCodeImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoothProfileQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoothProfileQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false only shapes the layout params. Attaching happens in the check
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.booth_profile_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoothProfileQrCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The cast comes first, before id is assigned. A non-CardView root throws ClassCastException
      // straight away, so the code after the block only runs following a break, by which time id
      // has been set.
      CardView boothProfileQrCodeContainer = (CardView) rootView;

      id = R.id.booth_profile_qr_code_dismiss;
      MaterialIconView boothProfileQrCodeDismiss = ViewBindings.findChildViewById(rootView, id);
      if (boothProfileQrCodeDismiss == null) {
        break missingId;
      }

      id = R.id.booth_profile_qr_code_header;
      TextView boothProfileQrCodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (boothProfileQrCodeHeader == null) {
        break missingId;
      }

      id = R.id.booth_profile_qr_code_image;
      ImageView boothProfileQrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (boothProfileQrCodeImage == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as boothProfileQrCodeContainer.
      return new BoothProfileQrCodeBinding((CardView) rootView, boothProfileQrCodeContainer,
          boothProfileQrCodeDismiss, boothProfileQrCodeHeader, boothProfileQrCodeImage);
    }
    // If the header and image exist but the dismiss icon does not, id is
    // R.id.booth_profile_qr_code_dismiss here, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
