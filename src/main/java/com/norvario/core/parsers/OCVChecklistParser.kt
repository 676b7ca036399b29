/*
 * Turns a JSON object holding a "data" array into a flat Vector of ChecklistItem by walking
 * Jackson's streaming tokens. Each array entry with "items" becomes a type 0 header, followed by
 * its children as type 1 items. An entry with "defaultCheck" becomes a single type 1 item. For
 * example,
 * {"data":[{"title":"Bag","items":[{"title":"Water","defaultCheck":true}]},{"title":"Lock","defaultCheck":false}]}
 * yields Bag(0), Water(1, checked), Lock(1, unchecked). The companion starts the work on
 * AsyncTask's thread pool.
 */
package com.norvario.core.parsers

import android.os.AsyncTask
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import com.norvario.core.base.BaseParser
import com.norvario.core.error.OCVLog
import com.norvario.core.models.ChecklistItem
import com.norvario.core.transactions.Delegate
import com.norvario.core.transactions.ReturnDelegate
import java.io.IOException
import java.util.Vector

/**
 * Passes the callbacks and the feed to BaseParser. The token walk itself is in parse below.
 */
class OCVChecklistParser(
        onPreExecute: Delegate?,
        doInBackground: Delegate?,
        onPostExecute: ReturnDelegate<Vector<ChecklistItem>>,
        feed: String)
    : BaseParser<ChecklistItem>(onPreExecute, doInBackground, onPostExecute, feed) {

    /**
     * Returns null only when the source yields no first token. Otherwise it returns the vector,
     * which is empty if the root is not an object, and holds the items read so far if reading
     * fails.
     */
    override fun parse(feed: String?): Vector<ChecklistItem>? {
        val vector = Vector<ChecklistItem>()

        val factory = JsonFactory()
        try {
            val parser = factory.createJsonParser(getSourceString(feed))
            var token: JsonToken?
            token = parser.nextToken()
            if (token == null) {
                return null
            }
            if (token == JsonToken.START_OBJECT) {
                token = parser.nextToken()
                while (token != null && token != JsonToken.END_OBJECT) {
                    // Value tokens of top-level fields other than "_id" and "data" are not matched
                    // here, so the advance at the end of the loop steps past them.
                    if (token === JsonToken.FIELD_NAME) {
                        val name: String = parser.getCurrentName()
                        when (name) {
                            "_id" -> {

                                // Consumes the "_id" value. When it is an object, tokens are read
                                // until its END_OBJECT, so its fields are never mistaken for
                                // top-level names.
                                token = parser.nextToken()
                                if (token != null && token === JsonToken.START_OBJECT) {
                                    while (token != null && token != JsonToken.END_OBJECT) {
                                        token = parser.nextToken()
                                    }
                                }
                            }
                            "data" -> {

                                val array: JsonToken? = parser.nextToken()
                                // If "data" is not an array, nothing is added and the outer loop
                                // carries on from here.
                                if (array === JsonToken.START_ARRAY) {
                                    token = parser.nextToken()

                                    while (token != null && token != JsonToken.END_ARRAY) {
                                        if (token === JsonToken.START_OBJECT) {
                                            token = parser.nextToken()
                                            val checklistItem = ChecklistItem()
                                            // An entry starts as a type 0 header and becomes type
                                            // 1 only if "defaultCheck" appears.
                                            checklistItem.setType(0)
                                            while (token != null && token != JsonToken.END_OBJECT) {
                                                if (token === JsonToken.FIELD_NAME) {
                                                    when (parser.getCurrentName()) {
                                                        "title" -> {
                                                            token = parser.nextToken()
                                                            if (token === JsonToken.VALUE_STRING) {
                                                                // A title whose value is not a string is skipped and
                                                                // left unset.
                                                                checklistItem.setTitle(parser.getText())
                                                            }
                                                        }
                                                        "defaultCheck" -> {
                                                            token = parser.nextToken()
                                                            // The item is added as soon as its check value is
                                                            // read. The vector holds the same object, so a
                                                            // "title" that comes after "defaultCheck" still
                                                            // reaches the stored item. A JSON null gives false.
                                                            checklistItem.setChecked(parser.getValueAsBoolean())
                                                            checklistItem.setType(1)
                                                            vector.add(checklistItem)
                                                        }
                                                        "items" -> {
                                                            // The header is added before its children, so each
                                                            // header comes right before its own items in the
                                                            // vector.
                                                            vector.add(checklistItem)
                                                            val array: JsonToken? = parser.nextToken()
                                                            if (array === JsonToken.START_ARRAY) {
                                                                token = parser.nextToken()

                                                                while (token != null && token != JsonToken.END_ARRAY) {
                                                                    if (token === JsonToken.START_OBJECT) {
                                                                        val item = ChecklistItem()
                                                                        // Nested items are always type 1, whether or not
                                                                        // they have "defaultCheck".
                                                                        item.setType(1)

                                                                        token = parser.nextToken()
                                                                        while (token != null && token != JsonToken.END_OBJECT) {
                                                                            if (token === JsonToken.FIELD_NAME) {
                                                                                when (parser.getCurrentName()) {
                                                                                    "title" -> {
                                                                                        token = parser.nextToken()
                                                                                        if (token === JsonToken.VALUE_STRING) {
                                                                                            item.setTitle(parser.getText())
                                                                                        }
                                                                                    }
                                                                                    "defaultCheck" -> {
                                                                                        token = parser.nextToken()
                                                                                        // Without "defaultCheck", a nested item keeps
                                                                                        // ChecklistItem's default checked value.
                                                                                        item.setChecked(parser.getValueAsBoolean())
                                                                                    }
                                                                                }
                                                                            }
                                                                            token = parser.nextToken()
                                                                        }
                                                                        // A nested object is added once its END_OBJECT is
                                                                        // reached, even if it had no recognized fields.
                                                                        vector.add(item)
                                                                    }
                                                                    // Steps over a closed child object and over any
                                                                    // array element that is not an object.
                                                                    token = parser.nextToken()
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // For an unrecognized field, this moves onto its
                                                // scalar value, and the next pass moves beyond it.
                                                token = parser.nextToken()
                                            }
                                        }
                                        // Moves past the finished entry toward the next element or
                                        // the array's END_ARRAY.
                                        token = parser.nextToken()
                                    }
                                }
                            }
                        }
                    }
                    token = parser.nextToken()
                }
            }
        } catch (e: IOException) {
            // Jackson's parse exceptions are IOExceptions, so malformed JSON also ends here. The
            // partial vector is still returned.
            OCVLog.e("OCV - Parse Error", "Error parsing checklist items: " + e.message)
        }

        return vector
    }

    companion object {

        /**
         * Runs with no pre-execute or background delegates. The given delegate is passed as the
         * post-execute callback, and the task runs on the shared thread pool, so several parses
         * can run at once.
         */
        fun parse(delegate: ReturnDelegate<Vector<ChecklistItem>>, feed: String) {
            OCVChecklistParser(null, null, delegate, feed).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

}
