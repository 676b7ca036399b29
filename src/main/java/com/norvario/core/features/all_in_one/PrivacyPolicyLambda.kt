/*
 * Opens the privacy policy by pushing a new WebviewFragment through the activity's
 * fragmentCoordinator. The page title and link are passed to it as OCVArgs pairs.
 */
package com.norvario.core.features.all_in_one

import android.util.Pair

import com.norvario.core.features.webview.WebviewFragment
import com.norvario.core.utility.OCVArgs

import kotlin.Unit

internal class PrivacyPolicyLambda(private val fragment: AllInOneFragment): Function0<Unit> {
    override operator fun invoke() {
        fragment.accessMAct().fragmentCoordinator.newFragment(
            WebviewFragment.newInstance(
                OCVArgs(Pair("title", "Privacy Policy"), Pair("link", "https://vendor.example/privacyPolicy")),
                fragment.accessMAct()
            )
        )
    }
}
