/*
 * Drives the audio playlist screens. The init block downloads the feed, merges it with the
 * per-file progress cached under audioPlaylist and the feed URL, and publishes both as flows. Each
 * cache entry is matched by the title|url reference from getAudioFileRef, so loading, completion
 * and position saves all reach the same entry. One MediaPlayer is held in currentAudioSource:
 * initSongScreen creates it, the play, pause and seek methods act on it, and releaseAll frees it,
 * also when the ViewModel is cleared.
 */
package com.norvario.core.features.audio_playlist

import android.app.DownloadManager
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.analytics.AnalyticsEvent
import com.amplifyframework.core.Amplify
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.AudioVideoFileData
import com.norvario.core.models.AudioVideoPlaylistFeed
import com.norvario.core.parsers.AudioPlaylistController
import com.norvario.core.transactions.ReturnDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Reference of an audio file in the playlist cache.
 */
fun getAudioFileRef(title: String, url: String): String = "$title|$url"

/**
 * Loads the audio playlist feed, keeps each file's progress (status and last position) cached per
 * feed and plays the current song with a MediaPlayer.
 */
class AudioPlaylistViewModel(
    val mAct: ManifestActivity,
    val nav: MutableState<AudioPlayerNavigation>,
    val feedURL: String,
    subtypes: ArrayList<String>?
) : ViewModel() {
    /**
     * Null subtypes become an empty list, so the noAutoplay checks need no null test.
     */
    val subtypes: ArrayList<String> = subtypes ?: ArrayList()

    private val _audioPlaylistFeed = MutableStateFlow(listOf<AudioVideoFileData>())
    val audioPlaylistFeed: StateFlow<List<AudioVideoFileData>>
        get() = _audioPlaylistFeed

    // Progress of each file of the feed, in feed order
    private val _audioPlaylistCache = MutableStateFlow(listOf<AudioCacheData>())
    val audioPlaylistCache: StateFlow<List<AudioCacheData>>
        get() = _audioPlaylistCache

    var audioPlaylistCover: String? by mutableStateOf(null)
        private set

    val currentSong: MutableState<AudioVideoFileData?> = mutableStateOf(null)

    /**
     * Without the rename, this getter and the isPlaying() function below would share the JVM
     * signature isPlaying().
     */
    @get:JvmName("isPlayingState")
    val isPlaying: MutableState<Boolean> = mutableStateOf(false)

    // Playback progress of the current song, 0 to 1
    val scrubValue: MutableState<Float> = mutableStateOf(0f)

    // Player of the current song, null while no song is loaded
    var currentAudioSource: MediaPlayer? by mutableStateOf(null)
        private set

    val currentPosition: Int
        get() = currentAudioSource?.currentPosition ?: 0

    val duration: Int?
        get() = currentAudioSource?.duration

    init {
        viewModelScope.launch {
            AudioPlaylistController(mAct).download(
                feedURL,
                object : ReturnDelegate<AudioVideoPlaylistFeed> {
                    override fun receive(value: AudioVideoPlaylistFeed?) {
                        // A null feed is handled the same way as a download failure.
                        if (value == null) {
                            error("No content")
                            return
                        }
                        audioPlaylistCover = value.playlistImageURL

                        // Files missing from an existing cache are new to the playlist
                        val cached = mAct.transactionCoordinator.load("audioPlaylist", feedURL) as List<AudioCacheData>?
                        _audioPlaylistCache.value = value.files.map { file ->
                            val ref = getAudioFileRef(file.title, file.url)
                            // Reuses the cached entry with the same reference. Otherwise a first
                            // load with no cache gives NOT_STARTED and a later load gives NEW. For
                            // example, a cache of A and B with a feed of A, B and C gives C the
                            // NEW status, and cached files that are no longer in the feed are
                            // dropped.
                            cached?.find { it.audioFileRef == ref }
                                ?: AudioCacheData(ref, audioStatus = if (cached == null) AudioVideoStatus.NOT_STARTED else AudioVideoStatus.NEW)
                        }
                        _audioPlaylistFeed.value = value.files
                        // Saves the merged list at once, so the NEW entries and the dropped files
                        // persist.
                        cacheAudioList(mAct)
                    }

                    override fun error(error: String?) {
                        mAct.stopLoading()
                        try {
                            // If showing the cache message throws, a snackbar and a log entry are
                            // shown instead.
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

    fun isPlaying(): State<Boolean> = isPlaying

    /**
     * Null for a null song, or when no cache entry has the song's reference.
     */
    private fun cacheEntryOf(song: AudioVideoFileData?): AudioCacheData? =
        song?.let { s -> audioPlaylistCache.value.find { it.audioFileRef == getAudioFileRef(s.title, s.url) } }

    /**
     * Loads the song with the given URL, positioned where the user last left it.
     */
    fun initSongScreen(url: String) {
        // Frees any previous player and resets the song, the playing flag and the scrub value
        // before the new song loads.
        releaseAll()
        // Null when the URL is not in the feed; the player is still built from the URL.
        val song = audioPlaylistFeed.value.find { it.url == url }
        currentSong.value = song
        currentAudioSource = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            setDataSource(url)
            // The synchronous prepare returns only when the source is ready, blocking the calling
            // thread.
            prepare()
            setOnCompletionListener { scrubValue.value = 1f }
            // Resumes at the cached position in milliseconds, or at 0 when the song has no entry.
            seekTo(cacheEntryOf(song)?.timeStamp ?: 0)
        }
        // For example, 30000 ms into a 120000 ms song gives 0.25; a missing, zero or negative
        // duration divides by 1.
        scrubValue.value = currentPosition.toFloat() / (duration ?: 1).coerceAtLeast(1)
    }

    fun playAudioOnSongScreenInit() {
        if (!subtypes.contains("noAutoplay")) {
            resumeAudio()
        }
    }

    /**
     * Duration in milliseconds of the loaded song, or 0 when no player is loaded.
     */
    fun getAudioLength(context: Context): Int = duration ?: 0

    fun resumeAudio() {
        currentAudioSource?.let {
            it.start()
            isPlaying.value = true
        }
    }

    fun pauseAudio() {
        // pause is called only on a player that is playing, but isPlaying becomes false in every
        // case.
        currentAudioSource?.let { if (it.isPlaying) it.pause() }
        isPlaying.value = false
    }

    // Silences the song while the user drags the slider; isPlaying keeps the state to restore
    fun pauseAudioForScrubbing() {
        currentAudioSource?.let { if (it.isPlaying) it.pause() }
    }

    fun seekTo(position: Int) {
        currentAudioSource?.seekTo(position)
    }

    /**
     * Marks the current song completed and, unless "noAutoplay", plays the next song of the feed.
     * At the end of the playlist the user is taken back to the playlist screen.
     */
    fun completeAudioFile(
        mAct: ManifestActivity,
        context: Context,
        currentSong: MutableState<in AudioVideoFileData>,
        songDuration: MutableState<Int>
    ) {
        val song = this.currentSong.value ?: return
        cacheEntryOf(song)?.let {
            // Resetting the time stamp makes a replay of the finished song start from the
            // beginning.
            it.audioStatus = AudioVideoStatus.COMPLETED
            it.timeStamp = 0
        }
        cacheAudioList(mAct)

        val feed = audioPlaylistFeed.value
        // The song after the current one: with 3 songs and the current one at index 2,
        // getOrNull(3) gives null.
        val next = feed.getOrNull(feed.indexOfFirst { it.url == song.url } + 1)
        if (next == null) {
            // Past the last song, the player is rewound and the playlist screen is shown.
            seekTo(0)
            nav.value = AudioPlayerNavigation.PlaylistScreen
            return
        }
        if (subtypes.contains("noAutoplay")) {
            // With noAutoplay, the finished song is only rewound.
            seekTo(0)
            return
        }

        initSongScreen(next.url)
        // This is the caller's state parameter; initSongScreen has already set the property of the
        // same name.
        currentSong.value = next
        songDuration.value = getAudioLength(context)
        // Marks the next song as started and saves the cache before playback begins.
        cacheEntryOf(next)?.audioStatus = AudioVideoStatus.IN_PROGRESS
        cacheAudioList(mAct)
        // Stores the next song's URL under previousSongFromAudioPlaylist, keyed by the feed URL.
        mAct.transactionCoordinator.cache("previousSongFromAudioPlaylist", feedURL, next.url)
        resumeAudio()
    }

    /**
     * Saves the position of the current song so that it resumes there.
     */
    fun cacheMillis(mAct: ManifestActivity) {
        // With a song loaded but no player, the stored position becomes 0.
        cacheEntryOf(currentSong.value)?.timeStamp = currentPosition
        cacheAudioList(mAct)
    }

    fun cacheAudioList(mAct: ManifestActivity) {
        // Saved as an ArrayList copy under the same key the init block reads back.
        mAct.transactionCoordinator.cache("audioPlaylist", feedURL, ArrayList(audioPlaylistCache.value))
    }

    /**
     * Downloads the song to the device's Downloads folder.
     */
    fun download(context: Context, url: String, title: String, analyticsID: String) {
        // The file is named after the URL's last path segment, or after the title when the URL has
        // none.
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).lastPathSegment ?: title)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        mAct.displayToast("Downloading $title")

        try {
            Amplify.Analytics.recordEvent(
                AnalyticsEvent.builder()
                    .name("AudioPlaylistDownload")
                    .addProperty("feature", analyticsID)
                    .addProperty("title", title)
                    .build()
            )
        } catch (e: Exception) {
            // An analytics failure is logged and does not affect the download, which is already
            // queued.
            OCVLog.e("Audio Playlist", "Download analytics not recorded: ${e.message}")
        }
    }

    /**
     * Stops and frees the player.
     */
    fun releaseAll() {
        currentAudioSource?.let {
            it.stop()
            it.release()
        }
        // With the player set to null, resume and seek calls do nothing until the next
        // initSongScreen.
        currentAudioSource = null
        currentSong.value = null
        isPlaying.value = false
        scrubValue.value = 0f
    }

    override fun onCleared() {
        releaseAll()
        super.onCleared()
    }
}
