package com.norvario.core.features.audio_playlist

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norvario.core.R
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.AudioVideoFileData
import com.norvario.core.utility.MarqueeText
import com.norvario.core.utility.milliToHumanReadableTime
import com.norvario.core.utility.VolumeSlider
import kotlinx.coroutines.delay

@Composable
fun SongScreen (
    context: Context,
    mAct: ManifestActivity,
    currentSong: MutableState<AudioVideoFileData?>,
    vm: AudioPlaylistViewModel
) {
    val scrubbing = remember {
        mutableStateOf(false)
    }

    // This is read on every composition, but the effect below uses it only on its first run.
    // Because LaunchedEffect(Unit) runs again after rotation, comparing this cached url with the
    // current song separates "still playing the same song" from a fresh start.
    val previousSong = mAct.transactionCoordinator.load("previousSongFromAudioPlaylist", vm.feedURL) as String?
    val songDuration = remember {
        // Computed once per entry into the composition. It is passed as a MutableState to
        // completeAudioFile, so the times and ratios below use whatever value it holds afterwards.
        mutableStateOf(vm.getAudioLength(context))
    }

    LaunchedEffect(key1 = Unit) {
        // triggered when this composable is first put on the screen AND when the screen is rotated.
        // If the current song is the one previously played from this feed and it is still playing, resume it. Otherwise, start playback of the current song
        if (currentSong.value?.url == previousSong && vm.isPlaying().value) {
            // this will happen if the screen is rotated and the audio playlist player was already playing. We want to allow the playback to continue
            vm.resumeAudio()
        } else {
            // The url is cached after playback starts, so a later run of this effect for the same
            // song that is still playing resumes instead of restarting.
            vm.playAudioOnSongScreenInit()

            // remember which song was last played from this feed
            mAct.transactionCoordinator.cache("previousSongFromAudioPlaylist", vm.feedURL, currentSong.value!!.url)
        }
    }

    Column (
        modifier = Modifier
            .fillMaxSize()
            .background(Color(android.graphics.Color.parseColor("#EEEEEE")))
            .padding(25.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // currentSong must be non-null here. The image falls back from the song image, to the
        // playlist cover, to the app icon.
        if (!currentSong.value!!.imageURL.isNullOrEmpty()) {
            AsyncImage(
                model = currentSong.value!!.imageURL,
                contentDescription = "Song Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(35.dp))
                    .background(Color.Black),
                contentScale = ContentScale.FillWidth,
            )
        } else if (vm.audioPlaylistCover != null) {
            // episode image was not available
            AsyncImage(
                model = vm.audioPlaylistCover,
                contentDescription = "Song Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(35.dp))
                    .background(Color.Black),
                contentScale = ContentScale.FillWidth,
            )
        } else {
            // playlist image was not available either
            Image(
                painter = painterResource(id = R.drawable.androidappicon),
                contentDescription = "Song Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(35.dp))
                    .background(Color.Black),
                contentScale = ContentScale.FillWidth,
            )
        }

        BasicSpacer()
        MarqueeText(
            text = vm.currentSong.value!!.title,
            fontSize = 24
        )
        BasicSpacer()

        // this causes the song progress slider to update
        LaunchedEffect(key1 = vm.isPlaying().value) {
            // the visual slider display for these slider video controls should only be run when playback is occurring
            while(vm.isPlaying().value) {
                // don't quickly update the visual display of play progress in between user input. This allows the player thumb to properly move to the desired playback position
                if (!scrubbing.value) {
                    // Completion is detected only when the slider value equals exactly 1f, which
                    // happens when the position matches the duration (60000 / 60000 = 1f). It is
                    // noticed on the next 500 ms tick, and only while isPlaying stays true,
                    // because this loop ends as soon as playback stops.
                    if (vm.scrubValue.value != 1f)
                        // For example, 30000 ms into a 120000 ms track gives 0.25f.
                        vm.scrubValue.value = vm.currentPosition.toFloat() / songDuration.value // changes the visual indication of song display on the screen
                    else {
                        // if the audio track has been played all the way through
                        vm.pauseAudio()
                        // The slider value is reset before completeAudioFile. Left at 1f, every
                        // later tick would pause and complete the same track again.
                        vm.scrubValue.value = 0f
                        vm.completeAudioFile(mAct, context, currentSong, songDuration)
                    }
                }
                // even when scrubbing update some logic that triggers every 500 milliseconds (UI changes to the slider aren't made if the user is scrubbing)
                delay(500L)
            }
        }

        Slider(
            value = vm.scrubValue.value,
            onValueChange = {
                scrubbing.value = true
                vm.scrubValue.value = it
                vm.pauseAudioForScrubbing() // stop audio so the user doesn't hear what they're skipping over during scrubbing. Resume on ACTION_UP
            },
            onValueChangeFinished = {
                scrubbing.value = false

                // seek to the chosen time from the user, then pause and resume playback if currently playing
                val seekPosition = (vm.scrubValue.value * songDuration.value).toInt()

                if (vm.isPlaying().value) {
                    // if the audio player is playing
                    vm.seekTo(seekPosition)
                    vm.pauseAudio()
                    vm.resumeAudio()
                } else {
                    vm.seekTo(seekPosition)
                }
            },
            colors = SliderDefaults.colors(
                thumbColor = Color.Black,
                activeTrackColor = Color.Black,
                inactiveTrackColor = Color.LightGray
            )
        )
        Row (
            Modifier.fillMaxWidth()
        ) {
            // Elapsed time comes from the slider value rather than the player position, so it
            // follows the thumb while scrubbing. For example, 0.5f × 180000 ms shows 90000 ms.
            Text(
                text = milliToHumanReadableTime((vm.scrubValue.value * songDuration.value.toFloat()).toInt()),
                modifier = Modifier.weight(0.5f),
                textAlign = TextAlign.Start
            )
            Text(
                text = milliToHumanReadableTime(songDuration.value),
                modifier = Modifier.weight(0.5f),
                textAlign = TextAlign.End
            )
        }
        BasicSpacer(15)

        Row (
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val rewind15SecIcon = painterResource(R.drawable.go_backward_15_sec)

            Icon(
                painter = rewind15SecIcon,
                contentDescription = "rewind 15 seconds",
                modifier = Modifier
                    .size(35.dp)
                    .background(Color(android.graphics.Color.parseColor("#cccccc")), shape = CircleShape)
                    .clickable {
                        // For example, 10000 ms - 15000 gives -5000, which is clamped to 0.
                        // Because the test is < 1, a result of exactly 0 also takes the clamped
                        // branch.
                        val seekPosition = vm.currentPosition - 15000 // 15 seconds less than the current MediaPlayer position
                        if (seekPosition < 1) {
                            vm.seekTo(0)

                            // The clamped branch always moves the slider. The other branches move
                            // it only when paused, since the polling loop updates it within 500 ms
                            // while playing.
                            vm.scrubValue.value = vm.currentPosition.toFloat() / songDuration.value
                        } else {
                            if (vm.isPlaying().value) {
                                // if the audio player is playing
                                vm.pauseAudio()
                                vm.seekTo(seekPosition)
                                vm.resumeAudio()
                            } else {
                                vm.seekTo(seekPosition)

                                // update the UI to visually move the slider to the right location when !isPlaying()
                                vm.scrubValue.value = vm.currentPosition.toFloat() / songDuration.value
                            }
                        }
                    }
            )

            BasicSpacer(20) // wide spacer

            // Read from isPlaying state, so the icon switches on recomposition after pause or
            // resume.
            val playPauseIcon = if (vm.isPlaying().value)
                R.drawable.pause // changes to a pause button after the button to play the audio file is clicked
            else
                R.drawable.play

            // play/pause control affects the playing status for the current episode, and not for the entire playlist
            IconButton(
                onClick = {
                    val audioPlaylistCacheData = vm.audioPlaylistCache.value.find {
                        // Cache entries are matched by the reference built from the current song's
                        // title and url. If no entry matches, nothing is changed.
                        it.audioFileRef == getAudioFileRef(vm.currentSong.value!!.title, vm.currentSong.value!!.url)
                    }

                    if (audioPlaylistCacheData != null) {
                        // The status changes only for "noAutoplay" playlists. It is set on the
                        // cached entry itself, before playback is toggled.
                        if (audioPlaylistCacheData.audioStatus != AudioVideoStatus.IN_PROGRESS && vm.subtypes.contains("noAutoplay")) {
                            // without autoplay, the episode only becomes in progress once the user presses play/pause
                            audioPlaylistCacheData.audioStatus = AudioVideoStatus.IN_PROGRESS
                        }
                    }

                    if (vm.isPlaying().value) {
                        vm.pauseAudio()
                    } else {
                        vm.resumeAudio()
                    }
                },
                modifier = Modifier
                    .size(70.dp)
                    .background(Color(android.graphics.Color.parseColor("#cccccc")), shape = CircleShape)
            ) {
                Icon(
                    painter = painterResource(playPauseIcon),
                    contentDescription = "pause",
                    modifier = Modifier.size(50.dp)
                )
            }

            BasicSpacer(20)

            val ffIcon = painterResource(R.drawable.go_forward_15_sec)

            Icon(
                painter = ffIcon,
                contentDescription = "fast forward",
                modifier = Modifier
                    .size(35.dp)
                    .background(Color(android.graphics.Color.parseColor("#CCCCCC")), shape = CircleShape)
                    .clickable {
                        val seekPosition =
                            vm.currentPosition + 15000 // 15 seconds more than the current MediaPlayer position

                        // Seeking past the end is clamped to the duration. For example, 170000 +
                        // 15000 in a 180000 ms track seeks to 180000 and the slider shows 1f. The
                        // polling loop treats that as a finished track on its next tick while
                        // playing.
                        if (seekPosition >= songDuration.value) {
                            vm.seekTo(songDuration.value)

                            vm.scrubValue.value = vm.currentPosition.toFloat() / songDuration.value
                        } else {
                            if (vm.isPlaying().value) {
                                // if the audio player is playing
                                vm.pauseAudio()
                                vm.seekTo(seekPosition)
                                vm.resumeAudio()
                            } else {
                                vm.seekTo(seekPosition)

                                // update the UI to visually move the slider to the right location when !isPlaying()
                                vm.scrubValue.value = vm.currentPosition.toFloat() / songDuration.value
                            }
                        }
                    }
            )
        }

        VolumeSlider()
    }
}
