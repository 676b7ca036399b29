/*
 * Builds a vertical, transparent container holding one tiny invisible button per manifest feature,
 * skipping features whose type is in the excluded list. Each button carries the feature name as
 * its text and, when clicked, runs that feature through ManifestActionRunner.
 */
package com.norvario.core.components;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.manifest.runners.ManifestActionRunner;
import com.norvario.core.models.MainManifestFeed;

import java.util.Arrays;
import java.util.List;

public class ScreenshotButtonContainer extends LinearLayout {
    private static final List<String> NO_SCREENSHOT_TYPES = Arrays.asList("9", "41", "61");
    private final MainManifestFeed manifest;

    public ScreenshotButtonContainer(Context context, final MainManifestFeed feed) {
        super(context);
        this.manifest = feed;

        setOrientation(VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
        setId(R.id.screenshot_button_container);

        addButtonsForFeatures(context);
    }

    private void addButtonsForFeatures(Context context) {
        // Buttons are added in the iteration order of the features map, one per entry that passes
        // the type check.
        manifest.getFeatures().forEach((name, feature) -> {
            if (NO_SCREENSHOT_TYPES.contains(feature.getType())) {
                return;
            }

            AppCompatButton button = new AppCompatButton(getContext());
            button.setText(name);

            // Text and background are both transparent and the view is added at 1 by 1 pixel, so
            // the button is in the layout but not visible.
            button.setTextColor(Color.TRANSPARENT);
            button.setBackgroundColor(Color.TRANSPARENT);
            // The constructor's context is cast to CoordinatorActivity only when the button is
            // clicked, so a context of another type fails at click time, not here.
            button.setOnClickListener(v -> ManifestActionRunner.Companion.getInstance((CoordinatorActivity)context).runFeature(manifest, feature));

            addView(button, 1, 1);
        });
    }
}
