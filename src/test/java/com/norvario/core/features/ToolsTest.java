/*
 * Drives each tools-group feature end to end under Robolectric, against a backend that is started
 * once per class. Every test launches ManifestActivity with BackendApp.start and opens a feature
 * by its manifest key with BackendApp.open. It then polls with waitFor until the expected fragment
 * is on top (top) and its rows are bound, and only then clicks. List rows are found by their
 * visible text through row, which only sees children that are currently laid out, so lookups
 * return null until the adapter has bound them. The menu helper reads the activity's toolbar by
 * reflection, and frame builds a synthetic camera image for the QR reader test.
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

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.checklist.NewChecklistFragment;
import com.norvario.core.features.checklist.OCVChecklistFragment;
import com.norvario.core.features.cpr.CPRFragment;
import com.norvario.core.features.narcan.NarcanFragment;
import com.norvario.core.features.narcan.NarcanHelpFragment;
import com.norvario.core.features.page.PageFragment;
import com.norvario.core.features.notes.NotesFragment;
import com.norvario.core.features.notes.NotesItemFragment;
import com.norvario.core.features.qr_reader.QRReaderFragment;
import com.norvario.core.features.reminders.ReminderDetailFragment;
import com.norvario.core.features.reminders.ReminderFragment;
import com.norvario.core.features.survey_quiz.SurveyQuizFragment;
import com.norvario.core.features.survey_quiz.SurveyQuizResultFragment;
import com.norvario.core.features.webview.WebviewFragment;
import com.norvario.core.features.wellness_check.WellnessCheckDetailFragment;
import com.norvario.core.features.wellness_check.WellnessCheckFragment;
import com.norvario.core.features.wellness_check.WellnessCheckQuizFragment;
import com.norvario.core.manifest.ManifestActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Jobs of the tools group: checklists (tick, clear, kept after reopening), the quiz and its score, the
 * wellness check and its history, the Narcan guide's steps, reminders added and listed, notes added and
 * edited, the CPR steps with their metronome, and the QR reader decoding a camera frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ToolsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is shared by every test of the class, so it is started once before any test
        // runs.
        Backend.ensureRunning();
    }

    /** The device plays any sound it is given (the CPR metronome, the Narcan alarm). */
    @Before
    public void soundsPlay() {
        // Robolectric's MediaPlayer shadow needs media info for each data source before it can
        // prepare. This provider answers any source with a 1000 ms duration and no preparation
        // delay, so a player can reach the playing state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Camera info is static in ShadowCamera and would carry over between tests. After this
        // reset only the QR test adds a back camera.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void checklistTicksAreKeptAfterReopeningAndClearUnticksThem() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "checklist");
        // The first wait is long because the feature's content must load before any row is bound.
        // Later steps in the same test wait only 5 s.
        waitFor(() -> row(activity, R.id.checklist_recycler, "Flashlight") != null, 20000);
        // The click goes to the row's container view, not to its checkbox, so the row's own click
        // handling toggles the tick.
        row(activity, R.id.checklist_recycler, "Water").findViewById(R.id.container).performClick();
        row(activity, R.id.checklist_recycler, "Flashlight").findViewById(R.id.container).performClick();

        // Leaving and reopening builds a new fragment, so the ticks asserted below must come from
        // stored state rather than from the old views.
        activity.onBackPressed();
        waitFor(() -> !(top(activity) instanceof NewChecklistFragment), 5000);
        BackendApp.open(activity, "checklist");
        // Waiting for both the fragment type and a bound row avoids reading rows from the fragment
        // that is being removed.
        waitFor(() -> top(activity) instanceof NewChecklistFragment && row(activity, R.id.checklist_recycler, "Flashlight") != null, 20000);
        assertTrue(checked(activity, R.id.checklist_recycler, "Water"));
        assertTrue(checked(activity, R.id.checklist_recycler, "Flashlight"));
        // An untouched item stays unticked, which shows that reopening did not tick every item.
        assertFalse(checked(activity, R.id.checklist_recycler, "First aid kit"));

        // Toolbar items are triggered directly through the menu, as a tap on the action would
        // trigger them.
        menu(activity).performIdentifierAction(R.id.delete_checks, 0);
        // The clear action asks for confirmation in a dialog. Clicking its yes button is what
        // unticks the items.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_clear_all_yes).performClick();
        // Rows may update asynchronously after clearing, so the test polls until Water is unticked
        // before asserting both items.
        waitFor(() -> !checked(activity, R.id.checklist_recycler, "Water"), 5000);
        assertFalse(checked(activity, R.id.checklist_recycler, "Water"));
        assertFalse(checked(activity, R.id.checklist_recycler, "Flashlight"));
    }

    @Test
    public void goKitTicksAreKeptAfterReopening() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "goKit");
        // This checklist uses a different RecyclerView id, and its click goes straight to the
        // row's CheckBox rather than to a container.
        waitFor(() -> row(activity, R.id.checklist_recyclerview, "Cash") != null, 20000);
        ((CheckBox) row(activity, R.id.checklist_recyclerview, "Cash").findViewById(R.id.checkbox)).performClick();

        activity.onBackPressed();
        waitFor(() -> !(top(activity) instanceof OCVChecklistFragment), 5000);
        BackendApp.open(activity, "goKit");
        waitFor(() -> top(activity) instanceof OCVChecklistFragment && row(activity, R.id.checklist_recyclerview, "Cash") != null, 20000);
        assertTrue(checked(activity, R.id.checklist_recyclerview, "Cash"));
        // The untouched item stays unticked after reopening.
        assertFalse(checked(activity, R.id.checklist_recyclerview, "Copies of IDs"));
    }

    @Test
    public void quizAnswersGiveTheScore() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "survey");
        waitFor(() -> row(activity, R.id.button_box, "Yearly") != null, 20000);
        // The survey's root view is captured once and reused, so the following questions must
        // appear in this same view after each Next.
        View survey = top(activity).requireView();

        row(activity, R.id.button_box, "Yearly").findViewById(R.id.option).performClick();
        survey.findViewById(R.id.next).performClick();
        // The small text field only becomes shown for the free-text question, so its visibility
        // signals that Next moved on.
        waitFor(() -> survey.findViewById(R.id.section_text_field_small).isShown(), 5000);
        assertEquals("What is your fire escape meeting place?", ((TextView) survey.findViewById(R.id.question)).getText().toString());
        ((EditText) survey.findViewById(R.id.section_text_field_small)).setText("The oak tree");
        survey.findViewById(R.id.next).performClick();

        // Next after the last question replaces the survey with the result fragment. isResumed
        // ensures that fragment's view has been built before its texts are read.
        waitFor(() -> top(activity) instanceof SurveyQuizResultFragment && top(activity).isResumed(), 5000);
        List<String> shown = texts(top(activity).requireView());
        // The score 1/2 covers the two questions answered here, one of which counted.
        assertTrue(shown.toString(), shown.contains("1/2"));
        assertTrue(shown.toString(), shown.contains("Thanks for taking the quiz!"));
    }

    @Test
    public void wellnessCheckShowsItsPlaceholderThenACheckInInItsHistory() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "wellness");
        // Before any check-in, the history area shows a placeholder title and message instead of
        // entries.
        waitFor(() -> top(activity) instanceof WellnessCheckFragment && top(activity).getView() != null && texts(top(activity).getView()).contains("No Wellness Checks Yet"), 20000);
        WellnessCheckFragment wellness = (WellnessCheckFragment) top(activity);
        assertTrue(texts(wellness.requireView()).contains("Complete a wellness check to see your history here."));

        wellness.requireView().findViewById(R.id.complete_wellness_check).performClick();
        // Each answer is picked by its row text and confirmed with the activity's top button,
        // which moves on to the next question.
        waitFor(() -> top(activity) instanceof WellnessCheckQuizFragment && row(activity, R.id.wellness_quiz_choices, "No") != null, 5000);
        row(activity, R.id.wellness_quiz_choices, "No").findViewById(R.id.wellness_check_quiz_item).performClick();
        activity.findViewById(R.id.wellness_check_top_button).performClick();
        waitFor(() -> row(activity, R.id.wellness_quiz_choices, "Cough") != null, 5000);
        row(activity, R.id.wellness_quiz_choices, "Cough").findViewById(R.id.wellness_check_quiz_item).performClick();
        activity.findViewById(R.id.wellness_check_top_button).performClick();

        // The last confirmation opens the result detail. Going back returns to the same
        // WellnessCheckFragment instance held in wellness, whose history should now list the
        // check-in.
        waitFor(() -> top(activity) instanceof WellnessCheckDetailFragment && top(activity).isResumed(), 5000);
        activity.onBackPressed();
        waitFor(() -> row(activity, R.id.wellness_history, "No Test Needed") != null, 5000);
        assertNotNull(row(activity, R.id.wellness_history, "No Test Needed"));
        // The placeholder title hides once the history has an entry.
        assertFalse(wellness.requireView().findViewById(R.id.wellness_placeholder_title).isShown());
    }

    @Test
    public void narcanGuideWalksThroughItsSteps() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "narcan");
        // The guide's start screen is recognised by one of its texts. Its begin button opens the
        // step-by-step help fragment.
        waitFor(() -> top(activity) instanceof NarcanFragment && top(activity).getView() != null && texts(top(activity).getView()).contains("Find Narcan"), 20000);
        activity.findViewById(R.id.narcan_begin).performClick();
        waitFor(() -> top(activity) instanceof NarcanHelpFragment && top(activity).isResumed(), 5000);
        View help = top(activity).requireView();
        assertTrue(texts(help).toString(), texts(help).contains("Is the person responsive?"));

        // The steps replace texts within the same help view, so each click is checked on that view
        // without waiting. The buttons clicked here each advance the flow to the step named in the
        // next assertion.
        help.findViewById(R.id.narcan_button_top).performClick();
        assertTrue(texts(help).toString(), texts(help).contains("Call 911"));
        help.findViewById(R.id.narcan_card_top_button).performClick();
        assertTrue(texts(help).toString(), texts(help).contains("Is the person breathing?"));
        help.findViewById(R.id.narcan_button_top).performClick();
        assertTrue(texts(help).toString(), texts(help).contains("Which naloxone do you have?"));
        help.findViewById(R.id.narcan_button_top).performClick();
        assertTrue(texts(help).toString(), texts(help).contains("Give nasal spray"));
        help.findViewById(R.id.narcan_button1).performClick();
        assertTrue(texts(help).toString(), texts(help).contains("Hands-only CPR"));

        // The info icon opens a page fragment. The poll waits until the WebView's shadow has
        // recorded loaded data, meaning the disclaimer's HTML has been handed to it.
        help.findViewById(R.id.narcan_info_icon).performClick();
        waitFor(() -> top(activity) instanceof PageFragment && top(activity).getView() != null
                && shadowOf((WebView) top(activity).requireView().findViewById(R.id.page_webview)).getLastLoadDataWithBaseURL() != null, 20000);
        View disclaimer = top(activity).requireView();
        assertEquals("Disclaimer", ((TextView) disclaimer.findViewById(R.id.page_title)).getText().toString());
        // The page body is loaded as data with a base URL, and the shadow keeps the exact string
        // that was passed.
        assertEquals("<p>This guide does not replace medical advice. Call 911.</p>",
                shadowOf((WebView) disclaimer.findViewById(R.id.page_webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void newReminderShowsItsFieldsAndSaveHandsTheCalendarItsInsertIntent() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "reminders");
        // The list is ready once the reminders RecyclerView has an adapter, and only then is the
        // add button clicked.
        waitFor(() -> top(activity) instanceof ReminderFragment && activity.findViewById(R.id.reminders) != null
                && ((RecyclerView) activity.findViewById(R.id.reminders)).getAdapter() != null, 20000);
        activity.findViewById(R.id.reminder_add).performClick();
        waitFor(() -> top(activity) instanceof ReminderDetailFragment && top(activity).isResumed(), 5000);
        View detail = top(activity).requireView();
        List<String> shown = texts(detail);
        // The date field shows today's date as MM/dd/yyyy, so the expected text is formatted from
        // the current date in the same pattern.
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(new Date());
        // Each label and prefilled value of the new form must be among the view's texts. The
        // failure message shows every text that was found.
        for (String field : new String[] {"Title", "Reminder", "Date", today, "Time", "What", "Jury duty", "Notes"}) {
            assertTrue(field + " in " + shown, shown.contains(field));
        }

        detail.findViewById(R.id.form_save).performClick();
        // Saving starts an insert activity for a calendar event. Robolectric records the intent
        // instead of launching it, so its action, event MIME type and extras can be read.
        Intent calendar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("vnd.android.cursor.item/event", calendar.getType());
        assertEquals("Reminder", calendar.getStringExtra("title"));
        // The description begins with the What field's label.
        assertTrue(calendar.getStringExtra("description"), calendar.getStringExtra("description").startsWith("What: "));
        // After handing the event on, the app returns to the list, which then shows the new
        // reminder under its title.
        waitFor(() -> top(activity) instanceof ReminderFragment && row(activity, R.id.reminders, "Reminder") != null, 5000);
        assertNotNull("the saved reminder is listed", row(activity, R.id.reminders, "Reminder"));
    }

    @Test
    public void notesAreAddedAndEdited() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "notes");
        waitFor(() -> top(activity) instanceof NotesFragment && top(activity).isResumed(), 20000);
        // Two notes are added so the edit below can be checked to neither duplicate nor drop the
        // other note.
        addNote(activity, "Groceries", "Milk and eggs");
        addNote(activity, "Car", "Oil change on Friday");
        assertNotNull(row(activity, R.id.notes_recycler, "Groceries"));

        // Tapping a row opens the same item fragment used for adding, with that note loaded.
        row(activity, R.id.notes_recycler, "Groceries").performClick();
        waitFor(() -> top(activity) instanceof NotesItemFragment && top(activity).isResumed(), 5000);
        ((EditText) top(activity).requireView().findViewById(R.id.notes_desc)).setText("Milk, eggs and bread");
        menu(activity).performIdentifierAction(R.id.menu_save, 0);
        // The row is found by the new description text, so list rows show a note's description as
        // well as its title.
        waitFor(() -> row(activity, R.id.notes_recycler, "Milk, eggs and bread") != null, 5000);
        // Exactly two items remain, so saving an edited note replaces it rather than adding a
        // third.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.notes_recycler)).getAdapter().getItemCount());
        assertNotNull(row(activity, R.id.notes_recycler, "Car"));
    }

    @Test
    public void cprShowsItsDisclaimerAndStepsAndItsMetronomeStopsWhenTheUserLeaves() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "cpr");
        waitFor(() -> top(activity) instanceof CPRFragment && top(activity).isResumed(), 20000);
        // The disclaimer dialog is showing by the time the fragment has resumed. button1 is its
        // positive button, which dismisses it.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        TextView message = disclaimer.findViewById(android.R.id.message);
        assertTrue(message.isShown());
        assertTrue(message.getText().toString().startsWith("DISCLAIMER: CPR is to be used as a reference guide"));
        disclaimer.findViewById(android.R.id.button1).performClick();

        View cpr = top(activity).requireView();
        cpr.findViewById(R.id.button_three_cpr).performClick();
        // The expected subheaders come from the app's string resources, so they hold in whatever
        // locale the test runs.
        assertEquals(activity.getString(R.string.adult_alert_em_serv), ((TextView) cpr.findViewById(R.id.text_subheader_cpr)).getText().toString());
        cpr.findViewById(R.id.button_two_cpr).performClick();
        assertEquals(activity.getString(R.string.adult_subtitle_step_three), ((TextView) cpr.findViewById(R.id.text_subheader_cpr)).getText().toString());
        cpr.findViewById(R.id.button_two_cpr).performClick();
        // The metronome player is a private field read by reflection. It is playing after the
        // second click on button two.
        android.media.MediaPlayer metronome = ReflectionHelpers.getField(top(activity), "mPlayer");
        assertTrue(metronome.isPlaying());

        // Leaving the fragment must stop the player. The same player instance is checked once the
        // fragment is gone.
        activity.onBackPressed();
        waitFor(() -> !(top(activity) instanceof CPRFragment), 5000);
        assertFalse(metronome.isPlaying());
    }

    @Test
    public void qrReaderDecodesACameraFrameAndOpensItsLink() throws Exception {
        // The reader needs a back-facing camera, and ShadowCamera reports none until one is added.
        // soundsPlay clears the list again before each test.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "qr");
        waitFor(() -> top(activity) instanceof QRReaderFragment && top(activity).isResumed(), 20000);

        // Opening the reader asks for the camera permission. Robolectric shows no permission
        // dialog, so the test grants the permission in the shadow application and delivers the
        // result itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        SurfaceView preview = activity.findViewById(R.id.camera_preview);
        // The fake surface holder never creates a surface on its own. Its callbacks are invoked by
        // hand so the scanner can open the camera and start the preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The scanner view keeps the opened camera in a private field named camera.
        Camera camera = ReflectionHelpers.getField(activity.findViewById(R.id.scanner), "camera");
        assertNotNull("the scanner opened the camera", camera);

        String link = "https://www.vendor.example/qr/park-pass";
        // The frame is built at the preview size the scanner configured, so the decoder reads its
        // rows with the right stride.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Feeding the frame through the preview callback lets the scanner decode the link and open
        // it in a web view fragment.
        shadowOf(camera).invokePreviewCallback(frame(link, size.width, size.height));
        waitFor(() -> top(activity) instanceof WebviewFragment, 10000);
        // The web view may sit at any depth in the fragment's layout, so it is found by a
        // recursive search.
        WebView web = findWebView(top(activity).requireView());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    /** A camera preview frame (NV21: luminance first) that shows a QR code of `text` on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // A 300 by 300 module matrix. Each side of the frame must be at least 300, or left and
        // topEdge turn negative and the writes below fall outside the image.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds width*height luminance bytes followed by half as many interleaved chroma
        // bytes. For example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 255 makes the whole luminance plane white; chroma is filled too but carries no part of
        // the code.
        java.util.Arrays.fill(frame, (byte) 255);
        // The code is centred in the frame. For example, at 640x480, left = (640-300)/2 = 170 and
        // topEdge = (480-300)/2 = 90.
        int left = (width - code.getWidth()) / 2, topEdge = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Each dark module becomes a black luminance byte at row topEdge+y, column left+x.
                // The plane is row-major, so the index is row*width + column.
                if (code.get(x, y)) frame[(topEdge + y) * width + left + x] = 0;
            }
        }
        return frame;
    }

    private static void addNote(ManifestActivity activity, String title, String text) throws Exception {
        // Adding starts from the toolbar's add action on the notes list.
        menu(activity).performIdentifierAction(R.id.menu_add, 0);
        waitFor(() -> top(activity) instanceof NotesItemFragment && top(activity).isResumed(), 5000);
        View note = top(activity).requireView();
        ((EditText) note.findViewById(R.id.notes_title)).setText(title);
        ((EditText) note.findViewById(R.id.notes_desc)).setText(text);
        menu(activity).performIdentifierAction(R.id.menu_save, 0);
        // Waiting until the list is back and shows the new title keeps the next note from being
        // added while the item fragment is still open.
        waitFor(() -> top(activity) instanceof NotesFragment && row(activity, R.id.notes_recycler, title) != null, 5000);
    }

    /** The toolbar's menu, as the user reaches its items (action buttons and overflow). */
    private static android.view.Menu menu(ManifestActivity activity) {
        // The toolbar is read from the activity's private field. Its menu holds both action and
        // overflow items, so any item can be triggered whether or not it is visible.
        Toolbar toolbar = ReflectionHelpers.getField(activity, "toolbar");
        return toolbar.getMenu();
    }

    /** The row of the list `listId` that shows `text`, or null. */
    private static View row(ManifestActivity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // Only attached children are searched, so rows scrolled off screen are not found. A
        // missing list yields null instead of throwing.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // contains compares whole strings, so text must match a shown text exactly, not a part
            // of one.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean checked(ManifestActivity activity, int listId, String text) {
        View row = row(activity, listId, text);
        // An absent row counts as unticked, so a wait on !checked also passes if the row
        // disappears.
        return row != null && ((CheckBox) row.findViewById(R.id.checkbox)).isChecked();
    }

    private static WebView findWebView(View view) {
        // The search is depth-first and returns the first WebView it meets, or null if the tree
        // has none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
