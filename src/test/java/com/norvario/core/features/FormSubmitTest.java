/*
 * Drives the form feature end to end under Robolectric. Each test starts the app through
 * BackendApp, opens a feature, fills fields found by their on-screen labels, taps submit, and then
 * checks the toast, the fragment stack and the JSON-lines files the backend writes under
 * target/backend/store. The stored helper reads a whole store file and filters its records, so
 * tests tag their input with System.nanoTime to pick out only their own submission among older
 * records. The field helper finds the text box beside a label, and it also serves as the readiness
 * check inside each waitFor.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.form.FormFragment;
import com.norvario.core.features.map_2.MapDetailViewFragment2;
import com.norvario.core.features.map_2.MapFragment2;
import com.norvario.core.manifest.ManifestParser;
import com.norvario.core.manifest.ManifestActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Job "a form is filled in and sent": the sample form feed (form_contact.json) is shown by FormFragment;
 * with its required fields filled in it posts to the stand-in, which stores the submission, and the app
 * reports success and closes the form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class FormSubmitTest {

    /**
     * JSON-lines file of form submissions, one object per line. It is read in full by stored and
     * never cleared here, so it grows across tests and runs.
     */
    private static final Path STORE = Path.of("target/backend/store/forms.jsonl");

    @Test
    public void filledFormIsSentAndTheStandInStoresIt() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "form");
        // Waiting on the Message field as well as the fragment type means the fields have been
        // built from the form's feed, not just that an empty fragment is attached.
        waitFor(() -> top(activity) instanceof FormFragment && field(activity, "Message") != null, 20000);
        FormFragment form = (FormFragment) top(activity);
        View submit = form.requireView().findViewById(R.id.form_submit);
        // The nanoTime suffix makes the name unique, so the size-1 assertion below counts only
        // this run's record even though the store keeps earlier ones.
        String name = "Pat Tester " + System.nanoTime();

        field(activity, "Name").setText(name);
        field(activity, "Message").setText("Please call me back.");
        submit.performClick();
        waitFor(() -> "Form Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("Form Submitted Successfully", ShadowToast.getTextOfLatestToast());
        // A successful send pops the form, so the top fragment must change; this 5 s wait starts
        // only after the toast has been seen.
        waitFor(() -> top(activity) != form, 5000);
        assertNotSame("the form stays open", form, top(activity));

        // Matches records on fields.name, then checks the form id and the message stored beside
        // it.
        List<JSONObject> mine = stored(STORE, "fields", "name", name);
        assertEquals("stored submissions of " + name, 1, mine.size());
        assertEquals("contact", mine.get(0).getString("formID"));
        assertEquals("Please call me back.", mine.get(0).getJSONObject("fields").getString("message"));
    }

    @Test
    public void savedNameIsFilledInAgainWhenTheFormIsReopened() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // a copy saved by an earlier form of two fields fewer
        activity.transactionCoordinator.cache("formCache", ManifestParser.Companion.getInstance().getAppManifest().getFeatures().get("form").getUrl(), "name=Pat&&");
        BackendApp.open(activity, "form");
        waitFor(() -> top(activity) instanceof FormFragment && field(activity, "Message") != null, 20000);
        assertEquals("Pat", field(activity, "Name").getText().toString());

        FormFragment form = (FormFragment) top(activity);
        // The value holds '&', the character that separates fields in the cached string above, so
        // reopening shows whether it survives saving and loading whole.
        field(activity, "Name").setText("Tom & Jerry");
        field(activity, "Message").setText("Please call me back.");
        form.requireView().findViewById(R.id.form_submit).performClick();
        waitFor(() -> top(activity) != form, 20000);
        BackendApp.open(activity, "form");
        // The check top(activity) != form excludes the popped fragment, so the assertion reads the
        // newly built form's Name box.
        waitFor(() -> top(activity) instanceof FormFragment && top(activity) != form && field(activity, "Message") != null, 20000);
        assertEquals("Tom & Jerry", field(activity, "Name").getText().toString());
    }

    @Test
    public void mapDetailButtonSendsTheFormWithTheLocationsName() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "map");
        waitFor(() -> top(activity) instanceof MapFragment2 && PlacesTest.row(activity.root, R.id.map_list_item_title, "Main Office") != null, 20000);
        PlacesTest.row(activity.root, R.id.map_list_item_title, "Main Office").performClick();
        waitFor(() -> top(activity) instanceof MapDetailViewFragment2 && BackendApp.find(activity.root, "Report a Problem") != null, 10000);
        View report = BackendApp.find(activity.root, "Report a Problem");
        // performClick fires even on a hidden view, so this checks that the button is really shown
        // and laid out before tapping it.
        assertTrue("the button is on screen", report.isShown() && report.getHeight() > 0);
        report.performClick();
        waitFor(() -> top(activity) instanceof FormFragment && field(activity, "Message") != null, 20000);
        // The detail button opens the form with Name already filled from the place's title.
        assertEquals("Main Office", field(activity, "Name").getText().toString());

        String message = "Broken door " + System.nanoTime();
        field(activity, "Message").setText(message);
        top(activity).requireView().findViewById(R.id.form_submit).performClick();
        waitFor(() -> "Form Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("Form Submitted Successfully", ShadowToast.getTextOfLatestToast());
        // Finds the record by its unique message and checks the name that travelled with it;
        // get(0) throws if nothing matched.
        assertEquals("Main Office", stored(STORE, "fields", "message", message).get(0).getJSONObject("fields").getString("name"));
    }

    @Test
    public void sheetFormAppendsTheRowToItsSheetOrSaysWhyNot() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "signupSheet");
        waitFor(() -> top(activity) instanceof FormFragment && field(activity, "Name") != null, 20000);
        Fragment sheetForm = top(activity);
        String name = "Pat Tester " + System.nanoTime();
        field(activity, "Name").setText(name);
        sheetForm.requireView().findViewById(R.id.form_submit).performClick();
        // Here the form closing is the signal to go on; the toast is read only afterwards.
        waitFor(() -> top(activity) != sheetForm, 20000);
        assertEquals("Form Submitted Successfully", ShadowToast.getTextOfLatestToast());
        // Sheet rows go to their own store file, with the row under "row" and the target sheet's
        // id beside it.
        assertEquals("1SampleSheet", stored(Path.of("target/backend/store/sheets.jsonl"), "row", "Name", name).get(0).getString("spreadsheetId"));

        // Repoints the feature at another feed before reopening it, so the new form fragment
        // submits to a sheet that the test expects to be refused.
        ManifestParser.Companion.getInstance().getAppManifest().getFeatures().get("signupSheet")
                .setUrl("https://cdn.vendor.example/apps/a00000000/public/googleFormBadSheet.json");
        BackendApp.open(activity, "signupSheet");
        waitFor(() -> top(activity) instanceof FormFragment && top(activity) != sheetForm && field(activity, "Name") != null, 20000);
        // The button is held across the click so that the last assertion checks this same view
        // stays shown, meaning the form remains open after the failure.
        View submit = top(activity).requireView().findViewById(R.id.form_submit);
        field(activity, "Name").setText(name);
        submit.performClick();
        waitFor(() -> "Form Submission Unsuccessful".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("Form Submission Unsuccessful", ShadowToast.getTextOfLatestToast());
        assertTrue("the submit button is back", submit.isShown());
    }

    /** The records in the stand-in's `store` whose `part` holds `value` under `key`. */
    private static List<JSONObject> stored(Path store, String part, String key, String value) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        // Every line must be a complete JSON object holding part as an object; otherwise a
        // JSONException fails the calling test.
        for (String line : Files.readAllLines(store)) {
            JSONObject record = new JSONObject(line);
            // optString gives an empty string for a missing key, so records without key are
            // skipped instead of throwing.
            if (value.equals(record.getJSONObject(part).optString(key))) found.add(record);
        }
        return found;
    }

    /** The text box of the form field labelled `label` (required ones end in '*'), or null while it is not shown. */
    private static EditText field(ManifestActivity activity, String label) {
        return find(activity.root, label);
    }

    private static EditText find(View view, String label) {
        // Labels are compared with every '*' removed, so "Name" finds a label shown as "Name*".
        // The text box is looked up from the label's parent, that is, among its siblings.
        if (view.getId() == R.id.section_text && label.equals(((TextView) view).getText().toString().replace("*", ""))) {
            return ((View) view.getParent()).findViewById(R.id.section_text_field);
        }
        // Depth-first in child order; with duplicate labels, the first field found in the tree
        // wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
