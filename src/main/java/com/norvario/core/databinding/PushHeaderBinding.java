/*
 * Binds the push_header layout, a RelativeLayout root holding one push_title text view; both
 * inflate overloads delegate to bind, which requires push_title among the root's descendants and
 * otherwise throws NullPointerException naming that ID.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class PushHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pushTitle;

  /**
   * The same RelativeLayout as rootView, set from the cast root in bind rather than found as a
   * child.
   */
  @NonNull
  public final RelativeLayout root;

  private PushHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView pushTitle,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.pushTitle = pushTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.push_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.push_title;
      TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTitle == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById does not match the root itself; a root of another
      // type throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new PushHeaderBinding((RelativeLayout) rootView, pushTitle, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
