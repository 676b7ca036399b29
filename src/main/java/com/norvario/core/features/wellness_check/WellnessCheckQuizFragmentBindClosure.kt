/*
 * Binds each wellness-check choice to a quiz row and wires the fragment's shared navigation
 * buttons. onBind lays out the row according to the fragment's questionMulti flag and routes card
 * taps to the fragment's checkbox or checkmark handler. It also installs the Back and Next
 * listeners, which read and write the fragment's currentIndex, scoreArray, choices and
 * currentQuizItemResponses. Next only advances once fragment.unlocked is set, and it ends the quiz
 * through showResults after the last question.
 */
package com.norvario.core.features.wellness_check

import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.models.WellnessCheckChoice

import java.util.Vector

class WellnessCheckQuizFragmentBindClosure (private val fragment : WellnessCheckQuizFragment, act : CoordinatorActivity, view : RecyclerView, data: Vector<WellnessCheckChoice>?, view_id : Int) : BaseAdapter<WellnessCheckQuizFragment.WellnessCheckQuizHolder, WellnessCheckChoice>(act, view, data, view_id) {

    /**
     * Wraps the row view returned by getView in a holder; that view is asserted non-null.
     */
    override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): WellnessCheckQuizFragment.WellnessCheckQuizHolder {
        val view = getView(parent)
        return WellnessCheckQuizFragment.WellnessCheckQuizHolder(view!!)
    }

    override fun onBind(holder: WellnessCheckQuizFragment.WellnessCheckQuizHolder?, data: WellnessCheckChoice?, position: Int) {
        holder!!.answer!!.text = Html.fromHtml(data!!.title)
        // Multiple-answer questions keep the checkbox, so the answer text ends at the checkbox and
        // is pinned left by bias 0. Single-answer questions hide the checkbox and let the text
        // stretch to the row's end, centred by bias 0.5.
        if (fragment.questionMulti) {
            val cSet = ConstraintSet()
            cSet.clone(holder.constraintLayout)
            cSet.connect(R.id.wellness_quiz_answer, ConstraintSet.END, R.id.wellness_quiz_checkbox, ConstraintSet.START)
            cSet.setHorizontalBias(R.id.wellness_quiz_answer, 0f)
            cSet.applyTo(holder.constraintLayout)
            holder.answer!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            holder.checkbox!!.visibility = View.GONE
            val cSet = ConstraintSet()
            cSet.clone(holder.constraintLayout)
            cSet.connect(R.id.wellness_quiz_answer, ConstraintSet.END, R.id.wellness_quiz_item_constraint, ConstraintSet.END)
            cSet.setHorizontalBias(R.id.wellness_quiz_answer, .5f)
            cSet.applyTo(holder.constraintLayout)
        }

        holder.card!!.setOnClickListener {
            if (fragment.questionMulti) {
                // The visible checkbox is toggled first, then the fragment is told which position
                // was tapped.
                holder.checkbox!!.setChecked(!holder.checkbox!!.isChecked)
                fragment.onCheckboxClicked(fragment.recyclerView, position)
            } else {
                fragment.onCheckmarkClicked(fragment.recyclerView, position)
            }
        }

        // Back: clear this question's score and return to the previous question
        fragment.bottomButton.setOnClickListener{
            fragment.scoreArray[fragment.currentIndex] = 0.0
            fragment.currentIndex = fragment.currentIndex - 1
            // bind() redraws the fragment for the decremented index. This listener is replaced on
            // every row bind, but it uses only fragment state, so each copy acts the same.
            fragment.bind()
        }

        // Next: total the scores of the checked choices and record the response
        fragment.topButton.setOnClickListener{
            if (!fragment.unlocked) {
                OCVDialog.createAlertDialog(fragment.mAct,"No Answer Selected", "You must select an answer before continuing")
            }
            else {
                val answers = Vector<String>()
                // Resetting before summing keeps a revisited question from adding its choices
                // twice; for example, checked choices scoring 1.0 and 2.0 give 3.0 however often
                // Next is pressed.
                fragment.scoreArray[fragment.currentIndex] = 0.0
                for (i in 0 until fragment.choices.size) { if (fragment.choices[i].checked) { fragment.scoreArray[fragment.currentIndex] = fragment.scoreArray[fragment.currentIndex] + (fragment.choices[i].healthProviderScore); answers.add(fragment.choices[i].title) }}
                val responses = WellnessCheckFragment.WellnessCheckResponse(fragment.questions[fragment.currentIndex].question!!, answers)
                fragment.currentQuizItemResponses[fragment.currentIndex] = responses
                // After the last question, currentIndex equals questions.size, which sends control
                // to showResults instead of bind.
                fragment.currentIndex = fragment.currentIndex + 1

                if (fragment.currentIndex < fragment.questions.size)
                    fragment.bind()
                else {
                    fragment.showResults(fragment.currentQuizItem)
                }
            }
        }

    }
}
