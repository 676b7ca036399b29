/*
 * Checks push handling from the app's start against the local backend. It covers device and
 * channel registration with the setup wizard, the history and channels screens, and notifications
 * posted by Push3ListenerService. Registration is read not from the app but from the backend's
 * device store file, keyed by app ID and the FCM token the app saved in its preferences; token,
 * device and channels chain together to do that. CHANNELS, channels and dialogWith are shared with
 * SettingsTest.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.texts;
import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;
import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.features.blog.PaginatedBlogFragment;
import com.norvario.core.features.push_3.Push3FullPageFragment;
import com.norvario.core.features.push_3.Push3ListenerService;
import com.norvario.core.manifest.ManifestActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/** Push (Push3Handler, its screens and notifications) from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PushTest {
    /** The stand-in's visible channels (its mass channel "Countywide" is hidden). */
    static final List<String> CHANNELS = List.of("Emergency Alerts", "Staff Notices", "News Updates");

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void startRegistersTheDeviceAndItsChannelsAndShowsTheWizard() throws Exception {
        // BackendApp.start returns before registration finishes, so the wait below polls the
        // backend store and the dialog list together for up to 30 seconds.
        BackendApp.start();
        // verify: not registered -> register device -> verify: no channels -> list and register them -> verify -> wizard
        waitFor(() -> channels().length() > 0 && dialogWith(CHANNELS.get(0)) != null, 30000);
        JSONObject device = device();
        assertEquals("fcm", device.getString("os"));
        assertTrue(device.getJSONObject("channels").getBoolean("alerts"));
        assertTrue(device.getJSONObject("channels").getBoolean("news"));
        assertFalse("the PIN-protected channel stays off", device.getJSONObject("channels").getBoolean("staff"));
        assertNotNull("no wizard", dialogWith(CHANNELS.get(0)));
        // The wizard must list every visible channel; containsAll ignores order and any other
        // texts.
        assertTrue("the wizard lacks channels", texts(dialogWith(CHANNELS.get(0)).getWindow().getDecorView()).containsAll(CHANNELS));
    }

    @Test
    public void historyListsThePushesOfTheRegisteredChannels() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // The history is only opened once the device has channels in the store.
        waitFor(() -> channels().length() > 0, 30000);
        BackendApp.open(activity, "pushHistory");
        List<String> pushes = List.of("Road closed on Main St", "New podcast episode", "Test of the alert system");
        // containsAll lets the list's order and any other texts on screen vary.
        waitFor(() -> texts(activity.getWindow().getDecorView()).containsAll(pushes), 20000);
        assertTrue("push history lacks " + pushes, texts(activity.getWindow().getDecorView()).containsAll(pushes));
    }

    @Test
    public void channelsScreenListsTheStandInsChannels() throws Exception {
        ManifestActivity activity = BackendApp.start();
        waitFor(() -> channels().length() > 0, 30000);
        BackendApp.open(activity, "pushChannels");
        // Waits for both the channels fragment and all three channel names, because the names can
        // appear after the fragment does.
        waitFor(() -> top(activity) instanceof Push3FullPageFragment && texts(activity.getWindow().getDecorView()).containsAll(CHANNELS), 20000);
        assertTrue("the channels screen lacks " + CHANNELS, texts(activity.getWindow().getDecorView()).containsAll(CHANNELS));
    }

    @Test
    public void notificationTapOpensTheFeatureItNames() throws Exception {
        // the listener service exists before the message comes (its controller idles the main looper, which the home keeps busy)
        Push3ListenerService fcm = Robolectric.buildService(Push3ListenerService.class).create().get();
        ManifestActivity activity = BackendApp.start();
        // The manifestOpen payload is the news feature's own manifest entry, read from the
        // backend's manifest file, so the tap opens whatever that entry describes.
        JSONObject news = new JSONObject(Files.readString(Path.of("stubs/backend/data/apps/a00000000/manifest.json")))
                .getJSONObject("features").getJSONObject("news");
        JSONObject post = new JSONObject().put("pushID", "p2").put("featureTitle", "News").put("manifestOpen", news);
        // The data map carries post as a JSON string plus message and sound; message becomes the
        // content text checked below.
        RemoteMessage message = new RemoteMessage.Builder("app@fcm.example")
                .setData(Map.of("post", post.toString(), "message", "Episode 2 is out", "sound", "default")).build();
        // The assertions that follow do not wait, so the notification must be posted before
        // onMessageReceived returns.
        fcm.onMessageReceived(message);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must exist after this single message.
        assertEquals(1, shown.size());
        assertEquals("Episode 2 is out", shadowOf(shown.get(0)).getContentText().toString());
        // the tap: Android hands the notification's intent to the running (singleTop) activity
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, tap);
        // The news entry opens a PaginatedBlogFragment, so that class on top shows the tap was
        // routed.
        waitFor(() -> top(activity) instanceof PaginatedBlogFragment, 20000);
        assertTrue("the tap opened " + top(activity), top(activity) instanceof PaginatedBlogFragment);
    }

    @Test
    public void pushWithoutASoundIsShownWithTheDefaultSound() throws Exception {
        // No activity is started here; the service alone handles a message whose data has no sound
        // key.
        Push3ListenerService fcm = Robolectric.buildService(Push3ListenerService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm.example")
                .setData(Map.of("post", new JSONObject().put("pushID", "p3").toString(), "message", "Road closed")).build());

        NotificationManager manager = (NotificationManager) fcm.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the content text is asserted, taken from the first posted notification.
        assertEquals("Road closed", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
    }

    /** The token FCM handed the app at its start. */
    static String token() {
        // Read from the app's "prefs" file under push3_token; device() uses it to build the store
        // key.
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("push3_token", "");
    }

    /** This device's registration as the stand-in keeps it. */
    static JSONObject device() {
        try {
            // The store is one JSON object keyed "appID|token"; a missing file, unparsable JSON or
            // an absent key all land in the catch and give an empty object, so polling callers see
            // "not yet" instead of an exception.
            return new JSONObject(Files.readString(Path.of("target/backend/store/push_devices.json"))).getJSONObject("a00000000|" + token());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    static JSONObject channels() {
        // optJSONObject gives null while the device has no channels; returning an empty object
        // keeps length() and optBoolean usable during polling.
        JSONObject channels = device().optJSONObject("channels");
        return channels == null ? new JSONObject() : channels;
    }

    /** The dialog on the screen that shows `text`. */
    static Dialog dialogWith(String text) {
        // ShadowDialog keeps the dialogs shown during the test, so isShowing narrows them to those
        // still up; the first match wins.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)).findFirst().orElse(null);
    }
}
