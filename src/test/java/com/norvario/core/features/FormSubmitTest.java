/*
 * Drives the contact form end to end: it starts the app through BackendApp, opens the form
 * feature, fills the Name and Message boxes found by their labels, and taps submit. It then waits
 * for the success toast and for the form to leave the top of the stack. Last, it reads the
 * backend's JSON-lines store and checks that exactly one record carries the unique name it typed,
 * with the expected form ID and message.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.form.FormFragment;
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
     * Holds one JSON object per line, one per stored submission. Records are matched by the unique
     * name typed below rather than counted, so records from other runs don't change the result.
     */
    private static final Path STORE = Path.of("target/backend/store/forms.jsonl");

    @Test
    public void filledFormIsSentAndTheStandInStoresIt() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "form");
        // The wait also covers the Message box, not just the fragment, so the form feed has been
        // rendered before any field is looked up. field returns null until then.
        waitFor(() -> top(activity) instanceof FormFragment && field(activity, "Message") != null, 20000);
        FormFragment form = (FormFragment) top(activity);
        View submit = form.requireView().findViewById(R.id.form_submit);
        // nanoTime makes the name unique per run, for example "Pat Tester 123456789", so the store
        // scan below picks out only this submission.
        String name = "Pat Tester " + System.nanoTime();

        field(activity, "Name").setText(name);
        field(activity, "Message").setText("Please call me back.");
        submit.performClick();
        // The post completes asynchronously, so the toast is polled. The assert after it gives a
        // clear failure if waitFor timed out.
        waitFor(() -> "Form Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("Form Submitted Successfully", ShadowToast.getTextOfLatestToast());
        // A shorter wait, because the form is expected to close right after the success toast.
        waitFor(() -> top(activity) != form, 5000);
        assertNotSame("the form stays open", form, top(activity));

        List<JSONObject> mine = new ArrayList<>();
        for (String line : Files.readAllLines(STORE)) {
            JSONObject record = new JSONObject(line);
            // optString yields an empty string for a record without a name, so such records never
            // match. getJSONObject throws if a line has no fields object.
            if (name.equals(record.getJSONObject("fields").optString("name"))) mine.add(record);
        }
        // Exactly one record is expected: zero means the submission wasn't stored, and two means
        // it was stored twice.
        assertEquals("stored submissions of " + name, 1, mine.size());
        assertEquals("contact", mine.get(0).getString("formID"));
        assertEquals("Please call me back.", mine.get(0).getJSONObject("fields").getString("message"));
    }

    /** The text box of the form field labelled `label` (required ones end in '*'), or null while it is not shown. */
    private static EditText field(ManifestActivity activity, String label) {
        return find(activity.root, label);
    }

    /**
     * Searches depth-first from view. A label matches when a section_text TextView's text, with
     * every '*' removed, equals label; for example "Name*" matches "Name". The box returned is
     * then the section_text_field in the same parent. Children are searched in order, the first
     * hit wins, and null means no match yet.
     */
    private static EditText find(View view, String label) {
        if (view.getId() == R.id.section_text && label.equals(((TextView) view).getText().toString().replace("*", ""))) {
            return ((View) view.getParent()).findViewById(R.id.section_text_field);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
