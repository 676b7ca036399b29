/*
 * Binds the qr_code_scanner_no_code layout, a CardView root with a ScannerView camera, a dismiss
 * icon and a header text, and no text field. bind checks those three children in order and throws
 * NullPointerException naming the first absent ID; the root fills both rootView and
 * qrScannerContainer. Both inflate overloads pass their root to bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import de.evtevio.scanner.ScannerView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class QrCodeScannerNoCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ScannerView qrScannerCamera;

  /**
   * Same CardView as rootView, taken from the cast root rather than looked up.
   */
  @NonNull
  public final CardView qrScannerContainer;

  @NonNull
  public final MaterialIconView qrScannerDismiss;

  @NonNull
  public final TextView qrScannerHeader;

  private QrCodeScannerNoCodeBinding(@NonNull CardView rootView,
      @NonNull ScannerView qrScannerCamera, @NonNull CardView qrScannerContainer,
      @NonNull MaterialIconView qrScannerDismiss, @NonNull TextView qrScannerHeader) {
    this.rootView = rootView;
    this.qrScannerCamera = qrScannerCamera;
    this.qrScannerContainer = qrScannerContainer;
    this.qrScannerDismiss = qrScannerDismiss;
    this.qrScannerHeader = qrScannerHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeScannerNoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the caller must
    // attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeScannerNoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_code_scanner_no_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeScannerNoCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With qr_scanner_camera and qr_scanner_header both missing, id still holds
      // qr_scanner_camera at the break, so that is the ID reported.
      id = R.id.qr_scanner_camera;
      ScannerView qrScannerCamera = ViewBindings.findChildViewById(rootView, id);
      if (qrScannerCamera == null) {
        break missingId;
      }

      // Cast because findChildViewById does not match the root itself; a root that is not a
      // CardView throws ClassCastException here.
      CardView qrScannerContainer = (CardView) rootView;

      id = R.id.qr_scanner_dismiss;
      MaterialIconView qrScannerDismiss = ViewBindings.findChildViewById(rootView, id);
      if (qrScannerDismiss == null) {
        break missingId;
      }

      id = R.id.qr_scanner_header;
      TextView qrScannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (qrScannerHeader == null) {
        break missingId;
      }

      return new QrCodeScannerNoCodeBinding((CardView) rootView, qrScannerCamera,
          qrScannerContainer, qrScannerDismiss, qrScannerHeader);
    }
    // Reached only through a break; the message names the ID in id at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
