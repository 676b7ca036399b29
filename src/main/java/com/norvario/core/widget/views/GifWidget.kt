/*
 * Renders an animated GIF from a JSON payload passed in the fragment arguments. The payload string
 * is parsed with Moshi into a GifWidgetFeed. For any language other than "en", matching translated
 * fields are copied onto it by reflection. Its url is then handed to Glide as a GIF target for the
 * gifPlayer ImageView. The work runs in onViewInflated, and onDestroyView detaches the fragment
 * from its manager.
 */
package com.norvario.core.widget.views

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.WidgetPayload
import com.norvario.core.utility.OCVArgs
import com.norvario.core.widget.models.GifWidgetFeed
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.jvm.JvmStatic

class GifWidget: OCVFragment() {
    private val TAG = "GifWidget - "

    private var imageView: ImageView? = null

    companion object {

        /**
         * Builds the fragment, attaches the coordinating activity and stores the OCVArgs under the
         * "args" key; onViewInflated reads a separate "payload" key, so that string must be
         * present in the arguments for anything to render.
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = GifWidget()
            fragment.coordinatorAct = activity
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)

            return fragment
        }
    }

    override fun onViewInflated() {
        if (arguments == null) return
        // A missing or non-String "payload" entry ends setup quietly instead of throwing; a
        // present string that Moshi cannot parse still throws here.
        val jsonString = arguments!!.get("payload") as? String ?: return
        val activity = mAct as ManifestActivity
        var payload: WidgetPayload = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(GifWidgetFeed::class.java).fromJson(jsonString)!!
        val language = activity.languageCode
        // English is treated as the base text, so only other language codes look up an entry in
        // translationObject, e.g. "fr" only if the map has a "fr" key.
        if (language != "en") {
            payload.translationObject?.let {
                if (it.containsKey(language)) {
                    try {
                        // Copy the non-empty translated fields onto the payload
                        val translationObject = payload.translationObject?.get(language)
                        translationObject?.run {
                            val fields = javaClass.declaredFields
                            for (field in fields) {
                                field.isAccessible = true
                                val value = field.get(translationObject)
                                value?.run {
                                    // Null values, empty strings and the "translation" field
                                    // itself are skipped, so a blank translation never overwrites
                                    // the untranslated value.
                                    if (field.name != "translation" && !(value is String && value == "")) {
                                        field.set(payload  , value)
                                    }
                                }
                            }
                        }
                    } catch (e:Exception) {
                        // Any reflection failure is only logged, leaving the payload partly or
                        // wholly untranslated.
                        Log.e("Translation", e.message ?: "Error with translating features")
                    }
                }
            }
        }
        // Narrows the WidgetPayload back to GifWidgetFeed so its url is readable.
        payload  = payload as GifWidgetFeed
        imageView = findViewById(R.id.gifPlayer) as ImageView?
        imageView?.let {
            val url  = payload.url
            // With no url the image view is left untouched, and Glide errors are logged instead of
            // crashing the widget.
            if (url != null) {
                try {
                    Glide.with(mAct as FragmentActivity)
                        .asGif()
                        .load(payload.url)
                        .into(it)
                } catch (e: Exception) {
                    Log.d(TAG, "onViewInflated: $e")
                }
            }

        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.gif_widget_layout
    }

    override fun onClick(view: View?) {

    }

    override fun onDestroyView(){
        super.onDestroyView()
        // commitAllowingStateLoss lets the removal commit even after the activity has saved its
        // state, where commit would throw an IllegalStateException.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

}
