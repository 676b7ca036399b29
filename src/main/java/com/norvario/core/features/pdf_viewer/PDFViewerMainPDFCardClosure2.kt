/*
 * Renders one PDF entry as a Compose column: a title row, a small spacer, then a row with an
 * optional formatted date and an "Open PDF" label. The subtypes list switches parts on or off:
 * "showProgress" adds a checkbox whose change handler passes the shared check state, cache entry
 * and PDF object to main.openPDF, while "hideDate" or "noDate" drops the date.
 */
package com.norvario.core.features.pdf_viewer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norvario.core.components.BasicSpacer

import java.util.ArrayList

// Content of a single PDF card: title with optional progress checkbox, then date and "Open PDF" label.
internal class PDFViewerMainPDFCardClosure2(
    private val pDFObject: PDFObject,
    private val subtypes: ArrayList<String>,
    private val pDFCheckUI: MutableState<Boolean>,
    private val main: PDFViewerMain,
    private val pDFCache: PDFCacheObject
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Weights 8 and 2 give the title four fifths of the row when the checkbox is
                // shown.
                Text(pDFObject.title, modifier = Modifier.weight(8f))
                if (subtypes.contains("showProgress")){
                    Checkbox(pDFCheckUI.value, { main.openPDF(pDFCheckUI, pDFCache, pDFObject) }, modifier = Modifier.weight(2.0f))
                }
            }
            BasicSpacer(5)
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                    // showsDate records whether the date Text was emitted, so the label below
                    // aligns to the end beside the date, or to the start when it is alone.
                    val showsDate = if (subtypes.contains("hideDate") || subtypes.contains("noDate")){
                        false
                    } else {
                        // Requires main.vm to be set before this composes; with weights 2 and 1
                        // the date takes two thirds of the row.
                        Text(main.vm!!.epochToFormattedDateTime(pDFObject.date.sec.toLong()), modifier = Modifier.weight(2.0f), color = Color.Gray, textAlign = TextAlign.Start)
                        true
                    }
                    Text("Open PDF", modifier = Modifier.weight(1f), color = Color.Gray, textAlign = if (showsDate) TextAlign.End else TextAlign.Start)

            }
        }
    }
}
