/*
 * Wraps an inflated info_add_custom_checklist layout, whose root is a LinearLayout, with its title
 * and description text fields. inflate creates the layout and forwards the root to bind, which
 * resolves both fields by ID and either returns a fully populated holder or throws.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class InfoAddCustomChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks this field up before the title, so if both fields are absent the exception names
   * this one.
   */
  @NonNull
  public final EditText addCustomDescription;

  @NonNull
  public final EditText addCustomTitle;

  private InfoAddCustomChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addCustomDescription, @NonNull EditText addCustomTitle) {
    this.rootView = rootView;
    this.addCustomDescription = addCustomDescription;
    this.addCustomTitle = addCustomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoAddCustomChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoAddCustomChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root layout params from that parent and
    // keeps the return value the root itself; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.info_add_custom_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoAddCustomChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_custom_description;
      EditText addCustomDescription = ViewBindings.findChildViewById(rootView, id);
      if (addCustomDescription == null) {
        break missingId;
      }

      id = R.id.add_custom_title;
      EditText addCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCustomTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is handed a view whose root is not a
      // LinearLayout.
      return new InfoAddCustomChecklistBinding((LinearLayout) rootView, addCustomDescription,
          addCustomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
