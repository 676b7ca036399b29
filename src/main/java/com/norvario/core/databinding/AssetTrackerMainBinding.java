/*
 * Binds the asset_tracker_main layout, whose ConstraintLayout root holds a FloatingActionButton,
 * an EditText, a RecyclerView, two TextViews and a LinearLayout. inflate creates the tree and
 * calls bind. bind searches each id in turn and throws on the first one it cannot find, so a
 * returned binding has every field set.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvario.core.R;

public final class AssetTrackerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Material FloatingActionButton class, so the layout must use that class or a subclass under
   * asset_fab for the cast in bind to succeed.
   */
  @NonNull
  public final FloatingActionButton assetFab;

  @NonNull
  public final EditText assetSearch;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView assetTrackerMainRv;

  @NonNull
  public final TextView emptySearchPlaceholder;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final TextView tvEmptyAssets;

  /**
   * Private; bind is the only caller and passes non-null children found under their ids.
   */
  private AssetTrackerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton assetFab, @NonNull EditText assetSearch,
      @NonNull RecyclerView assetTrackerMainRv, @NonNull TextView emptySearchPlaceholder,
      @NonNull LinearLayout searchBarLayout, @NonNull TextView tvEmptyAssets) {
    this.rootView = rootView;
    this.assetFab = assetFab;
    this.assetSearch = assetSearch;
    this.assetTrackerMainRv = assetTrackerMainRv;
    this.emptySearchPlaceholder = emptySearchPlaceholder;
    this.searchBarLayout = searchBarLayout;
    this.tvEmptyAssets = tvEmptyAssets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetTrackerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AssetTrackerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind then
    // expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.asset_tracker_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetTrackerMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first id tried; if the layout lacks it, the error names asset_fab, even if later ids
      // are missing too.
      id = R.id.asset_fab;
      FloatingActionButton assetFab = ViewBindings.findChildViewById(rootView, id);
      if (assetFab == null) {
        break missingId;
      }

      id = R.id.asset_search;
      EditText assetSearch = ViewBindings.findChildViewById(rootView, id);
      if (assetSearch == null) {
        break missingId;
      }

      id = R.id.asset_tracker_main_rv;
      RecyclerView assetTrackerMainRv = ViewBindings.findChildViewById(rootView, id);
      if (assetTrackerMainRv == null) {
        break missingId;
      }

      id = R.id.empty_search_placeholder;
      TextView emptySearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.search_bar_layout;
      // Looked up as a LinearLayout, so a view of another class under search_bar_layout throws
      // ClassCastException on assignment.
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_assets;
      TextView tvEmptyAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAssets == null) {
        break missingId;
      }

      // Reached only when all six children were found; a root of a class other than
      // ConstraintLayout throws ClassCastException here.
      return new AssetTrackerMainBinding((ConstraintLayout) rootView, assetFab, assetSearch,
          assetTrackerMainRv, emptySearchPlaceholder, searchBarLayout, tvEmptyAssets);
    }
    // id still holds the failed lookup, so the message ends with that view's resource name, for
    // example id/tv_empty_assets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
