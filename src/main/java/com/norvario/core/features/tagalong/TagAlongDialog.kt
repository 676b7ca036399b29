/*
 * Shows the "Tag Along" menu dialog with three choices: start a session, view past sessions, or
 * follow someone else's session by ID. Each choice either opens a fragment through the coordinator
 * activity's fragment coordinator and then calls OCVDialog.dismiss, or opens a second dialog built
 * from an inflated layout whose buttons do the same. The map fragment gets UserView.SELF for the
 * user's own session. For someone else's session it gets UserView.ELSE together with the typed
 * session ID.
 */
package com.norvario.core.features.tagalong

import android.Manifest
import android.content.pm.PackageManager
import android.util.Pair
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.dialog.DialogItem
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.utility.OCVArgs

class TagAlongDialog {
    fun init(coordinatorActivity: CoordinatorActivity) {
        val args = OCVArgs("title", "Tag Along")
        OCVDialog.createDialog(
            coordinatorActivity, args,
            DialogItem("Start a Session") {
                // If either coarse or fine location is not granted, both are requested together
                // with request code 1. The location check below still runs in the same click,
                // whatever the user answers.
                if (ContextCompat.checkSelfPermission(
                        coordinatorActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                        coordinatorActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(
                        coordinatorActivity,
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        1
                    )
                // With location services on, the map opens on the user's own session. Otherwise a
                // popup explains the problem, and its button only dismisses it.
                if(coordinatorActivity.locationCoordinator.locationEnabled()) {
                val newFrag = TagAlongMapFragment.newInstance(
                    OCVArgs(
                        Pair("title", "View Session"),
                        Pair("userView", UserView.SELF),
                        Pair("analyticsID", "tagAlongMap")
                    ),
                    coordinatorActivity
                )

                coordinatorActivity.fragmentCoordinator.newFragment(
                    newFrag as Fragment
                )
                    OCVDialog.dismiss()
                }else{
                    val popup = LayoutInflater.from( coordinatorActivity)
                        .inflate(R.layout.tag_along_location_not_enabled, null)
                    val btn = popup.findViewById<Button>(R.id.btnDismiss)

                    OCVDialog.createDialog(coordinatorActivity,"Location Not Enabled", popup)

                    btn.setOnClickListener {
                        OCVDialog.dismiss()
                    }
                }
            },
            DialogItem("View Your Previous Sessions") {
                // Opens the list of earlier trips, with no permission or location check.
                val newFrag = TagAlongTripsFragment.newInstance(
                    OCVArgs(
                        Pair("title", "View Trips"),
                        Pair("analyticsID", "tagAlongTrips")
                    ),
                    coordinatorActivity
                )

                coordinatorActivity.fragmentCoordinator.newFragment(
                    newFrag as Fragment
                )
                OCVDialog.dismiss()
            },
            DialogItem("Tag Along with Someone Else") {
                val popup = LayoutInflater.from( coordinatorActivity)
                    .inflate(R.layout.tag_along_view_dialog, null)
                val edText = popup.findViewById<EditText>(R.id.etInputID)
                val btn = popup.findViewById<Button>(R.id.btnSubmit)
                val cancel = popup.findViewById<Button>(R.id.btnCancel)

                OCVDialog.createDialog(coordinatorActivity,"Session View Dialog", popup)

                btn.setOnClickListener {
                    // The typed text is passed on as the session ID exactly as entered, with no
                    // trimming or empty check.
                    val inputedID = edText.text.toString()
                    val newFrag = TagAlongMapFragment.newInstance(
                        OCVArgs(
                            Pair("title", "View Someone"),
                            Pair("userView", UserView.ELSE),
                            Pair("sessionId", inputedID),
                            Pair("analyticsID", "tagAlongMap")
                        ),
                        coordinatorActivity
                    )

                    coordinatorActivity.fragmentCoordinator.newFragment(
                        newFrag as Fragment
                    )
                    OCVDialog.dismiss()
                }
                // Cancel closes the dialog without opening anything.
                cancel.setOnClickListener {
                    OCVDialog.dismiss()
                }
            }
        )

    }
}
