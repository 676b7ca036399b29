/*
 * Shows a weather radar web page for one coordinate. newInstance stores the args in a Bundle under
 * "args" and attaches the coordinator activity. After inflation, onViewInflated reads lat and
 * long, enables storage and scripts, and loads the radar page with a key header.
 */
package com.norvario.core.features.weather

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.utility.OCVArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

class WeatherRadar: OCVFragment() {

    var lat: String = "0.0"
    var long: String = "0.0"

    /**
     * Lazy, so the view lookup happens on first access in onViewInflated.
     */
    val webView by lazy {
        findViewById<WebView>(R.id.weather_radar_webview)
    }

    companion object{
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity) : BaseFragment{
            return WeatherRadar().apply {
                this.coordinatorAct = activity
                val bundle = Bundle()
                // The cast throws at runtime unless the OCVArgs instance is Serializable.
                bundle.putSerializable("args", args as Serializable)
                setArguments(bundle)
            }
        }
    }

    override fun onViewInflated() {
        // Each cast throws unless the stored value is a non-null String.
        lat = arguments["lat"] as String
        long = arguments["long"] as String
        val url = "https://weather.api.radar-service.example/prod/radar?latitude=$lat&longitude=$long"
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        // The key comes from a string resource and is sent as a request header, not in the query.
        webView.loadUrl(url, mapOf("x-api-key" to resources.getString(R.string.aws_api_key)))
    }

    override fun setLayoutID() {
        this.layoutID = R.layout.weather_radar
    }

    /**
     * Clicks are ignored.
     */
    override fun onClick(v: View) {

    }

}
