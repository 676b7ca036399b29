/*
 * Shows the player for the current video. When the lambda passed to VideoPlayer runs, the video is
 * marked completed, rewound and cached. Then either the next video plays or the player is dropped
 * and the screen is left.
 */
package com.norvario.core.features.video_playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norvario.core.features.audio_playlist.AudioVideoStatus

@Composable
fun VideoScreen(vm: VideoPlaylistViewModel){

    if(vm.exoPlayer.value==null) return
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        VideoPlayer(exoPlayer = vm.exoPlayer.value!!) {
            vm.currentVid.value?.status = AudioVideoStatus.COMPLETED
            vm.exoPlayer.value?.seekTo(0L)
            vm.exoPlayer.value?.pause()
            // The player was rewound first, so this finished video's cached position is 0.
            vm.cacheVideoSubtexts()

            if(vm.subtypes==null || !vm.subtypes!!.contains("noAutoplay")){
                vm.autoplay()
            } else{
                // With noAutoplay the player is released and cleared before going back.
                vm.exoPlayer.value?.release()
                vm.exoPlayer.value = null
                vm.mAct.onBackPressed()
            }
        }
    }

}
