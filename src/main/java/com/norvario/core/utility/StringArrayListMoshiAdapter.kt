/*
 * Lets Moshi read and write ArrayList<String> by converting it to and from List<String>, which
 * Moshi handles directly.
 */
package com.norvario.core.utility

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class StringArrayListMoshiAdapter {
    @ToJson
    fun arrayListToJson(list: ArrayList<String>): List<String> {
        return list
    }

    @FromJson
    fun arrayListFromJson(list: List<String>): ArrayList<String> {
        return ArrayList(list)
    }
}
