/*
 * Builds an AudioPlaylistViewModel from the fragment's activity, navigation, "url" argument and
 * subtypes when invoked.
 */
package com.norvario.core.features.audio_playlist

import com.norvario.core.manifest.ManifestActivity

internal class AudioPlaylistMainOnCreateViewClosure1x1x2(
    private val main: AudioPlaylistMain,
    private val subtypes: ArrayList<String>?
) : () -> AudioPlaylistViewModel {
    override fun invoke(): AudioPlaylistViewModel {
        val mAct = main.mAct as ManifestActivity
        val nav = main.nav
        // Throws if "url" is missing or not a String.
        val url = main.arguments["url"] as String
        return AudioPlaylistViewModel(mAct, nav, url, subtypes)
    }
}
