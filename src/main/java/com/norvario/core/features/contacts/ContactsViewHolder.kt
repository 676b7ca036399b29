/*
 * A view holder for a contact row that looks up its title, detail text views, image and container
 * layouts once, when it is constructed, and keeps them in mutable fields. The viewType value is
 * stored exactly as it is passed in.
 */
package com.norvario.core.features.contacts

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norvario.core.R
import com.norvario.core.base.recycler.BaseViewHolder

class ContactsViewHolder(itemView: View, var viewType: Int) :
    BaseViewHolder(itemView) {

    var title: TextView? = null
    var address: TextView? = null
    var image: ImageView? = null
    var jobTitle: TextView? = null
    var fields: ConstraintLayout? = null
    var description: TextView? = null
    var email: TextView? = null
    var phone: TextView? = null
    var fax: TextView? = null
    var website: TextView? = null
    var icons: LinearLayout? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the null-initialized fields. Otherwise those initializers would reset the
     * looked-up views to null.
     */
    init {
        bindViews()
    }

    override fun bindViews() {
        this.title = findViewById<TextView>(R.id.contact_title)
        this.jobTitle = findViewById<TextView>(R.id.contact_jobtitle)
        this.description = findViewById<TextView>(R.id.contact_description)
        this.address = findViewById<TextView>(R.id.contact_address)
        this.email = findViewById<TextView>(R.id.contact_email)
        this.phone = findViewById<TextView>(R.id.contact_phone)
        this.fax = findViewById<TextView>(R.id.contact_fax)
        this.website = findViewById<TextView>(R.id.contact_website)
        this.image = findViewById<ImageView>(R.id.contact_image)
        this.fields = findViewById<ConstraintLayout>(R.id.contact_fields)
        this.icons = findViewById<LinearLayout>(R.id.contact_icons)
    }

}
