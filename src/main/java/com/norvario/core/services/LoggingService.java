/*
 * An Android service that refuses binding and only writes a debug log entry when the app's task is
 * removed.
 */
package com.norvario.core.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class LoggingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("LOGGING", "caching...");
    }
}
