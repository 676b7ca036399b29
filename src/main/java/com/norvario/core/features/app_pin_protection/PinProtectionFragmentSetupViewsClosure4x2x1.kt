/*
 * Receives the result of a login request started from the PIN protection screen. On success it
 * caches the decoded QR value under the login key, applies the manifest's primary and status bar
 * colors, then reports success. On failure it reports failure without touching the cache or
 * colors. Only the success path is posted to the UI thread; error calls loginFailure on whichever
 * thread delivers it.
 */
package com.norvario.core.features.app_pin_protection

import android.graphics.Color
import com.norvario.core.manifest.ManifestParser
import com.norvario.core.transactions.ReturnDelegate

/*
******************************************************************************************
A ReturnDelegate implementation for the login callback from the PinProtectionFragment.
******************************************************************************************
*/

class PinProtectionFragmentSetupViewsClosure4x2x1(
    private val fragment: PinProtectionFragment,
    private val qrDecoded: String,
    private val parser: ManifestParser
) : ReturnDelegate<String> {
    override fun receive(value: String) {
        fragment.mAct.runOnUiThread {
            fragment.mAct.transactionCoordinator.cache("login",
                "allInOnePrivateKey", qrDecoded)
            //Set statusbar contents here
            fragment.mAct.setAppColor(Color.parseColor(parser.appManifest!!.primaryHex))
            fragment.mAct.setTheme()
            // The status bar color changes only when the manifest gives a non-empty hex, while
            // primaryHex above is parsed with no such check.
            if (!fragment.mAct.isNullOrEmpty(parser.appManifest!!.iOSStatusBarBackgroundHex)) {
                fragment.mAct.setStatusBarColor(Color.parseColor(parser.appManifest!!.iOSStatusBarBackgroundHex))
            }
            //Upon this success, we also need visual feedback
            fragment.loginSuccess(fragment.successText, "")
        }
    }

    override fun error(error: String) {
        fragment.loginFailure(fragment.failureText,"",false)
    }
}
