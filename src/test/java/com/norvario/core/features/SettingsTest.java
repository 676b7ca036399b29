package com.norvario.core.features;

import static com.norvario.core.features.PushTest.texts;
import static com.norvario.core.features.PushTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.norvario.core.Backend;
import com.norvario.core.R;
import com.norvario.core.features.push_3.Push3ListenerService;
import com.norvario.core.features.settings.DevFeedbackFragment;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestFragment;
import com.norvario.core.manifest.ManifestTabFragment;
import com.norvario.core.utility.OCVArgs;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The settings screen's diagnostic report (DevFeedbackFragment posting /apps/feedback) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SettingsTest {
    private static final File FEEDBACK = new File("target/backend/store/feedback.jsonl");

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void diagnosticReportIsPostedWithTheDeviceInfo() throws Exception {
        String token = "settings-test-" + System.nanoTime();
        ManifestActivity activity = openFeedback(token);
        String email = token + "@example.org";
        submit(activity, email, captcha(activity));

        waitFor(() -> stored(email) != null);
        JSONObject report = stored(email);
        assertNotNull("no feedback stored for " + email, report);
        assertEquals("a00000000", report.getString("appID"));
        assertEquals("Pushes arrive late & twice", report.getString("formFields[Feedback]"));
        assertEquals("No", report.getString("formFields[Contact Me]"));
        assertEquals(token, report.getString("deviceInfo[Device Token]"));
    }

    @Test
    public void wrongCaptchaPostsNothing() throws Exception {
        String token = "settings-test-" + System.nanoTime();
        ManifestActivity activity = openFeedback(token);
        String email = token + "@example.org";
        submit(activity, email, "not-" + captcha(activity));

        waitFor(SettingsTest::captchaRejected);
        assertTrue("no Incorrect Captcha dialog", captchaRejected());
        long until = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertFalse("feedback was posted despite the wrong captcha", stored(email) != null);
    }

    /** Starts the app (with the push token Firebase handed out) and opens the report page as the settings item does. */
    private static ManifestActivity openFeedback(String token) throws Exception {
        Robolectric.buildService(Push3ListenerService.class).create().get().onNewToken(token);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ManifestActivity activity = Robolectric.buildActivity(ManifestActivity.class, launch).setup().get();
        // the home screen first (once it is built, nothing replaces the page opened on top of it)
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ManifestFragment || f instanceof ManifestTabFragment));
        DevFeedbackFragment fragment = (DevFeedbackFragment) DevFeedbackFragment.Companion.newInstance(activity, new OCVArgs());
        activity.fragmentCoordinator.newFragment(fragment);
        waitFor(() -> activity.findViewById(R.id.feedback_submit) != null);
        return activity;
    }

    /** The captcha's letters, as the user reads them off the picture. */
    private static String captcha(ManifestActivity activity) throws Exception {
        Object fragment = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DevFeedbackFragment).findFirst().get();
        Field key = DevFeedbackFragment.class.getDeclaredField("captchaKey");
        key.setAccessible(true);
        return (String) key.get(fragment);
    }

    private static void submit(ManifestActivity activity, String email, String captcha) {
        ((EditText) activity.findViewById(R.id.feedback_email)).setText(email);
        ((EditText) activity.findViewById(R.id.feedback_information)).setText("Pushes arrive late & twice");
        ((EditText) activity.findViewById(R.id.feedback_captcha_input)).setText(captcha);
        activity.findViewById(R.id.feedback_submit).performClick();
    }

    private static boolean captchaRejected() {
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("Incorrect Captcha"));
    }

    private static JSONObject stored(String email) {
        try {
            for (String line : Files.readAllLines(FEEDBACK.toPath(), StandardCharsets.UTF_8)) {
                JSONObject record = new JSONObject(line);
                if (email.equals(record.optString("formFields[Email]"))) return record;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
