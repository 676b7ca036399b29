/*
 * Binds a search_item layout, a ConstraintLayout root holding an ImageView and a TextView, to
 * typed final fields. bind resolves onc_vid_list_icon and then search_result_title, and throws
 * NullPointerException naming the first one missing. The inflate overloads create the tree first
 * and pass it to bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView oncVidListIcon;

  @NonNull
  public final TextView searchResultTitle;

  private SearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView oncVidListIcon,
      @NonNull TextView searchResultTitle) {
    this.rootView = rootView;
    this.oncVidListIcon = oncVidListIcon;
    this.searchResultTitle = searchResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params be built for it, while attach false keeps the inflated
    // root as the return value. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id available to the error
    // path below.
    missingId: {
      id = R.id.onc_vid_list_icon;
      ImageView oncVidListIcon = ViewBindings.findChildViewById(rootView, id);
      if (oncVidListIcon == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, which is
      // separate from the missing-view case.
      return new SearchItemBinding((ConstraintLayout) rootView, oncVidListIcon, searchResultTitle);
    }
    // getResourceName gives a form such as package:id/search_result_title, which the exception
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
