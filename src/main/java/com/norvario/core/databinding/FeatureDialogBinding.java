/*
 * Binds the feature_dialog layout, a ScrollView wrapping a LinearLayout with a description
 * TextView, into a typed holder. inflate builds the tree, and bind finds the two children by ID
 * before the private constructor runs. The root ScrollView is reachable through both getRoot and
 * the public root field, which refer to the same object.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class FeatureDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView featureDialogDescription;

  @NonNull
  public final LinearLayout linearRoot;

  /**
   * Always the same ScrollView as rootView; bind fills both from the one argument.
   */
  @NonNull
  public final ScrollView root;

  private FeatureDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView featureDialogDescription, @NonNull LinearLayout linearRoot,
      @NonNull ScrollView root) {
    this.rootView = rootView;
    this.featureDialogDescription = featureDialogDescription;
    this.linearRoot = linearRoot;
    this.root = root;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the ScrollView root rather than parent, which bind then
    // casts. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.feature_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.feature_dialog_description;
      TextView featureDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (featureDialogDescription == null) {
        break missingId;
      }

      id = R.id.linearRoot;
      LinearLayout linearRoot = ViewBindings.findChildViewById(rootView, id);
      if (linearRoot == null) {
        break missingId;
      }

      // No lookup for root, since it is the top view itself. findChildViewById would not find it
      // because it searches only below rootView.
      ScrollView root = (ScrollView) rootView;

      // The first and last arguments are the same ScrollView.
      return new FeatureDialogBinding((ScrollView) rootView, featureDialogDescription, linearRoot,
          root);
    }
    // id can only be feature_dialog_description or linearRoot here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
