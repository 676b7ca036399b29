package com.norvario.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.RecomposerInfo;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.features.push_3.Push3Handler;
import com.norvario.core.features.push_3.Push3ListenerService;
import com.norvario.core.features.push_3.Registration;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.manifest.ManifestParser;
import com.norvario.core.manifest.ManifestTabFragment;
import com.norvario.core.manifest.builders.ManifestBuilder;
import com.norvario.core.manifest.runners.ManifestActionRunner;
import com.norvario.core.models.MainManifestFeed;
import com.norvario.model.PushHistoryGetDataPushHistoryItem;

import io.reactivex.subjects.BehaviorSubject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.ContinuationInterceptor;

/** The app started as Android starts it, against the backend stand-in, for the job tests of features/. */
public final class BackendApp {
    private BackendApp() {}

    /** Starts the stand-in (if needed) and the app, and waits for its home screen. */
    public static ManifestActivity start() throws Exception {
        Backend.ensureRunning();
        // This reset comes before fcmToken, because it empties the token that fcmToken then hands
        // in.
        freshProcess();
        fcmToken();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // no frames during setup(): the home lays out anew on each frame, so once the manifest arrives during setup()'s
        // unbounded idle, Robolectric's clock-advancing frames would keep it busy forever; waitFor runs them, bounded
        ShadowChoreographer.setPaused(true);
        ManifestActivity activity = Robolectric.buildActivity(ManifestActivity.class, launch).setup().get();
        ShadowChoreographer.setPaused(false);
        // Advances the clock by one frame delay, so the frame held back during setup() is due when
        // waitFor runs the looper.
        ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay());
        // The home is up once a ManifestTabFragment is on top of the fragment stack and resumed.
        waitFor(() -> top(activity) instanceof ManifestTabFragment && top(activity).isResumed(), 60000);
        // the start's push registration ends with its toast and the wizard built: a test's toasts and dialogs come after
        waitFor(() -> (ShadowToast.showedToast("Push Verified") || ShadowToast.showedToast("Something went wrong! Push may not work."))
                && !ReflectionHelpers.<Boolean>getStaticField(Registration.class, "building"), 30000);
        return activity;
    }

    /**
     * What FCM (the host: Google's servers and Play services) does on a device: hands the app a new token
     * through its listener service, which keeps it where Push3Handler.getDeviceToken reads it.
     */
    public static String fcmToken() {
        String token = "fcm-" + UUID.randomUUID();
        Robolectric.buildService(Push3ListenerService.class).create().get().onNewToken(token);
        return token;
    }

    /**
     * Each start is a new process on a device, but Robolectric resets Android between tests, not statics:
     * the singletons and Push3Handler's client, token, retries and channel lists start afresh.
     */
    private static void freshProcess() throws Exception {
        FirebaseApp.clearInstancesForTest();
        // Nulls each singleton's static "instance" field, as in a new process.
        for (Class<?> singleton : new Class<?>[] {ManifestParser.class, ManifestActionRunner.class, ManifestBuilder.class}) {
            set(singleton, "instance", null);
        }
        for (String name : new String[] {"client", "throttledPushClient", "pushHistory", "alertDialog"}) set(Push3Handler.class, name, null);
        set(Push3Handler.class, "appID", "");
        set(Push3Handler.class, "token", "");
        set(Push3Handler.class, "retries", 3);
        set(Push3Handler.class, "userChannels", new ArrayList<>());
        // These collections are cleared in place, so each field keeps its collection object.
        for (String name : new String[] {"registeredChannels", "pushChannels", "hiddenChannels", "channelTitles"}) {
            ((Collection<?>) field(Push3Handler.class, name).get(null)).clear();
        }
        Push3Handler.getPushCallbacks().clear();
        ((BehaviorSubject<List<PushHistoryGetDataPushHistoryItem>>) Push3Handler.getPushHistoryObservable()).onNext(new ArrayList<>());
        set(Registration.class, "building", false);
        OCVDialog.dialogs.clear();
        OCVDialog.currentDialog = null;
        // Robolectric ends a test without destroying its activity and drops the looper's messages: the recomposers of
        // earlier tests run on, and Compose's main-thread dispatcher waits forever for the dispatch and frame it had
        // asked for, so no screen recomposes. As at a process's end, the recomposers stop and the dispatcher runs again.
        for (RecomposerInfo info : Recomposer.Companion.getRunningRecomposers().getValue()) {
            // "this$0" is the enclosing Recomposer of the RecomposerInfo.
            ReflectionHelpers.<Recomposer>getField(info, "this$0").cancel();
        }
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        Object callback = ReflectionHelpers.getField(dispatcher, "dispatchCallback");
        // Setting each flag before posting marks the dispatch and the frame as already asked for.
        // The dispatcher then treats these posts as its own pending work.
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", true);
        new Handler(Looper.getMainLooper()).post((Runnable) callback);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", true);
        dispatcher.getChoreographer().postFrameCallback((Choreographer.FrameCallback) callback);
    }

    /**
     * Reads private statics by reflection. setAccessible lifts the access check.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        // The null target works only for static fields.
        field(type, name).set(null, value);
    }

    /** Runs the sample manifest's feature `id` as a menu tap does. */
    public static void open(ManifestActivity activity, String id) {
        MainManifestFeed manifest = ManifestParser.Companion.getInstance().getAppManifest();
        ManifestActionRunner runner = ManifestActionRunner.Companion.getInstance(activity);
        // This run is not to be dropped by the debounce of an earlier one.
        runner.setDelay(0);
        runner.runFeature(manifest, manifest.getFeatures().get(id));
        // the user's next tap comes after the runner's debounce, but Robolectric's clock stands still between them
        runner.setDelay(0);
    }

    public static Fragment top(ManifestActivity activity) {
        // Null while the fragment stack is empty. Otherwise the top fragment stays on the stack.
        return activity.fragmentCoordinator.getFragStack().isEmpty() ? null : activity.fragmentCoordinator.getFragStack().peek();
    }

    /** Runs the main looper until the condition holds or the time is up, a bounded number of tasks at a time. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Runs at most 100 tasks per round, so a looper that keeps posting frames cannot stop
            // the condition check or the time limit. A zero next-task time means the queue is
            // empty.
            for (int i = 0; i < 100 && !looper.getNextScheduledTaskTime().isZero(); i++) looper.runOneTask();
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    /** The text view under `view` that shows `text`. */
    public static View find(View view, String text) {
        // contentEquals also matches styled CharSequence text. The search is depth first, the
        // first match wins, and the result is null when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The latest showing dialog that holds view `id` (the push wizard of the app's start may be open under it). */
    public static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog down, so a dialog opened over the start's push wizard is
        // found first.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The semantics nodes of the Compose views under `view`, depth first, as accessibility services and UI tests see them. */
    public static List<SemanticsNode> semantics(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collectSemantics(view, nodes);
        return nodes;
    }

    private static void collectSemantics(View view, List<SemanticsNode> nodes) {
        // GONE and INVISIBLE subtrees are skipped, as a user cannot see them.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
            // The unmerged tree keeps each text node separate rather than merged into its
            // clickable parent.
            addSemantics(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectSemantics(((ViewGroup) view).getChildAt(i), nodes);
        }
    }

    private static void addSemantics(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) addSemantics(child, nodes);
    }

    /** The texts of the Compose views under `view`, in semantics order. */
    public static List<String> composeTexts(View view) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : semantics(view)) {
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            // A text property may hold several strings, and each one is added.
            if (text != null) for (AnnotatedString t : text) texts.add(t.getText());
        }
        return texts;
    }

    /** The visible texts under `view`, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
