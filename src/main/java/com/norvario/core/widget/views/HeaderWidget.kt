/*
 * Shows a header banner whose layout, images, title, subtitle and colors all come from a JSON
 * payload in the fragment arguments. The "payload" string is parsed into a HeaderWidgetFeed, and
 * for non-English devices non-empty translated fields are copied onto it by reflection. The
 * payload's layout value then picks one of three view groups in the shared layout file and binds
 * their views to the fields. Those bound views receive the image URLs, text and hex colors.
 * Everything happens in onViewInflated, so the view fields are only meaningful after that call.
 */
package com.norvario.core.widget.views

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.WidgetPayload
import com.norvario.core.utility.OCVArgs
import com.norvario.core.widget.models.HeaderWidgetFeed
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.jvm.JvmStatic

class HeaderWidget: OCVFragment() {
    private val TAG = "HeaderWidget - "

    private var layoutHolder: LinearLayout? = null
    private var titleTV: TextView? = null
    private var subtitleTV: TextView? = null

    private var imageView1: ImageView? = null
    private var imageView2: ImageView? = null

    companion object {

        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = HeaderWidget()
            fragment.coordinatorAct = activity
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)

            return fragment
        }
    }

    override fun onViewInflated() {
        if (arguments == null) {
            Log.d(TAG, "onViewInflated: arguments are null")
            return
        }
        // Unlike the null-arguments case, a missing or non-String "payload" entry throws here
        // rather than returning.
        val jsonString = arguments!!.get("payload") as String
        val activity = mAct as ManifestActivity

        var payload: WidgetPayload = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(HeaderWidgetFeed::class.java).fromJson(jsonString)!!
        val language = activity.languageCode
        // Example: language "de" with a translation entry holding title "Kopf" and subtitle ""
        // copies only the title, because empty strings, nulls and the "translation" field are
        // skipped; any reflection error is just logged.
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
                                    if (field.name != "translation" && !(value is String && value == "")) {
                                        field.set(payload, value)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("Translation", e.message ?: "Error with translating features")
                    }
                }
            }
        }
        payload = payload as HeaderWidgetFeed

        // A missing layout key stops rendering before any view is bound.
        if (payload.layout == null) return

        // Each layout name maps to its own set of view IDs. Any unknown value, such as "layout9",
        // falls back to the layout1 views. layout3 binds no second image view.
        when(payload.layout) {
            "layout1" -> {
                layoutHolder = findViewById(R.id.layout1) as LinearLayout?
                imageView1 = findViewById(R.id.imageView1_A) as ImageView?
                imageView2 = findViewById(R.id.imageView2_A) as ImageView?
                titleTV = findViewById(R.id.titleTV_A) as TextView?
                subtitleTV = findViewById(R.id.subtitleTV_A) as TextView?
            }
            "layout2" -> {
                layoutHolder = findViewById(R.id.layout2) as LinearLayout?
                imageView1 = findViewById(R.id.imageView1_B) as ImageView?
                imageView2 = findViewById(R.id.imageView2_B) as ImageView?
                titleTV = findViewById(R.id.titleTV_B) as TextView?
                subtitleTV = findViewById(R.id.subtitleTV_B) as TextView?
            }
            "layout3" -> {
                layoutHolder = findViewById(R.id.layout3) as LinearLayout?
                imageView1 = findViewById(R.id.imageView1_C) as ImageView?
                titleTV = findViewById(R.id.titleTV_C) as TextView?
                subtitleTV = findViewById(R.id.subtitleTV_C) as TextView?
            }
            else -> {
                layoutHolder = findViewById(R.id.layout1) as LinearLayout?
                imageView1 = findViewById(R.id.imageView1_A) as ImageView?
                imageView2 = findViewById(R.id.imageView2_A) as ImageView?
                titleTV = findViewById(R.id.titleTV_A) as TextView?
                subtitleTV = findViewById(R.id.subtitleTV_A) as TextView?
            }
        }

        // An empty layout string passes the null check above and binds the layout1 views through
        // the else branch, but is rejected here with a log entry and a toast, leaving the banner
        // unshown.
        if (payload.layout.isNullOrEmpty()) {
            Log.d(TAG, "onViewInflated: Layout is not set in the manifest. Please include layout in payload object.")
            Toast.makeText(mAct as Context, "Header Widget layout not set up correctly in manifest", Toast.LENGTH_LONG).show()
            return
        } else {
            // The chosen group is made visible and any click listener on it is cleared.
            layoutHolder!!.run {
                visibility = View.VISIBLE
                setOnClickListener(null)
            }
            // The first URL goes to imageView1, and the second goes to imageView2 only if there
            // are at least two. Further URLs are ignored, and in layout3 imageView2 stays unbound,
            // so the second image is not shown there.
            payload.imageUrls?.takeIf { it.isNotEmpty() }?.let { urls ->
                imageView1?.let { imgView ->
                    imgView.visibility = View.VISIBLE

                    Glide.with(
                        mAct as FragmentActivity
                    )
                        .load(urls[0])
                        .into(imgView)

                    if (urls.size > 1) {
                        imageView2?.let { imgView ->
                            imgView.visibility = View.VISIBLE

                            Glide.with(
                                mAct as FragmentActivity
                            )
                                .load(urls[1])
                                .into(imgView)
                        }
                    }
                }
            } ?: run {
                Log.d(TAG, "onViewInflated: Images array is null. Check imageUrls key in control panel manifest")
            }

            // A missing title leaves the bound TextView's text as is and warns through both the
            // log and a toast.
            payload.title?.let {
                titleTV!!.text = it
            } ?: run {
                Log.d(TAG, "onViewInflated: Title is null. Check payload -> title key in control panel manifest")
                Toast.makeText(mAct as Context, "Title is null. Check payload -> title key in control panel manifest", Toast.LENGTH_LONG).show()
            }

            // A missing subtitle hides its TextView, which also stops the subtitle color from
            // being applied below.
            payload.subtitle?.let {
                subtitleTV!!.text = it
            } ?: run {
                subtitleTV?.visibility = View.GONE
            }

            // These run in order inside one try, so if bgHex cannot be parsed by Color.parseColor,
            // neither text color is applied; the error is only logged.
            try {
                layoutHolder!!.setBackgroundColor(Color.parseColor(payload.bgHex))
                titleTV!!.setTextColor(Color.parseColor(payload.titleHex))

                // The subtitle color is only applied while its TextView is visible, i.e. when a
                // subtitle was set.
                if (subtitleTV?.let {
                    it.visibility == View.VISIBLE
                } == true) {
                    subtitleTV!!.setTextColor(Color.parseColor(payload.subtitleHex))
                }
            } catch (e: Exception) {
                Log.d(TAG, "onViewInflated: $e")
            }
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.header_widget_layout
    }

    override fun onClick(view: View?) {

    }


}
