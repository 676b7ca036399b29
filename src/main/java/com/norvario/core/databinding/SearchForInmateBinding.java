/*
 * Binds search_for_inmate, a LinearLayout root that contains a nested LinearLayout and an
 * ImageView. inflate creates the tree, and bind resolves powered_by and then powered_by_logo. bind
 * throws with the name of the first id it does not find.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SearchForInmateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout poweredBy;

  @NonNull
  public final ImageView poweredByLogo;

  private SearchForInmateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout poweredBy,
      @NonNull ImageView poweredByLogo) {
    this.rootView = rootView;
    this.poweredBy = poweredBy;
    this.poweredByLogo = poweredByLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchForInmateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchForInmateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // binding still wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.search_for_inmate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchForInmateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.powered_by;
      LinearLayout poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      // This view is also searched from the root, not from poweredBy, so it only has to appear
      // somewhere below the root.
      id = R.id.powered_by_logo;
      ImageView poweredByLogo = ViewBindings.findChildViewById(rootView, id);
      if (poweredByLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SearchForInmateBinding((LinearLayout) rootView, poweredBy, poweredByLogo);
    }
    // The id left from the failed lookup becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
