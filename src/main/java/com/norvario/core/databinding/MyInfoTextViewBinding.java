/*
 * Wraps the my_info_text_view layout, whose root is a single TextView. The binding has no child
 * fields and exposes only that root through getRoot.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvario.core.R;

public final class MyInfoTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MyInfoTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the TextView is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_info_text_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoTextViewBinding bind(@NonNull View rootView) {
    // Casting null to TextView would succeed, so without this check bind would build a binding
    // with a null root. With no child lookups, nothing else rejects it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    return new MyInfoTextViewBinding((TextView) rootView);
  }
}
