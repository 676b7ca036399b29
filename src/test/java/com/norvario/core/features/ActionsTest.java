/*
 * Drives the app started by BackendApp.start through features that hand off to another app or show
 * a list dialog. Each test starts the app anew and opens features by their manifest IDs. It then
 * checks either the intents that Robolectric records or the rows that a list dialog has laid out.
 * Started intents come back from shadowOf(activity).getNextStartedActivity in order, one per call.
 * The list dialog is looked up again on each use, because reopening a feature builds a new dialog.
 * The Tag Along test also reads the backend's store file to see the location it was sent.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.dialog;
import static com.norvario.core.BackendApp.texts;
import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.tagalong.TagAlongMapFragment;
import com.norvario.core.manifest.ManifestActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs that hand the user on to another app or open a list dialog: the social media dialog, sharing the app,
 * an external app, a call and an e-mail, and a Tag Along session started and then followed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ActionsTest {

    /**
     * Starts the backend once before the tests; BackendApp.start calls ensureRunning again, which
     * returns at once while the server listens.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void socialMediaDialogListsTheFeedAndATapOpensTheAccount() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "socialMedia");
        // Rows exist only after the RecyclerView lays them out, so the wait is for three laid-out
        // children, not for the dialog alone.
        assertTrue(waitFor(() -> rows(list()).size() == 3, 20000));
        RecyclerView list = list();
        assertEquals(List.of("Facebook", "Email Us", "Text Dispatch"), rows(list));
        // dialog(id) picks the latest showing dialog that holds the title view, which skips a push
        // wizard that may still be open beneath it.
        assertEquals("Follow Us", ((TextView) dialog(R.id.dialog_title).findViewById(R.id.dialog_title)).getText().toString());
        // A zero size would mean the list is in the hierarchy but laid out with nothing to show.
        assertTrue("the list must be visible", list.getHeight() > 0 && list.getWidth() > 0);

        // The first row is the first account in the feed, and a tap must start a view intent for
        // its page.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/samplecountysheriff", intent.getDataString());

        BackendApp.open(activity, "socialLinks");
        // Waits for the reopened list dialog; its second row is the e-mail entry that the
        // assertions below expect.
        waitFor(() -> dialog(R.id.dialog_list) != null && rows(list()).size() == 3, 20000);
        list().getChildAt(1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The e-mail arrives wrapped in a chooser, so the inner send intent is taken from the
        // chooser's EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("info@sheriff.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void shareTheAppSendsItsLink() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // Both feature IDs must send the same kind of share intent. The text is checked by
        // pattern, so any app name and any non-space tail after /share/ pass.
        for (String id : new String[] {"share", "tellFriend"}) {
            BackendApp.open(activity, id);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals("text/plain", intent.getType());
            assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT), intent.getStringExtra(Intent.EXTRA_TEXT).matches(
                    "Check out the app, .+, on the Google Play Store or the App Store at https://apps\\.appshare\\.example/share/\\S+"));
        }
    }

    @Test
    public void externalAppNotInstalledOpensItsStorePage() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // Neither app is installed in Robolectric's package manager, so each feature falls back to
        // a store page. The package ends in the lowercased feature ID: "parkPass" gives
        // "com.example.parkpass".
        for (String id : new String[] {"payments", "parkPass"}) {
            BackendApp.open(activity, id);
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("http://play.google.com/store/apps/details?id=com.example." + id.toLowerCase(), store.getDataString());
        }
    }

    @Test
    public void callAsksFirstAndEmailOpensAMailAppWithTheMessage() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // CALL_PHONE is granted up front so the call can start without a runtime permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        BackendApp.open(activity, "callDispatch");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Call 5555550100?"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition never holds, so this only runs the main looper for 200 ms and lets the
        // click's posted work finish before the intent is read.
        waitFor(() -> false, 200);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5555550100", call.getDataString());

        BackendApp.open(activity, "emailSheriff");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The mailto URI carries empty cc and bcc, with the subject and body spaces left as they
        // are.
        assertEquals("mailto:info@sheriff.example?cc=&bcc=&subject=Question from the app&body=Hello,", email.getData().toString());
    }

    @Test
    public void tagAlongSessionPostsItsPinsAndAFollowerSeesThem() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // The location permissions and the enabled GPS provider let the session map take the
        // simulated fix further down.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        BackendApp.open(activity, "tagAlong");
        waitFor(() -> rows(list()).size() == 3, 10000);
        assertEquals(List.of("Start a Session", "View Your Previous Sessions", "Tag Along with Someone Else"), rows(list()));
        list().getChildAt(0).performClick();
        waitFor(() -> top(activity) instanceof TagAlongMapFragment && top(activity).getView() != null, 10000);
        View session = top(activity).requireView();
        // The session ID is read from its label with the prefix removed. The same ID is typed in
        // later to follow the session.
        String id = ((TextView) session.findViewById(R.id.tvCurrentSessionID)).getText().toString().replace("Session ID: ", "");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(33.6598);
        here.setLongitude(-85.8316);
        here.setTime(System.currentTimeMillis());
        // Runs the looper for one second before the fix is simulated, so the map's start-up work
        // has finished.
        waitFor(() -> false, 1000);
        shadowOf(locations).simulateLocation(here);
        // The backend keeps sessions in this JSON file. The wait succeeds once the file holds the
        // quoted session ID and the latitude.
        Path store = Path.of("target/backend/store/tagalong.json");
        assertTrue("the stand-in gets the session's pin", waitFor(() -> {
            try {
                return Files.exists(store) && Files.readString(store).contains("\"" + id + "\"") && Files.readString(store).contains("33.6598");
            } catch (Exception e) {
                return false;
            }
        }, 20000));

        BackendApp.open(activity, "followTrip");
        waitFor(() -> rows(list()).size() == 3, 10000);
        // The third row of this menu opens the dialog where the session ID is entered, which the
        // next line waits for.
        list().getChildAt(2).performClick();
        waitFor(() -> dialog(R.id.etInputID) != null, 10000);
        ((EditText) dialog(R.id.etInputID).findViewById(R.id.etInputID)).setText(id);
        dialog(R.id.etInputID).findViewById(R.id.btnSubmit).performClick();
        // The follower's map is a new fragment, so its view must differ from the session's. The
        // latitude is shown to six decimals, so 33.6598 appears as "33.659800".
        waitFor(() -> top(activity) instanceof TagAlongMapFragment && top(activity).getView() != session
                && texts(top(activity).requireView()).contains("33.659800"), 20000);
        List<String> follower = texts(top(activity).requireView());
        assertTrue(follower.toString(), follower.contains("Session ID: " + id) && follower.contains("33.659800") && follower.contains("Session Active"));
    }

    /**
     * Returns null while no showing dialog holds the list; rows() treats that as an empty list.
     */
    private static RecyclerView list() {
        Dialog dialog = dialog(R.id.dialog_list);
        return dialog == null ? null : dialog.findViewById(R.id.dialog_list);
    }

    /** The texts of the dialog list's rows, top to bottom. */
    private static List<String> rows(RecyclerView list) {
        // Reads only laid-out children, and a null list gives an empty result, so waits can poll
        // before the dialog exists.
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.dialog_item_text)).getText().toString());
        }
        return rows;
    }
}
