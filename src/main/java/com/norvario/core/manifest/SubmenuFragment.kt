/*
 * Resolves the "submenuID" argument and fills the submenu layout from it. A key of the manifest's
 * submenus builds at once, with features looked up in the manifest. A value starting with "http"
 * is downloaded as a template, whose own features are tried before the manifest's. Anything else
 * is logged. The build runs in a coroutine that gets the layout views, the feature lookup and the
 * players list, and every player in that list is released when the fragment is destroyed.
 */
package com.norvario.core.manifest

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.google.android.exoplayer2.ExoPlayer
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.builders.SubmenuBuilder
import com.norvario.core.manifest.builders.SubmenuBuilderBuildSubmenuClosure2
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.SubmenuObject
import com.norvario.core.models.SubmenuTemplate
import com.norvario.core.parsers.SubmenuTemplateController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs

import kotlinx.coroutines.launch

/**
 * Shows a sub-menu: "submenuID" is a key of the manifest's submenus or the URL of a submenu template.
 */
class SubmenuFragment : OCVFragment() {

    /**
     * Holds the ExoPlayer instances handed to the builder; each one is released in onDestroy.
     */
    private val players = ArrayList<ExoPlayer>()

    override fun setLayoutID() {
        layoutID = R.layout.submenu_root
    }

    override fun onViewInflated() {
        // With no argument or no manifest, the screen stays empty.
        val idOrURL = arguments["submenuID"] as String? ?: return
        val manifest = (mAct as ManifestActivity).manifest ?: return
        val submenu = manifest.submenus?.get(idOrURL)
        if (submenu != null) {
            build(submenu, idOrURL) { manifest.features[it] }
        } else if (idOrURL.startsWith("http")) {
            mAct.startLoading()
            SubmenuTemplateController(mAct).download(idOrURL, object : ReturnDelegate<SubmenuTemplate> {
                override fun receive(template: SubmenuTemplate?) {
                    // The loading indicator stops on both success and error; a null template
                    // builds nothing.
                    mAct.stopLoading()
                    template?.let { t -> build(t.submenu, idOrURL) { t.features?.get(it) ?: manifest.features[it] } }
                }

                override fun error(error: String?) {
                    mAct.stopLoading()
                    OCVLog.e("OCV - Parse Error", error)
                }
            })
        } else {
            OCVLog.e("OCV - Parse Error", "No submenu $idOrURL in the manifest")
        }
    }

    private fun build(submenu: SubmenuObject, idOrURL: String, getFeature: (String) -> FeatureObject?) {
        // A submenu without sections builds nothing.
        if (submenu.sections.isNullOrEmpty()) return
        // lifecycleScope cancels the build if the fragment's lifecycle is destroyed before the
        // build finishes.
        lifecycleScope.launch(block = SubmenuBuilderBuildSubmenuClosure2(mAct, submenu,
                findViewById<LinearLayout>(R.id.submenu_linear), SubmenuBuilder(),
                findViewById<ImageView>(R.id.submenu_background_image), findViewById<FrameLayout>(R.id.submenu_background),
                idOrURL, getFeature, players))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Players created during the build are released here so they do not outlive the fragment.
        players.forEach { it.release() }
    }

    override fun onClick(v: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = SubmenuFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
