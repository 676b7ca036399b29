/*
 * Gives typed access to the views of one wellness_check_quiz_item row, whose root is a CardView.
 * The row holds answer text, a checkbox, a MaterialIconView checkmark and an inner
 * ConstraintLayout. inflate builds the row and passes its root to bind. bind casts the root, finds
 * each child in order and builds an instance with fixed fields. A missing child raises an
 * exception naming its id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class WellnessCheckQuizItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView object as rootView, taken from the root in bind rather than by id.
   */
  @NonNull
  public final CardView wellnessCheckQuizItem;

  @NonNull
  public final AppCompatTextView wellnessQuizAnswer;

  @NonNull
  public final CheckBox wellnessQuizCheckbox;

  /**
   * A view type from the materialiconlib library; the layout must declare this exact class or the
   * lookup's result cannot be used as one.
   */
  @NonNull
  public final MaterialIconView wellnessQuizCheckmark;

  @NonNull
  public final ConstraintLayout wellnessQuizItemConstraint;

  private WellnessCheckQuizItemBinding(@NonNull CardView rootView,
      @NonNull CardView wellnessCheckQuizItem, @NonNull AppCompatTextView wellnessQuizAnswer,
      @NonNull CheckBox wellnessQuizCheckbox, @NonNull MaterialIconView wellnessQuizCheckmark,
      @NonNull ConstraintLayout wellnessQuizItemConstraint) {
    this.rootView = rootView;
    this.wellnessCheckQuizItem = wellnessCheckQuizItem;
    this.wellnessQuizAnswer = wellnessQuizAnswer;
    this.wellnessQuizCheckbox = wellnessQuizCheckbox;
    this.wellnessQuizCheckmark = wellnessQuizCheckmark;
    this.wellnessQuizItemConstraint = wellnessQuizItemConstraint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessCheckQuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessCheckQuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the row's CardView root and not the
    // parent.
    View root = inflater.inflate(R.layout.wellness_check_quiz_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessCheckQuizItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException first.
      CardView wellnessCheckQuizItem = (CardView) rootView;

      id = R.id.wellness_quiz_answer;
      AppCompatTextView wellnessQuizAnswer = ViewBindings.findChildViewById(rootView, id);
      if (wellnessQuizAnswer == null) {
        break missingId;
      }

      id = R.id.wellness_quiz_checkbox;
      CheckBox wellnessQuizCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wellnessQuizCheckbox == null) {
        break missingId;
      }

      id = R.id.wellness_quiz_checkmark;
      MaterialIconView wellnessQuizCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (wellnessQuizCheckmark == null) {
        break missingId;
      }

      // This inner ConstraintLayout is found by id like the other children; it is not the root.
      id = R.id.wellness_quiz_item_constraint;
      ConstraintLayout wellnessQuizItemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (wellnessQuizItemConstraint == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as wellnessCheckQuizItem.
      return new WellnessCheckQuizItemBinding((CardView) rootView, wellnessCheckQuizItem,
          wellnessQuizAnswer, wellnessQuizCheckbox, wellnessQuizCheckmark,
          wellnessQuizItemConstraint);
    }
    // Example: if only the checkmark is absent, id holds R.id.wellness_quiz_checkmark and the
    // message ends in id/wellness_quiz_checkmark. The inner constraint lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
