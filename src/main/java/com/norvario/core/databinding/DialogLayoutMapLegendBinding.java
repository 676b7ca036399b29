/*
 * Wraps the dialog_layout_map_legend layout, whose whole tree is one RecyclerView, in a binding.
 * inflate builds it and passes it to bind. bind makes no child lookups, so it has no missing-view
 * path. The root and dialogMapLegendContainer are the same view.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvario.core.R;

public final class DialogLayoutMapLegendBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView that getRoot returns.
   */
  @NonNull
  public final RecyclerView dialogMapLegendContainer;

  private DialogLayoutMapLegendBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView dialogMapLegendContainer) {
    this.rootView = rootView;
    this.dialogMapLegendContainer = dialogMapLegendContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMapLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMapLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters while inflating; the addView below attaches the root
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_map_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMapLegendBinding bind(@NonNull View rootView) {
    // With no ID lookups to fail, this explicit check is the only guard, so a null root fails here
    // with an exception naming rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so it is cast rather than looked up; a root of another
    // type throws ClassCastException here.
    RecyclerView dialogMapLegendContainer = (RecyclerView) rootView;

    return new DialogLayoutMapLegendBinding((RecyclerView) rootView, dialogMapLegendContainer);
  }
}
