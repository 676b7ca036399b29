/*
 * Builds a View for a given Context by inflating the image layout and loading the current image
 * state, parsed as a Uri, into its ImageView with Glide.
 */
package com.norvario.core.features.dynamic_asset_tracker

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import com.bumptech.glide.Glide
import com.norvario.core.R
import java.util.concurrent.atomic.AtomicReference

internal class DynamicAssetTrackerFragmentAddScreenClosure1x2x4x1(private val imageURL: AtomicReference<MutableState<String>?>) : (Context) -> View {
    override fun invoke(context: Context): View {
        // With a null root and attachToRoot false, the view is returned detached from any
        // container.
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.dynamic_asset_tracker_image,
                null,
                false
            )

        val cardImageView = view.findViewById(R.id.dat_image) as ImageView
        Glide
            .with(context)
            .load(Uri.parse(imageURL.get()!!.value))
            .into(cardImageView)

        return view
    }
}
