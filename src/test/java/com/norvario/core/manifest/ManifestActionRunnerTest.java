/*
 * Tests how ManifestActionRunner chooses a fragment for a feature and how it debounces taps, using
 * a fresh ManifestActivity built from the app's launch intent before each test.
 * getFragmentFromFeature is called directly to see which screen a feature would open. Between
 * calls, the state that changes that choice is set by hand. runFeature is run for real, and its
 * effect is observed through the activity's fragment stack.
 */
package com.norvario.core.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.features.contacts.ContactsFragment;
import com.norvario.core.features.emergency_info.EmergencyInfoFragment;
import com.norvario.core.features.onboarding_popup.OnboardingPopupContainer;
import com.norvario.core.features.page.PageSheriffFragment;
import com.norvario.core.features.pin_protected_feature.PinProtectedFeatureFragment;
import com.norvario.core.features.settings.SettingsFragment;
import com.norvario.core.manifest.runners.ManifestActionRunner;
import com.norvario.core.models.FeatureObject;
import com.norvario.core.models.MainManifestFeed;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** ManifestActionRunner's rules for opening a feature: pin lock, onboarding popups, tap debounce. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ManifestActionRunnerTest {
    /**
     * These three fields are set anew in startApp before each test.
     */
    private ManifestActivity activity;
    private ManifestActionRunner runner;
    private MainManifestFeed manifest;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    /** Starts the app on the sample manifest; the parser and runner singletons outlive each test's app. */
    @Before
    public void startApp() throws Exception {
        // Clearing the parser's cached manifest makes this test's activity load the manifest again
        // instead of reusing the previous test's copy.
        ManifestParser.Companion.getInstance().setAppManifest(null);
        BackendApp.fcmToken();
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent starts the activity as the launcher would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(ManifestActivity.class, intent).setup().get();
        // The activity is ready once its fragment coordinator holds a first fragment. The wait
        // allows up to 30 s for the manifest to load.
        BackendApp.waitFor(() -> !activity.fragmentCoordinator.getFragStack().isEmpty(), 30000);
        manifest = ManifestParser.Companion.getInstance().getAppManifest();
        runner = ManifestActionRunner.getInstance(activity);
        runner.setDelay(0);
    }

    @Test
    public void pinnedFeatureOpensItsPinScreenUntilUnlocked() {
        // On the first request, sheriffPage yields the PIN screen. After onReturn is set, the same
        // call gives the page itself.
        FeatureObject sheriff = manifest.getFeatures().get("sheriffPage");
        assertTrue(runner.getFragmentFromFeature(sheriff, manifest, true) instanceof PinProtectedFeatureFragment);
        sheriff.setOnReturn(true); // what PinProtectedFeatureFragment sets once the PIN is verified
        assertTrue(runner.getFragmentFromFeature(sheriff, manifest, true) instanceof PageSheriffFragment);
    }

    @Test
    public void onboardingPopupsComeFirstAndNotAgainOnceShown() {
        // emergencyInfo first opens its onboarding popups. Caching the shown flag under
        // OnboardingPopup and the feature's analytics name makes the runner go straight to the
        // feature.
        FeatureObject emergency = manifest.getFeatures().get("emergencyInfo");
        assertTrue(runner.getFragmentFromFeature(emergency, manifest, true) instanceof OnboardingPopupContainer);
        // what OnboardingPopupContainer records when its last popup (shown once) is dismissed
        activity.transactionCoordinator.cache("OnboardingPopup", emergency.getAnalyticsName(), true);
        assertTrue(runner.getFragmentFromFeature(emergency, manifest, true) instanceof EmergencyInfoFragment);
    }

    @Test
    public void secondTapWithinTheDebounceIsIgnored() throws Exception {
        // The first tap opens contacts. A second feature requested right after it is dropped, so
        // the top of the stack stays the same instance.
        runner.runFeature(manifest, manifest.getFeatures().get("contacts"));
        Fragment top = activity.fragmentCoordinator.getFragStack().peek();
        assertTrue(top instanceof ContactsFragment);
        runner.runFeature(manifest, manifest.getFeatures().get("settings"));
        assertSame(top, activity.fragmentCoordinator.getFragStack().peek());

        // After 600 ms a tap is accepted again, so the test relies on the runner's debounce window
        // being shorter than that.
        Thread.sleep(600);
        runner.runFeature(manifest, manifest.getFeatures().get("settings"));
        assertTrue(activity.fragmentCoordinator.getFragStack().peek() instanceof SettingsFragment);
    }

}
