/*
 * A DiscreteSeekBar listener that sets the WebView's default font size to each new value and saves
 * that value as "textSize" in the activity preferences.
 */
package com.norvario.core.features.sex_offenders

import android.webkit.WebView

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class SexOffendersDetailFragmentBindClosure internal constructor(private val webView: WebView, private val fragment: SexOffendersDetailFragment): DiscreteSeekBar.OnProgressChangeListener{
    /**
     * Runs on every change whether or not fromUser is set.
     */
    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
        //Here we set font size for WebView
        webView.settings.defaultFontSize = value

        //And save it to the preferences
        fragment.mAct.preferences.edit().putInt("textSize", value).apply()
    }

    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

    }
}
