package com.norvario.core.manifest.builders

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.models.SubmenuItem
import com.norvario.core.models.SubmenuObject
import com.tbuonomo.viewpagerdotsindicator.setPaddingHorizontal

import kotlinx.coroutines.CoroutineScope

internal class SubmenuBuilderBuildSubmenuClosure2(private val mAct: CoordinatorActivity, private val submenu: SubmenuObject, private val linearLayout: LinearLayout, private val builder: SubmenuBuilder, private val backgroundImage: ImageView, private val baseLayout: FrameLayout, private val submenuIdOrURL: String, private val getFeature: (String) -> FeatureObject?, private val players: MutableList<ExoPlayer>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manifest = (mAct as ManifestActivity).manifest!!
        var backButtonVisible = false
        manifest.tabBar?.tabs?.forEach {
            if (mAct.manifest!!.features[it]?.submenuID == submenuIdOrURL || mAct.manifest!!.features[it]?.url == submenuIdOrURL) {
                backButtonVisible = true
            }
        }

        if (!listOf("foobar", "ticker").contains(submenu.sections!![0].type)) {
            linearLayout.addView(builder.getVerticalSpacer(mAct, 14))
        }
        var videoIndex = 0
        submenu.sections!!.forEach {
            if (it.margin != null) {
                linearLayout.addView(builder.getVerticalSpacer(mAct, it.margin!!.toInt()))
            } else {
                SUBMENU_SPACING_VALUES[it.type]?.let { space ->
                    linearLayout.addView(builder.getVerticalSpacer(mAct, space.top))
                }
            }
            val toAdd = when (it.type) {
                "header" -> builder.getHeaderView(it, submenu, mAct, manifest)
                "feature" -> builder.getFeatureView(it, submenu, mAct, manifest, getFeature)
                "textColumns" -> builder.getTextColumnsView(it, submenu, mAct, manifest)
                "bodyText" -> builder.getBodyTextView(it, submenu, mAct, manifest)
                "image" -> builder.getImageView(it, mAct)
                "ticker" -> builder.getTickerView(it, mAct)
                "video" -> {
                    players.add(ExoPlayer.Builder(mAct).build())
                    builder.getVideoView(it, mAct, players[videoIndex++])
                }
                "foobar" -> builder.getFoobarView(it, mAct)
                "hotButtons" -> builder.getHotButtonsView(it, submenu, mAct, manifest, getFeature)
                "icons" -> builder.getIconsView(it, submenu, mAct, manifest, getFeature)
                "socialMediaView" -> {
                    builder.getSocialFeed(it, mAct)
                }
                "widget" -> builder.getWidgetView(it, mAct, backButtonVisible)
                else -> View(mAct)
            }
            if (it.type != "foobar" && it.type != "ticker") {
                toAdd.setPaddingHorizontal(mAct.getDP(10))
            }
            linearLayout.addView(toAdd)
            if (it.margin != null) {
                linearLayout.addView(builder.getVerticalSpacer(mAct, it.margin!!.toInt()))
            } else {
                SUBMENU_SPACING_VALUES[it.type]?.let { space ->
                    linearLayout.addView(builder.getVerticalSpacer(mAct, space.bottom))
                }
            }
        }

        if (!listOf("foobar", "ticker").contains(submenu.sections!!.last().type)) {
            linearLayout.addView(builder.getVerticalSpacer(mAct, 14))
        }

        if (submenu.backgroundImageURL != null && submenu.backgroundImageURL != "" && !mAct.isDestroyed) {
            backgroundImage.visibility = View.VISIBLE
            backgroundImage.alpha = submenu.backgroundImageAlpha.toFloat()

            Glide.with(mAct)
                    .load(submenu.backgroundImageURL)
                    .into(backgroundImage)
        }
        if (submenu.backgroundHex != "") {
            baseLayout.setBackgroundColor(Color.parseColor(submenu.backgroundHex))
        }
    }
}
