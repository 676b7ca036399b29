/*
 * Binds the checklist screen layout, a ConstraintLayout that holds a RecyclerView and a
 * MaterialIconView. inflate creates the layout and passes it to bind, and bind looks up the two
 * children in field order. A binding is returned only when both are present; otherwise the ID of
 * the missing one is reported.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class EmergencyChecklistFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emergencyChecklist;

  @NonNull
  public final MaterialIconView emergencyInfoFab;

  private EmergencyChecklistFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView emergencyChecklist, @NonNull MaterialIconView emergencyInfoFab) {
    this.rootView = rootView;
    this.emergencyChecklist = emergencyChecklist;
    this.emergencyInfoFab = emergencyInfoFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyChecklistFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyChecklistFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params, and attaching happens in
    // the addView call below.
    View root = inflater.inflate(R.layout.emergency_checklist_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyChecklistFragBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null ends the block, so a layout missing both
    // children reports only the list's ID.
    missingId: {
      id = R.id.emergency_checklist;
      RecyclerView emergencyChecklist = ViewBindings.findChildViewById(rootView, id);
      if (emergencyChecklist == null) {
        break missingId;
      }

      id = R.id.emergency_info_fab;
      MaterialIconView emergencyInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (emergencyInfoFab == null) {
        break missingId;
      }

      // The root is not looked up by ID; it is cast, which throws ClassCastException if the
      // layout's top view is some other type.
      return new EmergencyChecklistFragBinding((ConstraintLayout) rootView, emergencyChecklist,
          emergencyInfoFab);
    }
    // The message uses the full resource name, such as one ending in id/emergency_info_fab, not
    // the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
