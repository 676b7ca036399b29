/*
 * Serializable session record kept in the trips file and passed as currTrip.
 */
package com.norvario.core.features.tagalong

import java.io.Serializable

class Trip(
    var date: String, var time: String, var sessionID: String, var pins: List<DroppedPin>,
    var closed: Boolean = true
) : Serializable
