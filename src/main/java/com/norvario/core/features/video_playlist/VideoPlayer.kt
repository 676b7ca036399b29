/*
 * Embeds an ExoPlayer in Compose through a view inflated from a binding, at full width and a 16:9
 * ratio, and starts playback. A listener registered per player calls the latest onVideoEnded when
 * playback reaches the ended state. It is removed when the player changes or the composable
 * leaves.
 */
package com.norvario.core.features.video_playlist

import android.view.LayoutInflater
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.norvario.core.databinding.VideoPlayerTextureViewBinding

/**
 * Shows the given player with ExoPlayer's controls and starts playback. [onVideoEnded] runs when
 * the video has played to its end.
 */
@Composable
fun VideoPlayer(exoPlayer: ExoPlayer, onVideoEnded: () -> Unit) {
    // Lets the listener, created once per player, still call the newest callback passed in on
    // recomposition.
    val currentOnVideoEnded by rememberUpdatedState(onVideoEnded)

    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) currentOnVideoEnded()
            }
        }
        exoPlayer.addListener(listener)
        // Starts playback as soon as the player is ready, each time a new player is passed in.
        exoPlayer.playWhenReady = true
        onDispose { exoPlayer.removeListener(listener) }
    }

    AndroidView(
        factory = { context ->
            VideoPlayerTextureViewBinding.inflate(LayoutInflater.from(context)).root.apply { player = exoPlayer }
        },
        update = { it.player = exoPlayer },
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
    )
}
