/*
 * Fills an onboarding popup from a popup object read from the fragment's arguments. The
 * description comes from HTML text, then an inactive-state override, then plain text, in that
 * order. The title, text alignment, detail buttons and image are applied next. An optional button
 * opens the app's store listing. newInstance creates the fragment, attaches the coordinator
 * activity and stores the given args in a bundle under "args".
 */
package com.norvario.core.features.onboarding_popup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.builders.createDetailButtons
import com.norvario.core.manifest.runners.ManifestResourceRunner
import com.norvario.core.models.PopupObject
import com.norvario.core.utility.OCVArgs

class OnboardingFragment : OCVFragment(){

    /**
     * Each view is looked up only on first use, so these must not be read before the layout set in
     * setLayoutID is inflated.
     */
    private val image: ImageView by lazy { findViewById<ImageView>(R.id.onboarding_image) }
    private val title: TextView by lazy { findViewById<TextView>(R.id.onboarding_title_text) }
    private val description: TextView by lazy { findViewById<TextView>(R.id.onboarding_description_text) }
    private val detailButtons: LinearLayout by lazy { findViewById<LinearLayout>(R.id.onboarding_detail_buttons) }
    private val forcedUpdateButton: Button by lazy { findViewById<Button>(R.id.forced_update_button) }

    override fun setLayoutID() {
        layoutID = R.layout.onboarding_popup
    }

    override fun onViewInflated() {
        // The popup object is required, and a missing value makes this cast throw; the two values
        // below use nullable casts, so a missing value gives null.
        val onboardingData= arguments.get("popupObject") as PopupObject
        val isForcedUpdate= arguments.get("showForcedUpdatePopup") as Boolean?
        val inactiveStateContent= arguments.get("appInactiveTextOverride") as String?
        if (!onboardingData.htmlText.isNullOrEmpty()){
            val htmlAsSpanned =
                Html.fromHtml(onboardingData.htmlText, Html.FROM_HTML_MODE_LEGACY)
            // trim removes the leading and trailing whitespace, such as newlines after closing
            // paragraph tags, that fromHtml leaves around block elements.
            description.text = htmlAsSpanned.trim()
        } else if (!inactiveStateContent.isNullOrEmpty()) {
            description.text = inactiveStateContent
        } else {
            description.text = onboardingData.popupDesc
        }
        // Comparing to true treats a missing flag (null) as false, so the button keeps the
        // visibility set in the layout.
        if(isForcedUpdate == true) {
            forcedUpdateButton.visibility = View.VISIBLE
            forcedUpdateButton.setOnClickListener {
                try {
                    // The market scheme needs an installed store app; if none handles it,
                    // ActivityNotFoundException is thrown and caught below.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${mAct.packageName}")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No store app installed: open the store page in a browser instead
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=${mAct.packageName}")
                        )
                    )
                }
            }
        }
        title.text = onboardingData.popupTitle
        // Any value other than exactly "left" or "right", including null or different casing,
        // centres the text.
        description.gravity = when (onboardingData.descAlignment) {
            "left" -> Gravity.START
            "right" -> Gravity.END
            else -> Gravity.CENTER
        }

        createDetailButtons(mAct, detailButtons, onboardingData.detailButtons, null, null, null, null)

        // A non-empty URL takes precedence over a bundled icon name, and Glide loads it
        // asynchronously into the view.
        if (!onboardingData.popupImageURL.isNullOrEmpty()) {
            Glide.with((mAct as FragmentActivity)).load(onboardingData.popupImageURL).into(image)
        }
        else{
            if(!onboardingData.popupImage.isNullOrEmpty()) {
                // The non-null assertion throws if getInstance returns null.
                val runner = ManifestResourceRunner.getInstance(mAct)!!
                image.setImageDrawable(runner.getMenuIcon(onboardingData.popupImage))
                // Parsing "#000000" gives opaque black, so the bundled icon is tinted solid black.
                image.setColorFilter(Color.parseColor("#000000"))
            } else {
                // GONE removes the view from layout, so no empty image space is left.
                image.visibility = View.GONE
            }
        }

    }
    /**
     * Clicks on the update button are handled by its own listener set in onViewInflated.
     */
    override fun onClick(v: View?) {
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = OnboardingFragment()
            fragment.coordinatorAct = activity
            val fragmentArgs = Bundle().apply {
                putSerializable("args", args)
            }
            fragment.setArguments(fragmentArgs)
            return fragment
        }
    }
}
