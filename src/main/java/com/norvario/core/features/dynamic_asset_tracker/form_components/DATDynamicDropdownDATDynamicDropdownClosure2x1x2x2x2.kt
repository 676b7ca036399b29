/*
 * Draws only the option's title text and takes the RowScope that a menu item supplies, so it can
 * be called as the item's content.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.norvario.core.models.DATDropdownOption

/** Menu item content showing the option's title. */
internal class DATDynamicDropdownDATDynamicDropdownClosure2x1x2x2x2(
    private val dropdownOption: DATDropdownOption
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = dropdownOption.title)
    }
}
