/*
 * Wraps the news_blog_main layout so callers reach its recycler and swipe-refresh views through
 * typed fields. Both inflate overloads end in bind, which looks up each required child in turn,
 * casts the root to LinearLayout, and either builds the holder or throws naming the first missing
 * id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NewsBlogMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView differentBlogRecyclerSmall;

  @NonNull
  public final SwipeRefreshLayout differentBlogSwipeLayout;

  private NewsBlogMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView differentBlogRecyclerSmall,
      @NonNull SwipeRefreshLayout differentBlogSwipeLayout) {
    this.rootView = rootView;
    this.differentBlogRecyclerSmall = differentBlogRecyclerSmall;
    this.differentBlogSwipeLayout = differentBlogSwipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBlogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBlogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it.
    // Attaching happens below, and attachToParent true needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.news_blog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBlogMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a failed lookup reports that id. With the recycler present
    // and the swipe layout absent, the message names different_blog_swipe_layout.
    int id;
    missingId: {
      id = R.id.different_blog_recycler_small;
      RecyclerView differentBlogRecyclerSmall = ViewBindings.findChildViewById(rootView, id);
      if (differentBlogRecyclerSmall == null) {
        break missingId;
      }

      id = R.id.different_blog_swipe_layout;
      SwipeRefreshLayout differentBlogSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (differentBlogSwipeLayout == null) {
        break missingId;
      }

      return new NewsBlogMainBinding((LinearLayout) rootView, differentBlogRecyclerSmall,
          differentBlogSwipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
