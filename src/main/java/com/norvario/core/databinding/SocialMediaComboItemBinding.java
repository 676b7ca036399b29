/*
 * Inflates or wraps the social_media_combo_item layout and keeps typed references to its
 * LinearLayout root and its single ImageView child. Both inflate overloads end in bind, which
 * looks the child up by id and builds the immutable holder, or throws when the child is absent.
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

/**
 * Viewbinding generated java file for social_media_combo_item.xml.
 */
public final class SocialMediaComboItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose LinearLayout return type narrows the plain View that
   * ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  private SocialMediaComboItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaComboItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMediaComboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated view rather than parent, which bind
    // needs for its cast. Parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.social_media_combo_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaComboItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root of the passed view must be a LinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new SocialMediaComboItemBinding((LinearLayout) rootView, imageView);
    }
    // id still holds the lookup that failed, so the message ends in its full resource name, of the
    // form package:id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
