/*
 * Runs one pass through a survey or quiz. A background thread parses the feed named in the
 * arguments. The parser's delegate then prepares the questions: it drops free-text questions for
 * the two quiz subtypes, flags correct answers and may draw a random, linearly chained subset.
 * Then build() shows the first question. bind() shows each question, picking the input widgets by
 * question type; multiple-choice answers are shuffled into list, and an adapter turns taps into
 * marked flags and a nextQuestion key. The Next button grades on its first press by setting
 * result, and advances on a later press (or at once), following nextQuestion until it is empty,
 * when the results fragment replaces this one. currentQuestion, nextQuestion, list, clicked and
 * questionCount are shared mutable state, so bind() must have run before any listener fires.
 */
package com.norvario.core.features.survey_quiz

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.models.SurveyQuiz
import com.norvario.core.parsers.SurveyQuizParser
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs

import java.util.HashMap
import java.util.Vector

import kotlin.math.roundToInt

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

class SurveyQuizFragment : OCVFragment() {

    /**
     * Row shapes for the answer list; the adapter passes the ordinal as the view type and
     * onCreateViewHolder maps it back with values(), so reordering the entries changes which
     * layout each position gets.
     */
    private enum class AnswerViewType {
        ROUND_TOP,
        SQUARE,
        ROUND_BOTTOM
    }

    private lateinit var surveyquiz: SurveyQuiz
    /**
     * Active questions keyed by title; after randomization it holds only the drawn subset, so its
     * size is the denominator for the counter and the progress bar.
     */
    private lateinit var questions: HashMap<String, SurveyQuiz.Question>
    private lateinit var currentQuestion: SurveyQuiz.Question
    /**
     * Answers of the current multi question in shuffled display order; adapter positions index
     * into this vector.
     */
    private lateinit var list: Vector<SurveyQuiz.Answer>
    /**
     * Key of the question to bind next; bind() resets it to "" and it is only filled in by user
     * input.
     */
    private lateinit var nextQuestion: String
    private lateinit var subtypes: ArrayList<String>

    private lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView
    private lateinit var shortAnswer: android.widget.EditText
    private lateinit var longAnswer: android.widget.EditText
    private lateinit var next: android.widget.Button
    private lateinit var progressBar: android.widget.ProgressBar
    private lateinit var progressBox: android.widget.RelativeLayout
    private lateinit var scrollview: androidx.core.widget.NestedScrollView
    private lateinit var linearlayout: android.widget.LinearLayout

    private lateinit var fadeOutAnim: Animation
    private lateinit var fadeInAnim: Animation

    /**
     * 1-based number of the question being bound; bind() shows it and then increments it, so
     * between binds it is one ahead of the visible question.
     */
    private var questionCount = 1
    /**
     * While true, answer taps are ignored; handleMulti clears it for each new multi question and
     * nextButton sets it when grading.
     */
    private var clicked = false

    override fun onClick(v: View?) {

    }

    override fun setLayoutID() {
        layoutID = R.layout.survey_quiz_frag
    }

    override fun onViewInflated() {
        mAct.permissionCoordinator.requestPermission(60)
        // The loading state started here is only stopped at the end of build(), after parsing has
        // produced questions.
        mAct.startLoading()
        recyclerView = findViewById(R.id.button_box)
        next = findViewById(R.id.next)
        shortAnswer = findViewById(R.id.section_text_field_small)
        longAnswer = findViewById(R.id.section_text_field_large)
        progressBar = findViewById(R.id.progress_bar)
        progressBox = findViewById(R.id.progress_box)
        scrollview = findViewById(R.id.surveyquiz_scrollview)
        linearlayout = findViewById(R.id.linear_layout)

        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        // Parsing runs on a separate background-priority thread so onViewInflated returns at once;
        // the thread is registered with the network coordinator.
        val thread = Thread(Runnable {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

            parseSurveyQuiz()
        })

        thread.start()
        mAct.networkCoordinator.addThread(thread)
    }

    private fun parseSurveyQuiz() {
        // receive() validates the parsed surveys, prepares the first one and starts the UI with
        // build(); any empty result goes through error(), which logs, pops this fragment and shows
        // a toast.
        val delegate = object : ReturnDelegate<Vector<SurveyQuiz>> {
            override fun receive(data: Vector<SurveyQuiz>) {
                if (data.size > 0) {
                    surveyquiz = data.firstElement()
                    if (surveyquiz.questions.size > 0) {
                        // Because of the else-if, "quizSocial" takes precedence when both subtypes
                        // are present; either one removes free-text questions.
                        subtypes = arguments?.get("subtypes") as ArrayList<String>
                        if (subtypes.contains("quizSocial")) {
                            surveyquiz.answerType = SurveyQuiz.AnswerType.SHOWEACHANSWER
                            // Removal happens before the loop below, so free-text questions never
                            // reach correctIndex marking or randomization.
                            removeFreeResponse(surveyquiz.questions)
                        } else if (subtypes.contains("quizSubmission")) {
                            surveyquiz.answerType = SurveyQuiz.AnswerType.SHOWRESULTS
                            removeFreeResponse(surveyquiz.questions)
                        }

                        if (data.size > 0) {
                            val qs = Vector<SurveyQuiz.Question>()

                            for ((key, value) in surveyquiz.questions) {
                                if (value.type == SurveyQuiz.QuestionType.MULTICHOICE || value.type == SurveyQuiz.QuestionType.MULTISELECTION) {
                                    // correctIndex holds positions into answers; each listed
                                    // answer gets correct = true, which nextButton reads when
                                    // grading.
                                    for (cor in value.correctIndex) {
                                        value.answers.get(cor).correct = true
                                    }
                                }
                                // The title is overwritten with the map key, so titles and keys
                                // agree; randomizeQuestions relies on this when it rebuilds the
                                // map from titles.
                                value.title = key
                                qs.add(value)
                            }

                            // With a single question nothing is shuffled and the progress box is
                            // hidden, but the randomizeQuestions flag keeps its parsed value.
                            if (surveyquiz.randomizeQuestions && qs.size > 1) {
                                surveyquiz.questions = randomizeQuestions(qs, surveyquiz.randomQuestionCount)
                            } else {
                                progressBox.setVisibility(View.GONE)
                            }
                            // questions is assigned only here, after any replacement, so bind()
                            // sees the randomized subset when there is one.
                            questions = surveyquiz.questions
                            build()
                        } else {
                            error("OCV - Feed", "No questions found!", "This feature had an issue, please leave a developer feedback!")
                        }
                    } else {
                        error("OCV - Feed", "No questions found!", "This feature had an issue, please leave a developer feedback!")
                    }
                } else {
                    error("OCV - Feed", "Error in parsing data or no data found!", "This feature had an issue, please leave a developer feedback!")
                }
            }

            override fun error(message: String) {
                // The parser's error path only pops the fragment and shows its message; unlike
                // error(), nothing is logged.
                mAct.fragmentCoordinator.popBackStack()
                mAct.displayToast(message)
            }
        }

        val uri = arguments?.get("feed") as String

        SurveyQuizParser.parse(delegate, uri)
    }

    /**
     * Called once from the parser delegate; it shows the start text, binds firstQuestion and wires
     * the Next button and both text fields.
     */
    fun build() {
        if (!surveyquiz.randomizeQuestions) {
            progressBox.setVisibility(View.GONE)
        }

        popupDialog(surveyquiz.startText)

        bind(surveyquiz.firstQuestion)

        next.setOnClickListener { nextButton() }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Both fields share this watcher and it records the text on currentQuestion. Non-empty
            // text counts as answered (result = true), so nextButton skips grading and advances
            // along defaultResultQuestion; clearing the text sets result back to null and hides
            // Next.
            override fun afterTextChanged(s: Editable?) {
                currentQuestion.content = s.toString()
                if (s.toString() != "") {
                    nextQuestion = currentQuestion.defaultResultQuestion
                    if (next.visibility == View.GONE) {
                        displayNext()
                    }
                    currentQuestion.result = true
                } else {
                    hideNext()
                    currentQuestion.result = null
                }
                clicked = true
            }
        }

        // Returning false lets the field's default handling of the action continue after the
        // keyboard is hidden.
        shortAnswer.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                mAct.hideKeyboard()
            }
            false
        }

        shortAnswer.addTextChangedListener(textWatcher)

        longAnswer.addTextChangedListener(textWatcher)

        mAct.stopLoading()
    }

    /**
     * Resets the screen for the question with key questionString. It hides every input and Next,
     * then shows only the widgets for that question's type; an unknown key or type ends the
     * fragment through error().
     */
    fun bind(questionString: String) {
        recyclerView.setFocusable(false)
        val accentColor = CoordinatorActivity.appColor

        if (surveyquiz.randomizeQuestions) {
            // Animates to the share already reached including this question, e.g. question 2 of 5
            // gives 40.
            val animation = ObjectAnimator.ofInt(progressBar, "progress", calculateProgress())
            animation.setDuration(300)
            animation.start()
        }

        val imageHolder: ImageView = findViewById(R.id.imageHolder)
        val imageCardView: androidx.cardview.widget.CardView = findViewById(R.id.imageCardView)
        val multiSelectMessage: TextView = findViewById(R.id.multiSelectMessage)
        val question: TextView = findViewById(R.id.question)
        val questionCounter: TextView = findViewById(R.id.questionCounter)
        // Uses the count before the increment at the end, e.g. "3 of 8" while the third question
        // is bound.
        questionCounter.text = "$questionCount of ${questions.size}"
        if (questions.containsKey(questionString)) {
            nextQuestion = ""
            currentQuestion = questions.getValue(questionString)!!
            question.text = currentQuestion.text
            if (currentQuestion.imageURL != "") {
                Glide.with(mAct).load(currentQuestion.imageURL).into(imageHolder)
                imageCardView.setVisibility(View.VISIBLE)
            } else {
                imageCardView.setVisibility(View.GONE)
            }
            multiSelectMessage.setVisibility(View.GONE)
            recyclerView.setVisibility(View.GONE)
            shortAnswer.setVisibility(View.GONE)
            longAnswer.setVisibility(View.GONE)
            // Next is hidden on every bind and reappears only once input makes the question
            // answerable.
            next.setVisibility(View.GONE)
            when (currentQuestion.type) {
                SurveyQuiz.QuestionType.MULTICHOICE, SurveyQuiz.QuestionType.MULTISELECTION -> {
                    if (currentQuestion.type == SurveyQuiz.QuestionType.MULTISELECTION) {
                        multiSelectMessage.setVisibility(View.VISIBLE)
                    }
                    handleMulti()
                }
                SurveyQuiz.QuestionType.SHORTANSWER -> {
                    // setText fires the watcher synchronously against the new currentQuestion, so
                    // stored content is restored together with the matching result and Next state.
                    shortAnswer.setText(SpannableStringBuilder(currentQuestion.content))
                    shortAnswer.setVisibility(View.VISIBLE)
                }
                SurveyQuiz.QuestionType.LONGANSWER -> {
                    longAnswer.setText(SpannableStringBuilder(currentQuestion.content))
                    longAnswer.setVisibility(View.VISIBLE)
                }
                else -> {
                    error("OCV - Feed", "Survey/Quiz Has an invalid QuestionType", "This feature had an issue, please leave a developer feedback!")
                }
            }
        } else {
            error("OCV - Feed", "Survey/Quiz Could not reach the next question in the feed", "This feature had an issue, please leave a developer feedback!")
        }
        // Incremented even when the key was missing, after the error path has already popped the
        // fragment.
        questionCount++
        scrollview.fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * Shows the answer list for a multichoice or multiselection question, shuffling the answers
     * into list and attaching a fresh adapter so taps are enabled again.
     */
    private fun handleMulti() {
        recyclerView.setVisibility(View.VISIBLE)
        clicked = false
        list = randomizeAnswers()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = object : androidx.recyclerview.widget.RecyclerView.Adapter<MultiChoiceViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiChoiceViewHolder {
                var view: View

                val type = AnswerViewType.values()[viewType]

                val layout = when (type) {
                    AnswerViewType.ROUND_TOP -> R.layout.survey_quiz_multiple_choice_rounded_top
                    AnswerViewType.ROUND_BOTTOM -> R.layout.survey_quiz_multiple_choice_rounded_bottom
                    else -> R.layout.survey_quiz_multiple_choice
                }

                view = LayoutInflater.from(mAct).inflate(layout, parent, false)


                return MultiChoiceViewHolder(view)
            }

            override fun getItemCount(): Int {
                return list.size
            }

            // Example: 4 answers give TOP, SQUARE, SQUARE, BOTTOM; a single answer gets ROUND_TOP
            // because position 0 is tested first.
            override fun getItemViewType(position: Int): Int {
                return when {
                    position == 0 -> {
                        AnswerViewType.ROUND_TOP.ordinal
                    }
                    position == getItemCount() - 1 -> {
                        AnswerViewType.ROUND_BOTTOM.ordinal
                    }
                    else -> {
                        AnswerViewType.SQUARE.ordinal
                    }
                }
            }


            override fun onBindViewHolder(holder: MultiChoiceViewHolder, position: Int) {
                // The label is reset to "Submit" whenever a row binds; nextButton switches it back
                // to "Next".
                next.text = "Submit"
                // Re-applies the status stored on the holder; since holders are reused, the tint
                // shown is the last status that holder received.
                holder.colorBackground(holder.status)
                val answer = list[position]
                holder.option.setOnClickListener {
                    if (!clicked) {
                        if (currentQuestion.type == SurveyQuiz.QuestionType.MULTICHOICE) {
                            // In single choice the tapped answer's resultQuestion picks the
                            // branch, even if the tap unmarks it.
                            nextQuestion = answer.resultQuestion

                            // Every other marked answer is unmarked and repainted, so at most one
                            // stays marked; tapping the marked answer again unmarks it and hides
                            // Next.
                            for (i in 0 until itemCount) {
                                val current = list[i]
                                if (current.marked && current != answer) {
                                    val currentHolder = recyclerView.findViewHolderForAdapterPosition(i) as MultiChoiceViewHolder
                                    currentHolder.colorBackground("unshow")
                                    current.marked = false
                                }
                            }

                            answer.marked = !answer.marked

                            if (answer.marked) {
                                holder.colorBackground("selected")
                            } else {
                                holder.colorBackground("unshow")
                            }

                            if (answer.marked) {
                                if (next.visibility == View.GONE) {
                                    displayNext()
                                }
                            } else {
                                if (next.visibility == View.VISIBLE) {
                                    hideNext()
                                }
                            }
                        } else {
                            // Multi selection always follows the question's default next key,
                            // whatever is marked.
                            nextQuestion = currentQuestion.defaultResultQuestion
                            // ok is true when no other answer is marked, so only taps that move
                            // the count between zero and one toggle Next; it stays shown while at
                            // least one answer is marked.
                            var ok = true
                            for (current: SurveyQuiz.Answer in list) {
                                if (current.marked && current != answer) {
                                    ok = false
                                }
                            }

                            answer.marked = !answer.marked

                            if (ok && answer.marked) {
                                displayNext()
                            } else if (ok && !answer.marked) {
                                hideNext()
                            }

                            if (answer.marked) {
                                holder.colorBackground("selected")
                            } else {
                                holder.colorBackground("unshow")
                            }
                        }
                    }
                }
                holder.option.text = answer.answerTitle
            }
        }
    }

    /**
     * Example: questionCount 3 with 8 questions gives 300.0 / 8 = 37.5, which roundToInt makes 38.
     */
    private fun calculateProgress(): Int {
        val cnt = questionCount * 100.0

        return (cnt / questions.size).roundToInt()
    }

    private fun popupDialog(text: String) {
        // Empty text shows no dialog; the start text and answer popups both rely on this.
        if (text != "") {
            val view: ScrollView = LayoutInflater.from(mAct).inflate(R.layout.dialog_layout_survey_quiz, null, false) as ScrollView

            val dialog: AppCompatTextView = view.findViewById(R.id.dialog_text)!!

            dialog.text = text

            OCVDialog.createDialog(mAct, "", view)
        }
    }

    /**
     * Draw-without-replacement shuffle of the current answers. Each step picks k in 0..n from the
     * n + 1 answers left, appends it and removes it. With 4 answers the picks are from 4, 3, 2,
     * then the last is taken as k = 0; no answers gives an empty vector.
     */
    private fun randomizeAnswers(): Vector<SurveyQuiz.Answer> {
        val originals = Vector<SurveyQuiz.Answer>()
        originals.addAll(currentQuestion.answers)
        val newAnswers = Vector<SurveyQuiz.Answer>()
        var n: Int
        var k: Int
        n = originals.size - 1
        while (n >= 0) {
            // pick among all n + 1 remaining answers
            if (n != 0) {
                k = ((n + 1) * Math.random()).toInt()
            } else {
                k = 0
            }
            newAnswers.add(originals.elementAt(k))
            originals.removeAt(k)
            n--
        }
        return newAnswers
    }

    /**
     * Draws a random ordered subset of questions and chains them linearly, so any branching in the
     * feed is replaced by the draw order.
     */
    private fun randomizeQuestions(ques: Vector<SurveyQuiz.Question>, questionCnt: Int): HashMap<String, SurveyQuiz.Question> {
        val originals = Vector<SurveyQuiz.Question>()
        originals.addAll(ques)
        val newQuestions = Vector<SurveyQuiz.Question>()
        var n: Int
        var k: Int
        val map = HashMap<String, SurveyQuiz.Question>()
        // A count outside 1..size means all questions, e.g. 0 or 12 with 10 questions both give
        // 10.
        val count = if (questionCnt > 0 && questionCnt <= ques.size) {
            questionCnt
        } else {
            ques.size
        }
        // Drawing stops after the pick made when n reaches stop, so size - stop = count questions
        // are taken; with 10 questions and count 4, picks happen at n = 9, 8, 7 and 6.
        var stop = ques.size - count
        n = ques.size - 1
        while (n >= 0) {
            // pick among all n + 1 remaining questions
            if (n != 0) {
                k = ((n + 1) * Math.random()).toInt()
            } else {
                k = 0
            }
            newQuestions.add(originals.elementAt(k))
            originals.removeAt(k)
            if(n==stop) {
                break;
            }
            n--
        }
        // The first drawn question becomes the entry point that build() binds.
        surveyquiz.firstQuestion = newQuestions.firstElement().title
        for (i in 0 until newQuestions.size) {
            val q = newQuestions[i]

            if (i != newQuestions.size - 1) {
                // Each question points to the next drawn one and the last to "", which makes
                // progressNextQuestion open the results.
                q.defaultResultQuestion = newQuestions[i + 1].title
            } else {
                q.defaultResultQuestion = ""
            }
            for (a in q.answers) {
                // Every answer's resultQuestion is overwritten with the same key, so a choice no
                // longer changes the order.
                a.resultQuestion = q.defaultResultQuestion
            }
            map.put(q.title, q)
        }
        return map
    }

    /**
     * Row view for one answer; status remembers the last tint so a rebind can restore it.
     */
    inner class MultiChoiceViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var option: Button
        lateinit var container: ViewGroup
        lateinit var icon: MaterialIconView
        var status: String = "unshow"

        override fun bindViews() {
            option = findViewById(R.id.option)
            icon = findViewById(R.id.material_icon)
            container = findViewById(R.id.container)
        }

        /**
         * Status strings other than the four handled are stored but change nothing on screen.
         */
        fun colorBackground(statusIn: String) {
            status = statusIn
            when (statusIn) {
                "incorrect" -> {
                    option.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF8585"))
                    icon.setVisibility(View.VISIBLE)
                    icon.setIcon(MaterialDrawableBuilder.IconValue.CLOSE)
                }
                "correct" -> {
                    option.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#88DE85"))
                    icon.setVisibility(View.VISIBLE)
                    icon.setIcon(MaterialDrawableBuilder.IconValue.CHECK)
                }
                "selected" -> {
                    option.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#DCDFE4"))
                    icon.setVisibility(View.VISIBLE)
                    icon.setIcon(MaterialDrawableBuilder.IconValue.CHECK)
                }
                "unshow" -> {
                    option.backgroundTintList = this@SurveyQuizFragment.getResources().getColorStateList(R.color.white)
                    // INVISIBLE keeps the icon's space so the row does not shift when a check or
                    // cross appears.
                    icon.setVisibility(View.INVISIBLE)
                }
            }
        }
    }


    /**
     * Deletes short- and long-answer questions and rewires every link that pointed at them to the
     * question they would have led to.
     */
    private fun removeFreeResponse(questions: HashMap<String, SurveyQuiz.Question>) {
        val iter = questions.entries.iterator()
        val removed = HashMap<String, String>()

        while (iter.hasNext()) {
            val entry = iter.next()
            if (entry.value.type == SurveyQuiz.QuestionType.SHORTANSWER || entry.value.type == SurveyQuiz.QuestionType.LONGANSWER) {
                // Records each removed question's default next key so links can be followed past
                // it.
                removed[entry.key] = entry.value.defaultResultQuestion
                iter.remove()
            }
        }

        // Rewires the entry point and all remaining links only after every removal, so chains of
        // several removed questions are resolved in full.
        surveyquiz.firstQuestion = skipRemoved(surveyquiz.firstQuestion, removed)
        for (q in questions.values) {
            q.defaultResultQuestion = skipRemoved(q.defaultResultQuestion, removed)
            for (a in q.answers) {
                a.resultQuestion = skipRemoved(a.resultQuestion, removed)
            }
        }
    }

    /**
     * Follows removed keys until it reaches one that was kept. With removed = {B: C, C: D}, B
     * resolves to D and D stays D. A kept key or "" is returned unchanged.
     */
    private fun skipRemoved(key: String, removed: HashMap<String, String>): String {
        var target = key
        val seen = HashSet<String>()
        // seen.add returns false on a repeated key, which stops a loop such as {B: C, C: B}.
        while (removed.containsKey(target) && seen.add(target)) {
            target = removed.getValue(target)
        }
        // A walk stopped by a loop still sits on a removed key and yields "", which ends the quiz
        // at that link.
        return if (removed.containsKey(target)) "" else target
    }

    private fun displayNext() {
        next.startAnimation(fadeInAnim)
        next.visibility = View.VISIBLE
    }

    private fun hideNext() {
        // The guard avoids starting a fade-out on a button that is already hidden.
        if (next.visibility == View.VISIBLE) {
            next.startAnimation(fadeOutAnim)
            next.visibility = View.GONE
        }
    }

    /**
     * First press on an ungraded multi question grades it; any press on a question whose result is
     * set advances.
     */
    private fun nextButton() {
        next.text = "Next"
        if (currentQuestion.result == null) {
            // Locks the answer rows so the graded choices cannot be changed.
            clicked = true
            if (currentQuestion.type == SurveyQuiz.QuestionType.MULTICHOICE) {
                currentQuestion.result = true
                for (i in 0 until list.size) {
                    var colorVariable = ""
                    val current = list[i]
                    val currentHolder = recyclerView.findViewHolderForAdapterPosition(i) as MultiChoiceViewHolder
                    if (current.correct) {
                        // Under SHOWEACHANSWER every correct answer is painted correct, marked or
                        // not; only a marked one shows its popup.
                        if (surveyquiz.answerType == SurveyQuiz.AnswerType.SHOWEACHANSWER) {
                            if (current.marked) {
                                popupDialog(current.answerPopup)
                            }
                            colorVariable = "correct"
                        }
                    } else {
                        // A marked wrong answer shows its popup and fails the question in every
                        // answer type, but is painted only under SHOWEACHANSWER.
                        if (current.marked) {
                            popupDialog(current.answerPopup)
                            currentQuestion.result = false
                            colorVariable = "incorrect"
                        }
                    }
                    if (surveyquiz.answerType == SurveyQuiz.AnswerType.SHOWEACHANSWER && colorVariable != "") {
                        currentHolder.colorBackground(colorVariable)
                    }
                }
                // Under SHOWEACHANSWER the screen stays so the colors can be read; result is now
                // set, so the next press takes the else branch and advances.
                if (surveyquiz.answerType != SurveyQuiz.AnswerType.SHOWEACHANSWER) {
                    progressNextQuestion()
                }
            } else if (currentQuestion.type == SurveyQuiz.QuestionType.MULTISELECTION) {
                currentQuestion.result = true
                for (i in 0 until list.size) {
                    val current = list[i]
                    val currentHolder = recyclerView.findViewHolderForAdapterPosition(i) as MultiChoiceViewHolder
                    if (current.correct && current.marked) {
                        if (surveyquiz.answerType == SurveyQuiz.AnswerType.SHOWEACHANSWER) {
                            currentHolder.colorBackground("correct")
                        }
                    } else if (!current.correct && current.marked || current.correct) {
                        if (surveyquiz.answerType == SurveyQuiz.AnswerType.SHOWEACHANSWER) {
                            currentHolder.colorBackground("incorrect")
                        }
                        currentQuestion.result = false
                    }
                }
                if (surveyquiz.answerType != SurveyQuiz.AnswerType.SHOWEACHANSWER) {
                    progressNextQuestion()
                }
            }
        } else {
            progressNextQuestion()
        }
    }

    /**
     * Common failure path: logs the detail, leaves the quiz and shows the user the toast text.
     */
    private fun error(logType: String, logcatMessage: String, toastMessage: String) {
        OCVLog.e(logType, logcatMessage)
        mAct.fragmentCoordinator.popBackStack()
        mAct.displayToast(toastMessage)
    }

    private fun progressNextQuestion() {
        var localNextQuestion = nextQuestion
        // When randomized, the end test follows the linear default chain instead of the key set by
        // the last input.
        if (surveyquiz.randomizeQuestions) {
            localNextQuestion = currentQuestion.defaultResultQuestion
        }
        if (localNextQuestion != "") {
            // bind() receives nextQuestion, not the local key used for the end test.
            bind(nextQuestion)
        } else {
            mAct.fragmentCoordinator.popBackStack()
            // This fragment is popped first so going back from the results does not return to the
            // finished quiz; the prepared surveyquiz with its graded results is passed on.
            mAct.fragmentCoordinator.newFragment(SurveyQuizResultFragment.newInstance(OCVArgs(
                    Pair("surveyquiz", surveyquiz),
                    Pair("title", arguments?.get("title")),
                    Pair("analyticsID", arguments?.get("analyticsID")),
                    Pair("subtypes", subtypes),
                    Pair("feed", arguments?.get("feed")),
            ), mAct))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val frag: BaseFragment = SurveyQuizFragment()
            frag.coordinatorAct = activity

            val bundle = Bundle()
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)
            return frag
        }
    }
}
