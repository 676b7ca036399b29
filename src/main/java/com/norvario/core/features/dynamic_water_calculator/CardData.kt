/*
 * Holds the display strings for one calculated water-usage card, serializable so card lists can be
 * cached.
 */
package com.norvario.core.features.dynamic_water_calculator

import java.io.Serializable

data class CardData (
    val title: String,
    val subtitle: String?,
    val usage: String,
    val total: String,
    val date: String
) : Serializable
