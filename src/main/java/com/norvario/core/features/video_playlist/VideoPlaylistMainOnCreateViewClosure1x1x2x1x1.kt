/*
 * Action that sets the view model's nav to "videoScreen"; it throws if vm is null.
 */
package com.norvario.core.features.video_playlist

internal class VideoPlaylistMainOnCreateViewClosure1x1x2x1x1(private val main: VideoPlaylistMain): () -> Unit {
    override fun invoke() {
        main.vm!!.nav.value = "videoScreen"
    }
}
