/*
 * Identifies which audio player screen to show: playlist or song.
 */
package com.norvario.core.features.audio_playlist

enum class AudioPlayerNavigation {
    PlaylistScreen, SongScreen
}
