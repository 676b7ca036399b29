/*
 * Holds the state behind a video playlist screen. On creation it downloads the feed at feedURL and
 * merges in each video's cached status and watch position, then exposes the list and cover image
 * as flows. Callers create a player for a chosen URL with initVidScreen and control it with
 * playVid and pauseVid. cacheVideoSubtexts saves the statuses and positions as two cache entries
 * keyed by feedURL, and autoplay moves on to the next entry in the list.
 */
package com.norvario.core.features.video_playlist

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.error.OCVLog
import com.norvario.core.features.audio_playlist.AudioVideoStatus
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.AudioVideoFileData
import com.norvario.core.models.AudioVideoPlaylistFeed
import com.norvario.core.models.VideoWatchTimeCacheData
import com.norvario.core.parsers.AudioPlaylistController
import com.norvario.core.transactions.ReturnDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VideoPlaylistViewModel(val mAct: ManifestActivity, val feedURL: String, var subtypes: ArrayList<String>?) : ViewModel() {
    var playlistImage: String? = null
    var nav: MutableState<String> = mutableStateOf("playlistScreen")
    private val _videoPlaylistFileData = MutableStateFlow(listOf<AudioVideoFileData>())
    val videoPlaylistFeed: StateFlow<List<AudioVideoFileData>>
        get() = _videoPlaylistFileData
    /**
     * Watch positions in milliseconds, one entry per video URL. They are restored from the cache
     * or seeded with 0, and initVidScreen reads them to resume playback.
     */
    private val videoPlaylistWatchTimeCache = MutableStateFlow(arrayListOf<VideoWatchTimeCacheData>())
    private val _videoPlaylistCover = MutableStateFlow("")
    val videoPlaylistCover: StateFlow<String>
        get() = _videoPlaylistCover
    val currentVid: MutableState<AudioVideoFileData?> = mutableStateOf(null)
    var wasPlayingBeforeOnPause: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Stays null until initVidScreen runs, and VideoScreen draws nothing while it is null.
     */
    val exoPlayer: MutableState<ExoPlayer?> = mutableStateOf(null)

    init {
        viewModelScope.launch {
            AudioPlaylistController(mAct as CoordinatorActivity).download(
                feedURL,
                object : ReturnDelegate<AudioVideoPlaylistFeed> {
                    override fun receive(value: AudioVideoPlaylistFeed?) {
                        if(value==null){
                            // Inside this object, error resolves to the override below, so a null
                            // feed shows the cache message or its fallback instead of throwing.
                            error("No content")
                            Log.d("ERROR", "build() - receive: No content")
                        }else {

                            _videoPlaylistFileData.value = value.files
                            if (value.playlistImageURL != null) {
                                _videoPlaylistCover.value = value.playlistImageURL.toString()
                                playlistImage = value.playlistImageURL
                            }

                            // Check to see if we have videos cached
                            val videoPlaylistCache =
                                mAct.transactionCoordinator.load("videoList", feedURL) as List<AudioVideoFileData>?
                            val cachedTimeStamps = mAct.transactionCoordinator.load("timeStampList", feedURL) as List<VideoWatchTimeCacheData>?
                            if (cachedTimeStamps != null) {
                                videoPlaylistWatchTimeCache.value = cachedTimeStamps as ArrayList<VideoWatchTimeCacheData>
                            } else{
                                // With no saved positions, every downloaded video is given a
                                // starting position of 0.
                                for (vid in videoPlaylistFeed.value) {
                                    videoPlaylistWatchTimeCache.value.add(VideoWatchTimeCacheData(vid.url, 0L))
                                }
                            }
                            for (feedAudio in videoPlaylistFeed.value) {

                                val cachedMatch = videoPlaylistCache?.find { it.url == feedAudio.url }
                                // A cached status wins. With no cache at all the video is
                                // NOT_STARTED. If a cache exists but lacks this URL, the video is
                                // NEW, as for a video added to the feed since the last save.
                                feedAudio.status = cachedMatch?.status ?: if(videoPlaylistCache==null) AudioVideoStatus.NOT_STARTED else AudioVideoStatus.NEW

                            }
                            // Writes the merged statuses back at once. currentVid is still null
                            // here, so no position entry changes.
                            cacheVideoSubtexts()
                        }
                    }

                    override fun error(error: String?) {

                        // The snackbar and critical log run only if showCacheMessage throws.
                        try {
                            mAct.showCacheMessage()
                        } catch (e: Exception) {
                            mAct.displaySnackbar("There was an error loading the content.", null)
                            OCVLog.e("OCV - Critical Error", error)
                        }
                    }
                }
            )
        }
    }

    fun initVidScreen(context: Context, uRL: String){
        // The old player is stopped and released before a new one replaces it in exoPlayer.
        releaseAll()
        exoPlayer.value = SimpleExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.parse(uRL)))
            prepare()
            // Seeks to the saved position for this URL, while a URL with no entry starts from the
            // beginning.
            val vid = videoPlaylistWatchTimeCache.value.find { it.uRL == uRL }
            val time = vid?.timeStamp
            if (time != null) {
                seekTo(time)
            }

        }
    }

    fun autoplay(){
        // With three videos and the current one at index 2, index becomes 3 and nothing happens.
        // If currentVid is null or not in the list, indexOf gives -1, so playback starts at index
        // 0.
        val index = videoPlaylistFeed.value.indexOf(currentVid.value)+1
        if(index<videoPlaylistFeed.value.size){
            val newVid = videoPlaylistFeed.value[index]
            initVidScreen(mAct.baseContext,videoPlaylistFeed.value[index].url)
            currentVid.value = newVid
            // The new video is marked in progress before caching, so the saved list records it
            // even if playback stops early.
            currentVid.value!!.status = AudioVideoStatus.IN_PROGRESS
            cacheVideoSubtexts()
        }
    }

    fun cacheVideoSubtexts(){
        mAct.transactionCoordinator.cache("videoList",feedURL,videoPlaylistFeed.value)

        // Without a player the position saved is 0.
        val currentTimeStamp = exoPlayer.value?.currentPosition ?: 0L

        // Only the entry whose URL matches currentVid is updated, and when none matches the list
        // is saved unchanged.
        val timeCacheItem = videoPlaylistWatchTimeCache.value.find { it.uRL==currentVid.value?.url}
        timeCacheItem?.timeStamp = currentTimeStamp

        mAct.transactionCoordinator.cache("timeStampList", feedURL, videoPlaylistWatchTimeCache.value)
    }
    fun releaseAll() {
        try{
        // When no player exists, the non-null assertion throws and the catch only prints it.
        exoPlayer.value!!.stop()
        exoPlayer.value!!.release()
        }catch (e:Exception){
            println("Video Player releaseAll() Unnecessary Exception : $e")
        }
    }
    fun playVid(){
        // Each call is a no-op when there is no player or the player is already in the requested
        // state.
        if(exoPlayer.value!=null && !exoPlayer.value!!.isPlaying) exoPlayer.value!!.play()
    }
    fun pauseVid(){
        if(exoPlayer.value!=null && exoPlayer.value!!.isPlaying) exoPlayer.value!!.pause()
    }



}
