/*
 * Read-only button contract: an optional title, an action of any type, and two colours.
 */
package com.norvario.core.models

interface DetailButton {
    val detailTitle: String?
    val detailFeatureOrID: Any
    val detailTextColor: String
    val detailBackgroundColor: String
    val detailFormPassthroughFieldID: String?
}
