package com.norvario.core.features.all_in_one

/**
 * Which access code dialog is shown: a free access code, the code of the selected department, or none.
 */
enum class AccessDialogType {
    CODE, DEPARTMENT, GONE
}
