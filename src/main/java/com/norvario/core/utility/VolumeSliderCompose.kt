/*
 * Shows two volume controls built on the system AudioManager and its music stream.
 * volumeController lays out a centered row of two buttons that step the volume up or down and then
 * store the music stream's level as a whole percentage in remembered state. VolumeSlider keeps a 0
 * to 1 fraction in state while the slider is dragged. Only when the drag ends does it turn that
 * fraction into a stream index and launch the VolumeSliderComposeVolumeSliderClosure1x2x1 block
 * with it. The two composables share no state, and each reads the volume from AudioManager itself.
 */
package com.norvario.core.utility

import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Takes the context as a parameter rather than reading LocalContext, so the caller chooses which
 * context supplies AUDIO_SERVICE.
 */
@Composable
fun volumeController(context: Context)
{
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    // The percentage truncates toward zero: a current level of 7 out of 15 gives 46.67, stored as
    // 46. remember keeps this first value across recompositions, so after that only the button
    // handlers change it.
    var volumeLevel =  remember { mutableStateOf(((currentVolume.toFloat() / maxVolume) * 100).toInt()) }
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.Top
        ) {
                // After ADJUST_RAISE the level is read again from AudioManager instead of being
                // raised locally. The stored percentage therefore matches whatever step the system
                // applied, and it stays put at the maximum. FLAG_SHOW_UI asks the system to show
                // its own volume panel.
                Button(
                    onClick = {
                        audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                        volumeLevel.value = ((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 100).toInt()
                    },
                    modifier = Modifier.padding(15.dp),
                    enabled = true,
                    shape = MaterialTheme.shapes.medium,
                    border = BorderStroke(1.dp, SolidColor(Color.Blue)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Green
                    ),
                    content = {
                        Text(text = "Red Button")
                    }
                )
                Spacer(Modifier.width(20.dp)) // Bu satır iki buton arası boşluk veriyor..
                // Works like the first button but uses ADJUST_LOWER. At zero volume the value read
                // back stays at 0.
                Button(
                    onClick = {
                        audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                        volumeLevel.value = ((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 100).toInt()
                    },
                    modifier = Modifier.padding(15.dp),
                    enabled = true,
                    shape = MaterialTheme.shapes.medium,
                    border = BorderStroke(1.dp, SolidColor(Color.Blue)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Green
                    ),
                    content = {
                        Text(text = "Green Button")
                    }
                )
        }
    }
}

@Composable
fun VolumeSlider()
{
    // Context'i al
    val context = LocalContext.current
    // Sistem servisinden AudioManager'a eriş
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Ses seviyesi sınırları
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    // The fraction comes from float division, so a level of 7 out of 15 gives about 0.467, inside
    // the slider's default 0 to 1 range. remember keeps this first value, so volume changes made
    // elsewhere do not move the thumb.
    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    // Mevcut ses seviyesini 0-1 aralığında normalize et
    var volumeLevel by remember { mutableStateOf(currentVolume.toFloat() / maxVolume) }
    // The scope belongs to this composable's place in the composition, so a launched block is
    // cancelled when VolumeSlider leaves it. When the drag ends, the fraction is scaled by
    // maxVolume and truncated: 0.5 of 15 gives 7.5, which is passed on as 7.
    val coroutineScope = rememberCoroutineScope()

    // UI
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Slider renkleri ve yapılandırması
        val sliderColors = SliderDefaults.colors(
            thumbColor = Color.Black,
            activeTrackColor = Color.Black,
            inactiveTrackColor = Color.LightGray)
        // Slider
        Slider(
            value = volumeLevel,
            onValueChange = { newVolume ->
                volumeLevel = newVolume
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            onValueChangeFinished = {
                // Kullanıcı değişimi bitirdiğinde sesi ayarla
                val targetVolume = (volumeLevel * maxVolume).toInt()
                coroutineScope.launch(block = VolumeSliderComposeVolumeSliderClosure1x2x1(audioManager, targetVolume))
            },
            colors = sliderColors
        )
    }
}
