/*
 * Wraps the vendor_scanner_frag layout, a RelativeLayout root containing an empty-search
 * placeholder, two buttons and an IndexFastScrollRecyclerView. The inflate overloads inflate the
 * layout, optionally attach it, and pass the root to bind. bind resolves the four children in a
 * fixed order and throws naming the first one absent, so every returned binding has all fields
 * non-null.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class VendorScannerFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptySearchPlaceholder;

  @NonNull
  public final Button manuallyAddButton;

  @NonNull
  public final Button scanButton;

  /**
   * Typed as the fast-scroll RecyclerView subclass from the alphabets index library, so the child
   * under vendor_recycler must be that class or a subclass.
   */
  @NonNull
  public final IndexFastScrollRecyclerView vendorRecycler;

  private VendorScannerFragBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptySearchPlaceholder, @NonNull Button manuallyAddButton,
      @NonNull Button scanButton, @NonNull IndexFastScrollRecyclerView vendorRecycler) {
    this.rootView = rootView;
    this.emptySearchPlaceholder = emptySearchPlaceholder;
    this.manuallyAddButton = manuallyAddButton;
    this.scanButton = scanButton;
    this.vendorRecycler = vendorRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorScannerFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendorScannerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params during inflation; the separate addView
    // attaches the view when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.vendor_scanner_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorScannerFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search, so after a break it identifies the earliest missing
      // view. For example, if scan_button and vendor_recycler are both absent, scan_button is the
      // one named.
      id = R.id.empty_search_placeholder;
      TextView emptySearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.manually_add_button;
      Button manuallyAddButton = ViewBindings.findChildViewById(rootView, id);
      if (manuallyAddButton == null) {
        break missingId;
      }

      id = R.id.scan_button;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.vendor_recycler;
      // The assignment casts the found view; a plain RecyclerView under this id would throw
      // ClassCastException rather than break out.
      IndexFastScrollRecyclerView vendorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vendorRecycler == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root is of another type. This is
      // checked only after all four children have been found.
      return new VendorScannerFragBinding((RelativeLayout) rootView, emptySearchPlaceholder,
          manuallyAddButton, scanButton, vendorRecycler);
    }
    // Only reached by a break, and it reports the missing id by resource name instead of as an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
