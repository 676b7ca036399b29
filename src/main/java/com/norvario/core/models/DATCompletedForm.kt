/*
 * Holds a completed form as an optional image file path plus its field responses, compared by
 * content for equality.
 */
package com.norvario.core.models

import java.io.Serializable

class DATCompletedForm : Serializable {
    var imageFileLocation: String? = null
    val fields = mutableListOf<DATCacheDisplayItem>()

    override fun equals(other: Any?): Boolean {
        return (other != null && other is DATCompletedForm && imageFileLocation == other.imageFileLocation
                && fields == other.fields)
    }
}
