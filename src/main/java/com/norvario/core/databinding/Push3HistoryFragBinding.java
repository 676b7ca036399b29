/*
 * Binds the push3_history_frag layout to typed fields under a ConstraintLayout root, which is also
 * exposed as historyRoot. The fields are a RecyclerView, a SwipeRefreshLayout, two TextViews, a
 * Spinner and a nested search bar binding. The inflate overloads defer to bind, which looks up six
 * children in order and wraps the search bar view in its own binding. bind throws a
 * NullPointerException naming the first id not found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class Push3HistoryFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySearchPlaceholder;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final TextView historyRefresh;

  @NonNull
  public final ConstraintLayout historyRoot;

  @NonNull
  public final SwipeRefreshLayout historySwipe;

  /**
   * Holds a nested binding object built from the search_bar view rather than the view itself.
   */
  @NonNull
  public final SearchBinding searchBar;

  @NonNull
  public final Spinner spinnerLanguage;

  private Push3HistoryFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySearchPlaceholder, @NonNull RecyclerView history,
      @NonNull TextView historyRefresh, @NonNull ConstraintLayout historyRoot,
      @NonNull SwipeRefreshLayout historySwipe, @NonNull SearchBinding searchBar,
      @NonNull Spinner spinnerLanguage) {
    this.rootView = rootView;
    this.emptySearchPlaceholder = emptySearchPlaceholder;
    this.history = history;
    this.historyRefresh = historyRefresh;
    this.historyRoot = historyRoot;
    this.historySwipe = historySwipe;
    this.searchBar = searchBar;
    this.spinnerLanguage = spinnerLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Push3HistoryFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Push3HistoryFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs; the
    // parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.push3_history_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Push3HistoryFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_search_placeholder;
      TextView emptySearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.history;
      RecyclerView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.history_refresh;
      TextView historyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (historyRefresh == null) {
        break missingId;
      }

      // Reused root, not a lookup, so it skips the null check; a root of any other type throws
      // ClassCastException.
      ConstraintLayout historyRoot = (ConstraintLayout) rootView;

      id = R.id.history_swipe;
      SwipeRefreshLayout historySwipe = ViewBindings.findChildViewById(rootView, id);
      if (historySwipe == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Kept as a plain View because it is only checked for presence and then passed on whole.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs before spinner_language is looked up, so any exception thrown by the nested bind
      // surfaces ahead of a missing spinner.
      SearchBinding binding_searchBar = SearchBinding.bind(searchBar);

      id = R.id.spinner_language;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      return new Push3HistoryFragBinding((ConstraintLayout) rootView, emptySearchPlaceholder,
          history, historyRefresh, historyRoot, historySwipe, binding_searchBar, spinnerLanguage);
    }
    // For example, with history present but history_refresh missing, id is R.id.history_refresh
    // here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
