/*
 * Binds search_list, a RelativeLayout root with an empty-state text, a ProgressBar, a nested
 * RelativeLayout, a RecyclerView and a progress text. bind checks all five ids in a fixed order
 * and throws on the first that is absent, so a binding exists only when every view was found. Both
 * inflate overloads end in bind, and bind can also be used on a tree built elsewhere. Fields are
 * final and set only by the private constructor.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SearchListBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptySearchPlaceholder;

  @NonNull
  public final ProgressBar pbSearch;

  /**
   * A child container found by id, distinct from rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout searchDownloading;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView searchProgress;

  private SearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptySearchPlaceholder, @NonNull ProgressBar pbSearch,
      @NonNull RelativeLayout searchDownloading, @NonNull RecyclerView searchList,
      @NonNull TextView searchProgress) {
    this.rootView = rootView;
    this.emptySearchPlaceholder = emptySearchPlaceholder;
    this.pbSearch = pbSearch;
    this.searchDownloading = searchDownloading;
    this.searchList = searchList;
    this.searchProgress = searchProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflated root is returned. It is added to parent afterward only
    // if requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order runs empty_search_placeholder, pb_search, search_downloading, search_list,
    // then search_progress, so when several views are missing the message names the earliest.
    missingId: {
      id = R.id.empty_search_placeholder;
      TextView emptySearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.pb_search;
      ProgressBar pbSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.search_downloading;
      RelativeLayout searchDownloading = ViewBindings.findChildViewById(rootView, id);
      if (searchDownloading == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_progress;
      TextView searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new SearchListBinding((RelativeLayout) rootView, emptySearchPlaceholder, pbSearch,
          searchDownloading, searchList, searchProgress);
    }
    // The id is turned into its resource name, for example package:id/pb_search, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
