/*
 * Builds the home-screen widget: a horizontally paging carousel inside a card whose height follows
 * the screen width, with indicator tabs whose shade suits the background. buildWidget inflates and
 * configures the views and attaches the adapter. Unless the widget disables it, buildWidget also
 * starts a timed auto-advance. startWidgetAutoSlider shares vPager, runnable, handler and willRun
 * with the page-change callback, which stops the timer while the user drags and restarts it once
 * scrolling settles.
 */
package com.norvario.core.manifest.builders

import android.graphics.Color
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.widget.DepthPageTransformer
import com.norvario.core.widget.WidgetContainerAdapter

class WidgetBuilder(val mAct: CoordinatorActivity) {
    /**
     * Construction throws if the activity is not a ManifestActivity or its manifest is null, so
     * the builder needs an already loaded manifest.
     */
    val manifest : MainManifestFeed = (mAct as ManifestActivity).manifest!!
    private var vPager : ViewPager2 ?= null
    private var runnable : Runnable ?= null
    /**
     * Bound to the looper of the thread that constructs the builder; every auto-advance step is
     * posted here.
     */
    var handler : Handler = Handler()
    /**
     * Checked by each step before it advances, so a step that runs after a stop neither moves the
     * page nor reposts itself.
     */
    var willRun : Boolean = false

    fun buildWidget(inflater: LayoutInflater, showToolbar: Boolean): LinearLayout {
        if(manifest.widget == null){
            Toast.makeText(mAct, "Widget not setup correctly", Toast.LENGTH_LONG).show()
            return LinearLayout(mAct)
        }
        val view : View? = inflater.inflate(R.layout.widget_container_layout, null, false)
        val base = view!!.findViewById<View>(R.id.widget_base) as LinearLayout?
        val cardView = base!!.findViewById<CardView>(R.id.widget_card)
        val params = cardView.layoutParams
        val metrics = DisplayMetrics()
        mAct.windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels - mAct.getDP(16)
        // Height keeps the manifest aspect ratio against the card width: 1080 px wide, with
        // getDP(16) giving 48 and ratio 0.5, yields 1032 × 0.5 = 516 px.
        val height = (width * manifest.widget!!.ratio!!).toInt()
        params.height = height
        cardView.layoutParams = params
        vPager = base.findViewById<View>(R.id.widget_container) as ViewPager2?
        val bgHex = if (!mAct.isNullOrEmpty(manifest.widget!!.bgHex)) {
            manifest.widget!!.bgHex
        } else if (!mAct.isNullOrEmpty(manifest.navBarColor)) {
            manifest.navBarColor
        } else{
            manifest.primaryHex
        }
        base.setBackgroundColor(Color.parseColor(bgHex))
        val tabLayout = base.findViewById<TabLayout>(R.id.tab_layout)
        val tabLayoutBlack = base.findViewById<TabLayout>(R.id.tab_layout_dark)
        val selected: TabLayout
        // A light background gets the dark tab layout for contrast, and only the chosen layout
        // stays visible.
        if (mAct.isLightColor(Color.parseColor(bgHex))) {
            selected = tabLayoutBlack
            tabLayout.visibility = View.GONE
            tabLayoutBlack.visibility = View.VISIBLE
        } else {
            selected = tabLayout
            tabLayout.visibility = View.VISIBLE
            tabLayoutBlack.visibility = View.GONE
        }
        selected.setBackgroundColor(Color.parseColor(bgHex))
        val widgetContainerAdapter = WidgetContainerAdapter(mAct, manifest.widget, mAct.getString(R.string.aws_api_key), showToolbar)
        vPager!!.adapter = widgetContainerAdapter
        vPager!!.isSaveEnabled = false
        vPager!!.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        vPager!!.setPageTransformer(DepthPageTransformer())
        // Tabs appear only for two or more pages and cannot be tapped, so they only show position.
        if(manifest.widget!!.views!!.size > 1)
            TabLayoutMediator(selected, vPager!!) { tab, _ -> tab.view.isClickable = false }.attach()
        else
            selected.visibility = View.GONE
        // YouTube pages must not be auto-scrolled away
        var forceStable = false
        for (view1 in manifest.widget!!.views!!) {
            if(view1.type == "youtube"){
                forceStable = true
                break
            }
        }
        if(manifest.widget!!.delay != 0.0 && !forceStable) {
            // A delay of 0.0 turns auto-advance off and null means 5 seconds; toLong truncates, so
            // 2.7 becomes 2 s, which is 2000 ms.
            val delay: Long = (if (manifest.widget!!.delay != null) manifest.widget!!.delay else 5.0)!!.toLong()
            startWidgetAutoSlider(widgetContainerAdapter.itemCount, 1000 * delay, true)
            vPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // State 0 is idle: dragging or settling stops the timer, and coming to rest
                    // restarts a full delay, including after the timer's own page change.
                    startWidgetAutoSlider(widgetContainerAdapter.itemCount, 1000 * delay, state == 0)
                    super.onPageScrollStateChanged(state)
                }
            })
        }
        return base
    }
    /**
     * Starting first cancels any pending step, so repeated restarts never stack up several chains;
     * each step moves one page and reposts itself.
     */
    private fun startWidgetAutoSlider(count : Int, delay : Long, shouldStart : Boolean){
        if(shouldStart) {
            runnable?.let { handler.removeCallbacks(it) }
            runnable = Runnable {
                if (willRun) {
                    var newPosition = vPager!!.currentItem + 1
                    if (newPosition >= count)
                        // Wraps past the last page: with count 3 and current item 2, position 3
                        // becomes 0.
                        newPosition = 0
                    vPager!!.currentItem = newPosition
                    handler.postDelayed(runnable!!, delay)
                }
            }
            handler.postDelayed(runnable!!, delay)
            willRun = true
        }
        else{
            handler.removeCallbacks(runnable!!)
            willRun = false
        }
    }
}
