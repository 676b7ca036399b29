/*
 * Hosts a barcode scanner view that starts scanning once camera permission (request code 37) is
 * granted, either right away or later through onPermissions. Those callbacks arrive because the
 * fragment registers itself as an extra lifecycle delegate until onDestroy. When a code is
 * decoded, the fragment vibrates, stops scanning, pops itself off the back stack and opens the
 * decoded text, either as an external link or in a new WebviewFragment.
 */
package com.norvario.core.features.qr_reader

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.features.webview.WebviewFragment
import com.norvario.core.transactions.ExtraLifecycleDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import de.evtevio.scanner.ScannerView
import java.util.ArrayList

class QRReaderFragment : OCVFragment(), ExtraLifecycleDelegate{

    companion object{
        /**
         * Sets the coordinator activity and stores the serialized args under the key "args" in the
         * fragment's arguments bundle.
         */
        fun newInstance(act: CoordinatorActivity, args: OCVArgs): QRReaderFragment = QRReaderFragment().apply{
            setCoordinatorAct(act)

            val bundle = Bundle()
            bundle.putSerializable("args", args)
            setArguments(bundle)
        }
    }

    // Variables
    var scanner: ScannerView? = null

    override fun setLayoutID() {
        layoutID = R.layout.qr_frag
    }

    override fun onViewInflated() {
        // Get the arguments
        val subTypes: ArrayList<String>? = arguments.get("subtypes") as ArrayList<String>?

        mAct.addExtraLifecycleDelegate(this)

        // Get the view
        scanner = findViewById(R.id.scanner) as ScannerView?

        // Make sure we have permissions
        val access = mAct.permissionCoordinator.requestPermissionWithForce(37) // Access granted or not
        // When access is false, scanning starts only if a later permission result for code 37
        // reaches onPermissions.
        if (access) {
            scanner?.startScanning()
        } else {
            mAct.displayToast("Please enable Camera permission to scan barcodes.")
        }

        // Setup watching the qr codes
        scanner?.setOnDecodedCallback { str ->
            val vibrator: Vibrator
            // API 31 and above get the vibrator from VibratorManager, while older versions use the
            // deprecated VIBRATOR_SERVICE.
            if (Build.VERSION.SDK_INT >= 31) {
                val vibratorManager =
                    mAct.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibrator = vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                vibrator = mAct.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            vibrator.vibrate(100)
            // Runs the scanner stop and the navigation on the UI thread, and stops the scanner
            // before this fragment is popped.
            mAct.runOnUiThread {
                scanner?.stopScanning()
                mAct.fragmentCoordinator.popBackStack()
                // A missing subtypes list makes this test false, so the result opens in the
                // WebviewFragment.
                if (subTypes?.contains("external") == true) mAct.transactionCoordinator.openLink(str) else {
                    // Open the result in our web browser
                    mAct.fragmentCoordinator.newFragment(WebviewFragment.newInstance(OCVArgs(
                        SerialPair("title", "QR Result"),
                        SerialPair("link", str),
                        SerialPair("ads", extend),
                        SerialPair("extend", extend)
                    ), mAct))
                }
            }
        }
    }

    /**
     * Only the first grant result is checked, and other request codes are ignored.
     */
    override fun onPermissions(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Restart the scanner once camera permission is granted
        if (requestCode == 37 &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Start the scanner here
            scanner?.startScanning()
        }
    }

    override fun onClick(view: View) {}
    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the delegate added in onViewInflated so the activity stops forwarding its
        // callbacks to this fragment.
        mAct.removeDelegate(this)
    }
}
