/*
 * Draws one location row by index. At the firstNonFavorite boundary it first adds an "Other
 * Agencies" title, then shows a favorite card, nothing, or a regular card.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity

internal class LocationManifestListItemContent(
    private val items: List<AllInOneDepartment>,
    private val firstNonFavorite: Int,
    private val fragment: AllInOneFragment,
    private val isSearchOnly: Boolean,
    private val searchState: String,
    private val selectedDepartment: MutableState<AllInOneDepartment>,
    private val showAccessCodeDialog: MutableState<AccessDialogType>,
    private val dirty: Int
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {

        // This throws if index is outside items; the builder passes only 0 until items.size.
        val it = items.get(index)

        // The title is skipped at index 0 so it never heads the list: firstNonFavorite = 3 puts it
        // above the fourth row, and firstNonFavorite = 0 shows none.
        if(index == firstNonFavorite && index != 0) {
            BasicSpacer(10)
            Text(
                "Other Agencies",
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth(0.9f),
            )
            BasicSpacer(5)
        }

        // Favorites are drawn even in search-only mode with an empty search.
        if(it.isFavorite.value) {
            LocationFavoriteManifestCard(it, fragment.accessMAct() as ManifestActivity, fragment.newEditFlag, fragment.vm!!)
        } else if(isSearchOnly && searchState == "") {

            //Nothing is shown until a search term is entered
        } else {
            // Only regular cards receive selectedDepartment and showAccessCodeDialog.
            LocationManifestCard(it, selectedDepartment, showAccessCodeDialog, fragment.accessMAct() as ManifestActivity, fragment.newEditFlag, fragment.vm!!)
        }
    }
}
