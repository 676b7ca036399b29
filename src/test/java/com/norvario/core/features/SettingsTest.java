/*
 * Opens the settings screen from the app's start and exercises its rows: language, weather units,
 * notification channels, push verification, the diagnostic report with its captcha, licenses and
 * the privacy policy. The row helper scrolls the settings RecyclerView position by position until
 * a bound row shows the title, then returns the view that holds its click listener. Push state is
 * checked through PushTest's reads of the backend's device store. Diagnostic reports are checked
 * through the backend's feedback store file, where stored finds a record by email. captcha gets
 * the expected answer by pressing the read-out button and taking the text-to-speech output.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.find;
import static com.norvario.core.BackendApp.texts;
import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static com.norvario.core.features.PushTest.CHANNELS;
import static com.norvario.core.features.PushTest.channels;
import static com.norvario.core.features.PushTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.features.settings.DevFeedbackFragment;
import com.norvario.core.features.settings.SettingsFragment;
import com.norvario.core.manifest.ManifestActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

/** The settings screen's jobs, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SettingsTest {
    /**
     * Holds one JSON record per line; stored reads it line by line.
     */
    private static final Path FEEDBACK = Path.of("target/backend/store/feedback.jsonl");

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void languageChoiceIsKept() throws Exception {
        ManifestActivity activity = openSettings();
        row(activity, "Language").performClick();
        Dialog languages = ShadowDialog.getLatestDialog();
        // The language is picked in the dialog's languages container by its visible label.
        click(languages.findViewById(R.id.languages_container), "Español");
        assertEquals("Language set to Español", ShadowToast.getTextOfLatestToast());
        // The code is read back through the activity's transactionCoordinator, where the choice
        // must be kept.
        assertEquals("es", activity.transactionCoordinator.load("Language", "currentLanguageCode"));
    }

    @Test
    public void weatherUnitsCycleOnATap() throws Exception {
        ManifestActivity activity = openSettings();
        // One tap from Auto must store "ca" and retitle the row, which the next two lines check.
        row(activity, "Weather Units - Auto").performClick();
        // Because the default is "auto", a missing preference fails this assertion instead of
        // passing it.
        assertEquals("ca", activity.getPreferences().getString("units", "auto"));
        assertTrue(texts(row(activity, "Weather Units - Canada")).contains("Weather Units - Canada"));
    }

    @Test
    public void notificationSettingsTurnAChannelOff() throws Exception {
        ManifestActivity activity = openSettings();
        // The wizard is waited for so it can be dismissed first; it also lists News Updates, so
        // left open it would cover the screen and could be the dialog that dialogWith("News
        // Updates") finds below.
        waitFor(() -> channels().optBoolean("news") && dialogWith(CHANNELS.get(0)) != null, 30000);
        OCVDialog.dismiss();   // the start's wizard
        row(activity, "Notification Settings").performClick();
        waitFor(() -> dialogWith("News Updates") != null, 20000);
        // The toggle sits beside the channel's label, so the search climbs one level from the
        // label to reach it.
        View news = (View) find(dialogWith("News Updates").getWindow().getDecorView(), "News Updates").getParent();
        news.findViewById(R.id.toggle).performClick();
        // The change is confirmed in the backend's device store, not in the app's UI.
        waitFor(() -> !channels().optBoolean("news"), 20000);
        assertFalse("News Updates still registered", channels().getBoolean("news"));
        // Alerts must still be on, so the toggle switched only the one channel off.
        assertTrue(channels().getBoolean("alerts"));
    }

    @Test
    public void verifyPushRegistrationShowsSuccess() throws Exception {
        ManifestActivity activity = openSettings();
        waitFor(() -> channels().length() > 0, 30000);
        row(activity, "Verify Push Registration").performClick();
        // currentDialog is checked for null first; the wait ends when the current dialog holds the
        // success card view.
        waitFor(() -> OCVDialog.currentDialog != null && OCVDialog.currentDialog.findViewById(R.id.verify_push_success_card) != null, 20000);
        assertNotNull("no success dialog", OCVDialog.currentDialog.findViewById(R.id.verify_push_success_card));
    }

    @Test
    public void diagnosticReportIsPostedWithTheDeviceToken() throws Exception {
        ManifestActivity activity = openFeedback();
        // The email is tied to this device's token, and stored later finds the report by this
        // email.
        String email = PushTest.token() + "@example.org";
        submit(activity, email, captcha(activity));
        waitFor(() -> stored(email) != null, 20000);
        JSONObject report = stored(email);
        assertNotNull("no report stored for " + email, report);
        assertEquals("a00000000", report.getString("appID"));
        // Keys use the bracketed field names the backend's records hold.
        assertEquals("Pushes arrive late & twice", report.getString("formFields[Feedback]"));
        // The report must carry the same token the app saved in its preferences.
        assertEquals(PushTest.token(), report.getString("deviceInfo[Device Token]"));
    }

    @Test
    public void wrongCaptchaIsRejected() throws Exception {
        ManifestActivity activity = openFeedback();
        String email = PushTest.token() + "@example.org";
        // The "not-" prefix makes the answer wrong whatever the captcha is.
        submit(activity, email, "not-" + captcha(activity));
        waitFor(() -> dialogWith("Incorrect Captcha") != null, 5000);
        assertNotNull("no Incorrect Captcha dialog", dialogWith("Incorrect Captcha"));
        // A post could arrive after the dialog appears, so two more seconds pass before the store
        // is checked for absence; waitFor acts as a bounded sleep here.
        long until = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > until, 5000);
        assertNull("posted despite the wrong captcha", stored(email));
    }

    @Test
    public void licensesShowTheLicenceText() throws Exception {
        ManifestActivity activity = openSettings();
        row(activity, "Licenses").performClick();
        // No wait: the dialog must be showing as soon as the click returns.
        Dialog licenses = dialogWith("License Information");
        assertNotNull("no License Information dialog", licenses);
        String text = ((android.widget.TextView) licenses.findViewById(R.id.license_text)).getText().toString();
        assertTrue(text, text.startsWith("Open source software used in this app"));
    }

    @Test
    public void privacyPolicyOpensInTheBrowser() throws Exception {
        ManifestActivity activity = openSettings();
        row(activity, "Privacy Policy").performClick();
        // getNextStartedActivity returns the intent the click asked Android to start; no browser
        // runs under Robolectric.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cdn.myocv.com/legal/obvetor-privacy-english.html", browser.getDataString());
    }

    private static ManifestActivity openSettings() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "settings");
        // Waits for the list as well as the fragment, because every row lookup goes through
        // settings_list.
        waitFor(() -> top(activity) instanceof SettingsFragment && activity.findViewById(R.id.settings_list) != null, 20000);
        return activity;
    }

    /** The settings row titled `title` (the view that holds its listener), scrolled into view. */
    private static View row(ManifestActivity activity, String title) throws InterruptedException {
        // Only bound rows have view holders, so each position is scrolled to and its holder
        // awaited before its texts are read.
        RecyclerView list = activity.findViewById(R.id.settings_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // The title must equal one of the row's texts exactly; the row's settings_container is
            // returned because it holds the listener.
            if (texts(row).contains(title)) return row.findViewById(R.id.settings_container);
        }
        // Reached only when no position showed the title.
        throw new AssertionError("no settings row " + title);
    }

    private static void click(View root, String text) {
        find(root, text).performClick();
    }

    private static ManifestActivity openFeedback() throws Exception {
        ManifestActivity activity = openSettings();
        row(activity, "Send App Diagnostic Report").performClick();
        // Waits for the submit button, since submit and captcha look up the form's views through
        // the activity.
        waitFor(() -> top(activity) instanceof DevFeedbackFragment && activity.findViewById(R.id.feedback_submit) != null, 20000);
        return activity;
    }

    /** The captcha's letters, as the user hears them read out (the read-captcha button). */
    private static String captcha(ManifestActivity activity) {
        // Pressing read-captcha makes the form speak the captcha. The next line takes the last
        // spoken text from the TTS shadow and drops its spaces, so "A B 3" becomes "AB3".
        activity.findViewById(R.id.feedback_read_captcha).performClick();
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().replace(" ", "");
    }

    private static void submit(ManifestActivity activity, String email, String captcha) {
        ((EditText) activity.findViewById(R.id.feedback_email)).setText(email);
        ((EditText) activity.findViewById(R.id.feedback_information)).setText("Pushes arrive late & twice");
        ((EditText) activity.findViewById(R.id.feedback_captcha_input)).setText(captcha);
        // All three fields are filled before the click, so the form is submitted with the given
        // email and captcha.
        activity.findViewById(R.id.feedback_submit).performClick();
    }

    private static JSONObject stored(String email) {
        try {
            // The first record whose formFields[Email] equals the email wins; a missing file or a
            // bad line ends the scan in the catch and gives null.
            for (String line : Files.readAllLines(FEEDBACK)) {
                JSONObject record = new JSONObject(line);
                if (email.equals(record.optString("formFields[Email]"))) return record;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
