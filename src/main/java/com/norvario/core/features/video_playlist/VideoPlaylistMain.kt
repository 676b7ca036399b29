/*
 * Hosts a video playlist whose screen is chosen by the view model's nav value. "videoScreen" shows
 * the video and its title; anything else shows the optional search bar, the playlist and a bar for
 * the current video. The view model, keyed by the feed URL, holds the player, the current video,
 * the navigation state and the pause flag shared with the lifecycle methods. Back presses, pauses
 * and resumes go through the view model to cache watch progress, to pause or resume the player,
 * and to release everything when leaving.
 */
package com.norvario.core.features.video_playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.android.exoplayer2.Player
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.BasicSpacer
import com.norvario.core.components.ComposeSearchBar
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.MarqueeText
import com.norvario.core.utility.OCVArgs

/**
 * Video playlist: the playlist screen (search, list with watch progress and a bar for the current
 * video) and the video screen. Navigation between both stays within the fragment.
 */
class VideoPlaylistMain : OCVFragment() {

    /**
     * Assigned during composition; the lifecycle methods use safe calls because they may run
     * before content is set.
     */
    var vm: VideoPlaylistViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        mAct.startLoading()
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Both arguments may be null, and a null URL is still used as the view model key.
                val feedURL = arguments["url"] as String?
                val subtypes = arguments["subtypes"] as ArrayList<String>?
                vm = viewModel<VideoPlaylistViewModel>(
                    key = feedURL,
                    factory = viewModelProviderFactoryOf(VideoPlaylistMainOnCreateViewClosure1x1x1(this@VideoPlaylistMain, feedURL, subtypes))
                )
                val searchQuery = remember { mutableStateOf("") }

                Column(modifier = Modifier.fillMaxSize()) {
                    // The video screen silences the activity's back handling while it shows, and
                    // onBackPressed turns this off again when leaving the feature. The call
                    // repeats on each recomposition of this branch.
                    if (vm!!.nav.value == "videoScreen") {
                        (mAct as ManifestActivity).setSilenceBack(true)
                        VideoScreen(vm!!)
                        vm!!.currentVid.value?.let {
                            BasicSpacer()
                            Text(it.title, fontSize = 20.sp, modifier = Modifier.padding(horizontal = 15.dp))
                        }
                    } else {
                        // The search bar is hidden only when subtypes contains "noSearch"; null
                        // subtypes still show it.
                        if (subtypes?.contains("noSearch") != true)
                            ComposeSearchBar(mAct as ManifestActivity, searchQuery)
                        VideoPlaylistScreen(mAct as ManifestActivity, vm!!, vm!!.currentVid, vm!!.nav, searchQuery)

                        // Bar for the current video, shown while a player exists
                        val player = vm!!.exoPlayer.value
                        // The bar needs both a player and a current video, so nothing is drawn
                        // until a video has been chosen.
                        val currentVid = vm!!.currentVid.value
                        if (player != null && currentVid != null) {
                            // Keyed on the player: a new player resets the icon from its isPlaying
                            // at that moment, and after that only the play button's click handler
                            // receives the state.
                            val buttonImage = remember(player) {
                                mutableStateOf(if (player.isPlaying) R.drawable.pause else R.drawable.play)
                            }
                            val onVideoEnded = VideoPlaylistMainOnCreateViewClosure1x1x2x1x2x1(this@VideoPlaylistMain)
                            // Registered per player and removed on dispose, so a replaced player
                            // no longer calls onVideoEnded.
                            DisposableEffect(player) {
                                val listener = object : Player.Listener {
                                    override fun onPlaybackStateChanged(playbackState: Int) {
                                        if (playbackState == Player.STATE_ENDED) onVideoEnded()
                                    }
                                }
                                player.addListener(listener)
                                onDispose { player.removeListener(listener) }
                            }

                            Row(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.White)
                                    .padding(25.dp, 0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(Modifier.size(45.dp).clickable(onClick = VideoPlaylistMainOnCreateViewClosure1x1x2x1x1(this@VideoPlaylistMain))) {
                                    // The video's own image wins, otherwise the playlist image is
                                    // used; a null or empty result falls back to the app icon.
                                    val image = currentVid.imageURL ?: vm!!.playlistImage
                                    if (!image.isNullOrEmpty()) {
                                        AsyncImage(
                                            model = image,
                                            contentDescription = "Video Image",
                                            modifier = Modifier.size(45.dp).aspectRatio(1f).clip(RoundedCornerShape(10.dp)).background(Color.Black),
                                            contentScale = ContentScale.FillWidth
                                        )
                                    } else {
                                        Image(
                                            painter = painterResource(R.drawable.androidappicon),
                                            contentDescription = "Video Image",
                                            modifier = Modifier.size(45.dp).aspectRatio(1f).clip(RoundedCornerShape(10.dp)).background(Color.Black),
                                            contentScale = ContentScale.FillWidth
                                        )
                                    }
                                }
                                BasicSpacer(15)
                                // weight(1f) takes the remaining width, keeping the play button at
                                // the end of the row.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .clickable(onClick = VideoPlaylistMainOnCreateViewClosure1x1x2x1x3(this@VideoPlaylistMain))
                                        .semantics(mergeDescendants = true, properties = VideoPlaylistMainOnCreateViewClosure1x1x2x1x4)
                                ) {
                                    Text("Currently Playing:", fontSize = 10.sp, color = Color.Gray)
                                    MarqueeText(currentVid.title, 12)
                                }
                                BasicSpacer(15)
                                Image(
                                    painter = painterResource(buttonImage.value),
                                    contentDescription = "Play Button",
                                    modifier = Modifier
                                        .size(25.dp)
                                        .clickable(onClick = VideoPlaylistMainOnCreateViewClosure1x1x2x1x5(this@VideoPlaylistMain, buttonImage)),
                                    colorFilter = ColorFilter.tint(Color.Black)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Back from the video screen returns to the playlist; back from the playlist leaves the feature.
     */
    override fun onBackPressed(): Boolean {
        // Watch progress is cached on every back press, before deciding where to go.
        vm?.cacheVideoSubtexts()
        // On the video screen, back only switches nav to the playlist and returns false.
        if (vm?.nav?.value == "videoScreen") {
            vm!!.nav.value = "playlistScreen"
            return false
        }
        (mAct as ManifestActivity).setSilenceBack(false)
        // Releases the view model's players before the activity handles the back press.
        vm?.releaseAll()
        mAct.onBackPressed()
        return true
    }

    /**
     * Saves the watch progress and pauses the video; it resumes in onResume if it was playing.
     */
    override fun onPause() {
        vm?.let {
            // Read before pauseVid, because once the video is paused isPlaying would be false; a
            // missing player counts as not playing.
            it.wasPlayingBeforeOnPause.value = it.exoPlayer.value?.isPlaying == true
            it.cacheVideoSubtexts()
            it.pauseVid()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when playback was running at the last pause.
        if (vm?.wasPlayingBeforeOnPause?.value == true) vm?.playVid()
    }

    /**
     * Following functions are inherited and are not used by this fragment
     */
    override fun setLayoutID() {}
    override fun onViewInflated() {}
    override fun onClick(view: View?) {}

    companion object {
        /**
         * Builds the fragment with its coordinator activity and bundles args under "args".
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = VideoPlaylistMain()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
