/*
 * A suspend lambda object that ignores its coroutine scope and sets the music stream's volume to
 * the index captured at construction.
 */
package com.norvario.core.utility

import android.media.AudioManager

import kotlinx.coroutines.CoroutineScope

internal class VolumeSliderComposeVolumeSliderClosure1x2x1(
    private val audioManager: AudioManager,
    private val newVolume: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val streamMusicIndex = AudioManager.STREAM_MUSIC
        // No flags: the volume change shows no system UI
        audioManager.setStreamVolume(streamMusicIndex, newVolume, 0)
    }
}
