/*
 * Binds the emergency contact list screen, a ConstraintLayout holding a no-data TextView, a
 * MaterialIconView and a RecyclerView. Both inflate overloads end in bind, which finds the three
 * children by ID. A binding is returned only when all of them are present; otherwise the first
 * missing ID is reported by name.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class EmergencyContactFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emergencyContactNodata;

  @NonNull
  public final MaterialIconView emergencyInfoFab;

  @NonNull
  public final RecyclerView emergencyList;

  private EmergencyContactFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emergencyContactNodata, @NonNull MaterialIconView emergencyInfoFab,
      @NonNull RecyclerView emergencyList) {
    this.rootView = rootView;
    this.emergencyContactNodata = emergencyContactNodata;
    this.emergencyInfoFab = emergencyInfoFab;
    this.emergencyList = emergencyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyContactFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyContactFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by addView below only when
    // asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.emergency_contact_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyContactFragBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: no-data text, then the icon, then the list. The first null
    // breaks out with id still naming that view.
    missingId: {
      id = R.id.emergency_contact_nodata;
      TextView emergencyContactNodata = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactNodata == null) {
        break missingId;
      }

      id = R.id.emergency_info_fab;
      MaterialIconView emergencyInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (emergencyInfoFab == null) {
        break missingId;
      }

      id = R.id.emergency_list;
      RecyclerView emergencyList = ViewBindings.findChildViewById(rootView, id);
      if (emergencyList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is another
      // type, even after all three lookups succeed.
      return new EmergencyContactFragBinding((ConstraintLayout) rootView, emergencyContactNodata,
          emergencyInfoFab, emergencyList);
    }
    // The thrown message carries the full resource name, such as one ending in id/emergency_list,
    // instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
