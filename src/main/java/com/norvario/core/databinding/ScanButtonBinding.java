/*
 * Binds the scan_button layout, whose root is a CardView, exposing a dismiss icon, a header text
 * and a ScannerView. bind reuses the root itself for boothScannerContainer and searches beneath it
 * for the other three ids. It throws NullPointerException naming the first id it cannot find. The
 * inflate overloads only create the tree and forward it to bind.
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

public final class ScanButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView. bind takes it from the root directly rather than by an
   * id lookup.
   */
  @NonNull
  public final CardView boothScannerContainer;

  @NonNull
  public final MaterialIconView boothScannerDismiss;

  @NonNull
  public final TextView boothScannerHeader;

  @NonNull
  public final ScannerView vendorScannerCamera;

  private ScanButtonBinding(@NonNull CardView rootView, @NonNull CardView boothScannerContainer,
      @NonNull MaterialIconView boothScannerDismiss, @NonNull TextView boothScannerHeader,
      @NonNull ScannerView vendorScannerCamera) {
    this.rootView = rootView;
    this.boothScannerContainer = boothScannerContainer;
    this.boothScannerDismiss = boothScannerDismiss;
    this.boothScannerHeader = boothScannerHeader;
    this.vendorScannerCamera = vendorScannerCamera;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to build layout params. Adding the view is left to the
    // flag below, and when that flag is true parent must be non-null.
    View root = inflater.inflate(R.layout.scan_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast needs no id and no null check. If the root is not a CardView it throws
      // ClassCastException before any lookup runs. Because no break comes before the first id
      // assignment, id is always set when the error path runs.
      CardView boothScannerContainer = (CardView) rootView;

      id = R.id.booth_scanner_dismiss;
      MaterialIconView boothScannerDismiss = ViewBindings.findChildViewById(rootView, id);
      if (boothScannerDismiss == null) {
        break missingId;
      }

      id = R.id.booth_scanner_header;
      TextView boothScannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (boothScannerHeader == null) {
        break missingId;
      }

      // Searched from the root like the other views, so the ScannerView may sit at any depth below
      // it.
      id = R.id.vendor_scanner_camera;
      ScannerView vendorScannerCamera = ViewBindings.findChildViewById(rootView, id);
      if (vendorScannerCamera == null) {
        break missingId;
      }

      return new ScanButtonBinding((CardView) rootView, boothScannerContainer, boothScannerDismiss,
          boothScannerHeader, vendorScannerCamera);
    }
    // The id found at the break is converted to its resource name, for example
    // package:id/booth_scanner_header, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
