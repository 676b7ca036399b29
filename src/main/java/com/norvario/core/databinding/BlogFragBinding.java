/*
 * Binds the blog_frag layout, whose root is a SwipeRefreshLayout, to typed fields for its recycler
 * views, spinners, placeholders, progress bar and an embedded search bar. inflate builds the tree
 * and hands it to bind, which resolves the children in a fixed order, stops at the first one it
 * cannot find and throws with that view's resource name. The search bar is held as its own
 * SearchBinding rather than a raw view, so its inner views are reached through that nested
 * binding. The root is exposed twice: through getRoot and through blogSwipeLayout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.norvario.core.R;

public final class BlogFragBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ShimmerRecyclerView blogLoading;

  @NonNull
  public final RecyclerView blogRecycler;

  @NonNull
  public final SwipeRefreshLayout blogSwipeLayout;

  @NonNull
  public final RelativeLayout containerBg;

  @NonNull
  public final TextView emptySearchPlaceholder;

  @NonNull
  public final FrameLayout fabBlog;

  @NonNull
  public final LinearLayout linearSpinner;

  @NonNull
  public final TextView noEntries;

  @NonNull
  public final ProgressBar paginationLoading;

  /**
   * Nested binding for the included search layout, built from the view found under R.id.searchBar.
   */
  @NonNull
  public final SearchBinding searchBar;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final Spinner spinnerSorting;

  private BlogFragBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ShimmerRecyclerView blogLoading, @NonNull RecyclerView blogRecycler,
      @NonNull SwipeRefreshLayout blogSwipeLayout, @NonNull RelativeLayout containerBg,
      @NonNull TextView emptySearchPlaceholder, @NonNull FrameLayout fabBlog,
      @NonNull LinearLayout linearSpinner, @NonNull TextView noEntries,
      @NonNull ProgressBar paginationLoading, @NonNull SearchBinding searchBar,
      @NonNull Spinner spinnerLanguage, @NonNull Spinner spinnerSorting) {
    this.rootView = rootView;
    this.blogLoading = blogLoading;
    this.blogRecycler = blogRecycler;
    this.blogSwipeLayout = blogSwipeLayout;
    this.containerBg = containerBg;
    this.emptySearchPlaceholder = emptySearchPlaceholder;
    this.fabBlog = fabBlog;
    this.linearSpinner = linearSpinner;
    this.noEntries = noEntries;
    this.paginationLoading = paginationLoading;
    this.searchBar = searchBar;
    this.spinnerLanguage = spinnerLanguage;
    this.spinnerSorting = spinnerSorting;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params only; the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.blog_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogFragBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so when any lookup returns null, the break leaves id
    // pointing at that view and the code after the block reports it.
    missingId: {
      id = R.id.blog_loading;
      ShimmerRecyclerView blogLoading = ViewBindings.findChildViewById(rootView, id);
      if (blogLoading == null) {
        break missingId;
      }

      id = R.id.blog_recycler;
      RecyclerView blogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (blogRecycler == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it is cast rather than searched for and needs no
      // null check; a root of another type throws ClassCastException here.
      SwipeRefreshLayout blogSwipeLayout = (SwipeRefreshLayout) rootView;

      id = R.id.container_bg;
      RelativeLayout containerBg = ViewBindings.findChildViewById(rootView, id);
      if (containerBg == null) {
        break missingId;
      }

      id = R.id.empty_search_placeholder;
      TextView emptySearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.fab_blog;
      FrameLayout fabBlog = ViewBindings.findChildViewById(rootView, id);
      if (fabBlog == null) {
        break missingId;
      }

      id = R.id.linear_spinner;
      LinearLayout linearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (linearSpinner == null) {
        break missingId;
      }

      id = R.id.no_entries;
      TextView noEntries = ViewBindings.findChildViewById(rootView, id);
      if (noEntries == null) {
        break missingId;
      }

      id = R.id.pagination_loading;
      ProgressBar paginationLoading = ViewBindings.findChildViewById(rootView, id);
      if (paginationLoading == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Fetched as a plain View and checked for null before SearchBinding.bind wraps it, so a
      // missing search bar is reported with this id rather than from inside the nested bind.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any exception thrown by the nested bind propagates out
      // of this method unchanged.
      SearchBinding binding_searchBar = SearchBinding.bind(searchBar);

      id = R.id.spinner_language;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.spinner_sorting;
      Spinner spinnerSorting = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSorting == null) {
        break missingId;
      }

      // rootView is cast again here and is the same instance already held in blogSwipeLayout.
      return new BlogFragBinding((SwipeRefreshLayout) rootView, blogLoading, blogRecycler,
          blogSwipeLayout, containerBg, emptySearchPlaceholder, fabBlog, linearSpinner, noEntries,
          paginationLoading, binding_searchBar, spinnerLanguage, spinnerSorting);
    }
    // This code runs only after a break; for example, if spinner_sorting is absent, every earlier
    // lookup succeeded and the message names spinner_sorting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
