/*
 * Pairs an optional icon Drawable with an optional Delegate; both start null and can be
 * reassigned.
 */
package com.norvario.core.models

import android.graphics.drawable.Drawable
import com.norvario.core.transactions.Delegate

data class Functionality(
    var icon: Drawable? = null,
    var delegate: Delegate? = null
)
