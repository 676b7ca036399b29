/*
 * Downloads the feed at feedURL once, when the view model is created, and publishes its documents
 * through pDFFeed. It then builds pDFCache by loading the stored viewed flags and adding any new
 * titles. cachePDFsViewed saves that list under the same keys, so calling it before the download
 * returns saves an empty list.
 */
package com.norvario.core.features.pdf_viewer

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.parsers.PDFViewerController
import com.norvario.core.transactions.ReturnDelegate

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PDFViewModel(val mAct: ManifestActivity, val feedURL: String, subtypes: ArrayList<String>?) : ViewModel() {
    /**
     * A null list becomes an empty one.
     */
    val subtypes = subtypes ?: ArrayList()
    private val _pDFFeed = MutableStateFlow<List<PDFObject>>(emptyList())
    val pDFFeed: StateFlow<List<PDFObject>> get() = _pDFFeed
    var pDFCache = mutableListOf<PDFCacheObject>()

    init {
        viewModelScope.launch {
            PDFViewerController(mAct as CoordinatorActivity).download(feedURL, object : ReturnDelegate<PDFFeedData> {
                override fun receive(value: PDFFeedData?) {
                    // error here is this delegate's own handler, not Kotlin's error, so nothing is
                    // thrown and the log line still runs.
                    if (value == null) {
                        error("No content")
                        Log.d("ERROR", "build() - receive: No content")
                        return
                    }
                    _pDFFeed.value = value.data

                    // If nothing is stored yet, the cache starts empty.
                    pDFCache = mAct.transactionCoordinator.load("PDFViewer", feedURL) as MutableList<PDFCacheObject>? ?: mutableListOf()

                    _pDFFeed.value.forEach {
                        // Only titles not yet cached are added, so stored viewed flags survive a
                        // reload.
                        if (pDFCache.firstOrNull { v -> it.title == v.title } == null)
                            pDFCache.add(PDFCacheObject(it.title, false))
                    }

                    // A feed with a single document opens it directly
                    if (_pDFFeed.value.size == 1) {
                        mAct.transactionCoordinator
                            .openLink("https://docs.google.com/gview?url=${_pDFFeed.value[0].url}")
                    }
                }

                override fun error(error: String) {
                    try {
                        mAct.showCacheMessage()
                    } catch (e: Exception) {
                        mAct.displaySnackbar("There was an error loading the content. Would you like to retry?", null)
                        OCVLog.e("OCV - Critical Error", error)
                    }
                }
            })

        }
    }

    fun cachePDFsViewed() {
        // Uses the same "PDFViewer" and feedURL keys as the load in receive.
        mAct.transactionCoordinator.cache("PDFViewer", feedURL, pDFCache)
    }

    fun epochToFormattedDateTime(epoch: Long): String {
        val sdf = SimpleDateFormat("MMMM d, yyyy 'at' h:mm a", Locale.ENGLISH)
        // The value is in seconds, so 90 becomes 90000 ms.
        val date = Date(epoch * 1000)

        return sdf.format(date)
    }
}
