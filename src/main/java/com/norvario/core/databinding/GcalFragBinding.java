/*
 * Binds the gcal_frag layout, a LinearLayout holding a RecyclerView and a text view, to typed
 * fields. inflate creates the layout and hands its root to bind. bind looks up both children and
 * either returns the binding or throws, naming the missing id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class GcalFragBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id google_calendar_list. It is checked first, so it is the id reported when both
     * children are absent.
     */
    @NonNull
    public final RecyclerView googleCalendarList;

    /**
     * Text view found by id no_entries. The binding only holds the reference; whether it is shown
     * is left to the caller.
     */
    @NonNull
    public final TextView noEntries;

    private GcalFragBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView googleCalendarList, @NonNull TextView noEntries) {
        this.rootView = rootView;
        this.googleCalendarList = googleCalendarList;
        this.noEntries = noEntries;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GcalFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GcalFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below, and only if
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.gcal_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GcalFragBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each lookup stores its id before searching, so the failure path can always name the
            // id that was being looked for.
            id = R.id.google_calendar_list;
            RecyclerView googleCalendarList = ViewBindings.findChildViewById(rootView, id);
            if (googleCalendarList == null) {
                break missingId;
            }

            id = R.id.no_entries;
            TextView noEntries = ViewBindings.findChildViewById(rootView, id);
            if (noEntries == null) {
                break missingId;
            }

            // The cast to LinearLayout comes last, after both lookups have succeeded.
            return new GcalFragBinding((LinearLayout) rootView, googleCalendarList, noEntries);
        }
        // Turns the failing id into its resource name, such as the package:id/no_entries form, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
