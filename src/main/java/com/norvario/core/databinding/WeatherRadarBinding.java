/*
 * Wraps an inflated weather_radar layout, whose root is a LinearLayout, together with the WebView
 * inside it, so callers reach both through typed fields. Both inflate overloads end in bind. bind
 * looks the WebView up by ID and either builds the binding or throws a NullPointerException naming
 * the ID that was not found.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WeatherRadarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView weatherRadarWebview;

    private WeatherRadarBinding(@NonNull LinearLayout rootView,
            @NonNull WebView weatherRadarWebview) {
        this.rootView = rootView;
        this.weatherRadarWebview = weatherRadarWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherRadarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherRadarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root layout parameters; attaching
        // is done in the next step, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.weather_radar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherRadarBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.weather_radar_webview;
            WebView weatherRadarWebview = ViewBindings.findChildViewById(rootView, id);
            if (weatherRadarWebview == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; a root of any other type fails
            // here with a ClassCastException.
            return new WeatherRadarBinding((LinearLayout) rootView, weatherRadarWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
