/*
 * Binds the dialog_layout_image view tree, a RelativeLayout root holding a close label, a title
 * and a PhotoView, into one object. inflate builds the tree and passes the root to bind. bind
 * resolves each child by ID and builds the binding only when every one exists; otherwise it throws
 * with the resource name of the absent ID. dialogRoot and getRoot both give the root itself.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.norvario.core.R;

public final class DialogLayoutImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike dialogClose in DialogLayoutBinding, which is an ImageView, this close control is a text
   * view, so code shared between the two dialogs cannot treat it as an image.
   */
  @NonNull
  public final AppCompatTextView dialogClose;

  @NonNull
  public final PhotoView dialogImage;

  @NonNull
  public final RelativeLayout dialogRoot;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private DialogLayoutImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dialogClose, @NonNull PhotoView dialogImage,
      @NonNull RelativeLayout dialogRoot, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogImage = dialogImage;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; the root is attached by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Control leaves this block either by the return or by a break; a break goes to the
    // resource-name lookup with id set to the view that was absent.
    missingId: {
      id = R.id.dialog_close;
      AppCompatTextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      PhotoView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      // The root is cast before the title lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if the title is also missing.
      RelativeLayout dialogRoot = (RelativeLayout) rootView;

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogLayoutImageBinding((RelativeLayout) rootView, dialogClose, dialogImage,
          dialogRoot, dialogTitle);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string, so the message
    // names the view, for example dialog_image, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
