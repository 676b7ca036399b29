/*
 * Shows a single image widget described by a JSON payload that is parsed into ImageWidgetFeed,
 * after translated fields for the app's language are copied over it. The image at feed.url is
 * loaded with Glide into bgIV. A click runs the manifest feature named by featureID, or, when
 * there is none, opens a full-screen zoomable popup of the same image. An optional overlay title
 * is shown in viewAllPostsTV, with its size and colours taken from the payload.
 */
package com.norvario.core.widget.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.WidgetPayload
import com.norvario.core.utility.OCVArgs
import com.norvario.core.widget.models.ImageWidgetFeed
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ImageWidget : OCVFragment() {

    private val TAG: String = "ImageWidget - "

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // Attaches the coordinator activity and stores args in the arguments Bundle under the
            // key "args".
            val fragment = ImageWidget()
            fragment.setCoordinatorAct(activity)
            val argument = Bundle()
            argument.putSerializable("args", args)
            fragment.setArguments(argument)
            return fragment
        }
    }

    /**
     * Both views are looked up in onViewInflated and stay null if the layout lacks them, so the
     * code checks each one before use.
     */
    private var imageView: ImageView? = null
    private var overlayTextView: TextView? = null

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
            .adapter(ImageWidgetFeed::class.java).fromJson(payloadString)!!
        val languageCode = activity.languageCode
        // Copy the non-empty translated values for the current language onto the payload
        if (languageCode != "en" && payload.translationObject?.containsKey(languageCode) == true) {
            try {
                val translation = payload.translationObject?.get(languageCode)
                // Non-English languages only. Each non-null, non-empty field of the translation
                // object, except "translation" itself, is copied onto payload by reflection. The
                // first failure stops the copying and is only logged.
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
        // Always succeeds, since payload was built by the ImageWidgetFeed adapter.
        val feed = payload as ImageWidgetFeed

        imageView = findViewById(R.id.bgIV) as ImageView?
        overlayTextView = findViewById(R.id.viewAllPostsTV) as TextView?

        if (null != imageView) {
            Glide.with(mAct as FragmentActivity).load(feed.url).into(imageView!!)

            if (feed.featureID != null) {
                // A missing manifest makes the !! throw, and that or any other error is caught and
                // only logged. An id the manifest lacks does nothing.
                imageView?.setOnClickListener() {
                    try {
                        val appManifest = (mAct as ManifestActivity).parser.appManifest!!
                        val featureObject = appManifest.features[feed.featureID]
                        if (featureObject != null) {
                            ManifestActionRunner.getInstance(mAct).runFeature(
                                (mAct as ManifestActivity).parser.appManifest!!,
                                featureObject
                            )
                        }
                    } catch (e: Exception) {
                        Log.d(TAG, "onClick: " + e)
                    }
                }
            } else {
                imageView!!.setOnClickListener() {
                    // The popup opens only when url is non-null.
                    feed.url?.let { it1 -> showImagePopup(it1) }
                }
            }


            // The overlay is shown only when the payload has one with a title. Otherwise the
            // TextView keeps the visibility set by its layout.
            if (feed.overlay != null && overlayTextView != null) {
                if (feed.overlay.title != null) {
                    overlayTextView!!.visibility = View.VISIBLE
                    overlayTextView!!.text = feed.overlay.title
                    // titleSize is taken in sp, so 18 gives 18sp text. The two hex values go
                    // through Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB.
                    overlayTextView!!.textSize = feed.overlay.titleSize!!.toFloat()
                    overlayTextView!!.setBackgroundColor(Color.parseColor(feed.overlay.titleBGHex))
                    overlayTextView!!.setTextColor(Color.parseColor(feed.overlay.titleHex))
                }
            } else {
                Log.d(TAG, "onViewInflated: feed.overlay or overlayTextView is null")
            }
        } else {
            Log.d(TAG, "onViewInflated: imageView is null")

        }


    }

    private fun showImagePopup(imageUrl: String) {
        // Builds a dialog in the OCVDefaultDialog style around the inflated popup view. Its close
        // button dismisses the dialog, and its PhotoView shows imageUrl loaded by Glide.
        val infoPopup = Dialog(mAct as Context, R.style.OCVDefaultDialog)
        val imDetailView = imageDetailView()
        val closeButton = imDetailView.findViewById<FloatingActionButton>(R.id.blog_image_close)
        val imageWebView = imDetailView.findViewById<PhotoView>(R.id.blog_image_webview)
        closeButton.setOnClickListener { infoPopup.dismiss() }
        Glide.with(mAct as FragmentActivity).load(imageUrl).into(imageWebView)
        infoPopup.setContentView(imDetailView)

        // lp starts as a copy of the window's current attributes, so only width and height change
        // to fill the screen. It is applied after show().
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(infoPopup.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT

        infoPopup.show()
        infoPopup.window?.attributes = lp
    }

    private fun imageDetailView(): View {
        val inflater = LayoutInflater.from(mAct)
        // Inflated with no parent, so the root's XML layout params are dropped and the dialog's
        // setContentView gives it its own.
        return inflater.inflate(R.layout.faq_image_popup, null, false)
    }


    override fun onClick(v: View?) {

    }

    override fun setLayoutID() {
        layoutID = R.layout.image_widget_layout
    }
}
