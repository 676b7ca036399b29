/*
 * Robolectric tests of the manifest start-up path. Each test launches ManifestActivity from the
 * package's launch intent and waits until a fragment has been pushed. It then inspects the
 * ManifestParser singleton and the cache behind the activity's transactionCoordinator. The offline
 * test runs parse again while a top-priority security provider answers SSLContext "TLS" with a
 * context whose init fails, and expects the cached manifest back. The translation test writes a
 * language code into the cache and applies the manifest again to see which title a feature ends up
 * with.
 */
package com.norvario.core.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.norvario.core.Backend;
import com.norvario.core.BackendApp;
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

import java.security.KeyManagementException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/** ManifestParser's rules at start-up: fetch and cache, fall back to the cache, translate features. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ManifestParserTest {
    private final ManifestParser parser = ManifestParser.Companion.getInstance();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.ensureRunning();
    }

    /** The parser is a singleton that outlives each test's app: start from a process's state. */
    @Before
    public void freshParser() {
        // Both manifests are cleared, so the assertNotNull in the first test proves a fetch during
        // start and not a manifest left by an earlier test.
        parser.setAppManifest(null);
        parser.setCurrentManifest(null);
    }

    @Test
    public void startFetchesTheManifestAndCachesIt() throws Exception {
        ManifestActivity activity = start();

        MainManifestFeed manifest = parser.getAppManifest();
        assertNotNull("manifest not fetched", manifest);
        // The entry cached under "manifest"/"main" must match the in-memory manifest by title and
        // features; load's result is cast, so any other type stored there fails with
        // ClassCastException.
        assertSameContent(manifest, (MainManifestFeed) activity.transactionCoordinator.load("manifest", "main"));
    }

    @Test
    public void unreachableBackendFallsBackToTheCachedManifest() throws Exception {
        ManifestActivity activity = start();
        MainManifestFeed fetched = parser.getAppManifest();
        // With the in-memory copy cleared, any manifest seen afterwards can only come from the
        // parse below, which cannot reach the backend.
        parser.setAppManifest(null);

        // AtomicBoolean lets the completion callback set the flag from whichever thread runs it,
        // while the test thread polls it.
        AtomicBoolean parsed = new AtomicBoolean();
        unreachable(() -> {
            parser.parse(activity, () -> parsed.set(true));
            // The wait stays inside the action so the failing provider is still installed while
            // the parse works; waiting after unreachable returns would let a late request use real
            // TLS.
            BackendApp.waitFor(parsed::get, 30000);
            return null;
        });
        // If waitFor gave up before the callback ran, the flag is still false and this assertion
        // reports it.
        assertTrue("parse did not finish from the cache", parsed.get());
        assertSameContent(fetched, parser.getAppManifest());
    }

    @Test
    public void featuresTakeTheTranslationOfTheCachedLanguage() throws Exception {
        ManifestActivity activity = start();
        MainManifestFeed manifest = parser.getAppManifest();
        FeatureObject contacts = manifest.getFeatures().get("contacts");
        String title = contacts.getTitle();
        FeatureObject spanish = new FeatureObject();
        spanish.setTitle("Contactos");
        contacts.setTranslation(Collections.singletonMap("es", spanish));

        // The default locale is saved and restored in finally so that a change made while the
        // manifest is applied cannot leak into later tests.
        Locale locale = Locale.getDefault();
        try {
            activity.transactionCoordinator.cache("Language", "currentLanguageCode", "fr"); // not among the manifest's languages
            parser.setAndConfigureManifest(manifest, false);
            assertEquals(title, contacts.getTitle());

            // The same manifest object is applied again, so the "es" translation map put on
            // contacts above is what supplies the new title.
            activity.transactionCoordinator.cache("Language", "currentLanguageCode", "es");
            parser.setAndConfigureManifest(manifest, false);
            assertEquals("Contactos", contacts.getTitle());
            assertEquals("1", contacts.getType()); // fields the translation lacks are kept
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The home screen marks the manifest it built (built = true), so the features and title are compared. */
    private static void assertSameContent(MainManifestFeed expected, MainManifestFeed actual) {
        assertNotNull(actual);
        assertEquals(expected.getTitle(), actual.getTitle());
        // Features are compared as whole collections, so equality of the feature objects decides
        // the match.
        assertEquals(expected.getFeatures(), actual.getFeatures());
    }

    /** Launches the app and waits until the parse has opened the home screen (its last step on the main thread). */
    private static ManifestActivity start() throws InterruptedException {
        ManifestActivity activity = launch();
        BackendApp.waitFor(() -> !activity.fragmentCoordinator.getFragStack().isEmpty(), 30000);
        return activity;
    }

    private static ManifestActivity launch() {
        BackendApp.fcmToken();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives the activity through create, start, resume and visible before get()
        // returns it, so the returned activity is fully started.
        return Robolectric.buildActivity(ManifestActivity.class, intent).setup().get();
    }

    /** Runs the action while no TLS connection can be set up, so the app cannot reach the backend. */
    private static <T> T unreachable(Callable<T> action) throws Exception {
        // The provider offers a single service, SSLContext "TLS", whose newInstance ignores its
        // parameter and returns a NoTls.
        Provider noTls = new Provider("NoTls", "1", "TLS contexts that fail") {
            {
                putService(new Service(this, "SSLContext", "TLS", NoTls.class.getName(), null, null) {
                    @Override
                    public Object newInstance(Object parameter) {
                        return new NoTls();
                    }
                });
            }
        };
        // Position 1 puts it ahead of the platform providers, so SSLContext.getInstance("TLS")
        // without a named provider resolves to NoTls.
        Security.insertProviderAt(noTls, 1);
        try {
            return action.call();
        } finally {
            // Removing the provider in finally restores real TLS for later tests even when the
            // action throws.
            Security.removeProvider(noTls.getName());
        }
    }

    private static final class NoTls extends SSLContextSpi {
        @Override
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) throws KeyManagementException {
            // Failing in init stops a client before it asks for any of the factories below, so
            // their null results are not what it runs into.
            throw new KeyManagementException("backend unreachable");
        }
        @Override protected SSLSocketFactory engineGetSocketFactory() { return null; }
        @Override protected SSLServerSocketFactory engineGetServerSocketFactory() { return null; }
        @Override protected SSLEngine engineCreateSSLEngine() { return null; }
        @Override protected SSLEngine engineCreateSSLEngine(String host, int port) { return null; }
        @Override protected SSLSessionContext engineGetServerSessionContext() { return null; }
        @Override protected SSLSessionContext engineGetClientSessionContext() { return null; }
    }

}
