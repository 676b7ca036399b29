/*
 * Binds the weather_settings_frag layout, a ScrollView root holding eleven CardView options. Each
 * option is paired with a MaterialIconView check and an AppCompatTextView text, and four of them
 * (auto, dark, light, system) also have an AppCompatTextView subtext. The inflate overloads
 * produce the root view and hand it to bind. bind looks up all 37 child views by ID in a fixed
 * order and constructs the binding only when every lookup succeeds. The first lookup that returns
 * null stops the sequence, and its ID becomes a resource name in the NullPointerException message.
 */
package com.norvario.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvario.core.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class WeatherSettingsFragBinding implements ViewBinding {
    /**
     * The ScrollView returned by getRoot; bind obtains it by casting the view it was given, so it
     * is the same object that was passed to bind.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each option's views are grouped as a CardView, a MaterialIconView with a Check suffix and an
     * AppCompatTextView with a Text suffix, declared in alphabetical order of the option name.
     */
    @NonNull
    public final CardView weatherAuto;

    @NonNull
    public final MaterialIconView weatherAutoCheck;

    /**
     * Only the auto, dark, light and system options have a Subtext view; the other seven options
     * have just a check and a text.
     */
    @NonNull
    public final AppCompatTextView weatherAutoSubtext;

    @NonNull
    public final AppCompatTextView weatherAutoText;

    @NonNull
    public final CardView weatherCelsius;

    @NonNull
    public final MaterialIconView weatherCelsiusCheck;

    @NonNull
    public final AppCompatTextView weatherCelsiusText;

    /**
     * Dark has the same four views as auto: card, check, subtext and text.
     */
    @NonNull
    public final CardView weatherDark;

    @NonNull
    public final MaterialIconView weatherDarkCheck;

    @NonNull
    public final AppCompatTextView weatherDarkSubtext;

    @NonNull
    public final AppCompatTextView weatherDarkText;

    @NonNull
    public final CardView weatherFahrenheit;

    @NonNull
    public final MaterialIconView weatherFahrenheitCheck;

    @NonNull
    public final AppCompatTextView weatherFahrenheitText;

    /**
     * From kilometers through ms, each option has three views and no subtext.
     */
    @NonNull
    public final CardView weatherKilometers;

    @NonNull
    public final MaterialIconView weatherKilometersCheck;

    @NonNull
    public final AppCompatTextView weatherKilometersText;

    @NonNull
    public final CardView weatherKmh;

    @NonNull
    public final MaterialIconView weatherKmhCheck;

    @NonNull
    public final AppCompatTextView weatherKmhText;

    @NonNull
    public final CardView weatherLight;

    @NonNull
    public final MaterialIconView weatherLightCheck;

    @NonNull
    public final AppCompatTextView weatherLightSubtext;

    @NonNull
    public final AppCompatTextView weatherLightText;

    @NonNull
    public final CardView weatherMiles;

    @NonNull
    public final MaterialIconView weatherMilesCheck;

    @NonNull
    public final AppCompatTextView weatherMilesText;

    @NonNull
    public final CardView weatherMph;

    @NonNull
    public final MaterialIconView weatherMphCheck;

    @NonNull
    public final AppCompatTextView weatherMphText;

    @NonNull
    public final CardView weatherMs;

    @NonNull
    public final MaterialIconView weatherMsCheck;

    @NonNull
    public final AppCompatTextView weatherMsText;

    /**
     * System is the last option and, like auto, dark and light, it has a subtext view.
     */
    @NonNull
    public final CardView weatherSystem;

    @NonNull
    public final MaterialIconView weatherSystemCheck;

    @NonNull
    public final AppCompatTextView weatherSystemSubtext;

    @NonNull
    public final AppCompatTextView weatherSystemText;

    /**
     * Private, so within this class instances come only from bind, after every view has been
     * found; the 38 parameters follow field order with the root first.
     */
    private WeatherSettingsFragBinding(@NonNull ScrollView rootView,
            @NonNull CardView weatherAuto, @NonNull MaterialIconView weatherAutoCheck,
            @NonNull AppCompatTextView weatherAutoSubtext,
            @NonNull AppCompatTextView weatherAutoText, @NonNull CardView weatherCelsius,
            @NonNull MaterialIconView weatherCelsiusCheck,
            @NonNull AppCompatTextView weatherCelsiusText, @NonNull CardView weatherDark,
            @NonNull MaterialIconView weatherDarkCheck,
            @NonNull AppCompatTextView weatherDarkSubtext,
            @NonNull AppCompatTextView weatherDarkText, @NonNull CardView weatherFahrenheit,
            @NonNull MaterialIconView weatherFahrenheitCheck,
            @NonNull AppCompatTextView weatherFahrenheitText,
            @NonNull CardView weatherKilometers,
            @NonNull MaterialIconView weatherKilometersCheck,
            @NonNull AppCompatTextView weatherKilometersText, @NonNull CardView weatherKmh,
            @NonNull MaterialIconView weatherKmhCheck,
            @NonNull AppCompatTextView weatherKmhText, @NonNull CardView weatherLight,
            @NonNull MaterialIconView weatherLightCheck,
            @NonNull AppCompatTextView weatherLightSubtext,
            @NonNull AppCompatTextView weatherLightText, @NonNull CardView weatherMiles,
            @NonNull MaterialIconView weatherMilesCheck,
            @NonNull AppCompatTextView weatherMilesText, @NonNull CardView weatherMph,
            @NonNull MaterialIconView weatherMphCheck,
            @NonNull AppCompatTextView weatherMphText, @NonNull CardView weatherMs,
            @NonNull MaterialIconView weatherMsCheck, @NonNull AppCompatTextView weatherMsText,
            @NonNull CardView weatherSystem, @NonNull MaterialIconView weatherSystemCheck,
            @NonNull AppCompatTextView weatherSystemSubtext,
            @NonNull AppCompatTextView weatherSystemText) {
        // Stores each argument in the field of the same name, so the binding refers to the views
        // inside the hierarchy passed to bind rather than creating any.
        this.rootView = rootView;
        this.weatherAuto = weatherAuto;
        this.weatherAutoCheck = weatherAutoCheck;
        this.weatherAutoSubtext = weatherAutoSubtext;
        this.weatherAutoText = weatherAutoText;
        this.weatherCelsius = weatherCelsius;
        this.weatherCelsiusCheck = weatherCelsiusCheck;
        this.weatherCelsiusText = weatherCelsiusText;
        this.weatherDark = weatherDark;
        this.weatherDarkCheck = weatherDarkCheck;
        this.weatherDarkSubtext = weatherDarkSubtext;
        this.weatherDarkText = weatherDarkText;
        this.weatherFahrenheit = weatherFahrenheit;
        this.weatherFahrenheitCheck = weatherFahrenheitCheck;
        this.weatherFahrenheitText = weatherFahrenheitText;
        this.weatherKilometers = weatherKilometers;
        this.weatherKilometersCheck = weatherKilometersCheck;
        this.weatherKilometersText = weatherKilometersText;
        this.weatherKmh = weatherKmh;
        this.weatherKmhCheck = weatherKmhCheck;
        this.weatherKmhText = weatherKmhText;
        this.weatherLight = weatherLight;
        this.weatherLightCheck = weatherLightCheck;
        this.weatherLightSubtext = weatherLightSubtext;
        this.weatherLightText = weatherLightText;
        this.weatherMiles = weatherMiles;
        this.weatherMilesCheck = weatherMilesCheck;
        this.weatherMilesText = weatherMilesText;
        this.weatherMph = weatherMph;
        this.weatherMphCheck = weatherMphCheck;
        this.weatherMphText = weatherMphText;
        this.weatherMs = weatherMs;
        this.weatherMsCheck = weatherMsCheck;
        this.weatherMsText = weatherMsText;
        this.weatherSystem = weatherSystem;
        this.weatherSystemCheck = weatherSystemCheck;
        this.weatherSystemSubtext = weatherSystemSubtext;
        this.weatherSystemText = weatherSystemText;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers can use ScrollView methods
     * without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherSettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated without layout parameters from any container and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Returns a binding whose root is the freshly inflated ScrollView, not the parent, whatever
     * attachToParent is.
     */
    @NonNull
    public static WeatherSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can build layout parameters for the root. Attaching
        // is done separately below, because inflating with attach set to true would return the
        // parent, and bind needs the inflated root.
        View root = inflater.inflate(R.layout.weather_settings_frag, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose hierarchy contains the 37 IDs, not only one made by inflate, but the
     * final cast requires the view itself to be a ScrollView.
     */
    @NonNull
    public static WeatherSettingsFragBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Each null check breaks out of this block, skipping the constructor call and landing on
        // the throw below; only a run in which no lookup returns null reaches the return.
        missingId: {
            id = R.id.weather_auto;
            // The generic lookup result is cast to the declared local type, so a view with this ID
            // but an unrelated class fails with ClassCastException instead of the missing-view
            // error.
            CardView weatherAuto = ViewBindings.findChildViewById(rootView, id);
            if (weatherAuto == null) {
                break missingId;
            }

            id = R.id.weather_auto_check;
            MaterialIconView weatherAutoCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherAutoCheck == null) {
                break missingId;
            }

            // Example: if weather_auto and weather_auto_check are found but weather_auto_subtext
            // is not, the break happens here with id set to weather_auto_subtext. That name is
            // reported even if later views are also absent.
            id = R.id.weather_auto_subtext;
            AppCompatTextView weatherAutoSubtext = ViewBindings.findChildViewById(rootView, id);
            if (weatherAutoSubtext == null) {
                break missingId;
            }

            // The text is looked up after the subtext, following the alphabetical field order;
            // this order only matters for which absent ID is reported first.
            id = R.id.weather_auto_text;
            AppCompatTextView weatherAutoText = ViewBindings.findChildViewById(rootView, id);
            if (weatherAutoText == null) {
                break missingId;
            }

            // Lookups move on to the celsius group; the order of these groups decides which absent
            // ID is reported when several are absent.
            id = R.id.weather_celsius;
            CardView weatherCelsius = ViewBindings.findChildViewById(rootView, id);
            if (weatherCelsius == null) {
                break missingId;
            }

            // Each check view is assigned to a MaterialIconView, so a plain ImageView carrying
            // this ID would fail the cast.
            id = R.id.weather_celsius_check;
            MaterialIconView weatherCelsiusCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherCelsiusCheck == null) {
                break missingId;
            }

            id = R.id.weather_celsius_text;
            AppCompatTextView weatherCelsiusText = ViewBindings.findChildViewById(rootView, id);
            if (weatherCelsiusText == null) {
                break missingId;
            }

            // Dark is the second option with a subtext, looked up between its check and its text
            // to match field order.
            id = R.id.weather_dark;
            CardView weatherDark = ViewBindings.findChildViewById(rootView, id);
            if (weatherDark == null) {
                break missingId;
            }

            id = R.id.weather_dark_check;
            MaterialIconView weatherDarkCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherDarkCheck == null) {
                break missingId;
            }

            id = R.id.weather_dark_subtext;
            AppCompatTextView weatherDarkSubtext = ViewBindings.findChildViewById(rootView, id);
            if (weatherDarkSubtext == null) {
                break missingId;
            }

            id = R.id.weather_dark_text;
            AppCompatTextView weatherDarkText = ViewBindings.findChildViewById(rootView, id);
            if (weatherDarkText == null) {
                break missingId;
            }

            // Fahrenheit follows dark and, like celsius, needs a card, a check and a text but no
            // subtext.
            id = R.id.weather_fahrenheit;
            CardView weatherFahrenheit = ViewBindings.findChildViewById(rootView, id);
            if (weatherFahrenheit == null) {
                break missingId;
            }

            id = R.id.weather_fahrenheit_check;
            MaterialIconView weatherFahrenheitCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherFahrenheitCheck == null) {
                break missingId;
            }

            id = R.id.weather_fahrenheit_text;
            AppCompatTextView weatherFahrenheitText = ViewBindings.findChildViewById(rootView, id);
            if (weatherFahrenheitText == null) {
                break missingId;
            }

            // From here through the ms group, each option needs three lookups: card, check and
            // text.
            id = R.id.weather_kilometers;
            CardView weatherKilometers = ViewBindings.findChildViewById(rootView, id);
            if (weatherKilometers == null) {
                break missingId;
            }

            id = R.id.weather_kilometers_check;
            MaterialIconView weatherKilometersCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherKilometersCheck == null) {
                break missingId;
            }

            id = R.id.weather_kilometers_text;
            AppCompatTextView weatherKilometersText = ViewBindings.findChildViewById(rootView, id);
            if (weatherKilometersText == null) {
                break missingId;
            }

            id = R.id.weather_kmh;
            CardView weatherKmh = ViewBindings.findChildViewById(rootView, id);
            if (weatherKmh == null) {
                break missingId;
            }

            id = R.id.weather_kmh_check;
            MaterialIconView weatherKmhCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherKmhCheck == null) {
                break missingId;
            }

            id = R.id.weather_kmh_text;
            AppCompatTextView weatherKmhText = ViewBindings.findChildViewById(rootView, id);
            if (weatherKmhText == null) {
                break missingId;
            }

            // Light repeats the four-lookup pattern used for auto and dark.
            id = R.id.weather_light;
            CardView weatherLight = ViewBindings.findChildViewById(rootView, id);
            if (weatherLight == null) {
                break missingId;
            }

            id = R.id.weather_light_check;
            MaterialIconView weatherLightCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherLightCheck == null) {
                break missingId;
            }

            id = R.id.weather_light_subtext;
            AppCompatTextView weatherLightSubtext = ViewBindings.findChildViewById(rootView, id);
            if (weatherLightSubtext == null) {
                break missingId;
            }

            id = R.id.weather_light_text;
            AppCompatTextView weatherLightText = ViewBindings.findChildViewById(rootView, id);
            if (weatherLightText == null) {
                break missingId;
            }

            id = R.id.weather_miles;
            CardView weatherMiles = ViewBindings.findChildViewById(rootView, id);
            if (weatherMiles == null) {
                break missingId;
            }

            id = R.id.weather_miles_check;
            MaterialIconView weatherMilesCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherMilesCheck == null) {
                break missingId;
            }

            id = R.id.weather_miles_text;
            AppCompatTextView weatherMilesText = ViewBindings.findChildViewById(rootView, id);
            if (weatherMilesText == null) {
                break missingId;
            }

            // Because lookups run one after another, an absent weather_mph_text is reported before
            // any problem in the ms group is checked.
            id = R.id.weather_mph;
            CardView weatherMph = ViewBindings.findChildViewById(rootView, id);
            if (weatherMph == null) {
                break missingId;
            }

            id = R.id.weather_mph_check;
            MaterialIconView weatherMphCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherMphCheck == null) {
                break missingId;
            }

            id = R.id.weather_mph_text;
            AppCompatTextView weatherMphText = ViewBindings.findChildViewById(rootView, id);
            if (weatherMphText == null) {
                break missingId;
            }

            id = R.id.weather_ms;
            CardView weatherMs = ViewBindings.findChildViewById(rootView, id);
            if (weatherMs == null) {
                break missingId;
            }

            id = R.id.weather_ms_check;
            MaterialIconView weatherMsCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherMsCheck == null) {
                break missingId;
            }

            id = R.id.weather_ms_text;
            AppCompatTextView weatherMsText = ViewBindings.findChildViewById(rootView, id);
            if (weatherMsText == null) {
                break missingId;
            }

            // System is the last group; its text lookup is the final point where bind can fail
            // before construction.
            id = R.id.weather_system;
            CardView weatherSystem = ViewBindings.findChildViewById(rootView, id);
            if (weatherSystem == null) {
                break missingId;
            }

            id = R.id.weather_system_check;
            MaterialIconView weatherSystemCheck = ViewBindings.findChildViewById(rootView, id);
            if (weatherSystemCheck == null) {
                break missingId;
            }

            id = R.id.weather_system_subtext;
            AppCompatTextView weatherSystemSubtext = ViewBindings.findChildViewById(rootView, id);
            if (weatherSystemSubtext == null) {
                break missingId;
            }

            id = R.id.weather_system_text;
            AppCompatTextView weatherSystemText = ViewBindings.findChildViewById(rootView, id);
            if (weatherSystemText == null) {
                break missingId;
            }

            // Reached only after all 37 lookups returned non-null; the cast assumes the layout's
            // root is a ScrollView and throws ClassCastException otherwise.
            return new WeatherSettingsFragBinding((ScrollView) rootView, weatherAuto,
                    weatherAutoCheck, weatherAutoSubtext, weatherAutoText, weatherCelsius,
                    weatherCelsiusCheck, weatherCelsiusText, weatherDark, weatherDarkCheck,
                    weatherDarkSubtext, weatherDarkText, weatherFahrenheit, weatherFahrenheitCheck,
                    weatherFahrenheitText, weatherKilometers, weatherKilometersCheck,
                    weatherKilometersText, weatherKmh, weatherKmhCheck, weatherKmhText, weatherLight,
                    weatherLightCheck, weatherLightSubtext, weatherLightText, weatherMiles,
                    weatherMilesCheck, weatherMilesText, weatherMph, weatherMphCheck, weatherMphText,
                    weatherMs, weatherMsCheck, weatherMsText, weatherSystem, weatherSystemCheck,
                    weatherSystemSubtext, weatherSystemText);
        }
        // Turns the numeric ID left in id into its full resource name, in package:type/entry form,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Each failure names one ID, the first absent one in lookup order; once that view is
        // restored, a later run may report the next absent ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
