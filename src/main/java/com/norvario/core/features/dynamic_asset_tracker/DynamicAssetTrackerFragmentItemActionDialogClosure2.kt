/*
 * Draws a rounded white dialog card with a coloured title band and two centred, tappable text
 * actions. The title and both labels are read from shared MutableState values, so changing them
 * redraws the dialog. The delete-confirm flag swaps the two actions' colours. It is also handed to
 * both click handlers, and the first handler additionally gets the view model, the selected item
 * and the fragment.
 */
package com.norvario.core.features.dynamic_asset_tracker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvario.core.components.BasicSpacer
import com.norvario.core.models.DATCompletedForm

import java.util.concurrent.atomic.AtomicReference

/**
 * Every AtomicReference field must hold a non-null MutableState by the time invoke runs, since
 * each read uses !! and a null there throws.
 */
class DynamicAssetTrackerFragmentItemActionDialogClosure2(
    private val appBackgroundColor: Color,
    private val button1Text: AtomicReference<MutableState<String>?>,
    private val deleteConfirmFlag: AtomicReference<MutableState<Boolean>?>,
    private val button2Text: AtomicReference<MutableState<String>?>,
    private val dialogTitle: AtomicReference<MutableState<String>?>,
    private val appTextColor: Color,
    private val viewModel: DynamicAssetTrackerViewModel,
    private val item: MutableState<DATCompletedForm?>,
    private val fragment: DynamicAssetTrackerFragment,
) {
    @Composable
    operator fun invoke() {
        // The card takes 75% of the width it is offered; for example, a 400 dp wide slot gives a
        // 300 dp card.
        Column(
                modifier =
                        Modifier.background(Color.White, RoundedCornerShape(10.dp))
                                .fillMaxWidth(0.75f),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the top corners are rounded, so the coloured title band follows the card's
            // rounded top while its bottom edge meets the body squarely.
            Box(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .clip(
                                            RoundedCornerShape(
                                                    topStart = 10.dp,
                                                    topEnd = 10.dp,
                                                    bottomEnd = 0.dp,
                                                    bottomStart = 0.dp
                                            )
                                    )
                                    .background(appBackgroundColor),
                    contentAlignment = Alignment.TopStart,
            ) {
                Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // Equal 6 spacers above and below keep the title vertically centred in its
                    // band.
                    BasicSpacer(6)

                    Text(
                            text = dialogTitle.get()!!.value,
                            modifier = Modifier.fillMaxWidth(),
                            color = appTextColor,
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center
                    )
                    BasicSpacer(6)
                }
            }

            BasicSpacer(12)

            // First action; its click handler is built again on each recomposition from the flag,
            // the view model, the current item holder and the fragment.
            Text(
                    text = button1Text.get()!!.value,
                    modifier =
                            Modifier.fillMaxWidth().clickable(
                                    onClick =
                                            DynamicAssetTrackerFragmentItemActionDialogClosure2x1x2(
                                                    deleteConfirmFlag,
                                                    viewModel,
                                                    item,
                                                    fragment
                                            )
                            ),
                    color =
                            when (deleteConfirmFlag.get()!!.value) {
                                false -> Color.Blue
                                true -> Color.Red
                            },
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
            )

            // Full-width grey rule with 8 dp above and below separates the two actions.
            Divider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                    color = Color.Gray,
                    thickness = 1.dp,
                    startIndent = 0.dp
            )

            // Second action; its click handler receives only the delete-confirm flag.
            Text(
                    text = button2Text.get()!!.value,
                    modifier =
                            Modifier.fillMaxWidth().clickable(
                                    onClick =
                                            DynamicAssetTrackerFragmentItemActionDialogClosure2x1x3(
                                                    deleteConfirmFlag
                                            )
                            ),
                    color =
                            when (deleteConfirmFlag.get()!!.value) {
                                false -> Color.Red
                                true -> Color.Blue
                            },
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
            )
            BasicSpacer(12)
        }
    }
}
