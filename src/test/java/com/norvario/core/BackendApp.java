package com.norvario.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestParser;
import com.norvario.core.manifest.ManifestTabFragment;
import com.norvario.core.manifest.runners.ManifestActionRunner;
import com.norvario.core.models.MainManifestFeed;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app started as Android starts it, against the backend stand-in, for the job tests of features/. */
public final class BackendApp {
    private BackendApp() {}

    /** Starts the stand-in (if needed) and the app, and waits for its home screen. */
    public static ManifestActivity start() throws Exception {
        Backend.ensureRunning();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ManifestActivity activity = Robolectric.buildActivity(ManifestActivity.class, launch).setup().get();
        waitFor(() -> top(activity) instanceof ManifestTabFragment && top(activity).isResumed(), 60000);
        return activity;
    }

    /** Runs the sample manifest's feature `id` as a menu tap does. */
    public static void open(ManifestActivity activity, String id) {
        MainManifestFeed manifest = ManifestParser.Companion.getInstance().getAppManifest();
        ManifestActionRunner runner = ManifestActionRunner.Companion.getInstance(activity);
        runner.setDelay(0);
        runner.runFeature(manifest, manifest.getFeatures().get(id));
    }

    public static Fragment top(ManifestActivity activity) {
        return activity.fragmentCoordinator.getFragStack().isEmpty() ? null : activity.fragmentCoordinator.getFragStack().peek();
    }

    /** Runs the main looper until the condition holds or the time is up, a bounded number of tasks at a time. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (int i = 0; i < 100 && !looper.getNextScheduledTaskTime().isZero(); i++) looper.runOneTask();
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    /** The visible texts under `view`, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
