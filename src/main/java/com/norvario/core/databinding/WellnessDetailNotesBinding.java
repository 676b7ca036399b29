/*
 * Binds the wellness_detail_notes layout, whose only looked-up child is one EditText, to a holder
 * that also keeps the LinearLayout root. Inflate builds the layout and passes it to bind.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WellnessDetailNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText wellnessDetailNotes;

  private WellnessDetailNotesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText wellnessDetailNotes) {
    this.rootView = rootView;
    this.wellnessDetailNotes = wellnessDetailNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessDetailNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessDetailNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wellness_detail_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessDetailNotesBinding bind(@NonNull View rootView) {
    // With a single view to find there is no labeled block, so a failed lookup throws right away
    // and names the resource. The cast below runs only after the lookup succeeds, and it fails
    // with ClassCastException for a root that is not a LinearLayout.
    int id = R.id.wellness_detail_notes;
    EditText wellnessDetailNotes = ViewBindings.findChildViewById(rootView, id);
    if (wellnessDetailNotes == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WellnessDetailNotesBinding((LinearLayout) rootView, wellnessDetailNotes);
  }
}
