/*
 * Binds the dialog_language_settings layout, a ScrollView root, to a title, description text,
 * cancel button and a LinearLayout container. inflate builds the tree and passes its root to bind.
 * bind finds the four children by id in order and returns a binding only if all exist; otherwise
 * it throws naming the first missing id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class DialogLanguageSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This cancelBtn is found by R.id.cancel_btn, a different id from the R.id.cancelBtn used for
   * the field of the same name in CustomSettingsDialogBoxBinding.
   */
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView languageDialogTitle;

  @NonNull
  public final LinearLayout languagesContainer;

  @NonNull
  public final TextView widgetLanguageDesc;

  private DialogLanguageSettingsBinding(@NonNull ScrollView rootView, @NonNull Button cancelBtn,
      @NonNull TextView languageDialogTitle, @NonNull LinearLayout languagesContainer,
      @NonNull TextView widgetLanguageDesc) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.languageDialogTitle = languageDialogTitle;
    this.languagesContainer = languagesContainer;
    this.widgetLanguageDesc = widgetLanguageDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The manual addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_language_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSettingsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if languages_container is absent, cancel_btn and language_dialog_title resolve
    // first and the exception names languages_container.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.language_dialog_title;
      TextView languageDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageDialogTitle == null) {
        break missingId;
      }

      id = R.id.languages_container;
      LinearLayout languagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (languagesContainer == null) {
        break missingId;
      }

      id = R.id.widget_language_desc;
      TextView widgetLanguageDesc = ViewBindings.findChildViewById(rootView, id);
      if (widgetLanguageDesc == null) {
        break missingId;
      }

      // Reached only when all four views exist; a non-ScrollView root fails this cast.
      return new DialogLanguageSettingsBinding((ScrollView) rootView, cancelBtn, languageDialogTitle,
          languagesContainer, widgetLanguageDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
