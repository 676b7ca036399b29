/*
 * Drives several Compose feature screens through their semantics tree rather than through views.
 * Each test starts the app, opens a feature by name with BackendApp.open, polls the screen's
 * texts, and taps or types by invoking semantics actions directly. screen picks the top fragment's
 * view, or the window, and nodes and texts read its semantics through BackendApp. click, clickNth,
 * clickDescribed and type find the node to act on, then pause briefly for the screen to update.
 * The water calculator test starts the app twice more to check that its estimates persist.
 */
package com.norvario.core.features;

import static com.norvario.core.BackendApp.top;
import static com.norvario.core.BackendApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
import com.norvario.core.features.flash_card_game.FlashCardGameFrag;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Jobs of the Compose screens: video playlist, PDF viewer, water bill estimate, location alerts, health quiz,
 * flash cards and the All-in-One department picker. The screens are read and tapped through their semantics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class MediaToolsTest {

    /**
     * Starts the backend once, before any test of the class runs.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    @Test
    public void videoPlaylistListsTheVideosAndATapShowsTheVideo() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "videos");
        // waitFor returns whether the condition came true, so the assert fails with the screen's
        // texts if the list never appears.
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).containsAll(List.of("1. Safety briefing", "2. Winter driving")), 20000));
        click(activity, "2. Winter driving");
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).contains("Winter driving"), 10000));
    }

    @Test
    public void pdfViewerListsTheDocumentsAndATapOpensOne() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "documents");
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).containsAll(List.of("Annual report", "Budget 2026")), 20000));
        click(activity, "Budget 2026");
        // Tapping a document starts a VIEW activity rather than a fragment. Robolectric records
        // that start, and getNextStartedActivity reads it back.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The PDF's address is wrapped in a viewer URL.
        assertEquals("https://docs.google.com/gview?url=https://cdn.vendor.example/apps/a00000000/public/budget2026.pdf", intent.getDataString());
    }

    @Test
    public void waterCalculatorEstimatesABillKeepsItAndAsksForANumberWhenEmpty() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "waterCalc");
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).containsAll(List.of("Residential", "Per 1,000 gallons", "Over 2,000 gal")), 20000));

        // Calculating with the field still empty must be rejected with a toast asking for a
        // number.
        click(activity, "Calculate");
        String message = "Please input a whole number of gallons in thousands";
        assertTrue(waitFor(() -> ShadowToast.showedToast(message), 5000));

        type(activity, "5");
        click(activity, "Calculate");
        // With the Residential rates from the feed, 5 thousand gallons must cost $25.25.
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).containsAll(List.of("5 thousand gallons", "$25.25")), 10000));
        type(activity, "7");
        click(activity, "Calculate");
        // Only waited for here; the second estimate is asserted after the restart.
        waitFor(() -> texts(activity).contains("7 thousand gallons"), 10000);

        // Starting the app again shows that both estimates are persisted, not just held by the
        // first screen.
        ManifestActivity again = BackendApp.start();
        BackendApp.open(again, "waterCalc");
        assertTrue("the estimates are kept", waitFor(() -> texts(again).containsAll(List.of("Residential", "5 thousand gallons", "$25.25", "7 thousand gallons")), 20000));
        // Taps the control whose description ends in " for 7 thousand gallons". The third start
        // confirms that this removes that estimate.
        clickDescribed(again, " for 7 thousand gallons");

        ManifestActivity third = BackendApp.start();
        BackendApp.open(third, "waterCalc");
        waitFor(() -> texts(third).contains("5 thousand gallons"), 20000);
        // The removal must persist while the other estimate stays.
        assertTrue("the removal is kept: " + texts(third), texts(third).contains("5 thousand gallons") && !texts(third).contains("7 thousand gallons"));
    }

    @Test
    public void locationAlertsListTheLocationsAndASearchNarrowsThem() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "locationAlerts");
        waitFor(() -> texts(activity).contains("Locations"), 20000);
        click(activity, "Locations");
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).containsAll(List.of("Main Office", "North Precinct")), 20000));
        // Types the search into the first text field. Only North Precinct is expected to match.
        type(activity, "Jacksonville");
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).contains("North Precinct") && !texts(activity).contains("Main Office"), 10000));
    }

    @Test
    public void healthQuizPlansTheVisitFromTheAnswers() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "healthQuiz");
        waitFor(() -> texts(activity).contains("Questions"), 20000);
        click(activity, "Questions");
        waitFor(() -> texts(activity).contains("Has a partner told you they have an STI?"), 10000);
        // Index 0 picks the clickable node just before the first "Yes" label, that is, the Yes
        // answer to the first question.
        clickNth(activity, "Yes", 0);
        click(activity, "Plan Visit");
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).contains("• Ask which STI tests are right for you."), 10000));
        // Answering Yes to that question alone must not add the HIV test advice.
        assertTrue(!texts(activity).contains("• Ask for an HIV test."));
    }

    @Test
    public void flashCardsPlayTheCardsWithPhotos() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "flashCards");
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).containsAll(List.of("All Sections", "Sheriff", "Dispatch")), 20000));
        click(activity, "Play");
        // Play opens a separate fragment, so both the fragment type and its Reveal button are
        // awaited.
        waitFor(() -> top(activity) instanceof FlashCardGameFrag && texts(activity).contains("Reveal"), 10000);
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("All Sections", "0 of 2 memorized", "Who is this?")));
        click(activity, "Reveal");
        waitFor(() -> texts(activity).contains("Memorized"), 10000);
        // Either card may come first, so either back side is accepted.
        assertTrue(texts(activity).toString(), texts(activity).contains("Main Office") || texts(activity).contains("Non-Emergency Dispatch"));
        click(activity, "Memorized");
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).contains("1 of 2 memorized"), 10000));
    }

    @Test
    public void allInOneListsTheDepartmentsAndOneOpensItsApp() throws Exception {
        ManifestActivity activity = BackendApp.start();
        BackendApp.open(activity, "departments");
        waitFor(() -> texts(activity).contains("Get Started"), 20000);
        click(activity, "Get Started");
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).containsAll(List.of("Central District", "North Precinct")), 20000));
        click(activity, "Central District");
        // Choosing a department swaps the app manifest. The wait ends once the title has changed
        // and the new home shows its menu.
        waitFor(() -> "Central District".equals(ManifestParser.Companion.getInstance().getAppManifest().getTitle())
                && BackendApp.texts(activity.getWindow().getDecorView()).containsAll(List.of("News", "Contacts", "Contact Us")), 20000);
        // The login toast must have been shown during the switch.
        assertTrue(ShadowToast.showedToast("Successfully logged in, please wait."));
        assertEquals("Central District", ManifestParser.Companion.getInstance().getAppManifest().getTitle());
        // The new home is read from the whole window with BackendApp.texts, not from the Compose
        // screen. Tag Along must be absent from it.
        List<String> home = BackendApp.texts(activity.getWindow().getDecorView());
        assertTrue(home.toString(), home.containsAll(List.of("Central District", "News", "Contacts", "Contact Us")) && !home.contains("Tag Along"));
    }

    /** The texts of the Compose screen on top, in semantics order. */
    private static List<String> texts(ManifestActivity activity) {
        return BackendApp.composeTexts(screen(activity));
    }

    /** Taps the first node that shows `text`, through its nearest clickable ancestor. */
    private static void click(ManifestActivity activity, String text) throws InterruptedException {
        // An index of -1 selects the first-match mode of clickNth.
        clickNth(activity, text, -1);
    }

    /**
     * With index -1 taps the clickable node around the first `text`; else taps the index-th clickable node
     * that comes before a node showing `text` (a radio button before its label).
     */
    private static void clickNth(ManifestActivity activity, String text, int index) throws InterruptedException {
        List<SemanticsNode> nodes = nodes(activity);
        SemanticsNode clickable = null;
        int seen = 0;
        for (SemanticsNode node : nodes) {
            // In index mode, this tracks the latest clickable node seen so far. When a matching
            // label is reached, it holds the nearest clickable node before that label in semantics
            // order.
            if (index >= 0 && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) clickable = node;
            List<AnnotatedString> t = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            // Only the node's first text is compared, and it must equal text exactly.
            if (t == null || t.isEmpty() || !t.get(0).getText().equals(text)) continue;
            if (index < 0) {
                clickable = node;
                while (clickable != null && !clickable.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) clickable = clickable.getParent();
                break;
            }
            // Counts matching labels. For example, index 1 passes the first "Yes" and stops at the
            // second, keeping the clickable node just before it. At a passed label the candidate
            // is cleared, so it can't be reused for a later label.
            if (seen++ == index) break;
            clickable = null;
        }
        // Fails with the screen's texts when no node to tap was found.
        if (clickable == null) throw new AssertionError("nothing to tap for '" + text + "' in " + texts(activity));
        AccessibilityAction<Function0<Boolean>> action = SemanticsConfigurationKt.getOrNull(clickable.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        // Invokes the onClick action directly, bypassing touch input.
        action.getAction().invoke();
        // The condition is never true, so waitFor simply gives the screen about 300 ms to update
        // after the tap.
        waitFor(() -> false, 300);
    }

    /** Taps the node whose content description ends with `description`. */
    private static void clickDescribed(ManifestActivity activity, String description) throws InterruptedException {
        for (SemanticsNode node : nodes(activity)) {
            List<String> described = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            // Only the node's first content description is checked.
            if (described == null || !described.get(0).endsWith(description)) continue;
            // The matching node must carry its own click action.
            SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            waitFor(() -> false, 300);
            return;
        }
        throw new AssertionError("nothing described as ..." + description);
    }

    /** Types into the first text field of the screen. */
    private static void type(ManifestActivity activity, String value) throws InterruptedException {
        for (SemanticsNode node : nodes(activity)) {
            // The first node offering a SetText action is the field typed into. Setting the text
            // replaces the whole field, so typing 7 after 5 leaves 7, not 57.
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText());
            if (set != null) {
                // An AnnotatedString with no span styles and no paragraph styles.
                set.getAction().invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
                waitFor(() -> false, 300);
                return;
            }
        }
        throw new AssertionError("no text field in " + texts(activity));
    }

    /** The semantics nodes of the Compose screen on top. */
    private static List<SemanticsNode> nodes(ManifestActivity activity) {
        return BackendApp.semantics(screen(activity));
    }

    /** The view of the screen on top (the window before a screen opens). */
    private static View screen(ManifestActivity activity) {
        // Falls back to the window's decor view while there is no top fragment or it has no view
        // yet, for example right after start.
        return top(activity) != null && top(activity).getView() != null ? top(activity).getView() : activity.getWindow().getDecorView();
    }
}
