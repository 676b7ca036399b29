/*
 * Shows a PIN entry screen that stands in front of another feature. A PIN comes from the entry
 * field, the keyboard's Go or Enter key, or an earlier cached value. logIn sends it to a remote
 * check together with the configured pinID, and only a response reporting verification replaces
 * the PIN view with the protected feature's fragment. The host activity's
 * pinFragmentOpeningSuccessfully flag is raised when a check starts and lowered in the response or
 * error callbacks, and the sign-in button starts no new check while it is raised. With rememberPin
 * on, a verified PIN is cached under the feature's analyticsID and loaded on the next inflation to
 * log in without typing.
 */
package com.norvario.core.features.pin_protected_feature

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentContainerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.FeatureObject
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs

class PinProtectedFeatureFragment : OCVFragment() {

    private val TAG = "PinProtectedFeatureFragment - "

    private val signInBtn: Button by lazy { findViewById(R.id.sign_in_btn) }
    private val pinEntry: EditText by lazy { findViewById(R.id.pin_entry) }
    private val fraggyContainer: FragmentContainerView by lazy { findViewById(R.id.fraggy_container) }
    private val pinView: LinearLayout by lazy { findViewById(R.id.pin_protect_view) }

    /**
     * Set from the analyticsID argument and used as the key when a remembered PIN is loaded and
     * cached.
     */
    var featureID: String = ""

    override fun onViewInflated() {
        // Pan mode shifts the window so the PIN field stays visible above the keyboard instead of
        // resizing the layout.
        mAct.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // get optional features
        featureID = arguments["analyticsID"] as String
        // The analyticsID argument must be a String or the cast above throws. rememberPin counts
        // as on for any value other than null or false.
        if (arguments["rememberPin"] != null && arguments["rememberPin"] != false) {
            // try to retrieve pin
            var retrievedPin = mAct.transactionCoordinator.load("pinProtectedFeature", featureID)
            // A cached PIN triggers a login attempt before any listener is attached, so a correct
            // saved PIN opens the feature without input.
            if (retrievedPin != null)
                // attempt to log in with saved pin
                logIn(retrievedPin.toString())
        }

        // set up the sign in actions
        signInBtn.setOnClickListener {
            // hide the keyboard
            val imm = mAct.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mAct.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            // get pin
            val userPin = pinEntry.text.trim().toString()

            // check pin length
            if (userPin.isNotEmpty() && !(mAct as ManifestActivity).pinFragmentOpeningSuccessfully) {
                // A tap is ignored while a previous check is still pending, because logIn raises
                // the activity flag first. A blank entry only produces the toast and log below.
                logIn(userPin)
            } else if (userPin.isEmpty()) {
                Toast.makeText(requireContext(), "Oops! You left the password field blank...", Toast.LENGTH_LONG).show()
                Log.d(TAG, "onClick: Password was left blank")
            }
        }
        pinEntry.setOnEditorActionListener { _, actionId, event ->
            val userPin = pinEntry.text.trim().toString()
            // A hardware Enter key event or the IME Go action is routed through the button, so the
            // keyboard hiding and the pending-check guard apply there too. A blank field does
            // nothing.
            if (userPin.isNotEmpty() && ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_GO)) {
                signInBtn.callOnClick()
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }

        // set up dismiss keyboard action
        pinView.setOnClickListener{
            val inputMethodManager = mAct.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden only when it is accepting text and a view has focus, which
            // also keeps the non-null assertion on currentFocus from failing.
            if(inputMethodManager.isAcceptingText && mAct.currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(mAct.currentFocus!!.windowToken, 0)
            }
            pinEntry.clearFocus()
        }
    }

    /**
     * The request body is the PIN and pinID joined by a slash, so PIN 1234 with pinID abc sends
     * "1234/abc". Without a pinID argument, only a toast and a log entry are produced.
     */
    private fun logIn(userPin: String) {
        (mAct as ManifestActivity).pinFragmentOpeningSuccessfully = true
        // attempt login
        if (arguments["pinID"] != null) {
            mAct.apiCoordinator.POST("https://api.pincheck.example/apps/pin/check/",
                userPin + "/" + arguments["pinID"] as String,
                object: ReturnDelegate<String> {
                    // Success is decided by a substring match on the response text. Any other
                    // response shows the access-denied toast and clears the flag.
                    override fun receive(t: String) {
                        // check for successful verification
                        if (t.contains("PIN verified")) {
                            // remember the verified pin
                            if (arguments["rememberPin"] != null && arguments["rememberPin"] != false)
                            // Only this preferences write depends on rememberPin. Its key is the
                            // pinID with "String" appended.
                            mAct.preferences.edit()
                                .putString(arguments["pinID"] as String + "String", userPin)
                                .apply()

                            // The fragment transaction and the visibility changes are posted to
                            // the main thread.
                            mAct.runOnUiThread {
                                // logic switch to fraggy_container
                                val inflatedFrag = arguments["featureObject"] as FeatureObject?

                                inflatedFrag?.onReturn = true

                                // The featureObject argument, marked onReturn, is resolved into a
                                // fragment against the parsed app manifest. The manifest must
                                // already be loaded, or the non-null assertion throws.
                                val frag = ManifestActionRunner.getInstance(mAct)
                                    .getFragmentFromFeature(inflatedFrag,
                                        (mAct as ManifestActivity).parser.appManifest!!,
                                        usesToolbar)
                                // The child is added only on a fresh creation. When state was
                                // restored or no fragment resolves, the not-found toast is shown
                                // instead.
                                if (savedInstanceState == null && frag != null) {
                                    frag.analyticsId = ""
                                    parentFragmentManager
                                        .beginTransaction()
                                        .add(R.id.fraggy_container, frag)
                                        .commit()

                                    // Showing the container and removing the PIN view from layout
                                    // makes the protected feature take over the screen.
                                    fraggyContainer.visibility = View.VISIBLE
                                    pinView.visibility = View.GONE

                                    // This cache entry is the one onViewInflated loads to log in
                                    // automatically on a later open.
                                    if (arguments["rememberPin"] != null && arguments["rememberPin"] != false)
                                    mAct.transactionCoordinator.cache(
                                        "pinProtectedFeature",
                                        featureID,
                                        userPin
                                    )
                                    mAct.stopLoading()

                                } else {
                                    Toast.makeText(
                                        mAct,
                                        "Pin Protection cannot find feature within the FeatureSet",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    Log.e(TAG, "logIn() - receive: frag is null (cannot find feature within manifest)")
                                }
                            }

                            (mAct as ManifestActivity).pinFragmentOpeningSuccessfully = false
                        } else {
                            mAct.displayToast("Access Denied: Incorrect Password")
                            (mAct as ManifestActivity).pinFragmentOpeningSuccessfully = false
                        }
                    }

                    // A failed request shows its error text and clears the flag, so the button can
                    // start another attempt.
                    override fun error(error: String) {
                        Toast.makeText(mAct,
                            "Pin Protection - $error",
                            Toast.LENGTH_LONG
                        ).show()
                        Log.d(TAG, "logIn() - error: $error")
                        (mAct as ManifestActivity).pinFragmentOpeningSuccessfully = false
                    }
                })
        } else {
            Toast.makeText(mAct,
                "Pin Protection - pinID is not setup in manifest",
                Toast.LENGTH_LONG
            ).show()
            Log.d(TAG, "logIn() - error: pinID is not setup in manifest")
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.pin_protected_feature_frag
    }

    override fun onClick(view: View) {
        // don't add listeners here
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val frag = PinProtectedFeatureFragment()
            frag.setCoordinatorAct(activity)

            val b = Bundle()
            // The whole OCVArgs object is stored under the args key, so it must be Serializable.
            b.putSerializable("args", args)
            frag.setArguments(b)

            return frag
        }
    }
}
