/*
 * Binds the barcode_frag layout, a RelativeLayout root holding a ScannerView and a button, to
 * typed fields. inflate creates the view tree and passes it to bind, which resolves the scanner
 * first and then the button. The first missing view stops the lookup, and its resource name is
 * reported in a NullPointerException.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import de.evtevio.scanner.ScannerView;

public final class BarcodeFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScannerView barcodeScanner;

  @NonNull
  public final Button pinBoothButton;

  private BarcodeFragBinding(@NonNull RelativeLayout rootView,
      @NonNull ScannerView barcodeScanner, @NonNull Button pinBoothButton) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.pinBoothButton = pinBoothButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout params; if attachToParent is true and parent is null,
    // parent.addView throws.
    View root = inflater.inflate(R.layout.barcode_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeFragBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.barcode_scanner;
      ScannerView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.pin_booth_button;
      Button pinBoothButton = ViewBindings.findChildViewById(rootView, id);
      if (pinBoothButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BarcodeFragBinding((RelativeLayout) rootView, barcodeScanner, pinBoothButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so when the layout
    // lacks the scanner, the message names barcode_scanner rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
