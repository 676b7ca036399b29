/*
 * Draws the label of a single dropdown option.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content of a dropdown item showing one option.
internal class DATDropdownFormItemDATDropdownFormItemClosure2x1x2x2x2(
    private val option: String
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The option string is the whole content, and the row scope is not used.
        Text(text = option)
    }
}
