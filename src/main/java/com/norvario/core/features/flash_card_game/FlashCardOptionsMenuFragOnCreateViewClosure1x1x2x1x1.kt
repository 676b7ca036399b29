package com.norvario.core.features.flash_card_game

import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.builders.ManifestBuilder
import com.norvario.core.manifest.runners.ManifestActionRunner

/**
 * Lambda that opens the contacts feature for the feed.
 * @param fragment FlashCardOptionsMenuFrag
 * @param feedURL String?
 */
internal class FlashCardOptionsMenuFragOnCreateViewClosure1x1x2x1x1(
    private val fragment: FlashCardOptionsMenuFrag,
    private val feedURL: String?,
) : () -> Unit {

    override fun invoke() {
        // Run the contacts feature built from the feed against the current manifest
        val activity = fragment.mAct as ManifestActivity
        // Throws ClassCastException if the fragment's activity is not a ManifestActivity.
        val manifest = activity.manifest
        val runner = ManifestActionRunner.getInstance(fragment.mAct)
        // feedURL is passed through as is, including null.
        val contactsFeature =
            ManifestBuilder.getContacts(feedURL)
        runner.runFeature(manifest, contactsFeature)
    }
}
