/*
 * Binds the wellness_share_history layout. Inflate builds it and passes its root to bind, which
 * finds a text view, a button, a RecyclerView and a title text by ID and stores them with the
 * ConstraintLayout root. The holder gives callers direct typed access to these views. Its fields
 * are fixed by the private constructor and never reassigned.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WellnessShareHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView selectedTv;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final RecyclerView wellnessHistory;

  @NonNull
  public final AppCompatTextView wellnessHistoryTitle;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout wellnessShareHistoryConstraint;

  private WellnessShareHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView selectedTv, @NonNull Button shareButton,
      @NonNull RecyclerView wellnessHistory, @NonNull AppCompatTextView wellnessHistoryTitle,
      @NonNull ConstraintLayout wellnessShareHistoryConstraint) {
    this.rootView = rootView;
    this.selectedTv = selectedTv;
    this.shareButton = shareButton;
    this.wellnessHistory = wellnessHistory;
    this.wellnessHistoryTitle = wellnessHistoryTitle;
    this.wellnessShareHistoryConstraint = wellnessShareHistoryConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessShareHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it. The addView
    // below does the attaching and requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wellness_share_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessShareHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's ID for the error message.
    int id;
    // The first absent view ends the lookups and its break skips to the throw. Only when all four
    // are found does the return inside the block run.
    missingId: {
      id = R.id.selected_tv;
      AppCompatTextView selectedTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTv == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.wellness_history;
      RecyclerView wellnessHistory = ViewBindings.findChildViewById(rootView, id);
      if (wellnessHistory == null) {
        break missingId;
      }

      id = R.id.wellness_history_title;
      AppCompatTextView wellnessHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (wellnessHistoryTitle == null) {
        break missingId;
      }

      // The root itself carries this view, so it needs no search and cannot be reported missing. A
      // root that is not a ConstraintLayout throws ClassCastException here, before the constructor
      // call.
      ConstraintLayout wellnessShareHistoryConstraint = (ConstraintLayout) rootView;

      return new WellnessShareHistoryBinding((ConstraintLayout) rootView, selectedTv, shareButton,
          wellnessHistory, wellnessHistoryTitle, wellnessShareHistoryConstraint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
