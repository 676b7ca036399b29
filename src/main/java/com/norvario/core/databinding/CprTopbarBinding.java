/*
 * Binds the cpr_topbar layout to typed view references. inflate builds the view tree and hands its
 * root to bind. bind looks up six child views by id and treats the root itself as the CardView. It
 * then either returns a binding holding every view or throws naming the first id it could not
 * find. Instances come only from bind, so a caller holding one can use every field without null
 * checks.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class CprTopbarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView autoPlay;

  @NonNull
  public final Switch autoPlaySwitch;

  @NonNull
  public final TextView cprPlay;

  @NonNull
  public final ImageButton cprPlayButton;

  @NonNull
  public final CardView cprTopBar;

  @NonNull
  public final TextView textHeaderStep;

  @NonNull
  public final TextView textHeaderStepNumber;

  private CprTopbarBinding(@NonNull CardView rootView, @NonNull TextView autoPlay,
      @NonNull Switch autoPlaySwitch, @NonNull TextView cprPlay,
      @NonNull ImageButton cprPlayButton, @NonNull CardView cprTopBar,
      @NonNull TextView textHeaderStep, @NonNull TextView textHeaderStepNumber) {
    this.rootView = rootView;
    this.autoPlay = autoPlay;
    this.autoPlaySwitch = autoPlaySwitch;
    this.cprPlay = cprPlay;
    this.cprPlayButton = cprPlayButton;
    this.cprTopBar = cprTopBar;
    this.textHeaderStep = textHeaderStep;
    this.textHeaderStepNumber = textHeaderStepNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CprTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to generate layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CprTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and attaching is
    // done below by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cpr_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CprTopbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id. Lookups
    // run in a fixed order, so if both cpr_play and text_header_step are absent, the exception
    // names cpr_play.
    missingId: {
      id = R.id.auto_play;
      TextView autoPlay = ViewBindings.findChildViewById(rootView, id);
      if (autoPlay == null) {
        break missingId;
      }

      id = R.id.auto_play_switch;
      Switch autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.cpr_play;
      TextView cprPlay = ViewBindings.findChildViewById(rootView, id);
      if (cprPlay == null) {
        break missingId;
      }

      id = R.id.cpr_play_button;
      ImageButton cprPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (cprPlayButton == null) {
        break missingId;
      }

      // The root must itself be a CardView; any other root class fails this cast with a
      // ClassCastException.
      CardView cprTopBar = (CardView) rootView;

      id = R.id.text_header_step;
      TextView textHeaderStep = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderStep == null) {
        break missingId;
      }

      id = R.id.text_header_step_number;
      TextView textHeaderStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderStepNumber == null) {
        break missingId;
      }

      return new CprTopbarBinding((CardView) rootView, autoPlay, autoPlaySwitch, cprPlay,
          cprPlayButton, cprTopBar, textHeaderStep, textHeaderStepNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
