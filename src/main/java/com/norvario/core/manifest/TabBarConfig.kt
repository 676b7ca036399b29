/*
 * Holds one tab's fragment, title, icon (a URL or a resolved icon) and inactive-icon settings.
 */
package com.norvario.core.manifest

import com.norvario.core.base.BaseFragment

data class TabBarConfig(
    val fragment: BaseFragment, val title: String,
    val icon: Any, val inactiveIconURL: String?,
    val inactiveIconURLUseTint: Boolean
)
