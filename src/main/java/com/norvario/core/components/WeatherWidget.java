/*
 * Shows the current temperature in a small weather view, coloured to contrast with a given
 * background. On inflate it requests location permission, registers for location updates and
 * starts a refresh. A refresh runs on a background thread, picks coordinates, calls the hourly
 * forecast endpoint and parses the reply into the Hourly holder. bindData then shows the first
 * hourly item on the UI thread. Location changes that move far enough, or a change in
 * local-weather eligibility, trigger another refresh.
 */
package com.norvario.core.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.norvario.core.R;
import com.norvario.core.base.BaseView;
import com.norvario.core.features.weather.TemperatureUnits;
import com.norvario.core.models.WeatherHourlyFeed;
import com.norvario.core.models.WeatherHourlyItem;
import com.norvario.core.models.WeatherItem;
import com.norvario.core.transactions.LocationUpdateDelegate;
import com.norvario.core.transactions.ReturnDelegate;
import com.norvario.core.utility.StringArrayListMoshiAdapter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WeatherWidget extends BaseView implements LocationUpdateDelegate {

    private WeatherItem data;

    private boolean loading = false;
    /**
     * Whether the last refresh queried by the device's own coordinates rather than the API
     * coordinator's.
     */
    private boolean isUsingLocal = false;

    /**
     * Static, so every instance shares one refresh thread and a new refresh interrupts whichever
     * instance's thread is still alive.
     */
    static Thread thread;

    static boolean hasPermission;

    /**
     * Zero means no fix yet, and checkIfUsingLocalWeather treats either value being zero as
     * unusable.
     */
    private double lat = 0.0, lon = 0.0;

    class Hourly {

        WeatherHourlyFeed fullJSON = null;

        List<WeatherHourlyItem> feed = null;

        /**
         * Copies the parsed list into feed only when the response parsed and carries no message;
         * otherwise feed keeps its earlier value and false is returned.
         */
        public boolean setFeed() {

            if (fullJSON != null && fullJSON.getMessage() == null) {

                feed = fullJSON.getData();

                return true;

            }

            return false;

        }

    }

    private final Hourly hourly = new Hourly();

    /**
     * True only when the view is shown and its global visible rectangle overlaps the display's
     * bounds.
     */
    public boolean isVisible() {
        if (!isShown()) {
            return false;
        }
        Rect actualPosition = new Rect();
        getGlobalVisibleRect(actualPosition);
        Display display = mAct.getWindowManager().getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        Rect screenRect = new Rect(0, 0, screen.x, screen.y);
        return actualPosition.intersect(screenRect);
    }

    public WeatherWidget(Context context, String colorHex, boolean hasNavBar) {
        super(context, false);

        initView();

        ImageView background = findViewById(R.id.background);

        background.setVisibility(VISIBLE);

        // Dark text is used only when the background is light and there is either no nav bar or a
        // light one; a malformed colorHex makes Color.parseColor throw.
        if (mAct.isLightColor(Color.parseColor(colorHex)) && (!hasNavBar || mAct.isLightColor(mAct.getNavBarColor()))) {

            mAct.overrideTextAndImageColors(this, Color.parseColor("#121212"));

            background.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

        }
        else {

            mAct.overrideTextAndImageColors(this, Color.parseColor("#FFFFFF"));

            // Set the weather icon color to the same as the text color.

            background.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));

        }

        // Whichever tint was chosen, the background image is drawn at 15% opacity.
        background.setAlpha((float) 0.15);

    }

    @Override
    protected void inflate() {

        inflate(mContext, R.layout.micro_weather, this);

        // The stored result decides, in checkIfUsingLocalWeather, whether device coordinates may
        // be used.
        hasPermission = mAct.permissionCoordinator.requestLocationPermissions();

        mAct.locationCoordinator.addLocationUpdateDelegate(this);
        mAct.locationCoordinator.askForLocation();

        mAct.locationCoordinator.getLocation();

        // Takes any fix the coordinator already holds so the first refresh can use local
        // coordinates at once.
        if (mAct.locationCoordinator.getLatLon() != null) {

            lat = mAct.locationCoordinator.getLatLon().first;
            lon = mAct.locationCoordinator.getLatLon().second;

        }

        mAct.getPreferences().edit().putBoolean("has_weather", true).apply();

        // Seeds the preference with false only when absent, so a stored choice survives and the
        // unboxing cast in checkIfUsingLocalWeather never meets null.
        if (mAct.transactionCoordinator.load("weather_location", "isUsingLocal") == null) {
            mAct.transactionCoordinator.cache("weather_location", "isUsingLocal", isUsingLocal);
        }

        refreshData();

    }

    private boolean checkIfUsingLocalWeather() {

        boolean currentlyUsingLocal = (boolean) mAct.transactionCoordinator.load("weather_location", "isUsingLocal");

        // All three must hold: permission, a non-zero fix and the stored preference set to true.
        return (hasPermission && lat != 0 && lon != 0 && currentlyUsingLocal);
    }

    /**
     * Does nothing while a request is in flight; loading is cleared only by the request's receive
     * or error callback.
     */
    public void refreshData() {

        if (!loading) {

            if (thread != null && thread.isAlive()) {

                // Stop a previous refresh thread that is still running
                thread.interrupt();

            }

            thread = new Thread(() -> {

                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                // Checked again inside the thread because another refresh may have set loading
                // between scheduling and running.
                if (!loading) {

                    loading = true;

                    ArrayList<Pair<String, String>> queryParams = new ArrayList<>();

                    // If can use users location, query by that instead.

                    isUsingLocal = checkIfUsingLocalWeather();

                    if (isUsingLocal) {

                        queryParams.add(new Pair<>("latitude", String.valueOf(lat)));
                        queryParams.add(new Pair<>("longitude", String.valueOf(lon)));

                    } else {

                        queryParams.add(new Pair<>("latitude", String.valueOf(mAct.apiCoordinator.getLat())));
                        queryParams.add(new Pair<>("longitude", String.valueOf(mAct.apiCoordinator.getLon())));

                    }

                    // Coordinates travel as query parameters and the key header comes from a
                    // string resource; receive runs with the raw body.
                    mAct.apiCoordinator.GET("https://weather.api.example/prod/forecastHourly", new ReturnDelegate<String>() {
                        @Override
                        public void receive(String data) {

                            loading = false;

                            if (data != null) {

                                try {

                                    // On a parse failure fullJSON keeps its previous value, so
                                    // setFeed below rebinds the last good feed if there was one.
                                    hourly.fullJSON = getHourlyFeed(data);

                                } catch (IOException ignored) {
                                    error("There was an error loading the weather. Try again later");
                                }

                                hourly.setFeed();

                                mAct.runOnUiThread(() -> bindData());

                            }

                        }

                        @Override
                        public void error(String message) {

                            // Clears loading so the next refresh is not blocked; the toast is
                            // posted to the UI thread and any exception there is swallowed.
                            loading = false;

                            mAct.runOnUiThread(() -> {

                                try {

                                    mAct.showCacheMessage();
                                    mAct.displayToast("There was an error loading the weather. Try again later");

                                } catch (Exception ignored) {
                                }

                            });

                        }
                    }, new Pair<>("x-api-key", mAct.getResources().getString(R.string.aws_api_key)), queryParams, "");

                }

            });

            thread.start();
            // Registering the thread hands it to the network coordinator as well.
            mAct.networkCoordinator.addThread(thread);

        }

    }

    /**
     * Builds a Moshi instance with the string-list adapter and Kotlin reflection support, then
     * parses the whole body as a WeatherHourlyFeed.
     */
    private WeatherHourlyFeed getHourlyFeed(String data) throws IOException {

        Moshi moshi = new Moshi.Builder()
                .add(new StringArrayListMoshiAdapter())
                .add(new KotlinJsonAdapterFactory())
                .build();

        JsonAdapter<WeatherHourlyFeed> jsonAdapter = moshi.adapter(WeatherHourlyFeed.class);

        return jsonAdapter.fromJson(data);

    }

    /**
     * Only the first hourly item is shown, as the current temperature.
     */
    private void bindData() {

        mAct.runOnUiThread(() -> {

            if (hourly.feed != null) {

                loading = false;

                DecimalFormat df = new DecimalFormat("#");

                TextView currentTempView = findViewById(R.id.weather_widget_current_temp);

                String unitSuffix;
                double temperature;

                // Without a stored unit the display defaults to Fahrenheit.
                if (mAct.transactionCoordinator.load("Weather", "Temperature") != null){

                    TemperatureUnits units = (TemperatureUnits) mAct.transactionCoordinator.load("Weather", "Temperature");

                    if (Objects.equals(units, TemperatureUnits.FAHRENHEIT)) {

                        temperature = hourly.feed.get(0).getTempF();

                        unitSuffix = "F";

                    } else {

                        temperature = hourly.feed.get(0).getTempC();

                        unitSuffix = "C";

                    }

                }
                else {

                    temperature = hourly.feed.get(0).getTempF();

                    unitSuffix = "F";

                }

                // The "#" pattern rounds to a whole number, so a tempC of 21.6 with Celsius
                // selected shows as "22°C".
                String temp = df.format(temperature) + "\u00B0" + unitSuffix;

                currentTempView.setText(temp);

                if (StringUtil.isNullOrEmpty(temp)) {

                    showError();

                }

            }

        });

    }

    private void showError() {

        TextView temp = findViewById(R.id.weather_widget_current_temp);

        temp.setText("");

    }

    /**
     * Set when the view is created, so for its first ten seconds location changes do not trigger a
     * move-based refresh.
     */
    long lastCheck = System.currentTimeMillis();

    @Override
    public void onLocationChanged(double latitude, double longitude) {

        // Needs a move over 0.01 degrees in either axis and over ten seconds since the last
        // move-based refresh; lat 40.000 to 40.015 after 12 seconds qualifies, 40.005 does not.
        if (((Math.abs(lat - latitude) > 0.01 || Math.abs(lon - longitude) > 0.01)) && (System.currentTimeMillis() - lastCheck > 10000)) {

            lat = latitude;
            lon = longitude;

            refreshData();

            lastCheck = System.currentTimeMillis();

        }
        else if (isUsingLocal != checkIfUsingLocalWeather()) {

            // Eligibility can change without movement, such as the stored preference flipping, and
            // this refreshes without touching lastCheck.
            isUsingLocal = checkIfUsingLocalWeather();

            refreshData();

        }

    }

    @Override
    public void onLocationNotFound() {

        mAct.displayToast("There was an error loading your location. Try again later");

    }

    @Override
    public Parcelable onSaveInstanceState() {

        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());

        // Saves the WeatherItem field alongside the parent's state.
        bundle.putSerializable("data", data);

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        if (state instanceof Bundle) {

            Bundle bundle = (Bundle) state;

            data = (WeatherItem) bundle.getSerializable("data");

            // Rebinding redraws from hourly.feed, which a restore leaves untouched.
            bindData();

            // Unwraps the parent's own state so super receives what it saved instead of this
            // bundle.
            state = bundle.getParcelable("superState");

        }
        super.onRestoreInstanceState(state);

    }

}
