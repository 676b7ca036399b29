/*
 * Builds the word game view model from fragment arguments, where a missing url becomes empty and
 * the host activity is cast to ManifestActivity.
 */
package com.norvario.core.features.word_game

import com.norvario.core.manifest.ManifestActivity

internal class WordGameFragOnCreateViewViewModelClosure1x1x1(private val wordGameFrag: WordGameFrag) : () -> WordGameViewModel {
    override fun invoke(): WordGameViewModel {
        return WordGameViewModel(((wordGameFrag.arguments.get("url")) ?: "") as String,wordGameFrag.arguments.get("xAPIKey") as String, wordGameFrag.mAct as ManifestActivity)
    }
}
