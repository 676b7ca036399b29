/*
 * Gives typed access to the views of the wellness_check_quiz_frag layout, with a ConstraintLayout
 * root. The layout holds the included buttons layout, a choices list, a title and content text,
 * and the scroll view around the text. inflate builds the tree and hands its root to bind. bind
 * wraps the buttons layout, finds the other children in a fixed order and builds an instance with
 * fixed fields. A missing child raises an exception naming its id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WellnessCheckQuizFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included buttons layout, produced by that layout's own bind.
   */
  @NonNull
  public final WellnessCheckButtonsBinding wellnessCheckButtons;

  /**
   * Same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout wellnessCheckQuizFrag;

  @NonNull
  public final RecyclerView wellnessQuizChoices;

  @NonNull
  public final AppCompatTextView wellnessQuizContent;

  @NonNull
  public final NestedScrollView wellnessQuizTextScrollview;

  @NonNull
  public final AppCompatTextView wellnessQuizTitle;

  private WellnessCheckQuizFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull WellnessCheckButtonsBinding wellnessCheckButtons,
      @NonNull ConstraintLayout wellnessCheckQuizFrag,
      @NonNull RecyclerView wellnessQuizChoices, @NonNull AppCompatTextView wellnessQuizContent,
      @NonNull NestedScrollView wellnessQuizTextScrollview,
      @NonNull AppCompatTextView wellnessQuizTitle) {
    this.rootView = rootView;
    this.wellnessCheckButtons = wellnessCheckButtons;
    this.wellnessCheckQuizFrag = wellnessCheckQuizFrag;
    this.wellnessQuizChoices = wellnessQuizChoices;
    this.wellnessQuizContent = wellnessQuizContent;
    this.wellnessQuizTextScrollview = wellnessQuizTextScrollview;
    this.wellnessQuizTitle = wellnessQuizTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessCheckQuizFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessCheckQuizFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's own root; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.wellness_check_quiz_frag, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessCheckQuizFragBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure message can name it.
    int id;
    missingId: {
      // The buttons layout is looked up first, before the root cast below. A missing or broken
      // buttons layout is therefore reported even if the root type is also wrong.
      id = R.id.wellness_check_buttons;
      View wellnessCheckButtons = ViewBindings.findChildViewById(rootView, id);
      if (wellnessCheckButtons == null) {
        break missingId;
      }
      // May throw by itself if a view inside the buttons layout is missing.
      WellnessCheckButtonsBinding binding_wellnessCheckButtons = WellnessCheckButtonsBinding.bind(wellnessCheckButtons);

      // Throws ClassCastException if the root is not a ConstraintLayout; this happens after the
      // buttons check but before the remaining lookups.
      ConstraintLayout wellnessCheckQuizFrag = (ConstraintLayout) rootView;

      id = R.id.wellness_quiz_choices;
      RecyclerView wellnessQuizChoices = ViewBindings.findChildViewById(rootView, id);
      if (wellnessQuizChoices == null) {
        break missingId;
      }

      id = R.id.wellness_quiz_content;
      AppCompatTextView wellnessQuizContent = ViewBindings.findChildViewById(rootView, id);
      if (wellnessQuizContent == null) {
        break missingId;
      }

      id = R.id.wellness_quiz_text_scrollview;
      NestedScrollView wellnessQuizTextScrollview = ViewBindings.findChildViewById(rootView, id);
      if (wellnessQuizTextScrollview == null) {
        break missingId;
      }

      id = R.id.wellness_quiz_title;
      AppCompatTextView wellnessQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (wellnessQuizTitle == null) {
        break missingId;
      }

      // The root is passed both as rootView and as wellnessCheckQuizFrag.
      return new WellnessCheckQuizFragBinding((ConstraintLayout) rootView,
          binding_wellnessCheckButtons, wellnessCheckQuizFrag, wellnessQuizChoices,
          wellnessQuizContent, wellnessQuizTextScrollview, wellnessQuizTitle);
    }
    // Example: if wellness_quiz_content is absent, the buttons and choices lookups succeed. id
    // holds R.id.wellness_quiz_content, and the message ends in id/wellness_quiz_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
