/*
 * Binds a LinearLayout holding a left and a right text column to typed fields. Inflating goes
 * through bind, which finds the left column, then the right, by id among the root's descendants.
 * If either cannot be found, bind throws a NullPointerException naming the first missing id; the
 * root itself is cast to LinearLayout.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SubmenuTextColumnsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView submenuTextLeftColumn;

  @NonNull
  public final AppCompatTextView submenuTextRightColumn;

  private SubmenuTextColumnsViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView submenuTextLeftColumn,
      @NonNull AppCompatTextView submenuTextRightColumn) {
    this.rootView = rootView;
    this.submenuTextLeftColumn = submenuTextLeftColumn;
    this.submenuTextRightColumn = submenuTextRightColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuTextColumnsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuTextColumnsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the root is attached only by the addView
    // below.
    View root = inflater.inflate(R.layout.submenu_text_columns_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuTextColumnsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id that failed; the left column is
    // checked first, so if both are missing only the left one is reported.
    missingId: {
      id = R.id.submenu_text_left_column;
      AppCompatTextView submenuTextLeftColumn = ViewBindings.findChildViewById(rootView, id);
      if (submenuTextLeftColumn == null) {
        break missingId;
      }

      id = R.id.submenu_text_right_column;
      AppCompatTextView submenuTextRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (submenuTextRightColumn == null) {
        break missingId;
      }

      return new SubmenuTextColumnsViewBinding((LinearLayout) rootView, submenuTextLeftColumn,
          submenuTextRightColumn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
