/*
 * Shows a searchable list of offender pins taken from the fragment's arguments, where tapping a
 * row opens a detail fragment. When the view is inflated, the pins, subtypes and optional sign-up
 * URL are read and bind() is called. bind() builds an adapter whose row binding, filtering and
 * empty-state hooks live here. The search field's handlers then filter through that adapter. The
 * arguments are reused when each row is tapped, so the detail screen gets the same pin list,
 * subtypes and display settings.
 */
package com.norvario.core.features.sex_offenders

import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.QuickTextWatcher
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.models.OffenderWatchPin
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.ocvCapitalize
import java.util.Locale
import java.util.Vector

class SexOffendersListFragment: OCVFragment() {

    /**
     * Lazy, so the view lookup waits until first use in bind(), after the layout exists.
     */
    private val offenderList: RecyclerView by lazy { findViewById(R.id.offenders_list) }
    /**
     * Starts empty and is replaced by the "pins" argument in onViewInflated.
     */
    var markers = Vector<OffenderWatchPin>()
    /**
     * Must be set before any row binds, because onBind and the click handler both read it.
     */
    lateinit var subtypes: ArrayList<String>
    var signupURL = "https://www.icrimewatch.net/register"

    override fun onViewInflated() {
        mAct.updateBGToAppColor(findViewById(R.id.searchBar))
        arguments?.apply {
            // A missing or differently typed "pins" or "subtype" value fails these non-null casts
            // and throws.
            markers = (arguments.get("pins") as Vector<OffenderWatchPin>)
            subtypes = (arguments.get("subtype") as ArrayList<String>)
            bind()
        }
    }

    override fun onClick(v: View?) {

    }

    override fun setLayoutID() {
        layoutID = R.layout.offender_watch_list_frag
    }

    fun bind() {
        // Keeps the default URL unless the argument is present and non-empty.
        if (arguments.containsKey("signupURL") && arguments.get("signupURL") != "") {
            signupURL = (arguments.get("signupURL") as String)
        }

        // Only makes the list visible; nothing here hides it again, so an empty list keeps
        // whatever visibility the layout gives it.
        if (markers.size != 0) {
            offenderList.visibility = View.VISIBLE
        }

        offenderList.layoutManager = LinearLayoutManager(mAct)
        // This adapter is never stored. The search handlers below reach it through
        // offenderList.adapter, so they rely on its constructor attaching it to the list.
        object : BaseAdapter<OffenderViewHolder, OffenderWatchPin>(
                mAct,
                offenderList,
                markers,
                R.layout.offender_watch_cell
        ) {
            override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): OffenderViewHolder {
                return OffenderViewHolder(getView(parent))
            }

            override fun onBind(holder: OffenderViewHolder, item: OffenderWatchPin, position: Int) {
                holder.itemView.setOnClickListener{
                    // Passes the full pin list and the display settings on to the detail screen.
                    // "adFeed" is sent only when extend is true and is null otherwise.
                    mAct.fragmentCoordinator.newFragment(
                            SexOffendersDetailFragment.newInstance(
                                    OCVArgs(
                                            Pair("pin", item),
                                            Pair("pins", ArrayList(markers)),
                                            Pair("subtype", subtypes),
                                            Pair("signupURL", signupURL),
                                            Pair("toolbar", arguments.get("toolbar")),
                                            Pair("formDetailID", arguments.get("formDetailID")),
                                            Pair("detailButtons", arguments.get("detailButtons")),
                                            Pair("detailButton", arguments.get("detailButton")),
                                            Pair("adFeed", if (extend) arguments.get("adFeed") else null),
                                            Pair("extend", extend),
                                            Pair("agencyID", arguments.get("agencyID"))
                                    ),
                                    mAct
                            )
                    )
                }
                // The "noImages" subtype hides photos for every row. When there are images, only
                // the first one is loaded.
                if (subtypes.contains("noImages")) {
                    holder.offenderPhoto.visibility = View.GONE
                } else if (item.images.size > 0) {
                    holder.offenderPhoto.visibility = View.VISIBLE
                    val imageURL: String = item.images[0]
                    Glide.with(this@SexOffendersListFragment).load(imageURL).into(holder.offenderPhoto)
                } else {
                    // Clearing stops a recycled holder from still showing the photo of the pin it
                    // displayed before.
                    Glide.with(this@SexOffendersListFragment).clear(holder.offenderPhoto)
                }
                // The title is lowercased, split on single spaces and rejoined, with each word
                // passed through ocvCapitalize. An empty title gives one empty word.
                holder.offenderName.text = item.title.lowercase().split(" ").joinToString(" ") { it.ocvCapitalize() }
                holder.offenderSubtitle.text = item.subtitle
                holder.offenderAddress.text = item.address
            }

            override fun inFilter(item: OffenderWatchPin, filter: String): Boolean {
                // Matches against rawTitle rather than the displayed title. Callers lowercase the
                // filter with Locale.ENGLISH, so this is a case-insensitive substring test, and an
                // empty filter matches every pin.
                return (item.rawTitle.lowercase(Locale.ENGLISH).contains(filter)
                        || item.subtitle.lowercase(Locale.ENGLISH).contains(filter)
                        || item.address.lowercase(Locale.ENGLISH).contains(filter))
            }

            override fun onEmpty() {
                super.onEmpty()
                // Shows the no-entries image when the list has no items.
                findViewById<ImageView>(R.id.no_entries).visibility = View.VISIBLE
            }

            override fun onNonEmpty() {
                super.onNonEmpty()
                // Hides the no-entries image once the list has items.
                findViewById<ImageView>(R.id.no_entries).visibility = View.GONE
            }
        }

        findViewById<EditText>(R.id.offender_search).apply {
            // Filters again on every text change, so typing narrows the list without pressing
            // search.
            addTextChangedListener(object : QuickTextWatcher(){
                override fun onTextUpdated(s: String) {
                    (offenderList.adapter as BaseAdapter<*, *>)
                            .filter(s.lowercase(Locale.ENGLISH))
                }
            })
            setOnEditorActionListener(object : TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // The keyboard's search action filters on the current text and returns true to
                    // consume the event. Any other action returns false and is left to default
                    // handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        (offenderList.adapter as BaseAdapter<*, *>)
                                .filter(v?.text.toString().lowercase(Locale.ENGLISH))
                        return true
                    }
                    return false
                }
            })
        }
    }

    inner class OffenderViewHolder(itemView: View) : BaseViewHolder(itemView){
        /**
         * Set in bindViews; reading these fields before it runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var offenderPhoto: ImageView
        lateinit var offenderName: TextView
        lateinit var offenderSubtitle: TextView
        lateinit var offenderAddress: TextView

        override fun bindViews() {
            offenderPhoto = findViewById(R.id.offender_photo)
            offenderName = findViewById(R.id.offender_name_tv)
            offenderSubtitle = findViewById(R.id.offender_status_tv)
            offenderAddress = findViewById(R.id.offender_address_tv)
        }
    }

    companion object{
        /**
         * Wraps the OCVArgs in a Bundle under "args" and attaches the coordinator activity before
         * the fragment is shown.
         */
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            return SexOffendersListFragment().apply {
                setCoordinatorAct(activity)
                setArguments(Bundle().apply {
                    putSerializable("args", args)
                })
            }
        }
    }
}
