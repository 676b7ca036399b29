/*
 * Supplies the drop-down rows for a multi-select checkbox field, inflating a fresh row for every
 * position and ignoring any recycled view. Ticking or unticking a row writes the flag back into
 * the shared checkBoxItems list, then rebuilds the field's value from every ticked title and
 * stores it in the controller's values map under the field's ID.
 */
package com.norvario.core.features.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.models.CheckBoxItem
import com.norvario.core.models.Field

class SectionControllerFieldAdapterOnBindAdapterClosure(
    private val checkBoxItems: MutableList<CheckBoxItem>,
    private val controller: SectionController,
    private val item: Field,
    private val holder: SectionController.FieldViewHolder,
    activity: CoordinatorActivity,
    textViewResourceId: Int
) :
        ArrayAdapter<CheckBoxItem>(activity, textViewResourceId, checkBoxItems) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            getCustomView(position, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            getCustomView(position, parent)

    private fun getCustomView(position: Int, parent: ViewGroup): View {
        val mInflater = LayoutInflater.from(controller.mAct)
        val mCustomView = mInflater.inflate(R.layout.check_spinner_item, parent, false)

        mCustomView.findViewById<CheckBox>(R.id.spinner_checkbox)?.apply {
            // The row at position 0 shows only its title and has no checkbox, so it can never be
            // ticked from here.
            if (position == 0) {
                visibility = View.GONE
            }
            isChecked = checkBoxItems[position].isChecked
            // The listener writes into the shared list rather than into the view, so the ticked
            // state survives each fresh inflation of the row.
            setOnCheckedChangeListener { _, isChecked ->
                checkBoxItems[position].isChecked = isChecked

                // Joins the titles of all ticked items in list order, each followed by a newline,
                // so ticking A and B gives "A\nB\n".
                val sb = StringBuilder()
                checkBoxItems.forEach {
                    if (it.isChecked) {
                        sb.append(it.title).append("\n")
                    }
                }
                // When the activity's isNullOrEmpty check passes the joined text, the trailing
                // newline is cut, so "A\nB\n" is stored as "A\nB". Otherwise the text is stored as
                // built.
                if (!controller.mAct.isNullOrEmpty(sb.toString())) {
                    controller.values[item.fieldID] = sb.deleteCharAt(sb.length - 1).toString()
                } else {
                    controller.values[item.fieldID] = sb.toString()
                }
                // Any change removes the row's background.
                if (holder.itemView.background != null) {
                    holder.itemView.background = null
                }
            }
        }

        val sTv1 = mCustomView.findViewById<TextView>(R.id.spinner_text)
        sTv1?.text = checkBoxItems[position].title

        return mCustomView
    }
}
