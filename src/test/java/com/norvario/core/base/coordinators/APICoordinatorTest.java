/*
 * Checks APICoordinator.getHashAndTime against a signature that the test computes itself. The
 * returned time must be within one second of the test's own clock. The hash must equal the
 * lowercase hex HMAC-SHA256 of the decimal seconds followed by the app ID, keyed with the UTF-8
 * bytes of the secret.
 */
package com.norvario.core.base.coordinators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.norvario.core.manifest.ManifestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The signature of the vendor API calls: hash = hex HMAC-SHA256 of time + appID under the app secret. */
@RunWith(RobolectricTestRunner.class)
public class APICoordinatorTest {

    @Test
    public void requestsAreSignedWithTheAppSecret() throws Exception {
        APICoordinator api = new APICoordinator(Robolectric.buildActivity(ManifestActivity.class).get());
        api.initAPI("a00000000", "test-secret");
        long now = System.currentTimeMillis() / 1000;

        Pair<String, Long> signed = api.getHashAndTime();

        // Allows one second because the seconds may tick over between the app's read of the clock
        // and the test's.
        assertTrue(Math.abs(signed.second - now) <= 1);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("test-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The message is the time and app ID joined as text, so a time of 100 gives
        // "100a00000000".
        String expected = HexFormat.of().formatHex(mac.doFinal((signed.second + "a00000000").getBytes(StandardCharsets.UTF_8)));
        assertEquals(expected, signed.first);
    }
}
