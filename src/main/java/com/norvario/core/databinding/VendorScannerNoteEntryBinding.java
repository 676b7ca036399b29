/*
 * Wraps the note entry layout, whose LinearLayout root holds an EditText and an AppCompatTextView
 * exposed as final fields. The inflate overloads inflate it and call bind, which requires both
 * children and throws, naming whichever is absent first.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class VendorScannerNoteEntryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText noteEditText;

  public final AppCompatTextView noteText;

  private VendorScannerNoteEntryBinding(LinearLayout rootView, EditText noteEditText,
      AppCompatTextView noteText) {
    this.rootView = rootView;
    this.noteEditText = noteEditText;
    this.noteText = noteText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VendorScannerNoteEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VendorScannerNoteEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching is done explicitly
    // afterwards so that the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.vendor_scanner_note_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VendorScannerNoteEntryBinding bind(View rootView) {
    int id;
    // note_edit_text is tried before note_text, so when both are absent the message names
    // note_edit_text.
    missingId: {
      id = R.id.note_edit_text;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.note_text;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new VendorScannerNoteEntryBinding((LinearLayout) rootView, noteEditText, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
