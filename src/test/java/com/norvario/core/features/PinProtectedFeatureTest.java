/*
 * Drives the PIN lock of the sheriffPage feature from the app's start. It reads the feature's
 * pinID from the parsed manifest and looks up the matching PIN in the backend's JSON data file. It
 * then types a wrong PIN and the right one into the lock screen. A wrong entry must raise the
 * denial toast, keep the lock view visible and leave the feature container empty; the right entry
 * must put a PageSheriffFragment in that container and hide the lock view.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norvario.core.BackendApp;
import com.norvario.core.R;
import com.norvario.core.features.page.PageSheriffFragment;
import com.norvario.core.features.pin_protected_feature.PinProtectedFeatureFragment;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Job "a feature with a pinID opens behind the PIN screen": the stand-in's PIN check refuses a wrong PIN
 * (the feature stays locked) and accepts the PIN it holds for the pinID, which shows the feature's own screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PinProtectedFeatureTest {

    @Test
    public void wrongPinKeepsTheFeatureLockedAndItsPinOpensIt() throws Exception {
        ManifestActivity activity = BackendApp.start();
        // The pinID comes from the manifest the app parsed during start, so this line must run
        // after BackendApp.start; the key must be the same one opened below.
        String pinID = ManifestParser.Companion.getInstance().getAppManifest().getFeatures().get("sheriffPage").getPinID();
        // The PIN is read from the data file the backend serves, keyed by pinID, so the test
        // follows whatever PIN that file holds instead of fixing one in code.
        String pin = new JSONObject(Files.readString(Path.of("stubs/backend/data/apps/a00000000/backend.json")))
                .getJSONObject("pins").getString(pinID);

        BackendApp.open(activity, "sheriffPage");
        // The lock fragment must be resumed before its view is used, so requireView and the clicks
        // act on an attached view.
        waitFor(() -> top(activity) instanceof PinProtectedFeatureFragment && top(activity).isResumed(), 20000);
        Fragment lock = top(activity);
        View view = lock.requireView();

        ((EditText) view.findViewById(R.id.pin_entry)).setText("0" + pin);
        // The prefixed "0" makes a string that can never equal the stored PIN (a PIN of 1234
        // becomes 01234), so the check has to refuse it.
        view.findViewById(R.id.sign_in_btn).performClick();
        String denied = "Access Denied: Incorrect Password";
        // the start's push verification shows its own toasts meanwhile
        waitFor(() -> ShadowToast.showedToast(denied), 20000);
        assertTrue(denied, ShadowToast.showedToast(denied));
        assertEquals(View.VISIBLE, view.findViewById(R.id.pin_protect_view).getVisibility());
        // Null here shows that no feature fragment was placed in the container, so the feature is
        // still locked.
        assertNull(lock.getParentFragmentManager().findFragmentById(R.id.fraggy_container));

        ((EditText) view.findViewById(R.id.pin_entry)).setText(pin);
        view.findViewById(R.id.sign_in_btn).performClick();
        // Both conditions are awaited together because the child fragment and the lock view's
        // visibility change separately; waiting on just one could race the assertions on the
        // other.
        waitFor(() -> lock.getParentFragmentManager().findFragmentById(R.id.fraggy_container) instanceof PageSheriffFragment
                && view.findViewById(R.id.pin_protect_view).getVisibility() == View.GONE, 20000);
        assertTrue(lock.getParentFragmentManager().findFragmentById(R.id.fraggy_container) instanceof PageSheriffFragment);
        assertEquals(View.GONE, view.findViewById(R.id.pin_protect_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.fraggy_container).getVisibility());
    }
}
