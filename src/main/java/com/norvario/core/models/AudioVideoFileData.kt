package com.norvario.core.models

import com.norvario.core.features.audio_playlist.AudioVideoStatus
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Model class for an individual audio or video file.
 */
data class AudioVideoFileData(
    @Json(name = "title") val title: String, // Title for the file in the playlist
    @Json(name = "imageURL") val imageURL: String?, // Optional link to thumbnail image
    @Json(name = "length") val length: String = "", // Length for video/audio file
    @Json(name = "url") val url: String, // URL of the file
    var status: AudioVideoStatus = AudioVideoStatus.NOT_STARTED // Playback status of the file
): Serializable
