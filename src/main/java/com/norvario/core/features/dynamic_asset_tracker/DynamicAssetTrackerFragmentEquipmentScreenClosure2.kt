/*
 * Renders the feed's main-screen content from a possibly null list of cached completed forms. When
 * the list has entries it shows a scrollable column of cards, otherwise a centered hint. invoke
 * chooses between the two private renders, and both take the caller's inner padding. Tapping a
 * card writes that form into the MutableState held by selectedItem, so that reference must hold a
 * state before any card is tapped.
 */
package com.norvario.core.features.dynamic_asset_tracker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.norvario.core.components.BasicSpacer
import com.norvario.core.features.dynamic_asset_tracker.form_components.DATDisplayCard
import com.norvario.core.models.DATCompletedForm
import com.norvario.core.models.DynamicAssetTrackerFeed

import java.util.concurrent.atomic.AtomicReference

/**
 * The content when you are on the main screen of the feed. This will contain a scrollable column
 * with all of the tracked items rendered as cards, or a hint text when there are none.
 */
class DynamicAssetTrackerFragmentEquipmentScreenClosure2(private val cachedValues : List<DATCompletedForm>?, private val feed : DynamicAssetTrackerFeed, private val fragment : DynamicAssetTrackerFragment, private val selectedItem: AtomicReference<MutableState<DATCompletedForm?>?>) {
    @Composable
    private fun DefaultRender(modifier: Modifier, innerPadding: PaddingValues){
        // The box fills the full height and width so that center alignment places the hint in the
        // middle of the whole content area.
        Box(modifier = modifier.fillMaxHeight(1.0f).fillMaxWidth(1.0f).padding(innerPadding),
            contentAlignment = Alignment.Center
        ){
            Text(modifier = Modifier.fillMaxWidth(0.90f), text = "Add your equipment by hitting the + in the bottom right corner.",
                textAlign = TextAlign.Center, fontSize = 26.sp
            )
        }
    }


    @Composable
    private fun RenderEquipmentCards(modifier: Modifier, innerPadding: PaddingValues){
        // rememberScrollState keeps the scroll position across recompositions, so the list does
        // not jump back to the top.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally,
                modifier = modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .padding(innerPadding)){
                cachedValues?.forEach {
                    BasicSpacer(15)
                    // The click lambda reads selectedItem when the card is tapped, not during
                    // composition, so it uses whichever state the reference holds at that moment.
                    DATDisplayCard(it, feed, fragment.mAct, {selectedItem.get()!!.value = it})
                }
        }
        // This spacer is emitted after the column and outside its scroll, in the parent layout.
        BasicSpacer(5)
    }

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
       // isNullOrEmpty sends both a null list and an empty list to the hint text.
       if (!cachedValues.isNullOrEmpty()) RenderEquipmentCards(Modifier, innerPadding)
       else DefaultRender(Modifier, innerPadding)
    }
}
