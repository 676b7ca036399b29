/*
 * Renders a panel of up to twelve feature shortcuts from a JSON payload held in the fragment
 * arguments. onViewInflated decodes the payload with Moshi into a ButtonsWidgetFeed and overlays
 * translated fields for the activity's language. It then calls initializeViews to look up the slot
 * views and apply the background and button colours. Finally it walks the feed's feature keys,
 * resolving each in the manifest parser's features map to fill the matching slot's icon, title and
 * click handler.
 */
package com.norvario.core.widget.views

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.manifest.runners.ManifestResourceRunner
import com.norvario.core.utility.OCVArgs
import com.norvario.core.widget.models.ButtonsWidgetFeed
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ButtonsWidget : OCVFragment() {

    private val TAG = "ButtonsWidget - "
    private var buttonsWidgetFeed: ButtonsWidgetFeed? = null
    private var mainBackground: LinearLayout? = null
    /**
     * Slot containers in layout order; index i here lines up with imageButtons[i] and
     * textViews[i], so all three arrays describe the same slot.
     */
    private var holders : Array<LinearLayout?>? = null
    private var imageButtons : Array<ImageButton?>? = null
    private var textViews : Array<TextView?>? = null

    override fun onViewInflated() {

        // Without arguments there is no payload, so nothing is bound and every slot keeps the
        // state the layout gives it.
        if(arguments == null) {
            Log.d(TAG, "onViewInflated: arguments is null")
            return
        }

        // The payload must be a JSON string under the "payload" key; the cast throws if the key is
        // absent or holds another type.
        val payload = arguments!!.get("payload") as String

        // The host must be a ManifestActivity, since it supplies the language code and the
        // manifest parser used below.
        val fragmentMainAct = mAct as ManifestActivity

        val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build()

        val jsonAdapter =
            moshi.adapter(ButtonsWidgetFeed::class.java)

        val feed = jsonAdapter.fromJson(payload)

        // (translation)
        val currentLanguageCode =  fragmentMainAct.languageCode
        // English is treated as the base language, so the overlay only runs for other codes that
        // have an entry in translationObject.
        if(currentLanguageCode != "en"){
            if (feed!!.translationObject != null && feed!!.translationObject!!.containsKey(currentLanguageCode)) {

                try {
                    // Reads the declared fields of the translation entry's own class by
                    // reflection; if the entry is null the loop gets an empty array and does
                    // nothing.
                    val translationObjectFields =
                        feed!!.translationObject!!.get(currentLanguageCode)?.javaClass?.declaredFields ?: emptyArray()
                    for (field in translationObjectFields) {
                        field.isAccessible = true
                        val translatedValue = field.get(feed!!.translationObject!!.get(currentLanguageCode))

                        // A value is copied only if it is non-null, is not the field named
                        // "translation", and is not an empty string; with fields a="x", b="" and
                        // c=null, only a is written.
                        if (translatedValue != null &&
                            field.name != "translation" &&
                            (translatedValue !is String || translatedValue != "")) {
                            // Sets the value through the translation class's Field onto the feed;
                            // if the feed is not an instance of that class this throws, the catch
                            // logs it, and any fields already copied stay in place.
                            field.set(feed, translatedValue)
                        }
                    }
                }catch (e: Exception){
                    Log.e("Translation", e.message ?: "Error with translating features")
                }
            }
        }
        // end (translation)

        buttonsWidgetFeed = feed as ButtonsWidgetFeed
        val features = buttonsWidgetFeed?.features

        // Must run before the loop, because it fills the holders, imageButtons and textViews
        // arrays that the loop indexes.
        initializeViews(buttonsWidgetFeed!!)

        val totalFeatures = countOccurrences(payload, ',') + 1
        if(totalFeatures > 3){
            val params =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            params.weight = 0.9f
            params.gravity = Gravity.NO_GRAVITY
        }


        if(features != null) {

            // The layout has twelve slots, so the features list must hold at most twelve keys; a
            // thirteenth index would throw from the array get.
            for((index, feature) in features.withIndex()) {

                // Only slots that receive a feature are switched to VISIBLE; the rest keep their
                // layout visibility.
                holders?.get(index)?.visibility = View.VISIBLE
                holders?.get(index)?.visibility = View.VISIBLE

                // A key missing from the manifest's features map yields null here, and the click
                // handler below then only logs.
                val parser = (mAct as ManifestActivity).parser
                val menuReferenceFeed = parser.appManifest!!
                    .features[feature]

                imageButtons?.get(index)?.setImageDrawable(
                    ManifestResourceRunner.getInstance(mAct!!)?.getMenuIcon(menuReferenceFeed?.image)
                )

                // Resource 0 clears the button background so only the icon shows.
                imageButtons?.get(index)
                    ?.setBackgroundResource(0)

                if(!buttonsWidgetFeed!!.buttonHex.isNullOrEmpty()) imageButtons?.get(index)?.setColorFilter(
                    Color.parseColor(
                        buttonsWidgetFeed!!.buttonHex
                    )
                )

                textViews?.get(index)?.text = menuReferenceFeed?.title

                if(!buttonsWidgetFeed!!.buttonHex.isNullOrEmpty()) textViews?.get(index)?.setTextColor(
                    Color.parseColor(
                        buttonsWidgetFeed!!.buttonHex
                    )
                )

                // The listener captures this slot's menuReferenceFeed, but it reads
                // parser.appManifest when the click happens.
                imageButtons?.get(index)?.setOnClickListener{
                    if(menuReferenceFeed != null) {
                        ManifestActionRunner.getInstance(mAct!!)
                            .runFeature(
                                (mAct as ManifestActivity).parser.appManifest!!,
                                menuReferenceFeed!!
                            )
                    }else{
                        Log.d(TAG, "onViewInflated: imageButtons onClick - 'feature' is null")
                    }

                }


            }
        }

    }

    /**
     * Counts every character equal to char; "a,b,c" with ',' gives 2.
     */
    private fun countOccurrences(string: String, char: Char): Int{
        return string.count{ it == char}
    }


    /**
     * Binds the twelve slots by resource ID and applies the feed's colours; bgHex and buttonHex
     * must be strings Color.parseColor accepts, such as "#RRGGBB", or parsing throws.
     */
    private fun initializeViews(buttonsWidgetFeed : ButtonsWidgetFeed){

        mainBackground = findViewById(R.id.mainBackground)

        holders = arrayOf(
            findViewById(R.id.feature1Holder),
            findViewById(R.id.feature2Holder),
            findViewById(R.id.feature3Holder),
            findViewById(R.id.feature4Holder),
            findViewById(R.id.feature5Holder),
            findViewById(R.id.feature6Holder),
            findViewById(R.id.feature7Holder),
            findViewById(R.id.feature8Holder),
            findViewById(R.id.feature9Holder),
            findViewById(R.id.feature10Holder),
            findViewById(R.id.feature11Holder),
            findViewById(R.id.feature12Holder)
        )

        imageButtons = arrayOf(
            findViewById(R.id.feature1ImageB),
            findViewById(R.id.feature2ImageB),
            findViewById(R.id.feature3ImageB),
            findViewById(R.id.feature4ImageB),
            findViewById(R.id.feature5ImageB),
            findViewById(R.id.feature6ImageB),
            findViewById(R.id.feature7ImageB),
            findViewById(R.id.feature8ImageB),
            findViewById(R.id.feature9ImageB),
            findViewById(R.id.feature10ImageB),
            findViewById(R.id.feature11ImageB),
            findViewById(R.id.feature12ImageB)
        )

        textViews = arrayOf(
            findViewById(R.id.feature1TV),
            findViewById(R.id.feature2TV),
            findViewById(R.id.feature3TV),
            findViewById(R.id.feature4TV),
            findViewById(R.id.feature5TV),
            findViewById(R.id.feature6TV),
            findViewById(R.id.feature7TV),
            findViewById(R.id.feature8TV),
            findViewById(R.id.feature9TV),
            findViewById(R.id.feature10TV),
            findViewById(R.id.feature11TV),
            findViewById(R.id.feature12TV)
        )

        if(!buttonsWidgetFeed.bgHex.isNullOrEmpty()) {
            mainBackground?.setBackgroundColor(
                Color.parseColor(
                    buttonsWidgetFeed.bgHex
                )
            )
        }else{
            Log.d(TAG, "initializeViews: buttonsWidgetFeed.bgHex is null/empty")
        }

        if(!buttonsWidgetFeed.buttonHex.isNullOrEmpty()) {
            if (imageButtons != null && imageButtons!!.isNotEmpty() &&
                textViews != null && textViews!!.isNotEmpty()) {
                // Tints all twelve slots, including those the feature loop later leaves unused.
                for (button in imageButtons!!) {
                    button?.setColorFilter(
                        Color.parseColor(
                            buttonsWidgetFeed.buttonHex
                        )
                    )
                }
                for(tv in textViews!!){
                    tv?.setTextColor(
                        Color.parseColor(
                            buttonsWidgetFeed.buttonHex
                        )
                    )
                }
            }else{
                Log.d(TAG, "initializeViews: imageButtons or texViews is null/empty")
            }
        }else{
            Log.d(TAG, "initializeViews: buttonsWidgetFeed.buttonHex is null/empty")
        }

    }

    /**
     * Left empty because each button's click is handled by the listener set in onViewInflated.
     */
    override fun onClick(element: View?) {
    }

    override fun setLayoutID() {
        // The layout must define mainBackground and the feature1 to feature12 Holder, ImageB and
        // TV IDs that initializeViews looks up.
        layoutID = R.layout.buttons_widget_layout
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity) : BaseFragment {
            // Stores the activity in coordinatorAct and puts args into the bundle under the "args"
            // key.
            val fragment: BaseFragment = ButtonsWidget()
            fragment.coordinatorAct = activity

            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }

}
