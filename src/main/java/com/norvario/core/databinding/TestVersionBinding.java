/*
 * Wraps the test_version layout, which is a RelativeLayout root holding one TextView. Inflating
 * always ends in bind. bind resolves the TextView and throws if the layout does not contain it, so
 * a returned binding always has both fields set.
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

public final class TestVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView testVersion;

  private TestVersionBinding(@NonNull RelativeLayout rootView, @NonNull TextView testVersion) {
    this.rootView = rootView;
    this.testVersion = testVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater pick layout params for that
    // parent without adding the view. Adding is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.test_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned first so that the failure path after the labelled block can report which
      // view was missing.
      id = R.id.test_version;
      TextView testVersion = ViewBindings.findChildViewById(rootView, id);
      if (testVersion == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the view passed to bind has a
      // root of a different type.
      return new TestVersionBinding((RelativeLayout) rootView, testVersion);
    }
    // The message carries the resource name of the id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
