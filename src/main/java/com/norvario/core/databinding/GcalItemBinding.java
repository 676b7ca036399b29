/*
 * Binds the gcal_item layout, a CardView with a time text view and a title text view, to typed
 * fields. Both inflate overloads end in bind. bind finds the two text views by id and wraps them
 * with the card, or throws naming the first one that is missing.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class GcalItemBinding implements ViewBinding {
    /**
     * The card is the root, returned by getRoot. bind casts to CardView only after both text views
     * are found.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView gcalTime;

    @NonNull
    public final TextView gcalTitle;

    private GcalItemBinding(@NonNull CardView rootView, @NonNull TextView gcalTime,
            @NonNull TextView gcalTitle) {
        this.rootView = rootView;
        this.gcalTime = gcalTime;
        this.gcalTitle = gcalTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GcalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GcalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params. With attachToParent true it
        // must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.gcal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GcalItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // gcal_time is checked before gcal_title. If the layout has neither, the message names
            // gcal_time.
            id = R.id.gcal_time;
            TextView gcalTime = ViewBindings.findChildViewById(rootView, id);
            if (gcalTime == null) {
                break missingId;
            }

            id = R.id.gcal_title;
            TextView gcalTitle = ViewBindings.findChildViewById(rootView, id);
            if (gcalTitle == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views, so every field of the new
            // binding is set.
            return new GcalItemBinding((CardView) rootView, gcalTime, gcalTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
