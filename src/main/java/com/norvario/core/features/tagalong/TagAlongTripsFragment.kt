package com.norvario.core.features.tagalong

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.utility.OCVArgs
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import kotlin.jvm.JvmStatic

class TagAlongTripsFragment : OCVFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private var trips: MutableList<Trip> = ArrayList()

    override fun setLayoutID() {
        layoutID = R.layout.tag_along_view_trips
    }

    override fun onViewInflated() {
        // Load previously saved trips.
        loadPreviousTrips()

        // Initialize the layout manager and adapter.
        viewManager = LinearLayoutManager(context)
        // The adapter shares this list, so its deletions change it too.
        viewAdapter = TripsAdapter(trips, context)

        // Find and set up the recyclerview.
        val recyclerView = findViewById<RecyclerView>(R.id.rvViewTrips)
        recyclerView.setHasFixedSize(true)

        // Set the lm and adapter for this recyclerView.
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        // Save this recyclerView.
        this.recyclerView = recyclerView
    }

    private fun loadPreviousTrips() {
        val path = context?.filesDir?.path
        val f = "$path/tagAlong.txt"
        // No saved file leaves the list empty.
        if (!File(f).exists()) return

        // This is the stream that will get our data
        val fileIn = FileInputStream(f)

        // Deserializes the saved trips from the file.
        val objectIn = ObjectInputStream(fileIn)

        // this MUST BE A LIST OF TRIPS and fail if not.
        trips = objectIn.readObject() as MutableList<Trip>
        objectIn.close()
    }

    override fun onClick(v: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(
            args: OCVArgs,
            activity: CoordinatorActivity
        ): BaseFragment {
            val fragment = TagAlongTripsFragment()
            fragment.coordinatorAct = activity
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
