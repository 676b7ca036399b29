/*
 * Opens the contacts, social media combo, website, welcome, about and sheriff page features. It
 * checks what each screen shows against fixed values or the backend's JSON files, and checks where
 * taps lead. Each test starts the app with BackendApp.start and waits on the type and content of
 * the top fragment before it asserts. Helpers read laid-out list rows, the HTML a WebView was last
 * given, and the sheriff page that sits in the container of the PIN screen.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.features.contacts.ContactsFragment;
import com.norvario.core.features.page.PageFragment;
import com.norvario.core.features.page.PageSheriffFragment;
import com.norvario.core.features.pin_protected_feature.PinProtectedFeatureFragment;
import com.norvario.core.features.social_media.SocialMediaComboFragment;
import com.norvario.core.features.webview.WebviewFragment;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestParser;
import com.norvario.core.models.FeatureObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Jobs of the contacts, social media combo, website and page features of the sample manifest: what each
 * screen shows from the stand-in's feed, and where a tap leads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ContactsPagesTest {

    /**
     * Root of the backend's data files for this app; tests read their expected titles, texts and
     * PIN from here.
     */
    private static final String DATA = "stubs/backend/data/apps/a00000000/";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    /**
     * Empties OCVDialog's static list and current dialog before each test, so the dialog read
     * after a tap belongs to this test.
     */
    @Before
    public void resetDialogs() {
        OCVDialog.dialogs.clear();
        OCVDialog.currentDialog = null;
    }

    @Test
    public void contactsListSearchAndATapOpensTheContactsActions() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "contacts");
        List<String> all = Arrays.asList("Sheriff", "Main Office", "Dispatch", "Non-Emergency Dispatch");
        // Waits for all four contacts to be laid out in the order the feed gives them.
        waitFor(() -> top(activity) instanceof ContactsFragment && titles(activity).equals(all), 20000);
        assertEquals(all, titles(activity));

        ((EditText) activity.findViewById(R.id.search)).setText("dispatch");
        waitFor(() -> titles(activity).size() == 2, 5000);
        assertEquals(Arrays.asList("Dispatch", "Non-Emergency Dispatch"), titles(activity));

        ((RecyclerView) activity.findViewById(R.id.contacts_recycler)).getChildAt(1).performClick();
        Dialog actions = OCVDialog.currentDialog;
        assertTrue("a tap on the contact opens its actions", actions != null && actions.isShowing());
        assertEquals("Non-Emergency Dispatch", ((TextView) actions.findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void socialComboShowsItsButtonsAndFacebookOpensThePage() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "socialCombo");
        waitFor(() -> top(activity) instanceof SocialMediaComboFragment
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() == 2, 20000);
        RecyclerView buttons = activity.findViewById(R.id.recyclerView);
        assertEquals(2, buttons.getChildCount());
        // The buttons are images, so the content description tells which network the first one
        // stands for.
        assertEquals("Facebook", buttons.getChildAt(0).findViewById(R.id.imageView).getContentDescription());

        buttons.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.facebook.com/samplecountysheriff", browser.getDataString());
    }

    @Test
    public void websiteOpensInTheAppAndAsAnExternalLink() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // Takes the feature from the parsed manifest; its URL is the expected value for both
        // opens, and its subtypes are changed for the second open.
        FeatureObject website = ManifestParser.Companion.getInstance().getAppManifest().getFeatures().get("website");
        BackendApp.open(activity, "website");
        waitFor(() -> top(activity) instanceof WebviewFragment && top(activity).isResumed(), 20000);
        WebView page = top(activity).requireView().findViewById(R.id.webview);
        assertEquals(website.getUrl(), shadowOf(page).getLastLoadedUrl());

        List<String> subtypes = website.getSubtypes();
        // With the subtype "external" the feature sends a browser intent instead of showing the
        // in-app WebView. The finally block puts the original list back even if open throws.
        website.setSubtypes(Collections.singletonList("external"));
        try {
            BackendApp.open(activity, "website");
        } finally {
            website.setSubtypes(subtypes);
        }
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(website.getUrl(), browser.getDataString());
    }

    @Test
    public void welcomePageShowsItsTitleAndText() throws Exception {
        JSONObject page = new JSONObject(Files.readString(Path.of(DATA + "public/page_welcome.json"))).getJSONObject("data");
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "welcome");
        // webData stays null until HTML has reached the page WebView of the top fragment, so the
        // wait also covers the feed arriving.
        waitFor(() -> top(activity) instanceof PageFragment && webData(activity, R.id.page_webview) != null, 20000);
        assertEquals(page.getString("title"), ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
        assertEquals(page.getString("content"), webData(activity, R.id.page_webview));
    }

    @Test
    public void aboutShowsTheAppTextAndItsChangeLog() throws Exception {
        JSONObject about = new JSONObject(Files.readString(Path.of(DATA + "settingsAbout.json"))).getJSONObject("data");
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "about");
        waitFor(() -> top(activity) instanceof PageFragment && webData(activity, R.id.page_webview) != null, 20000);
        // The about text and its change log are joined with "</br>" into one HTML string, and the
        // title view is hidden.
        assertEquals(about.getString("content") + "</br>" + about.getString("androidChangeLog"), webData(activity, R.id.page_webview));
        assertEquals(View.GONE, activity.findViewById(R.id.page_title).getVisibility());
    }

    @Test
    public void sheriffPageShowsNameCountyAndTextAndOpensAgainWithoutThePin() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // The staff PIN is read from the backend's configuration, so the test enters whatever PIN
        // the backend accepts.
        String pin = new JSONObject(Files.readString(Path.of(DATA + "backend.json"))).getJSONObject("pins").getString("staff");
        BackendApp.open(activity, "sheriffPage");
        waitFor(() -> top(activity) instanceof PinProtectedFeatureFragment && top(activity).isResumed(), 20000);
        View lock = top(activity).requireView();
        ((EditText) lock.findViewById(R.id.pin_entry)).setText(pin);
        lock.findViewById(R.id.sign_in_btn).performClick();
        // The sheriff page loads behind the PIN screen, so it is reached through sheriff(). The
        // wait ends once the name field has text.
        waitFor(() -> sheriff(activity) != null && sheriff(activity).getView() != null
                && ((TextView) sheriff(activity).requireView().findViewById(R.id.sheriff_name)).length() > 0, 20000);
        View page = sheriff(activity).requireView();
        assertEquals("Sheriff Pat Doe", ((TextView) page.findViewById(R.id.sheriff_name)).getText().toString());
        assertEquals("Sample County", ((TextView) page.findViewById(R.id.sheriff_county)).getText().toString());
        // The description is loaded without a base URL, so it is read through getLastLoadData, not
        // through webData.
        assertEquals("<p>Notices for staff from the Sheriff.</p>", shadowOf((WebView) page.findViewById(R.id.description_web)).getLastLoadData().data);

        // Opening the feature again checks that the accepted PIN is kept: the sheriff page itself
        // comes to the top, with no lock screen.
        BackendApp.open(activity, "sheriffPage");
        waitFor(() -> top(activity) instanceof PageSheriffFragment, 20000);
        assertTrue("the accepted PIN opens the page again without asking", top(activity) instanceof PageSheriffFragment);
    }

    /** The sheriff's page that the PIN screen on top holds, or null. */
    private static Fragment sheriff(ManifestActivity activity) {
        // isAdded is checked first because getParentFragmentManager throws for a fragment that has
        // not been added. The page is whatever fills fraggy_container in that manager.
        Fragment lock = top(activity);
        if (lock == null || !lock.isAdded()) return null;
        Fragment inner = lock.getParentFragmentManager().findFragmentById(R.id.fraggy_container);
        return inner instanceof PageSheriffFragment ? inner : null;
    }

    /** The HTML the WebView `id` of the top screen was given, or null. */
    private static String webData(ManifestActivity activity, int id) {
        // Returns null at each step until the top fragment has a view holding this WebView and the
        // WebView has been given data with a base URL.
        WebView web = top(activity) == null || top(activity).getView() == null ? null : top(activity).requireView().findViewById(id);
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The titles of the contacts list's rows, top to bottom. */
    private static List<String> titles(ManifestActivity activity) {
        // A missing list gives an empty result, so waits can poll before the contacts screen
        // exists; only laid-out rows are read.
        List<String> titles = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.contacts_recycler);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.contact_title)).getText().toString());
        }
        return titles;
    }
}
