/*
 * Holds typed references to the children of the inmate_frag layout, whose root is a
 * RelativeLayout. The two inflate methods inflate the layout detached, attach it if asked, and
 * finish in bind. bind looks up each required child in a fixed order and throws for the first one
 * that is missing. One child, search_only, is an included layout: bind finds its root view and
 * wraps it in a SearchForInmateBinding, so callers reach its contents through the searchOnly field
 * rather than through a plain view.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class InmateFragBinding implements ViewBinding {
  /**
   * The same object as inmatesFrag; both fields point at the layout's top-level RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inmateSearch;

  @NonNull
  public final RelativeLayout inmatesFrag;

  @NonNull
  public final FrameLayout inmatesFrame;

  @NonNull
  public final RecyclerView inmatesList;

  @NonNull
  public final ShimmerRecyclerView inmatesPreview;

  @NonNull
  public final Button manageNotifications;

  @NonNull
  public final TextView noEntries;

  @NonNull
  public final ProgressBar paginationLoading;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final ImageView searchDateRange;

  @NonNull
  public final MaterialIconView searchIconInmates;

  /**
   * A nested binding rather than a view, built in bind from the root of the included search_only
   * layout.
   */
  @NonNull
  public final SearchForInmateBinding searchOnly;

  @NonNull
  public final Spinner spinnerSorting;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private InmateFragBinding(@NonNull RelativeLayout rootView, @NonNull EditText inmateSearch,
      @NonNull RelativeLayout inmatesFrag, @NonNull FrameLayout inmatesFrame,
      @NonNull RecyclerView inmatesList, @NonNull ShimmerRecyclerView inmatesPreview,
      @NonNull Button manageNotifications, @NonNull TextView noEntries,
      @NonNull ProgressBar paginationLoading, @NonNull ConstraintLayout searchBar,
      @NonNull ImageView searchDateRange, @NonNull MaterialIconView searchIconInmates,
      @NonNull SearchForInmateBinding searchOnly, @NonNull Spinner spinnerSorting) {
    this.rootView = rootView;
    this.inmateSearch = inmateSearch;
    this.inmatesFrag = inmatesFrag;
    this.inmatesFrame = inmatesFrame;
    this.inmatesList = inmatesList;
    this.inmatesPreview = inmatesPreview;
    this.manageNotifications = manageNotifications;
    this.noEntries = noEntries;
    this.paginationLoading = paginationLoading;
    this.searchBar = searchBar;
    this.searchDateRange = searchDateRange;
    this.searchIconInmates = searchIconInmates;
    this.searchOnly = searchOnly;
    this.spinnerSorting = spinnerSorting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no container supplies layout params and nothing
   * is attached.
   */
  @NonNull
  public static InmateFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached, with parent used only for layout params; when attachToParent is
   * true, parent must be non-null because addView is then called on it.
   */
  @NonNull
  public static InmateFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inmate_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null leaves the labeled block. Example: if
   * inmate_search is missing, control leaves right after the first lookup with id still set to
   * R.id.inmate_search, no later lookup runs, and the message names inmate_search.
   */
  @NonNull
  public static InmateFragBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.inmate_search;
      EditText inmateSearch = ViewBindings.findChildViewById(rootView, id);
      if (inmateSearch == null) {
        break missingId;
      }

      // The child lookup never matches the root itself, so inmatesFrag is taken by casting; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout inmatesFrag = (RelativeLayout) rootView;

      id = R.id.inmates_frame;
      FrameLayout inmatesFrame = ViewBindings.findChildViewById(rootView, id);
      if (inmatesFrame == null) {
        break missingId;
      }

      id = R.id.inmates_list;
      RecyclerView inmatesList = ViewBindings.findChildViewById(rootView, id);
      if (inmatesList == null) {
        break missingId;
      }

      id = R.id.inmates_preview;
      ShimmerRecyclerView inmatesPreview = ViewBindings.findChildViewById(rootView, id);
      if (inmatesPreview == null) {
        break missingId;
      }

      id = R.id.manage_notifications;
      Button manageNotifications = ViewBindings.findChildViewById(rootView, id);
      if (manageNotifications == null) {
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
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_date_range;
      ImageView searchDateRange = ViewBindings.findChildViewById(rootView, id);
      if (searchDateRange == null) {
        break missingId;
      }

      id = R.id.search_icon_inmates;
      MaterialIconView searchIconInmates = ViewBindings.findChildViewById(rootView, id);
      if (searchIconInmates == null) {
        break missingId;
      }

      id = R.id.search_only;
      // Fetched as a plain View and null-checked before wrapping, so a missing include is reported
      // under search_only.
      View searchOnly = ViewBindings.findChildViewById(rootView, id);
      if (searchOnly == null) {
        break missingId;
      }
      // The nested binding is built before spinner_sorting is checked, so it is created even in
      // the case where bind then throws for the spinner.
      SearchForInmateBinding binding_searchOnly = SearchForInmateBinding.bind(searchOnly);

      id = R.id.spinner_sorting;
      Spinner spinnerSorting = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSorting == null) {
        break missingId;
      }

      // The root is cast again for rootView, making it the same view as inmatesFrag.
      return new InmateFragBinding((RelativeLayout) rootView, inmateSearch, inmatesFrag,
          inmatesFrame, inmatesList, inmatesPreview, manageNotifications, noEntries,
          paginationLoading, searchBar, searchDateRange, searchIconInmates, binding_searchOnly,
          spinnerSorting);
    }
    // Reached only after a break; getResourceName converts the id recorded for the failed lookup
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
