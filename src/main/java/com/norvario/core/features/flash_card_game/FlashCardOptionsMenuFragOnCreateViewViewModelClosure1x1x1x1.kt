/*
 * Creates the flash card options view model from the fragment's activity, cast to
 * ManifestActivity, and the feed URL, using an empty string when the URL is null.
 */
package com.norvario.core.features.flash_card_game

import com.norvario.core.manifest.ManifestActivity

/**
 * Lambda expression to create a view model instance.
 */
internal class FlashCardOptionsMenuFragOnCreateViewViewModelClosure1x1x1x1(
    private val fragment: FlashCardOptionsMenuFrag,
    private val feedURL: String?,
) : () -> FlashCardOptionsViewModel {

    override fun invoke(): FlashCardOptionsViewModel {
        return FlashCardOptionsViewModel(
            fragment.mAct as ManifestActivity,
            feedURL ?: "",
        )
    }
}
