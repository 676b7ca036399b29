/*
 * Provides a single shared parameterless composable lambda whose body emits no UI elements.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DATTextfieldFormItemKt` {
   // Renders nothing.
   var lambda_1: @Composable () -> Unit = {
   }
}
