/*
 * Binds the blood pressure entry layout, rooted at a ConstraintLayout, to typed fields: a card, a
 * log RecyclerView, two EditTexts, a Button and two TextViews. Callers get a binding from inflate,
 * which hands the new hierarchy to bind. They can also call bind directly on a view already
 * inflated from this layout. bind looks up seven children by ID, and every one is required. The
 * root is exposed only through getRoot.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class BloodPressureFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bloodCard;

  @NonNull
  public final RecyclerView bloodLogRecycler;

  @NonNull
  public final EditText diastolicEditText;

  @NonNull
  public final Button inputButton;

  @NonNull
  public final TextView logText;

  @NonNull
  public final TextView over;

  @NonNull
  public final EditText systolicEditText;

  private BloodPressureFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bloodCard, @NonNull RecyclerView bloodLogRecycler,
      @NonNull EditText diastolicEditText, @NonNull Button inputButton, @NonNull TextView logText,
      @NonNull TextView over, @NonNull EditText systolicEditText) {
    this.rootView = rootView;
    this.bloodCard = bloodCard;
    this.bloodLogRecycler = bloodLogRecycler;
    this.diastolicEditText = diastolicEditText;
    this.inputButton = inputButton;
    this.logText = logText;
    this.over = over;
    this.systolicEditText = systolicEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodPressureFragBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form passes no parent and does not attach. The caller must place getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodPressureFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching is left to the flag
    // check below, which dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.blood_pressure_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodPressureFragBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // The lookup order decides which ID is reported. If both over and systolic_edit_text are
    // absent, the break at over fires first and the message names over.
    missingId: {
      id = R.id.blood_card;
      CardView bloodCard = ViewBindings.findChildViewById(rootView, id);
      if (bloodCard == null) {
        break missingId;
      }

      id = R.id.blood_log_recycler;
      RecyclerView bloodLogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bloodLogRecycler == null) {
        break missingId;
      }

      id = R.id.diastolic_edit_text;
      EditText diastolicEditText = ViewBindings.findChildViewById(rootView, id);
      if (diastolicEditText == null) {
        break missingId;
      }

      id = R.id.input_button;
      Button inputButton = ViewBindings.findChildViewById(rootView, id);
      if (inputButton == null) {
        break missingId;
      }

      id = R.id.log_text;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.over;
      TextView over = ViewBindings.findChildViewById(rootView, id);
      if (over == null) {
        break missingId;
      }

      id = R.id.systolic_edit_text;
      EditText systolicEditText = ViewBindings.findChildViewById(rootView, id);
      if (systolicEditText == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new BloodPressureFragBinding((ConstraintLayout) rootView, bloodCard, bloodLogRecycler,
          diastolicEditText, inputButton, logText, over, systolicEditText);
    }
    // id still holds the ID from the failed lookup. getResourceName turns it into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
