/*
 * Wraps the vendor scanner manual entry layout and exposes its eleven child views as typed final
 * fields beside a ConstraintLayout root. Both inflate overloads build the layout and hand it to
 * bind. bind can also be called on an existing view. It looks up each child ID in a fixed order
 * and builds the holder only when all of them are found; otherwise it throws, naming the first
 * missing ID.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class VendorScannerManualEntryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText addressEditText;

  public final AppCompatTextView addressText;

  public final EditText emailEditText;

  public final AppCompatTextView emailText;

  public final EditText nameEditText;

  public final AppCompatTextView nameText;

  public final EditText phoneEditText;

  public final AppCompatTextView phoneText;

  public final EditText titleEditText;

  public final AppCompatTextView titleText;

  public final Barrier vendorBarrier;

  private VendorScannerManualEntryBinding(ConstraintLayout rootView, EditText addressEditText,
      AppCompatTextView addressText, EditText emailEditText, AppCompatTextView emailText,
      EditText nameEditText, AppCompatTextView nameText, EditText phoneEditText,
      AppCompatTextView phoneText, EditText titleEditText, AppCompatTextView titleText,
      Barrier vendorBarrier) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.addressText = addressText;
    this.emailEditText = emailEditText;
    this.emailText = emailText;
    this.nameEditText = nameEditText;
    this.nameText = nameText;
    this.phoneEditText = phoneEditText;
    this.phoneText = phoneText;
    this.titleEditText = titleEditText;
    this.titleText = titleText;
    this.vendorBarrier = vendorBarrier;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VendorScannerManualEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VendorScannerManualEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is hard-coded off, so the parent only supplies layout parameters. Attaching
    // separately below keeps bind working on the layout's own root, because inflate returns the
    // parent instead when it attaches.
    View root = inflater.inflate(R.layout.vendor_scanner_manual_entry, parent, false);
    // If the flag is true and the parent is null, this throws NullPointerException at addView. The
    // one-argument overload passes a null parent with false, so its root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VendorScannerManualEntryBinding bind(View rootView) {
    // Records the ID being tried at each step. After a break out of the labelled block, the code
    // below can then name the view that was absent.
    int id;
    // The first missing view breaks out at once, so later IDs are never looked up; the return
    // inside runs only when all eleven lookups succeed.
    missingId: {
      id = R.id.address_edit_text;
      EditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.address_text;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_text;
      AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.title_edit_text;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vendor_barrier;
      Barrier vendorBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vendorBarrier == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here
      // even when every child was found.
      return new VendorScannerManualEntryBinding((ConstraintLayout) rootView, addressEditText,
          addressText, emailEditText, emailText, nameEditText, nameText, phoneEditText, phoneText,
          titleEditText, titleText, vendorBarrier);
    }
    // Example: if address_edit_text is found but address_text is not, id still holds
    // R.id.address_text. getResourceName returns its package:type/entry name ending in
    // id/address_text, and the thrown message appends that name to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
