package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Model class for playlists of audio and video files.
 */
data class AudioVideoPlaylistFeed(
    @Json(name = "playlistImageURL") val playlistImageURL: String?, // Optional playlist image URL
    @Json(name = "files") val files: List<AudioVideoFileData>, // List of "files" in the playlist
): Serializable
