/*
 * Fragment that reads a JSON string from its "payload" argument and parses it with Moshi into a
 * YoutubeWidgetFeed. Unless the activity language is "en", it copies translated field values onto
 * that object by reflection. It then loads the video's embed URL into a JavaScript-enabled
 * WebView. The WebView is paused and resumed along with the fragment. When its view is destroyed,
 * the fragment removes itself from its parent fragment manager.
 */
package com.norvario.core.widget.views

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.WidgetPayload
import com.norvario.core.utility.OCVArgs
import com.norvario.core.widget.models.YoutubeWidgetFeed
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class YoutubeWidget : OCVFragment() {

    companion object {

        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity) : BaseFragment {
            val f = YoutubeWidget()
            f.coordinatorAct = activity
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            f.setArguments(bundle)
            return f
        }
    }

    private val TAG = "YoutubeWidget - "
    private var webView: WebView? = null

    override fun onViewInflated() {
        if (arguments == null) return

        val dataJson = arguments["payload"] as String
        val act = mAct as ManifestActivity
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter = moshi.adapter(YoutubeWidgetFeed::class.java)

        // The !! throws if fromJson returns null, and that throw is not inside any try here.
        val dataObject: WidgetPayload = jsonAdapter.fromJson(dataJson)!!

        val languageCode = act.languageCode

        // Translation
        if (languageCode != "en") {
            // Translation runs only when translationObject holds an entry for the current language
            // code.
            if (dataObject.translationObject?.containsKey(languageCode) == true) {
                try {
                    val obj = dataObject.translationObject?.get(languageCode)
                    obj?.let { objTranslation ->
                        objTranslation.javaClass.let { dataObjectTranslation ->
                            dataObjectTranslation.declaredFields?.let { declaredFields ->
                                for (field in declaredFields) {
                                    // Copies each non-null field of the translation object onto
                                    // dataObject, skipping the field named "translation" and empty
                                    // strings, so a blank translation keeps the original value.
                                    // Any exception while copying is caught and logged, and fields
                                    // copied before it stay set.
                                    field.isAccessible = true
                                    val value = field.get(objTranslation)
                                    value?.let { valueNotNull ->
                                        if (field.name != "translation" && (valueNotNull !is String || valueNotNull != "")) {
                                            field.set(dataObject, valueNotNull)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("Translation", e.message ?: "Error with translating features")
                }
            }
        }

        val data = dataObject as YoutubeWidgetFeed
        val id: String?
        try {
            webView = findViewById(R.id.webView)
            webView?.settings?.javaScriptEnabled = true

            // extracts the video id from a youtu.be share link
            val url = data.url
            id = url?.split("https://youtu.be/")?.get(1)

            webView?.loadUrl("https://www.youtube.com/embed/$id")
            webView?.setBackgroundColor(Color.BLACK)
        } catch (e: Exception) {
            Log.d(TAG, "onViewInflated: $e")
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun setLayoutID() {
        layoutID = R.layout.youtube_widget_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // commitAllowingStateLoss does not throw if the fragment manager's state has already been
        // saved.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onClick(p0: View?) {

    }
}
