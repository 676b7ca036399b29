/*
 * Shows a feed's PDFs as a scrolling column of cards and opens a tapped PDF through Google's
 * document viewer. The view model is keyed by the "url" argument. It exposes the PDF feed as a
 * flow that drives recomposition and holds a mutable list of viewed flags, one per title. Each
 * card finds or creates its flag in that list and mirrors it in Compose state. A tap sets both,
 * asks the view model to persist the list and then hands the link to the activity's transaction
 * coordinator.
 */
package com.norvario.core.features.pdf_viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs

/**
 * List of the PDFs of a feed. Tapping a card opens the PDF through Google's viewer and, with the
 * "showProgress" subtype, ticks it as viewed (cached per feed).
 */
class PDFViewerMain : OCVFragment() {

    /**
     * Assigned during composition in onCreateView, so it is null until content has been set;
     * PDFCard and openPDF read it afterwards.
     */
    var vm: PDFViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Missing subtypes fall back to an empty list, so each card always receives a
                // list.
                val subtypes = arguments["subtypes"] as ArrayList<String>? ?: ArrayList()
                // Keying by the feed URL gives each feed its own view model, and the same URL
                // returns the existing instance across recompositions.
                vm = viewModel<PDFViewModel>(
                    key = arguments["url"] as String,
                    factory = viewModelProviderFactoryOf(PDFViewerMainOnCreateViewClosure1x1x1(this@PDFViewerMain, subtypes))
                )
                // Collecting the feed as state recomposes the column whenever the view model
                // publishes a new list.
                val pDFFeed by vm!!.pDFFeed.collectAsState()

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(android.graphics.Color.parseColor("#EEEEEE")))
                        .verticalScroll(rememberScrollState())
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    pDFFeed.forEach { PDFCard(it, subtypes) }
                }
            }
        }
    }

    @Composable
    fun PDFCard(pDFObject: PDFObject, subtypes: ArrayList<String>) {
        // Looks up the viewed flag by title, and the first match wins. When there is none, it
        // appends a new unviewed entry, so two PDFs with the same title share one flag.
        val pDFCache = vm!!.pDFCache.firstOrNull { it.title == pDFObject.title }
            ?: PDFCacheObject(pDFObject.title, false).also { vm!!.pDFCache.add(it) }
        // Keyed on the title, so the flag resets when this slot shows a different PDF; it starts
        // from the cached value and is then changed only by openPDF.
        val pDFCheckUI = remember(pDFObject.title) { mutableStateOf(pDFCache.viewed) }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { openPDF(pDFCheckUI, pDFCache, pDFObject) },
            shape = RoundedCornerShape(10.dp),
            content = { PDFViewerMainPDFCardClosure2(pDFObject, subtypes, pDFCheckUI, this@PDFViewerMain, pDFCache)() }
        )
    }

    /**
     * Marks the PDF as viewed, caches the viewed list and opens the PDF in Google's viewer.
     */
    fun openPDF(pDFCheckUI: MutableState<Boolean>, pDFCache: PDFCacheObject, pDFObject: PDFObject) {
        // The cache entry is updated before cachePDFsViewed, so the saved list already includes
        // this PDF.
        pDFCache.viewed = true
        pDFCheckUI.value = true
        vm?.cachePDFsViewed()
        mAct.transactionCoordinator.openLink("https://docs.google.com/gview?url=${pDFObject.url}")
    }

    /**
     * Following functions are inherited and are not used by this fragment
     */
    override fun setLayoutID() {}
    override fun onViewInflated() {}
    override fun onClick(view: View?) {}

    companion object {
        /**
         * Builds the fragment with its coordinator activity and stores args in the bundle under
         * "args".
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = PDFViewerMain()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
