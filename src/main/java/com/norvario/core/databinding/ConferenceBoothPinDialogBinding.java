/*
 * Binds the conference_booth_pin_dialog layout: a LinearLayout root with a PIN edit text and a
 * submit button. The inflate overloads create the tree and pass it to bind. bind resolves both
 * children by ID and returns the holder, or throws an exception naming the first one absent.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class ConferenceBoothPinDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText pinInputBooth;

    @NonNull
    public final Button submitPinBooth;

    private ConferenceBoothPinDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EditText pinInputBooth, @NonNull Button submitPinBooth) {
        this.rootView = rootView;
        this.pinInputBooth = pinInputBooth;
        this.submitPinBooth = submitPinBooth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConferenceBoothPinDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes are not applied and nothing is attached;
        // the caller attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConferenceBoothPinDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.conference_booth_pin_dialog, parent, false);
        // A true attachToParent needs a non-null parent, since the view is added here by hand
        // after inflating with attachToRoot false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static ConferenceBoothPinDialogBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; a missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.pin_input_booth;
            EditText pinInputBooth = ViewBindings.findChildViewById(rootView, id);
            if (pinInputBooth == null) {
                break missingId;
            }

            // Reached only after pin_input_booth was found. If both views are absent, the message
            // names pin_input_booth, not this ID.
            id = R.id.submit_pin_booth;
            Button submitPinBooth = ViewBindings.findChildViewById(rootView, id);
            if (submitPinBooth == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
            return new ConferenceBoothPinDialogBinding((LinearLayout) rootView, pinInputBooth,
                    submitPinBooth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
