/*
 * Finds the binding classes by listing the source files under
 * src/main/java/com/norvario/core/databinding. Each class is loaded by its file name and its
 * static inflate(LayoutInflater) is called with the inflater of a created CoordinatorActivity.
 * Failures are collected, not thrown, so one run reports every binding that fails.
 */
package com.norvario.core.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.norvario.core.base.CoordinatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every screen's layout inflates, with each view that its binding class binds, in the app's activity. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() {
        // the app's views expect to live in its activity
        LayoutInflater inflater = Robolectric.buildActivity(CoordinatorActivity.class).create().get().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        // Resolved against the working directory, so the test has to run from the module root,
        // where this source folder sits.
        File[] sources = new File("src/main/java/com/norvario/core/databinding").listFiles();
        for (File source : sources) {
            String name = source.getName().replace(".java", "");
            try {
                Class.forName("com.norvario.core.databinding." + name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (Throwable t) {
                // Reflection wraps an exception from inflate in InvocationTargetException, so the
                // cause is reported when one exists.
                failures.add(name + ": " + (t.getCause() != null ? t.getCause() : t));
            }
        }
        assertTrue(sources.length + " bindings, failed: " + failures, failures.isEmpty());
    }
}
