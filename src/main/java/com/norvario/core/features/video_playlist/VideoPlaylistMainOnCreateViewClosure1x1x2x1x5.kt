/*
 * Play/pause toggle that calls the view model and swaps the button icon held in the shared
 * buttonImage state.
 */
package com.norvario.core.features.video_playlist

import androidx.compose.runtime.MutableState
import com.norvario.core.R

internal class VideoPlaylistMainOnCreateViewClosure1x1x2x1x5(
    private val main: VideoPlaylistMain,
    private val buttonImage: MutableState<Int>): () -> Unit {
    override fun invoke() {
        val playerTmp = main.vm!!.exoPlayer.value
        // A missing player counts as not playing, so it calls playVid and shows the pause icon. A
        // null vm throws at the !!.
        if (playerTmp != null && playerTmp.isPlaying) {
            main.vm!!.pauseVid()
            buttonImage.value = R.drawable.play
        }
        else {
            main.vm!!.playVid()
            buttonImage.value = R.drawable.pause
        }
    }
}
