/*
 * Holds the views of the circle_view layout: two image views, a constraint layout, a text view and
 * the RelativeLayout root. The inflate overloads build the tree and pass it to bind. bind looks up
 * each child by ID and stops at the first one absent, throwing an exception that names it.
 * Otherwise it returns a holder whose fields never change afterwards.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class CircleViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView circle;

    @NonNull
    public final ImageView circleBackground;

    @NonNull
    public final ConstraintLayout circleConstraint;

    /**
     * Refers to the same object as rootView and getRoot. bind fills it by casting the root rather
     * than by a lookup.
     */
    @NonNull
    public final RelativeLayout circleRoot;

    @NonNull
    public final TextView circleText;

    private CircleViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circle,
            @NonNull ImageView circleBackground, @NonNull ConstraintLayout circleConstraint,
            @NonNull RelativeLayout circleRoot, @NonNull TextView circleText) {
        this.rootView = rootView;
        this.circle = circle;
        this.circleBackground = circleBackground;
        this.circleConstraint = circleConstraint;
        this.circleRoot = circleRoot;
        this.circleText = circleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the root's layout attributes use that container's
        // LayoutParams. attachToRoot false leaves the attach to the next step, and with a null
        // parent that step must not run.
        View root = inflater.inflate(R.layout.circle_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static CircleViewBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; a missing one breaks out with its ID.
        int id;
        // id always holds the ID of the latest lookup. For example, if circle and
        // circle_background resolve but circle_constraint does not, the break leaves id on
        // circle_constraint and the message names it.
        missingId: {
            id = R.id.circle;
            ImageView circle = ViewBindings.findChildViewById(rootView, id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.circle_background;
            ImageView circleBackground = ViewBindings.findChildViewById(rootView, id);
            if (circleBackground == null) {
                break missingId;
            }

            id = R.id.circle_constraint;
            ConstraintLayout circleConstraint = ViewBindings.findChildViewById(rootView, id);
            if (circleConstraint == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, so the root itself is taken by
            // casting. A root that is not a RelativeLayout fails here with ClassCastException.
            RelativeLayout circleRoot = (RelativeLayout) rootView;

            id = R.id.circle_text;
            TextView circleText = ViewBindings.findChildViewById(rootView, id);
            if (circleText == null) {
                break missingId;
            }

            return new CircleViewBinding((RelativeLayout) rootView, circle, circleBackground,
                    circleConstraint, circleRoot, circleText);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
