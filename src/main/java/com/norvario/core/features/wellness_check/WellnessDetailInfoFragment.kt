/*
 * Displays a single wellness-check item: its summary, secondary title and secondary text rendered
 * from HTML, followed by its responses as plain text. The item is read from the arguments under
 * "item", while newInstance stores the OCVArgs under "args".
 */
package com.norvario.core.features.wellness_check

import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.features.wellness_check.WellnessCheckFragment.WellnessCheckItem
import com.norvario.core.utility.OCVArgs

class WellnessDetailInfoFragment : OCVFragment() {
    val summary by lazy { findViewById<AppCompatTextView>(R.id.wellness_detail_summary) }
    val secondaryTitle by lazy { findViewById<AppCompatTextView>(R.id.wellness_detail_secondary_title) }
    val secondary by lazy { findViewById<AppCompatTextView>(R.id.wellness_detail_secondary) }
    val response by lazy { findViewById<AppCompatTextView>(R.id.wellness_detail_response) }

    override fun onViewInflated() {
        val item = arguments["item"] as WellnessCheckItem
        summary.text = Html.fromHtml(item.summary)
        secondaryTitle.text = Html.fromHtml(item.secondaryTitle)
        secondary.text = Html.fromHtml(item.secondary)
        // Each response is added in its string form and followed by a blank line, so two responses
        // A and B become "A\n\nB\n\n". An empty list leaves the view blank.
        var text = ""
        for (i in item.responses) text += "$i\n\n"
        response.text = text
    }

    override fun onClick(v: View?) {}

    override fun setLayoutID() { layoutID = R.layout.wellness_detail_info }

    companion object {
        @JvmStatic fun newInstance (args: OCVArgs, activity: CoordinatorActivity) : BaseFragment {
            val fragment = WellnessDetailInfoFragment()
            fragment.setCoordinatorAct(activity)
            val state = Bundle()
            state.putSerializable("args",  args)
            fragment.setArguments(state)
            return fragment
        }
    }
}
