/*
 * Binds the weather_radio_buttons layout, whose root is a RadioGroup, and exposes the group and
 * its two RadioButton children as typed fields. Either inflate overload ends in bind, which looks
 * up each button by ID in turn. It stops at the first button not found and reports that button's
 * resource name in a NullPointerException. Otherwise it returns a binding that holds all three
 * views.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

public final class WeatherRadioButtonsBinding implements ViewBinding {
    @NonNull
    private final RadioGroup rootView;

    /**
     * Holds the same object as the private root, because bind casts the root view itself rather
     * than looking the group up by ID.
     */
    @NonNull
    public final RadioGroup sectionRadioGroup;

    @NonNull
    public final RadioButton weatherRadioAppLocation;

    @NonNull
    public final RadioButton weatherRadioLocalLocation;

    private WeatherRadioButtonsBinding(@NonNull RadioGroup rootView,
            @NonNull RadioGroup sectionRadioGroup, @NonNull RadioButton weatherRadioAppLocation,
            @NonNull RadioButton weatherRadioLocalLocation) {
        this.rootView = rootView;
        this.sectionRadioGroup = sectionRadioGroup;
        this.weatherRadioAppLocation = weatherRadioAppLocation;
        this.weatherRadioLocalLocation = weatherRadioLocalLocation;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater apply the parent's layout parameters to the root
        // without attaching it; attachToParent true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.weather_radio_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherRadioButtonsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            // Taking the group from the root means this step cannot reach the missing-view path,
            // but a root that is not a RadioGroup throws ClassCastException here.
            RadioGroup sectionRadioGroup = (RadioGroup) rootView;

            // Lookups run in field order, so if both buttons are absent,
            // weather_radio_app_location is the ID named in the exception.
            id = R.id.weather_radio_app_location;
            RadioButton weatherRadioAppLocation = ViewBindings.findChildViewById(rootView, id);
            if (weatherRadioAppLocation == null) {
                break missingId;
            }

            id = R.id.weather_radio_local_location;
            RadioButton weatherRadioLocalLocation = ViewBindings.findChildViewById(rootView, id);
            if (weatherRadioLocalLocation == null) {
                break missingId;
            }

            return new WeatherRadioButtonsBinding((RadioGroup) rootView, sectionRadioGroup,
                    weatherRadioAppLocation, weatherRadioLocalLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
