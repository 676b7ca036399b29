/*
 * Binds the checklist_frag layout: a ScrollView root with one RecyclerView. inflate inflates the
 * tree without attaching, attaches it when asked and calls bind. bind finds the list by ID and
 * throws a NullPointerException naming that ID if it is absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ChecklistFragBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView checklistRecyclerview;

  private ChecklistFragBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView checklistRecyclerview) {
    this.rootView = rootView;
    this.checklistRecyclerview = checklistRecyclerview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned root equal to the layout's
    // own root view.
    View root = inflater.inflate(R.layout.checklist_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistFragBinding bind(@NonNull View rootView) {
    int id;
    // With only one child, any break here always reports checklist_recyclerview.
    missingId: {
      id = R.id.checklist_recyclerview;
      RecyclerView checklistRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (checklistRecyclerview == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after the list has
      // been found.
      return new ChecklistFragBinding((ScrollView) rootView, checklistRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
