/*
 * Displays a downloaded contacts feed in a searchable list. Each row opens a dialog of actions
 * built from the contact's fields, and an optional menu item exports the list as CSV.
 * onViewInflated finds the views and reads the subtypes. It then calls build, which downloads the
 * feed through ContactsController, flattens it with postProcess and caches it. In directory mode
 * build also sorts the entries and inserts letter headers before calling bind. If the download
 * fails, error reloads the cached copy instead, and bind creates a ContactsAdapter over the shared
 * items vector. The adapter reads the fragment's subtypes, iconCard flag, sectionsMap and
 * uniqueCharacters, so build must set these before bind runs.
 */
package com.norvario.core.features.contacts

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SectionIndexer

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.components.ContactIconView
import com.norvario.core.dialog.DialogItem
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.models.ContactEntry
import com.norvario.core.models.ContactEntryType
import com.norvario.core.models.ContactsFeed
import com.norvario.core.parsers.ContactsController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.OCVSnackbarPackage
import com.norvario.core.utility.SerialPair

import java.io.File
import java.io.FileWriter
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Vector

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller

/**
 * Fragment whose rows, search bar, fast scroller and export menu are all driven by the values in
 * arguments and by the fields below.
 */
class ContactsFragment: OCVFragment() {

    var fastScroller: VerticalRecyclerViewFastScroller? = null
    var recyclerView: RecyclerView? = null
    /**
     * Feed identifier read from arguments. It is passed to the download and used as the cache key
     * together with "contacts".
     */
    var feed: String? = null
    var search: EditText? = null
    /**
     * Rows in display order, header entries included. A null value means nothing has loaded yet,
     * and onViewInflated uses that to choose between build and bind.
     */
    var items: Vector<ContactEntry>? = null
    /**
     * Set only in build from the "iconCard" argument. The adapter uses it to switch rows to the
     * icon layout and to count the extra "View Details" dialog entry.
     */
    var iconCard = false
    /**
     * Option strings from arguments that switch individual display features on or off, such as
     * "hideEmail", "noImages", "csvExport" or "searchableTitleOnly".
     */
    var subtypes: ArrayList<String>? = null
    /**
     * Maps each section label to its section ordinal, for example "A" to 0 and "B" to 1. It is
     * filled only by the directory pass in build.
     */
    var sectionsMap: MutableMap<String, Int> = HashMap()
    /**
     * Section labels in list order, handed to the fast scroller through getSections. It is
     * assigned only in the directory branch of build.
     */
    lateinit var uniqueCharacters: Array<Any>
    val DEFAULT_VALUE = -54

    /**
     * The recycler view and search field must be found before build or bind runs, because bind
     * dereferences both.
     */
    override fun onViewInflated() {
        recyclerView = findViewById(R.id.contacts_recycler)
        fastScroller = findViewById(R.id.fast_scroller)
        val sectionTitleIndicator = findViewById<SectionTitleIndicator<*>>(R.id.fast_scroller_section_title_indicator)

        // Links the fast scroller to the list both ways: it scrolls the list, and list scroll
        // events move its thumb and section indicator.
        fastScroller!!.setRecyclerView(recyclerView)
        recyclerView!!.setOnScrollListener(fastScroller!!.onScrollListener)
        fastScroller!!.setSectionIndicator(sectionTitleIndicator)

        // A subtypes argument of the wrong type falls back to an empty list rather than failing.
        subtypes = try {
            arguments["subtypes"] as ArrayList<String>?
        } catch (e: ClassCastException) {
            ArrayList()
        }

        val layoutManager = LinearLayoutManager(mAct)

        recyclerView!!.layoutManager = layoutManager

        search = findViewById(R.id.search)
        feed = arguments["feed"] as String?
        if (items == null) {
            build()
        } else {
            bind()
        }

        val searchBar = findViewById<LinearLayout>(R.id.searchBar)
        // A navBarColor other than DEFAULT_VALUE is applied directly to the search bar. Otherwise
        // the activity applies its app color to the bar.
        if(mAct.navBarColor != DEFAULT_VALUE){
           searchBar.setBackgroundColor(mAct.navBarColor)
        }
        else
        {
            mAct.updateBGToAppColor(searchBar)
        }

        // The export menu is offered only when "csvExport" appears among the subtypes.
        if(subtypes!!.contains("csvExport")){
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Resolves the theme's foregroundColor attribute so the save icon is tinted to match the
        // current theme.
        val typedValue = TypedValue()
        val theme: Resources.Theme = mAct.theme
        theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        val iconColor = typedValue.data
        val materialMenuInflater = MaterialMenuInflater.with(context)
        materialMenuInflater.setDefaultColor(iconColor).inflate(R.menu.menu_save, menu)
        menu.findItem(R.id.menu_save).setOnMenuItemClickListener {
            // Header rows are removed from a copy before export, so the CSV holds only contact
            // entries. The displayed list is left unchanged.
            var items1 = items!!.toMutableList()
            for(item in items!!){
                if(item.type == ContactEntryType.HEADER){
                    items1.remove(item)
                }
            }

            // Writes to the app-specific documents directory, which needs no storage permission.
            // Each export overwrites the previous Exported_Contacts.csv.
            val directory: File = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!
            val filePath = directory.absolutePath + File.separator + "Exported_Contacts.csv"
            val file = File(filePath)

            // Writes a fixed header of eight columns, then one line per entry from that entry's
            // toStringCSV.
            FileWriter(file).run {
                append("Title,Job Title,Email,Phone,Fax,Address,Website,Description\n")
                items1.forEach {
                    append(it.toStringCSV() + "\n")
                }
                flush()
                close()
            }

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/csv"

                // The authority packageName + ".provider" must match a FileProvider declared with
                // that authority, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    mAct,
                    mAct.packageName + ".provider",
                    file
                )

                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, "Exported Contacts CSV")
                // Gives the app chosen in the share chooser temporary read access to the content
                // URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(Intent.createChooser(intent, "Share File"))
            // Returning true marks the click as handled.
            true
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.contacts_frag
    }

    /**
     * Checks the subtypes in a fixed order: "imageFit", then "imageStretch", then "imageCenter".
     * The first match wins, and CENTER_CROP is the default.
     */
    private fun getScaleType(): ImageView.ScaleType {
        return if (subtypes!!.contains("imageFit")) {
            ImageView.ScaleType.FIT_CENTER
        } else if (subtypes!!.contains("imageStretch")) {
            ImageView.ScaleType.FIT_XY
        } else if (subtypes!!.contains("imageCenter")) {
            ImageView.ScaleType.CENTER
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Creates one circular action icon with a weight of 1 and zero base size, so all icons in a
     * row share the space equally.
     */
    private fun generateImageView(resID: Int): ContactIconView {
        val imageView = ContactIconView(mAct)
        imageView.setImageResource(resID)
        imageView.setBackgroundResource(R.drawable.circle_dark_bg)
        val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, 0, 1f)
        lp.setMargins(mAct.getDP(5), 0, mAct.getDP(5), 0)
        imageView.layoutParams = lp
        imageView.setPadding(mAct.getDP(6), mAct.getDP(6), mAct.getDP(6), mAct.getDP(6))

        return imageView
    }

    /**
     * Always adds five icons in the fixed order phone, email, website, address, description. The
     * adapter clears the container before calling this, so the views never pile up across rebinds.
     */
    private fun buildIcons(holder: ContactsViewHolder?, item: ContactEntry) {
        val icons = listOf(
            Pair(item.phone, R.drawable.singlecontactphone),
            Pair(item.email, R.drawable.singlecontactemail),
            Pair(item.website, R.drawable.singlecontactwebsite),
            Pair(item.address, R.drawable.singlecontactdirections),
            Pair(item.description, R.drawable.other1)
        )

        // Filled icons are added first and invisible placeholders after them. With only phone and
        // website present, for example, the row is phone, website and then three hidden slots.
        var validImageViews = ArrayList<ContactIconView>()
        var coverImageViews = ArrayList<ContactIconView>()

        for (icon in icons) {
            val resID = icon.second
            val imageView = generateImageView(resID)

            // A non-empty field gets a filled circle in the "primaryColor" argument and a white
            // glyph. The background cast requires circle_dark_bg to inflate as a GradientDrawable.
            if (!mAct.isNullOrEmpty(icon.first)) {
                // Color.parseColor throws IllegalArgumentException if the "primaryColor" string is
                // not a valid color.
                val color = Color.parseColor(arguments["primaryColor"] as String)
                val background = imageView.background as GradientDrawable
                background.setColor(color)
                imageView.imageTintList = ColorStateList.valueOf(Color.WHITE)
                validImageViews.add(imageView)
            } else {
                // Invisible placeholders keep the remaining icons evenly spaced
                imageView.visibility = View.INVISIBLE
                coverImageViews.add(imageView)
            }
        }

        for (imageView in validImageViews) {
            holder!!.icons!!.addView(imageView)
        }

        for (imageView in coverImageViews) {
            holder!!.icons!!.addView(imageView)
        }
    }

    /**
     * Adapter over the fragment's items. It also implements SectionIndexer so the fast scroller
     * can show letter labels.
     */
    inner class ContactsAdapter: BaseAdapter<ContactsViewHolder, ContactEntry>, SectionIndexer {

        private fun matchesField(field: String?, filter: String): Boolean {
            return field != null && field.lowercase(Locale.ENGLISH).contains(filter)
        }

        /**
         * Fields are lowercased with the English locale, but the filter is used as given, so a
         * match needs a filter that is already lowercase.
         */
        override fun inFilter(item: ContactEntry, filter: String): Boolean {
            // With "searchableTitleOnly" only the title is searched. Otherwise a title match
            // returns at once, and the remaining fields are checked null-tolerantly.
            if(subtypes != null && subtypes!!.contains("searchableTitleOnly")) {
                return item.title.lowercase(Locale.ENGLISH).contains(filter)
            }
            if(item.title.lowercase(Locale.ENGLISH).contains(filter)) {
                return true
            }

            return matchesField(item.jobTitle, filter) ||
            matchesField(item.description, filter) ||
            matchesField(item.address, filter) ||
            matchesField(item.email, filter) ||
            matchesField(item.phone, filter) ||
            matchesField(item.secondary, filter) ||
            matchesField(item.fax, filter) ||
            matchesField(item.website, filter)
        }

        constructor(context: Context?, recyclerView: RecyclerView?, items: Vector<ContactEntry>, layoutId: Int) : super(
            context,
            recyclerView,
            items,
            layoutId
        )

        /**
         * View type 0 is a contact row, whose layout is chosen by "bio" first and then "iconCard".
         * View type 1 is a header row, and any other type yields no holder.
         */
        override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): ContactsViewHolder? {
            return when (viewType) {
                0 -> if (arguments.containsKey("bio") && arguments["bio"] as Boolean) {
                    ContactsViewHolder(inflate(R.layout.contacts_bio_item, parent), viewType)
                } else if (arguments.containsKey("iconCard")  && arguments["iconCard"] as Boolean) {
                    ContactsViewHolder(inflate(R.layout.contacts_iconcard_item, parent), viewType)
                } else {
                    ContactsViewHolder(inflate(R.layout.contacts_item, parent), viewType)
                }
                1 -> ContactsViewHolder(inflate(R.layout.contacts_header, parent), viewType)
                else -> null
            }
        }

        /**
         * Maps ContactEntryType to the view types that instantiateViewHolder expects. The when
         * covers both enum values exhaustively.
         */
        override fun getItemViewType(position: Int): Int {
            val curr = items[position]
            return when (curr.type) {
                ContactEntryType.ITEM -> 0
                ContactEntryType.HEADER -> 1
            }
        }

        /**
         * Backed by the uniqueCharacters field, which is set only after the directory pass.
         */
        override fun getSections(): Array<Any> {
            return uniqueCharacters
        }

        override fun getPositionForSection(i: Int): Int {
            return 0
        }

        /**
         * Positions past the end are clamped to the last row. An empty list returns section 0
         * before any lookup is attempted.
         */
        override fun getSectionForPosition(position: Int): Int {
            var temp = position

            if(temp >= items.size){
                temp = items.size-1
            }

            return try {
                if(items.size == 0) return 0
                // Looks up the first uppercase character of the row's title. Only "A" to "Z" and
                // "#" are keys, so any other first character, or an exception such as an empty
                // title, falls back to section 0.
                sectionsMap[items!![temp].title.uppercase(Locale.ENGLISH).substring(0, 1)] ?: 0
            } catch (e: Exception) {
                Log.e("Section not found", e.toString())
                0
            }
        }

        /**
         * Rows are recycled, so every field view's visibility is set on each bind; otherwise a row
         * would show stale data from another contact.
         */
        override fun onBind(holder: ContactsViewHolder?, item: ContactEntry, position: Int) {

            // In directory mode, header rows drop their background and show start-aligned gray
            // text.
            if (getItemViewType(position) == 1 && arguments["directory"] as Boolean) {
                holder!!.itemView.findViewById<View>(R.id.contacts_header)
                    .setBackgroundColor(resources.getColor(R.color.transparent))
                (holder.itemView.findViewById<View>(R.id.contact_title) as AppCompatTextView)
                    .setTextColor(resources.getColor(R.color.gray))
                holder.itemView.findViewById<View>(R.id.contact_title).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
            }

            // Icon-card rows rebuild their action icons from scratch on every bind.
            if(getItemViewType(position) == 0 && iconCard){
                holder!!.icons!!.removeAllViews()
                buildIcons(holder, item)
            }

            holder!!.title!!.text = item.title
            // Any exception inside this block is logged and skips the rest of the bind. That
            // includes attaching the row's click listener.
            try {
                if (!mAct.isNullOrEmpty(item.jobTitle)) {
                    if (!subtypes!!.contains("hideJobTitle")) {
                        holder.jobTitle!!.text = item.jobTitle
                        holder.jobTitle!!.visibility = View.VISIBLE
                    } else {
                        holder.jobTitle!!.visibility = View.GONE
                    }
                } else {
                    holder.jobTitle!!.visibility = View.GONE
                }

                // Starts with room for "Add Contact" and "Share Contact"
                var extraCount = 2

                // In icon-card mode a description becomes a "View Details" dialog entry instead of
                // a visible text field.
                if (!mAct.isNullOrEmpty(item.description)) {
                    if (iconCard) {
                        extraCount++
                    }
                    else if (!subtypes!!.contains("hideDescription")) {
                        holder.description!!.text = item.description
                        holder.description!!.visibility = View.VISIBLE
                    } else {
                        holder.description!!.visibility = View.GONE
                    }
                } else {
                    if(!iconCard)
                    {
                        holder.description!!.visibility = View.GONE
                    }
                }

                if (!mAct.isNullOrEmpty(item.address)) {
                    extraCount++
                    if(!iconCard)
                    {
                        if (!subtypes!!.contains("hideAddress")) {
                            holder.address!!.text = item.address
                            holder.address!!.visibility = View.VISIBLE
                        } else {
                            holder.address!!.visibility = View.GONE
                        }
                    }
                } else {
                    if(!iconCard)
                    {
                        holder.address!!.visibility = View.GONE
                    }
                }
                if (!mAct.isNullOrEmpty(item.email)) {
                    extraCount++
                    if(!iconCard)
                    {
                        if (!subtypes!!.contains("hideEmail")) {
                            holder.email!!.text = item.email
                            holder.email!!.visibility = View.VISIBLE
                        } else {
                            holder.email!!.visibility = View.GONE
                        }
                    }
                } else {
                    if(!iconCard)
                    {
                        holder.email!!.visibility = View.GONE
                    }
                }

                if (!mAct.isNullOrEmpty(item.phone)) {
                    extraCount++
                    // Room for the optional "Text" entry
                    if (resources.getBoolean(R.bool.forceContactTextOption)) {
                        extraCount++
                    }
                    if(!iconCard)
                    {
                        if (!subtypes!!.contains("hidePhone")) {
                            holder.phone!!.text = item.phone
                            holder.phone!!.visibility = View.VISIBLE
                        } else {
                            holder.phone!!.visibility = View.GONE
                        }
                    }
                } else {
                    if(!iconCard)
                    {
                        holder.phone!!.visibility = View.GONE
                    }
                }
                // Fax appears only as text with a "Fax: " prefix and has no dialog action, so it
                // does not add to extraCount.
                if (!mAct.isNullOrEmpty(item.fax)) {
                    val faxText = "Fax: " + item.fax
                    if(!iconCard)
                    {
                        if (!subtypes!!.contains("hideFax")) {
                            holder.fax!!.text = faxText
                            holder.fax!!.visibility = View.VISIBLE
                        } else {
                            holder.fax!!.visibility = View.GONE
                        }
                    }
                } else {
                    if(!iconCard)
                    {
                        holder.fax!!.visibility = View.GONE
                    }
                }

                if (!mAct.isNullOrEmpty(item.website)) {
                    extraCount++
                    if(!iconCard)
                    {
                        if (!subtypes!!.contains("hideWebsite")) {
                            val displayName = if(resources.getBoolean(R.bool.obfuscateContactWebsiteName)) "Website" else item.website
                            holder.website!!.text = displayName
                            holder.website!!.visibility = View.VISIBLE
                        } else {
                            holder.website!!.visibility = View.GONE
                        }
                    }
                } else {
                    if(!iconCard)
                    {
                        holder.website!!.visibility = View.GONE
                    }
                }

                var hasImage = false
                // An image counts only when "noImages" is absent and the entry has an image. The
                // same hasImage flag later adds the "View Image" entry.
                if (!subtypes!!.contains("noImages") && item.image != null) {
                    hasImage = true
                    ++extraCount
                    holder.image!!.scaleType = getScaleType()
                    Glide.with(this@ContactsFragment).load(item.image).into(
                        holder.image!!
                    )
                    holder.image!!.clipToOutline = true
                    holder.itemView.findViewById<View>(R.id.circle_contact_bg).visibility =
                        View.VISIBLE
                } else {
                    // Clearing Glide's request stops a recycled row from showing another contact's
                    // picture, or receiving it late.
                    Glide.with(this@ContactsFragment).clear(holder.image as View)
                    if(!iconCard)
                    {
                        holder.itemView.findViewById<View>(R.id.circle_contact_bg).visibility =
                            View.GONE
                    }
                }

                val holder1 = holder

                // Entries are filled in this fixed order: View Image, Get Directions, Email, Call,
                // Text, Visit Website, View Details, Add Contact, Share Contact. The counter i
                // ends equal to extraCount.
                var dialogItems = arrayOfNulls<DialogItem>(extraCount)
                var i = 0

                if (hasImage) {
                    dialogItems[i++] = DialogItem("View Image", {
                        OCVDialog.createImageDialog(
                            mAct,
                            item.image
                        )
                    }, MaterialDrawableBuilder.with(mAct)
                        .setIcon(MaterialDrawableBuilder.IconValue.IMAGE)
                        .setColor(Color.BLACK).build())
                }

                if (!mAct.isNullOrEmpty(item.address)) {
                    dialogItems[i++] = DialogItem("Get Directions", {
                        mAct.transactionCoordinator.getDirections(
                            item.address
                        )
                    }, MaterialDrawableBuilder.with(mAct)
                        .setIcon(MaterialDrawableBuilder.IconValue.GOOGLE_MAPS)
                        .setColor(Color.BLACK).build())
                }

                if (!mAct.isNullOrEmpty(item.email)) {
                    dialogItems[i++] = DialogItem("Email", {
                        mAct.transactionCoordinator.email(
                            item.email
                        )
                    }, MaterialDrawableBuilder.with(mAct)
                        .setIcon(MaterialDrawableBuilder.IconValue.EMAIL)
                        .setColor(Color.BLACK).build())

                }

                if (!mAct.isNullOrEmpty(item.phone)) {
                    dialogItems[i++] = DialogItem("Call", {
                        mAct.transactionCoordinator.call(
                            item.phone
                        )
                    }, MaterialDrawableBuilder.with(mAct)
                        .setIcon(MaterialDrawableBuilder.IconValue.PHONE_CLASSIC)
                        .setColor(Color.BLACK).build())
                    if(resources.getBoolean(R.bool.forceContactTextOption)){
                        dialogItems[i++] = DialogItem("Text", {
                            // Opens a text message with an empty body, addressed only to this
                            // contact's phone number.
                            mAct.transactionCoordinator.sendTextMessage("", ArrayList(listOf(item.phone)))
                        }, MaterialDrawableBuilder.with(mAct)
                            .setIcon(MaterialDrawableBuilder.IconValue.MESSAGE)
                            .setColor(Color.BLACK).build())
                    }
                }

                if (!mAct.isNullOrEmpty(item.website)) {
                    dialogItems[i++] = DialogItem("Visit Website", {
                        mAct.transactionCoordinator.openLink(
                            item.website
                        )
                    }, MaterialDrawableBuilder.with(mAct)
                        .setIcon(MaterialDrawableBuilder.IconValue.WEB)
                        .setColor(Color.BLACK).build())
                }

                // This condition mirrors the description count above, which applies only in
                // icon-card mode.
                if (!mAct.isNullOrEmpty(item.description) && iconCard) {
                    dialogItems[i++] = DialogItem("View Details", {
                        OCVDialog.createAlertDialog(
                            mAct,
                            "View Details",
                            item.description
                        )
                    }, MaterialDrawableBuilder.with(mAct)
                        .setIcon(MaterialDrawableBuilder.IconValue.DOTS_HORIZONTAL)
                        .setColor(Color.BLACK).build())
                }
                // Add Contact and Share Contact are always present, which accounts for the
                // starting count of 2.
                dialogItems[i++] = DialogItem("Add Contact", {
                    mAct.transactionCoordinator.addContact(
                        item
                    )
                }, MaterialDrawableBuilder.with(mAct)
                    .setIcon(MaterialDrawableBuilder.IconValue.CONTENT_SAVE)
                    .setColor(Color.BLACK).build())
                dialogItems[i++] = DialogItem("Share Contact", {
                    mAct.transactionCoordinator.shareContact(
                        item
                    )
                }, MaterialDrawableBuilder.with(mAct)
                    .setIcon(MaterialDrawableBuilder.IconValue.SHARE_VARIANT)
                    .setColor(Color.BLACK).build())
                // The dialog is titled with the contact's name and receives the prepared entries
                // spread as varargs.
                holder1.itemView.setOnClickListener {
                    OCVDialog.createDialog(
                            mAct, OCVArgs(SerialPair("title", item.title)),
                        *dialogItems)
                }
            }
            catch(e: Exception)
            {
                // Errors here are logged at debug level only, so the row stays on screen with
                // whatever was bound before the failure.
                OCVLog.d("OCV - Generic Bind Error", "Error binding data")
            }
        }
    }

    /**
     * Shown only when the "911popup" argument is true. If another dialog is already open, the
     * notice waits until that dialog is dismissed.
     */
    private fun handle911Popup()
    {
        if(arguments.containsKey("911popup") && arguments["911popup"] as Boolean)
        {
            // Setting a new dismiss listener replaces any listener the open dialog already had.
            if(OCVDialog.currentDialog != null && OCVDialog.currentDialog?.isShowing == true)
            {
                OCVDialog.currentDialog?.setOnDismissListener {
                    OCVDialog.createAlertDialog(mAct, "In case of an emergency please call 911.", "Call 911", "Close") {
                        mAct.transactionCoordinator.call("911")
                    }
                }
            }
            else
            {
                OCVDialog.createAlertDialog(mAct, "In case of an emergency please call 911.", "Call 911", "Close") {
                    mAct.transactionCoordinator.call("911")
                }
            }
        }
    }

    /**
     * Starts the loading indicator before the download. Both the success path and the cache
     * fallback end in bind, which stops it again.
     */
    fun build() {
        mAct.startLoading()
        handle911Popup()
        // iconCard is set here before the adapter exists, because onBind and the dialog counting
        // both read it.
        iconCard = if (arguments.containsKey("iconCard") && arguments["iconCard"] as Boolean) {
                true
            } else false
        // With no feed the method returns without downloading, and no adapter is created.
        if (feed == null) return
        // The download reports its result asynchronously through the ReturnDelegate. Both receive
        // and error write to items and then call bind.
        ContactsController(mAct).download(feed!!, object : ReturnDelegate<ContactsFeed> {
            override fun receive(value: ContactsFeed?) {
                // A null response is routed to the same cache fallback as a failed download.
                if (value == null) {
                    error("No Response")
                    return
                }
                // Flattens the feed's grouped entries into one vector, with header rows between
                // the groups.
                items = postProcess(value)

                // The cache is written before the directory pass, so it receives the vector as it
                // stands after postProcess.
                mAct.transactionCoordinator.cache("contacts", feed, items)

                val directory = arguments["directory"] as Boolean

                // Directory mode replaces the feed's own headers with alphabetical letter headers
                // over the sorted entries.
                if (directory) {
                    var beforeRemove = items!!.toMutableList()

                    for(item in items!!){
                        if(item.type == ContactEntryType.HEADER){
                            beforeRemove.remove(item)
                        }
                    }

                    // Sorts with ContactsComparator, and the header insertion below relies on
                    // entries arriving in that order.
                    Collections.sort(beforeRemove, ContactsComparator())

                    var result: MutableList<ContactEntry>
                    var sectionList = ArrayList<Any>()
                    var index = 0
                    var headerPosition = 0

                    // Slot 0 marks the "#" section, and slots 1 to 26 mark 'A' to 'Z' through code
                    // - 64. For example, 'A' (65) maps to 1 and 'Z' (90) maps to 26.
                    var alphabet = BooleanArray(27)
                    result = beforeRemove
                    // items gets a fresh copy that receives the inserted headers, while the loop
                    // reads the separate sorted list. Each insert lands at index + headerPosition.
                    // For example, sorted Adams, Avery, Baker becomes A, Adams, Avery, B, Baker,
                    // with "B" inserted at 2 + 1 = 3.
                    items = Vector(beforeRemove)

                    // Insert a letter header ("#" for anything outside A-Z) before the first entry of each section
                    for (item in result) {
                        // Any title whose first uppercase character falls outside 'A' to 'Z', such
                        // as a digit or an accented letter, goes under a single "#" header.
                        if (item.title.uppercase(Locale.ENGLISH)[0] !in 'A'..'Z') {
                            if (!alphabet[0]) {
                                items!!.add(index + headerPosition, ContactEntry("#"))
                                sectionList.add("#")
                                sectionsMap["#"] = headerPosition
                                alphabet[0] = true
                                headerPosition++
                            }
                        } else {
                            val character = item.title.uppercase(Locale.ENGLISH)
                            // headerPosition counts the headers inserted so far, so it serves both
                            // as the insert offset and as the section ordinal stored in
                            // sectionsMap.
                            if (!alphabet[character[0].code - 64]) {
                                items!!.add(index + headerPosition, ContactEntry(character[0].toString()))
                                val toAdd = character.substring(0, 1)
                                sectionList.add(toAdd)
                                sectionsMap[toAdd] = headerPosition
                                alphabet[character[0].code - 64] = true
                                headerPosition++
                            }
                        }
                        index++
                    }

                    // The section labels become the array the fast scroller reads through
                    // getSections.
                    uniqueCharacters = sectionList.toTypedArray()
                }

                bind()
            }

            // Falls back to the cache, which may hold either a raw ContactsFeed or an already
            // processed vector. Any failure, including a failed cast, shows a snackbar whose Retry
            // button runs build again.
            override fun error(message: String) {
                try{
                    val cached = mAct.transactionCoordinator.load("contacts", feed)
                    // A cached ContactsFeed is flattened the same way as fresh data, while a
                    // cached vector is used as it is.
                    items = if (cached is ContactsFeed) postProcess(cached) else cached as Vector<ContactEntry>
                    items!!.removeIf(ContactsFragmentBuildErrorClosure1x1)
                    mAct.showCacheMessage()
                    bind()
                } catch(e: Exception){
                    mAct.displaySnackbar("There was an error loading the content. Would you like to retry?", OCVSnackbarPackage("Retry"){
                                build()
                        })
                    OCVLog.e("OCV - Critical Error", message)
                }
            }
        })
    }

    /**
     * Creates a new adapter for the current items and attaches a search text watcher that holds
     * both the adapter and this fragment. Each call adds another watcher.
     */
    fun bind() {

        mAct.stopLoading()

        var adapter: ContactsAdapter

        // Picks the same layout precedence as instantiateViewHolder: "bio" first, then "iconCard",
        // then the plain item layout.
        if (arguments.containsKey("bio") && arguments["bio"] as Boolean) {
            adapter = ContactsAdapter(mAct, recyclerView, items!!, R.layout.contacts_bio_item)
            search!!.addTextChangedListener(ContactsFragmentBindClosure(adapter, this))
        } else if (arguments.containsKey("iconCard") && arguments["iconCard"] as Boolean) {
            adapter = ContactsAdapter(
                mAct,
                recyclerView,
                items!!,
                R.layout.contacts_iconcard_item
            )
            search!!.addTextChangedListener(ContactsFragmentBindClosure2(adapter, this))
        } else {
            adapter = ContactsAdapter(mAct, recyclerView, items!!, R.layout.contacts_item)
            search!!.addTextChangedListener(ContactsFragmentBindClosure3(adapter, this))
        }

        // When hasSearch is false, the search field, its icon and the whole search bar are all
        // hidden.
        if (!(arguments["hasSearch"] as Boolean)) {
            search!!.visibility = View.GONE
            findViewById<MaterialIconView>(
                R.id.searchIcon
            ).visibility = View.GONE
            findViewById<View>(R.id.searchBar).visibility =
                View.GONE
        }

        // The fast scroller is shown only in directory mode, the only mode that fills the section
        // data.
        if (!(arguments["directory"] as Boolean)) {
            fastScroller!!.visibility = View.GONE
        }
    }

    /**
     * Walks the headers in the feed's order, skipping any header with no entry list. The "default"
     * group contributes its entries without a header row of its own.
     */
    private fun postProcess(oldFeed: ContactsFeed?) : Vector<ContactEntry>?{
        var processedList = Vector<ContactEntry>()
        for(header in oldFeed!!.headers){
            val items = oldFeed!!.entries[header]
            if(items == null){
                continue
            }
            if(header != "default"){
                processedList.add(ContactEntry(header))
            }
            items.forEach{
                processedList.add(it)
            }
        }
        // A final filtering pass over the flattened list removes entries matched by the closure.
        processedList.removeIf(ContactsFragmentPostProcessClosure2)
        return processedList
    }

    override fun onClick(v: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // The coordinator activity is attached before the arguments are set and before the
            // fragment is returned.
            val frag: BaseFragment = ContactsFragment()
            frag.setCoordinatorAct(activity)
            val bundle = Bundle()
            // All options travel as a single serializable OCVArgs stored under the "args" key.
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)
            return frag
        }
    }

}
