/*
 * Holds two shared row composables: one asking for a selection in the previous dropdown first, one
 * offering to unselect.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DATDynamicSubDropdownKt` {
   /**
    * Reads no state, so it always shows the same text.
    */
   var lambda_1: @Composable RowScope.() -> Unit = {
      Text("Please make a selection in the previous dropdown first")
   }

   var lambda_2: @Composable RowScope.() -> Unit = {
      Text("***Tap here to unselect***")
   }
}
