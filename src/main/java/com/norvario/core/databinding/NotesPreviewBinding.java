/*
 * Binds the notes_preview layout, a CardView with three TextViews for a note's title, description
 * and time, to typed fields. Both inflate overloads feed bind, which checks description, time and
 * title in that order and throws on the first absent one.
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

public final class NotesPreviewBinding implements ViewBinding {
  /**
   * Typed as CardView, so bind casts whatever view it receives and fails with ClassCastException
   * if the root is another type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView notesDesc;

  @NonNull
  public final TextView notesTime;

  @NonNull
  public final TextView notesTitle;

  private NotesPreviewBinding(@NonNull CardView rootView, @NonNull TextView notesDesc,
      @NonNull TextView notesTime, @NonNull TextView notesTitle) {
    this.rootView = rootView;
    this.notesDesc = notesDesc;
    this.notesTime = notesTime;
    this.notesTitle = notesTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notes_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notes_desc;
      TextView notesDesc = ViewBindings.findChildViewById(rootView, id);
      if (notesDesc == null) {
        break missingId;
      }

      id = R.id.notes_time;
      TextView notesTime = ViewBindings.findChildViewById(rootView, id);
      if (notesTime == null) {
        break missingId;
      }

      id = R.id.notes_title;
      TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      return new NotesPreviewBinding((CardView) rootView, notesDesc, notesTime, notesTitle);
    }
    // Only reached by a break. getResourceName turns the saved int id into its resource name for
    // the message, such as the notes_time entry when the description was found but the time was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
