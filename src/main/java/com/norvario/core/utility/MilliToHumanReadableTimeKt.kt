/*
 * Formats a duration in milliseconds as m:ss, or as h:mm:ss once it reaches an hour, and drops any
 * leftover milliseconds.
 */
package com.norvario.core.utility

fun milliToHumanReadableTime(milli: Int): String {
    var seconds = ((milli / 1000).toInt())
    var minutes = seconds / 60
    seconds %= 60

    var secondsString = seconds.toString()
    if (secondsString.length <= 1) {
        secondsString = "0$secondsString"
    }

    val hours: Int? = if (minutes >= 60) {
        val hours = minutes / 60

        minutes -= (hours * 60)

        hours
    } else {
        null
    }

    // For example, 3,725,000 ms gives 3725 s, which is 62 min 5 s, then 1 h 2 min, printed as
    // 1:02:05.
    return if (hours == null) {
        "$minutes:$secondsString"
    } else {
        if (minutes.toString().length < 2) {
            "$hours:0$minutes:$secondsString"
        } else {
            "$hours:$minutes:$secondsString"
        }
    }
}
