package com.norvario.core.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * This represents a field on a form.
 */
class DATDataItem(
    var formItem: FormItem,
    var errors: SnapshotStateList<DATError>,
    var response: MutableState<String>
)
