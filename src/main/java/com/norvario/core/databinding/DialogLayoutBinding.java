/*
 * Binds the dialog_layout view tree, a CardView root holding a close icon, a list, a loading
 * spinner and a title, into one object. inflate builds the tree and hands its root to bind. bind
 * resolves the children by ID in a fixed order and builds the binding only if all are present;
 * otherwise it throws with the name of the first absent ID. The root is reachable twice, through
 * getRoot and through the dialogRoot field.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final RecyclerView dialogList;

  @NonNull
  public final ProgressBar dialogLoading;

  /**
   * Refers to the same CardView as rootView; the layout's root carries this ID, so it is taken by
   * a cast rather than by a lookup.
   */
  @NonNull
  public final CardView dialogRoot;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private DialogLayoutBinding(@NonNull CardView rootView, @NonNull ImageView dialogClose,
      @NonNull RecyclerView dialogList, @NonNull ProgressBar dialogLoading,
      @NonNull CardView dialogRoot, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogList = dialogList;
    this.dialogLoading = dialogLoading;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView, so parent only supplies layout parameters
    // here; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Lookups run close, list, loading, then title; the first one that returns null breaks out and
    // leaves its ID in id for the exception below.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_list;
      RecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.dialog_loading;
      ProgressBar dialogLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoading == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below rootView, so the root itself is cast rather
      // than looked up. No check is made first; a root that is not a CardView fails here with
      // ClassCastException.
      CardView dialogRoot = (CardView) rootView;

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogLayoutBinding((CardView) rootView, dialogClose, dialogList, dialogLoading,
          dialogRoot, dialogTitle);
    }
    // For instance, a missing dialog_loading leaves id at R.id.dialog_loading, so the message
    // names that entry and not dialog_title, which was never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
