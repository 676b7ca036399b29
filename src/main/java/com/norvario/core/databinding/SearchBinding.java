/*
 * Binds the search layout, a LinearLayout root, giving typed access to an EditText, an icon view,
 * a label and the root itself under the name searchBar. bind looks up search, then searchIcon,
 * then search_label, and throws on the first id that is missing. inflate only creates the tree and
 * forwards it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText search;

  /**
   * Same object as rootView, not a separate child. Changes made through either field affect the
   * same view.
   */
  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final MaterialIconView searchIcon;

  @NonNull
  public final TextView searchLabel;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull EditText search,
      @NonNull LinearLayout searchBar, @NonNull MaterialIconView searchIcon,
      @NonNull TextView searchLabel) {
    this.rootView = rootView;
    this.search = search;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.searchLabel = searchLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so that the returned view is the new root. It is added to parent
    // only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Assigned between two lookups. The cast checks only the root's type, so it can fail with
      // ClassCastException but never takes the missing-view path.
      LinearLayout searchBar = (LinearLayout) rootView;

      // The lookup uses R.id.searchIcon exactly as written, so the layout's id must carry that
      // same name.
      id = R.id.searchIcon;
      MaterialIconView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_label;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, search, searchBar, searchIcon, searchLabel);
    }
    // Only reached by a break, so id holds the failed lookup, and the message shows its name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
