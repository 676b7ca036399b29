package com.norvario.core.features;

import static com.norvario.core.BackendApp.texts;
import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.base.pager.TabBarLayout;
import com.norvario.core.components.Slider;
import com.norvario.core.features.blog.PaginatedBlogFragment;
import com.norvario.core.features.calendar.CalendarFragment;
import com.norvario.core.features.notes.NotesFragment;
import com.norvario.core.features.push_3.PushHistoryFragment;
import com.norvario.core.features.push_3.TickerTape;
import com.norvario.core.features.weather.WeatherFragment;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestFragment;
import com.norvario.core.manifest.ManifestParser;
import com.norvario.core.manifest.ManifestTabFragment;
import com.norvario.core.manifest.SubmenuFragment;
import com.norvario.core.manifest.runners.ManifestActionRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Jobs of the home screen and its menus: the manifest menu (district) and the sub-menu (more) open their
 * features; the home's nav bar left button, slider and its buttons, widgets carousel, ticker and tab bar
 * do what the sample manifest says; a second start without the stand-in shows the cached home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class HomeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void districtMenuListsItsFeaturesAndOpensOne() throws Exception {
        ManifestActivity activity = start();
        BackendApp.open(activity, "district");
        List<String> menu = List.of("Services", "News", "Contacts", "Contact Us");
        waitFor(() -> top(activity) instanceof ManifestFragment && top(activity).getView() != null
                && trimmed(top(activity).getView()).containsAll(menu), 20000);
        assertTrue("district shows " + trimmed(top(activity).getView()), trimmed(top(activity).getView()).containsAll(menu));

        clickable(text(top(activity).getView(), "News")).performClick();
        waitFor(() -> top(activity) instanceof PaginatedBlogFragment, 20000);
        assertTrue(top(activity) instanceof PaginatedBlogFragment);
    }

    @Test
    public void moreSubmenuListsItsFeaturesAndOpensNotes() throws Exception {
        ManifestActivity activity = start();
        BackendApp.open(activity, "more");
        waitFor(() -> top(activity) instanceof SubmenuFragment && top(activity).getView() != null
                && texts(top(activity).getView()).containsAll(List.of("More Services", "Notes", "CPR Guide", "QR Reader")), 20000);
        assertTrue(texts(top(activity).getView()).containsAll(List.of("More Services", "Notes", "CPR Guide", "QR Reader")));

        View notes = clickable(text(top(activity).getView(), "Notes"));
        assertEquals(R.id.submenu_feature_background, notes.getId());
        notes.performClick();
        waitFor(() -> top(activity) instanceof NotesFragment, 20000);
        assertTrue(top(activity) instanceof NotesFragment);
    }

    @Test
    public void navBarLeftButtonOpensItsFeature() throws Exception {
        ManifestActivity activity = start();
        View home = home(activity, v -> v.getId() == R.id.foobar_left_icon && v.hasOnClickListeners());

        find(home, v -> v.getId() == R.id.foobar_left_icon && v.hasOnClickListeners()).performClick();
        waitFor(() -> top(activity) instanceof PushHistoryFragment, 20000);
        assertTrue(top(activity) instanceof PushHistoryFragment);
    }

    @Test
    public void sliderButtonAndSliderOpenTheirFeatures() throws Exception {
        ManifestActivity activity = start();
        View home = home(activity, v -> v instanceof Slider);
        View slider = find(home, v -> v instanceof Slider);
        View frame = (View) slider.getParent();
        assertTrue(texts(frame).containsAll(List.of("Welcome", "Events", "Locations")));

        clickable(text(frame, "Events")).performClick();
        waitFor(() -> top(activity) instanceof CalendarFragment, 20000);
        assertTrue(top(activity) instanceof CalendarFragment);

        activity.fragmentCoordinator.popBackStack();
        waitFor(() -> top(activity) instanceof ManifestTabFragment, 20000);
        ManifestActionRunner.Companion.getInstance(activity).setDelay(0);
        frame.performClick();
        waitFor(() -> top(activity) instanceof PaginatedBlogFragment, 20000);
        assertTrue(top(activity) instanceof PaginatedBlogFragment);
    }

    @Test
    public void widgetsCarouselHoldsEveryWidgetAndTurnsToTheNext() throws Exception {
        ManifestActivity activity = start();
        ViewPager2 pager = (ViewPager2) home(activity, v -> v.getId() == R.id.widget_container && ((ViewPager2) v).getAdapter() != null)
                .findViewById(R.id.widget_container);
        int widgets = ManifestParser.Companion.getInstance().getAppManifest().getWidget().getViews().size();
        assertEquals(widgets, pager.getAdapter().getItemCount());
        assertTrue(pager.getHeight() > 0);

        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        waitFor(() -> pager.getCurrentItem() == 1, 5000);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tickerShowsItsTextAndOpensPushHistory() throws Exception {
        ManifestActivity activity = start();
        View ticker = find(home(activity, v -> v instanceof TickerTape), v -> v instanceof TickerTape);
        TextView message = ticker.findViewById(R.id.ticker_message);
        assertTrue(message.isShown() && message.getHeight() > 0 && message.getText().length() > 0);

        // BaseView hands its click listener to the views inside it: the tap lands on the tape's background
        ticker.findViewById(R.id.push3_ticker_bg).performClick();
        waitFor(() -> top(activity) instanceof PushHistoryFragment, 20000);
        assertTrue(top(activity) instanceof PushHistoryFragment);
    }

    @Test
    public void tabBarSwitchesToTheWeatherTab() throws Exception {
        ManifestActivity activity = start();
        TabBarLayout tabBar = activity.findViewById(R.id.tab_bar_layout);
        BottomNavigationView bar = tabBar.findViewById(R.id.bottom_nav_bar);
        assertEquals(List.of("Home", "Weather"), List.of(bar.getMenu().getItem(0).getTitle().toString(), bar.getMenu().getItem(1).getTitle().toString()));

        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> tabBar.getPager().getCurrentItem() == 1, 5000);
        assertEquals(1, tabBar.getPager().getCurrentItem());
        View weather = find(tabBar.getPager(), v -> v.getId() == R.id.weather_city_state);
        assertTrue(weather.isShown());
        assertTrue(((TextView) weather).getText().toString().startsWith(ManifestParser.Companion.getInstance().getAppManifest().getDefaultCity()));
    }

    /** The started app, its feature runner's tap debounce reset (the runner outlives the test's clock). */
    private static ManifestActivity start() throws Exception {
        ManifestActivity activity = BackendApp.start();
        ManifestActionRunner.Companion.getInstance(activity).setDelay(0);
        return activity;
    }

    /** The started app's home (the tab's manifest screen) once it holds a view that `ready` accepts. */
    private static View home(ManifestActivity activity, Predicate<View> ready) throws InterruptedException {
        waitFor(() -> activity.findViewById(R.id.manifest_root) != null && find(activity.findViewById(R.id.manifest_root), ready) != null, 20000);
        View root = activity.findViewById(R.id.manifest_root);
        assertNotNull("home lacks the view looked for", find(root, ready));
        return root;
    }

    private static List<String> trimmed(View view) {
        return texts(view).stream().map(String::trim).collect(Collectors.toList());
    }

    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View text(View root, String text) {
        View view = find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no text " + text, view);
        return view;
    }

    /** The view that takes a tap on `view`: itself or its nearest clickable parent. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
