/*
 * Runs features that show onboarding popups first. throughOnboarding opens a feature, clicks the
 * popup's next button once per page and once more to finish, and returns the fragment placed in
 * the popup's container; each test then does that feature's task. Classic screens are driven
 * through view ids, list rows and OCVDialog.currentDialog. Compose screens are driven through
 * their semantics nodes with labels, composeTexts, tap, tapFieldOf and type, each followed by a
 * 300 ms pause. Before every test, the asset tracker's database singleton and the registered
 * camera info are reset, because both are static and would otherwise carry over.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.dialog;
import static com.norvario.core.BackendApp.semantics;
import static com.norvario.core.BackendApp.texts;
import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.features.asset_tracker.AssetTrackerAppDatabase;
import com.norvario.core.features.asset_tracker.AssetTrackerFragment;
import com.norvario.core.features.onboarding_popup.OnboardingPopupContainer;
import com.norvario.core.features.word_game.WordGameFrag;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestParser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs of the features that open behind their onboarding popups (asset tracker, equipment, booth tracker,
 * emergency info, dose calculator, vendor scanner, blood pressure log, word game, podcast): the popups are
 * paged through to "Done", which hides them and puts the feature's own screen in their place; then the
 * user does the feature's job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class OnboardingFeaturesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class, before any test opens a feature whose feed comes from this
        // backend.
        Backend.ensureRunning();
    }

    @Before
    public void resetSingletons() {
        // Dropped before each test so that the next database use builds its own instance instead
        // of reusing one tied to a previous test's app.
        AssetTrackerAppDatabase.destroyInstance();
        // Camera entries added by the scanner test are static; clearing them keeps other tests
        // from seeing a camera.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void assetTrackerKeepsTwoAddedAssetsInRoom() throws Exception {
        ManifestActivity activity = BackendApp.start();
        Fragment tracker = throughOnboarding(activity, "assetTracker");
        RecyclerView list = tracker.requireView().findViewById(R.id.asset_tracker_main_rv);
        // Assets are added only once the list has its adapter, so their rows can show.
        waitFor(() -> list.getAdapter() != null, 20000);
        addAsset(tracker, "Ladder", "Garage");
        addAsset(tracker, "Bicycle", "Shed");
        // The list keeps insertion order, checked through the shown rows' titles.
        assertEquals(Arrays.asList("Ladder", "Bicycle"), rows(tracker.requireView(), R.id.asset_tracker_main_rv, R.id.assetTitle));

        // reopened (the popup is not shown again this time), the list comes back from the database
        BackendApp.open(activity, "assetTracker");
        // Requires a new fragment, not the earlier one, with both rows loaded from the database.
        waitFor(() -> top(activity) instanceof AssetTrackerFragment && top(activity) != tracker
                && rows(top(activity).requireView(), R.id.asset_tracker_main_rv, R.id.assetTitle).size() == 2, 20000);
        assertEquals(Arrays.asList("Ladder", "Bicycle"), rows(top(activity).requireView(), R.id.asset_tracker_main_rv, R.id.assetTitle));
        assertTrue(texts(top(activity).requireView()).contains("Room: Shed"));
    }

    private static void addAsset(Fragment tracker, String name, String room) throws Exception {
        // Counts the shown rows first, so the wait below can tell when this one save has added its
        // row.
        int before = rows(tracker.requireView(), R.id.asset_tracker_main_rv, R.id.assetTitle).size();
        tracker.requireView().findViewById(R.id.asset_fab).performClick();
        // Read right after the fab click, so the dialog must already be open and stored in
        // OCVDialog's static field by then.
        Dialog dialog = OCVDialog.currentDialog;
        ((EditText) dialog.findViewById(R.id.et_item)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_room)).setText(room);
        dialog.findViewById(R.id.dialog_save).performClick();
        // The row count rising by one marks the save as done.
        waitFor(() -> rows(tracker.requireView(), R.id.asset_tracker_main_rv, R.id.assetTitle).size() == before + 1, 20000);
    }

    @Test
    public void equipmentFormAddsACardWithItsAnswers() throws Exception {
        ManifestActivity activity = BackendApp.start();
        Fragment equipment = throughOnboarding(activity, "equipment");
        View view = equipment.requireView();
        // The empty-list hint shows the Compose screen has composed.
        waitFor(() -> composeTexts(view).contains("Add your equipment by hitting the + in the bottom right corner."), 20000);

        // "plus icon" is the add button's content description, which tap matches like a text.
        tap(view, "plus icon");
        waitFor(() -> composeTexts(view).contains("Submit"), 5000);
        // Category and Equipment are dropdowns; each opens its menu in its own window, which popup
        // returns.
        tapFieldOf(view, "Category:");
        waitFor(() -> composeTexts(popup()).contains("Radios"), 5000);
        tap(popup(), "Radios");
        tapFieldOf(view, "Equipment:");
        waitFor(() -> composeTexts(popup()).contains("Portable radio"), 5000);
        // After picking Radios, the equipment menu should offer only radios, so an item of another
        // category must be absent.
        assertFalse("the equipment list follows the category", composeTexts(popup()).contains("Flashlight"));
        tap(popup(), "Portable radio");
        // Text fields are counted in semantics order: the first takes the serial number and the
        // second the notes, as the expected card lines show.
        type(view, 0, "SN-1001");
        type(view, 1, "Charger in the truck");
        tap(view, "Submit");
        waitFor(() -> composeTexts(view).contains("Serial number: SN-1001"), 5000);
        // The new card shows the chosen item, its description from the feed, and both typed
        // answers with their labels.
        assertTrue(composeTexts(view).toString(), composeTexts(view).containsAll(Arrays.asList(
                "Portable radio", "Handheld, 5 W", "Category: Radios", "Serial number: SN-1001", "Notes: Charger in the truck")));
    }

    @Test
    public void boothTrackerAsksForTheProfileThenListsTheBooths() throws Exception {
        ManifestActivity activity = BackendApp.start();
        Fragment booths = throughOnboarding(activity, "boothTracker");
        // The profile dialog opens by itself after onboarding; polling for its save button waits
        // until it is the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.profile_save_button) != null, 20000);
        Dialog profile = ShadowDialog.getLatestDialog();
        // Saving with the fields still empty must be refused with this toast.
        profile.findViewById(R.id.profile_save_button).performClick();
        assertEquals("Please fill out profile fields.", ShadowToast.getTextOfLatestToast());

        ((EditText) profile.findViewById(R.id.profile_name_edit)).setText("Pat Tester");
        ((EditText) profile.findViewById(R.id.profile_job_title_edit)).setText("Deputy");
        ((EditText) profile.findViewById(R.id.profile_county_edit)).setText("Sample");
        ((EditText) profile.findViewById(R.id.profile_work_phone_edit)).setText("555-0100");
        ((EditText) profile.findViewById(R.id.profile_work_email_edit)).setText("pat@sample.example");
        profile.findViewById(R.id.profile_save_button).performClick();
        // Waits for at least two booth rows, then requires exactly these two, in this order.
        waitFor(() -> rows(booths.requireView(), R.id.booth_recycler, R.id.booth_title).size() >= 2, 20000);
        assertEquals(Arrays.asList("Main Office", "Non-Emergency Dispatch"), rows(booths.requireView(), R.id.booth_recycler, R.id.booth_title));
        // The counter starts at zero visited out of the booths listed.
        assertTrue(texts(booths.requireView()).contains("0 of 2 booths visited"));
    }

    @Test
    public void emergencyInfoSavesAFamilyContact() throws Exception {
        ManifestActivity activity = BackendApp.start();
        Fragment info = throughOnboarding(activity, "emergencyInfo");
        // The fab is looked up again on each poll, so a view inflated after the fragment resumes
        // is still found.
        waitFor(() -> info.requireView().findViewById(R.id.emergency_info_fab) != null
                && info.requireView().findViewById(R.id.emergency_info_fab).isShown(), 20000);
        info.requireView().findViewById(R.id.emergency_info_fab).performClick();
        // The first dialog picks the entry's kind; its spinner needs a selected view before
        // Create, which then uses the default kind.
        Dialog kind = OCVDialog.currentDialog;
        waitFor(() -> ((Spinner) kind.findViewById(R.id.status_type_spinner)).getSelectedView() != null, 5000);
        kind.findViewById(R.id.dialog_create).performClick();
        // currentDialog now refers to the entry dialog that Create opened.
        Dialog entry = OCVDialog.currentDialog;
        ((EditText) entry.findViewById(R.id.family_name_input)).setText("Jordan Lee");
        ((EditText) entry.findViewById(R.id.family_phone_input)).setText("555-0199");
        entry.findViewById(R.id.dialog_save).performClick();
        waitFor(() -> texts(info.requireView()).contains("Jordan Lee"), 5000);
        assertTrue(texts(info.requireView()).containsAll(Arrays.asList("Family", "Jordan Lee", "Phone: 555-0199")));
    }

    @Test
    public void emergencyInfoStopsLoadingWhenItsFeedFails() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // The URL is changed before the feature opens, so its feed request goes to a file the test
        // expects to fail.
        ManifestParser.Companion.getInstance().getAppManifest().getFeatures().get("emergencyInfo")
                .setUrl("https://cdn.vendor.example/apps/a00000000/public/missing.json");
        throughOnboarding(activity, "emergencyInfo");
        // The loading view belongs to the activity, not the feature, and must be hidden even
        // though no data arrived.
        View loading = activity.findViewById(R.id.loading_view);
        waitFor(() -> loading.getVisibility() == View.GONE, 10000);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void doseCalculatorShowsEachMedicinesDoseAndNoneForAnEmptyWeight() throws Exception {
        ManifestActivity activity = BackendApp.start();
        Fragment calculator = throughOnboarding(activity, "medCalc");
        View view = calculator.requireView();
        waitFor(() -> composeTexts(view).contains("Ibuprofen"), 20000);

        type(view, 0, "154");
        // After 154 lbs is typed, the screen shows the weight also in kilograms, 69.9, along with
        // a dose for each medicine.
        waitFor(() -> composeTexts(view).contains("699.00 mg"), 5000);
        assertTrue(composeTexts(view).containsAll(Arrays.asList(
                "Patient weight for calculations: 69.9 kgs or 154 lbs", "1000.00 mg", "699.00 mg")));

        // Clearing the field counts as zero weight: the weight line reads 0 and a 0.00 mg dose
        // appears instead of the screen failing.
        type(view, 0, "");
        waitFor(() -> composeTexts(view).contains("0.00 mg"), 5000);
        assertTrue(composeTexts(view).contains("Patient weight for calculations: 0 kgs or 0 lbs"));
    }

    @Test
    public void vendorScannerAddsTheVendorOfAScannedCode() throws Exception {
        ManifestActivity activity = BackendApp.start();
        Fragment scanner = throughOnboarding(activity, "vendorScanner");
        // The scanner looks for a back-facing camera, so one is registered as camera 0.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        // Without the permission, the first tap only requests CAMERA; the second tap, after
        // granting it, opens the scanner dialog.
        scanner.requireView().findViewById(R.id.scan_button).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanner.requireView().findViewById(R.id.scan_button).performClick();
        waitFor(() -> dialog(R.id.vendor_scanner_camera) != null, 5000);
        View scannerView = dialog(R.id.vendor_scanner_camera).findViewById(R.id.vendor_scanner_camera);
        SurfaceView preview = scannerView.findViewById(de.evtevio.scanner.R.id.camera_preview);
        // Robolectric's fake surface holder never reports a surface on its own, so each registered
        // callback is told one was created, which lets the scanner's camera start.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The scanner's private camera field gives the Camera whose preview size the frames must
        // match.
        Camera camera = ReflectionHelpers.getField(scannerView, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A code without a name must be rejected with the "Invalid Code" toast.
        shadowOf(camera).invokePreviewCallback(frame("{\"jobTitle\":\"Sales\"}", size.width, size.height));
        waitFor(() -> "Invalid Code".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("a code with no name", "Invalid Code", ShadowToast.getTextOfLatestToast());
        String code = "{\"name\":\"Casey Vendor\",\"jobTitle\":\"Sales\",\"county\":\"Sample\",\"workPhone\":\"555-0123\","
                + "\"workEmail\":\"casey@vendor.example\"}";
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height));
        // A full vendor record adds a row showing its name, job title and phone.
        waitFor(() -> texts(scanner.requireView()).contains("Casey Vendor"), 10000);
        assertTrue(texts(scanner.requireView()).containsAll(Arrays.asList("Casey Vendor", "Job Title: Sales", "Phone: 555-0123")));
    }

    /** A grey-scale (NV21) camera frame of the given size showing `text` as a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // For example, a 640×480 preview gives side 360, a 460800-byte buffer, and the code
        // centred at left 140, top 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width×height luminance bytes followed by half as many chroma bytes, hence the
        // factor 3/2; only the luminance part is drawn on.
        byte[] yuv = new byte[width * height * 3 / 2];
        // 255 makes the whole background white, which leaves a light margin around the code.
        Arrays.fill(yuv, (byte) 255);
        int left = (width - side) / 2, topEdge = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Dark modules become luminance 0, addressed row by row at width bytes per row.
                if (qr.get(x, y)) yuv[(topEdge + y) * width + left + x] = 0;
            }
        }
        return yuv;
    }

    @Test
    public void bloodPressureLogListsTwoReadingsNewestFirstAndWarnsOfACrisis() throws Exception {
        ManifestActivity activity = BackendApp.start();
        Fragment log = throughOnboarding(activity, "bloodPressure");
        View view = log.requireView();
        ((EditText) view.findViewById(R.id.systolic_edit_text)).setText("118");
        ((EditText) view.findViewById(R.id.diastolic_edit_text)).setText("76");
        // Each click logs the values typed so far; the fields are then overwritten for the second
        // reading.
        view.findViewById(R.id.input_button).performClick();
        ((EditText) view.findViewById(R.id.systolic_edit_text)).setText("190");
        ((EditText) view.findViewById(R.id.diastolic_edit_text)).setText("125");
        view.findViewById(R.id.input_button).performClick();
        waitFor(() -> rows(view, R.id.blood_log_recycler, R.id.mercury_measure).size() == 2, 5000);
        // The second reading, 190/125, is listed first.
        assertEquals(Arrays.asList("190/125 mmHg", "118/76 mmHg"), rows(view, R.id.blood_log_recycler, R.id.mercury_measure));
        // Its rate is the two-line "High\nCrisis", while the first reading's is Normal.
        assertEquals(Arrays.asList("High\nCrisis", "Normal"), rows(view, R.id.blood_log_recycler, R.id.blood_rate));
        // A reading above the crisis level also brings a warning toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("If your blood pressure is above 180/120"));
    }

    @Test
    public void wordGameRefusesAWordOutsideTheDictionaryAndSolvesTheWord() throws Exception {
        ManifestActivity activity = BackendApp.start();
        Fragment game = throughOnboarding(activity, "wordGame");
        View view = game.requireView();
        // "Try 1 of 6" shows the board is ready and no guess has been used.
        waitFor(() -> composeTexts(view).contains("Try 1 of 6"), 20000);
        // The answer is read from the fragment so the test can type it.
        String word = ((WordGameFrag) game).getChosenWord().getWord();

        // Letters are tapped one by one on the Compose keyboard; QQQQQ is not in the dictionary,
        // so the guess is refused and no try is used.
        for (char letter : "QQQQQ".toCharArray()) tap(view, String.valueOf(letter));
        tap(view, "ENTER");
        assertEquals("Invalid Guess", ShadowToast.getTextOfLatestToast());
        // a common word from the stand-in's dictionary (Debian's wamerican), not one of the feed's own five
        for (char letter : "STORM".toCharArray()) tap(view, String.valueOf(letter));
        tap(view, "ENTER");
        // Moving to "Try 2 of 6" shows STORM was accepted as a valid guess.
        waitFor(() -> composeTexts(view).contains("Try 2 of 6"), 5000);
        for (char letter : word.toCharArray()) tap(view, String.valueOf(letter));
        tap(view, "ENTER");
        waitFor(() -> composeTexts(view).contains("You got it!"), 5000);
        assertTrue(composeTexts(view).contains("You got it!"));
    }

    @Test
    public void podcastPlaysTheTappedEpisode() throws Exception {
        ManifestActivity activity = BackendApp.start();
        Fragment podcast = throughOnboarding(activity, "podcast");
        View view = podcast.requireView();
        waitFor(() -> composeTexts(view).contains("2. Episode 2: Storm season"), 20000);
        for (String url : Arrays.asList("episode1", "episode2")) {
            // ShadowMediaPlayer needs media info for each data source the player is given; both
            // episodes get 125000 ms, which is 2 min 5 s, shown as "2:05".
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://cdn.vendor.example/apps/a00000000/public/" + url + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(125000, 0));
        }
        // Tapping the numbered episode row opens its player screen.
        tap(view, "2. Episode 2: Storm season");
        // the song screen shows the episode with the length its media reports
        waitFor(() -> composeTexts(view).contains("2:05"), 5000);
        assertTrue(composeTexts(view).containsAll(Arrays.asList("Episode 2: Storm season", "2:05", "pause")));
    }

    /** Opens feature `id`, pages its onboarding popups through to their last button and taps it; returns the feature's fragment. */
    private static Fragment throughOnboarding(ManifestActivity activity, String id) throws Exception {
        BackendApp.open(activity, id);
        // Waits for the popup container to be resumed with its pager's adapter set, so that
        // getItemCount below gives the real page count.
        waitFor(() -> top(activity) instanceof OnboardingPopupContainer && top(activity).isResumed()
                && ((ViewPager2) top(activity).requireView().findViewById(R.id.onboarding_view_pager)).getAdapter() != null, 20000);
        Fragment popups = top(activity);
        View view = popups.requireView();
        ViewPager2 pager = view.findViewById(R.id.onboarding_view_pager);
        Button next = view.findViewById(R.id.onboarding_next_button);
        // Waits until the next button has its label, so it is bound before the first click.
        waitFor(() -> !next.getText().toString().isEmpty(), 5000);
        // For n pages, n−1 clicks move to pages 1 to n−1, each one waited for. For example, with 3
        // pages there are two clicks, then the click below on the last page finishes.
        for (int page = 1; page < pager.getAdapter().getItemCount(); page++) {
            next.performClick();
            int at = page;
            waitFor(() -> pager.getCurrentItem() == at, 5000);
        }
        // On the last page the same button finishes the onboarding.
        next.performClick();
        // The feature fragment must be attached in the container and resumed, so its view exists
        // for the test's requireView calls.
        waitFor(() -> feature(popups) != null && feature(popups).isResumed(), 20000);
        // Finishing hides the popup layout and shows the container holding the feature.
        assertEquals(View.GONE, view.findViewById(R.id.onboarding_constraint_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.onboarding_fragment_container).getVisibility());
        return feature(popups);
    }

    private static Fragment feature(Fragment popups) {
        // The feature is found by its container id in the popup's parent fragment manager, the
        // same manager that holds the popup container.
        return popups.getParentFragmentManager().findFragmentById(R.id.onboarding_fragment_container);
    }

    /** The texts of view `textId` in each shown row of the list `listId`, top to bottom. */
    private static List<String> rows(View root, int listId, int textId) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = root.findViewById(listId);
        // Only rows currently attached to the RecyclerView are read; a list that isn't found gives
        // an empty result.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Rows that lack the text view or hide it are skipped.
            if (text != null && text.isShown()) rows.add(text.getText().toString());
        }
        return rows;
    }

    // Compose screens: their semantics, as accessibility services and UI tests see them

    /** The texts and content descriptions of a node alone. */
    private static List<String> labels(SemanticsNode node) {
        List<String> labels = new ArrayList<>();
        SemanticsConfiguration config = node.getConfig();
        // The Text property is a list of AnnotatedStrings, and only their plain text is kept.
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) labels.add(text.getText());
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            // Content descriptions are added after the texts, so icons with no text can also be
            // matched by tap.
            labels.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        return labels;
    }

    private static List<String> composeTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Gathers the labels of every node that semantics returns, each node read alone, in that
        // order.
        for (SemanticsNode node : semantics(view)) texts.addAll(labels(node));
        return texts;
    }

    /** Taps the smallest clickable node whose texts (its own and its children's) include `label`. */
    private static void tap(View view, String label) throws Exception {
        SemanticsNode target = null;
        int fewest = Integer.MAX_VALUE;
        for (SemanticsNode node : semantics(view)) {
            // Only nodes with an OnClick action are candidates.
            if (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) continue;
            List<String> labels = new ArrayList<>();
            // Breadth-first walk of the candidate's subtree: the list grows while it is read, so
            // every descendant's labels are gathered.
            List<SemanticsNode> subtree = new ArrayList<>(Arrays.asList(node));
            for (int i = 0; i < subtree.size(); i++) {
                labels.addAll(labels(subtree.get(i)));
                subtree.addAll(subtree.get(i).getChildren());
            }
            // The fewest labels picks the innermost clickable node holding the label, such as a
            // key rather than the whole keyboard; on a tie, the first node found is kept.
            if (labels.contains(label) && labels.size() < fewest) {
                target = node;
                fewest = labels.size();
            }
        }
        if (target == null) throw new AssertionError("nothing to tap labelled " + label + " in " + composeTexts(view));
        AccessibilityAction<Function0<Boolean>> click = target.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        // Runs the node's click action directly, as an accessibility service would, instead of
        // sending a touch.
        click.getAction().invoke();
        // The condition never holds, so this acts as a 300 ms pause that lets the screen update
        // before the next step.
        waitFor(() -> false, 300);
    }

    /** Taps the field beside the label `label`: the next clickable node among its siblings. */
    private static void tapFieldOf(View view, String label) throws Exception {
        for (SemanticsNode node : semantics(view)) {
            // Every node labelled label is tried in turn until one of them has a clickable sibling
            // after it.
            if (!labels(node).contains(label)) continue;
            boolean after = false;
            for (SemanticsNode sibling : node.getParent().getChildren()) {
                if (after && sibling.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    sibling.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                    waitFor(() -> false, 300);
                    return;
                }
                // Becomes true once the label's own node is passed, so only siblings after it in
                // the parent's order qualify.
                after |= sibling.getId() == node.getId();
            }
        }
        throw new AssertionError("no field beside " + label + " in " + composeTexts(view));
    }

    /** The newest window: an open dropdown menu's popup. */
    private static View popup() {
        try {
            // WindowManagerGlobal's private mViews list holds the root view of each added window,
            // oldest first, so its last entry is the newest window.
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(windows);
            // Called right after a dropdown opens, this newest window is the dropdown's popup.
            return roots.get(roots.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types `text` into the index-th text field of the screen. */
    private static void type(View view, int index, String text) throws Exception {
        // Fields are counted in semantics order among nodes with a SetText action; an index out of
        // range throws.
        List<SemanticsNode> fields = new ArrayList<>();
        for (SemanticsNode node : semantics(view)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) fields.add(node);
        }
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText =
                fields.get(index).getConfig().get(SemanticsActions.INSTANCE.getSetText());
        // SetText sets the field's whole value, so an empty AnnotatedString clears it.
        setText.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        waitFor(() -> false, 300);
    }
}
