package com.norvario.core.models

import java.io.Serializable

/**
 * A field to be displayed in the cache.
 */
class DATCacheDisplayItem(
    val fieldID: String,
    val response: String,
    val type: Int
) : Serializable{
    /**
     * Value equality on all three fields, so DATCompletedForm can compare field lists by content.
     */
    override fun equals(other: Any?): Boolean {
        return (other != null && other is DATCacheDisplayItem && fieldID == other.fieldID
                && response == other.response && type == other.type)
    }
}
