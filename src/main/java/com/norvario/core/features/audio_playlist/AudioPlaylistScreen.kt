/*
 * Renders a scrollable playlist screen once the view model's song feed has entries: the playlist
 * cover, or a bundled icon, then every song whose title contains the search text, ignoring case.
 * Each row shows the song's position, its title, a playing or paused indicator when its title
 * matches the view model's current song, a cache status read from a parallel cache list, and its
 * length. Tapping a row saves the playback position if audio is playing, then sets the shared
 * current song and switches navigation to the song screen. It also clears the search, marks that
 * cache entry in progress and calls cacheAudioList. The feed and the cache list are read with the
 * same index, so they must keep the same length and order.
 */
package com.norvario.core.features.audio_playlist

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.norvario.core.R
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.AudioVideoFileData
import com.norvario.core.utility.ComposeGIF
import java.util.Locale

@Composable
fun AudioPlaylistScreen(
    context: Context,
    mAct : ManifestActivity,
    currentSong: MutableState<AudioVideoFileData?>,
    vm: AudioPlaylistViewModel,
    nav: MutableState<AudioPlayerNavigation>,
    searchText: MutableState<String>
){
    val songList by vm.audioPlaylistFeed.collectAsState()
    val cacheData by vm.audioPlaylistCache.collectAsState()


    // Returning before any layout means nothing is drawn and stopLoading is never called while the
    // feed is empty.
    if (songList.isEmpty()) return

    // Despite its name, this value is passed to fillMaxHeight as a height fraction, not used as
    // transparency. It starts at 1 and drops to 0.9 when another screen is shown while an audio
    // source exists; because it is remembered and nothing in this function raises it again, the
    // screen stays at 90% height from then on.
    val alpha = remember { mutableStateOf(1f) }
    // Runs on every recomposition with a non-empty feed, not just once.
    mAct.stopLoading()

    if (nav.value != AudioPlayerNavigation.SongScreen && vm.currentAudioSource != null){
        alpha.value = 0.9f
    }

    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(alpha.value)
            .background(Color.LightGray)
            .padding(start = 25.dp, end = 25.dp, top = 2.dp, bottom = 2.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BasicSpacer(8)

        // The fallback icon uses the same width, square ratio and clip as the cover, so the layout
        // below keeps the same position either way.
        if (vm.audioPlaylistCover != null){
            AsyncImage(
                model = vm.audioPlaylistCover,
                contentDescription = "Playlist",
                modifier = Modifier.fillMaxWidth()
                    .aspectRatio(1F)
                    .clip(RoundedCornerShape(35.dp))
                    .background(Color.Black)
            )
        }else{
            Image(painter = painterResource(R.drawable.androidappicon),
                contentDescription = "Playlist",
                modifier = Modifier.fillMaxWidth()
                    .aspectRatio(1F)
                    .clip(RoundedCornerShape(35.dp))
                    .background(Color.Black),
                contentScale = ContentScale.FillWidth
            )
        }

        BasicSpacer()
        // Despite its name, this is a Boolean: true when at least one title contains the search
        // text, with both sides lowercased under the English locale.
        val listSize = songList.any {
            it.title.lowercase(Locale.ENGLISH).contains(searchText.value.lowercase(Locale.ENGLISH))
        }

        // The message needs both conditions, so no message appears while the search box is empty.
        if (!listSize && searchText.value.isNotEmpty()){
            Text("No Results Found", fontSize = 16.sp)
        }


        // Loops over the full index range instead of a filtered list, so the shown number and the
        // cacheData index keep each song's original position; if only the third song matches, its
        // row reads "3." and uses cacheData[2].
        for (i in songList.indices) {
            if (songList[i].title.lowercase(Locale.ENGLISH).contains(searchText.value.lowercase(Locale.ENGLISH))){
                val shape = RoundedCornerShape(10.dp)

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // cacheMillis runs before currentSong is replaced, so it is called
                            // while the previous song is still set.
                            if (vm.isPlaying.value){
                                vm.cacheMillis(mAct)
                            }
                            currentSong.value = songList[i]
                            nav.value = AudioPlayerNavigation.SongScreen
                            searchText.value = ""
                            // Changes the tapped entry's status object in place before
                            // cacheAudioList is called.
                            cacheData[i].audioStatus = AudioVideoStatus.IN_PROGRESS
                            vm.cacheAudioList(mAct)
                        },
                    shape = shape
                ) {
                    Column {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 5.dp, vertical = 0.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ){
                            Text(
                                "${i + 1}. ${songList[i].title}",
                                modifier = Modifier
                                    .padding(3.dp)
                                    .weight(1F),
                            )

                            // The match is by title, so every song sharing the current title shows
                            // the indicator: an animated GIF while playing, a black-tinted still
                            // image while paused, and nothing when no title matches.
                            if (songList[i].title == vm.currentSong.value?.title && vm.isPlaying.value){
                                ComposeGIF(
                                    context,
                                    Modifier.padding(3.dp),
                                    R.drawable.playing_soundwave
                                )
                            }else if (songList[i].title == vm.currentSong.value?.title && !vm.isPlaying.value){
                                Image(painter = painterResource(R.drawable.playing_soundwave_paused),
                                    contentDescription = "Play Button",
                                    modifier = Modifier.padding(3.dp),
                                    colorFilter = ColorFilter.tint(Color.Black)
                                )
                            }

                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ){
                            // Assumes cacheData has at least as many entries as songList; a
                            // shorter list throws an index error here and in the click handler.
                            Text(
                                cacheData[i].audioStatus.statusTitle,
                                modifier = Modifier
                                    .padding(5.dp),
                                color = cacheData[i].audioStatus.color
                            )

                            Text(
                                songList[i].length,
                                modifier = Modifier
                                    .padding(5.dp),
                                color = Color.Gray
                            )
                        }
                    }

                }
                BasicSpacer(5)
            }
        }
    }
}
