/*
 * Callback interface whose single method receives the exception raised when a camera error occurs.
 */
package de.evtevio.scanner;

public interface OnCameraErrorCallback {
    void onCameraError(Exception e);
}
