/*
 * Builds the expected titles from the same JSON file the backend serves. The first page is the
 * first 25 entries, sorted by date seconds with the newest first. The search result is every entry
 * whose title or content contains "deputies" in any case. The test then opens the news feature and
 * compares these lists with the titles in the blog RecyclerView, once after loading and once after
 * a search.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.blog.PaginatedBlogFragment;
import com.norvario.core.manifest.ManifestActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Job "the blog screen lists a blog's entries and searches them": the sample manifest's blog feature
 * (news, type blog) opens PaginatedBlogFragment, which shows the first page of the stand-in's blog API,
 * newest first, and after a search only the entries that match.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class BlogTest {

    @Test
    public void blogShowsTheFirstPageAndASearchShowsOnlyMatchingEntries() throws Exception {
        JSONArray data = new JSONObject(Files.readString(Path.of("stubs/backend/data/apps/a00000000/public/blog_news.json")))
                .getJSONArray("entries");
        List<JSONObject> entries = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) entries.add(data.getJSONObject(i));
        // Negating the seconds sorts newest first: 300, 100, 200 become -300, -200, -100, which
        // puts 300 first.
        entries.sort(Comparator.comparingLong(e -> -e.optJSONObject("date").optLong("sec")));
        List<String> firstPage = new ArrayList<>(), matching = new ArrayList<>();
        // Math.min keeps a file with fewer than 25 entries from overrunning subList; such a file
        // gives a shorter first page.
        for (JSONObject e : entries.subList(0, Math.min(25, entries.size()))) firstPage.add(e.getString("title"));
        for (JSONObject e : entries) {
            // Title and content are joined before the lowercase check, so a match in either one
            // counts.
            if ((e.getString("title") + e.optString("content")).toLowerCase().contains("deputies")) matching.add(e.getString("title"));
        }

        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "news");
        waitFor(() -> top(activity) instanceof PaginatedBlogFragment && titles(activity).equals(firstPage), 20000);
        assertEquals(firstPage, titles(activity));

        // Checks the data itself: no matches, or as many matches as the first page holds, would
        // not show that the search narrowed the list.
        assertTrue("the search must narrow the list", !matching.isEmpty() && matching.size() < firstPage.size());
        PaginatedBlogFragment blog = (PaginatedBlogFragment) top(activity);
        blog.blogSearch.setText("deputies");
        // Setting the text alone is not checked for a search; the search action is fired on the
        // field as the keyboard's search key would fire it.
        blog.blogSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles(activity).equals(matching), 20000);
        assertEquals(matching, titles(activity));
    }

    /** The titles of the blog list's cells, top to bottom. */
    private static List<String> titles(ManifestActivity activity) {
        // Returns an empty list until the blog RecyclerView exists, and reads only the cells that
        // are laid out.
        List<String> titles = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.blog_recycler);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.blog_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }
}
