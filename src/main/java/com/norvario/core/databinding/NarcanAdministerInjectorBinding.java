/*
 * Gives typed, final references to the views of the narcan_administer_injector layout, so callers
 * need no id lookups of their own. Either inflate overload builds the view tree from that layout
 * and passes its root to bind. bind looks up each required child by id in a fixed order and, once
 * all are found, calls the private constructor. The first absent id ends binding with a
 * NullPointerException that names it. The layout root must be a ConstraintLayout, and
 * narcanHelpConstraint is that same root object rather than a looked-up child.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class NarcanAdministerInjectorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it was given to ConstraintLayout and stores that
   * exact object here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView narcanAudioCard;

  @NonNull
  public final Button narcanButton1;

  @NonNull
  public final Button narcanButton2;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * searching for a child id.
   */
  @NonNull
  public final ConstraintLayout narcanHelpConstraint;

  @NonNull
  public final ImageView narcanHelpImage1;

  @NonNull
  public final ImageView narcanHelpImage2;

  @NonNull
  public final ImageView narcanHelpImage3;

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
  public final ImageView narcanPlayButton;

  @NonNull
  public final ImageView narcanSpeaker;

  @NonNull
  public final CardView narcanTitleCard;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private NarcanAdministerInjectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView narcanAudioCard, @NonNull Button narcanButton1,
      @NonNull Button narcanButton2, @NonNull ConstraintLayout narcanHelpConstraint,
      @NonNull ImageView narcanHelpImage1, @NonNull ImageView narcanHelpImage2,
      @NonNull ImageView narcanHelpImage3, @NonNull ScrollView narcanHelpScroll,
      @NonNull AppCompatTextView narcanHelpText1, @NonNull AppCompatTextView narcanHelpText2,
      @NonNull AppCompatTextView narcanHelpText3, @NonNull AppCompatTextView narcanHelpText4,
      @NonNull ImageView narcanPlayButton, @NonNull ImageView narcanSpeaker,
      @NonNull CardView narcanTitleCard) {
    this.rootView = rootView;
    this.narcanAudioCard = narcanAudioCard;
    this.narcanButton1 = narcanButton1;
    this.narcanButton2 = narcanButton2;
    this.narcanHelpConstraint = narcanHelpConstraint;
    this.narcanHelpImage1 = narcanHelpImage1;
    this.narcanHelpImage2 = narcanHelpImage2;
    this.narcanHelpImage3 = narcanHelpImage3;
    this.narcanHelpScroll = narcanHelpScroll;
    this.narcanHelpText1 = narcanHelpText1;
    this.narcanHelpText2 = narcanHelpText2;
    this.narcanHelpText3 = narcanHelpText3;
    this.narcanHelpText4 = narcanHelpText4;
    this.narcanPlayButton = narcanPlayButton;
    this.narcanSpeaker = narcanSpeaker;
    this.narcanTitleCard = narcanTitleCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarcanAdministerInjectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarcanAdministerInjectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate would return the parent
    // instead of the layout root, and bind would then search the wrong tree. The parent only
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.narcan_administer_injector, parent, false);
    // The view is added only after inflation, so getRoot returns the inflated layout root in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarcanAdministerInjectorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.narcan_audio_card;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to CardView at assignment, so a view of another type with this id throws
      // ClassCastException instead of taking the missing-id path.
      CardView narcanAudioCard = ViewBindings.findChildViewById(rootView, id);
      if (narcanAudioCard == null) {
        break missingId;
      }

      // Checks run in declaration order and stop at the first failure: if narcan_button2 and
      // narcan_speaker were both absent, only narcan_button2 would appear in the error.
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

      // No id is assigned and nothing can fail as a missing view here; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before any later lookup runs.
      ConstraintLayout narcanHelpConstraint = (ConstraintLayout) rootView;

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

      id = R.id.narcan_title_card;
      CardView narcanTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (narcanTitleCard == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; rootView is passed twice, once as the
      // root and once as narcanHelpConstraint.
      return new NarcanAdministerInjectorBinding((ConstraintLayout) rootView, narcanAudioCard,
          narcanButton1, narcanButton2, narcanHelpConstraint, narcanHelpImage1, narcanHelpImage2,
          narcanHelpImage3, narcanHelpScroll, narcanHelpText1, narcanHelpText2, narcanHelpText3,
          narcanHelpText4, narcanPlayButton, narcanSpeaker, narcanTitleCard);
    }
    // id holds the last value assigned before the break, which is always the failed lookup's id;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
