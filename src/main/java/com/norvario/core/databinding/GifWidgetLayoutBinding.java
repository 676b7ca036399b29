/*
 * Binds the gif_widget_layout layout, whose root is itself the image view. bind therefore does no
 * child lookup and never fails on a missing id.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvario.core.R;

public final class GifWidgetLayoutBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Refers to the same ImageView as rootView, because bind uses the root for both.
     */
    @NonNull
    public final ImageView gifPlayer;

    private GifWidgetLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView gifPlayer) {
        this.rootView = rootView;
        this.gifPlayer = gifPlayer;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static GifWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GifWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gif_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GifWidgetLayoutBinding bind(@NonNull View rootView) {
        // Annotations do not check arguments at run time, and casting null succeeds. Without this
        // check a null root would be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an ImageView throws ClassCastException here.
        ImageView gifPlayer = (ImageView) rootView;
        return new GifWidgetLayoutBinding((ImageView) rootView, gifPlayer);
    }
}
