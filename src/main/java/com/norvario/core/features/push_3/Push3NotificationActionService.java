package com.norvario.core.features.push_3;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.norvario.core.models.MessageModel;

/**
 * Upon a notification being clicked, this Services handles a click action.
 */
public class Push3NotificationActionService extends IntentService {

    public Push3NotificationActionService() {
        super("Push3NotificationActionService");
    }
    private static final String TAG = "PUSH";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, startId, startId);
        // START_STICKY lets the system restart the service after it is killed. A restart can
        // deliver a null intent, which onHandleIntent ignores.
        return START_STICKY;
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Expects a MessageModel under "message". The code below uses it without a null check.
        MessageModel message = (MessageModel) intent.getSerializableExtra("message");

        Push3Handler.sendPushAnalytics(getApplicationContext(), message, false);
        Log.d(TAG, "Received notification intent");

        Log.i(TAG, "Starting Push History activity with Push ID " + message.getPushID());
        // CLEAR_TOP with SINGLE_TOP reuses a launcher activity already on top instead of stacking
        // a new one. That activity then gets these extras through onNewIntent.
        Intent pushLaunch = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pushLaunch.setAction(Intent.ACTION_MAIN);
        pushLaunch.addCategory(Intent.CATEGORY_LAUNCHER);
        // Required args
        pushLaunch.putExtra("featureType", message.getFeatureType());
        // "id" and "featureName" are added only when the item ID is non-empty.
        if (message.getItemID() != null && !message.getItemID().equals("")) {
            pushLaunch.putExtra("id", message.getItemID());
            pushLaunch.putExtra("featureName", message.getFeatureName());
        }
        // Optional args
        if(message.getManifestOpen() != null && !message.getManifestOpen().title.isEmpty()) {
            // The manifest object is attached only when its title is non-empty.
            pushLaunch.putExtra("featureObject", message.getManifestOpen());
        }

        // Add the push ID for analytics reporting
        pushLaunch.putExtra("pushID", message.getPushID());

        startActivity(pushLaunch);
    }



}
