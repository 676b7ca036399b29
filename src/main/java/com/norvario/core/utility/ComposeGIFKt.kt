/*
 * Shows an animated drawable resource in Compose. It builds a Coil image loader that has an
 * ImageDecoder-based decoder registered, and a request for the resource ID at original size, then
 * passes both to an async painter that draws the image.
 */
package com.norvario.core.utility

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest

@Composable
fun ComposeGIF(context: Context, modifier: Modifier, gifID: Int) {

    val imageLoader = context.let {
        ImageLoader.Builder(it)
            .components {
                add(ImageDecoderDecoder.Factory())
            }
            .build()
    }

    val myRequest = context.let {
        ImageRequest.Builder(it)
            .data(gifID)
            .size(coil.size.Size.ORIGINAL) // Set the target size to load the image at.
            .build()
    }

    Image(
        painter = rememberAsyncImagePainter(myRequest, imageLoader),
        contentDescription = null,
        modifier = modifier
    )
}
