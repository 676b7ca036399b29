/*
 * Binds dialog_layout_weather, a LinearLayout root with close, save and title text views. Unlike
 * DialogLayoutViewBinding, it exposes no content container. inflate builds the tree and hands it
 * to bind. bind requires the three children in order and names the first one absent, and uses the
 * root itself for dialogRoot.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogLayoutWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dialogClose;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final AppCompatTextView dialogSave;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private DialogLayoutWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogClose, @NonNull LinearLayout dialogRoot,
      @NonNull AppCompatTextView dialogSave, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogRoot = dialogRoot;
    this.dialogSave = dialogSave;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent provide LayoutParams while keeping the inflated root as the result;
    // attachment happens only through addView when requested.
    View root = inflater.inflate(R.layout.dialog_layout_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutWeatherBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup, and id keeps that lookup's ID
    // for the message below.
    missingId: {
      id = R.id.dialog_close;
      AppCompatTextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because findChildViewById does not match rootView
      // itself. A non-LinearLayout root fails here with ClassCastException, after dialog_close was
      // found.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.dialog_save;
      AppCompatTextView dialogSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogSave == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogLayoutWeatherBinding((LinearLayout) rootView, dialogClose, dialogRoot,
          dialogSave, dialogTitle);
    }
    // For example, if only dialog_title is missing, both earlier lookups succeed and its resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
