/*
 * Serializable record pairing an audio reference with its saved timestamp and playback status.
 */
package com.norvario.core.features.audio_playlist

import java.io.Serializable

data class AudioCacheData(
    val audioFileRef: String,
    var timeStamp: Int = 0,
    var audioStatus: AudioVideoStatus = AudioVideoStatus.NOT_STARTED
) : Serializable
