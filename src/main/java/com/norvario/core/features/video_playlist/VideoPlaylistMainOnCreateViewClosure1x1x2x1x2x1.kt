/*
 * Action run when a video finishes: it marks the current video COMPLETED, caches subtexts, clears
 * currentVid, and releases the player before setting it to null. If vm is null, every step is
 * skipped.
 */
package com.norvario.core.features.video_playlist

import com.norvario.core.features.audio_playlist.AudioVideoStatus

internal class VideoPlaylistMainOnCreateViewClosure1x1x2x1x2x1(private val main: VideoPlaylistMain): () -> Unit {
    override fun invoke() {
        main.vm?.currentVid?.value?.status = AudioVideoStatus.COMPLETED
        main.vm?.cacheVideoSubtexts()
        main.vm?.currentVid?.value = null
        main.vm?.exoPlayer?.value?.release()
        main.vm?.exoPlayer?.value = null
    }
}
