/*
 * Fills a lazy list in three parts: an optional "Locations" header, one row per location, then a
 * privacy policy header at the end. Row rendering is handed to LocationManifestListItemContent,
 * which receives the list and the state values unchanged.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norvario.core.components.BasicSpacer

internal class LocationManifestListBuilder(
    private val firstNonFavorite: Int,
    private val locations: List<AllInOneDepartment>,
    private val fragment: AllInOneFragment,
    private val isSearchOnly: Boolean,
    private val searchState: String,
    private val selectedDepartment: MutableState<AllInOneDepartment>,
    private val showAccessCodeDialog: MutableState<AccessDialogType>,
    private val dirty: Int
): Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyColumn: LazyListScope) {

        //If not fresh, there must be favorites so use the Header style
        if(firstNonFavorite != 0) {
            lazyColumn.item {
                Text("Locations", textAlign = TextAlign.Start, modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(5.dp))
                BasicSpacer(5)
            }
        }

        //Add our location items only if not empty
        if(locations.isNotEmpty()) {
            // One content object serves every row and reads items by index, so it must wrap the
            // same list whose size is passed to items().
            val itemContent = LocationManifestListItemContent(
                locations,
                firstNonFavorite,
                fragment,
                isSearchOnly,
                searchState,
                selectedDepartment,
                showAccessCodeDialog,
                dirty
            )
            // Rows have no key, so Compose tracks them by position, and every row reports the same
            // null content type.
            lazyColumn.items(
                locations.size,
                key = null,
                contentType = LocationManifestListItemContentType(locations),
                itemContent = { index -> itemContent(this, index) }
            )
        }

        // This is added even when locations is empty, so the list always ends with the privacy
        // policy header.
        lazyColumn.item {
            PrivacyPolicyHeader(fragment)
        }

    }
}
