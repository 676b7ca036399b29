package com.norvario.core.features.settings

import android.app.AlertDialog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.FeatureObject
import com.norvario.core.transactions.ReturnDelegate

/*
RETURN DELEGATE FOR VERIFYING A PASSWORD
 */
class IconPressVerifyDelegate(
    private val fragment: SettingsFragment,
    private val password: String,
    private val dialog: AlertDialog,
    private val secretFeature: FeatureObject) : ReturnDelegate<String> {
    /**
     * Success is any response containing "PIN verified". Only then is the password stored, the
     * dialog closed and the secret feature run on the UI thread.
     */
    override fun receive(value: String) {
        //CHECK IF PIN WAS VERIFIED WITH RESPONSE
        if(value.contains("PIN verified")){
            //STORE NEW PASSWORD ON DEVICE
            fragment.mAct!!.preferences.edit().putString("secretPinString", password).apply()

            //DISMISS DIALOG
            dialog.dismiss()

            //RUN FEATURE ON UI THREAD
            fragment.mAct!!.runOnUiThread {
                //RUN SECRET FEATURE
                ManifestActionRunner.getInstance(fragment.mAct).runFeature((fragment.mAct as ManifestActivity).manifest, secretFeature)
            }
        }
        else fragment.mAct.displayToast("Access Denied: Incorrect Password")

    }

    /**
     * Errors do nothing here: the dialog stays open and no toast is shown.
     */
    override fun error(error: String) {
    }
}
