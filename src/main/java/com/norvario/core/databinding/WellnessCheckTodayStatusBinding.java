/*
 * Binds the wellness_check_today_status layout to typed fields. The inflate methods build the
 * layout and pass its root to bind, which finds a date text, a steps text, a success image and a
 * title text by ID and stores them with the ScrollView root. The private constructor leaves
 * inflate and bind as the only ways in. Every field is final, so a binding stays tied to the one
 * view tree it was made from.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WellnessCheckTodayStatusBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView wellnessStatusDate;

  @NonNull
  public final AppCompatTextView wellnessStatusSteps;

  @NonNull
  public final AppCompatImageView wellnessStatusSuccessImage;

  @NonNull
  public final AppCompatTextView wellnessStatusTitle;

  private WellnessCheckTodayStatusBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView wellnessStatusDate,
      @NonNull AppCompatTextView wellnessStatusSteps,
      @NonNull AppCompatImageView wellnessStatusSuccessImage,
      @NonNull AppCompatTextView wellnessStatusTitle) {
    this.rootView = rootView;
    this.wellnessStatusDate = wellnessStatusDate;
    this.wellnessStatusSteps = wellnessStatusSteps;
    this.wellnessStatusSuccessImage = wellnessStatusSuccessImage;
    this.wellnessStatusTitle = wellnessStatusTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessCheckTodayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessCheckTodayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that fit it. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wellness_check_today_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessCheckTodayStatusBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's ID for the error message.
    int id;
    // The views are looked up in a fixed order, and the first one absent ends the search. Each
    // break jumps past the block to the throw, while success returns from inside it.
    missingId: {
      id = R.id.wellness_status_date;
      AppCompatTextView wellnessStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (wellnessStatusDate == null) {
        break missingId;
      }

      id = R.id.wellness_status_steps;
      AppCompatTextView wellnessStatusSteps = ViewBindings.findChildViewById(rootView, id);
      if (wellnessStatusSteps == null) {
        break missingId;
      }

      id = R.id.wellness_status_success_image;
      AppCompatImageView wellnessStatusSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (wellnessStatusSuccessImage == null) {
        break missingId;
      }

      id = R.id.wellness_status_title;
      AppCompatTextView wellnessStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (wellnessStatusTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new WellnessCheckTodayStatusBinding((ScrollView) rootView, wellnessStatusDate,
          wellnessStatusSteps, wellnessStatusSuccessImage, wellnessStatusTitle);
    }
    // If, say, the steps view is missing, id still holds R.id.wellness_status_steps, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
