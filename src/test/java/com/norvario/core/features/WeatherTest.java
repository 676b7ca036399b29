/*
 * Checks the weather feature through its UI. Each test starts ManifestActivity with BackendApp,
 * opens a feature by its key, and polls with waitFor until the weather fragment shows the expected
 * text. The readings come from the backend started once for the class, so the exact Fahrenheit and
 * Celsius strings asserted are fixed by its data. The text helper returns null for a missing view
 * or id, which lets the polling conditions run before the fragment's view exists.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.texts;
import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.weather.WeatherFragment;
import com.norvario.core.features.weather.WeatherSettings;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestTabFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Jobs of the weather feature: the forecast of the app's city from the stand-in, the units setting
 * (Celsius), the location list (the app's city or the device's location) and the tab bar's "next tab" button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WeatherTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, because every test reads the same forecast data.
        Backend.ensureRunning();
    }

    @Test
    public void weatherShowsTheCitysForecastAndCelsiusAfterTheUnitsSetting() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "weather");
        // The temperature uses small-capital unit letters while the feels-like line uses a plain
        // F, so both strings are matched exactly.
        waitFor(() -> top(activity) instanceof WeatherFragment && "48°ꜰ".equals(text(top(activity).getView(), R.id.weather_temp)), 20000);
        View weather = top(activity).requireView();
        assertEquals("Anniston ▼", text(weather, R.id.weather_city_state));
        assertEquals("48°ꜰ", text(weather, R.id.weather_temp));
        assertEquals("Feels like 46°F", text(weather, R.id.weather_card_feels_like));

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        waitFor(() -> top(activity) instanceof WeatherSettings && top(activity).isResumed(), 10000);
        // Selecting Celsius and going back refreshes the forecast. For example, 48°F converts to
        // (48-32)*5/9 ≈ 8.9, shown as 9, and 46°F converts to ≈ 7.8, shown as 8.
        top(activity).requireView().findViewById(R.id.weather_celsius).performClick();
        activity.onBackPressed();
        waitFor(() -> top(activity) instanceof WeatherFragment && "9°ᴄ".equals(text(top(activity).getView(), R.id.weather_temp)), 20000);
        weather = top(activity).requireView();
        assertEquals("9°ᴄ", text(weather, R.id.weather_temp));
        assertEquals("Feels like 8°C", text(weather, R.id.weather_card_feels_like));
    }

    @Test
    public void locationListOffersTheCityAndRefusesTheDeviceLocationWithoutPermission() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "weather");
        waitFor(() -> top(activity) instanceof WeatherFragment && "Anniston ▼".equals(text(top(activity).getView(), R.id.weather_city_state)), 20000);
        top(activity).requireView().findViewById(R.id.weather_city_state).performClick();
        // Tapping the city name opens a dialog that lists the app's city and Current Location.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("Anniston", "Current Location")));

        // Without a granted location permission, choosing the device location shows a toast
        // instead of changing the city.
        dialog.findViewById(R.id.weather_radio_local_location).performClick();
        assertEquals("Couldn't get your location! Please Allow Location Permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextTabButtonShowsTheWeatherTab() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // The launch screen is the tab fragment, and its pager position 1 holds the weather tab.
        ManifestTabFragment tabs = (ManifestTabFragment) top(activity);
        BackendApp.open(activity, "nextTab");
        // Waits for the pager to move and for the weather page to bind, since the page's view may
        // not exist yet when the switch happens.
        waitFor(() -> tabs.getTabBarLayout().getPager().getCurrentItem() == 1
                && tabs.getTabBarLayout().getPager().getFragments().get(1) instanceof WeatherFragment
                && "Anniston ▼".equals(text(tabs.getTabBarLayout().getPager().getFragments().get(1).getView(), R.id.weather_city_state)), 20000);
        assertEquals(1, tabs.getTabBarLayout().getPager().getCurrentItem());
        assertTrue(tabs.getTabBarLayout().getPager().getFragments().get(1).getView().isShown());
        assertEquals("Anniston ▼", text(tabs.getTabBarLayout().getPager().getFragments().get(1).getView(), R.id.weather_city_state));
    }

    private static String text(View view, int id) {
        // A null view or missing id yields null rather than an exception, so waitFor can evaluate
        // this before the fragment has a view.
        TextView text = view == null ? null : view.findViewById(id);
        return text == null ? null : text.getText().toString();
    }
}
