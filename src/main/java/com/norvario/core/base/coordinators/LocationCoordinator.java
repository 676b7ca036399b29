/*
 * Tracks the user's position for the app and pushes each fix to a set of LocationUpdateDelegate
 * listeners, keeping the latest coordinates in lat and lon. Activity lifecycle calls drive it:
 * onCreate creates the fused client, and onStart and onResume ask for the last fused location.
 * When that location is null and GPS is on, it falls back to per-provider LocationManager updates
 * through getLocation. Listeners are added and removed through delayed Handler posts that wait
 * while the iterating flag shows a delivery loop is running. When GPS is off, a snackbar offers a
 * Play services settings check, which runs at most once because of the error flag.
 */
package com.norvario.core.base.coordinators;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.util.Pair;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.norvario.core.base.Coordinator;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.error.OCVLog;
import com.norvario.core.transactions.ExtraLifecycleDelegate;
import com.norvario.core.transactions.LocationUpdateDelegate;
import com.norvario.core.transactions.MainLifecycleDelegate;
import com.norvario.core.utility.OCVSnackbarPackage;

import java.util.HashSet;
import java.util.Set;

/**
 * Used to manage the current location to ensure that the entire application can use
 * the same mechanic or getting the location of the user.
 *
 */
public class LocationCoordinator extends Coordinator implements MainLifecycleDelegate, ExtraLifecycleDelegate {

    /**
     * Holds the last delivered coordinates. Both start at 0, which hasSavedLocation treats as
     * having no fix yet.
     */
    private double lat = 0;
    private double lon = 0;

    // Location Variables
    private final Set<LocationUpdateDelegate> updates;
    private final LocationManager manager;
    /**
     * True while a getLocation loop walks the updates set. The delayed add and remove posts keep
     * retrying until it is false, so the HashSet is not changed mid-iteration.
     */
    private volatile boolean iterating = false;
    /**
     * Created in onCreate, so getLastLocation must not run before that callback.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationListener locationListener;
    /**
     * Set while a fused last-location request is pending, so askForLocation from onStart and
     * onResume does not stack requests. Only the success listener clears it.
     */
    private boolean asked = false;
    /**
     * Becomes true the first time promptForLocationService runs. No method here sets it back, so
     * the snackbar and the settings check each appear at most once per instance.
     */
    private boolean error = false;

    /**
     * Constructor
     *
     * @param a Container activity
     */
    public LocationCoordinator(CoordinatorActivity a) {
        super(a);
        manager = (LocationManager) mAct.getSystemService(Context.LOCATION_SERVICE);
        a.addExtraLifecycleDelegate(this);
        updates = new HashSet<>();
    }

    /**
     * Requests location updates from every enabled provider and tells all listening members
     * about the new location as it changes
     */
    public void getLocation() {
        // Nothing happens unless the permission check returns true. One runnable is posted per
        // enabled provider; the first creates the shared listener and later ones reuse it, so
        // every provider reports through the same callback.
        if(mAct.permissionCoordinator.requestLocationPermissions()) {
            for (final String provider : manager.getProviders(true)) {
                mAct.runOnUiThread(() -> {
                    if (locationListener == null) locationListener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            if (location != null) {
                                iterating = true;
                                for (LocationUpdateDelegate e : updates) {
                                    e.onLocationChanged(location.getLatitude(), location.getLongitude());
                                }
                                lat = location.getLatitude();
                                lon = location.getLongitude();
                                iterating = false;
                            }
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                        }

                        @Override
                        public void onProviderEnabled(String provider) {
                        }

                        @Override
                        public void onProviderDisabled(String provider) {
                        }
                    };
                    // Updates arrive no more than about once per 1000 ms and only after a move of
                    // 50 metres. The cached last-known fix is pushed at once so listeners need not
                    // wait for the first update.
                    manager.requestLocationUpdates(provider, 1000, 50f, locationListener);
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null) {
                        iterating = true;
                        for (LocationUpdateDelegate e : updates) {
                            e.onLocationChanged(l.getLatitude(), l.getLongitude());
                        }
                        lat = l.getLatitude();
                        lon = l.getLongitude();
                    }
                    // Cleared outside the null check, so a provider with no cached fix still
                    // leaves the flag false.
                    iterating = false;
                });
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void getLastLocation() {
        if (mAct.permissionCoordinator.requestLocationPermissions()) {
            asked = true;
            // Each non-null delegate is handled in turn. With a fix, each gets the coordinates.
            // With none, each delegate either gets onLocationNotFound after the snackbar when GPS
            // is off, or triggers its own getLocation call, so three delegates mean three calls.
            // An exception from any delegate is logged and ends the loop for the rest.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        asked = false;
                        try {
                            for (LocationUpdateDelegate e : updates) {
                                if (e != null) {
                                    if (location != null) {
                                        e.onLocationChanged(location.getLatitude(), location.getLongitude());
                                        lat = location.getLatitude();
                                        lon = location.getLongitude();
                                    } else {
                                        if (!locationEnabled()) {
                                            locationNotEnabled();
                                            e.onLocationNotFound();
                                        } else {
                                            getLocation();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            OCVLog.d("OCV - Error", e.getMessage());
                        }
                    });
        }
    }

    /**
     * Says whether the gps location is enabled
     * @return  true/false
     */
    public boolean locationEnabled() {
        // Only the GPS provider counts, so a device with network location on but GPS off reports
        // false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Shows a snackbar telling the user their location can't be accessed, with an action that
     * asks them to turn on location services
     */
    public void locationNotEnabled() {
        // Skipped once error is set, so after the TURN ON action has run this message no longer
        // shows.
        if(!error) {
            mAct.displaySnackbar("Can't access your current location.",
                    new OCVSnackbarPackage("TURN ON", () -> mAct.locationCoordinator.promptForLocationService())
            );
        }
    }

    /**
     * Adds a delegate to the list of callbacks when the location is changed
     * @param e Delegate interested in location changes
     */
    public void addLocationDelegate(final LocationUpdateDelegate e) {
        // A delegate added after a fix exists gets the saved coordinates at once. It is then
        // queued, and a fresh provider request starts.
        if(hasSavedLocation()) {
            e.onLocationChanged(lat, lon);
        }
        addLocationUpdateDelegate(e);
        getLocation();
    }

    /**
     * Adds a delegate to receive location change updates but does not invoke a location update
     * by itself
     * @param e Delegate interested in location changes
     */
    public boolean addLocationUpdateDelegate(final LocationUpdateDelegate e) {
        // The add runs 100 ms later and retries every 200 ms while iterating is true. The return
        // value is computed before that add, so it is true whenever e was not yet in the set at
        // call time.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!iterating) {
                    updates.add(e);
                } else {
                    h.postDelayed(this, 200);
                }
            }
        }, 100);
        return !updates.contains(e);
    }

    /**
     * Asks the user for location services if the application already has them and we just need to
     * refresh the location. Called from {@link android.app.Activity#onResume()}/{@link android.app.Activity#onStart()}
     */
    public void askForLocation() {
        // Skipped while an earlier fused request is still waiting for its success callback.
        if(!asked) {
            if(mAct.permissionCoordinator.requestLocationPermissions()) {
                getLastLocation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mAct);
    }

    @Override
    public void onStart() {
        askForLocation();
    }

    @Override
    public void onResume() {
        askForLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPermissions(int requestCode, String permissions[], int[] grantResults) {
        // The first granted fine or coarse location permission starts getLocation and returns, so
        // one permission result triggers at most one call.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) || permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                    return;
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    private void promptForLocationService() {
        if(!error) {
            // Set before the request goes out, which blocks repeat prompts whatever the settings
            // check returns.
            error = true;
            GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(mAct)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();

            // Asks for high accuracy with a 10 s interval and a 5 s fastest interval; this request
            // is used only for the settings check.
            LocationRequest locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(10 * 1000)
                    .setFastestInterval(5 * 1000);

            LocationSettingsRequest.Builder builder =
                    new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient,
                            builder.build());

            result.setResultCallback((LocationSettingsResult res) -> {
                Status status = res.getStatus();
                // Only RESOLUTION_REQUIRED leads to a user-facing dialog, started with request
                // code 10001. The other status codes are just logged.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can
                        // initialize location requests here.

                        Log.i("OCV - Information", "All location settings are satisfied.");

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.

                        Log.i("OCV - Information", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                        try {
                            // Show the dialog by calling startResolutionForResult().
                            // Ask to turn on GPS automatically
                            status.startResolutionForResult(mAct, 10001);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("OCV - Information", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.

                        Log.i("OCV - Information", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");

                        break;
                }
            });
        }
    }

    /**
     * Removes the given delegate from the set of listeners
     */
    public void removeDelegate(final LocationUpdateDelegate e) {
        // Removal waits 200 ms and retries every 200 ms while a delivery loop runs, so the
        // delegate may still get a callback shortly after this call returns.
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!iterating) {
                    updates.remove(e);
                } else {
                    h.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    public boolean hasSavedLocation() {
        // Both values must be nonzero, so a fix with a latitude or longitude of exactly 0 counts
        // as no saved location.
        return lat != 0 && lon != 0;
    }

    public Pair<Double, Double> getLatLon() {
        // Returns 0,0 when no fix has been stored; check hasSavedLocation first.
        return new Pair<>(lat, lon);
    }
}
