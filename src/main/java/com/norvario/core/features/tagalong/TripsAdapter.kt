package com.norvario.core.features.tagalong

import android.content.Context
import android.content.Intent
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.dialog.DialogItem
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.utility.OCVArgs
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * tripList is the same list TripsAdapter writes back to tagAlong.txt on delete.
 */
class TripsAdapter(private var tripList: MutableList<Trip>, val context: Context?) :
    RecyclerView.Adapter<TripsAdapter.ViewHolder>() {

    class ViewHolder(
        val itemView: View,
        val clTripItem: ConstraintLayout,
        val tvDate: TextView,
        val tvTime: TextView,
        val tvSessionID: TextView,
        val ivViewSession: ImageView
    ) : RecyclerView.ViewHolder(itemView)


    // This is onViewInflated(). Think of this as the CardView's view.findViewByID.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.tag_along_trip_item, parent, false) as CardView

        val clTripItem = itemView.findViewById<ConstraintLayout>(R.id.clTripItem)
        val viewHolder: ViewHolder = ViewHolder(
            itemView,
            clTripItem,
            itemView.findViewById<TextView>(R.id.tvDate),
            itemView.findViewById<TextView>(R.id.tvTime),
            itemView.findViewById<TextView>(R.id.tvSessionID),
            itemView.findViewById<ImageView>(R.id.ivViewSession)
        )
        return viewHolder
    }


    // This is similar to onViewCreated for a fragment. This is to bind our data to our view holder.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is our current trip.
        val trip = tripList[position]
        // Setting all of our text views here.
        holder.tvDate.text = "Session Start Date: " + trip.date
        holder.tvTime.text = trip.time
        holder.tvSessionID.text = "Session ID: " + trip.sessionID
        // Set this imageView to a forward arrow.
        holder.ivViewSession.setImageDrawable(context?.getDrawable(R.drawable.chevron_right))
        // This is for setting actions when our trip item is clicked.
        val adapter = this
        holder.clTripItem.setOnClickListener { view ->
            val activity = context as CoordinatorActivity
            OCVDialog.createDialog(
                activity,
                OCVArgs("title", "Trip Options" as Serializable),
                DialogItem("Session View") {
                    activity.fragmentCoordinator.newFragment(
                        TagAlongMapFragment.newInstance(
                            OCVArgs(
                                Pair<String, Serializable>("title", "View Session"),
                                Pair<String, Serializable>("userView", UserView.PREVIOUS),
                                Pair<String, Serializable>("currTrip", trip)
                            ),
                            adapter.context as CoordinatorActivity
                        ) as Fragment
                    )
                    OCVDialog.dismiss()
                },
                DialogItem("Share Session") {
                    // This the current instant in time minus the timestamp of the latest dropped pin.
                    // Checks if session can be shared still...
                    if (TimeUnit.DAYS.convert(
                            Date().time - trip.pins[trip.pins.size - 1].date.time,
                            TimeUnit.MILLISECONDS
                        ) <= 7
                    ) {

                        shareSessionId(activity, trip)
                    } // Alert for showing session can't be shared because it was over 7 days ago.
                    else {
                        OCVDialog.createAlertDialog(
                            activity,
                            "This session has expired and cannot be shared."
                        )
                    }
                    OCVDialog.dismiss()
                },
                DialogItem("Delete Trip") {
                    OCVDialog.createAlertDialog(
                        activity,
                        "Are you sure you want to delete this trip?"
                    ) { removeAt(position) }

                    OCVDialog.dismiss()
                }
            )
        }
    }


    // This returns the size of our list of items.
    override fun getItemCount(): Int {
        return tripList.size
    }


    private fun removeAt(position: Int) {
        tripList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows after the removed one so their click listeners capture their new
        // positions.
        notifyItemRangeChanged(position, tripList.size)

        // Write new tripList to file
        val path = context?.filesDir?.path
        val f = "$path/tagAlong.txt"

        // Here's where we actually write out the files, set the destination with file
        val file = File(f)

        // Immediately wrap the fileOut with an objectOutputStream
        val fileOut = FileOutputStream(file)
        val objectOut = ObjectOutputStream(fileOut)
        // Replaces the whole file with the remaining trips.
        objectOut.writeObject(tripList)
        objectOut.close()
    }


    private fun shareSessionId(context: CoordinatorActivity, trip: Trip) {
        val sendIntent = Intent()
        val intro = "\n\nYou can tag along with me from the "
        val appName = context.resources.getString(R.string.app_name)
        val downloadText = "app by downloading it from here: "
        val shareLink = "\nhttps://apps.example/share/" + (context.apiCoordinator.appID)
        val idPrompt = "\n\nUse the Tag Along feature and input this id to tag along with me: "
        val sessionLine = "\n" + trip.sessionID

        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Tag Along with Me: $intro$appName$downloadText$shareLink$idPrompt$sessionLine")
        sendIntent.type = "text/plain"

        context.startActivity(sendIntent)
    }
}
