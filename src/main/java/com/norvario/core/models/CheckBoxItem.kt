package com.norvario.core.models

/**
 * One entry of a multi-select form dropdown: its text and whether it is ticked.
 */
class CheckBoxItem(val title: String) {
    var isChecked: Boolean = false
}
