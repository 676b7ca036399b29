package com.norvario.core.features.pdf_viewer

import com.norvario.core.manifest.ManifestActivity

import java.util.ArrayList

// Creates the view model from the hosting activity and the "url" argument.
internal class PDFViewerMainOnCreateViewClosure1x1x1(
    private val main: PDFViewerMain,
    private val subtypes: ArrayList<String>
) : () -> PDFViewModel {
    override operator fun invoke(): PDFViewModel {
        val activity = main.mAct as ManifestActivity
        // Both casts throw if the activity is not a ManifestActivity or "url" is absent or not a
        // String.
        val url = main.arguments["url"] as String
        return PDFViewModel(activity, url, subtypes)
    }
}
