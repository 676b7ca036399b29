/*
 * Shows whichever app feature a remote blog feed currently selects. The feed and app ID come from
 * the fragment's arguments, and parseBlogFeed derives a blog key from the feed and requests the
 * first page of entries. It parses the response with Moshi, reads a feature ID from the first
 * entry's extra data and looks that ID up in the app manifest. The matching fragment is built by
 * ManifestActionRunner, added into fraggy_container and cached under feature_toggle/feature, and
 * an empty or failed response falls back to that cached feature. Problems are reported through
 * numbered codes in errorHandling, which always log and sometimes show a toast.
 */
package com.norvario.core.features.feature_toggle

import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import com.bugsnag.android.Bugsnag
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.AnyBlogExtraMoshiAdapter
import com.norvario.core.models.BlogFeed
import com.norvario.core.models.BlogItem
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.parseExtra
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Vector
import org.json.JSONObject

class FeatureToggleFragment : OCVFragment() {
    private val TAG = "FeatureToggleFragment - "
    /**
     * Endpoint queried by parseBlogFeed; the blog key, page size, sort and page travel as query
     * parameters, and the API key travels as a header.
     */
    val paginatedBlogRoute = "https://blogapi.vendor.example/prod/paginatedBlog/"


    override fun onViewInflated() {
        mAct.startLoading()

        try {
            val feed = arguments.get("feed") as String?
            val appID = arguments.get("appID") as String?
            parseBlogFeed(feed, appID)
        } catch (e:Exception) {
            Log.e(TAG, "Failed parsing/processing")
            Bugsnag.notify(e)
            mAct.stopLoading()
            errorHandling(4)
        }
    }

    private fun parseBlogFeed(feed: String?, appID: String?) {
        // Three key forms: a/b/blog_abc.json gives blog_abc, a/b/news.json gives news, and
        // a/b/news gives news.
        val blogKey = if (feed!!.contains("blog_")) {
            feed.substring(feed.indexOf("blog_"), feed.indexOf(".json"))
        } else if (feed.contains(".json")) {
            feed.substring(feed.lastIndexOf("/") + 1, feed.indexOf(".json"))
        } else {
            feed.substring(feed.lastIndexOf("/") + 1)
        }

        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("blogKey", blogKey))
        // Only page 1 is requested, holding up to 250 entries sorted oldest first, and only the
        // first entry is used later.
        parameters.add(Pair("limit", "250"))
        parameters.add(Pair("sort", "dateAsc"))
        parameters.add(Pair("type", "normal"))
        parameters.add(Pair("page", "1"))

        mAct.apiCoordinator.GET(
            paginatedBlogRoute,
            object : ReturnDelegate<String> {
                override fun receive(value: String?) {
                    // Null or empty responses, including every call routed through error(), take
                    // the cached-feature fallback instead of being parsed.
                    if (value.isNullOrEmpty()) {
                        mAct.runOnUiThread {
                            mAct.stopLoading()
                            errorHandling(5)

                            // Fall back to the last cached feature, if any
                            val frag: BaseFragment? = if (mAct.transactionCoordinator.load(
                                    "feature_toggle",
                                    "feature"
                                ) != null
                            ) {
                                ManifestActionRunner.getInstance(mAct).getFragmentFromFeature(
                                    mAct.transactionCoordinator.load(
                                        "feature_toggle",
                                        "feature"
                                    ) as FeatureObject,
                                    (mAct as ManifestActivity).parser.appManifest!!,
                                    usesToolbar
                                )
                            } else
                                return@runOnUiThread

                            // Adding only when savedInstanceState is null stops a fragment that
                            // the fragment manager restores after recreation from being added a
                            // second time.
                            if (savedInstanceState == null && frag != null) {
                                parentFragmentManager.beginTransaction().add(R.id.fraggy_container, frag)
                                    .commit()
                            }
                        }
                    } else {
                        // The custom adapters are added before KotlinJsonAdapterFactory, so Moshi
                        // consults them first for the types they handle.
                        val moshi = Moshi.Builder()
                            .add(AnyBlogExtraMoshiAdapter())
                            .add(StringArrayListMoshiAdapter())
                            .add(KotlinJsonAdapterFactory())
                            .build()

                        val container = moshi.adapter(BlogFeed::class.java).fromJson(value)!!

                        mAct.runOnUiThread {
                            val entries = Vector<BlogItem>(container.entries)

                            mAct.stopLoading()
                            if (entries.isEmpty()) {
                                errorHandling(4)
                                return@runOnUiThread
                            }
                            // Several entries only log code 0; the first entry is still used.
                            if (entries.size > 1) {
                                errorHandling(0)
                            }
                            val entry = entries[0]
                            // A null extra only logs code 1; entry.extra.toString() then yields
                            // the text null, JSONObject rejects it, and the catch below turns that
                            // into code 4.
                            if (entry.extra == null) {
                                errorHandling(1)
                            }
                            // Any parsing failure or a missing featureID becomes null, and the
                            // elvis branch then reports code 4 and leaves the callback.
                            val featureId = try {
                                parseExtra(JSONObject(entry.extra.toString()).toString())?.featureID
                            } catch (e: Exception) {
                                null
                            } ?: run {
                                errorHandling(4)
                                return@runOnUiThread
                            }
                            if(!(mAct as ManifestActivity).parser.appManifest!!.features.containsKey(featureId)) {
                                errorHandling(3)
                                return@runOnUiThread
                            }
                            val feat = (mAct as ManifestActivity).parser.appManifest!!.features[featureId]

                            val frag = ManifestActionRunner.getInstance(mAct).getFragmentFromFeature(
                                feat,
                                (mAct as ManifestActivity).parser.appManifest!!,
                                usesToolbar
                            )

                            // The else branch runs both when frag is null and when
                            // savedInstanceState is non-null, so both cases show code 2.
                            if (savedInstanceState == null && frag != null) {
                                frag.analyticsId = ""
                                (parentFragmentManager.beginTransaction().add(R.id.fraggy_container, frag)).commit()
                                // Caching only after a successful add means the fallback path
                                // replays the last feature that was actually shown.
                                mAct.transactionCoordinator.cache("feature_toggle", "feature", feat)
                            } else {
                                errorHandling(2)
                            }
                        }
                    }
                }

                override fun error(error: String) {
                    Log.e(TAG, "parseBlogFeed() - error: $error")
                    // Routing errors into receive(null) gives network failures the same handling:
                    // loading stops, code 5 is logged and the cached feature is used if present.
                    receive(null)
                }
            },
            Pair("x-api-key", resources.getString(R.string.aws_api_key)),
            parameters,
            appID
        )
    }

    /** Error Handling */
    private fun errorHandling(which: Int) {
        // Codes 0, 1 and 5 only log; codes 2, 3 and 4 also show a toast; any other value does
        // nothing.
        when(which) {
            0 ->  {
                Log.e(TAG,  "parseBlogFeed() - receive: More than one visible feature in Control Panel")
            }
            1 -> {
                Log.e(TAG, "parseBlogFeed() - receive: Feature Toggle is not set up correctly. No features in extras")
            }
            2 -> {
                mAct.displayToast("Feature Toggle cannot find feature within the FeatureSet")
                Log.e(TAG, "parseBlogFeed() - beginTransaction: frag is null (feature exists in Control Panel but not in ManifestActionRunner)")
            }
            3 -> {
                mAct.displayToast("Feature Toggle is not set up correctly")
                Log.e(TAG, "parseBlogFeed() - receive: Feature Toggle cannot find this feature within data received from Control Panel")
            }
            4 -> {
                mAct.displayToast("Nothing is being displayed at this time")
                Log.e(TAG, "parseBlogFeed() - receive: ReturnDelegate value is null")
            }
            5 -> {
                Log.e(TAG, "parseBlogFeed() - receive: ReturnDelegate value is null")
            }
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.feature_toggle_frag
    }

    override fun onClick(v: View?) {}

    companion object {
        /**
         * The coordinator activity is set directly on the new instance, and the OCVArgs are stored
         * serialized under the args key.
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val frag = FeatureToggleFragment()
            frag.setCoordinatorAct(activity)

            val getArgs = Bundle()
            getArgs.putSerializable("args", args)
            frag.setArguments(getArgs)

            return frag
        }
    }
}
