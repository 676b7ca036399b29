/*
 * Wraps the vendor_scanner_header layout, whose root is a CardView containing a single name text
 * view. bind takes the root as vendorItem and looks up the name view, throwing if it is missing.
 * The inflate overloads just inflate and delegate to bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class VendorScannerHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, identical to the object returned by getRoot.
   */
  @NonNull
  public final CardView vendorItem;

  @NonNull
  public final AppCompatTextView vendorItemName;

  private VendorScannerHeaderBinding(@NonNull CardView rootView, @NonNull CardView vendorItem,
      @NonNull AppCompatTextView vendorItemName) {
    this.rootView = rootView;
    this.vendorItem = vendorItem;
    this.vendorItemName = vendorItemName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorScannerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendorScannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the card layout params suited to that parent. Attachment
    // is done only by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vendor_scanner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorScannerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root rather than by a lookup, so a root that is not a CardView throws
      // ClassCastException before the child search.
      CardView vendorItem = (CardView) rootView;

      // id is set first so that, if the lookup fails, the break leaves the id of the missing view
      // for the message.
      id = R.id.vendor_item_name;
      AppCompatTextView vendorItemName = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemName == null) {
        break missingId;
      }

      return new VendorScannerHeaderBinding((CardView) rootView, vendorItem, vendorItemName);
    }
    // Converts the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
