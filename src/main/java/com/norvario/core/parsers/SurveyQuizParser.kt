/*
 * Turns a JSON survey or quiz feed into a single SurveyQuiz by walking Jackson's token stream by
 * hand rather than binding it to classes. The companion parse entry point builds a parser that has
 * only a result delegate and runs it on AsyncTask's thread pool. The parse override reads the
 * top-level object, copies the fields of its "data" object into one SurveyQuiz, and builds
 * Question and Answer objects from its "questions" map. Each field loop follows one cursor rule: a
 * matched field case advances onto its value, and the loop's tail advance then moves past that
 * value. The result Vector holds that SurveyQuiz, or stays empty when the input is empty or is not
 * an object.
 */
package com.norvario.core.parsers

import android.os.AsyncTask
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import com.norvario.core.base.BaseParser
import com.norvario.core.error.OCVLog
import com.norvario.core.models.SurveyQuiz
import com.norvario.core.transactions.Delegate
import com.norvario.core.transactions.ReturnDelegate
import java.io.IOException
import java.util.Locale
import java.util.Vector

/**
 * Passes the optional onPreExecute and doInBackground delegates, the result delegate and the raw
 * feed unchanged to BaseParser; this class adds only the token-walking parse override.
 */
class SurveyQuizParser (
    onPreExecute    : Delegate?,
    doInBackground  : Delegate?,
    onPostExecute   : ReturnDelegate<Vector<SurveyQuiz>>,
    feed            : String)
    : BaseParser<SurveyQuiz>(onPreExecute, doInBackground, onPostExecute, feed)
{

    companion object {

        /**
         * Needs no pre-execute or background delegates, and the delegate goes to BaseParser as
         * onPostExecute. The call returns nothing, so callers reach the parsed Vector only through
         * that delegate.
         */
        fun parse (delegate: ReturnDelegate<Vector<SurveyQuiz>>, feed: String)
        {
            // THREAD_POOL_EXECUTOR lets several feeds parse in parallel instead of queuing on
            // AsyncTask's default serial executor.
            SurveyQuizParser(null, null, delegate, feed)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    /**
     * Returns an empty Vector for empty input, for a top level that is not an object, or when an
     * IOException is thrown before the walk finishes.
     */
    override fun parse(feed: String): Vector<SurveyQuiz> {

        val result              = Vector<SurveyQuiz>()
        // This single instance is filled in place by every branch below and joins result only
        // after the top-level object closes.
        val event               = SurveyQuiz()
        val jsonFactory         = JsonFactory()

        try {
            // The parser is pull-based, so nothing is read from the string returned by
            // getSourceString until nextToken is called.
            val jp = jsonFactory.createJsonParser(getSourceString(feed))

            // Nullable because nextToken returns null when the tokens run out, and every loop
            // below checks for null so that running out ends the loop.
            var current:          JsonToken?
            var currentQuestion : SurveyQuiz.Question

            current = jp.nextToken()

            // Empty input yields an empty Vector rather than an error.
            if (current == null)
                return result

            // A top-level array or scalar skips everything below, so the Vector stays empty.
            if (current === JsonToken.START_OBJECT)
            {
                current = jp.nextToken()

                // Tokens that are not field names, such as the scalar value of an unmatched key,
                // fall through to the tail advance at the bottom of this loop and are skipped.
                while (current != null && current != JsonToken.END_OBJECT)
                {
                    if (current === JsonToken.FIELD_NAME)
                    {
                        when (jp.currentName)
                        {
                            // The null cases in these when blocks do nothing, so the tail advance
                            // steps onto the value just as it does for any unmatched key.
                            null ->
                            {
                            }
                            "appID" -> {
                                // The value is stepped onto but not stored, and the tail advance
                                // then moves on to the next key.
                                current = jp.nextToken()
                            }
                            "data"  -> {
                                // All survey settings live inside "data". A value that is not an
                                // object is not read here and is left to the outer loop.
                                current = jp.nextToken()

                                if (current === JsonToken.START_OBJECT)
                                {
                                    current = jp.nextToken()

                                    // Walks the keys of "data" the same way: advance onto the
                                    // value, then tail-advance to the next key.
                                    while (current != null && current != JsonToken.END_OBJECT)
                                    {
                                        if (current == JsonToken.FIELD_NAME)
                                        {
                                            when (jp.currentName)
                                            {
                                                null ->
                                                {
                                                }
                                                "startText" ->
                                                {
                                                    current = jp.nextToken()

                                                    if (current === JsonToken.VALUE_STRING) {
                                                        event.startText = jp.text
                                                    }
                                                }
                                                "firstQuestionKey" -> {
                                                    current = jp.nextToken()

                                                    if (current === JsonToken.VALUE_STRING) {
                                                        // firstQuestion holds the key as text, not a
                                                        // Question object, and nothing here compares it with
                                                        // the keys collected under questions.
                                                        event.firstQuestion = jp.text
                                                    }
                                                }
                                                "questions" ->
                                                {
                                                    // "questions" is an object keyed by question key,
                                                    // and each value is an object describing one
                                                    // question.
                                                    current = jp.nextToken()

                                                    if (current === JsonToken.START_OBJECT)
                                                    {
                                                        current = jp.nextToken()

                                                        while (current != null && current != JsonToken.END_OBJECT)
                                                        {
                                                            if (current == JsonToken.FIELD_NAME )
                                                            {
                                                                // The Question is stored under its key before its
                                                                // body is read, so a key whose value is not an
                                                                // object still appears with default values.
                                                                currentQuestion = SurveyQuiz.Question()
                                                                event.questions.put(jp.currentName, currentQuestion)

                                                                current = jp.nextToken()

                                                                if (current === JsonToken.START_OBJECT)
                                                                {
                                                                    current = jp.nextToken()

                                                                    // Reads the question's own keys; the scalar value of
                                                                    // any unmatched key is skipped by the tail advance
                                                                    // at the bottom.
                                                                    while (current != null && current != JsonToken.END_OBJECT)
                                                                    {
                                                                        if (current == JsonToken.FIELD_NAME)
                                                                        {
                                                                            when (jp.currentName)
                                                                            {
                                                                                null ->
                                                                                {
                                                                                }
                                                                                "question" ->
                                                                                {
                                                                                    current = jp.nextToken()

                                                                                    if (current === JsonToken.VALUE_STRING) {
                                                                                        currentQuestion.text = jp.text
                                                                                    }
                                                                                }
                                                                                "type" ->
                                                                                {
                                                                                    current = jp.nextToken()

                                                                                    if (current === JsonToken.VALUE_STRING)
                                                                                    {
                                                                                        // Locale.ENGLISH keeps the upper-casing independent
                                                                                        // of the device locale (the Turkish dotted i, for
                                                                                        // example), so "yesno" becomes "YESNO" before the
                                                                                        // exact name comparison.
                                                                                        val type = jp.text.toUpperCase(Locale.ENGLISH)
                                                                                        // A name that matches no QuestionType constant
                                                                                        // leaves currentQuestion.type unchanged instead of
                                                                                        // throwing, as valueOf would.
                                                                                        SurveyQuiz.QuestionType.values().firstOrNull { it.name == type }?.let { currentQuestion.type = it }
                                                                                    }
                                                                                }
                                                                                "answers" ->
                                                                                {
                                                                                    // loop through answer objects and add
                                                                                    // to list
                                                                                    current = jp.nextToken()

                                                                                    // read answer values
                                                                                    if (current == JsonToken.START_ARRAY)
                                                                                    {
                                                                                        // Each array element that is an object becomes one
                                                                                        // Answer; other element types are skipped by the
                                                                                        // advance at the bottom of this loop.
                                                                                        current = jp.nextToken()

                                                                                        while (current != null && current != JsonToken.END_ARRAY)
                                                                                        {
                                                                                            if (current === JsonToken.START_OBJECT)
                                                                                            {
                                                                                                current = jp.nextToken()

                                                                                                // The Answer is created before its fields are read,
                                                                                                // so every object element, even an empty one, adds
                                                                                                // exactly one Answer in array order.
                                                                                                val answer = SurveyQuiz.Answer()

                                                                                                while (current != null && current != JsonToken.END_OBJECT)
                                                                                                {
                                                                                                    if (current == JsonToken.FIELD_NAME)
                                                                                                    {
                                                                                                        // Answer keys other than these three are skipped.
                                                                                                        // This when has no null case, and a null name is
                                                                                                        // treated like any other non-match.
                                                                                                        when (jp.currentName)
                                                                                                        {
                                                                                                            "answerTitle" ->
                                                                                                            {
                                                                                                                current = jp.nextToken()

                                                                                                                if (current === JsonToken.VALUE_STRING) {
                                                                                                                    answer.answerTitle = jp.text
                                                                                                                }
                                                                                                            }
                                                                                                            "answerPopup" ->
                                                                                                            {
                                                                                                                current = jp.nextToken()

                                                                                                                if (current === JsonToken.VALUE_STRING) {
                                                                                                                    answer.answerPopup = jp.text
                                                                                                                }
                                                                                                            }
                                                                                                            "resultQuestion" ->
                                                                                                            {
                                                                                                                current = jp.nextToken()

                                                                                                                if (current === JsonToken.VALUE_STRING) {
                                                                                                                    answer.resultQuestion = jp.text
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    current = jp.nextToken()
                                                                                                }

                                                                                                // The Answer is added only after its END_OBJECT, so
                                                                                                // it is complete when it enters the list.
                                                                                                currentQuestion.answers.add(answer)
                                                                                            }
                                                                                            // Moves past the END_OBJECT just consumed, or past
                                                                                            // an element that is not an object.
                                                                                            current = jp.nextToken()
                                                                                        }
                                                                                    }
                                                                                }
                                                                                "correctIndex" ->
                                                                                {
                                                                                    // correctIndex accepts one int, one numeric string,
                                                                                    // or an array mixing both, and every value is
                                                                                    // appended. For example, [1, "3"] adds 1 and then 3,
                                                                                    // and a repeated correctIndex key adds to the
                                                                                    // earlier entries.
                                                                                    current = jp.nextToken()

                                                                                    if (current === JsonToken.VALUE_STRING) {
                                                                                        // A string that is not a plain integer makes
                                                                                        // Integer.parseInt throw NumberFormatException,
                                                                                        // which is not an IOException and so is not caught
                                                                                        // by this method.
                                                                                        currentQuestion.correctIndex.add(Integer.parseInt(jp.text))
                                                                                    }
                                                                                    if (current === JsonToken.VALUE_NUMBER_INT) {
                                                                                        currentQuestion.correctIndex.add(jp.intValue)
                                                                                    }
                                                                                    // Array elements other than ints and strings, such
                                                                                    // as nulls or floats, are stepped over without being
                                                                                    // added.
                                                                                    if (current === JsonToken.START_ARRAY) {
                                                                                        current = jp.nextToken()

                                                                                        while (current != null && current != JsonToken.END_ARRAY)
                                                                                        {
                                                                                            if (current === JsonToken.VALUE_NUMBER_INT) {
                                                                                                currentQuestion.correctIndex.add(jp.intValue)
                                                                                            }
                                                                                            if (current === JsonToken.VALUE_STRING) {
                                                                                                currentQuestion.correctIndex.add(Integer.parseInt(jp.text))
                                                                                            }

                                                                                            current = jp.nextToken()
                                                                                        }
                                                                                    }
                                                                                }
                                                                                "imageURL" ->
                                                                                {
                                                                                    current = jp.nextToken()

                                                                                    if (current === JsonToken.VALUE_STRING) {
                                                                                        currentQuestion.imageURL = jp.text
                                                                                    }
                                                                                }
                                                                                "defaultResultQuestion" -> {
                                                                                    current = jp.nextToken()

                                                                                    if (current === JsonToken.VALUE_STRING) {
                                                                                        currentQuestion.defaultResultQuestion = jp.text
                                                                                    }
                                                                                }
                                                                                "isRequired" -> {
                                                                                    current = jp.nextToken()

                                                                                    // Only the exact string "false" turns this off. A
                                                                                    // JSON boolean false, "False" or any other value
                                                                                    // leaves isRequired unchanged.
                                                                                    if (current === JsonToken.VALUE_STRING && jp.text == "false") {
                                                                                        currentQuestion.isRequired = false
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // Steps past the value just handled (for answers or
                                                                        // a correctIndex array, its END_ARRAY) onto the next
                                                                        // key or the question's END_OBJECT.
                                                                        current = jp.nextToken()
                                                                    }
                                                                }
                                                            }
                                                            // Steps past the question's END_OBJECT, or past a
                                                            // value that is not an object, to the next question
                                                            // key.
                                                            current = jp.nextToken()
                                                        }
                                                    }
                                                }
                                                "randomizeQuestions" -> {
                                                    current = jp.nextToken()

                                                    // A JSON true, or a "true" string in any case, sets
                                                    // the flag; false and all other values leave it
                                                    // unchanged, so this field can only turn the flag
                                                    // on.
                                                    if (current === JsonToken.VALUE_TRUE) {
                                                        event.randomizeQuestions = true
                                                    }

                                                    if (current === JsonToken.VALUE_STRING && "true" == jp.text.toLowerCase(Locale.ENGLISH)) {
                                                        event.randomizeQuestions = true
                                                    }
                                                }
                                                "randomQuestionCount" -> {
                                                    current = jp.nextToken()

                                                    if (current === JsonToken.VALUE_STRING) {
                                                        // Accepted as either a numeric string or an int, and
                                                        // the same parseInt rule as correctIndex applies to
                                                        // the string form.
                                                        event.randomQuestionCount = Integer.parseInt(jp.text)
                                                    }
                                                    if (current === JsonToken.VALUE_NUMBER_INT) {
                                                        event.randomQuestionCount = jp.intValue
                                                    }
                                                }
                                                "completionText" -> {
                                                    current = jp.nextToken()

                                                    if (current === JsonToken.VALUE_STRING) {
                                                        event.completionText = jp.text
                                                    }
                                                }
                                            }
                                        }
                                        // Tail advance for "data": moves past the value just
                                        // handled, and an END_OBJECT here ends the loop.
                                        current = jp.nextToken()
                                    }
                                }
                            }
                            "_id" -> {
                                current = jp.nextToken()

                                // skip over the whole id object
                                if (current === JsonToken.START_OBJECT)
                                {
                                    // Advances to the first END_OBJECT, which closes the id object
                                    // when its members are scalars; the outer tail advance then
                                    // moves past it.
                                    while (current != null && current != JsonToken.END_OBJECT) {
                                        current = jp.nextToken()
                                    }
                                }
                            }
                        }
                    }
                    // Outer tail advance; reaching END_OBJECT here closes the top-level object and
                    // stops the loop.
                    current = jp.nextToken()
                }

                // Reached only for a top-level object, so the Vector then holds exactly this one
                // SurveyQuiz, even when no field was recognised.
                result.add(event)
            }
        } catch (error: IOException) {

            //Log error
            OCVLog.e("OCV - Parse Error", "Error parsing Map: ${error.message}")
        }
        // When an IOException is caught mid-walk, the Vector is still returned, and it is empty
        // because the add above was never reached.
        return result
    }
}
