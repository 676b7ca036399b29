/*
 * Keeps a list of vendor contacts. Entries come from the activity's cache, from a vendor dialog,
 * or from a camera scan whose decoded text is parsed as JSON into a VendorScannerFeed. rawVendors
 * is the master list. After it changes, onListUpdated caches it, sorts it and rebuilds
 * vendorItems, the display list with letter header rows, then refreshes the adapter. The adapter
 * filters rows by the search box, feeds the fast-scroll index bar and gives each entry a menu of
 * actions. The options menu offers clearing all entries and exporting rawVendors as a shared CSV
 * file.
 */
package com.norvario.core.features.vendor_scanner

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.SectionIndexer

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.QuickTextWatcher
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.dialog.DialogItem
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.models.ContactEntry
import com.norvario.core.models.VendorScannerFeed
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import de.evtevio.scanner.ScannerView

import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView

import java.io.File
import java.io.FileWriter
import java.util.Locale
import java.util.Vector

import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater

class VendorScannerFragment : OCVFragment() {
    /**
     * Holds only real vendor entries, never header rows. It is sorted in place and is the list
     * that gets cached and exported.
     */
    var rawVendors: Vector<VendorItem> = Vector<VendorItem>()
    /**
     * The adapter is built with this same Vector, so it must be cleared and refilled in place,
     * never reassigned. Otherwise the adapter keeps showing the old list.
     */
    var vendorItems: Vector<VendorItem> = Vector()

    val recyclerView: IndexFastScrollRecyclerView by lazy { findViewById<IndexFastScrollRecyclerView>(R.id.vendor_recycler) }
    val search: EditText by lazy { findViewById<EditText>(R.id.search) }

    private lateinit var adapter: BaseAdapter<VendorItemHolder, VendorItem>
    /**
     * Header labels in display order, with "#" always at index 0 when present. It is rebuilt
     * together with vendorItems.
     */
    var headerLetters: Vector<String> = Vector()
    /**
     * Scratch list that getItemViewType refills from vendorItems on every call while search text
     * is present.
     */
    var filteredItems: Vector<VendorItem> = Vector()

    /**
     * Loads and arranges the cached vendors before bind() so the adapter starts with sorted rows
     * and headers. If nothing is cached, rawVendors stays empty.
     */
    override fun onViewInflated() {
        mAct.startLoading()
        if (mAct.transactionCoordinator.load("Vendor Scanner", "Vendors") != null) {
            rawVendors = mAct.transactionCoordinator.load("Vendor Scanner", "Vendors") as Vector<VendorItem>
        }
        sortVendorList()
        getVendorItemsFromRawVendors()

        findViewById<Button>(R.id.manually_add_button).setOnClickListener {
            // Opens the vendor dialog for a fresh VendorItem with the flag true; the Edit Entry
            // action instead passes an existing item and false.
            val delegate = VendorScannerFragmentOnViewInflatedClosure1x1(this)
            OCVDialog.createVendorDialog(delegate, mAct, VendorItem(), true)
        }

        findViewById<Button>(R.id.scan_button).setOnClickListener {
            // Scanning starts only when the permission request returns true; otherwise this click
            // does nothing more.
            if (mAct.permissionCoordinator.requestPermissionWithForce(37)) {
                val dialog = Dialog(mAct, R.style.OCVAlertDialog)
                val contentView: View = LayoutInflater.from(mAct).inflate(R.layout.scan_button, null, false)

                contentView.findViewById<MaterialIconView>(R.id.booth_scanner_dismiss)!!.setOnClickListener { dialog.dismiss() }
                val scanner: ScannerView = contentView.findViewById(R.id.vendor_scanner_camera)!!
                dialog.setContentView(contentView)

                dialog.show()
                // The dialog is dismissed only after parsing succeeds, so an unreadable code shows
                // a toast and leaves the camera open for another try. The NullPointerException
                // case covers the !! on a null parse result and on a missing name in
                // vendorFeedCreator. On any of the three caught errors, rawVendors is left
                // unchanged.
                scanner.setOnDecodedCallback { data ->
                    try {
                        val singleVendorFeed = getVendorFeed(data)
                        dialog.dismiss()

                        val toSet = vendorFeedCreator(singleVendorFeed)
                        rawVendors.add(toSet)

                        onListUpdated()

                    } catch (e: JsonEncodingException) {
                        mAct.displayToast("Invalid Code")
                    } catch (e: JsonDataException) {
                        mAct.displayToast("Invalid Code")
                    } catch (e: NullPointerException) {
                        mAct.displayToast("Invalid Code")
                    }
                }
                scanner.startScanning()
            }
        }

        bind()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val typedValue = TypedValue()
        val theme = mAct.theme
        // Resolves the theme's foreground color so the menu icons are tinted to match the light or
        // dark theme.
        theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        val color = typedValue.data
        MaterialMenuInflater.with(context)
                .setDefaultColor(color)
                .inflate(R.menu.menu_vendor_scanner,menu)

        menu.findItem(R.id.menu_clear_all).setOnMenuItemClickListener {
            OCVDialog.createConfirmClearAllDialog(mAct, VendorScannerFragmentOnCreateOptionsMenuClosure1x1(this))
            true
        }

        menu.findItem(R.id.menu_share).setOnMenuItemClickListener {
            // Writes the CSV to the app-specific documents folder under a fixed name, so each
            // export overwrites the previous file.
            val directory: File = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!
            val fileName = "Exported_Vendors.csv"
            val filePath: String = directory.absolutePath + File.separator + fileName
            val csv = File(filePath)
            val csvWriter = FileWriter(csv)

            csvWriter.append("Name, Job Title, Address, Phone, Email, Notes")
            csvWriter.append("\n")

            // Iterates rawVendors rather than vendorItems, so header rows never appear in the
            // export.
            for (vendor in rawVendors) {
                csvWriter.append(vendor.toStringCSV() + "\n")
            }

            csvWriter.flush()
            csvWriter.close()

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/csv"
            // FileProvider needs a provider declared with exactly this authority. The
            // read-permission flag lets the receiving app open the content URI.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mAct, mAct.packageName + ".provider", csv))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Share File"))
            true
        }

    }

    private fun bind() {
        recyclerView.layoutManager = LinearLayoutManager(mAct).also { it.isSmoothScrollbarEnabled = true }

        adapter = object : BaseAdapter<VendorItemHolder, VendorItem>(mAct, recyclerView, vendorItems, -9999), SectionIndexer {
            private var mSectionPositions: ArrayList<Int>? = null
            // An item matches if any of its six fields, lowercased, contains the filter, and null
            // fields never match. Callers pass the filter already lowercased. For example, "acme"
            // matches the name "ACME Supply".
            override fun inFilter(item: VendorItem?, filter: String?) = listOf(item!!.name, item.title, item.address, item.phone, item.email, item.notes).any { it?.toLowerCase(Locale.ENGLISH)?.contains(filter!!) ?: false}
            // viewType 0 inflates the entry layout and anything else inflates the header layout.
            // Holders are marked non-recyclable, so stale click listeners and visibility from
            // other rows are not reused.
            override fun instantiateViewHolder(parent: ViewGroup?, viewType: Int): VendorItemHolder {
                val holder =
                if (viewType == 0)
                    VendorItemHolder(LayoutInflater.from(mAct).inflate(R.layout.vendor_scanner_item,parent,false)).apply { setIsRecyclable(false) }
                else
                    VendorItemHolder(LayoutInflater.from(mAct).inflate(R.layout.vendor_scanner_header,parent,false)).apply { setIsRecyclable(false) }

                    return holder
            }

            // While searching, position is treated as an index into the filtered list for the
            // current text, which is rebuilt on every call. Example: vendorItems [header A, Acme,
            // header B, Bolt] with search "bolt" gives filteredItems [Bolt], so position 0 is type
            // 0; header "B" does not contain "bolt".
            override fun getItemViewType(position: Int) = if (search.text != null && search.text.toString() != "") {
                filteredItems.clear()
                for (item in vendorItems)
                    if (inFilter(item, search.text.toString().toLowerCase(Locale.ENGLISH))) filteredItems.add(item)

                if (filteredItems[position].header)
                    1
                else
                    0
            } else
            {
                if (vendorItems[position].header)
                    1
                else
                    0
            }

            // Header rows get only the name. Entry rows show each optional field with its prefix,
            // or hide it when it is null or empty, then wire up the card actions.
            override fun onBind(holder: VendorItemHolder?, item: VendorItem?, position: Int) {
                holder!!.name!!.text = item!!.name

                if (getItemViewType(position) == 0) {

                    if (item.title != null && item.title != "") {
                        holder.title!!.visibility = View.VISIBLE
                        holder.title!!.text = "Job Title: ".plus(item.title)

                    } else holder.title!!.visibility = View.GONE

                    if (item.address != null && item.address != "") {
                        holder.address!!.visibility = View.VISIBLE
                        holder.address!!.text = "Address: ".plus(item.address)
                    } else holder.address!!.visibility = View.GONE
                    if (item.phone != null && item.phone != "") {
                        holder.phone!!.visibility = View.VISIBLE
                        holder.phone!!.text = "Phone: ".plus(item.phone)
                    } else holder.phone!!.visibility = View.GONE
                    if (item.email != null && item.email != "") {
                        holder.email!!.visibility = View.VISIBLE
                        holder.email!!.text = "Email: ".plus(item.email)
                    } else holder.email!!.visibility = View.GONE
                    if (item.notes != null && item.notes != "") {
                        holder.notes!!.visibility = View.VISIBLE
                        holder.notes!!.text = "Note: ".plus(item.notes)
                    } else holder.notes!!.visibility = View.GONE
                    if (item.imageFilePath != null && item.imageFilePath != "") {
                        holder.imageCard!!.visibility = View.VISIBLE
                        holder.image!!.visibility = View.VISIBLE

                        Glide.with(mAct)
                                .load(item.imageFilePath)
                                .into(holder.image!!)
                    } else {
                        holder.imageCard!!.visibility = View.GONE
                        holder.image!!.visibility = View.GONE
                    }

                    // The action list is rebuilt on every bind. Call and Email are added only when
                    // those fields are non-empty.
                    val items = Vector<DialogItem>()

                    items.add(DialogItem("Edit Entry") {
                        val delegate = VendorScannerFragmentBindOnBindClosure1x1x1(this@VendorScannerFragment)

                        OCVDialog.createVendorDialog(delegate, mAct, item,false)
                    })

                    // Reads the image path from the adapter's items at the holder's current
                    // position rather than from the captured item.
                    holder.imageCard!!.setOnClickListener {
                        if (mAct.permissionCoordinator.requestPermission(59))
                            OCVDialog.createImageDialog(mAct, this.items[holder.adapterPosition].imageFilePath)
                    }

                    items.add(DialogItem("Add Note") {
                        val delegate = VendorScannerFragmentBindOnBindClosure1x3x1(this@VendorScannerFragment)
                        OCVDialog.createVendorNoteDialog(delegate, mAct, item)})
                    items.add(DialogItem("Add Image") {
                        mAct.transactionCoordinator.askForImageTake(VendorScannerFragmentBindOnBindClosure1x4x1(item, this@VendorScannerFragment))
                    })
                    if (item.phone != null && item.phone != "") {
                        items.add(DialogItem("Call") { mAct.transactionCoordinator.call(item.phone) })
                    }
                    if (item.email != null && item.email != "") {
                        items.add(DialogItem("Email") { mAct.transactionCoordinator.email(item.email) })
                    }

                    // The contact takes the vendor name as its title and copies only the non-empty
                    // fields. Add Contact and Share Contact both use this one instance.
                    val toAdd = ContactEntry()
                    toAdd.title = item.name

                    if (item.title != null && item.title != "") toAdd.jobTitle = item.title
                    if (item.phone != null && item.phone != "") toAdd.phone = item.phone
                    if (item.email != null && item.email != "") toAdd.email = item.email
                    if (item.address != null && item.address != "") toAdd.address = item.address

                    items.add(DialogItem("Add Contact") { mAct.transactionCoordinator.addContact(toAdd) })
                    items.add(DialogItem("Share Contact") { mAct.transactionCoordinator.shareContact(toAdd) })
                    items.add(DialogItem("Remove Entry") { OCVDialog.createConfirmDeleteDialog(mAct, VendorScannerFragmentBindOnBindClosure1x9x1(this@VendorScannerFragment, item)) })

                    val data = items.toTypedArray()
                    // The dialog title is the name as currently displayed, followed by all actions
                    // in the order they were added.
                    holder.card!!.setOnClickListener { OCVDialog.createDialog(mAct, OCVArgs(
                            SerialPair("title", holder.name!!.text.toString())
                    ), false, *data) }
                }
            }

            // Produces one section per distinct uppercased first letter, with every non-letter
            // grouped as "#", and records the vendorItems index where each section first appears.
            // Because header rows lead each group, those indexes point at headers. Example: ["#",
            // 3M, "A", Acme] gives sections ["#","A"] and positions [0,2]. Every name must be
            // non-empty, because name[0] throws otherwise.
            override fun getSections(): Array<String> {
                val sections = ArrayList<String>(30)
                mSectionPositions = ArrayList(30)
                val size = vendorItems.size
                for (i in 0 until size) {
                    var section = vendorItems[i].name[0].toString().toUpperCase(Locale.getDefault())
                    if (!vendorItems[i].name[0].isLetter()) {
                        section = "#"
                    }
                    if (section !in sections) {
                        sections.add(section)
                        mSectionPositions!!.add(i)
                    }
                }
                return sections.toTypedArray()
            }

            // Depends on getSections having run first to fill mSectionPositions. Positions refer
            // to the unfiltered vendorItems list.
            override fun getPositionForSection(sectionIndex: Int) = mSectionPositions!![sectionIndex]
            override fun getSectionForPosition(position: Int) = 0

        }

        // The list is hidden when the filter matches nothing but vendors exist. It stays visible
        // when there are no vendors at all.
        search.addTextChangedListener(object: QuickTextWatcher(){
            override fun onTextUpdated(s: String) {
                adapter.filter(s.toLowerCase(Locale.ENGLISH))

                if (adapter.itemCount == 0 && vendorItems.isNotEmpty())
                    recyclerView.visibility = View.GONE
                else
                    recyclerView.visibility = View.VISIBLE
            }
        })

        recyclerView.setTypeface(Typeface.DEFAULT_BOLD)
        recyclerView.setIndexBarColor(R.color.gray)
        // The index bar text is black on the dark theme and white otherwise.
        recyclerView.setIndexBarTextColor(
                if (mAct.useDarkTheme()) "#000000"
                else "#ffffff"
        )
        // Pairs with the startLoading call at the top of onViewInflated.
        mAct.stopLoading()
    }

    /**
     * Maps scanned fields onto a new VendorItem, and the name must be present. The address is the
     * county if one is given: "Lake" becomes "Lake county " with a trailing space. Otherwise it is
     * the state, or "" when both are missing. Notes and image are never set here.
     */
    private fun vendorFeedCreator(singleVendorFeed: VendorScannerFeed): VendorItem {
        val toSet = VendorItem()
        toSet.name = singleVendorFeed.name!!
        if (singleVendorFeed.jobTitle != null) toSet.title = singleVendorFeed.jobTitle
        toSet.address =
                if (singleVendorFeed.county != null) singleVendorFeed.county  + " county "
                else singleVendorFeed.state ?: ""
        if (singleVendorFeed.workPhone != null) toSet.phone = singleVendorFeed.workPhone
        if (singleVendorFeed.workEmail != null) toSet.email = singleVendorFeed.workEmail
        return toSet
    }

    /**
     * Runs in this order: persist, sort, rebuild the display list, then notify. The adapter reads
     * vendorItems, so notifying before the rebuild would show outdated rows.
     */
    internal fun onListUpdated() {
        cacheVendors()
        sortVendorList()
        getVendorItemsFromRawVendors()
        adapter.notifyDataSetChanged()
    }

    private fun cacheVendors() {
        mAct.transactionCoordinator.cache("Vendor Scanner", "Vendors", rawVendors)
    }

    /**
     * Names that start with a non-letter sort before all letter names. Each group is then compared
     * case-insensitively by uppercasing. Example: [bolt, 3M, Acme] becomes [3M, Acme, bolt].
     * getVendorItemsFromRawVendors relies on this order to place headers.
     */
    private fun sortVendorList() {
        rawVendors.sortWith { o1, o2 ->
            when {
                !o1.name[0].isLetter() -> if (o2.name[0].isLetter()) -1 else o1.name.uppercase(Locale.getDefault()).compareTo(o2.name.uppercase(Locale.getDefault()))
                !o2.name[0].isLetter() -> 1
                else -> o1.name.uppercase(Locale.getDefault()).compareTo(o2.name.uppercase(Locale.getDefault()))
            }
        }
    }

    /**
     * Walks the sorted rawVendors and inserts a header whenever the uppercased first character
     * differs from the previous vendor's. Example: [3M, 7Up, Acme, Apex, bolt] becomes ["#", 3M,
     * 7Up, "A", Acme, Apex, "B", bolt]. The change from 3 to 7 adds no second "#" because index 0
     * already holds one.
     */
    private fun getVendorItemsFromRawVendors() {
        var i = 0
        vendorItems.clear()
        headerLetters.clear()
        for (vendor in rawVendors) {
            if (i == 0 || rawVendors[i].name.elementAt(0).uppercaseChar() != rawVendors[i - 1].name.elementAt(0).uppercaseChar()) {

                // these inner ifs are responsible for isolating vendors that dont start with a letter
                if (!vendor.name.elementAt(0).isLetter()) {
                    if (vendorItems.isEmpty() || vendorItems[0].name != "#") {
                        vendorItems.add(0, VendorItem("#", true))
                        headerLetters.add(0, "#")
                    }
                } else { //if the item starts with a letter, but it is new, add a header
                    vendorItems.add(VendorItem(rawVendors[i].name.elementAt(0).toString().uppercase(Locale.getDefault()), true))
                    headerLetters.add(rawVendors[i].name.elementAt(0).toString().uppercase(Locale.getDefault()))
                }
            }
            vendorItems.add(vendor)
            i += 1
        }
    }

    /**
     * A new Moshi instance with the string-list adapter and the reflective Kotlin factory is built
     * on each call. Malformed JSON raises JsonEncodingException, mismatched types raise
     * JsonDataException, and a literal null fails the !!. The scan callback catches all three.
     */
    private fun getVendorFeed(json: String): VendorScannerFeed {
        val moshi = Moshi.Builder()
                .add(StringArrayListMoshiAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()

        val adapter = moshi.adapter(VendorScannerFeed::class.java)
        return adapter.fromJson(json)!!
    }

    override fun setLayoutID() {
        layoutID = R.layout.vendor_scanner_frag
    }

    override fun onClick(v: View?) {}

    companion object {
        /**
         * Attaches the coordinator activity and stores args under the "args" key before the
         * fragment is shown.
         */
        @JvmStatic fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val f = VendorScannerFragment()
            f.setCoordinatorAct(activity)

            val argBundle = Bundle()
            argBundle.putSerializable("args", args)
            f.setArguments(argBundle)
            return f
        }
    }

    /**
     * One holder class serves both entry and header rows. Views are stored as nullable and
     * dereferenced with !! in onBind, where header rows touch only name.
     */
    class VendorItemHolder (itemView: View): BaseViewHolder(itemView) {
        var name: AppCompatTextView? = null
        var title: AppCompatTextView? = null
        var address: AppCompatTextView? = null
        var phone: AppCompatTextView? = null
        var email: AppCompatTextView? = null
        var image: ImageView? = null
        var imageCard: CardView? = null
        var notes: AppCompatTextView? = null
        var card: CardView? = null

        override fun bindViews() {
            name = findViewById(R.id.vendor_item_name)
            title = findViewById(R.id.vendor_item_title)
            address = findViewById(R.id.vendor_item_address)
            phone = findViewById(R.id.vendor_item_phone)
            email = findViewById(R.id.vendor_item_email)
            image = findViewById(R.id.vendor_item_image)
            imageCard = findViewById(R.id.vendor_item_image_card)
            notes = findViewById(R.id.vendor_item_note)

            card = findViewById(R.id.vendor_item)
        }
    }
}
