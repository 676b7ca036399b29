/*
 * Runs ManifestActivity under Robolectric on a 360 by 740 dp screen with native graphics, after
 * Backend.ensureRunning has run once for the class. The test re-checks the window until its texts
 * contain the title of every feature id in the manifest's build menu, then prints and pictures
 * that screen and asserts the titles. When the feature property is set, it clicks that feature's
 * title, waits ten seconds and captures the resulting screen the same way.
 */
package com.norvario.core;

import static org.junit.Assert.assertTrue;
import static com.norvario.core.BackendApp.find;
import static com.norvario.core.BackendApp.texts;
import static com.norvario.core.BackendApp.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestParser;
import com.norvario.core.models.FeatureObject;
import com.norvario.core.models.MainManifestFeed;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android starts its launcher activity, against the backend stand-in: prints the
 * texts of the home screen and saves a picture of it under target/. With -Dfeature=ID it then taps
 * that feature's menu button and does the same for the screen that opens (README: "Start the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void homeScreenShowsTheMenusFeatureTitles() throws Exception {
        ManifestActivity activity = BackendApp.start();

        List<String> menu = new ArrayList<>();
        // The manifest may load late, so null counts as not ready; menu is cleared each pass so
        // titles from an earlier check don't pile up.
        waitFor(() -> {
            MainManifestFeed manifest = ManifestParser.Companion.getInstance().getAppManifest();
            if (manifest == null || manifest.getBuild() == null) return false;
            menu.clear();
            // Each id from getOne() is looked up in the feature map, e.g. ids [a, b] give their
            // two titles.
            for (String id : manifest.getBuild().getOne()) menu.add(manifest.getFeatures().get(id).getTitle());
            return texts(activity.getWindow().getDecorView()).containsAll(menu);
        }, 60000);
        show(activity, "home");
        // Checked again so an unmet wait is reported with the expected titles.
        assertTrue("home screen lacks menu titles " + menu, texts(activity.getWindow().getDecorView()).containsAll(menu));

        // Default "" skips the feature step; set it with -Dfeature=ID.
        String id = System.getProperty("feature", "");
        if (!id.isEmpty()) {
            FeatureObject feature = ManifestParser.Companion.getInstance().getAppManifest().getFeatures().get(id);
            // The matched view may be a label inside its button, so the loop climbs parents to the
            // first clickable one.
            View button = find(activity.getWindow().getDecorView(), feature.getTitle());
            while (!button.isClickable()) button = (View) button.getParent();
            button.performClick();
            long until = System.currentTimeMillis() + 10000;
            // The condition turns true after ten seconds of wall time, giving the opened screen
            // time to load within the 60000 limit.
            waitFor(() -> System.currentTimeMillis() > until, 60000);
            show(activity, id);
        }
    }


    /** Prints the texts on the screen and saves a picture of it as target/screen-NAME.png. */
    private static void show(ManifestActivity activity, String name) throws Exception {
        System.out.println("== screen " + name + ": " + String.join(" | ", texts(activity.getWindow().getDecorView())));
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; target/ must already exist or opening the stream
        // fails.
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getAbsolutePath());
    }
}
