/*
 * Fragment that loads a URL into a WebView with JavaScript and DOM storage turned on. The
 * activity's loading indicator starts on inflation and stops when a page finishes. newInstance
 * packs the OCVArgs into the bundle under "args" and attaches the coordinator activity before the
 * fragment is shown.
 */
package com.norvario.core.features.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.utility.OCVArgs

/**
 * Shows the web page given by the "link" argument under the "title" argument.
 */
class WebviewFragment : OCVFragment() {

    override fun setLayoutID() {
        layoutID = R.layout.webview_frag
    }

    override fun onViewInflated() {
        mAct.startLoading()
        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Each finished page load calls stopLoading, so navigating inside the view calls it again.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                mAct.stopLoading()
            }
        }
        // A missing link loads the empty string.
        webView.loadUrl(arguments["link"] as String? ?: "")
    }

    override fun onClick(v: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = WebviewFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
