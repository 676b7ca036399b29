/*
 * Wraps the new_checklist_frag layout, giving typed access to a RecyclerView, an add button and an
 * empty-search placeholder text. The inflate overloads inflate the layout and pass its root to
 * bind. bind requires all three children and otherwise throws a NullPointerException naming the
 * first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NewChecklistFragBinding implements ViewBinding {
  /**
   * The root RelativeLayout, reachable only through getRoot(); no public field holds it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView checklistRecycler;

  @NonNull
  public final Button customAddButton;

  @NonNull
  public final TextView emptySearchPlaceholder;

  private NewChecklistFragBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView checklistRecycler, @NonNull Button customAddButton,
      @NonNull TextView emptySearchPlaceholder) {
    this.rootView = rootView;
    this.checklistRecycler = checklistRecycler;
    this.customAddButton = customAddButton;
    this.emptySearchPlaceholder = emptySearchPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewChecklistFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewChecklistFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind needs. Attaching to
    // the parent is done by hand only when attachToParent is true, and then the parent must not be
    // null.
    View root = inflater.inflate(R.layout.new_checklist_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewChecklistFragBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id first and breaks on null, so the first absent view, in the order
      // recycler, add button, placeholder, is the one reported.
      id = R.id.checklist_recycler;
      RecyclerView checklistRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checklistRecycler == null) {
        break missingId;
      }

      id = R.id.custom_add_button;
      Button customAddButton = ViewBindings.findChildViewById(rootView, id);
      if (customAddButton == null) {
        break missingId;
      }

      id = R.id.empty_search_placeholder;
      TextView emptySearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchPlaceholder == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new NewChecklistFragBinding((RelativeLayout) rootView, checklistRecycler,
          customAddButton, emptySearchPlaceholder);
    }
    // Example: with the recycler and button present but no empty_search_placeholder, id is
    // R.id.empty_search_placeholder and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
