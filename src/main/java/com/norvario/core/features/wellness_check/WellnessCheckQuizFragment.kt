/*
 * Runs a wellness check questionnaire one question at a time and saves the outcome. onViewInflated
 * reads the feed from the arguments, creates one response slot and one zero score per question,
 * and looks up the two buttons before the first bind. bind shows the question at currentIndex,
 * takes over its multi flag and choices, and rebuilds the choice list. The checkbox and checkmark
 * handlers set each choice's checked flag, recolor its card, and lock or unlock the top button
 * through its alpha and the unlocked flag. showResults compares the summed scores with the feed's
 * threshold, fills in the summary texts, puts the item at the front of the cached history, and
 * opens the detail fragment.
 */
package com.norvario.core.features.wellness_check

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.models.WellnessCheckChoice
import com.norvario.core.models.WellnessCheckFeed
import com.norvario.core.models.WellnessCheckQuestion
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import net.steamcrafted.materialiconlib.MaterialIconView
import java.util.Date
import java.util.Vector

class WellnessCheckQuizFragment : OCVFragment() {

    /**
     * Choices for the current question. They are replaced only when a question supplies a list, so
     * a question with null choices keeps the previous question's choices.
     */
    var choices = Vector<WellnessCheckChoice>()
    lateinit var data: WellnessCheckFeed
    lateinit var bottomButton: Button
    lateinit var topButton: Button
    private lateinit var adapter: BaseAdapter<WellnessCheckQuizHolder, WellnessCheckChoice>
    lateinit var questions: List<WellnessCheckQuestion>
    lateinit var scoreArray: Vector<Double>

    var currentIndex: Int = 0
    val currentQuizItem = WellnessCheckFragment.WellnessCheckItem()
    val currentQuizItemResponses = Vector<WellnessCheckFragment.WellnessCheckResponse?>()

    val questionTitle: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.wellness_quiz_title) }
    val questionContent: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.wellness_quiz_content) }
    /**
     * Defaults to true and, like choices, keeps its previous value when a question's multi is
     * null.
     */
    var questionMulti: Boolean = true

    /**
     * Kept in step with the top button's alpha: true goes with 1, false with 0.5.
     */
    var unlocked: Boolean = true

    val recyclerView by lazy { findViewById<RecyclerView>(R.id.wellness_quiz_choices) }
    val scrollView by lazy { findViewById<NestedScrollView>(R.id.wellness_quiz_text_scrollview) }
    val twoButtons by lazy { findViewById<LinearLayout>(R.id.wellness_check_buttons) }


    override fun onViewInflated() {
        // Precondition: the "data" argument must be a WellnessCheckFeed, or the cast throws.
        data = arguments.get("data") as WellnessCheckFeed
        questions = data.questions as List<WellnessCheckQuestion>

        for (i in questions.indices)
            currentQuizItemResponses.add(null)

        // The cast does not copy the vector, so any slot written through currentQuizItemResponses
        // is also seen through currentQuizItem.responses.
        currentQuizItem.responses = currentQuizItemResponses as Vector<WellnessCheckFragment.WellnessCheckResponse>

        // The constructor argument only sets the capacity. The vector stays empty until the loop
        // below adds the zeros, so three questions give [0.0, 0.0, 0.0].
        scoreArray = Vector<Double>(questions.size)

        for (i in questions.indices)
            scoreArray.add(0.0)

        // Both buttons are looked up inside the twoButtons container, and the non-null assertions
        // throw if the layout lacks them.
        bottomButton = twoButtons.findViewById<Button>(R.id.wellness_check_bottom_button)!!
        topButton = twoButtons.findViewById<Button>(R.id.wellness_check_top_button)!!

        bind()
    }

    /**
     * Renders the question at currentIndex and resets the lock state, so it must run again after
     * currentIndex changes.
     */
    fun bind() {
        //The bottom button is hidden on the first question.
        if (currentIndex == 0)
            bottomButton.visibility = View.GONE
        else
            bottomButton.visibility = View.VISIBLE

        //Set the title to the current question.
        questionTitle.text = Html.fromHtml(questions.get(currentIndex).question)

        //Set the subtitle to extra content about
        //the current question.
        questionContent.text = Html.fromHtml(questions.get(currentIndex).content)

        //Take over the multi flag and the choices of the
        //current question IF they are provided.

        questions.get(currentIndex).multi?.let {
            questionMulti = it
        }

        questions.get(currentIndex).choices?.let {
            choices = Vector(it)
        }

        // Scrolls back to the top so each new question starts from its title.
        scrollView.smoothScrollTo(0, 0)

        //Lock the top button until a choice is made,
        //unless there are NO choices.
        if (choices.size != 0) {
            topButton.alpha = 0.5F
            unlocked = false
        } else {
            topButton.alpha = 1F
            unlocked = true
        }


        // A new layout manager and a new adapter are made on every bind, built over the choices
        // just taken from the question.
        val layoutManager = LinearLayoutManager(mAct)
        layoutManager.isSmoothScrollbarEnabled = true
        recyclerView.layoutManager = layoutManager
        adapter = WellnessCheckQuizFragmentBindClosure(this, mAct, recyclerView, choices, R.layout.wellness_check_quiz_item)


    }


    /**
     * Every view field stays null until bindViews runs, which is why callers use the non-null
     * assertions.
     */
    class WellnessCheckQuizHolder(itemView: View) : BaseViewHolder(itemView) {
        var constraintLayout: ConstraintLayout? = null
        var answer: AppCompatTextView? = null
        var card: CardView? = null
        var checkbox: CheckBox? = null
        var checkmark: MaterialIconView? = null
        override fun bindViews() {
            answer = findViewById<AppCompatTextView>(R.id.wellness_quiz_answer)
            checkbox = findViewById<CheckBox>(R.id.wellness_quiz_checkbox)
            checkmark = findViewById<MaterialIconView>(R.id.wellness_quiz_checkmark)
            constraintLayout = findViewById<ConstraintLayout>(R.id.wellness_quiz_item_constraint)
            card = findViewById<CardView>(R.id.wellness_check_quiz_item)
        }
    }

    /**
     * Reads the checkbox state after the user's toggle. Unchecking a choice scans every choice,
     * and the button stays unlocked if any is still checked. With A and B checked, unchecking A
     * keeps it unlocked; then unchecking B locks it. The row at position must be laid out, or the
     * cast of the looked-up holder fails.
     */
    fun onCheckboxClicked(recycler: RecyclerView, position: Int) {

        var itemViewHolder: WellnessCheckQuizHolder = recycler.findViewHolderForAdapterPosition(position) as WellnessCheckQuizHolder

        if (!(itemViewHolder.checkbox!!.isChecked)) {
            itemViewHolder.card!!.setBackgroundResource(R.drawable.wellness_cardview_border_white)
            choices[position].checked = false

            var canUnlock: Boolean = false

            for (i in choices.indices) {
                if (choices[i].checked) {
                    canUnlock = true
                    break
                }
            }

            if (canUnlock) {
                topButton.alpha = 1F
                unlocked = true
            } else {
                topButton.alpha = 0.5F
                unlocked = false
            }

        } else {
            itemViewHolder.card!!.setBackgroundResource(R.drawable.wellness_cardview_border_green)
            choices[position].checked = true
            topButton.alpha = 1F
            unlocked = true
        }
    }

    /**
     * Single-choice selection. Tapping a checked choice clears it and locks the button, leaving
     * the other rows untouched. Tapping an unchecked choice checks it, clears every other row and
     * unlocks the button. With B checked, tapping C turns C green with its checkmark and turns B
     * white.
     */
    fun onCheckmarkClicked(recycler: RecyclerView, position: Int) {

        // The prior state is read from the current question's own choice list, which must be
        // non-null.
        var isAlreadyChecked: Boolean = questions.get(currentIndex).choices!![position].checked

        var itemViewHolder: WellnessCheckQuizHolder

        for (i in choices.indices) {
            itemViewHolder = recycler.findViewHolderForAdapterPosition(i) as WellnessCheckQuizHolder

            if (i == position) {
                if (isAlreadyChecked) {
                    itemViewHolder.card!!.setBackgroundResource(R.drawable.wellness_cardview_border_white)
                    itemViewHolder.checkmark!!.visibility = View.GONE
                    choices[i].checked = false
                    topButton.alpha = 0.5F
                    unlocked = false
                    continue
                } else {
                    itemViewHolder.card!!.setBackgroundResource(R.drawable.wellness_cardview_border_green)
                    itemViewHolder.checkmark!!.visibility = View.VISIBLE
                    choices[position].checked = true
                    topButton.alpha = 1F
                    unlocked = true
                    continue
                }
            } else {
                if (isAlreadyChecked)
                    continue
                else {
                    itemViewHolder.card!!.setBackgroundResource(R.drawable.wellness_cardview_border_white)
                    itemViewHolder.checkmark!!.visibility = View.GONE
                    choices[i].checked = false
                    continue
                }
            }
        }
    }

    override fun setLayoutID() {
        this.layoutID = R.layout.wellness_check_quiz_frag
    }

    override fun onClick(view: View?) {
    }

    /**
     * Stamps the item with the current time and adds up every question's score. With scores [1.0,
     * 2.0, 0.5] the sum is 3.5, so a healthProviderSum of 3 sets result to true and picks the
     * contact-provider texts.
     */
    internal fun showResults(quizItem: WellnessCheckFragment.WellnessCheckItem) {
        quizItem.date = Date()

        var sum: Double = 0.0
        for (i in scoreArray.indices) {
            sum += scoreArray[i]
        }

        quizItem.result = sum >= data.healthProviderSum

        if (quizItem.result) {
            // The feed's content and every text used on either branch must be non-null, or the
            // assertions throw.
            val content = data.content!!
            quizItem.summary = content.contactHealthcareProvider_Summary!!
            quizItem.secondaryTitle = content.contactHealthcareProvider_SecondaryTitle!!
            quizItem.secondary = content.contactHealthcareProvider_Secondary!!
        } else {
            val content = data.content!!
            quizItem.summary = content.noTestNeeded_Summary!!
            quizItem.secondaryTitle = content.noTestNeeded_SecondaryTitle!!
            quizItem.secondary = content.noTestNeeded_Secondary!!
        }

        //Remove responses without choices
        for (i in (quizItem.responses.size - 1) downTo 0) {
            if (quizItem.responses[i].choices.size == 0)
                quizItem.responses.removeAt(i)
        }

        val transCoordinator = this.mAct.transactionCoordinator
        // The history is stored under the "WellnessCheck" key plus the feed argument. A missing or
        // empty history starts as a new vector.
        var savedScores = transCoordinator.load("WellnessCheck", arguments.get("feed") as String) as Vector<WellnessCheckFragment.WellnessCheckItem>?
        if (savedScores == null || savedScores.isEmpty())
            savedScores = Vector<WellnessCheckFragment.WellnessCheckItem>()

        // Inserting at index 0 keeps the newest result first before the list is cached again.
        savedScores.add(0, quizItem)
        transCoordinator.cache("WellnessCheck", arguments.get("feed") as String, savedScores)


        // The quiz fragment is popped before the detail fragment is pushed.
        mAct.fragmentCoordinator.popBackStack(this)

        // The title and feed are passed through unchanged, and the finished item goes to the
        // detail view.
        val args = OCVArgs(SerialPair("title", arguments.get("title")),
                SerialPair("item", quizItem), SerialPair("feed", arguments.get("feed")))

        val quizResultFrag = WellnessCheckDetailFragment.newInstance(args, mAct)

        mAct.fragmentCoordinator.newFragment(quizResultFrag)
    }


    companion object {
        /**
         * Extension of newInstance; returns a new WellnessCheckQuizFragment object inside a BaseFragment
         * @param args custom OCVArgs startup data. Bundled to WellnessCheckQuizFragment arguments
         * @param activity Coordinator Activity context, automatically set to WellnessCheckQuizFragment activity context
         * @return the new WellnessCheckQuizFragment wrapped in a BaseFragment
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // The OCVArgs are stored under "args". onViewInflated and showResults later read
            // "data", "feed" and "title" through arguments.
            var frag = WellnessCheckQuizFragment()
            frag.setCoordinatorAct(activity)

            val bundle = Bundle()
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)

            return frag
        }
    }
}
