package com.norvario.core.transactions;

import android.os.Bundle;

/**
 * Receives the main lifecycle events of the CoordinatorActivity it is registered with.
 * Implementors override only the events they need.
 */
public interface MainLifecycleDelegate {

    /**
     * Activity created.
     *
     * @param savedInstanceState saved state, may be null.
     */
    default void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Activity started.
     */
    default void onStart() {
    }

    /**
     * Activity resumed.
     */
    default void onResume() {
    }

    /**
     * Activity paused.
     */
    default void onPause() {
    }

    /**
     * Activity stopped.
     */
    default void onStop() {
    }

    /**
     * Activity destroyed.
     */
    default void onDestroy() {
    }
}
