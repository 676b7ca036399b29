/*
 * Shows a login screen whose look and sign-in method come from the activity's manifest login
 * object, then runs the caller's onSuccess delegate once a sign-in is accepted. setupViews styles
 * the views and wires the register, forgot-password, footer, QR and login-button listeners. A
 * login tap picks one of four paths by authType: Amplify Cognito, an all-in-one key built from
 * username and password, a manifest chosen from a dropdown, or a PIN check posted to an API. Every
 * path ends in loginSuccess or loginFailure. The cognito flag that both of these read is set on
 * each tap, before the chosen sign-in starts.
 */
package com.norvario.core.features.app_pin_protection

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.amplifyframework.analytics.AnalyticsEvent
import com.amplifyframework.core.Amplify
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.features.push_3.Push3Handler
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.DropdownObject
import com.norvario.core.transactions.Delegate
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs

import kotlin.jvm.JvmStatic

/**
 * Must be created through newInstance, which sets the lateinit onSuccess and myFragment fields
 * before the view is inflated.
 */
class PinProtectionFragment : OCVFragment() {
    /**
     * Set on every login tap from authType; loginSuccess and loginFailure record Amplify analytics
     * events only while it is true.
     */
    private var cognito = false
    lateinit var myFragment: BaseFragment
    private var isAllInOnePrivate = false
    /**
     * Label and spinner inside the login card; a tap swaps them, and only loginFailure swaps them
     * back, so after a success the spinner stays showing while onSuccess takes over.
     */
    lateinit private var buttonText: TextView
    lateinit private var buttonLoad: ProgressBar
    lateinit var onSuccess: Delegate
    /**
     * Sent with the password in the PIN check; filled from the "pinID" argument in setupViews and
     * left empty when that argument is missing or not a String.
     */
    private var pinID: String = ""
    private var isManifestDropdown = false
    /**
     * Public so a caller can change the toast texts; every sign-in path passes these to
     * loginSuccess or loginFailure.
     */
    var successText = "Sign in successful."
    var failureText = "Sign in unsuccessful, please check your credentials."

    override fun onViewInflated() {
        setupViews()
    }

    override fun setLayoutID() {
        layoutID = R.layout.whole_app_pin_protection
    }

    /**
     * Posts "<password>/<pinID>" as the request body, so password "1234" with pinID "7" sends
     * "1234/7". Any reply containing "PIN verified" counts as success, and any other reply counts
     * as rejected credentials.
     */
    private fun controlPanelSignIn(myUsername: String?, myPassword: String?){
        // Only the username is checked; a blank one fails with error=false, so it also deregisters
        // push channels, and no request is sent.
        if ((myUsername == null) || (myUsername == "")) {
            loginFailure(failureText, myUsername, false)
            return
        } else {
            mAct.apiCoordinator.POST(
                    "https://api.pinservice.example/apps/pin/check/",
                    myPassword + "/" + pinID,
                    object : ReturnDelegate<String> {
                        override fun receive(value: String){
                            if (value.contains("PIN verified")) {
                                // The accepted PIN is cached under ("login", "pin") before
                                // onSuccess runs, so code reached through onSuccess can read it.
                                mAct.transactionCoordinator.cache("login", "pin", myPassword)
                                loginSuccess(successText, myUsername)
                            } else {
                                loginFailure(failureText, myUsername, false)
                            }
                        }
                        override fun error(error: String) {
                            // Transport errors pass error=true, which shows the toast but skips
                            // analytics and push deregistration.
                            loginFailure(failureText, myUsername, true)
                        }
                    }
            )
        }
    }

    /**
     * Runs Amplify's async signIn, which reports through one of two lambdas. An incomplete sign-in
     * result is treated as rejected credentials, and errors from the Amplify callback are treated
     * as failures.
     */
    private fun authenticateSignIn(username: String, password: String) {
        try {
            Log.i("Amplify.Auth", "Authenticate Sign IN Called")
            Amplify.Auth.signIn(
                    username,
                    password,
                    { result ->
                        Log.i("Amplify.Auth", if (result.isSignInComplete) "Sign in succeeded" else "Sign in not complete")
                        Log.i("Amplify.Auth", result.toString())
                        if (result.isSignInComplete) {
                            loginSuccess(successText, username)
                        } else {
                            loginFailure(failureText, username, false)
                        }
                    },
                    {
                        Log.e("Amplify.Auth", "Sign in Error: $it");
                        loginFailure(failureText, username, true)
                    }
            )
        } catch (e: Exception) {
            // Catches exceptions thrown synchronously by signIn itself, such as setup problems,
            // and reports them with a different message and error=true.
            loginFailure("There was an issue setting up authentication, please try again later.", username, true)
            Log.e("Amplify.Auth", e.toString())
        }
    }

    /**
     * loginKey is the "<username>_<password>" string from the login tap, for example "north_1234".
     * The parser callback can arrive off the main thread, so all view and theme work is posted to
     * the UI thread.
     */
    private fun allInOnePrivateSignIn(loginKey: String, username: String) {
        val parser = (mAct as ManifestActivity).parser
        parser.parseAllInOneLogin(loginKey, object : ReturnDelegate<String> {
            override fun receive(value: String) {
                mAct.runOnUiThread {
                    // The key is cached first, so the accepted login is stored before the theme
                    // changes and before onSuccess.
                    mAct.transactionCoordinator.cache("login", "allInOnePrivateKey", loginKey)
                    // Colours come from the manifest the parser just loaded, not from the one that
                    // styled this screen.
                    mAct.setAppColor(Color.parseColor(parser.appManifest!!.primaryHex))
                    mAct.setTheme()
                    // The status bar is recoloured only when the new manifest gives a non-empty
                    // status bar hex; otherwise it keeps its current colour.
                    if(!mAct.isNullOrEmpty(parser.appManifest!!.iOSStatusBarBackgroundHex)) {
                        mAct.setStatusBarColor(Color.parseColor(parser.appManifest!!.iOSStatusBarBackgroundHex!!))
                    }
                    loginSuccess(successText, username)
                }
            }

            override fun error(error: String) {
                loginFailure(failureText, username, false)
            }
        })
    }

    /**
     * Loads the manifest for the chosen dropdown key, caches both the key and the parsed manifest,
     * and applies its colours the same way as the all-in-one path. The key also stands in as the
     * username for analytics.
     */
    private fun dropdownLogin(loginKey: String) {
        val parser = (mAct as ManifestActivity).parser
        parser.parseManifestByKey(loginKey, object : ReturnDelegate<String> {
            override fun receive(value: String) {
                mAct.runOnUiThread {
                    mAct.transactionCoordinator.cache("login", "dropdownKey", loginKey)
                    mAct.transactionCoordinator.cache("login", "dropdownManifest", parser.appManifest)
                    mAct.setAppColor(Color.parseColor(parser.appManifest!!.primaryHex))
                    mAct.setTheme()
                    if(!mAct.isNullOrEmpty(parser.appManifest!!.iOSStatusBarBackgroundHex)) {
                        mAct.setStatusBarColor(Color.parseColor(parser.appManifest!!.iOSStatusBarBackgroundHex!!))
                    }
                    loginSuccess(successText, loginKey)
                }
            }
            override fun error(error: String) {
                loginFailure(failureText, loginKey, false)
            }
        })
    }

    /**
     * Unlike loginFailure, this does not post to the UI thread itself, so callers that may be off
     * the main thread wrap it in runOnUiThread.
     */
    internal fun loginSuccess(message: String, username: String?) {
        mAct.displayToast(message)
        if (cognito) {
            // Analytics needs a non-null property, so a missing username becomes a fixed
            // placeholder text.
            val username = username ?: "No User ID Provided"
            val analyticsEvent = AnalyticsEvent.builder()
                    .name("LoginSuccessful")
                    .addProperty("username", username)
                    .build()
            Amplify.Analytics.recordEvent(analyticsEvent)
        }
        // onSuccess is lateinit, so calling this on an instance not built by newInstance would
        // throw.
        onSuccess.execute()
    }

    /**
     * error=false means the credentials were rejected: it records a Cognito failure event and
     * deregisters all push channels. error=true means a network or setup problem: it only shows
     * the toast and restores the button.
     */
    internal fun loginFailure(message: String, username: String?, error: Boolean) {
        // Posted to the UI thread because it is called from network and Amplify callbacks.
        mAct.runOnUiThread {
            mAct.displayToast(message)
            buttonText.visibility = View.VISIBLE
            buttonLoad.visibility = View.INVISIBLE
        
            if (!error) {
                if (cognito) {
                    val username = username ?: "No User ID Provided"
                    val analyticsEvent = AnalyticsEvent.builder()
                            .name("LoginFailure")
                            .addProperty("username", username)
                            .build()
                    Amplify.Analytics.recordEvent(analyticsEvent)
                }
                // A failed push deregistration is printed and swallowed, so the failure toast and
                // button reset still happen.
                try {
                    Push3Handler.deregisterAllChannels(mAct)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        // Pan mode shifts the window so the focused field stays visible above the keyboard instead
        // of resizing the layout. It is set before super.onResume.
        mAct.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

        super.onResume()
    }

    /**
     * Builds the screen from the manifest login object and wires all the listeners. If the
     * manifest or its login object is null, it returns before any styling or listener is set, so
     * the login button does nothing.
     */
    private fun setupViews() {
        val loginTextBar = findViewById(R.id.login_text) as TextView
        val username = findViewById(R.id.edit_username) as EditText
        val password = findViewById(R.id.edit_password) as EditText
        val typeDropdown = findViewById(R.id.authtype_dropdown) as Spinner
        val buttonCard = findViewById(R.id.button_login_color) as ConstraintLayout
        val titleImage = findViewById(R.id.pin_logo) as ImageView
        val loginWidget = findViewById(R.id.button_login_card) as CardView
        buttonText = loginWidget.findViewById<View>(R.id.button_login_text) as TextView
        buttonLoad = loginWidget.findViewById<View>(R.id.button_login_spinner) as ProgressBar

        val mAct = mAct as ManifestActivity
        val manifestObject = mAct.manifest
        // A missing argument, or one that is not a String, gives an empty pinID.
        pinID = arguments?.get("pinID") as? String ?: ""

        if (manifestObject == null) { return }
        val loginObject = manifestObject.login ?: return
        
        if (loginObject.logoUrl != null && loginObject.logoUrl != "") {
            Glide.with(mAct).load(loginObject.logoUrl).into(titleImage)
        } else {
            // Without a logo URL, the bundled splash drawable is shown instead.
            Glide.with(mAct).load(resources.getDrawable(R.drawable.splashImage)).into(titleImage)
        }
        // primaryHex goes straight to Color.parseColor, which throws on text it cannot parse.
        loginTextBar.setBackgroundColor(Color.parseColor(manifestObject.primaryHex))
        buttonCard.setBackgroundColor(Color.parseColor(manifestObject.primaryHex))

        if (loginObject.usernamePlaceholder != null && loginObject.usernamePlaceholder != "") {
            username.hint = loginObject.usernamePlaceholder
        }

        if (loginObject.passwordPlaceholder != null && loginObject.passwordPlaceholder != "") {
            password.hint = loginObject.passwordPlaceholder
        }

        // The register button is shown only when it has a non-empty action, which is looked up as
        // a key in manifestObject.features when tapped. A non-empty buttonText replaces the
        // layout's default label.
        loginObject.registerButton?.let { registerButton ->
            val registerButtonWidget = findViewById(R.id.button_register_card) as CardView
            val registerButtonText = registerButtonWidget.findViewById<View>(R.id.button_register_text) as TextView
            if (registerButton.buttonText != "") {
                registerButtonText.text = registerButton.buttonText
            }
            if (registerButton.action != "") {
                registerButtonWidget.setOnClickListener {
                    val featureObject = manifestObject.features[registerButton.action]!!
                    ManifestActionRunner.getInstance(mAct).runFeature(manifestObject, featureObject)
                }
                registerButtonWidget.visibility = View.VISIBLE
            }
        }

        // The forgot-password link follows the same rules as the register button: custom text when
        // given, shown and clickable only with an action.
        loginObject.forgotPasswordButton?.let { forgotPasswordButton ->
            val forgotPasswordText = findViewById(R.id.forgot_password) as TextView
            if (forgotPasswordButton.buttonText != "") {
                forgotPasswordText.text = forgotPasswordButton.buttonText
            }
            if (forgotPasswordButton.action != "") {
                forgotPasswordText.setOnClickListener {
                    val featureObject = manifestObject.features[forgotPasswordButton.action]!!
                    ManifestActionRunner.getInstance(mAct).runFeature(manifestObject, featureObject)
                }
                forgotPasswordText.visibility = View.VISIBLE
            }
        }

        loginObject.footer?.let { footerObject ->
            if (!mAct.isNullOrEmpty(footerObject.footerImage)) {
                val footerImageContainer = findViewById(R.id.footer_image) as ImageView
                // The optional height goes through mAct.getDP before it is set on the layout
                // params; it is applied before Glide loads the image.
                footerObject.footerImageHeight?.let { height -> footerImageContainer.layoutParams.height = mAct.getDP(height.toInt()) }
                footerImageContainer.visibility = View.VISIBLE
                Glide.with(mAct).load(footerObject.footerImage).into(footerImageContainer!!)
                if (!mAct.isNullOrEmpty(footerObject.footerImageAction)) {
                    footerImageContainer.setOnClickListener {
                        // A footer image action with no matching feature is ignored on tap.
                        val featureObject = manifestObject.features[footerObject.footerImageAction]
                        featureObject?.let { ManifestActionRunner.getInstance(mAct).runFeature(manifestObject, it) }
                    }
                }
            }
            // Each entry is a feature key; buildFooterButton appends one button per key it can
            // resolve, in list order.
            footerObject.buttons?.let {
                for (button in it) {
                    buildFooterButton(button)
                }
            }
        }

        // If the manifest has an all in one login with NO QR CODE login, DO NOT set up the QR Code button
        if (mAct.originalLoginObject?.subtypes?.contains("noQR") != true) {
            val qrButton = findViewById(R.id.qr_button) as ImageView
            qrButton.visibility = View.VISIBLE
            qrButton.setOnClickListener {
                // The scanner dialog is built only when this request returns true; otherwise a
                // toast asks for camera permission.
                if (mAct.permissionCoordinator.requestPermissionWithForce(37)) {
                    val dialog = Dialog(mAct, R.style.OCVAlertDialog)
                    val view = scannerView()
                    view.findViewById<View>(R.id.qr_scanner_dismiss)!!.setOnClickListener { dialog.dismiss() }
                    val backgroundContainer = view.findViewById<CardView>(R.id.qr_scanner_container)
                    backgroundContainer!!.setCardBackgroundColor(mAct.appColor)
                    val scannerHeader = view.findViewById<TextView>(R.id.qr_scanner_header)
                    scannerHeader!!.setTextColor(Color.parseColor(mAct.getContrastColorHex()))
                    val scannerView = view.findViewById<de.evtevio.scanner.ScannerView>(R.id.qr_scanner_camera)
                    dialog.setContentView(view)
                    dialog.show()

                    // A decoded QR text is used as an all-in-one login key, following the same
                    // steps as allInOnePrivateSignIn. The decoded text is also reported as the
                    // username.
                    scannerView!!.setOnDecodedCallback { qrDecoded ->
                        mAct.displayToast("Scan Successful, Logging In")
                        // The dialog closes before parsing starts, so a failed login shows only
                        // the toast on the login screen.
                        dialog.dismiss()
                        val parser = mAct.parser
                        parser.parseAllInOneLogin(qrDecoded, object : ReturnDelegate<String> {
                            override fun receive(value: String) {
                                mAct.runOnUiThread {
                                    mAct.transactionCoordinator.cache("login", "allInOnePrivateKey", qrDecoded)
                                    mAct.setAppColor(Color.parseColor(parser.appManifest!!.primaryHex))
                                    mAct.setTheme()
                                    if (!mAct.isNullOrEmpty(parser.appManifest!!.iOSStatusBarBackgroundHex)) {
                                        mAct.setStatusBarColor(Color.parseColor(parser.appManifest!!.iOSStatusBarBackgroundHex!!))
                                    }
                                    loginSuccess(successText, qrDecoded)
                                }
                            }

                            override fun error(error: String) {
                                loginFailure(failureText, qrDecoded, false)
                            }
                        })
                    }

                    // Scanning starts only after the callback is set and the dialog is showing.
                    scannerView!!.startScanning()
                } else {
                    mAct.displayToast("Please enable Camera permission to scan codes.")
                }
            }
        }

        // Captured by both the dropdown listener and the login listener, so the value read at tap
        // time is the last selection made.
        var selectedDropdownKey: String? = null
        isManifestDropdown = (loginObject.authType == "dropdown")
        if (isManifestDropdown) {
            val dropdownItems = loginObject.dropdownItems
            // Defaults to the first item's key, so a login tap without touching the spinner uses
            // the first entry.
            selectedDropdownKey = dropdownItems?.get(0)?.key
            username.visibility = View.GONE
            password.visibility = View.GONE
            typeDropdown.visibility = View.VISIBLE
            // Adjust button card layout for authentication dropdown
            val buttonConstraint = findViewById(R.id.pin_protection_constraint) as ConstraintLayout
            // Moves the login card's top constraint to the bottom of the dropdown, because the
            // username and password fields above it are now GONE.
            val constraintSet = ConstraintSet()
            constraintSet.clone(buttonConstraint)
            constraintSet.connect(R.id.button_login_card, ConstraintSet.TOP, R.id.authtype_dropdown, ConstraintSet.BOTTOM)
            constraintSet.applyTo(buttonConstraint)
            // Set up dropdown items
            typeDropdown.adapter = object : ArrayAdapter<DropdownObject>(mAct, R.layout.dropdown_spinner_item) {
                override fun getCount(): Int = dropdownItems?.size ?: 0
                override fun getItem(position: Int): DropdownObject? = dropdownItems?.get(position)
            }
            // Track the key of the selected dropdown item for login
            typeDropdown?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedDropdownKey = dropdownItems?.get(position)?.key
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // Hides the keyboard and shows the spinner, then picks the sign-in path. The checks run in
        // order cognito, allInOnePrivate, dropdown, and anything else falls back to the PIN check.
        loginWidget.setOnClickListener {
            mAct.hideKeyboard()
            buttonText.visibility = View.INVISIBLE
            buttonLoad.visibility = View.VISIBLE

            // Collect credentials
            val typedUsername = username.text.trim().toString() + ""
            val typedPassword = "" + password.text

            // Set here, not in setupViews, so the analytics checks in loginSuccess and
            // loginFailure match the path started by this tap.
            cognito = loginObject.authType == "cognito"
            isAllInOnePrivate = loginObject.authType == "allInOnePrivate"
            
            if (cognito) {
                // Analytics is enabled before sign-in so that the success or failure event can be
                // recorded.
                Amplify.Analytics.enable()
                authenticateSignIn(typedUsername, typedPassword)
            } else if (isAllInOnePrivate) {
                allInOnePrivateSignIn("${typedUsername}_${typedPassword}", typedUsername)
            } else if (isManifestDropdown) {
                dropdownLogin(selectedDropdownKey!!)
            } else {
                controlPanelSignIn(typedUsername, typedPassword)
            }
        }
    }

    /**
     * button is a feature key; keys missing from manifest features are skipped without adding a
     * view. The container is looked up on every call, and each call appends one full-width button
     * to it.
     */
    private fun buildFooterButton(button: String) {
        val mAct = mAct as ManifestActivity
        val manifestObject = mAct.manifest
        if (manifestObject != null) {
            manifestObject.features?.let { features ->
                features[button]?.let { feature ->
                    val footerButtonContainer = findViewById(R.id.footer_buttons) as LinearLayout?
                    val footerButton = Button(mAct)
                    footerButton.setBackgroundResource(R.drawable.rounded_white)
                    val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Margins of 8 dp at the sides and 6 dp above and below, each passed through
                    // getDP.
                    params.setMargins(mAct.getDP(8), mAct.getDP(6), mAct.getDP(8), mAct.getDP(6))
                    footerButton.setLayoutParams(params)
                    footerButton.text = feature.title
                    val background = footerButton.background
                    // The feature's own backgroundHex wins; if it is missing, the manifest primary
                    // colour is used.
                    val color = Color.parseColor(feature.backgroundHex ?: manifestObject.primaryHex)
                    // SRC_ATOP tints the rounded drawable's visible pixels with the colour, so the
                    // rounded shape is kept.
                    background.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
                    // Black text goes on light backgrounds and white text on dark ones, following
                    // isLightColor.
                    val textColor = if (mAct.isLightColor(color)) "#000000" else "#ffffff"
                    footerButton.setTextColor(Color.parseColor(textColor))
                    footerButton.setOnClickListener { ManifestActionRunner.getInstance(mAct).runFeature(manifestObject, feature) }
                    footerButtonContainer!!.addView(footerButton)
                }
            }
        }
    }

    private fun scannerView(): View {
        // Inflated without a parent because the view becomes the content of a Dialog.
        return LayoutInflater.from(mAct).inflate(R.layout.qr_code_scanner_no_code, null, false)
    }

    override fun onClick(v: View) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, mAct: CoordinatorActivity, onSuccess: Delegate): BaseFragment {
            val fragment = PinProtectionFragment()
            fragment.setCoordinatorAct(mAct)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            fragment.usesToolbar = false
            fragment.onSuccess = onSuccess
            fragment.myFragment = fragment
            return fragment
        }
    }
}
