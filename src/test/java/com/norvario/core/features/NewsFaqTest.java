/*
 * Checks the news feed, paginated blog list, FAQ, feature toggle and preparedness screens on
 * Robolectric, with a backend that is started once for the whole class. Each test works out the
 * expected titles from the feed JSON files on disk. It then starts the manifest activity, opens a
 * feature by its id, and polls until the top fragment has the right type and its list shows
 * exactly those titles. After that it taps a row or tab and checks what appears. Expected lists
 * are sorted by the entry's date.sec, newest first, or by title when a screen orders its entries
 * by name. All row reading goes through rowTitles, which returns an empty list while a list is
 * missing, so a waitFor condition stays false instead of throwing.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.blog.NewsBlogFragment;
import com.norvario.core.features.blog.PaginatedBlogFragment;
import com.norvario.core.features.calendar.CalendarFragment;
import com.norvario.core.features.faq.FAQFragment;
import com.norvario.core.features.feature_toggle.FeatureToggleFragment;
import com.norvario.core.features.page.PageFragment;
import com.norvario.core.features.preparedness.PreparednessFragment;
import com.norvario.core.manifest.ManifestActivity;

import org.json.JSONArray;
import org.json.JSONObject;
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
import java.util.List;

/**
 * Jobs of the news feed, blog list, FAQ, feature toggle and preparedness features of the sample manifest:
 * what each screen lists from the stand-in's blog API, and what a tap on an entry shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class NewsFaqTest {

    /**
     * Relative directory, resolved against the working directory of the test run, from which the
     * feed JSON files are read to build the expected titles.
     */
    private static final String PUBLIC = "stubs/backend/data/apps/a00000000/public/";

    /**
     * Runs once before any test in the class, because every test needs the backend to answer the
     * screens' requests.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void newsFeedListsTheEntriesAndATapOpensOne() throws Exception {
        // Expected rows of the news feed in newest-first order, as computed by titles.
        List<String> newest = titles("blog_news.json");
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "newsFeed");
        // Both the fragment type and the full title list must match, so a list that is still
        // partly loaded keeps the wait going (up to 20 s).
        waitFor(() -> top(activity) instanceof NewsBlogFragment && rowTitles(activity, R.id.different_blog_recycler_small, R.id.article_title).equals(newest), 20000);
        assertEquals(newest, rowTitles(activity, R.id.different_blog_recycler_small, R.id.article_title));

        ((RecyclerView) activity.findViewById(R.id.different_blog_recycler_small)).getChildAt(1).performClick();
        assertPageOpens(activity, newest.get(1));
    }

    @Test
    public void blogListRowsFitTheScreenAndATapOpensTheEntry() throws Exception {
        List<String> newest = titles("blog_news.json");
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "news");
        // Same wait as the news feed, but on the paginated blog fragment's own list and title
        // views.
        waitFor(() -> top(activity) instanceof PaginatedBlogFragment && rowTitles(activity, R.id.blog_recycler, R.id.blog_title).equals(newest), 20000);
        RecyclerView list = activity.findViewById(R.id.blog_recycler);
        View second = list.getChildAt(1);
        // The second row must end above the middle of the list, so the first two rows fit in half
        // of it; for example, with a list 740 px high the row's bottom must be under 370. The
        // message reports the row's height when this fails.
        assertTrue("the second row is " + second.getHeight() + " high", second.getBottom() < list.getHeight() / 2);

        second.performClick();
        assertPageOpens(activity, newest.get(1));
    }

    @Test
    public void faqTapOnAQuestionShowsItsAnswer() throws Exception {
        // The FAQ rows are compared with the entries in the file's own order, not sorted by date.
        JSONArray entries = new JSONObject(Files.readString(Path.of(PUBLIC + "blog_faq.json"))).getJSONArray("entries");
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "faq");
        // Only the first two entries are expected, and the comparison is with every laid-out row,
        // so the screen must show exactly two rows.
        List<String> questions = Arrays.asList(entries.getJSONObject(0).getString("title"), entries.getJSONObject(1).getString("title"));
        waitFor(() -> top(activity) instanceof FAQFragment && rowTitles(activity, R.id.faq_rv, R.id.single_item_title).equals(questions), 20000);
        assertEquals(questions, rowTitles(activity, R.id.faq_rv, R.id.single_item_title));
        RecyclerView list = activity.findViewById(R.id.faq_rv);
        // The answer WebView of a question must be hidden before any tap.
        assertFalse("answers stay closed until tapped", list.getChildAt(0).findViewById(R.id.single_item_description).isShown());

        list.getChildAt(0).performClick();
        // Expansion is complete once the row's expanded_view has been laid out with a height above
        // zero.
        waitFor(() -> list.getChildAt(0).findViewById(R.id.expanded_view).getHeight() > 0, 5000);
        WebView answer = list.getChildAt(0).findViewById(R.id.single_item_description);
        assertTrue("the tapped question shows its answer", answer.isShown() && ((View) answer.getParent()).getHeight() > 0);
        // The Robolectric shadow records the last loadDataWithBaseURL call, so the answer must be
        // the entry's content exactly as it appears in the file.
        assertEquals(entries.getJSONObject(0).getString("content"), shadowOf(answer).getLastLoadDataWithBaseURL().data);
        // Only the tapped row opens; the second question's answer stays hidden.
        assertFalse(list.getChildAt(1).findViewById(R.id.single_item_description).isShown());
    }

    @Test
    public void featureToggleShowsTheFeatureItsEntryNames() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "featured");
        // Polls for four things in order: the toggle is on top, its container holds a calendar,
        // that calendar is resumed, and the expected event text is shown. The && ordering means
        // toggled's result is used only after it has passed the instanceof check.
        waitFor(() -> top(activity) instanceof FeatureToggleFragment && toggled(activity) instanceof CalendarFragment
                && toggled(activity).isResumed() && BackendApp.texts(toggled(activity).requireView()).contains("Coffee with a Deputy"), 20000);
        assertTrue("the toggle shows the calendar", toggled(activity) instanceof CalendarFragment);
        assertTrue(BackendApp.texts(toggled(activity).requireView()).contains("Coffee with a Deputy"));
    }

    @Test
    public void preparednessTabsListTheirOwnEntries() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "prepare");
        List<String> before = titlesByName("blog_prepBefore.json"), during = titlesByName("blog_prepDuring.json");
        // The preparedness tabs list their entries by name, so the expected lists come from
        // titlesByName rather than in date order.
        waitFor(() -> top(activity) instanceof PreparednessFragment && currentTab(activity).equals(before), 20000);
        assertEquals(before, currentTab(activity));
        TabLayout tabs = activity.findViewById(R.id.prepared_tab);
        // Tab index 1 must be the "During" tab; it is selected next and its entries come from the
        // during feed.
        assertEquals("During", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        waitFor(() -> currentTab(activity).equals(during), 5000);
        assertEquals(during, currentTab(activity));
    }

    /** The entry opened in a page screen shows its title and its text. */
    private static void assertPageOpens(ManifestActivity activity, String title) throws Exception {
        // A tapped entry has opened once a PageFragment is both on top and resumed, within 5 s.
        waitFor(() -> top(activity) instanceof PageFragment && top(activity).isResumed(), 5000);
        View page = top(activity).requireView();
        assertEquals(title, ((TextView) page.findViewById(R.id.page_title)).getText().toString());
        // Only checks that some HTML was loaded into the page WebView; its content is not
        // compared.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.page_webview)).getLastLoadDataWithBaseURL().data.length() > 0);
    }

    /** The screen the feature toggle put into its container. */
    private static Fragment toggled(ManifestActivity activity) {
        Fragment toggle = top(activity);
        // Returns null while no fragment is on top or the top one is not attached, so polling can
        // call this before the screen exists. The toggled screen is found through the toggle's
        // parent fragment manager, under the fraggy_container id.
        return toggle == null || !toggle.isAdded() ? null : toggle.getParentFragmentManager().findFragmentById(R.id.fraggy_container);
    }

    /** The preparedness titles of the page the pager shows. */
    private static List<String> currentTab(ManifestActivity activity) {
        ViewPager pager = activity.findViewById(R.id.prepared_viewPager);
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A ViewPager lays its pages side by side, each one pager-width wide, so the page in
            // view has left == currentItem * width. For example, with a width of 360 and the
            // current item at 1, the page whose left is 360 is chosen. Only RecyclerView pages are
            // read.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth() && page instanceof RecyclerView) {
                return rowTitles((RecyclerView) page, R.id.preparedness_title);
            }
        }
        // Returns an empty list while the pager is missing or no page is in view yet.
        return new ArrayList<>();
    }

    private static List<String> rowTitles(ManifestActivity activity, int list, int title) {
        RecyclerView rows = activity.findViewById(list);
        // Returns an empty list while the list view does not exist yet, so a wait simply keeps
        // polling.
        return rows == null ? new ArrayList<>() : rowTitles(rows, title);
    }

    private static List<String> rowTitles(ViewGroup rows, int title) {
        List<String> titles = new ArrayList<>();
        // Reads every laid-out child, top to bottom, and expects each one to hold a TextView with
        // the given id.
        for (int i = 0; i < rows.getChildCount(); i++) titles.add(((TextView) rows.getChildAt(i).findViewById(title)).getText().toString());
        return titles;
    }

    /** The titles of a blog feed of the stand-in, newest first. */
    private static List<String> titles(String feed) throws Exception {
        JSONArray entries = new JSONObject(Files.readString(Path.of(PUBLIC + feed))).getJSONArray("entries");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) list.add(entries.getJSONObject(i));
        // Sorts descending by comparing b before a; for example, entries with sec 200 and 100 come
        // out as 200, then 100. optLong gives 0 when sec is absent, which puts such an entry last.
        list.sort((a, b) -> Long.compare(b.optJSONObject("date").optLong("sec"), a.optJSONObject("date").optLong("sec")));
        List<String> titles = new ArrayList<>();
        for (JSONObject e : list) titles.add(e.getString("title"));
        return titles;
    }

    /** The titles of a blog feed of the stand-in, by name. */
    private static List<String> titlesByName(String feed) throws Exception {
        List<String> titles = titles(feed);
        // Re-sorts in place the new list returned by titles, dropping the date order; for example,
        // "water" and "Batteries" end up as "Batteries", "water".
        titles.sort(String.CASE_INSENSITIVE_ORDER);
        return titles;
    }
}
