/*
 * Factory that builds a VideoPlaylistViewModel from main's mAct cast to ManifestActivity, plus the
 * feed URL and subtypes.
 */
package com.norvario.core.features.video_playlist

import com.norvario.core.manifest.ManifestActivity

internal class VideoPlaylistMainOnCreateViewClosure1x1x1 (
    private val main: VideoPlaylistMain,
    private val feedURL: String?,
    private val subtypes: ArrayList<String>?):
    () -> VideoPlaylistViewModel {
    override fun invoke(): VideoPlaylistViewModel {
        // A null feedURL becomes an empty string, while subtypes is passed on even when null.
        return VideoPlaylistViewModel(
            main.mAct as ManifestActivity,
            feedURL ?: "",
            subtypes
        )
    }
}
