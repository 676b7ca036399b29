package com.norvario.core.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvario.core.Backend;
import com.norvario.core.features.push_3.Push3Handler;
import com.norvario.core.features.push_3.Push3ListenerService;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestParser;
import com.norvario.core.manifest.runners.ManifestActionRunner;
import com.norvario.core.models.MainManifestFeed;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Push registration at app start (Push3Handler) and the push history screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PushTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    /** Each app start is a new process on a device: Push3Handler's verify retries start afresh (other tests start the app too). */
    @Before
    public void freshProcess() throws Exception {
        Field retries = Push3Handler.class.getDeclaredField("retries");
        Field attempts = Push3Handler.class.getDeclaredField("retryAttempts");
        retries.setAccessible(true);
        attempts.setAccessible(true);
        retries.setInt(null, attempts.getInt(null));
    }

    @Test
    public void appStartRegistersDeviceAndChannelsAndHistoryShowsTheirPushes() throws Exception {
        // Firebase hands out the token through the listener service, which keeps it for Push3Handler
        String token = "push-test-" + System.nanoTime();
        Robolectric.buildService(Push3ListenerService.class).create().get().onNewToken(token);

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ManifestActivity activity = Robolectric.buildActivity(ManifestActivity.class, launch).setup().get();

        // verify -> device not registered -> register device -> no channels -> register the default channels
        File store = new File("target/backend/store/push_devices.json");
        String key = "a00000000|" + token;
        waitFor(() -> registered(store, key) != null && registered(store, key).optJSONObject("channels").length() > 0);
        JSONObject device = registered(store, key);
        assertEquals("fcm", device.getString("os"));
        JSONObject channels = device.getJSONObject("channels");
        assertTrue(channels.getBoolean("alerts"));
        assertTrue(channels.getBoolean("news"));
        assertEquals("the PIN-protected channel stays off", false, channels.getBoolean("staff"));

        MainManifestFeed manifest = ManifestParser.Companion.getInstance().getAppManifest();
        ManifestActionRunner.Companion.getInstance(activity).runFeature(manifest, manifest.getFeatures().get("pushHistory"));
        List<String> pushes = Arrays.asList("Road closed on Main St", "New podcast episode", "Test of the alert system");
        waitFor(() -> texts(activity.getWindow().getDecorView()).containsAll(pushes));
        assertTrue("push history lacks " + pushes, texts(activity.getWindow().getDecorView()).containsAll(pushes));
    }

    private static JSONObject registered(File store, String key) {
        try {
            return new JSONObject(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8)).optJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** Runs the main looper a bounded number of tasks at a time until the condition holds, at most a minute. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (int i = 0; i < 100 && !looper.getNextScheduledTaskTime().isZero(); i++) looper.runOneTask();
            if (condition.getAsBoolean()) return;
        }
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
