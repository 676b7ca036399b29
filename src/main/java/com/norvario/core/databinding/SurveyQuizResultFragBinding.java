/*
 * Inflates or wraps the survey_quiz_result_frag layout and exposes its root ConstraintLayout plus
 * nine typed view references as final fields. Both inflate overloads end in bind, which looks up
 * each required child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. Every field is set once in the private constructor, so a binding
 * reflects only the view tree it was bound to and must be rebuilt for a new tree.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.norvario.core.R;

public final class SurveyQuizResultFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView completionText;

  @NonNull
  public final Button exitQuizButton;

  /**
   * Not a child lookup: bind assigns the root view itself here, so holder and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView resultPageTitle;

  @NonNull
  public final CircularProgressIndicator resultProgressBar;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final Button retakeQuizButton;

  @NonNull
  public final Button shareButton;

  private SurveyQuizResultFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completionText, @NonNull Button exitQuizButton,
      @NonNull ConstraintLayout holder, @NonNull LinearLayout linearLayout,
      @NonNull TextView resultPageTitle, @NonNull CircularProgressIndicator resultProgressBar,
      @NonNull TextView resultText, @NonNull Button retakeQuizButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.completionText = completionText;
    this.exitQuizButton = exitQuizButton;
    this.holder = holder;
    this.linearLayout = linearLayout;
    this.resultPageTitle = resultPageTitle;
    this.resultProgressBar = resultProgressBar;
    this.resultText = resultText;
    this.retakeQuizButton = retakeQuizButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static SurveyQuizResultFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the inflated root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyQuizResultFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off so the call returns the layout's own root rather than
    // parent; parent, if given, only supplies layout params. When attachToParent is true the view
    // is added afterwards, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.survey_quiz_result_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyQuizResultFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, each reassigning id before its search so the throw below can
    // report which one failed. For example, if linear_layout is absent, completionText and
    // exit_quiz_button are found, id holds R.id.linear_layout, and the exception names it.
    missingId: {
      id = R.id.completionText;
      TextView completionText = ViewBindings.findChildViewById(rootView, id);
      if (completionText == null) {
        break missingId;
      }

      id = R.id.exit_quiz_button;
      Button exitQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (exitQuizButton == null) {
        break missingId;
      }

      // Casting here, after two lookups, means a root that is not a ConstraintLayout throws
      // ClassCastException only once completionText and exit_quiz_button have been found; a
      // missing one of those is reported first.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.result_page_title;
      TextView resultPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultPageTitle == null) {
        break missingId;
      }

      id = R.id.result_progress_bar;
      CircularProgressIndicator resultProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (resultProgressBar == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.retake_quiz_button;
      Button retakeQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeQuizButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new SurveyQuizResultFragBinding((ConstraintLayout) rootView, completionText,
          exitQuizButton, holder, linearLayout, resultPageTitle, resultProgressBar, resultText,
          retakeQuizButton, shareButton);
    }
    // Reached only by a break; getResourceName turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
