/*
 * Wraps the notes_frag layout, whose root is a LinearLayout holding a recycler and a title
 * TextView, as typed fields. The inflate overloads delegate to bind, which fails with the name of
 * the first child id it cannot find.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NotesFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notesRecycler;

  /**
   * Refers to the same object as rootView; it is the layout root, not a separate child.
   */
  @NonNull
  public final LinearLayout notesRoot;

  @NonNull
  public final TextView title;

  private NotesFragBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView notesRecycler,
      @NonNull LinearLayout notesRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.notesRecycler = notesRecycler;
    this.notesRoot = notesRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notes_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notes_recycler;
      RecyclerView notesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notesRecycler == null) {
        break missingId;
      }

      // The root itself serves as notes_root, so it is taken by casting the root. A root of any
      // other type makes this cast throw ClassCastException.
      LinearLayout notesRoot = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotesFragBinding((LinearLayout) rootView, notesRecycler, notesRoot, title);
    }
    // Reached only through a break, with id still set to the lookup that returned null, for
    // example title when the recycler was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
