/*
 * Exercises the home screen's navigation and widgets against the sample manifest under
 * Robolectric. Each test calls start, which launches the app and zeroes the action runner's tap
 * delay; home or pager then waits until the wanted view is in the tree. The recursive find locates
 * views by predicate, clickable climbs to the view that takes the tap, and the test checks which
 * fragment ends up on top. Widget pages are read through the ViewPager2's inner RecyclerView, and
 * shows holds the expected content for each widget type, using both classic view texts and Compose
 * texts.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.composeTexts;
import static com.norvario.core.BackendApp.texts;
import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.base.pager.TabBarLayout;
import com.norvario.core.components.Slider;
import com.norvario.core.features.blog.PaginatedBlogFragment;
import com.norvario.core.features.calendar.CalendarFragment;
import com.norvario.core.features.contacts.ContactsFragment;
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
import com.norvario.core.models.WidgetView;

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
 * do what the sample manifest says: each widget of the carousel shows its content, the contact widget's
 * phone asks to call and the buttons widget opens its feature.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class HomeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class, before the first test starts the app, since the screens load
        // their feeds from this backend.
        Backend.ensureRunning();
    }

    @Test
    public void districtMenuListsItsFeaturesAndOpensOne() throws Exception {
        ManifestActivity activity = start();
        BackendApp.open(activity, "district");
        // These are the menu entries the sample manifest gives the district menu; all of them must
        // appear, in any order.
        List<String> menu = List.of("Services", "News", "Contacts", "Contact Us");
        // Keeps polling until the menu's view holds all four labels, since the entries can arrive
        // after the fragment is on top.
        waitFor(() -> top(activity) instanceof ManifestFragment && top(activity).getView() != null
                && trimmed(top(activity).getView()).containsAll(menu), 20000);
        assertTrue("district shows " + trimmed(top(activity).getView()), trimmed(top(activity).getView()).containsAll(menu));

        // The label itself has no listener; clickable climbs to the row that takes the tap.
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
        // Shows that the tap reaches the sub-menu row's background view, the one carrying the
        // click listener.
        assertEquals(R.id.submenu_feature_background, notes.getId());
        notes.performClick();
        waitFor(() -> top(activity) instanceof NotesFragment, 20000);
        assertTrue(top(activity) instanceof NotesFragment);
    }

    @Test
    public void navBarLeftButtonOpensItsFeature() throws Exception {
        ManifestActivity activity = start();
        // Waits until the left icon has a click listener, not merely exists, since clicking a
        // listener-less icon would do nothing.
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
        // The slider's parent frame holds both the slider and its buttons, so texts and taps are
        // searched there.
        View frame = (View) slider.getParent();
        assertTrue(texts(frame).containsAll(List.of("Welcome", "Events", "Locations")));

        clickable(text(frame, "Events")).performClick();
        waitFor(() -> top(activity) instanceof CalendarFragment, 20000);
        assertTrue(top(activity) instanceof CalendarFragment);

        // Back on the home tab, the runner's delay is zeroed again because the Events tap just
        // went through it; then the frame itself is tapped and must open the blog.
        activity.fragmentCoordinator.popBackStack();
        waitFor(() -> top(activity) instanceof ManifestTabFragment, 20000);
        ManifestActionRunner.Companion.getInstance(activity).setDelay(0);
        frame.performClick();
        waitFor(() -> top(activity) instanceof PaginatedBlogFragment, 20000);
        assertTrue(top(activity) instanceof PaginatedBlogFragment);
    }

    @Test
    public void widgetsCarouselSwipesThroughEveryWidgetShowingItsContent() throws Exception {
        ManifestActivity activity = start();
        // the where-am-I widget asks the device for its location, which a phone gives once the user allows it
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS fix handed to the location manager once permission is granted; the whereAmI case
        // of shows expects it printed to five decimals, 33.6598 as 33.65980.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(33.6598);
        here.setLongitude(-85.8316);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ViewPager2 pager = pager(activity);
        List<WidgetView> widgets = ManifestParser.Companion.getInstance().getAppManifest().getWidget().getViews();
        // One carousel page per manifest widget, in the same order, which the loop relies on when
        // it pairs page i with widget i.
        assertEquals(widgets.size(), pager.getAdapter().getItemCount());
        assertTrue(pager.getHeight() > 0);

        // Page 0 is checked where it opens. Each later page is reached by a fake drag of 60
        // percent of the width to the left, past halfway, so the pager settles on the next page
        // instead of springing back.
        for (int i = 0; i < widgets.size(); i++) {
            // Copy of i for the lambdas, which need an effectively final value.
            int at = i;
            if (i > 0) {
                pager.beginFakeDrag();
                pager.fakeDragBy(-pager.getWidth() * 0.6f);
                pager.endFakeDrag();
                waitFor(() -> pager.getCurrentItem() == at, 5000);
            }
            assertEquals(i, pager.getCurrentItem());
            String type = widgets.get(i).getType();
            // Content comes from feeds after the page is laid out, so shows is polled; the
            // assertion repeats it and puts both text lists into the failure message.
            waitFor(() -> shows(type, page(pager, at)), 20000);
            assertTrue(type + " widget shows " + texts(page(pager, at)) + composeTexts(page(pager, at)), shows(type, page(pager, at)));
        }
    }

    @Test
    public void contactWidgetAsksToCallAndButtonsWidgetOpensItsFeature() throws Exception {
        ManifestActivity activity = start();
        ViewPager2 pager = pager(activity);
        // Page 0 is expected to be the contact widget; waiting for its phone button to be shown
        // avoids tapping before the page is bound.
        waitFor(() -> page(pager, 0) != null && page(pager, 0).findViewById(R.id.phoneIB_A).isShown(), 20000);
        View phone = page(pager, 0).findViewById(R.id.phoneIB_A);
        assertTrue(phone.isShown() && phone.getWidth() > 0 && phone.getHeight() > 0);
        phone.performClick();
        // The phone tap must open a dialog asking to call the number, checked below by its text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Call 5555550101?"));
        ask.dismiss();

        // Index of the first widget of type "buttons" in manifest order, which is also its page
        // position.
        int buttons = ManifestParser.Companion.getInstance().getAppManifest().getWidget().getViews().stream()
                .map(WidgetView::getType).collect(Collectors.toList()).indexOf("buttons");
        // Jumps there without smooth scrolling, so no drag is needed.
        pager.setCurrentItem(buttons, false);
        waitFor(() -> page(pager, buttons) != null && page(pager, buttons).findViewById(R.id.feature3ImageB).isShown(), 20000);
        View contacts = page(pager, buttons).findViewById(R.id.feature3ImageB);
        assertEquals("Contacts", ((TextView) page(pager, buttons).findViewById(R.id.feature3TV)).getText().toString());
        assertTrue(contacts.isShown() && contacts.getWidth() > 0 && contacts.getHeight() > 0);
        contacts.performClick();
        waitFor(() -> top(activity) instanceof ContactsFragment, 20000);
        assertTrue(top(activity) instanceof ContactsFragment);
    }

    @Test
    public void tickerShowsItsTextAndOpensPushHistory() throws Exception {
        ManifestActivity activity = start();
        View ticker = find(home(activity, v -> v instanceof TickerTape), v -> v instanceof TickerTape);
        // A laid-out, non-empty message shows the ticker received text, not only its frame.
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
        // The bar's first two menu items, in order.
        assertEquals(List.of("Home", "Weather"), List.of(bar.getMenu().getItem(0).getTitle().toString(), bar.getMenu().getItem(1).getTitle().toString()));

        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        // The click above taps the second item view inside the bar's first child, the Weather
        // item, as a user would; the tab pager must then move to page 1.
        waitFor(() -> tabBar.getPager().getCurrentItem() == 1, 5000);
        assertEquals(1, tabBar.getPager().getCurrentItem());
        View weather = find(tabBar.getPager(), v -> v.getId() == R.id.weather_city_state);
        assertTrue(weather.isShown());
        // The weather tab's heading starts with the manifest's default city.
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
        // Polls for both the root and the wanted child, since the home screen exists before its
        // manifest content is added.
        waitFor(() -> activity.findViewById(R.id.manifest_root) != null && find(activity.findViewById(R.id.manifest_root), ready) != null, 20000);
        View root = activity.findViewById(R.id.manifest_root);
        // Repeats the search after the wait, so a timeout fails with this message instead of
        // returning a root that lacks the view.
        assertNotNull("home lacks the view looked for", find(root, ready));
        return root;
    }

    private static ViewPager2 pager(ManifestActivity activity) throws InterruptedException {
        // The widget container counts as ready only once its adapter is set; before that the pager
        // has no pages.
        return home(activity, v -> v.getId() == R.id.widget_container && ((ViewPager2) v).getAdapter() != null).findViewById(R.id.widget_container);
    }

    /** The carousel's page at `position` (the widget's view), null until it is laid out. */
    private static View page(ViewPager2 pager, int position) {
        // ViewPager2's first child is its internal RecyclerView; findViewByPosition returns null
        // for a page that is not laid out, such as one far from the current item.
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(position);
    }

    /** Whether the widget page of `type` shows its content from the sample manifest and the stand-in's feeds. */
    private static boolean shows(String type, View page) {
        // A missing page counts as not showing, so polling continues instead of failing.
        if (page == null) return false;
        List<String> texts = texts(page);
        // Some widgets draw with Compose, whose texts are not TextViews, so both lists are kept
        // and each case checks the one its widget uses.
        List<String> compose = composeTexts(page);
        switch (type) {
            case "contact": return texts.containsAll(List.of("Sheriff's Office", "Open 8am - 5pm", "5555550101", "info@sheriff.example"));
            case "arcgis": return texts.containsAll(List.of("EVACUATE", "Zone A"));
            case "header": return texts.containsAll(List.of("Sample County", "Sheriff's Office")) && drawn(page, R.id.imageView1_A);
            case "youtube": return "https://www.youtube.com/embed/aqz-KE-bpKQ".equals(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            case "imageBlog": return drawn(page, R.id.image_blog_widget_image);
            case "digest": return texts.contains("Via Community Events");
            case "calendar": return texts.contains("County Fair");
            case "gif": return ((ImageView) page.findViewById(R.id.gifPlayer)).getDrawable() instanceof GifDrawable && drawn(page, R.id.gifPlayer);
            case "image": return texts.contains("Welcome") && drawn(page, R.id.bgIV);
            case "feature": return drawn(page, R.id.bgIV);
            case "timer": return compose.containsAll(List.of("County Fair", "Days", "Seconds"));
            case "buttons": return texts.containsAll(List.of("Contact Us", "Call Dispatch", "Contacts"));
            // Needs the city plus a high/low line such as "H:72° L:-3°", where minus signs are
            // allowed for temperatures below zero.
            case "weather": return compose.contains("Anniston") && compose.stream().anyMatch(t -> t.matches("H:-?\\d+° L:-?\\d+°"));
            // Needs a heading starting with "Anniston - " and at least one bare temperature such
            // as "-4°".
            case "weatherHourly": return compose.stream().anyMatch(t -> t.startsWith("Anniston - ")) && compose.stream().anyMatch(t -> t.matches("-?\\d+°"));
            case "whereAmI": return texts.containsAll(List.of("Where Am I?", "33.65980, -85.83160"));
            // Any unlisted type fails, so a widget type added to the manifest fails the carousel
            // test until a case is written for it.
            default: return false;
        }
    }

    /** Whether image view `id` under `page` is shown with a picture of some size. */
    private static boolean drawn(View page, int id) {
        ImageView image = page.findViewById(id);
        // An intrinsic width above zero rules out drawables with no picture size, such as a plain
        // colour, which reports -1.
        return image.isShown() && image.getWidth() > 0 && image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() > 0;
    }

    private static List<String> trimmed(View view) {
        // Trims each text, so labels carrying surrounding spaces still equal the menu entries
        // exactly.
        return texts(view).stream().map(String::trim).collect(Collectors.toList());
    }

    private static View find(View view, Predicate<View> match) {
        // Pre-order: a matching parent is returned before its children are searched, and among
        // children the first match in order wins.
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
        // Matches only shown text views whose whole text equals the string; contentEquals compares
        // by characters, so styled text counts too.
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
