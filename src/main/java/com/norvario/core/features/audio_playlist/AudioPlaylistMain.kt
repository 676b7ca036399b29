package com.norvario.core.features.audio_playlist

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.BasicSpacer
import com.norvario.core.components.ComposeSearchBar
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.AudioVideoFileData
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.MarqueeText
import com.norvario.core.utility.OCVArgs
import net.steamcrafted.materialiconlib.MaterialMenuInflater

/**
 * Fragment that hosts both the playlist screen and the song screen in one composition, switching
 * between them through nav rather than fragment transactions.
 */
class AudioPlaylistMain : OCVFragment() {

    //View Model
    private var vm: AudioPlaylistViewModel? = null

    //UI States
    var nav = mutableStateOf(AudioPlayerNavigation.PlaylistScreen)
    private var downloadSongURL = mutableStateOf("")
    private var downloadSongTitle = mutableStateOf("")
    var downloadButtonVisible = mutableStateOf(false)

    /**
     * Main function that builds out the audio playlist feature. Fragment is built to contain two
     * screens, the playlist screen and the song screen. All navigation is kept within the fragment
     *
     * @param inflater UI representation class for fragments
     * @param container UI view element reference
     * @param savedInstanceState restored state variable for fragments
     *
     * @return ComposeView -> UI View Container for audio playlist
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val coil = ComposeView(requireContext())
        mAct.startLoading()
        // The composition is disposed only when the fragment's view lifecycle is destroyed, so it
        // survives the view being detached and reattached.
        coil.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        coil.setContent {

            //init vars
            val subtypes = (arguments.get("subtypes") as ArrayList<String>?)
            // The options menu, and with it the download item, is offered only while
            // downloadButtonVisible is true, which the song screen branch sets.
            setHasOptionsMenu(downloadButtonVisible.value)

            // The effect restarts whenever either key changes, including each switch between the
            // playlist and song screens.
            LaunchedEffect(downloadButtonVisible.value,
                AudioPlaylistMainOnCreateViewClosure1x1x1(subtypes, this@AudioPlaylistMain))
            val url = (arguments.get("url") as String)

            //Compose View Model setup and values
            vm = viewModel<AudioPlaylistViewModel>(
                key = url,
                factory = viewModelProviderFactoryOf(
                    AudioPlaylistMainOnCreateViewClosure1x1x2(this@AudioPlaylistMain, subtypes)
                ))
            // The selected song survives recomposition; it stays null until a song is picked on
            // the playlist screen.
            var currentAudioVideoFileData : MutableState<AudioVideoFileData?> = remember {
                mutableStateOf(null)}

            //check if view model was initialized
            if(vm != null){

                //UI Search Bar Value
                var searchQuery =  remember { mutableStateOf("") }

                //Compose screen structure
                Column(modifier = Modifier.fillMaxSize()){


                        //Handles whether to show playlist screen or song screen
                        if(nav.value != AudioPlayerNavigation.SongScreen) {
                            // Hides the download menu again whenever the playlist screen is shown.
                            downloadButtonVisible.value = false
                            // A null subtypes list still shows the search bar; only an explicit
                            // "noSearch" entry removes it.
                            if(subtypes?.contains("noSearch") != true)
                                ComposeSearchBar(mAct as ManifestActivity, searchText = searchQuery)
                            AudioPlaylistScreen(
                                coil.context, mAct as ManifestActivity, currentAudioVideoFileData,
                                vm!!, nav, searchQuery
                            )

                        }
                        else{
                            (mAct as ManifestActivity).setSilenceBack(true)
                            downloadButtonVisible.value = true
                            //Start new session if user clicks on a different song
                            if (vm!!.currentSong.value == null || vm!!.currentSong.value?.url !=
                                currentAudioVideoFileData.value?.url) {
                                vm!!.initSongScreen((currentAudioVideoFileData.value!!.url))
                            }
                            // Empty strings stand for "no song"; the download listener checks for
                            // them before downloading.
                            downloadSongURL.value = currentAudioVideoFileData.value?.url ?: ""

                            downloadSongTitle.value = currentAudioVideoFileData.value?.title ?: ""

                            // The song screen is drawn only once the view model's current song
                            // matches the selection, so the previous song is not shown while the
                            // new one is being set up.
                            if(vm!!.currentSong.value?.url == currentAudioVideoFileData.value?.url) {
                                SongScreen(
                                    coil.context, mAct as ManifestActivity, currentAudioVideoFileData, vm!!
                                )
                            }
                        }

                    // Drawing behind the system bars lets Compose receive the IME inset that
                    // keyboardAsState reads.
                    WindowCompat.setDecorFitsSystemWindows(mAct.window, false)
                    val isKeyboardVisible = keyboardAsState()

                    //Bottom Play bar element situated at bottom of screen
                    if (nav.value != AudioPlayerNavigation.SongScreen) {
                        // The bar needs an active audio source and is hidden while the keyboard is
                        // open so it does not sit above it.
                        if (vm!!.currentAudioSource != null && !isKeyboardVisible.value) {
                            BottomPlayBar(playlistImageURL = vm!!.audioPlaylistCover)
                        }
                    }

                }
            }

        }
        return coil
    }

    /**
     * UI Element at bottom of the Audio Playlist screen. Allows user to control the current
     * song from the bottom of the screen as screen scrolled down
     *
     */
    @Composable
    fun BottomPlayBar(playlistImageURL: String?){
        Row(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White)
            .padding(25.dp, 0.dp),
            verticalAlignment = Alignment.CenterVertically){
            //loading image for song shown in bottom bar
            Box(Modifier.size(45.dp)){ // Set the desired size for each image
                // Image fallback order: song image, then playlist cover, then the bundled app
                // icon.
                if (!vm!!.currentSong.value?.imageURL.isNullOrEmpty()) {
                    AsyncImage(
                        model = vm!!.currentSong.value?.imageURL,
                        contentDescription = "Song Image",
                        modifier = Modifier
                            .width(45.dp)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.Black),
                        contentScale = ContentScale.FillWidth
                    )
                } else if(!playlistImageURL.isNullOrEmpty()) {
                    AsyncImage(
                        model = playlistImageURL,
                        contentDescription = "Song Image",
                        modifier = Modifier
                            .width(45.dp)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.Black),
                        contentScale = ContentScale.FillWidth
                    )
                }
                else{
                    Image(
                        painter = painterResource(R.drawable.androidappicon),
                        contentDescription = "Song Image",
                        modifier = Modifier
                            .width(45.dp)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.Black),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
            BasicSpacer(15)

            //song title
            MarqueeText(vm!!.currentSong.value?.title ?: "", 12, modifier = Modifier.weight(1f))
            BasicSpacer(15)


            //play button for bottom bar
            Image(
                painter = painterResource(if(vm!!.isPlaying.value)R.drawable.pause else R.drawable.play),
                contentDescription = "Play Button",
                modifier = Modifier
                    .size(25.dp)
                    .clickable {
                        if (vm!!.isPlaying.value) {
                            vm!!.pauseAudio()
                        } else {
                            vm!!.resumeAudio()
                        }
                               },
                colorFilter = ColorFilter.tint(Color.Black))
            BasicSpacer(15)

            //fast forward button for bottom bar
            Image(
                painter = painterResource(R.drawable.fast_forward),
                contentDescription = "Fast Forward",
                modifier = Modifier
                    .size(25.dp)
                    .clickable {
                        // Example: at position 100000 with duration 120000, 130000 is past the
                        // end, so the seek is clamped to 120000. Duration must be non-null here.
                        val fastForward = vm!!.currentPosition + 30000
                        if (fastForward < vm!!.duration!!) {
                            // While playing, playback is paused around the seek and resumed
                            // afterwards; when paused it only seeks.
                            if (vm!!.isPlaying.value) {
                                vm!!.pauseAudio()
                                vm!!.seekTo(fastForward)
                                vm!!.resumeAudio()
                            } else {
                                vm!!.seekTo(fastForward)
                            }
                        } else {
                            vm!!.seekTo(vm!!.duration!!)
                        }
                               },
                colorFilter = ColorFilter.tint(Color.Black))

        }
    }

    /**
     * Structure for handling whether the keyboard is open or not
     */
    @Composable
    fun keyboardAsState(): State<Boolean> {
        val isImeVisible = WindowInsets.ime
        // The keyboard counts as open whenever the IME bottom inset is above zero.
        return rememberUpdatedState(isImeVisible.getBottom(LocalDensity.current) > 0)
    }

    /**
     * Override back functionality. If user is currently on song screen, navigate to playlist
     * screen. If on playlist screen, finish activity
     */

    override fun onBackPressed(): Boolean {
        // The position is cached on every back press, before any navigation or release.
        vm?.cacheMillis(mAct as ManifestActivity)
        // From the song screen, back only returns to the playlist and reports false, so audio
        // keeps playing; the next back press leaves the feature.
        if(nav.value != AudioPlayerNavigation.PlaylistScreen) {
            nav.value = AudioPlayerNavigation.PlaylistScreen
            return false
        }
        (mAct as ManifestActivity).setSilenceBack(false)
        vm?.pauseAudio()
        vm?.releaseAll()
        mAct.onBackPressed()
        return true
    }

    /**
     * Overriding options menu to allow user to download currently playing song
     *
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        //Format icon to be color of current theme
        val typedValue = TypedValue()
        // Resolves the theme's foreground colour so the menu icon matches the header text.
        mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        val headerTextColor = typedValue.data

        MaterialMenuInflater.with(context)
            .setDefaultColor(headerTextColor)
            .inflate(R.menu.menu_audio_playlist_song_screen, menu)

        menu.findItem(R.id.menu_download).setOnMenuItemClickListener {
            //prevents crash for if current song has not been initialized
            if(!downloadSongURL.value.isNullOrEmpty())
                vm!!.download(requireContext(), downloadSongURL.value, downloadSongTitle.value,
                (arguments.get("analyticsID") as String?
                    ?: ""))
            true
        }

    }

    /**
     * Saves position of current song in cache and pauses audio. Catches exception if audio
     * source has already been deallocated
     *
     */
    override fun onPause() {
        // The view model may already have released its player, so failures here are logged instead
        // of thrown.
        try {
            //Sets immediate last played song at current location and in correct playlist
            vm?.cacheMillis(mAct as ManifestActivity)
            vm?.pauseAudio()
        }
        catch (e: Exception){
            Log.e("Audio Playlist","Media Player already released")
        }
        super.onPause()
    }

    /**
     * Following functions are inherited and are not used by this fragment
     */
    override fun setLayoutID() {}
    override fun onViewInflated() {}

    override fun onClick(view: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = AudioPlaylistMain()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            // Arguments are stored as one serializable entry under "args".
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }

}
