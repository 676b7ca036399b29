package com.norvario.core.features.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.QuickTextWatcher
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.error.OCVLog
import com.norvario.core.models.GalleryFeed
import com.norvario.core.models.GalleryItem
import com.norvario.core.parsers.GalleryController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Locale
import java.util.Vector

/**
 * Shows a gallery feed as a two-column grid of image cards with a search box. The feed is loaded
 * in getFeed, and build runs only after data has been set.
 */
class GalleryFragment : OCVFragment() {

    /**
     * Stays null until getFeed parses a feed. build dereferences it with !!, so build must run
     * only after a successful load.
     */
    var data: GalleryFeed? = null
    /**
     * A new Vector copy of data.entries, made in build and handed to the adapter. It is lateinit,
     * so reading it before build runs throws.
     */
    lateinit var entries: Vector<GalleryItem>

    override fun onViewInflated() {
        // The loading indicator stays on until one of the outcomes below stops it: build
        // finishing, the error callback, a null parse or a caught exception.
        mAct.startLoading()
        val o = arguments["feed"]
        // Throws if the "feed" argument is missing or is not a String.
        val feedData = o as String
        getFeed(feedData)
    }

    // The feed is either a URL to download or an inline JSON document
    private fun getFeed(url: String) {
        // When the list contains "alphaAZ", entries are sorted by lowercased title. For example,
        // "beta", "Alpha" becomes "Alpha", "beta".
        val subtypes: List<String>? = arguments["subtypes"] as List<String>?
        if (url.startsWith("https://")) {
            GalleryController(mAct).download(url, object: ReturnDelegate<GalleryFeed>{
                override fun receive(value: GalleryFeed?) {
                    if (value != null) {
                        data = value
                        if (subtypes?.contains("alphaAZ") == true) {
                            // sortedBy returns a new list that replaces entries. A null title
                            // throws here.
                            data!!.entries = data!!.entries.sortedBy {it.title!!.lowercase()}
                        }
                        // build touches views, so it is posted to the UI thread instead of running
                        // on whatever thread delivers the callback.
                        mAct.runOnUiThread { build() }
                    } else {
                        // This unqualified error call resolves to the override below, not to
                        // Kotlin's top-level error. A null result therefore logs and stops loading
                        // instead of throwing.
                        error("GalleryFeed Request Returned Null")
                    }
                }

                override fun error(error: String) {
                    OCVLog.e("OCV - Key not found", error)
                    mAct.runOnUiThread { mAct.stopLoading() }
                }

            })
        } else {
            try {
                // A Moshi instance with the Kotlin reflection adapter is built on each call and
                // applied to the raw string.
                val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(GalleryFeed::class.java)
                data = jsonAdapter.fromJson(url)
                if (subtypes?.contains("alphaAZ") == true) {
                    // The sort runs before the null check. If fromJson returns null while alphaAZ
                    // is set, data!! throws, and the catch below stops loading.
                    data!!.entries = data!!.entries.sortedBy {it.title!!.lowercase()}
                }
                if (data != null) {
                    mAct.runOnUiThread{build()}
                } else {
                    mAct.stopLoading()
                }
            } catch ( e: Exception) {
                OCVLog.e("OCV - GalleryFeed parse failed", e.toString())
                mAct.stopLoading()
            }

        }
    }

    private fun build() {
        mAct.permissionCoordinator.requestPermission(60)
        val back = findViewById(R.id.searchBar) as LinearLayout
        back.setBackgroundColor(mAct.navBarColor)
        entries = Vector(data!!.entries)
        val recyclerView = findViewById(R.id.gallery_recycler) as RecyclerView

        // Items fill rows left to right, so even positions land in the left column and odd
        // positions in the right.
        recyclerView.layoutManager = GridLayoutManager(
            mAct, 2)

        val ad: BaseAdapter<PhotoViewHolder, GalleryItem> =
            object : BaseAdapter<PhotoViewHolder, GalleryItem>(
                mAct, recyclerView, entries, R.layout.photo_item_list) {
                override fun instantiateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): PhotoViewHolder {
                    return PhotoViewHolder(getView(parent))
                }

                override fun onBind(holder: PhotoViewHolder, item: GalleryItem, i: Int) {
                    Glide.with(this@GalleryFragment)
                        .load(item.image!!.small)
                        .into(holder.image!!)
                    holder.title!!.text = item.title
                    holder.image!!.setOnClickListener {
                        // Opens the detail screen with the adapter's items and this item's
                        // position i. adFeed is forwarded only when extend is true and is null
                        // otherwise.
                        mAct.fragmentCoordinator.newFragment(
                            GalleryDetailFragment.newInstance(
                                OCVArgs(
                                    SerialPair("title", header),
                                    SerialPair("items", items),
                                    SerialPair("index", i),
                                    SerialPair("adFeed", if (extend) arguments["adFeed"] else null),
                                    SerialPair("extend", extend)),  mAct)
                        )
                    }
                    // Two columns: wider outer margin, narrower margin between the columns
                    val params: GridLayoutManager.LayoutParams =
                        holder.linearLayout!!.layoutParams as GridLayoutManager.LayoutParams
                    // At i = 0 the margins are 8dp on the left and 2dp on the right. At i = 1 they
                    // are 2dp and 8dp, leaving 4dp between the columns. Margins are set on every
                    // bind because a recycled holder can move to the other column.
                    params.setMargins(
                        if (i % 2 == 0) mAct.getDP(8) else mAct.getDP(2), 0,
                        if (i % 2 == 0) mAct.getDP(2) else mAct.getDP(8), 0
                    )
                    holder.linearLayout!!.layoutParams = params
                }

                // Checks for a case-insensitive substring match against each category first, then
                // the title. For example, "PARK" matches the category "parks". An empty filter
                // matches every item, since any string contains "". Null categories or a null
                // title throw. Locale.ENGLISH keeps lowercasing independent of the device locale.
                override fun inFilter(item: GalleryItem, filter: String): Boolean {
                    for (category in item.categories!!) {
                        if (category.lowercase(Locale.ENGLISH)
                                .contains(filter.lowercase(Locale.ENGLISH))
                        ) return true
                    }
                    return item.title!!.lowercase(Locale.ENGLISH)
                        .contains(filter.lowercase(Locale.ENGLISH))
                }
            }

        val searchText = findViewById(R.id.search) as EditText
        searchText.addTextChangedListener(object : QuickTextWatcher() {
            override fun onTextUpdated(s: String) {
                ad.filter(s)
                // After each filter pass, the grid is hidden when no items match and shown again
                // otherwise.
                if (recyclerView.adapter!!.itemCount == 0) {
                    recyclerView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                }
            }
        })
        // Ends the loading started in onViewInflated on the successful path.
        mAct.stopLoading()
    }

    override fun onResume() {
        super.onResume()
        // The nullable cast yields null when the view is not found, and setText is then skipped.
        val searchText = findViewById(R.id.search) as EditText?
        searchText?.setText("")
    }

    override fun setLayoutID() {
        layoutID = R.layout.gallery_frag
    }

    override fun onClick(view: View) {

    }

    /**
     * The view fields stay null until bindViews runs. onBind dereferences them with !!, so
     * bindViews must have run first.
     */
    inner class PhotoViewHolder(itemView: View) :
        BaseViewHolder(itemView) {

        var image: ImageView? = null
        var title: TextView? = null
        var linearLayout: View? = null
        override fun bindViews() {
            image = findViewById(R.id.gallery_image) as ImageView
            title = findViewById(R.id.gallery_title) as TextView
            linearLayout = findViewById(R.id.gallery_linear)
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {

            val fragment = GalleryFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)

            return fragment
        }
    }
}
