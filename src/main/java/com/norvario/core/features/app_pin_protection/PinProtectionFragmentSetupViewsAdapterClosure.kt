/*
 * Supplies the rows of a spinner built from a list of DropdownObject items, showing each item's
 * title. The closed spinner and its open list both use the dropdown_spinner_item layout. A new row
 * is inflated on every call because convertView is ignored.
 */
package com.norvario.core.features.app_pin_protection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.models.DropdownObject

class PinProtectionFragmentSetupViewsAdapterClosure(
    private val dropdownItems: List<DropdownObject>?,
    private val fragment: PinProtectionFragment,
    activity: CoordinatorActivity,
    resource: Int): ArrayAdapter<DropdownObject?>(activity as Context, resource, dropdownItems as List<DropdownObject?>) {

    private fun getCustomView(position: Int, parent: ViewGroup): View {
        val inflater: LayoutInflater = LayoutInflater.from(fragment.mAct)
        val row: View = inflater.inflate(R.layout.dropdown_spinner_item, parent, false)
        val label = row.findViewById<TextView>(R.id.dropdown_spinner_text)
        // dropdownItems is nullable but is dereferenced with !!, so the adapter must be built with
        // a non-null list; position indexes that same list, which also backs the superclass.
        label?.text = dropdownItems!![position].title
        return row
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }
}
