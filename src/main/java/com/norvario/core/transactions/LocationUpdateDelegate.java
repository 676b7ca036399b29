package com.norvario.core.transactions;

/**
 * Reports either a new latitude and longitude pair or that none was found.
 */
public interface LocationUpdateDelegate {

    /**
     * Receive latitude and longitude to update.
     *
     * @param latitude  location latitude.
     * @param longitude location longitude.
     */
    void onLocationChanged(double latitude, double longitude);

    /**
     * Inform location could not be found.
     */
    void onLocationNotFound();
}
