/*
 * Maps submenu_hot_buttons_view, a LinearLayout root with two buttons, each made of a CardView
 * background and a TextView label. inflate builds the tree and hands it to bind. bind looks up the
 * four children in a fixed order: button 1 background and text, then button 2 background and text.
 * It returns the holder only when all four exist. The first missing child ends the search and is
 * the only one named in the thrown exception.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Viewbinding generated java file for submenu_hot_buttons_view.xml.
 */
public final class SubmenuHotButtonsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields with 1 in their names belong to the first button and those with 2 to the second;
   * each button pairs a card with its label.
   */
  @NonNull
  public final CardView submenuHotbutton1Background;

  @NonNull
  public final TextView submenuHotbutton1Text;

  @NonNull
  public final CardView submenuHotbutton2Background;

  @NonNull
  public final TextView submenuHotbutton2Text;

  private SubmenuHotButtonsViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView submenuHotbutton1Background, @NonNull TextView submenuHotbutton1Text,
      @NonNull CardView submenuHotbutton2Background, @NonNull TextView submenuHotbutton2Text) {
    this.rootView = rootView;
    this.submenuHotbutton1Background = submenuHotbutton1Background;
    this.submenuHotbutton1Text = submenuHotbutton1Text;
    this.submenuHotbutton2Background = submenuHotbutton2Background;
    this.submenuHotbutton2Text = submenuHotbutton2Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmenuHotButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmenuHotButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the inflated root; parent lends layout params only.
    View root = inflater.inflate(R.layout.submenu_hot_buttons_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmenuHotButtonsViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at any break id is the child that was not found.
      id = R.id.submenu_hotbutton1_background;
      CardView submenuHotbutton1Background = ViewBindings.findChildViewById(rootView, id);
      if (submenuHotbutton1Background == null) {
        break missingId;
      }

      id = R.id.submenu_hotbutton1_text;
      TextView submenuHotbutton1Text = ViewBindings.findChildViewById(rootView, id);
      if (submenuHotbutton1Text == null) {
        break missingId;
      }

      id = R.id.submenu_hotbutton2_background;
      CardView submenuHotbutton2Background = ViewBindings.findChildViewById(rootView, id);
      if (submenuHotbutton2Background == null) {
        break missingId;
      }

      id = R.id.submenu_hotbutton2_text;
      TextView submenuHotbutton2Text = ViewBindings.findChildViewById(rootView, id);
      if (submenuHotbutton2Text == null) {
        break missingId;
      }

      // All four children exist here; the root must still be a LinearLayout for this cast.
      return new SubmenuHotButtonsViewBinding((LinearLayout) rootView,
          submenuHotbutton1Background, submenuHotbutton1Text, submenuHotbutton2Background,
          submenuHotbutton2Text);
    }
    // Example: if both button 1 views exist but submenu_hotbutton2_background does not, id holds
    // that id and it is reported, while submenu_hotbutton2_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
