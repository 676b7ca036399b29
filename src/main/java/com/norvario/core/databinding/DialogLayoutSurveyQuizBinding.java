/*
 * Binds dialog_layout_survey_quiz, a ScrollView root holding a text view, a container and a button
 * box with back and continue buttons. bind looks up all five children in order and throws a
 * NullPointerException naming the first one absent. inflate wraps inflation, optional attachment
 * to parent, and bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogLayoutSurveyQuizBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout buttonBox;

  @NonNull
  public final Button continueButton;

  /**
   * Found under R.id.dialog_map_search_container, the same ID that DialogLayoutMapSearchBinding
   * looks up. Each binding searches only under its own root, so the two do not interfere.
   */
  @NonNull
  public final LinearLayout dialogMapSearchContainer;

  @NonNull
  public final TextView dialogText;

  private DialogLayoutSurveyQuizBinding(@NonNull ScrollView rootView, @NonNull Button backButton,
      @NonNull LinearLayout buttonBox, @NonNull Button continueButton,
      @NonNull LinearLayout dialogMapSearchContainer, @NonNull TextView dialogText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonBox = buttonBox;
    this.continueButton = continueButton;
    this.dialogMapSearchContainer = dialogMapSearchContainer;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSurveyQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSurveyQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply LayoutParams while keeping the inflated ScrollView as the result;
    // attaching is done by addView only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_layout_survey_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSurveyQuizBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id naming the failed lookup. For
    // example, if only continue_button is missing, back_button and button_box are found first, and
    // continue_button is reported.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_box;
      LinearLayout buttonBox = ViewBindings.findChildViewById(rootView, id);
      if (buttonBox == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dialog_map_search_container;
      LinearLayout dialogMapSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogMapSearchContainer == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; otherwise ClassCastException is
      // thrown after all five children were found.
      return new DialogLayoutSurveyQuizBinding((ScrollView) rootView, backButton, buttonBox,
          continueButton, dialogMapSearchContainer, dialogText);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
