/*
 * Shows a camera barcode scanner and a PIN dialog that both check input against the
 * "correctBarcode" argument. When the fragment's view is inflated it registers itself as a
 * lifecycle delegate, asks for camera permission under request code 37, and starts scanning if the
 * permission call returns true. A decoded barcode or typed PIN that matches sets correct to true
 * and pops the back stack. A mismatch shows a toast, and the scanner restarts. onPermissions
 * starts scanning if permission is granted later, and onDestroy unregisters the delegate.
 */
package com.norvario.core.features.conference_booth_tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.OCVFragment;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.transactions.ExtraLifecycleDelegate;
import com.norvario.core.utility.OCVArgs;

import de.evtevio.scanner.ScannerView;

public class BarcodeReaderFragment extends OCVFragment implements ExtraLifecycleDelegate {
    Button pinButton;
    ScannerView scanner;
    /**
     * Set to true only just before the back stack is popped after a match, so it stays false if
     * the user leaves any other way.
     */
    public boolean correct;

    @Override
    public void onViewInflated() {
        //  Register as a lifecycle delegate so permission results are forwarded here
        mAct.addExtraLifecycleDelegate(this);

        //  Set references to views
        pinButton = findViewById(R.id.pin_booth_button);
        scanner = findViewById(R.id.barcode_scanner);

        //  Check for camera permission then start scan
        if (mAct.permissionCoordinator.requestPermissionWithForce(37)) {
            scanner.startScanning();
        } else {
            mAct.displayToast("Please enable Camera permission to scan barcodes.");
        }

        // Scan results are posted to the UI thread through runOnUiThread before the scanner or
        // toasts are touched, whichever thread delivers the callback.
        scanner.setOnDecodedCallback(barcode -> {
            Vibrator v = (Vibrator) mAct.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(100);
            }
            mAct.runOnUiThread(() -> {
                // Scanning stops before the comparison so no further decodes arrive while the
                // result is handled. It restarts only on a mismatch.
                scanner.stopScanning();
                // If there is no "correctBarcode" argument, the scanner stays stopped and nothing
                // else happens.
                if (arguments.containsKey("correctBarcode")) {
                    if (arguments.get("correctBarcode").equals(barcode)) {
                        correct = true;
                        mAct.fragmentCoordinator.popBackStack();
                    } else {
                        mAct.displayToast("Incorrect Barcode");
                        scanner.startScanning();
                    }
                }
            });
        });

        //  Create Dialog with PIN input and allow for user entry
        pinButton.setOnClickListener(view -> {
            // The view is inflated with a null parent because OCVDialog hosts it, which is why the
            // lint warning is suppressed.
            @SuppressLint("InflateParams") LinearLayout dialog = (LinearLayout) LayoutInflater.from(mAct).inflate(R.layout.conference_booth_pin_dialog, null);
            OCVDialog.createDialog(mAct, "Verify PIN", dialog);
            EditText editText = dialog.findViewById(R.id.pin_input_booth);
            Button confirm = dialog.findViewById(R.id.submit_pin_booth);
            confirm.setOnClickListener(v -> {
                // The PIN is checked against the same "correctBarcode" value, so it must match
                // that text exactly. A wrong PIN leaves the dialog open for another try.
                if (editText.getText().toString().equals(arguments.get("correctBarcode"))) {
                    OCVDialog.dismiss();
                    mAct.displayToast("PIN Successfully Verified");
                    correct = true;
                    mAct.fragmentCoordinator.popBackStack();
                } else {
                    mAct.displayToast("Incorrect PIN");
                }
            });
        });
    }

    @Override
    public void onPermissions(int requestCode, String[] permissions, int[] grantResults) {
        //  Start the scanner once camera permission has been granted
        if (requestCode == 37 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Guards against a permission result that arrives before the views are bound.
            if (scanner != null) {
                scanner.startScanning();
            }
        }
    }

    @Override
    public void setLayoutID() {
        layoutID = R.layout.barcode_frag;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addExtraLifecycleDelegate so the activity stops forwarding results to a
        // destroyed fragment.
        mAct.removeDelegate(this);
    }

    public static BarcodeReaderFragment newInstance(CoordinatorActivity act, OCVArgs args) {
        BarcodeReaderFragment fragment = new BarcodeReaderFragment();
        fragment.setCoordinatorAct(act);
        Bundle bundle = new Bundle();
        // The caller's arguments are stored under the "args" key.
        bundle.putSerializable("args", args);
        fragment.setArguments(bundle);

        return fragment;
    }
}
