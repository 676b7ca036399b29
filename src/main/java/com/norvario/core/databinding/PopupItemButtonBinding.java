/*
 * Binds the popup_item_button layout, whose root is a single Button that is also exposed as
 * itemButton. No child lookups take place, so bind cannot report a missing id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvario.core.R;

public final class PopupItemButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button itemButton;

  private PopupItemButtonBinding(@NonNull Button rootView, @NonNull Button itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemButtonBinding bind(@NonNull View rootView) {
    // The check is needed because without it the casts below would accept null and return a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemButton and the root are the same object; a root that is not a Button throws
    // ClassCastException.
    Button itemButton = (Button) rootView;

    return new PopupItemButtonBinding((Button) rootView, itemButton);
  }
}
