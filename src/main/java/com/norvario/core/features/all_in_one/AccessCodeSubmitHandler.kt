/*
 * Sends an entered access code to the activity's private login.
 */
package com.norvario.core.features.all_in_one

import com.norvario.core.manifest.ManifestActivity

/**
 * Handler that submits an access code for a private login.
 */
class AccessCodeSubmitHandler(
    private val fragment: AllInOneFragment,
) : (String) -> Unit {
    override fun invoke(code: String) {
        // This runs before the login call, so the flag is cached whether or not the code proves
        // valid.
        fragment.mAct.transactionCoordinator.cache("AllInOne", "showGetStarted", false)
        (fragment.mAct as ManifestActivity).allInOnePrivateLogin(code, {
            // The activity runs this callback when the login fails, so an invalid code shows a
            // toast.
            fragment.mAct.displayToast("Invalid Access Code, please try again")
        }, true)
    }
}
