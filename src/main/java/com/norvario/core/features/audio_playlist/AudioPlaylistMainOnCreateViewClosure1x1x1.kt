package com.norvario.core.features.audio_playlist

import androidx.core.app.ActivityCompat
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the fragment's options menu: hidden for the "noDownload" subtype, otherwise
 * following the download button's visibility.
 */
internal class AudioPlaylistMainOnCreateViewClosure1x1x1(
    private val subtypes: ArrayList<String>?,
    private val main: AudioPlaylistMain
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null subtype list counts as lacking "noDownload"; `== true` turns the nullable result
        // into false.
        if (subtypes?.contains("noDownload") == true) {
            main.setHasOptionsMenu(false)
        }
        else {
            main.setHasOptionsMenu(main.downloadButtonVisible.value)
        }
        // Runs after the flag is set so the activity rebuilds the menu with the new state.
        ActivityCompat.invalidateOptionsMenu(main.mAct)
    }
}
