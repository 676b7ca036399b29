/*
 * Binds the qr_code_scanner_layout layout: a CardView root holding a ScannerView camera, a dismiss
 * icon, an edit text field and a header text. bind looks up those four children in order and
 * throws NullPointerException naming the first absent ID, while the root itself fills both
 * rootView and boothScannerContainer. Both inflate overloads end in bind, so they share that
 * check.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import de.evtevio.scanner.ScannerView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class QrCodeScannerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as ScannerView, so a view of another class under booth_scanner_camera fails the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final ScannerView boothScannerCamera;

  /**
   * Same CardView as rootView, not a child found by ID.
   */
  @NonNull
  public final CardView boothScannerContainer;

  @NonNull
  public final MaterialIconView boothScannerDismiss;

  @NonNull
  public final EditText boothScannerEdit;

  @NonNull
  public final TextView boothScannerHeader;

  private QrCodeScannerLayoutBinding(@NonNull CardView rootView,
      @NonNull ScannerView boothScannerCamera, @NonNull CardView boothScannerContainer,
      @NonNull MaterialIconView boothScannerDismiss, @NonNull EditText boothScannerEdit,
      @NonNull TextView boothScannerHeader) {
    this.rootView = rootView;
    this.boothScannerCamera = boothScannerCamera;
    this.boothScannerContainer = boothScannerContainer;
    this.boothScannerDismiss = boothScannerDismiss;
    this.boothScannerEdit = boothScannerEdit;
    this.boothScannerHeader = boothScannerHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_code_scanner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeScannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The camera is checked first, so when several views are missing the error names
      // booth_scanner_camera before any later one.
      id = R.id.booth_scanner_camera;
      ScannerView boothScannerCamera = ViewBindings.findChildViewById(rootView, id);
      if (boothScannerCamera == null) {
        break missingId;
      }

      // Cast rather than looked up because findChildViewById skips the root; this runs only after
      // the camera lookup succeeded, so a missing camera is reported before a wrong root type.
      CardView boothScannerContainer = (CardView) rootView;

      id = R.id.booth_scanner_dismiss;
      MaterialIconView boothScannerDismiss = ViewBindings.findChildViewById(rootView, id);
      if (boothScannerDismiss == null) {
        break missingId;
      }

      id = R.id.booth_scanner_edit;
      EditText boothScannerEdit = ViewBindings.findChildViewById(rootView, id);
      if (boothScannerEdit == null) {
        break missingId;
      }

      id = R.id.booth_scanner_header;
      TextView boothScannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (boothScannerHeader == null) {
        break missingId;
      }

      return new QrCodeScannerLayoutBinding((CardView) rootView, boothScannerCamera,
          boothScannerContainer, boothScannerDismiss, boothScannerEdit, boothScannerHeader);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
