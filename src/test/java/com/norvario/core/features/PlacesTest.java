package com.norvario.core.features;

import static com.norvario.core.BackendApp.texts;
import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.map_2.MapDetailViewFragment2;
import com.norvario.core.features.map_2.MapFragment2;
import com.norvario.core.manifest.ManifestActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs of the places and records features: the calendar and a day's events, the photo gallery and a photo,
 * the map's list and a location's detail, the sex offenders list and the inmate search with its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PlacesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void mapListRowOpensTheLocationsDetailWithItsImages() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "map");
        waitFor(() -> top(activity) instanceof MapFragment2 && row(activity.root, R.id.map_list_item_title, "North Substation") != null, 20000);
        row(activity.root, R.id.map_list_item_title, "Main Office").performClick();
        waitFor(() -> top(activity) instanceof MapDetailViewFragment2 && top(activity).isResumed(), 10000);

        View detail = top(activity).requireView();
        assertEquals("Main Office", ((TextView) detail.findViewById(R.id.map_detail_title)).getText().toString());
        assertEquals("1 Court Sq, Anniston, AL", ((TextView) detail.findViewById(R.id.map_detail_address)).getText().toString());
        ViewPager images = detail.findViewById(R.id.map_detail_view_pager);
        assertEquals(2, images.getAdapter().getCount());
        assertTrue("the images are on screen", images.isShown() && images.getHeight() > 0 && images.getChildCount() > 0);
    }

    /** The list row (the view that holds the row's click listener) whose view `id` shows `text`, or null. */
    private static View row(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
