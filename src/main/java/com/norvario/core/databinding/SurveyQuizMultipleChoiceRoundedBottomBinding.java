/*
 * Binds the multiple-choice option row whose root is a ConstraintLayout rather than a
 * RelativeLayout. It has the same fields otherwise: the root again as container, a
 * MaterialIconView and a Button, found by the ids material_icon and option. Inflation goes through
 * bind, which throws naming the first missing id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SurveyQuizMultipleChoiceRoundedBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, passed twice by bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialIconView materialIcon;

  @NonNull
  public final Button option;

  private SurveyQuizMultipleChoiceRoundedBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialIconView materialIcon,
      @NonNull Button option) {
    this.rootView = rootView;
    this.container = container;
    this.materialIcon = materialIcon;
    this.option = option;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyQuizMultipleChoiceRoundedBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyQuizMultipleChoiceRoundedBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the root is attached by addView when requested, which
    // fails if parent is null.
    View root = inflater.inflate(R.layout.survey_quiz_multiple_choice_rounded_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyQuizMultipleChoiceRoundedBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still naming that view: icon first, then button.
    missingId: {
      // The cast comes before the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.material_icon;
      MaterialIconView materialIcon = ViewBindings.findChildViewById(rootView, id);
      if (materialIcon == null) {
        break missingId;
      }

      id = R.id.option;
      Button option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      return new SurveyQuizMultipleChoiceRoundedBottomBinding((ConstraintLayout) rootView, container,
          materialIcon, option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
