/*
 * Wraps the vendor_scanner_item layout, a LinearLayout root holding a card with an image card, an
 * image and six text views. bind searches for all nine children in a fixed order, and then casts
 * the root. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * delegate to bind. A failed lookup throws, naming the first absent id, so no partly filled
 * binding is ever returned.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class VendorScannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here vendor_item is a child found by lookup, not the root. The root is the LinearLayout kept
   * in rootView.
   */
  @NonNull
  public final CardView vendorItem;

  @NonNull
  public final AppCompatTextView vendorItemAddress;

  @NonNull
  public final AppCompatTextView vendorItemEmail;

  @NonNull
  public final ImageView vendorItemImage;

  /**
   * A separate CardView from vendorItem, looked up by its own id.
   */
  @NonNull
  public final CardView vendorItemImageCard;

  @NonNull
  public final AppCompatTextView vendorItemName;

  @NonNull
  public final AppCompatTextView vendorItemNote;

  @NonNull
  public final AppCompatTextView vendorItemPhone;

  @NonNull
  public final AppCompatTextView vendorItemTitle;

  private VendorScannerItemBinding(@NonNull LinearLayout rootView, @NonNull CardView vendorItem,
      @NonNull AppCompatTextView vendorItemAddress, @NonNull AppCompatTextView vendorItemEmail,
      @NonNull ImageView vendorItemImage, @NonNull CardView vendorItemImageCard,
      @NonNull AppCompatTextView vendorItemName, @NonNull AppCompatTextView vendorItemNote,
      @NonNull AppCompatTextView vendorItemPhone, @NonNull AppCompatTextView vendorItemTitle) {
    this.rootView = rootView;
    this.vendorItem = vendorItem;
    this.vendorItemAddress = vendorItemAddress;
    this.vendorItemEmail = vendorItemEmail;
    this.vendorItemImage = vendorItemImage;
    this.vendorItemImageCard = vendorItemImageCard;
    this.vendorItemName = vendorItemName;
    this.vendorItemNote = vendorItemNote;
    this.vendorItemPhone = vendorItemPhone;
    this.vendorItemTitle = vendorItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorScannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendorScannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the view is attached by addView
    // afterwards, when attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.vendor_scanner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorScannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before it searches, so a break leaves id at the earliest missing view in
      // this order. For example, if vendor_item_email and vendor_item_phone are both missing,
      // vendor_item_email is reported.
      id = R.id.vendor_item;
      CardView vendorItem = ViewBindings.findChildViewById(rootView, id);
      if (vendorItem == null) {
        break missingId;
      }

      id = R.id.vendor_item_address;
      AppCompatTextView vendorItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemAddress == null) {
        break missingId;
      }

      id = R.id.vendor_item_email;
      AppCompatTextView vendorItemEmail = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemEmail == null) {
        break missingId;
      }

      id = R.id.vendor_item_image;
      // The found view is cast to ImageView on assignment; a child of an unrelated class under
      // this id throws ClassCastException instead of taking the missing-view path.
      ImageView vendorItemImage = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemImage == null) {
        break missingId;
      }

      id = R.id.vendor_item_image_card;
      CardView vendorItemImageCard = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemImageCard == null) {
        break missingId;
      }

      id = R.id.vendor_item_name;
      AppCompatTextView vendorItemName = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemName == null) {
        break missingId;
      }

      id = R.id.vendor_item_note;
      AppCompatTextView vendorItemNote = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemNote == null) {
        break missingId;
      }

      id = R.id.vendor_item_phone;
      AppCompatTextView vendorItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemPhone == null) {
        break missingId;
      }

      id = R.id.vendor_item_title;
      AppCompatTextView vendorItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (vendorItemTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all nine children are found, so a missing child
      // is reported before a wrong root type would be.
      return new VendorScannerItemBinding((LinearLayout) rootView, vendorItem, vendorItemAddress,
          vendorItemEmail, vendorItemImage, vendorItemImageCard, vendorItemName, vendorItemNote,
          vendorItemPhone, vendorItemTitle);
    }
    // Reached only through a break. The resource name of the failing id forms the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
