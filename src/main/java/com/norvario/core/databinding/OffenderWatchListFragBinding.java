/*
 * Gives typed access to the views of the offender_watch_list_frag layout. inflate builds the view
 * tree from that layout resource and hands its root to bind. bind looks up each required child by
 * id and either returns a binding that holds all of them or throws, naming the first id it could
 * not find. The binding only keeps references that the constructor sets once, and callers reach
 * the views through the public final fields and getRoot.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class OffenderWatchListFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noEntries;

  @NonNull
  public final EditText offenderSearch;

  @NonNull
  public final RecyclerView offendersList;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * Private, so bind is the only way to build an instance, and bind passes in only views it has
   * already checked against null.
   */
  private OffenderWatchListFragBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noEntries, @NonNull EditText offenderSearch,
      @NonNull RecyclerView offendersList, @NonNull LinearLayout searchBar) {
    this.rootView = rootView;
    this.noEntries = noEntries;
    this.offenderSearch = offenderSearch;
    this.offendersList = offendersList;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffenderWatchListFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built detached and its layout parameters from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffenderWatchListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root by hand, so the returned
    // view is always the layout's own root; asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.offender_watch_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffenderWatchListFragBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.no_entries;
      ImageView noEntries = ViewBindings.findChildViewById(rootView, id);
      if (noEntries == null) {
        break missingId;
      }

      id = R.id.offender_search;
      EditText offenderSearch = ViewBindings.findChildViewById(rootView, id);
      if (offenderSearch == null) {
        break missingId;
      }

      id = R.id.offenders_list;
      RecyclerView offendersList = ViewBindings.findChildViewById(rootView, id);
      if (offendersList == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new OffenderWatchListFragBinding((RelativeLayout) rootView, noEntries, offenderSearch,
          offendersList, searchBar);
    }
    // Reached only through a break, so id holds the failing lookup; if offender_search is absent,
    // the message ends with a name of the form package:id/offender_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
