package com.norvario.core.features.emergency_info

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.dialog.DialogItem
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.models.InfoItem
import com.norvario.core.models.MyInfoData
import com.norvario.core.models.enums.InfoType
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

import java.util.Vector

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * A fragment that handles emergency information management including:
 * - Family contacts and information
 * - Medical information storage
 * - Important numbers and locations
 * - Insurance information
 *
 *
 * Features:
 * - RecyclerView for displaying emergency information items
 * - Add/Edit/Delete functionality for all information types
 * - Local caching of emergency information data
 * - Dynamic information categorization
 */
class EmergencyContactsFragment : OCVFragment() {

    var data: MyInfoData? = null
    val recyclerView: RecyclerView by lazy { findViewById(R.id.emergency_list) }
    private lateinit var adapter: BaseAdapter<EmergencyContactHolder, InfoItem>
    val addContactButton: MaterialIconView by lazy { findViewById(R.id.emergency_info_fab) }
    val noData: TextView by lazy { findViewById(R.id.emergency_contact_nodata) }
    var items: Vector<InfoItem>? = Vector()
    val linearLayoutManager = LinearLayoutManager(mAct)

    /**
     * Shows the options dialog for a contact (view/edit or delete).
     */
    internal fun deleteContact(item: InfoItem, position: Int): Boolean {
        // Despite its name, this only opens an options dialog, and it returns false in every case.
        OCVDialog.createDialog(
            mAct,
            OCVArgs(SerialPair("title", "Item Options")),
            DialogItem("View/Edit Item") {
                OCVDialog.createInfoContactItemDialog(
                    mAct,
                    EmergencyContactsFragmentDeleteContactClosure1x1(this, position),
                    item.itemType,
                    item
                )
            },
            DialogItem("Delete Item") {
                // Only the remove calls are inside the try. An itemType outside the six cases
                // removes nothing, but the data is still re-cached and the dialog dismissed.
                try {
                    when (item.itemType) {
                        InfoType.FAMILY -> data!!.removeFamilyItem(item)
                        InfoType.MEDICAL -> data!!.removeMedicalItem(item)
                        InfoType.INSURANCE -> data!!.removeInsuranceItem(item)
                        InfoType.LOCATIONS -> data!!.removeLocationItem(item)
                        InfoType.OUT_OF_TOWN -> data!!.removeOutOfTownItem(item)
                        InfoType.IMPORTANT_NUMBERS -> data!!.removeImportantNoItem(item)
                        else -> {}
                    }
                } catch (npe: NullPointerException) {
                }
                cacheContactInputs()
                OCVDialog.dismiss()
            }
        )
        return false
    }

    override fun onViewInflated() {

        //set data from cache
        try {
            // A null or empty cache entry is replaced with a fresh MyInfoData. If load throws,
            // data keeps its previous value.
            data =
                mAct.transactionCoordinator.load("emergencyInfo", "emergencyContactData") as MyInfoData?
            //if it's not in the cache, create a new MyInfoData object.
            if (data == null || data!!.isEmpty) {
                data = MyInfoData()
            }
        } catch (e: Exception) {
            OCVLog.d("OCV - Caching Error", "No cache found for Emergency Info Contacts.")
        }
        if (items!!.isEmpty()) {
            noData.visibility = View.VISIBLE
        } else {
            noData.visibility = View.GONE
        }
        mAct.stopLoading()
        build()
    }


    override fun onPause() {
        super.onPause()
        // The data is written to the cache before updateItems, because the cache is the source
        // that onResume reloads.
        mAct.transactionCoordinator.cache("emergencyInfo", "emergencyContactData", data)
        updateItems()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the cache on every resume, so changes cached while paused are picked up
        // here.
        data =
            mAct.transactionCoordinator.load("emergencyInfo", "emergencyContactData") as MyInfoData?

        //if it's not in the cache, create a new MyInfoData object.
        if (data == null || data!!.isEmpty) {
            data = MyInfoData()
        }
        // This refreshes the current adapter before buildRecyclerView replaces it with a new one.
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter()!!.notifyDataSetChanged()

        if (items!!.isEmpty()) {
            noData.visibility = View.VISIBLE
        } else {
            noData.visibility = View.GONE
        }
        buildRecyclerView()
    }

    private fun build() {

        linearLayoutManager.setSmoothScrollbarEnabled(true)
        addContactButton.visibility = View.VISIBLE
        val color = mAct.navBarColor
        //get the correct color filter based on the background color
        addContactButton.setColorFilter(if (mAct.isLightColor(color)) Color.BLACK else color)
        addContactButton.setOnClickListener {
            OCVDialog.createInitialInfoContactDialog(mAct, object : ReturnDelegate<InfoType> {

                override fun error(error: String?) {
                }

                override fun receive(value: InfoType) {
                    //based on the item's InfoType, create a dialog for
                    //the corresponding input
                    setInfoType(value)
                }
            })
        }
        buildRecyclerView()
    }

    private fun buildRecyclerView() {
        recyclerView.setLayoutManager(linearLayoutManager)
        // When data is null or empty, items is not rebuilt and keeps its previous contents.
        if (data != null && !data!!.isEmpty) {
            updateItems()
        }
        // The adapter is given the shared items Vector that updateItems clears and refills.
        adapter = EmergencyContactsFragmentBuildRecyclerViewClosure(
            this,
            mAct,
            recyclerView, items!!,
            R.layout.emergency_contact_item
        )
    }

    /**
     * Caches the contact data, then rebuilds the list and shows a message
     * if nothing is left to show.
     */
    internal fun cacheContactInputs() {
        // Cache before rebuilding so the stored data already holds the edit or removal the list is
        // about to show.
        mAct.transactionCoordinator.cache("emergencyInfo", "emergencyContactData", data)
        updateItems()
        val adapter = recyclerView.getAdapter()
        // Setting the adapter to null and back makes the RecyclerView drop and rebind every row
        // view, not just refresh the data.
        recyclerView.setAdapter(null)
        recyclerView.setAdapter(adapter)
        recyclerView.getAdapter()!!.notifyDataSetChanged()
        // Hands the rebuilt Vector to the adapter kept in the field, which may differ from the one
        // just reattached.
        this.adapter.setItems(items)
        if (items!!.isEmpty()) {
            noData.visibility = View.VISIBLE
        } else {
            noData.visibility = View.GONE
        }
    }

    /**
     * Updates the items list
     */
    private fun updateItems() {
        // Clearing first keeps each rebuild from appending a second copy of every section. The
        // order of the blocks below sets the display order: Family, Medical, Insurance, Out of
        // Town, Location, Important Numbers. A null or empty section gets no header. For example,
        // 2 family, 0 medical and 1 insurance items give 5 rows: Family header, two family items,
        // Insurance header, one insurance item.
        if (!items.isNullOrEmpty()) {
            items?.clear()
        }
        //if there are any number of items in the family InfoItem List,
        //then create a header for the items associated with it.
        if (data!!.familyItems != null && data!!.familyItems!!.isNotEmpty()) {
            val header = InfoItem()
            header.setTitle("Family")
            header.setHeader(true)
            items?.add(header)
            items?.addAll(data!!.familyItems!!)
        }

        //if there are any number of items in the medical InfoItem List,
        //then create a header for the items associated with it.
        if (data!!.medicalItems != null && data!!.medicalItems!!.isNotEmpty()) {
            val header = InfoItem()
            header.setTitle("Medical")
            header.setHeader(true)
            items?.add(header)
            items?.addAll(data!!.medicalItems!!)
        }

        //if there are any number of items in the insurance InfoItem List,
        //then create a header for the items associated with it.
        if (data!!.insuranceItems != null && data!!.insuranceItems!!.isNotEmpty()) {
            val header = InfoItem()
            header.setTitle("Insurance")
            header.setHeader(true)
            items?.add(header)
            items?.addAll(data!!.insuranceItems!!)
        }

        //if there are any number of items in the out of town InfoItem List,
        //then create a header for the items associated with it.
        if (data!!.outOfTownItems != null && data!!.outOfTownItems!!.isNotEmpty()) {
            val header = InfoItem()
            header.setTitle("Out of Town")
            header.setHeader(true)
            items?.add(header)
            items?.addAll(data!!.outOfTownItems!!)
        }

        //if there are any number of items in the location InfoItem List,
        //then create a header for the items associated with it.
        if (data!!.locationItems != null && data!!.locationItems!!.isNotEmpty()) {
            val header = InfoItem()
            header.setTitle("Location")
            header.setHeader(true)
            items?.add(header)
            items?.addAll(data!!.locationItems!!)
        }
        //if there are any number of items in the important number InfoItem List,
        //then create a header for the items associated with it.
        if (data!!.importantNoItems != null && data!!.importantNoItems!!.isNotEmpty()) {
            val header = InfoItem()
            header.setTitle("Important Numbers")
            header.setHeader(true)
            items?.add(header)
            items?.addAll(data!!.importantNoItems!!)
        }
    }

    /**
     * Opens the input dialog for the given info type
     * (Family, medical, insurance, etc.)
     */
    internal fun setInfoType(type: InfoType) {
        // Unlike the View/Edit path, no existing item is passed here.
        OCVDialog.createInfoContactItemDialog(
            mAct,
            EmergencyContactsFragmentSetInfoTypeClosure(
                type,
                this
            ),
            type
        )
    }

    override fun setLayoutID() {
        this.layoutID = R.layout.emergency_contact_frag
    }

    class EmergencyContactHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * These fields stay null until bindViews runs. Both header and contact views live in the
         * same holder layout.
         */
        var imageholder: FrameLayout? = null
        var image: ImageView? = null
        var name: AppCompatTextView? = null
        var layout: LinearLayout? = null
        var headerInfoType: AppCompatTextView? = null
        var card: CardView? = null

        /**
         * Binds views from R.layout.emergency_contact_item, the layout passed to the adapter.
         */
        override fun bindViews() {
            imageholder = findViewById(R.id.emergency_circle_contact_bg)
            image = findViewById(R.id.emergency_contact_image)
            name = findViewById(R.id.emergency_contact_title)
            layout = findViewById(R.id.emergency_contact_attributes)
            headerInfoType = findViewById(R.id.header_title_tv)
            card = findViewById(R.id.emergency_contact_card)
        }
    }

    override fun onClick(v: View?) {
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // The coordinator activity is set directly on the fragment. The args travel in the
            // Bundle under the "args" key, so they must be Serializable.
            val fragment: BaseFragment = EmergencyContactsFragment()
            fragment.setCoordinatorAct(activity)
            val b = Bundle()
            b.putSerializable("args", args)
            fragment.setArguments(b)
            return fragment
        }
    }
}
