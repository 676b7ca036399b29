/*
 * Binds search_view, whose root is a CardView, exposing a RelativeLayout, an EditText, an icon
 * view and the root itself as searchRoot. bind looks up search_button, search_edit_text and
 * search_icon in order, and throws on the first one missing. It then takes searchRoot from the
 * root directly. inflate creates the tree and forwards it to bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout searchButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final MaterialIconView searchIcon;

  /**
   * Same object as rootView, so changing it changes the root returned by getRoot.
   */
  @NonNull
  public final CardView searchRoot;

  private SearchViewBinding(@NonNull CardView rootView, @NonNull RelativeLayout searchButton,
      @NonNull EditText searchEditText, @NonNull MaterialIconView searchIcon,
      @NonNull CardView searchRoot) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchRoot = searchRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the new root. It is added to parent only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is recorded before its lookup, so after a break id names the view that was not
      // found.
      id = R.id.search_button;
      RelativeLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      MaterialIconView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Taken after all three lookups succeed. A root that is not a CardView fails here with
      // ClassCastException, not with the missing-view exception.
      CardView searchRoot = (CardView) rootView;

      return new SearchViewBinding((CardView) rootView, searchButton, searchEditText, searchIcon,
          searchRoot);
    }
    // Reached only through a break. getResourceName renders the id as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
