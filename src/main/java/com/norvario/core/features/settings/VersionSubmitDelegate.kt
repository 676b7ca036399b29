/*
 * Handles a version submission response: any text containing "200" dismisses the dialog, while
 * anything else shows a toast and logs the raw response.
 */
package com.norvario.core.features.settings

import android.app.Dialog
import com.norvario.core.error.OCVLog
import com.norvario.core.transactions.ReturnDelegate

class VersionSubmitDelegate(private val dialog: Dialog,
                            private val fragment: SettingsFragment) : ReturnDelegate<String>{
    override fun receive(value: String) {
        //IF SUCCESSFUL PUSH STATUS, DISMISS DIALOG
        if(value.contains("200")){
            //DISMISS DIALOG
            dialog.dismiss()
        }
        else
        {
            //ERROR INFORMATION
            fragment.mAct.displayToast("Error submitting the versioning")
            OCVLog.e("Northwind - Information", value)
        }
    }

    /**
     * Does nothing, so the dialog stays open when this is called.
     */
    override fun error(error: String) {
    }
}
