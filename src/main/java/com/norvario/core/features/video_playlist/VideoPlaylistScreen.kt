/*
 * Shows a scrollable playlist of videos from the view model's feed, topped by a cover image, with
 * one card for each video whose title matches the search text. Two StateFlows from the view model
 * drive it, and nothing is drawn until the feed is non-empty. Tapping a card marks that video in
 * progress and caches subtexts. It sets up the video screen only when a different video is picked,
 * then writes the selection into the shared currentVid state and switches nav to "videoScreen".
 * The caller owns currentVid, nav and searchText: this screen writes the first two and only reads
 * the third.
 */
package com.norvario.core.features.video_playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norvario.core.R
import com.norvario.core.components.BasicSpacer
import com.norvario.core.features.audio_playlist.AudioVideoStatus
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.AudioVideoFileData

@Composable
fun VideoPlaylistScreen(
    mAct: ManifestActivity,
    vm: VideoPlaylistViewModel,
    currentVid: MutableState<AudioVideoFileData?>?,
    nav: MutableState<String>,
    searchText: MutableState<String>) {

    val playlistState by vm.videoPlaylistFeed.collectAsState()
    val covState by vm.videoPlaylistCover.collectAsState()
    // While the feed is empty nothing is composed, and stopLoading is not called.
    if (playlistState.isEmpty()) {
        return
    }

    // This is the fraction of available height the list column fills; remember keeps it across
    // recompositions and it starts at full height.
    val videoScreenPadding = remember { mutableStateOf(1.0f) }
    mAct.stopLoading()
    // Shorten the list while a player exists and the video screen is not shown
    if (nav.value != "videoScreen" && vm.exoPlayer.value != null) {
        // With a player present and another screen shown, the column fills 90% of the height
        // instead of all of it.
        videoScreenPadding.value = 0.9f
    } else if (nav.value != "videoScreen") {
        videoScreenPadding.value = 1.0f
    }

    Column (
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(videoScreenPadding.value)
            .background(Color.LightGray)
            .padding(start = 25.dp, top = 2.dp, end = 25.dp, bottom = 2.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        BasicSpacer(25)
        // A null cover falls back to the bundled app icon; both variants are square, black-backed
        // and clipped to 35dp corners.
        if (covState != null) {
            AsyncImage(
                model = covState,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(35.dp))
                    .background(Color.Black),
                contentDescription = "Playlist"
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.androidappicon),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(35.dp))
                    .background(Color.Black),
                contentScale = ContentScale.FillWidth,
                contentDescription = "Playlist",

                )
        }
        BasicSpacer()

        // The index is the position in the full feed, not among matches, so numbering survives
        // filtering: if only the third video matches, its card reads "3.".
        playlistState.forEachIndexed {
                index, vid ->
            if (vid.title.lowercase().contains(searchText.value.lowercase())) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The status is set on the list item itself, so the card's label and
                            // colour read this new value on the next recomposition.
                            vid.status = AudioVideoStatus.IN_PROGRESS
                            vm.cacheVideoSubtexts()
                            // This compares against the view model's own currentVid, not the
                            // currentVid parameter; tapping the video already loaded skips
                            // initVidScreen and keeps its player setup.
                            if (vm.currentVid.value != vid) { vm.initVidScreen(mAct, vid.url) }
                            // A null currentVid holder is skipped by the safe call, but navigation
                            // still happens.
                            currentVid?.value = vid
                            nav.value = "videoScreen"
                        },
                    shape = RoundedCornerShape(10.dp),
                    content = {
                        Column (
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Row (
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 5.dp, vertical = 0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    modifier = Modifier
                                        .padding(3.dp)
                                        .weight(1.0f),
                                    text = "${index + 1}. ${playlistState[index].title}",
                                )
                            }
                            Row (
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 5.dp, vertical = 0.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The label text and colour both come from the video's status, so
                                // they always change together.
                                Text(
                                    modifier = Modifier
                                        .padding(5.dp),
                                    text = vid.status.statusTitle,
                                    color = vid.status.color
                                )
                                Text(
                                    text = vid.length
                                )
                            }
                        }
                    }
                )
                // Only matching cards get this gap, so hidden videos leave no empty space.
                BasicSpacer(5)
            }
        }
    }
}
