/*
 * Lets the user edit the notes of one wellness-check item and saves them when the fragment stops.
 * onViewInflated loads the item's notes into the EditText, and onStop calls cache. cache rewrites
 * the item inside the "WellnessCheck" list held by the activity's transaction coordinator, under
 * the feed key taken from "feed".
 */
package com.norvario.core.features.wellness_check

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.features.wellness_check.WellnessCheckFragment.WellnessCheckItem
import com.norvario.core.utility.OCVArgs

import java.util.Vector

class WellnessDetailNotesFragment : OCVFragment() {
    val notes by lazy { findViewById<EditText>(R.id.wellness_detail_notes) }

    override fun onViewInflated() {
        val item = arguments["item"] as WellnessCheckItem
        notes.text = SpannableStringBuilder(item.notes)
        notes.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) mAct.hideKeyboard()
        }
        item.notes = notes.text.toString()
    }

    override fun onStop() {
        super.onStop()
        val item = arguments["item"] as WellnessCheckItem
        cache(item)
    }

    fun cache(item: WellnessCheckItem) {
        val coord = mAct.transactionCoordinator
        val json = arguments["feed"] as String
        @Suppress("UNCHECKED_CAST") var saved = coord.load("WellnessCheck", json) as Vector<WellnessCheckItem>?
        if (saved == null || saved.isEmpty()) saved = Vector()
        // The index is taken before removal so the updated item returns to the same position. An
        // item that is not found (index -1), including when nothing was saved, is not re-added,
        // and the list is written back without it.
        val index = saved.indexOf(item)
        saved.remove(item)
        item.notes = notes.text.toString()
        if (index >= 0) saved.add(index, item)
        coord.cache("WellnessCheck", json, saved)
    }

    override fun onClick(v: View?) {}

    override fun setLayoutID() { layoutID = R.layout.wellness_detail_notes }

    companion object {
        @JvmStatic fun newInstance (args: OCVArgs, activity: CoordinatorActivity) : BaseFragment {
            val fragment = WellnessDetailNotesFragment()
            fragment.setCoordinatorAct(activity)
            val state = Bundle()
            state.putSerializable("args",  args)
            fragment.setArguments(state)
            return fragment
        }
    }
}
