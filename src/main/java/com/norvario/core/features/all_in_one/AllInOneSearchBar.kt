/*
 * Draws a full-width search field whose text lives with the caller: each edit and each clear go
 * out through searchState, and value comes back in. While the field is empty, the trailing icon
 * opens a QR scanner dialog; once there is text, it becomes a clear button. A decoded code is
 * matched against the view model's department ids. A match marks that department as a favorite,
 * caches it and runs the public login; any other code goes to the private login, which shows an
 * invalid-code toast.
 */
package com.norvario.core.features.all_in_one

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.norvario.core.R
import com.norvario.core.manifest.ManifestActivity

import de.evtevio.scanner.ScannerView

/**
 * The caller owns value; this composable never stores text itself. newEditFlag is only written
 * here, set to false on a successful QR match.
 */
@Composable
fun SearchBarMain(
    value: String = "",
    searchState: (String) -> Unit,
    mAct: ManifestActivity,
    newEditFlag: MutableState<Boolean>,
    vm: AllInOneViewModel
) {
    // Read in composition so the Done key can clear focus later, which closes the soft keyboard.
    val focusManager = LocalFocusManager.current
    TextField(
        value = value,
        onValueChange = searchState,
        modifier = Modifier
            .fillMaxWidth(.9f)
            .shadow(10.dp),
        leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
        maxLines = 1,
        trailingIcon =
        if (value.isEmpty())
            {
                {
                // The `!= true` check means the QR icon still shows when the login object or its
                // subtypes is null; only an explicit "noQR" subtype hides it.
                if (mAct.originalLoginObject?.subtypes?.contains("noQR") != true) Icon(
                    painter = painterResource(id = R.drawable.qr_scan_icon),
                    contentDescription = "qrCode",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable {
                            // 37 is the camera permission request code
                            if (!mAct.permissionCoordinator.requestPermissionWithForce(37)) {
                                // When the permission call returns false, no dialog is built and
                                // only this toast appears.
                                mAct.displayToast("Please enable Camera permission to scan codes.")
                            } else {
                                // A new dialog and layout are inflated on every tap, so no scanner
                                // state carries over between scans.
                                val dialog = Dialog(mAct, R.style.OCVAlertDialog)
                                val dialogInflater =
                                    LayoutInflater.from(mAct).inflate(R.layout.qr_code_scanner_no_code, null, false)
                                dialogInflater.findViewById<View>(R.id.qr_scanner_dismiss)
                                    .setOnClickListener { dialog.dismiss() }
                                // The card and header take the activity's colors; parseColor
                                // throws IllegalArgumentException if contrastColorHex cannot be
                                // parsed.
                                dialogInflater.findViewById<CardView>(R.id.qr_scanner_container)
                                    .setCardBackgroundColor(mAct.appColor)
                                dialogInflater.findViewById<TextView>(R.id.qr_scanner_header)
                                    .setTextColor(android.graphics.Color.parseColor(mAct.contrastColorHex))
                                // The cast throws ClassCastException if that id is not a
                                // ScannerView in the inflated layout.
                                val scanner = dialogInflater.findViewById<View>(R.id.qr_scanner_camera) as ScannerView
                                dialog.setContentView(dialogInflater)
                                dialog.show()
                                // The dialog closes before the result is handled. The decoded
                                // string must equal a department id exactly; firstOrNull takes the
                                // first department if ids repeat.
                                scanner.setOnDecodedCallback { qrDecoded ->
                                    dialog.dismiss()
                                    val department = vm.immutableDepartmentsList.firstOrNull { it.id == qrDecoded }
                                    if (department != null) {
                                        mAct.hideKeyboard()
                                        // Cleared so the list leaves its edit mode before the
                                        // login starts.
                                        newEditFlag.value = false
                                        department.isFavorite.value = true
                                        // The department is flagged and cached before the public
                                        // login, so it is already a favorite when the login runs.
                                        vm.addFavoriteToCache(mAct, department)
                                        mAct.allInOnePublicLogin(department.id, department)
                                    } else {
                                        // An unmatched string is passed as-is as the private login
                                        // code; the lambda carries the invalid-code toast.
                                        mAct.allInOnePrivateLogin(qrDecoded, {
                                            mAct.displayToast("Invalid QR code, please try again")
                                        }, true)
                                    }
                                }
                                // Scanning starts only after the decode callback is registered, so
                                // the first decoded code reaches it.
                                scanner.startScanning()
                            }
                        })
                }
            } else
            {
                {
                    // Clearing sends "" through searchState; once the caller passes that back as
                    // value, the QR icon returns.
                    Icon(painter = painterResource(id = com.norvario.core.R.drawable.exit),
                        contentDescription = "qrCode",
                        modifier = Modifier
                            .size(25.dp)
                            .clickable { searchState("") })
                }
            }, placeholder = null,
        visualTransformation = VisualTransformation.None,
        enabled = true,
        readOnly = false,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        shape = RoundedCornerShape(10.dp),
        label = { Text(text = "Search") }, isError = false,
        colors = TextFieldDefaults
            .textFieldColors(
                backgroundColor = MaterialTheme.colors.onPrimary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
    )
}
