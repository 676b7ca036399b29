/*
 * Binds the wellness_detail_info layout. Inflate builds it and hands the root to bind, which finds
 * five AppCompatTextView children by ID and keeps them with the LinearLayout root. Callers read
 * the root from getRoot and the children from the public final fields, which never change after
 * the private constructor sets them.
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

public final class WellnessDetailInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView wellnessDetailResponse;

  @NonNull
  public final AppCompatTextView wellnessDetailResponseTitle;

  @NonNull
  public final AppCompatTextView wellnessDetailSecondary;

  @NonNull
  public final AppCompatTextView wellnessDetailSecondaryTitle;

  @NonNull
  public final AppCompatTextView wellnessDetailSummary;

  /**
   * All five children share one type, so the argument order here must match the order bind passes
   * them in. A swapped pair would still compile but put each view in the other's field.
   */
  private WellnessDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView wellnessDetailResponse,
      @NonNull AppCompatTextView wellnessDetailResponseTitle,
      @NonNull AppCompatTextView wellnessDetailSecondary,
      @NonNull AppCompatTextView wellnessDetailSecondaryTitle,
      @NonNull AppCompatTextView wellnessDetailSummary) {
    this.rootView = rootView;
    this.wellnessDetailResponse = wellnessDetailResponse;
    this.wellnessDetailResponseTitle = wellnessDetailResponseTitle;
    this.wellnessDetailSecondary = wellnessDetailSecondary;
    this.wellnessDetailSecondaryTitle = wellnessDetailSecondaryTitle;
    this.wellnessDetailSummary = wellnessDetailSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent.
    // The manual addView below then needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wellness_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessDetailInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's ID for the error message.
    int id;
    // Lookups stop at the first absent view. Every break lands on the throw after this block, and
    // only a full set reaches the return inside it.
    missingId: {
      id = R.id.wellness_detail_response;
      AppCompatTextView wellnessDetailResponse = ViewBindings.findChildViewById(rootView, id);
      if (wellnessDetailResponse == null) {
        break missingId;
      }

      id = R.id.wellness_detail_response_title;
      AppCompatTextView wellnessDetailResponseTitle = ViewBindings.findChildViewById(rootView, id);
      if (wellnessDetailResponseTitle == null) {
        break missingId;
      }

      id = R.id.wellness_detail_secondary;
      AppCompatTextView wellnessDetailSecondary = ViewBindings.findChildViewById(rootView, id);
      if (wellnessDetailSecondary == null) {
        break missingId;
      }

      id = R.id.wellness_detail_secondary_title;
      AppCompatTextView wellnessDetailSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (wellnessDetailSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.wellness_detail_summary;
      AppCompatTextView wellnessDetailSummary = ViewBindings.findChildViewById(rootView, id);
      if (wellnessDetailSummary == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new WellnessDetailInfoBinding((LinearLayout) rootView, wellnessDetailResponse,
          wellnessDetailResponseTitle, wellnessDetailSecondary, wellnessDetailSecondaryTitle,
          wellnessDetailSummary);
    }
    // For example, with the first four found and the summary absent, id is
    // R.id.wellness_detail_summary when the name is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
