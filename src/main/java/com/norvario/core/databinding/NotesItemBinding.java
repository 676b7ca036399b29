/*
 * Binds the notes_item layout, a LinearLayout root with two EditText children for a note's title
 * and description, to typed fields. bind checks the description first, then the title, and throws
 * naming whichever required id is absent first.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NotesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText notesDesc;

  /**
   * Same object as rootView, held under a second public name.
   */
  @NonNull
  public final LinearLayout notesRoot;

  @NonNull
  public final EditText notesTitle;

  private NotesItemBinding(@NonNull LinearLayout rootView, @NonNull EditText notesDesc,
      @NonNull LinearLayout notesRoot, @NonNull EditText notesTitle) {
    this.rootView = rootView;
    this.notesDesc = notesDesc;
    this.notesRoot = notesRoot;
    this.notesTitle = notesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses the parent for layout params. When
    // attachToParent is true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.notes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesItemBinding bind(@NonNull View rootView) {
    // If both EditTexts are missing, id still holds notes_desc when the block breaks, so only that
    // first id appears in the message.
    int id;
    missingId: {
      id = R.id.notes_desc;
      EditText notesDesc = ViewBindings.findChildViewById(rootView, id);
      if (notesDesc == null) {
        break missingId;
      }

      LinearLayout notesRoot = (LinearLayout) rootView;

      id = R.id.notes_title;
      EditText notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      return new NotesItemBinding((LinearLayout) rootView, notesDesc, notesRoot, notesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
