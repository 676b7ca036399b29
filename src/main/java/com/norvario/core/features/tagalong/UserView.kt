/*
 * Picks the map screen's mode; passed in the fragment arguments as a Serializable.
 */
package com.norvario.core.features.tagalong

import java.io.Serializable

enum class UserView : Serializable {
    SELF, ELSE, PREVIOUS
}
