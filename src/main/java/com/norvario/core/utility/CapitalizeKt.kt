/*
 * Uppercases only the first character; an empty string is returned unchanged.
 */
package com.norvario.core.utility

fun String.ocvCapitalize(): String {
    var word = this
    if (word.isNotEmpty()) {
        word = word[0].uppercaseChar().toString() + word.substring(1)
    }
    return word
}
