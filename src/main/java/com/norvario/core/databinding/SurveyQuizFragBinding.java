/*
 * Binds the survey/quiz fragment screen to typed fields. Its ConstraintLayout root holds a bottom
 * area, a RecyclerView, an image card with its image, the question and counter texts, a
 * multi-select message, small and large text fields, a progress bar area, a next button and a
 * nested scroll view. bind resolves all fourteen child views by id in a fixed order before
 * constructing the binding. A caller either gets every field non-null or an exception naming the
 * first id that was not found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class SurveyQuizFragBinding implements ViewBinding {
  /**
   * The root is the only view not looked up by id; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBox;

  /**
   * Typed as RecyclerView, so the lookup requires that view class at this id.
   */
  @NonNull
  public final RecyclerView buttonBox;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView multiSelectMessage;

  @NonNull
  public final Button next;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBox;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionCounter;

  /**
   * Both EditText fields must be present in the layout; bind fails if either is missing.
   */
  @NonNull
  public final EditText sectionTextFieldLarge;

  @NonNull
  public final EditText sectionTextFieldSmall;

  @NonNull
  public final NestedScrollView surveyquizScrollview;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private SurveyQuizFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBox, @NonNull RecyclerView buttonBox,
      @NonNull CardView imageCardView, @NonNull ImageView imageHolder,
      @NonNull LinearLayout linearLayout, @NonNull TextView multiSelectMessage,
      @NonNull Button next, @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressBox,
      @NonNull TextView question, @NonNull TextView questionCounter,
      @NonNull EditText sectionTextFieldLarge, @NonNull EditText sectionTextFieldSmall,
      @NonNull NestedScrollView surveyquizScrollview) {
    this.rootView = rootView;
    this.bottomBox = bottomBox;
    this.buttonBox = buttonBox;
    this.imageCardView = imageCardView;
    this.imageHolder = imageHolder;
    this.linearLayout = linearLayout;
    this.multiSelectMessage = multiSelectMessage;
    this.next = next;
    this.progressBar = progressBar;
    this.progressBox = progressBox;
    this.question = question;
    this.questionCounter = questionCounter;
    this.sectionTextFieldLarge = sectionTextFieldLarge;
    this.sectionTextFieldSmall = sectionTextFieldSmall;
    this.surveyquizScrollview = surveyquizScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyQuizFragBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a parent; the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyQuizFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by the addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.survey_quiz_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyQuizFragBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, leaving id set to that view's id;
    // later views are not searched, so after adding one missing view another may be reported. For
    // example, if both progress_bar and question are absent, the message names progress_bar.
    missingId: {
      id = R.id.bottomBox;
      // findChildViewById searches the root's descendants, so a matching id anywhere below the
      // root satisfies this.
      ConstraintLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.button_box;
      RecyclerView buttonBox = ViewBindings.findChildViewById(rootView, id);
      if (buttonBox == null) {
        break missingId;
      }

      id = R.id.imageCardView;
      CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      ImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.multiSelectMessage;
      TextView multiSelectMessage = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectMessage == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_box;
      RelativeLayout progressBox = ViewBindings.findChildViewById(rootView, id);
      if (progressBox == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionCounter;
      TextView questionCounter = ViewBindings.findChildViewById(rootView, id);
      if (questionCounter == null) {
        break missingId;
      }

      id = R.id.section_text_field_large;
      EditText sectionTextFieldLarge = ViewBindings.findChildViewById(rootView, id);
      if (sectionTextFieldLarge == null) {
        break missingId;
      }

      id = R.id.section_text_field_small;
      EditText sectionTextFieldSmall = ViewBindings.findChildViewById(rootView, id);
      if (sectionTextFieldSmall == null) {
        break missingId;
      }

      id = R.id.surveyquiz_scrollview;
      NestedScrollView surveyquizScrollview = ViewBindings.findChildViewById(rootView, id);
      if (surveyquizScrollview == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded; a root of another type then fails with
      // ClassCastException.
      return new SurveyQuizFragBinding((ConstraintLayout) rootView, bottomBox, buttonBox,
          imageCardView, imageHolder, linearLayout, multiSelectMessage, next, progressBar,
          progressBox, question, questionCounter, sectionTextFieldLarge, sectionTextFieldSmall,
          surveyquizScrollview);
    }
    // The name comes from the resources of the root's context, giving the full resource name
    // rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
