/*
 * Pairs a video URL with a mutable timestamp that starts at zero.
 */
package com.norvario.core.models

import java.io.Serializable

data class VideoWatchTimeCacheData(
	val uRL: String,
	var timeStamp: Long = 0
) : Serializable
