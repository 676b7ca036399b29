/*
 * Binds the section_view layout, a CardView root containing a RecyclerView and a title text view,
 * to typed fields. Inflate produces the view tree, optionally adds it to a parent, and passes it
 * to bind. Bind checks both children and casts the root. Bind raises a NullPointerException naming
 * the first absent id, or a ClassCastException if the root is not a CardView.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SectionViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView sectionItems;

  @NonNull
  public final AppCompatTextView sectionTitle;

  private SectionViewBinding(@NonNull CardView rootView, @NonNull RecyclerView sectionItems,
      @NonNull AppCompatTextView sectionTitle) {
    this.rootView = rootView;
    this.sectionItems = sectionItems;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the CardView is returned detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the CardView itself. A null parent
    // combined with attachToParent true makes the addView call throw a NullPointerException.
    View root = inflater.inflate(R.layout.section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Section_items is looked up first. With both children absent, the error names
      // section_items, not section_title.
      id = R.id.section_items;
      RecyclerView sectionItems = ViewBindings.findChildViewById(rootView, id);
      if (sectionItems == null) {
        break missingId;
      }

      id = R.id.section_title;
      AppCompatTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast then fails with ClassCastException if
      // the root is not a CardView.
      return new SectionViewBinding((CardView) rootView, sectionItems, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
