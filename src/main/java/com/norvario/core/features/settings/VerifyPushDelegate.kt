/*
 * Shows the result of a push verification as a dialog. onSuccess and onFailure each inflate their
 * own layout, make its card close OCVDialog when tapped, and open it with a "Success" or "Failure"
 * title.
 */
package com.norvario.core.features.settings

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.norvario.core.R
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.transactions.FailableDelegate

class VerifyPushDelegate (private val fragment: SettingsFragment) : FailableDelegate{
    /**
     * The card's click listener is attached before createDialog, so tapping the card closes the
     * dialog as soon as it appears.
     */
    override fun onSuccess() {
        //INFLATE VIEW
        val verifyView = LayoutInflater.from(fragment.mAct)
            .inflate(R.layout.verify_push_success, null, false) as LinearLayout
        //ADD ON CLICK TO CARD
        verifyView.findViewById<CardView>(R.id.verify_push_success_card)!!.setOnClickListener {
            //DISMISS DIALOG
            OCVDialog.dismiss()
        }
        //CREATE DIALOG
        OCVDialog.createDialog(fragment.mAct, "Success", verifyView)
    }

    /**
     * Mirrors onSuccess; only the layout, card id and title differ.
     */
    override fun onFailure() {
        //INFLATE VIEW
        val verifyView = LayoutInflater.from(fragment.mAct)
            .inflate(R.layout.verify_push_failure, null, false) as LinearLayout
        //ADD ON CLICK TO CARD
        verifyView.findViewById<CardView>(R.id.verify_push_failure_card)!!.setOnClickListener {
            //DISMISS DIALOG
            OCVDialog.dismiss()
        }
        //CREATE DIALOG
        OCVDialog.createDialog(fragment.mAct, "Failure", verifyView)
    }

}
