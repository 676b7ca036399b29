/*
 * Turns a Tag Along session JSON response into a Vector holding one Trip, run as a background task
 * through the companion parse. The top-level session object holds a nested session object with
 * start and end times in seconds, the ID and the closed flag, plus a points array whose entries
 * become DroppedPins with millisecond dates. Any parse failure is logged and yields an empty
 * Vector, which loadSession reports as a missing session.
 */
package com.norvario.core.features.tagalong

import android.os.AsyncTask
import android.util.Log
import com.norvario.core.base.BaseParser
import com.norvario.core.transactions.Delegate
import com.norvario.core.transactions.ReturnDelegate
import java.sql.Time
import java.util.Date
import java.util.Vector
import org.json.JSONObject

class TagAlongParser private constructor(
    onPreExecute: Delegate?, doInBackground: Delegate?,
    onPostExecute: ReturnDelegate<Vector<Trip>>?, feedUrl: String?
) :
    BaseParser<Trip>(onPreExecute, doInBackground, onPostExecute, feedUrl) {
    val TAG = "TagAlong"

    override fun parse(feed: String): Vector<Trip> {
        val trips: Vector<Trip> = Vector<Trip>()
        try {
            val jObjApi = JSONObject(getSourceString(feed))
            val jObjses = jObjApi.getJSONObject("session")
            val jObj = jObjses.getJSONObject("session")
            // Server times are seconds; times 1000 gives the milliseconds Date expects, e.g.
            // 1700000000 becomes 1700000000000.
            val startLong = jObj.getLong("started") * 1000
            val startTimespan = Date(startLong)
            val endLong = jObj.getLong("ends") * 1000
            val time = Time(endLong / (jObj.getLong("started") * 1000))
            val sessionID = jObj.getString("id")
            val pinsJArr = jObjses.getJSONArray("points")
            val closed = jObj.getBoolean("closed")
            val pinsArr: MutableList<DroppedPin> = ArrayList<DroppedPin>()

            for (i in 0 until pinsJArr.length()) {
                val pinJObj = pinsJArr.getJSONObject(i)
                val latitude = pinJObj.getDouble("latitude")
                val longitude = pinJObj.getDouble("longitude")
                val timestampLong = pinJObj.getLong("timestamp") * 1000
                val timestamp = Date(timestampLong)
                val battery = pinJObj.getInt("battery")

                val pin = DroppedPin(
                    latitude, longitude,
                    timestamp, battery
                )
                // The Trip is added only after all points parse, so one bad point discards the
                // whole session.
                pinsArr.add(pin)
            }

            trips.add(
                Trip(
                    startTimespan.toString(),
                    time.toString(), sessionID, pinsArr, closed
                )
            )
        } catch (e: Exception) {
            Log.d(TAG, "parse error: " + e.message)
        }

        return trips
    }

    companion object {
        fun parse(
            onPreExecute: Delegate?,
            doInBackground: Delegate?,
            onPostExecute: ReturnDelegate<Vector<Trip>>,
            feed: String
        ) {
            // The thread-pool executor keeps this from waiting behind other AsyncTasks on the
            // default serial executor.
            TagAlongParser(onPreExecute, doInBackground, onPostExecute, feed)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }
}
