/*
 * Shows one image from a blog as a widget. The widget's JSON payload is parsed into an
 * ImageBlogWidgetFeed and overlaid with translated values for the app's language. Its url then
 * yields a blog key for a paged blog request. The reply comes back through a ReturnDelegate, and
 * receive parses it on the UI thread. It loads the first image of the first entry into imageView
 * with Glide and sets a click that runs the manifest feature named in that entry's extra. A
 * missing response, entry or image is logged through error and leaves the image unset.
 */
package com.norvario.core.widget.views

import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.fragment.app.FragmentActivity
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.AnyBlogExtraMoshiAdapter
import com.norvario.core.models.BlogFeed
import com.norvario.core.models.WidgetPayload
import com.norvario.core.models.parseExtra
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.norvario.core.widget.models.ImageBlogWidgetFeed
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONObject

class ImageBlogWidget : OCVFragment() {
    val TAG = "ImageBlogWidget - "

    private val blogRoute = "https://blogapi.vendor.example/prod/paginatedBlog/"

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = ImageBlogWidget()
            fragment.setCoordinatorAct(activity)
            val argument = Bundle()
            argument.putSerializable("args", args)
            fragment.setArguments(argument)
            return fragment
        }
    }

    /**
     * Looked up on first use, which happens in the response callback after the view has been
     * inflated.
     */
    val imageView by lazy {
        findViewById(R.id.image_blog_widget_image) as ImageView
    }

    override fun onViewInflated() {

        val argument = this.arguments
        if (argument == null) {
            Log.d(TAG, "onViewInflated: arguments are null")
            return
        }

        // Precondition: the arguments hold the payload as a JSON String under "payload", or this
        // cast throws.
        val payloadString = argument.get("payload") as String

        val activity = mAct as ManifestActivity
        val payload: WidgetPayload = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(ImageBlogWidgetFeed::class.java).fromJson(payloadString)!!
        val languageCode = activity.languageCode
        // Copy the non-empty translated values for the current language onto the payload
        if (languageCode != "en" && payload.translationObject?.containsKey(languageCode) == true) {
            try {
                val translation = payload.translationObject?.get(languageCode)
                // English is the base language and is never overlaid. Each field declared by the
                // translation object's class is copied by reflection when its value is non-null
                // and not an empty string, and the "translation" field itself is skipped. A
                // reflection error stops the remaining copies and is only logged.
                translation?.javaClass?.declaredFields?.forEach { field ->
                    field.isAccessible = true
                    val value = field.get(translation)
                    if (value != null && field.name != "translation" && !(value is String && value == "")) {
                        field.set(payload, value)
                    }
                }
            } catch (e: Exception) {
                Log.e("Translation", e.message ?: "Error with translating features")
            }
        }
        // Always succeeds, since payload was built by the ImageBlogWidgetFeed adapter.
        val feed = payload as ImageBlogWidgetFeed

        val url = feed.url
        val parameters = ArrayList<Pair<String, String>>()
        // The blog key runs from "blog_" up to, but not including, ".json". For example, a url
        // ending in "/blog_42.json" gives "blog_42".
        val blogKey = url.substring(url.indexOf("blog_"), url.indexOf(".json"))
        // Together with the parameters below, this asks for the first page of up to 50 entries,
        // oldest first.
        val limit = "50"
        parameters.add(Pair("blogKey", blogKey))
        parameters.add(Pair("limit", limit))

        parameters.add(Pair("sort", "dateAsc"))
        parameters.add(Pair("type", "normal"))
        parameters.add(Pair("page", "1"))

        // The request carries an x-api-key header and the app id from string resources. Its result
        // arrives through receive or error on this delegate.
        mAct.apiCoordinator.GET(blogRoute, object : ReturnDelegate<String> {
            override fun receive(input: String?) {
                if (input.isNullOrEmpty()) {
                    // Inside this object, error resolves to the delegate's own override below, so
                    // this logs instead of throwing.
                    error("No response")
                    return
                }
                mAct.runOnUiThread {
                    // Blog JSON needs the extra and string-list adapters as well as the reflective
                    // Kotlin one. A null parse result throws here.
                    val feed = Moshi.Builder()
                        .add(AnyBlogExtraMoshiAdapter())
                        .add(StringArrayListMoshiAdapter())
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(BlogFeed::class.java)
                        .fromJson(input)!!
                    if (feed.entries.isEmpty()) {
                        error("No entries in blog (all hidden)")
                        return@runOnUiThread
                    }
                    if (feed.entries.size > 1) {
                        Log.e(TAG, "Multiple unhidden entries, choosing first one")
                    }
                    // Only the first entry is shown, and any others are just logged.
                    val blogEntry = feed.entries[0]
                    if (blogEntry.images.isNullOrEmpty()) {
                        error("No images in selected blog item")
                        return@runOnUiThread
                    }
                    if (blogEntry.images.size > 1) {
                        Log.e(TAG, "Multiple blog images in selected blog item, choosing first one")
                    }
                    // Glide.with rejects a destroyed activity, so the load is skipped if the reply
                    // arrives after the activity is gone.
                    if (!mAct.isDestroyed) {
                        Glide.with(mAct as FragmentActivity)
                            .load(blogEntry.images[0].large)
                            .into(imageView)
                    }
                    // extra goes through a JSONObject round trip before parseExtra. Any parse
                    // failure gives null, and then a click does nothing.
                    val extra = try {
                        parseExtra(JSONObject(blogEntry.extra.toString()).toString())
                    } catch (e: Exception) {
                        null
                    }
                    imageView.setOnClickListener {
                        if (extra != null) {
                            val runner = ManifestActionRunner.getInstance(mAct)
                            // The feature is looked up by featureID in the loaded app manifest,
                            // and an unknown id is ignored.
                            val featureObject =
                                (mAct as ManifestActivity).parser.appManifest!!.features[extra.featureID]
                            if (featureObject != null) {
                                runner.runFeature(
                                    (mAct as ManifestActivity).parser.appManifest,
                                    featureObject
                                )
                            }
                        }
                    }
                }
            }

            override fun error(error: String) {
                // Posted to the UI thread, the same as receive.
                mAct.runOnUiThread {
                    Log.e(TAG, error)
                }
            }
        },
            Pair("x-api-key", resources.getString(R.string.aws_api_key)),
            parameters,
            resources.getString(R.string.app_id)
        )


    }

    override fun onClick(v: View?) {}

    override fun setLayoutID() {
        layoutID = R.layout.image_blog_widget_layout
    }
}
