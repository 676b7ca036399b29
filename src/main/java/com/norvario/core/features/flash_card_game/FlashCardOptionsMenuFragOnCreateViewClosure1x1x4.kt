/*
 * Draws the two-button row of the reset-cache confirmation dialog. Both buttons hide the dialog
 * through the shared visibility state. Only Reset then asks the view model to clear the cache of
 * every listed section for the feed, using the fragment's activity.
 */
package com.norvario.core.features.flash_card_game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity
import java.util.concurrent.atomic.AtomicReference

/**
 * Row with the cancel and confirm buttons of the reset-cache dialog.
 * @param confirmDialogShowing Compose mutable state.
 * @param viewModel FlashCardOptionsViewModel
 * @param fragment FlashCardOptionsMenuFrag
 * @param feedURL String?
 * @param sectionList Array<String>
 */
internal class FlashCardOptionsMenuFragOnCreateViewClosure1x1x4(
    private val confirmDialogShowing: MutableState<Boolean>,
    private val viewModel: FlashCardOptionsViewModel,
    private val fragment: FlashCardOptionsMenuFrag,
    private val feedURL: String?,
    private val sectionList: AtomicReference<Array<String>?>,
) {

    @Composable
    operator fun invoke() {
        // Each button has weight .5f, so the two split the row's width equally around the spacer
        // between them.
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Cancel: close the dialog
            Button(
                onClick = { confirmDialogShowing.value = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.5f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                ),
            ) {
                // Cancel only hides the dialog and leaves every cache as it is.
                Text(text = "Cancel")
            }

            BasicSpacer(5)

            // Confirm: close the dialog and reset the cache of all sections
            Button(
                onClick = {
                    confirmDialogShowing.value = false
                    viewModel.resetAllSectionsCache(
                        fragment.mAct as ManifestActivity,
                        feedURL!!,
                        sectionList.get()!!,
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.5f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                ),
            ) {
                // Tapping Reset needs feedURL and the section list to be non-null at that moment,
                // or the !! throws after the dialog is already hidden. The list is read from the
                // AtomicReference on tap, so a list stored after this row was composed is still
                // used.
                Text(text = "Reset")
            }
        }
    }
}
