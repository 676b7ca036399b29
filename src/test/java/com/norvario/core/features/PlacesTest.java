/*
 * Robolectric tests drive the app's places and records screens end to end. Each test starts an
 * activity with BackendApp.start, opens a feature by its key, and waits until that feature's
 * fragment is on top and its list has filled. It then taps a row and checks the detail fragment
 * that replaces it. The inmate test also reads the backend's registration store file to confirm
 * what a submitted form saved. Three static helpers walk the view tree to read row texts and to
 * find the row views that the taps go to.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.appriss_vine.ApprissVineDetailFragment;
import com.norvario.core.features.appriss_vine.ApprissVineSearchFragment;
import com.norvario.core.features.calendar.CalendarDetailFragment;
import com.norvario.core.features.calendar.CalendarFragment;
import com.norvario.core.features.gallery.GalleryDetailFragment;
import com.norvario.core.features.gallery.GalleryFragment;
import com.norvario.core.features.inmate_search.InmateNotificationsFragment;
import com.norvario.core.features.map_2.MapDetailViewFragment2;
import com.norvario.core.features.map_2.MapFragment2;
import com.norvario.core.features.sex_offenders.SexOffendersDetailFragment;
import com.norvario.core.features.sex_offenders.SexOffendersFragment;
import com.norvario.core.features.webview.WebviewFragment;
import com.norvario.core.manifest.ManifestActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs of the places and records features: the calendar and a day's events, the photo gallery and a photo,
 * the map's list and a location's detail, the sex offenders list and the inmate search with its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PlacesTest {

    /**
     * JUnit runs this once, before any test in the class, and requires the method to be static.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void calendarListsEachDaysEventsAndATapOpensTheEvent() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "calendar");
        // The wait asks for both the calendar fragment on top and exactly two visible event
        // titles, so the assertions below run only after the list has filled. First screens get
        // 20000 and later screens 10000 in the same units passed to waitFor.
        waitFor(() -> top(activity) instanceof CalendarFragment && cellTexts(activity.root, R.id.event_title).size() == 2, 20000);
        assertEquals(Arrays.asList("Coffee with a Deputy", "County Fair"), cellTexts(activity.root, R.id.event_title));
        // Besides the two events, the list must show two visible day headers.
        assertEquals(2, cellTexts(activity.root, R.id.header_title_tv).size());

        // The click goes to the row view that row climbs to, not to the title text view.
        row(activity.root, R.id.event_title, "County Fair").performClick();
        waitFor(() -> top(activity) instanceof CalendarDetailFragment && top(activity).isResumed(), 10000);
        View detail = top(activity).requireView();
        assertEquals("County Fair", ((TextView) detail.findViewById(R.id.calendar_detail_title)).getText().toString());
        // Only the date prefix up to "@ " is compared, so the time after it is not checked.
        assertTrue(((TextView) detail.findViewById(R.id.calendar_detail_date)).getText().toString().startsWith("January, 09, 2030 @ "));
    }

    @Test
    public void galleryPhotoTapOpensThePhotoWithItsNeighbour() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "gallery");
        waitFor(() -> top(activity) instanceof GalleryFragment && cellTexts(activity.root, R.id.gallery_title).size() == 2, 20000);
        assertEquals(Arrays.asList("County Fair", "Open House"), cellTexts(activity.root, R.id.gallery_title));

        // find returns the title text view. Its parent holds the gallery_image sibling, which is
        // the view that is tapped here.
        View title = find(activity.root, R.id.gallery_title, "County Fair");
        ((View) title.getParent()).findViewById(R.id.gallery_image).performClick();
        waitFor(() -> top(activity) instanceof GalleryDetailFragment && top(activity).isResumed(), 10000);
        GalleryDetailFragment photo = (GalleryDetailFragment) top(activity);
        // Resuming is not enough, so the test waits again until the image has a drawable before
        // checking the photo.
        waitFor(() -> photo.getGalleryImage().getDrawable() != null, 10000);
        assertEquals("County Fair", photo.getGalleryTitle().getText().toString());
        assertTrue("the photo is shown", photo.getGalleryImage().getDrawable() != null && photo.getGalleryImage().isShown());
        // The right-hand preview holds the photo that follows "County Fair" in the list, which is
        // "Open House".
        View next = photo.requireView().findViewById(R.id.gallery_preview_right);
        assertEquals("Open House", ((TextView) next.findViewById(R.id.gallery_title)).getText().toString());
    }

    @Test
    public void mapListRowOpensTheLocationsDetailWithItsImages() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "map");
        // row returns null until a matching row exists, so waiting for "North Substation" tells
        // the test that the list has loaded before it taps a different row.
        waitFor(() -> top(activity) instanceof MapFragment2 && row(activity.root, R.id.map_list_item_title, "North Substation") != null, 20000);
        row(activity.root, R.id.map_list_item_title, "Main Office").performClick();
        waitFor(() -> top(activity) instanceof MapDetailViewFragment2 && top(activity).isResumed(), 10000);

        View detail = top(activity).requireView();
        assertEquals("Main Office", ((TextView) detail.findViewById(R.id.map_detail_title)).getText().toString());
        assertEquals("1 Court Sq, Anniston, AL", ((TextView) detail.findViewById(R.id.map_detail_address)).getText().toString());
        ViewPager images = detail.findViewById(R.id.map_detail_view_pager);
        // The location's pager adapter must report exactly two images.
        assertEquals(2, images.getAdapter().getCount());
        // A height above zero and at least one child show that the pager has been laid out and has
        // created page views, not just that it holds an adapter.
        assertTrue("the images are on screen", images.isShown() && images.getHeight() > 0 && images.getChildCount() > 0);
    }

    @Test
    public void offenderListRowOpensTheOffendersDetail() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "offenders");
        waitFor(() -> top(activity) instanceof SexOffendersFragment && cellTexts(activity.root, R.id.offender_name_tv).size() == 2, 20000);
        assertEquals(Arrays.asList("Doe, Richard", "Roe, Mark"), cellTexts(activity.root, R.id.offender_name_tv));

        row(activity.root, R.id.offender_name_tv, "Roe, Mark").performClick();
        waitFor(() -> top(activity) instanceof SexOffendersDetailFragment && top(activity).isResumed(), 10000);
        View detail = top(activity).requireView();
        // The list shows "Roe, Mark" but the detail shows the name in upper case.
        assertEquals("ROE, MARK", ((TextView) detail.findViewById(R.id.offender_name_tv)).getText().toString());
        assertEquals("305 Oak Ave, Anniston, AL", ((TextView) detail.findViewById(R.id.offender_address_tv)).getText().toString());
        assertTrue(detail.findViewById(R.id.offender_id_alerts).isShown());

        detail.findViewById(R.id.offender_id_alerts).performClick();
        waitFor(() -> top(activity) instanceof WebviewFragment, 10000);
        // If the check fails, the message includes the fragment that is on top.
        assertTrue("Offender Alerts opened " + top(activity), top(activity) instanceof WebviewFragment);
    }

    @Test
    public void inmateRowOpensTheDetailAndItsRegistrationChecksTheEmail() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "inmates");
        // The order asserted next is not alphabetical, so it checks the order of the list as
        // given, not a sort.
        waitFor(() -> top(activity) instanceof ApprissVineSearchFragment && cellTexts(activity.root, R.id.inmate_name).size() == 3, 20000);
        assertEquals(Arrays.asList("ROE, JANE", "DOE, JOHN", "SMITH, ALEX"), cellTexts(activity.root, R.id.inmate_name));

        row(activity.root, R.id.inmate_name, "DOE, JOHN").performClick();
        waitFor(() -> top(activity) instanceof ApprissVineDetailFragment && top(activity).isResumed(), 10000);
        View detail = top(activity).requireView();
        assertEquals("DOE, JOHN", ((TextView) detail.findViewById(R.id.inmate_name)).getText().toString());

        detail.findViewById(R.id.extra_button).performClick();
        waitFor(() -> top(activity) instanceof InmateNotificationsFragment && top(activity).isResumed(), 10000);
        View form = top(activity).requireView();
        // The form is filled in only after the language spinner has entries.
        waitFor(() -> ((AdapterView<?>) form.findViewById(R.id.language_spinner)).getCount() > 0, 10000);
        ((CompoundButton) form.findViewById(R.id.receive_email)).setChecked(true);
        EditText email = form.findViewById(R.id.email_field);
        // This address has no "@". The invalid_email view is checked right after the click, with
        // no wait, so the check must happen within the click.
        email.setText("pat.example.com");
        form.findViewById(R.id.submit).performClick();
        assertTrue("the form shows its email is invalid", form.findViewById(R.id.invalid_email).isShown());

        // nanoTime makes the address unique to this run, so the store line that matches it cannot
        // come from an earlier registration.
        String address = "pat" + System.nanoTime() + "@example.com";
        email.setText(address);
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> "Registration Success".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("Registration Success", ShadowToast.getTextOfLatestToast());
        JSONObject stored = null;
        // The whole file is scanned and the last matching line wins. If no line matches, stored
        // stays null and the getString call below throws, which fails the test.
        for (String line : Files.readAllLines(Path.of("target/backend/store/vine_registrations.jsonl"))) {
            if (line.contains(address)) stored = new JSONObject(line);
        }
        // The saved registration must carry the offender id in1, which the test expects for the
        // DOE, JOHN row tapped above.
        assertEquals("in1", stored.getString("offender_id"));
    }

    /** The texts of the views `id` in the list rows under `view`, top to bottom. */
    private static List<String> cellTexts(View view, int id) {
        // The search is depth-first and pre-order, so results follow child order. For example, a
        // group whose two rows each hold a matching title yields those titles first row first.
        List<String> texts = new ArrayList<>();
        // isShown is false for a view that is hidden or has a hidden ancestor, so such views are
        // left out. This filter is why the counts waited on above only count visible rows.
        if (view.getId() == id && view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(cellTexts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    /** The list row (the view that holds the row's click listener) whose view `id` shows `text`, or null. */
    static View row(View view, int id, String text) {
        // The climb stops at the direct child of the RecyclerView, which is the row view. If no
        // text matches, found stays null and null is returned.
        View found = find(view, id, text);
        while (found != null && !(found.getParent() instanceof RecyclerView)) found = (View) found.getParent();
        return found;
    }

    /** The text view `id` under `view` that shows `text`, or null. */
    private static View find(View view, int id, String text) {
        // Unlike cellTexts, this does not check isShown, and it returns the first match in
        // depth-first order. contentEquals compares the characters of the displayed CharSequence.
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
