/*
 * Builds a column of buttons inside the given LinearLayout, each followed by a 12-unit vertical
 * spacer, and makes each one open a feature when tapped. The button list is gathered from three
 * model sources into one DetailButton list. Button colors come from the models as color strings
 * and are applied to a rounded drawable. On click, the target feature is looked up in the
 * ManifestActivity's manifest or taken directly from the model, then opened as a FormFragment for
 * form features or passed to ManifestActionRunner for any other feature.
 */
package com.norvario.core.manifest.builders

import android.graphics.Color
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.features.form.FormFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.DetailButton
import com.norvario.core.models.DetailButtonsArrayItem
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.OffenderWatchExtraItem
import com.norvario.core.models.SingleDetailButton
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.overrideColor

fun createDetailButtons(mAct: CoordinatorActivity, buttonsArea: LinearLayout, detailButtons: List<DetailButtonsArrayItem>?, singleDetailButton: SingleDetailButton?, offenderFeedDetailButtons: OffenderWatchExtraItem?, formDetailID: String?, autofillFieldValue: String?) {
    // Order is list items first, then offender feed buttons.
    val buttons = arrayListOf<DetailButton>()
    if (detailButtons != null) {
        buttons.addAll(detailButtons)
    }
    // The single button is only a fallback: with detailButtons null or empty and
    // singleDetailButton present, it becomes the first button, and any offender feed buttons still
    // follow it.
    if(buttons.isEmpty() && singleDetailButton != null) {
        buttons.add(singleDetailButton)
    }
    if (offenderFeedDetailButtons != null && offenderFeedDetailButtons.buttons != null) {
        buttons.addAll(offenderFeedDetailButtons.buttons!!)
    }

    with (buttonsArea) {
        // Clearing first makes a repeated call replace the earlier buttons instead of appending to
        // them.
        removeAllViews()
        visibility = View.VISIBLE
    }
    buttons.forEach {
        val button = Button(mAct).apply {
            text = it.detailTitle
            setBackgroundColor(Color.parseColor(it.detailBackgroundColor))
            setTextColor(Color.parseColor(it.detailTextColor))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        with(buttonsArea) {
            // LinearLayout
            addView(button) // Button
            addView(
                SubmenuBuilder().getVerticalSpacer(
                    mAct,
                    12
                )
            ) // Spacer
        }
        // Setting the rounded drawable discards the flat background color set above, so the same
        // color is applied again to the new drawable through overrideColor.
        button.setBackgroundResource(R.drawable.rounded_appcolor)
        val d = button.background
        d.overrideColor(android.graphics.Color.parseColor(it.detailBackgroundColor))

        // Inside this listener `it` is still the DetailButton from forEach, because the click
        // lambda names its own parameter `_`.
        button.setOnClickListener { _ ->
            val actionRunner = ManifestActionRunner.getInstance(mAct)
            val manifest = (mAct as ManifestActivity).manifest

            var feature: FeatureObject? = null
            // detailFeatureOrID is either a key into the manifest's features map or an embedded
            // FeatureObject; any other type leaves feature null.
            if (it.detailFeatureOrID is String) {
                feature = manifest?.features?.get(it.detailFeatureOrID as String)
            } else if (it.detailFeatureOrID is FeatureObject) {
                feature = it.detailFeatureOrID as FeatureObject
            }

            if (feature == null) {
            } else {
                val feat = feature
                // A feature counts as a form when its type is "5" or "form".
                if (feat.type == "5" || feat.type == "form") {
                    // A non-empty formDetailID wins over the feature's url: formDetailID "abc"
                    // gives form "abc", while null or "" gives feat.url. Subtypes are copied into
                    // an ArrayList so the value is Serializable, which these pairs require.
                    val args = listOf<Pair<String, java.io.Serializable>>(
                        Pair("title", "Submission"),
                        Pair("form", if (!formDetailID.isNullOrEmpty()) formDetailID else feat.url),
                        Pair("formAutofillFieldID", it.detailFormPassthroughFieldID),
                        Pair("autofillFieldValue", autofillFieldValue),
                        Pair("subtypes", ArrayList(feat.subtypes ?: emptyList()))
                    ).toTypedArray()
                    // Forms are pushed as a new fragment through the activity's
                    // fragmentCoordinator instead of going through the action runner.
                    mAct.fragmentCoordinator.newFragment(
                        FormFragment.newInstance(
                            OCVArgs(*args),
                            mAct
                        )
                    )
                } else {
                    actionRunner.runFeature(manifest, feat)
                }
            }
        }
    }
}
