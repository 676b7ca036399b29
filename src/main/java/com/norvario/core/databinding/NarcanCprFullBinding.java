/*
 * Gives typed, final references to the views of the narcan_cpr_full layout so callers need no
 * lookups of their own. Either inflate overload builds the view tree and passes it to bind. bind
 * finds every required child by id and constructs the holder only when all of them are present.
 * The first missing id makes bind throw a NullPointerException that names that resource, so a
 * layout edit that drops or renames one of these views fails at bind time rather than at first
 * use.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;
import com.norvario.core.features.narcan.CircleProgressBar;

/**
 * Instances come only from bind, because the constructor is private, so every public field is set
 * once and never reassigned.
 */
public final class NarcanCprFullBinding implements ViewBinding {
  /**
   * This is the same object as narcanHelpConstraint, because bind passes the cast root for both
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView narcanAudioCard;

  @NonNull
  public final Button narcanButton1;

  @NonNull
  public final Button narcanButton2;

  @NonNull
  public final ConstraintLayout narcanHelpConstraint;

  @NonNull
  public final ConstraintLayout narcanHelpConstraint2;

  @NonNull
  public final ImageView narcanHelpImage1;

  @NonNull
  public final ImageView narcanHelpImage2;

  @NonNull
  public final ImageView narcanHelpImage3;

  @NonNull
  public final ImageView narcanHelpImage4;

  @NonNull
  public final ImageView narcanHelpImage5;

  @NonNull
  public final ImageView narcanHelpImage6;

  @NonNull
  public final ScrollView narcanHelpScroll;

  @NonNull
  public final AppCompatTextView narcanHelpText1;

  @NonNull
  public final AppCompatTextView narcanHelpText2;

  @NonNull
  public final AppCompatTextView narcanHelpText3;

  @NonNull
  public final AppCompatTextView narcanHelpText4;

  @NonNull
  public final AppCompatTextView narcanHelpText5;

  @NonNull
  public final AppCompatTextView narcanHelpText6;

  @NonNull
  public final AppCompatTextView narcanHelpText7;

  @NonNull
  public final ImageView narcanPlayButton;

  @NonNull
  public final ImageView narcanSpeaker;

  /**
   * A view of some other type under narcan_timer makes bind throw ClassCastException at the
   * assignment, not the missing-view error.
   */
  @NonNull
  public final CircleProgressBar narcanTimer;

  @NonNull
  public final LinearLayout narcanTimerNotice;

  @NonNull
  public final AppCompatTextView narcanTimerText;

  @NonNull
  public final CardView narcanTitleCard;

  /**
   * Only stores the references and checks nothing itself; it relies on bind having rejected every
   * null lookup before it is called.
   */
  private NarcanCprFullBinding(@NonNull ConstraintLayout rootView, @NonNull CardView narcanAudioCard,
      @NonNull Button narcanButton1, @NonNull Button narcanButton2,
      @NonNull ConstraintLayout narcanHelpConstraint,
      @NonNull ConstraintLayout narcanHelpConstraint2, @NonNull ImageView narcanHelpImage1,
      @NonNull ImageView narcanHelpImage2, @NonNull ImageView narcanHelpImage3,
      @NonNull ImageView narcanHelpImage4, @NonNull ImageView narcanHelpImage5,
      @NonNull ImageView narcanHelpImage6, @NonNull ScrollView narcanHelpScroll,
      @NonNull AppCompatTextView narcanHelpText1, @NonNull AppCompatTextView narcanHelpText2,
      @NonNull AppCompatTextView narcanHelpText3, @NonNull AppCompatTextView narcanHelpText4,
      @NonNull AppCompatTextView narcanHelpText5, @NonNull AppCompatTextView narcanHelpText6,
      @NonNull AppCompatTextView narcanHelpText7, @NonNull ImageView narcanPlayButton,
      @NonNull ImageView narcanSpeaker, @NonNull CircleProgressBar narcanTimer,
      @NonNull LinearLayout narcanTimerNotice, @NonNull AppCompatTextView narcanTimerText,
      @NonNull CardView narcanTitleCard) {
    this.rootView = rootView;
    this.narcanAudioCard = narcanAudioCard;
    this.narcanButton1 = narcanButton1;
    this.narcanButton2 = narcanButton2;
    this.narcanHelpConstraint = narcanHelpConstraint;
    this.narcanHelpConstraint2 = narcanHelpConstraint2;
    this.narcanHelpImage1 = narcanHelpImage1;
    this.narcanHelpImage2 = narcanHelpImage2;
    this.narcanHelpImage3 = narcanHelpImage3;
    this.narcanHelpImage4 = narcanHelpImage4;
    this.narcanHelpImage5 = narcanHelpImage5;
    this.narcanHelpImage6 = narcanHelpImage6;
    this.narcanHelpScroll = narcanHelpScroll;
    this.narcanHelpText1 = narcanHelpText1;
    this.narcanHelpText2 = narcanHelpText2;
    this.narcanHelpText3 = narcanHelpText3;
    this.narcanHelpText4 = narcanHelpText4;
    this.narcanHelpText5 = narcanHelpText5;
    this.narcanHelpText6 = narcanHelpText6;
    this.narcanHelpText7 = narcanHelpText7;
    this.narcanPlayButton = narcanPlayButton;
    this.narcanSpeaker = narcanSpeaker;
    this.narcanTimer = narcanTimer;
    this.narcanTimerNotice = narcanTimerNotice;
    this.narcanTimerText = narcanTimerText;
    this.narcanTitleCard = narcanTitleCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcanCprFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to resolve against, so
    // the caller supplies layout params when it adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcanCprFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while leaving the add to the branch below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.narcan_cpr_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the root has
    // already joined parent.
    return bind(root);
  }

  @NonNull
  public static NarcanCprFullBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves this block with id still holding the id of the lookup that failed and skips
    // the return, so control reaches the throw below only on failure.
    missingId: {
      id = R.id.narcan_audio_card;
      // findChildViewById searches the views under rootView, and its generic result is cast to the
      // declared type on assignment. A widget of the wrong type therefore throws
      // ClassCastException here instead of taking the missing-view path.
      CardView narcanAudioCard = ViewBindings.findChildViewById(rootView, id);
      if (narcanAudioCard == null) {
        break missingId;
      }

      id = R.id.narcan_button1;
      Button narcanButton1 = ViewBindings.findChildViewById(rootView, id);
      if (narcanButton1 == null) {
        break missingId;
      }

      id = R.id.narcan_button2;
      Button narcanButton2 = ViewBindings.findChildViewById(rootView, id);
      if (narcanButton2 == null) {
        break missingId;
      }

      // The root itself serves as this field and is not looked up, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException at this cast, before any later lookup runs.
      ConstraintLayout narcanHelpConstraint = (ConstraintLayout) rootView;

      id = R.id.narcan_help_constraint2;
      ConstraintLayout narcanHelpConstraint2 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpConstraint2 == null) {
        break missingId;
      }

      id = R.id.narcan_help_image1;
      ImageView narcanHelpImage1 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpImage1 == null) {
        break missingId;
      }

      id = R.id.narcan_help_image2;
      ImageView narcanHelpImage2 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpImage2 == null) {
        break missingId;
      }

      id = R.id.narcan_help_image3;
      ImageView narcanHelpImage3 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpImage3 == null) {
        break missingId;
      }

      id = R.id.narcan_help_image4;
      ImageView narcanHelpImage4 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpImage4 == null) {
        break missingId;
      }

      id = R.id.narcan_help_image5;
      ImageView narcanHelpImage5 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpImage5 == null) {
        break missingId;
      }

      id = R.id.narcan_help_image6;
      ImageView narcanHelpImage6 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpImage6 == null) {
        break missingId;
      }

      id = R.id.narcan_help_scroll;
      ScrollView narcanHelpScroll = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpScroll == null) {
        break missingId;
      }

      id = R.id.narcan_help_text1;
      AppCompatTextView narcanHelpText1 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpText1 == null) {
        break missingId;
      }

      id = R.id.narcan_help_text2;
      AppCompatTextView narcanHelpText2 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpText2 == null) {
        break missingId;
      }

      id = R.id.narcan_help_text3;
      AppCompatTextView narcanHelpText3 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpText3 == null) {
        break missingId;
      }

      id = R.id.narcan_help_text4;
      AppCompatTextView narcanHelpText4 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpText4 == null) {
        break missingId;
      }

      id = R.id.narcan_help_text5;
      AppCompatTextView narcanHelpText5 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpText5 == null) {
        break missingId;
      }

      id = R.id.narcan_help_text6;
      AppCompatTextView narcanHelpText6 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpText6 == null) {
        break missingId;
      }

      id = R.id.narcan_help_text7;
      AppCompatTextView narcanHelpText7 = ViewBindings.findChildViewById(rootView, id);
      if (narcanHelpText7 == null) {
        break missingId;
      }

      id = R.id.narcan_play_button;
      ImageView narcanPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (narcanPlayButton == null) {
        break missingId;
      }

      id = R.id.narcan_speaker;
      ImageView narcanSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (narcanSpeaker == null) {
        break missingId;
      }

      id = R.id.narcan_timer;
      CircleProgressBar narcanTimer = ViewBindings.findChildViewById(rootView, id);
      if (narcanTimer == null) {
        break missingId;
      }

      id = R.id.narcan_timer_notice;
      LinearLayout narcanTimerNotice = ViewBindings.findChildViewById(rootView, id);
      if (narcanTimerNotice == null) {
        break missingId;
      }

      id = R.id.narcan_timer_text;
      AppCompatTextView narcanTimerText = ViewBindings.findChildViewById(rootView, id);
      if (narcanTimerText == null) {
        break missingId;
      }

      id = R.id.narcan_title_card;
      CardView narcanTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (narcanTitleCard == null) {
        break missingId;
      }

      // This cast repeats the one already made for narcanHelpConstraint, so it cannot fail here.
      return new NarcanCprFullBinding((ConstraintLayout) rootView, narcanAudioCard, narcanButton1,
          narcanButton2, narcanHelpConstraint, narcanHelpConstraint2, narcanHelpImage1,
          narcanHelpImage2, narcanHelpImage3, narcanHelpImage4, narcanHelpImage5, narcanHelpImage6,
          narcanHelpScroll, narcanHelpText1, narcanHelpText2, narcanHelpText3, narcanHelpText4,
          narcanHelpText5, narcanHelpText6, narcanHelpText7, narcanPlayButton, narcanSpeaker,
          narcanTimer, narcanTimerNotice, narcanTimerText, narcanTitleCard);
    }
    // Converts the numeric id into its full package:type/entry resource name for the message, for
    // example the entry narcan_timer_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
