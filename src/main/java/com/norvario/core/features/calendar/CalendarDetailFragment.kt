/*
 * Shows one calendar event in detail: title, optional subtitle and address, an HTML description,
 * an image pager, a formatted date range, and a list of detail rows for contact and social links.
 * onViewInflated reads the event and a "noTimes" flag from the fragment arguments and fills every
 * view from them. It stores both in fields, which the save menu item and a tap on the date later
 * pass to the activity's transactionCoordinator to add the event to a calendar. Directions, calls,
 * emails and links are also handed to that coordinator.
 */
package com.norvario.core.features.calendar

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.models.DetailItem
import com.norvario.core.models.OCVCalendarItem
import com.norvario.core.utility.OCVArgs

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater

class CalendarDetailFragment : OCVFragment() {

    /**
     * Assigned from the "item" argument in onViewInflated. The save menu and date click handlers
     * read it, so they must not run before that assignment.
     */
    lateinit var item: OCVCalendarItem
    /**
     * True only when the "subtypes" argument list contains "noTimes". It switches the date text to
     * dates without times and is passed along when the event is added to a calendar.
     */
    var noTimes: Boolean = false

    override fun setLayoutID() {
        layoutID = R.layout.calendar_detail_frag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the save action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Resolves the theme's foregroundColor attribute so the menu icons use the theme
        // foreground; typedValue.data holds the resolved color int.
        val typedValue = TypedValue()
        mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        val iconColor = typedValue.data

        MaterialMenuInflater
                .with(context)
                .setDefaultColor(iconColor)
                .inflate(R.menu.menu_save, menu)

        menu.findItem(R.id.menu_save).setOnMenuItemClickListener {
            // Returning false leaves the click unconsumed, so normal menu handling can still run
            // after the event is added.
            mAct.transactionCoordinator.addCalendarEvent(item, noTimes)
            false
        }
    }

    override fun onViewInflated() {
        // A missing "subtypes" entry yields null, which the elvis below turns into noTimes =
        // false.
        val subtypes = arguments.get("subtypes") as List<String>?
        noTimes = subtypes?.contains("noTimes") ?: false
        item = arguments.get("item") as OCVCalendarItem

        val title: TextView = findViewById(R.id.calendar_detail_title)
        val subtitle: TextView = findViewById(R.id.calendar_detail_subtitle)
        val address: TextView = findViewById(R.id.calendar_detail_address)
        val date: TextView = findViewById(R.id.calendar_detail_date)
        val description: WebView = findViewById(R.id.calendar_detail_description)

        val viewPager: ViewPager = findViewById(R.id.calendar_detail_view_pager)
        // With no images the pager is hidden and no adapter is set at all.
        if (item.images.isEmpty())
            viewPager.visibility = View.GONE
        else {
            viewPager.adapter = object : PagerAdapter() {

                // Each page inflates image_container, loads images[position].large with Glide and
                // opens an image dialog on tap. The inflated root view is returned and serves as
                // the page key.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val itemView: View = LayoutInflater.from(context)
                            .inflate(R.layout.image_container, container, false)
                    itemView.visibility = View.VISIBLE
                    val image: ImageView = itemView.findViewById(R.id.image)

                    Glide.with(mAct as FragmentActivity)
                            .load(item.images[position].large)
                            .into(image)
                    image.setOnClickListener {
                        OCVDialog.createImageDialog(mAct, item.images[position].large)
                    }
                    image.visibility = View.VISIBLE
                    container.addView(itemView)
                    return itemView
                }

                override fun getCount(): Int {
                    return item.images.size
                }

                override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                    // The cast assumes the root of image_container is a FrameLayout, because the
                    // key passed in is the view returned by instantiateItem.
                    container.removeView(item as FrameLayout)
                }

                override fun isViewFromObject(view: View, item: Any): Boolean {
                    // The page key and the page view are the same object, so an identity check
                    // matches them.
                    return view === item
                }
            }
        }
        mAct.updateBGToAppColor(findViewById<View>(R.id.calendar_detail_root) as View)
        title.text = item.title

        if (mAct.isNullOrEmpty(item.subtitle))
            subtitle.visibility = View.GONE
        else subtitle.text = item.subtitle

        // When the address is empty the whole address row is hidden, not just the text. Otherwise
        // tapping the text asks the coordinator for directions.
        if (mAct.isNullOrEmpty(item.address))
            findViewById<LinearLayout>(R.id.calendar_detail_linear_address).visibility = View.GONE
        else {
            address.text = item.address
            address.setOnClickListener { mAct.transactionCoordinator.getDirections(item.address) }
        }

        if (item.description != null && item.description != "")
            // Renders the description as HTML with no base URL, so relative links in it have
            // nothing to resolve against.
            description.loadDataWithBaseURL(null, item.description!!, "text/html", "utf-8", null)
        else
            description.visibility = View.GONE

        val start: OffsetDateTime? = item.startDateProcessed
        // A missing end falls back to the start, so the range collapses to a single moment.
        val end: OffsetDateTime? = item.endDateProcessed ?: start

        // Short display name of the device's default zone, with daylight saving ignored. It is
        // only appended to the timed format.
        val timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        val dateFmt1 = DateTimeFormatter.ofPattern("MMMM, dd, yyyy", Locale.US)
        val timeFmt = DateTimeFormatter.ofPattern("h:mm, a", Locale.US)

        // Same-day is decided by comparing formatted date strings, so different times on one
        // calendar day count as one day. A null start throws here because of the force-unwrap.
        val sameDays = start!!.format(dateFmt1) == end!!.format(dateFmt1)
        // With noTimes the text is "start date" or "start date - end date". Otherwise it is "date
        // @ 9:05, AM - 5:30, PM (zone)", and the end date plus " @ " is inserted before the end
        // time when the days differ.
        val str = (if (noTimes) start.format(dateFmt1) + if (!sameDays) " - " + end.format(dateFmt1) else ""
        else {
            start.format(dateFmt1) + " @ " + start.format(timeFmt) + " - " +
                    (if (!sameDays) end.format(dateFmt1) + " @ " else "") + end.format(timeFmt) + " " +
                    "($timeZone)"
        })

        date.text = str

        date.setOnClickListener { mAct.transactionCoordinator.addCalendarEvent(item, noTimes) }

        Linkify.addLinks(address, Linkify.MAP_ADDRESSES)
        // Linkify adds clickable spans for any recognized links or addresses in the date text.
        Linkify.addLinks(date, Linkify.ALL)

        val list: RecyclerView = findViewById(R.id.calendar_detail_list)
        list.layoutManager = LinearLayoutManager(context)

        val details: List<DetailItem> = item.details
        list.adapter = object : RecyclerView.Adapter<DetailViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, type: Int): DetailViewHolder {
                return DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.calendar_detail_item, parent, false))
            }

            override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
                val detailItem = details[position]
                // Rows are recycled, so each bind restores icon visibility, icon color and chevron
                // before a type branch changes them.
                holder.icon.visibility = View.VISIBLE
                holder.icon.setColor(resources.getColor(R.color.almostblack))
                holder.itemView.findViewById<View>(R.id.calendar_chevron).visibility = View.VISIBLE

                when (detailItem.type) {
                    DetailItem.DetailType.PHONE -> {
                        holder.icon.setIcon(MaterialDrawableBuilder.IconValue.PHONE)
                        // The name field is a pair. Its second element is the action target here
                        // and its first is the visible label set at the end of bind.
                        holder.detail.setOnClickListener { detailItem.name?.let { d -> mAct.transactionCoordinator.call(d.second) } }
                    }
                    DetailItem.DetailType.EMAIL -> {
                        holder.icon.setIcon(MaterialDrawableBuilder.IconValue.EMAIL)
                        holder.detail.setOnClickListener { detailItem.name?.let { d -> mAct.transactionCoordinator.email(d.second) } }
                    }
                    DetailItem.DetailType.LINK -> {
                        holder.icon.setIcon(MaterialDrawableBuilder.IconValue.WEB)
                        holder.detail.setOnClickListener { detailItem.name?.let { d -> mAct.transactionCoordinator.openLink(d.second) } }
                    }
                    DetailItem.DetailType.TWITTER -> {
                        holder.icon.setColor(Color.parseColor("#38A1F3"))
                        holder.icon.setIcon(MaterialDrawableBuilder.IconValue.TWITTER)
                        holder.detail.text = "@${detailItem.value}"
                        holder.detail.setTextColor(Color.BLACK)

                        // Tries the Twitter app's URI scheme first. If starting that activity
                        // throws, for example because nothing handles it, the web profile opens
                        // instead.
                        holder.detail.setOnClickListener {
                            try {
                                mAct.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=${detailItem.value}")))
                            } catch (ex: Exception) {
                                mAct.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/${detailItem.value}")))
                            }
                        }
                        (holder.itemView as CardView).setCardBackgroundColor(Color.WHITE)
                    }
                    DetailItem.DetailType.FACEBOOK -> {
                        holder.icon.setColor(Color.parseColor("#3b5998"))
                        holder.icon.setIcon(MaterialDrawableBuilder.IconValue.FACEBOOK)
                        holder.detail.text = "Facebook"
                        holder.detail.setTextColor(Color.BLACK)
                        // Unlike the other link types, the click is set on the whole card rather
                        // than on the text view.
                        holder.itemView.setOnClickListener { mAct.transactionCoordinator.openLink(detailItem.value) }
                        (holder.itemView as CardView).setCardBackgroundColor(Color.WHITE)
                    }
                    else -> {
                        // Any other type, HEADER included, is drawn as a bar in the app color with
                        // no icon or chevron. The value text uses the theme foreground color.
                        holder.icon.setColor(CoordinatorActivity.appColor)
                        val typedValue = TypedValue()
                        mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
                        val iconColor = typedValue.data

                        holder.icon.visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.calendar_chevron).visibility = View.GONE
                        holder.detail.text = detailItem.value
                        holder.detail.setTextColor(iconColor)
                        (holder.itemView as CardView).setCardBackgroundColor(CoordinatorActivity.appColor)
                    }
                }

                // For non-header rows that have a name pair, its first element replaces any text
                // set above, including the "@" handle and the "Facebook" label.
                if (detailItem.type != DetailItem.DetailType.HEADER && detailItem.name != null)
                    holder.detail.text = detailItem.name?.first
            }

            override fun getItemCount(): Int {
                return details.size
            }
        }
    }

    /**
     * Caches the icon and text views of one calendar_detail_item row. The adapter casts the row
     * root to CardView, so the layout root must be one.
     */
    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: MaterialIconView = itemView.findViewById(R.id.calendar_detail_icon)
        val detail: TextView = itemView.findViewById(R.id.calendar_detail)
    }

    override fun onClick(v: View) {

    }

    companion object {

        /**
         * Attaches the coordinator activity directly and stores args in the bundle under the key
         * "args".
         */
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val frag = CalendarDetailFragment()
            frag.coordinatorAct = activity
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)
            return frag
        }
    }
}// An OCVFragment for displaying calendar item details
