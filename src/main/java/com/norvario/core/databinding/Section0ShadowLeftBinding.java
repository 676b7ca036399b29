/*
 * Binds section0_shadow_left, whose root must be a RelativeLayout, using the same field names and
 * lookup order as the section0_shadow binding. bind finds section0_background, then section0_icon,
 * then section0_text below the root and reuses the root as section0Root. It throws
 * NullPointerException naming the first id that is missing. Both inflate overloads end in bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class Section0ShadowLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView section0Background;

  @NonNull
  public final ImageView section0Icon;

  /**
   * The same object as rootView, set from the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout section0Root;

  @NonNull
  public final TextView section0Text;

  private Section0ShadowLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView section0Background, @NonNull ImageView section0Icon,
      @NonNull RelativeLayout section0Root, @NonNull TextView section0Text) {
    this.rootView = rootView;
    this.section0Background = section0Background;
    this.section0Icon = section0Icon;
    this.section0Root = section0Root;
    this.section0Text = section0Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Section0ShadowLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Section0ShadowLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root is the return value. It is added to parent only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.section0_shadow_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Section0ShadowLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section0_background;
      ImageView section0Background = ViewBindings.findChildViewById(rootView, id);
      if (section0Background == null) {
        break missingId;
      }

      id = R.id.section0_icon;
      ImageView section0Icon = ViewBindings.findChildViewById(rootView, id);
      if (section0Icon == null) {
        break missingId;
      }

      // The cast runs only after the first two lookups succeed. A root of another type then throws
      // ClassCastException rather than the missing-view exception.
      RelativeLayout section0Root = (RelativeLayout) rootView;

      id = R.id.section0_text;
      TextView section0Text = ViewBindings.findChildViewById(rootView, id);
      if (section0Text == null) {
        break missingId;
      }

      // section0Root and rootView hold the same view, so both constructor arguments refer to one
      // object.
      return new Section0ShadowLeftBinding((RelativeLayout) rootView, section0Background,
          section0Icon, section0Root, section0Text);
    }
    // Reached only through a break, with id holding the failed lookup, which getResourceName
    // converts to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
