/*
 * Mutable, Java-serializable model of a survey or quiz: top-level settings, plus Question objects
 * stored in a map under string keys, each holding a Vector of Answer objects and a Vector of
 * correct indexes.
 */
package com.norvario.core.models

import java.io.Serializable
import java.util.HashMap
import java.util.Vector

class SurveyQuiz : Serializable {
    var randomQuestionCount = 0
    var randomizeQuestions = false
    var title = ""
    var startText = ""
    var completionText = ""
    var firstQuestion = ""
    /**
     * Starts as INVALID until it is assigned; it has no other default value.
     */
    var answerType: AnswerType = AnswerType.INVALID

    enum class AnswerType {
        INVALID, SHOWEACHANSWER, SHOWRESULTS, NOSHOW
    }

    class Answer : Serializable {
        var answerTitle = ""
        var answerPopup = ""
        var resultQuestion = ""
        var marked = false
        var correct = false
    }

    class Question : Serializable {
        var title = ""
        var text = ""
        var imageURL = ""
        var defaultResultQuestion = ""
        var type: QuestionType = QuestionType.INVALID
        var correctIndex = Vector<Int>()
        var answers = Vector<Answer>()
        var content = ""
        /**
         * Nullable, so a question whose result is null stays distinct from one whose result is
         * true or false.
         */
        var result: Boolean? = null
        var isRequired = false
    }

    enum class QuestionType {
        INVALID, MULTICHOICE, MULTISELECTION, SHORTANSWER, LONGANSWER
    }

    /**
     * Java serialization of a SurveyQuiz depends on every nested type here implementing
     * Serializable; HashMap and Vector also implement it.
     */
    var questions = HashMap<String, Question>()
}
