/*
 * Binds one multiple-choice option row: a RelativeLayout root, reused as the container field,
 * holding a material icon view and a Button. bind casts the root, then finds the icon and the
 * button by id. It throws with the name of the first missing id. Both inflate overloads end in
 * bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SurveyQuizMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MaterialIconView materialIcon;

  @NonNull
  public final Button option;

  private SurveyQuizMultipleChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull MaterialIconView materialIcon,
      @NonNull Button option) {
    this.rootView = rootView;
    this.container = container;
    this.materialIcon = materialIcon;
    this.option = option;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyQuizMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyQuizMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when given, only shapes layout params until addView attaches
    // the root.
    View root = inflater.inflate(R.layout.survey_quiz_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyQuizMultipleChoiceBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed: material_icon is checked before option, so it
    // is reported first.
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any lookup.
      RelativeLayout container = (RelativeLayout) rootView;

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

      return new SurveyQuizMultipleChoiceBinding((RelativeLayout) rootView, container, materialIcon,
          option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
