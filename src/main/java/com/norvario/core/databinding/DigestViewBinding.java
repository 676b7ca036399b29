/*
 * Gives typed access to the digest_view layout, whose root is a SwipeRefreshLayout. Inside it are
 * two lists, a search field, a search bar and a no-entries group with its image and text. Either
 * inflate overload ends in bind, which also accepts a root inflated elsewhere. bind finds each
 * child id in turn and throws on the first one absent. The refresh field is not looked up but
 * taken from the root itself, so digestRefresh and getRoot return the same object.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.norvario.core.R;

public final class DigestViewBinding implements ViewBinding {
  /**
   * Private root, the same object later stored in digestRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView digestList;

  @NonNull
  public final ShimmerRecyclerView digestLoading;

  /**
   * Same view as the one getRoot returns, giving two typed handles to one SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout digestRefresh;

  @NonNull
  public final EditText digestSearch;

  @NonNull
  public final RelativeLayout noEntriesDigest;

  @NonNull
  public final ImageView noEntriesImage;

  @NonNull
  public final TextView noEntriesText;

  @NonNull
  public final LinearLayout searchBar;

  private DigestViewBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView digestList,
      @NonNull ShimmerRecyclerView digestLoading, @NonNull SwipeRefreshLayout digestRefresh,
      @NonNull EditText digestSearch, @NonNull RelativeLayout noEntriesDigest,
      @NonNull ImageView noEntriesImage, @NonNull TextView noEntriesText,
      @NonNull LinearLayout searchBar) {
    this.rootView = rootView;
    this.digestList = digestList;
    this.digestLoading = digestLoading;
    this.digestRefresh = digestRefresh;
    this.digestSearch = digestSearch;
    this.noEntriesDigest = noEntriesDigest;
    this.noEntriesImage = noEntriesImage;
    this.noEntriesText = noEntriesText;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is set, addView below attaches the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.digest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigestViewBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.digest_list;
      RecyclerView digestList = ViewBindings.findChildViewById(rootView, id);
      if (digestList == null) {
        break missingId;
      }

      id = R.id.digest_loading;
      ShimmerRecyclerView digestLoading = ViewBindings.findChildViewById(rootView, id);
      if (digestLoading == null) {
        break missingId;
      }

      // The refresh layout is the root view itself
      SwipeRefreshLayout digestRefresh = (SwipeRefreshLayout) rootView;

      // findChildViewById searches inside the root but skips the root itself, which is why the
      // refresh layout just above is taken by cast instead of by id. That cast runs before the
      // remaining lookups and throws ClassCastException if the root is not a SwipeRefreshLayout.
      id = R.id.digest_search;
      EditText digestSearch = ViewBindings.findChildViewById(rootView, id);
      if (digestSearch == null) {
        break missingId;
      }

      id = R.id.no_entries_digest;
      RelativeLayout noEntriesDigest = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesDigest == null) {
        break missingId;
      }

      id = R.id.no_entries_image;
      ImageView noEntriesImage = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesImage == null) {
        break missingId;
      }

      id = R.id.no_entries_text;
      TextView noEntriesText = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesText == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // All seven looked-up views are non-null by now; rootView is cast again for the root field
      // and is the same object as digestRefresh.
      return new DigestViewBinding((SwipeRefreshLayout) rootView, digestList, digestLoading,
          digestRefresh, digestSearch, noEntriesDigest, noEntriesImage, noEntriesText, searchBar);
    }
    // Only reached by a break; the message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
