/*
 * Builds a typed holder for the splash layout: its RelativeLayout root, an image, a progress bar
 * and a text view. inflate creates the view tree and hands the root to bind, which looks up the
 * three children in a fixed order and stops at the first one missing. The root is held twice, as
 * rootView and as splashBg, so both fields refer to the same object.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

/**
 * Viewbinding generated java file for splash.xml.
 */
public final class SplashBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as splashBg.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splash;

  /**
   * Not looked up by id; bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout splashBg;

  @NonNull
  public final ProgressBar splashLoading;

  @NonNull
  public final TextView splashText;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splash,
      @NonNull RelativeLayout splashBg, @NonNull ProgressBar splashLoading,
      @NonNull TextView splashText) {
    this.rootView = rootView;
    this.splash = splash;
    this.splashBg = splashBg;
    this.splashLoading = splashLoading;
    this.splashText = splashText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the call return the inflated view, not parent, while parent still lends
    // its layout params.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.splash;
      ImageView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      // The splash_bg view is the root itself, so it is cast rather than searched for and can
      // never be the missing view. A root of any other type throws ClassCastException here.
      RelativeLayout splashBg = (RelativeLayout) rootView;

      id = R.id.splash_loading;
      ProgressBar splashLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashLoading == null) {
        break missingId;
      }

      id = R.id.splash_text;
      TextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      return new SplashBinding((RelativeLayout) rootView, splash, splashBg, splashLoading,
          splashText);
    }
    // Lookups run splash, splash_loading, splash_text. If splash is found but splash_loading is
    // not, id still holds splash_loading, only that name is reported, and splash_text is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
