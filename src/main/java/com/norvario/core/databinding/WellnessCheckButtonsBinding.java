/*
 * Binds the wellness_check_buttons layout, a LinearLayout root holding a top and a bottom Button.
 * The inflate overloads hand the inflated root to bind. bind finds the bottom button, reuses the
 * root as the wellnessCheckButtons field, then finds the top button. It throws a
 * NullPointerException with the resource name of the first ID not found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WellnessCheckButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button wellnessCheckBottomButton;

    /**
     * Refers to the same LinearLayout as the private root, because bind takes it from a cast of
     * the root view instead of an ID lookup.
     */
    @NonNull
    public final LinearLayout wellnessCheckButtons;

    @NonNull
    public final Button wellnessCheckTopButton;

    private WellnessCheckButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull Button wellnessCheckBottomButton,
            @NonNull LinearLayout wellnessCheckButtons, @NonNull Button wellnessCheckTopButton) {
        this.rootView = rootView;
        this.wellnessCheckBottomButton = wellnessCheckBottomButton;
        this.wellnessCheckButtons = wellnessCheckButtons;
        this.wellnessCheckTopButton = wellnessCheckTopButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WellnessCheckButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WellnessCheckButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching separately keeps bind working
        // on the inflated root rather than the parent, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.wellness_check_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WellnessCheckButtonsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.wellness_check_bottom_button;
            Button wellnessCheckBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (wellnessCheckBottomButton == null) {
                break missingId;
            }

            // No lookup happens for this field, so it cannot reach the missing-view path; if the
            // bottom button is absent, the top button is never searched for.
            LinearLayout wellnessCheckButtons = (LinearLayout) rootView;

            id = R.id.wellness_check_top_button;
            Button wellnessCheckTopButton = ViewBindings.findChildViewById(rootView, id);
            if (wellnessCheckTopButton == null) {
                break missingId;
            }

            return new WellnessCheckButtonsBinding((LinearLayout) rootView,
                    wellnessCheckBottomButton, wellnessCheckButtons, wellnessCheckTopButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
