/*
 * Builds a form screen from a parsed form feed and submits what the user enters. onViewInflated
 * picks the feed source from the fragment arguments. For the Google-sheet type it first downloads
 * a GoogleFormFeed whose url becomes the feed. parseFormFeed hands the first parsed Form to bind,
 * which fills sectionList with optional leader text, one SectionController per section, optional
 * footer text and an optional image picker. Every SectionController shares the data map. onClick
 * validates that map and either exports it or sends it by an API POST, a sheet append or a direct
 * form-encoded POST. After a success in embedded (no toolbar) mode, data is replaced and
 * onViewInflated runs again to rebuild the views.
 */
package com.norvario.core.features.form

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.fasterxml.jackson.databind.ObjectMapper
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.Form
import com.norvario.core.models.GoogleFormFeed
import com.norvario.core.models.OCVImage
import com.norvario.core.parsers.FormParser
import com.norvario.core.parsers.GoogleFormController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import cz.msebera.android.httpclient.StatusLine
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse
import cz.msebera.android.httpclient.client.methods.HttpPost
import cz.msebera.android.httpclient.entity.StringEntity
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient
import cz.msebera.android.httpclient.impl.client.HttpClients
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.HashMap
import java.util.Vector

/**
 * Display Pop up form that will be filled with text and then posted to the server
 */
class FormFragment : OCVFragment() {
    /**
     * Set only by parseFormFeed's receive, from the first parsed element; bind, onClick and the
     * export, cache and Google paths all dereference it with !!, so they must run after a feed has
     * been received.
     */
    private var form: Form? = null // parsed form from JSON to Form object
    /**
     * Becomes true in bind when a non-empty cache string exists for this form id; bind then
     * matches the cached pairs to fields instead of using autofill arguments.
     */
    private var cached:Boolean = false //has a cached version of the form been loaded
    private var scrollView: ScrollView? = null
    /**
     * Filled by parseGoogleFormFeed; its url is parsed as the form feed, and its sheetID later
     * supplies the spreadsheet id for submitToGoogleForms.
     */
    private var googleData: GoogleFormFeed? = null
    /**
     * Set inside the Google feed's completion callback; onClick checks it after validation to
     * route submission to submitToGoogleForms.
     */
    private var isAGoogleForm:Boolean = false
    /**
     * Shared by reference with FormFragmentBindClosure and the image delegate in bind; images are
     * added only when not already present, and the list is cleared after some successful
     * submissions.
     */
    val images:Vector<OCVImage> = Vector()  // images attached to the form
    /**
     * The same map instance is handed to every SectionController, which is how field values reach
     * onClick. Assigning a new map is only seen by controllers built afterwards, so each
     * reassignment below is followed by onViewInflated to rebuild them.
     */
    private var data:MutableMap<String, Any> = HashMap()  // for non-image data on form
    /**
     * Appended by bind in section order; onClick validates in this order, and cacheResponse walks
     * it to write fields in the order setCachedQuery expects.
     */
    private var sectionControllers:Vector<SectionController> = Vector()// list of section controllers passed in the section's data in order to pull out the field data
    /**
     * Field IDs from the form's saveUserInfo; cacheResponse keeps real values only for these IDs
     * and writes a space placeholder for every other field.
     */
    private var savedFields:Vector<String> = Vector() //array to hold the values of the info to be saved from the form
    /**
     * Read from the "subtypes" argument. "localExport" turns submit into a shared text export, and
     * "submissionID" sends a successful direct-POST response to handleSubmissionID.
     */
    private var subtypes :ArrayList<String> = ArrayList()
    /**
     * From the "appID" argument; it replaces only the path segment of the direct-submit URL, while
     * the appID query parameter still comes from the API coordinator.
     */
    private var appIDOverride: String? = null
    /**
     * Resolved on first access, so it must not be read before the layout is inflated.
     */
    val sectionList:LinearLayout by lazy { findViewById(R.id.form_sections) } // linearLayout where the sections of the form will be displayed

    /**
     * Also called again after a successful or failed submission in embedded mode, to rebuild the
     * form with the fresh data map.
     */
    override fun onViewInflated() {
        if(usesToolbar) mAct.startLoading()
        mAct.setToolbar("Form", null)
        // If the argument is absent, the previous subtypes list is kept.
        if(arguments!!["subtypes"] != null) subtypes = (arguments!!["subtypes"] as ArrayList<String>)
        // The Google feed must finish downloading before parseFormFeed can run, because the feed
        // to parse is googleData's url.
        if(arguments!!["type"] as String? == "64"){
            parseGoogleFormFeed {
                parseFormFeed(googleData!!.url)
                isAGoogleForm = true
            }
            // Parse the Google Sheet Feed
        } else {
            // A supplied appID is recorded as a Bugsnag breadcrumb so submissions made under the
            // override can be traced.
            if (arguments!!["appID"] as String? != null){
                appIDOverride = arguments!!["appID"] as String?
                Bugsnag.leaveBreadcrumb("AppID: $appIDOverride was used for form", emptyMap(), BreadcrumbType.LOG)
            }

            // The same subtypes entry that selects the fixed demo feed here also selects the
            // API-coordinator submission branch in onClick.
            if(arguments != null && arguments!!.containsKey("form") && !subtypes.contains("")) {
                parseFormFeed(arguments!!["form"] as String)
            } else if(subtypes.contains("")) {
                parseFormFeed("https://cdn.forms.example/apps/a00000000/public/form_ticketSystemDemo.json")
            }
        }
    }

    /**
     * Only the first Form in the parsed vector is used. A null or empty result is routed through
     * the delegate's own error handler, so it is treated like a network failure.
     */
    private fun parseFormFeed(feed: String) {
        FormParser.parse(object : ReturnDelegate<Vector<Form>?> {
            override fun receive(value: Vector<Form>?) {
                if (value.isNullOrEmpty()) {
                    error("No content")
                    return
                }

                form = value[0]
                bind()
            }

            override fun error(error: String) {
                // In toolbar mode the fragment is removed; embedded, it stays but loses its submit
                // button since there is no form to send.
                if (usesToolbar){
                    mAct.fragmentCoordinator.popBackStack(this@FormFragment)
                } else {
                    findViewById<Button>(R.id.form_submit).visibility = View.GONE
                }
                mAct.displaySnackbar("We were unable to get a meaningful response from the web server. Check your internet connection or try again later.", null)
            }
        }, feed)
    }

    /**
     * Shows the form's alert text when the fragment becomes visible.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // When the form has alert text, a plain dialog is shown if alert911 is 0; otherwise the
        // dialog adds a button that places a 911 call through the transaction coordinator.
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && form != null && !mAct.isNullOrEmpty(form!!.alertText)) {
            if (form!!.alert911 == 0 ){
                OCVDialog.createAlertDialog(mAct, form!!.alertText)
            } else OCVDialog.createAlertDialog(mAct, form!!.alertText, "Call 911", "Dismiss") { mAct.transactionCoordinator.call("911") }
        }
    }

    /**
     * Shows the 911 alert when the fragment is visible and the form asks for it.
     * Uses the form's alert text, or an empty notice when the form has none.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun getUserVisibleHint(): Boolean {
        // Has a side effect: whenever the fragment is visible and alert911 is non-zero, a 911
        // dialog is shown, with a "Notice" title and empty body if there is no alert text. bind
        // calls this directly to trigger that dialog once the form is bound.
        if (super.getUserVisibleHint() && form!!.alert911 != 0){
            if (mAct.isNullOrEmpty(form!!.alertText)) {
                OCVDialog.createAlertDialog("Notice", mAct, "", "Call 911", "Dismiss") { mAct.transactionCoordinator.call("911") }
            } else OCVDialog.createAlertDialog(mAct, form!!.alertText, "Call 911", "Dismiss") { mAct.transactionCoordinator.call("911") }
        }
        return super.getUserVisibleHint()
    }

    /**
     * Builds the form's views from form; runs once per received feed, after parseFormFeed has set
     * form.
     */
    private fun bind(){
        val submitButton = findViewById<Button>(R.id.form_submit)
        // Ends the loading state that onViewInflated started in toolbar mode.
        mAct.stopLoading()
        scrollView = findViewById(R.id.scroll_view_form)
        scrollView!!.isSmoothScrollingEnabled = true
        header = form!!.title
        savedFields = form!!.saveUserInfo
        if(usesToolbar) mAct.setToolbar(header, subheader, null)
        var decodedData: Vector<Pair<String, String>> = Vector()  //list to hold decoded data from cache
        // Reads under the same "formCache" key and form id that cacheResponse writes, so values
        // saved on a previous submit are restored here.
        val cache: String? = (mAct.transactionCoordinator.load("formCache", form!!.id) as String?) //get cache as a string
        if (cache != "" && cache != null){
            decodedData = setCachedQuery(cache) //set decodedData to pairs
            cached = true //checks if cached has been loaded
        }
        // Only an active form (active == 1) gets sections and a submit handler; any other value
        // shows the inactive message instead.
        if (form!!.active == 1){
            if(sectionList != null) {

                if(!mAct.isNullOrEmpty(form!!.leaderText)) {
                    // Leader text is built in code; margins are set by casting the just-assigned
                    // layout params back, which only works because they are LinearLayout params.
                    val leaderText = TextView(mAct)
                    leaderText.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    leaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    leaderText.background = resources.getDrawable(R.drawable.rounded_white)
                    leaderText.setTextColor(Color.BLACK)
                    leaderText.gravity = Gravity.CENTER
                    leaderText.setPadding(20, 20, 20, 20)
                    val leaderParams = leaderText.layoutParams as LinearLayout.LayoutParams
                    leaderParams.setMargins(20, 20, 20, 20)
                    leaderText.text = form!!.leaderText
                    sectionList.addView(leaderText)
                }

                // One cursor over decodedData is shared across all sections, since the cache holds
                // pairs in section then field order. Example: cache [(a,1),(b,2),(c,3)], section
                // one has fields a and b, section two has c: section one receives [(a,1),(b,2)]
                // with t becoming 2, then section two receives [(c,3)].
                var t = 0  //integer for iterating through cached pairs
                for (section in form!!.sections) {
                    var sectionController: SectionController
                    if(cached){  //form is cached
                        val cachedSection:Vector<Pair<String, String>> = Vector() //portion of the decodedData that lines up to current section
                        for(field in section.fields) {  //iterates through each field in section
                            // A field consumes a pair only when its ID matches the pair at the
                            // cursor; the size check stops matching once the cache runs out, so
                            // fields beyond the cache get no cached value.
                            if (t < decodedData.size && field.fieldID == decodedData[t].first) {
                                cachedSection.addElement(decodedData[t])
                                t++
                            }
                        }
                        sectionController = SectionController(mAct, section, data, cachedSection)
                    } else if(arguments!!["formAutofillFieldID"] != null) {
                        val formAutofillFieldID = arguments!!["formAutofillFieldID"] as String
                        val autofillFieldValue = arguments!!["autofillFieldValue"] as Any
                        data[formAutofillFieldID] = autofillFieldValue
                        sectionController = SectionController(mAct, section, data, Pair(
                            arguments!!["formAutofillFieldID"] as String, arguments!!["autofillFieldValue"] as String))
                    } else {  // form is not cached
                        sectionController = SectionController(mAct, section, data)
                    }
                    // Added to the view and to sectionControllers in the same order, so validation
                    // and caching follow the on-screen order.
                    sectionList.addView(sectionController)
                    sectionControllers.add(sectionController)
                }

                if(!mAct.isNullOrEmpty(form!!.footerText)) {
                    val footerText = TextView(mAct)
                    footerText.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    footerText.background = resources.getDrawable(R.drawable.rounded_white)
                    footerText.setTextColor(Color.BLACK)
                    footerText.gravity = Gravity.CENTER
                    footerText.setPadding(20, 20, 20, 20)
                    val footerParams = footerText.layoutParams as LinearLayout.LayoutParams
                    footerParams.setMargins(20, 20, 20, 20)
                    footerText.text = form!!.footerText
                    sectionList.addView(footerText)
                }

                // A positive images count enables the image picker section; the cap is fixed at
                // three regardless of that count.
                if (form!!.images > 0) {
                    val maxImages = 3
                    // A one-element array, so the delegate, the click listener and
                    // FormFragmentBindClosure all see and change the same count.
                    val current = intArrayOf(0)
                    val imageSection = LayoutInflater.from(mAct).inflate(R.layout.section_image, sectionList,false)
                    val imagesUploaded = imageSection.findViewById<TextView>(R.id.section_images_uploaded)
                    val uploadImage = imageSection.findViewById<Button>(R.id.upload_image_form)
                    val recyclerView:RecyclerView = imageSection.findViewById(R.id.image_list)
                    // The recycler's adapter must be non-null before the first image arrives,
                    // because receive calls recyclerView.adapter!!.
                    FormFragmentBindClosure(recyclerView, this, current, maxImages, imagesUploaded, mAct, images, R.layout.image_remove)

                    val imageDelegate = object : ReturnDelegate<OCVImage> {
                        override fun receive(image: OCVImage) {
                            // A duplicate image is ignored. A new one raises the count, for
                            // example from 2 to 3, giving the label "Images Uploaded: 3/3".
                            if(!images.contains(image)){
                                current[0]++
                                val imageUploaded = "Images Uploaded: ${current[0]}/$maxImages"
                                images.add(image)
                                recyclerView.adapter!!.notifyDataSetChanged()
                                imagesUploaded.text = imageUploaded
                            }
                        }

                        override fun error(error: String) {
                            mAct.displaySnackbar("There was an error fetching the image. Try again.", null)
                        }
                    }

                    uploadImage.setOnClickListener{
                        // At three images the picker is no longer opened and a toast explains the
                        // limit.
                        if (current[0] < maxImages){
                            mAct.transactionCoordinator.askForImageUploadTake(imageDelegate)
                        }else{
                            mAct.displayToast("You have reached the max number of images for this form.")
                        }
                    }
                    // Starts the label at "Images Uploaded: 0/3".
                    imagesUploaded.text = """Images Uploaded: ${current[0]}/$maxImages"""
                    sectionList.addView(imageSection)
                }
            }
            // Called for its side effect of showing the 911 alert now that form is set.
            getUserVisibleHint()
            if (subtypes.contains("localExport")) {
                submitButton!!.text = "Export"
            }
            // The fragment itself is the listener; onClick filters on the submit button's id.
            submitButton?.setOnClickListener(this); // Set On Click Handler so we can respond
        } else{
            // Inactive form: toolbar mode shows a dialog, falling back to a default message when
            // inactiveMessage is empty or a single space; embedded mode shows the inline message
            // view.
            submitButton!!.visibility = View.GONE
            if(usesToolbar) {
                OCVDialog.createInactiveFormDialog(mAct, if (form!!.inactiveMessage == "" || form!!.inactiveMessage == " ")
                    "This form is currently inactive please check back later." else form!!.inactiveMessage, findViewById(R.id.inactiveFormPopup)) {}
            }else{
                findViewById<TextView>(R.id.inactive_message).visibility = View.VISIBLE
            }
        }
    }

    /** Sets the layout used by this fragment **/
    override fun setLayoutID() {
        layoutID = R.layout.form_frag
    }

    /**
     * Handles the submit button; the branches below return early, so only one of export, Google,
     * API or direct submission runs.
     */
    override fun onClick(view: View) {
        // Send Form
        if (view.id == R.id.form_submit){
            // Export needs no validation or network; it shares the current values as text.
            if (subtypes.contains("localExport")) {
                exportResponse()
                return
            }

            //Disappear Button and Bring Spinner
            findViewById<ConstraintLayout>(R.id.form_submit_loading).visibility = View.VISIBLE
            // The button is hidden while the loading overlay is shown; every failure branch below
            // restores both.
            view.visibility = View.INVISIBLE
            mAct.hideKeyboard()

            // check required fields and that fields do not have too many characters
            for (s in sectionControllers) {
                // Stops at the first section whose required fields are not filled, scrolling to
                // the top so the user sees the error.
                if (!s.validateRequiredFields()) {
                    scrollView!!.smoothScrollTo(0, 0) // scrolls to top of screen
                    view.visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.form_submit_loading).visibility = View.GONE
                    mAct.displaySnackbar(
                        mAct.getString(R.string.form_error),
                        null
                )
                    return
                }
                // getInvalidLengthFields checks all sections, not just s, and returns [title,
                // "max", limit]. Example: field "Name" with limit 10 and 12 trimmed characters
                // gives ["Name","max","10"] and the message "Name must be less than 10 characters
                // long."
                if (getInvalidLengthFields().isNotEmpty()) {
                    scrollView!!.smoothScrollTo(0, 0) // scrolls to top of screen
                    view.visibility = View.VISIBLE
                    findViewById<View>(R.id.form_submit_loading).visibility = View.GONE
                    if ("max" in getInvalidLengthFields()[1]) {
                        mAct.displaySnackbar("${getInvalidLengthFields()[0]} must be less than ${getInvalidLengthFields()[2]} characters long.", null)
                    }
                    return
                }
            }

            // check if form is a google form and submit request to google forms API
            if (isAGoogleForm) {
                // The Google path sends through submitToGoogleForms and handles its own button and
                // overlay.
                submitToGoogleForms()
                return
            }

            // Handle Image Upload
            var index = 0
            if (subtypes.contains("")) {
                // Images become entries image0, image1, and so on. index grows even for a blank
                // image, so a blank second image makes the third one "image2".
                for (image in images) { // iterate through all images whose data is passed in
                    if (!mAct.isNullOrEmpty(image.getB64Image(mAct))) { // check that image is not blank
                        // The base64 text is URL-encoded before going into data; data is then
                        // turned into string pairs for the POST, so these entries are sent with
                        // the fields.
                        data["image$index"] = URLEncoder.encode(image.getB64Image(mAct), "UTF-8") // get b64String of the image and put it in the data to be sent later
                    }
                    index++
                }
                // Sends the API key as a header pair; the delegate callbacks may arrive off the UI
                // thread, hence runOnUiThread in each.
                mAct.apiCoordinator.POST("https://tickets.forms.example/dev/Submit",
                    object : ReturnDelegate<Pair<StatusLine, String>> {
                        // Shows the response body, or "Submission Failed" when there is none.
                        // Toolbar mode goes back; embedded mode clears images and data and
                        // rebuilds.
                        override fun receive(response: Pair<StatusLine, String>?) {
                            val activity = mAct
                            activity.runOnUiThread {
                                activity.displayToast(response?.second ?: "Submission Failed", Toast.LENGTH_SHORT)
                                if (usesToolbar) mAct.onBackPressed()
                                else{
                                    images.clear()
                                    sectionList.removeAllViews() // remove all the views so that it does not pull from past activities
                                    data = hashMapOf<String, Any>() // empty data entries
                                    onViewInflated() //rebuild views with empty hashmap
                                }
                                view.visibility = View.VISIBLE
                                findViewById<View>(R.id.form_submit_loading).visibility = View.GONE
                            }
                        }

                        // Logs and shows the error. Embedded mode also rebuilds with an empty data
                        // map so stale values are not resubmitted.
                        override fun error(err: String?) {
                            val activity = mAct
                            activity.runOnUiThread {
                                Log.e("error", err ?: "nondescript error")
                                activity.displayToast("Form Failed to Send due to Error: $err", Toast.LENGTH_SHORT)
                                view.visibility = View.VISIBLE
                                findViewById<View>(R.id.form_submit_loading).visibility = View.GONE
                                if(!usesToolbar) {
                                    sectionList.removeAllViews() // remove all the views so that it does not pull from past activities
                                    data = hashMapOf<String, Any>() // empty data entries
                                    onViewInflated() //rebuild views with empty hashmap
                                }
                            }
                        }
                    },
                    Pair("x-api-key", mAct.resources.getString(R.string.aws_api_key)),
                    data.map { Pair(it.key, it.value.toString()) } as ArrayList<Pair<String, String>>)
            } else {
                // Post Form Data
                val qResponse = StringBuilder()
                // The first lambda does the network work and fills qResponse; the second reads it
                // afterwards. When the first lambda throws, qResponse stays as far as it got,
                // often empty, so the second reports failure.
                mAct.networkCoordinator.runAsync(null,
                    {
                        // hash and timestamp that authorize the request
                        val ocvApi = APICoordinator.getInstance();
                        val hashAndTime = ocvApi.getHashAndTime()
                        // The form argument must contain "form_" and ".json"; the id is the text
                        // between them, for example "…/form_contact.json" gives "contact". Without
                        // "form_", index 1 does not exist and the call throws.
                        val s = (arguments!!["form"] as String).split("form_")[1].split(".json") //get the formID formated right
                        val formID = s[0].trim()
                        val appID: String =  ocvApi.appID
                        val appIDCheck: String = appIDOverride ?: appID
                        // Hash and time from the API coordinator authorise the request through the
                        // query string.
                        val url = "https://api.forms.example/forms/submit/" + appIDCheck + "/" + formID + "?appID=" + ocvApi.appID + "&hash=" + hashAndTime.first + "&time=" + hashAndTime.second
                        try { //post the response to the correct HTTP form
                            val urlConnection = URL(url).openConnection() as HttpURLConnection
                            urlConnection.requestMethod = "POST"
                            urlConnection.doInput = true
                            urlConnection.doOutput = true
                            val os = urlConnection.outputStream
                            val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                            // getQuery also writes the saved fields to the cache as a side effect,
                            // before anything is sent.
                            val encodedQuery = getQuery(data) //outsourced encoding function
                            writer.write(encodedQuery);
                            writer.flush();
                            writer.close();
                            os.close();
                            // Read from the InputStream
                            val bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))
                            // Reads the whole body line by line and joins the lines without
                            // separators.
                            while (true) {
                                val line = bufferedReader.readLine() ?: break
                                qResponse.append(line)
                            }

                        } catch (e: Exception)
                        {
                            // Failures are only logged here; the outcome is decided from qResponse
                            // in the next lambda.
                            OCVLog.e("OCV - POST Error", e.message)
                            Bugsnag.leaveBreadcrumb("FormFragment - Error submitting form: ${e.message}", emptyMap(), BreadcrumbType.ERROR)
                        }
                    },
                    {
                        // determine if the response was a success or not
                        val response = qResponse.toString()
                        // Success is detected by the quoted word "success" anywhere in the raw
                        // body, not by the HTTP status.
                        if (response.contains("\"success\"")) { // response was a success
                            // With the "submissionID" subtype, the popup or handleSubmissionID's
                            // failure branch handles the button and overlay, so this path returns
                            // before the normal reset.
                            if (subtypes.contains("submissionID")) {
                                val responseString = qResponse.toString() //convert responseBuilder to string
                                handleSubmissionID(responseString)
                                return@runAsync
                            }
                            mAct.displayToast("Form Submitted Successfully")
                            // Toolbar mode restores toolbar hiding before leaving the screen;
                            // embedded mode clears images and data and rebuilds.
                            if (usesToolbar){
                                (mAct as ManifestActivity).setWidgetDoNotHideToolbar(false)
                                mAct.fragmentCoordinator.popBackStack()
                            } else {
                                view.visibility = View.VISIBLE
                                findViewById<View>(R.id.form_submit_loading).visibility = View.GONE
                                images.clear()
                                sectionList.removeAllViews() // remove all the views so that it does not pull from past activities
                                data = hashMapOf<String, Any>() // empty data entries
                                onViewInflated() //rebuild views with empty hashmap
                            }

                        } else {
                            // On failure the entered values are kept so the user can retry.
                            mAct.displayToast("Form Submission Unsuccessful")
                            Bugsnag.leaveBreadcrumb("FormFragment - Error submitting form: ${arguments!!["form"] as String }", emptyMap(), BreadcrumbType.ERROR)
                            view.visibility = View.VISIBLE
                            findViewById<View>(R.id.form_submit_loading).visibility = View.GONE
                        }
                    }

                )
            }
        }
    }

    /**
     * Splits on double quotes and keeps tokens longer than one character. Example:
     * {"success":true,"submissionId":"A12","successDescription":"Thanks"} keeps success, :true,,
     * submissionId, A12, successDescription, Thanks, so the value follows its key.
     */
    private fun handleSubmissionID(response: String) {
        val responseTokens = ArrayList<String>()
        for (token in response.split("\"".toRegex())){
            if (token.length > 1) {
                responseTokens.add(token) //all pieces of string that are not the quotes or {}, or these: [ ] : ,
            }
        }
        // All three keys must be present, otherwise showPopup would index from a missing key.
        if (responseTokens.contains("success") && responseTokens.contains("submissionId") && responseTokens.contains("successDescription")) {
            showPopup(responseTokens)
        } else {
            mAct.displayToast("Form Submission Unsuccessful")
            findViewById<View>(R.id.form_submit).visibility = View.VISIBLE//show submit button
            findViewById<View>(R.id.form_submit_loading).visibility = View.GONE //hide loading screen
        }
    }

    /**
     * Shows the submission text and id in a dialog; share sends the id, and close both dismisses
     * it and leaves the form.
     */
    private fun showPopup(responseTokens: ArrayList<String>) {
        val popupWindow = Dialog(mAct as Context)
        popupWindow.setContentView(LayoutInflater.from(mAct as Context)
            .inflate(R.layout.form_submission_id_popup, null, false))
        popupWindow.window!!.setBackgroundDrawableResource(R.color.transparent)
        // Each value is the token after its key, as arranged by handleSubmissionID's tokenising.
        val submissionText = responseTokens[responseTokens.indexOf("successDescription") + 1]
        val submissionId = responseTokens[responseTokens.indexOf("submissionId") + 1]

        popupWindow.findViewById<AppCompatTextView>(R.id.form_submission_description).text = "$submissionText\n\nYour ID is: $submissionId"
        popupWindow.findViewById<Button>(R.id.form_submission_share).setOnClickListener {
            mAct.share("Your ID is: $submissionId")
        }
        popupWindow.findViewById<Button>(R.id.form_submission_close).setOnClickListener {
            popupWindow.dismiss()
            mAct.fragmentCoordinator.popBackStack()
        }
        popupWindow.show()
    }

    /**
     * Returns at the first field whose trimmed value is longer than its length limit, as [title,
     * "max", limit]; a limit of 0 means no limit. An empty list means every field fits.
     */
    private fun getInvalidLengthFields(): List<String> {
        val invalidFields = mutableListOf<String>()
        for (section in sectionControllers) {
            for (field in section.section.fields) {
                // Scans every data key per field; only the key equal to the field's ID is checked.
                for (key in data.keys){
                    val pair = Pair(key, data[key])
                    if (pair.first == field.fieldID) {
                        // Trimming drops leading and trailing spaces and control characters before
                        // counting, so surrounding whitespace does not count toward the limit.
                        if ((field.length) < pair.second.toString().trim { it <= ' ' }.length && field.length != 0) {
                            // The index lookup returns the same field, so this is the field's own
                            // title.
                            invalidFields.add(section.section.fields[section.section.fields.indexOf(field)].title)      //[0]
                            invalidFields.add("max")                                                                 //[1]
                            invalidFields.add(field.length.toString())                                //[2]
                            return invalidFields
                        }
                    }
                }
            }
        }
        return invalidFields
    }

    /**
     * Produces text with each section title followed by one "title: value" line per field and a
     * blank line after each section; a field with no entry in data prints as "null".
     */
    private fun exportResponse() {
        val responseBuilder = StringBuilder()
        for (i in 0 until form!!.sections.size) {
            val section = form!!.sections[i]
            responseBuilder.append(section.title).append("\n")
            for (j in 0 until section.fields.size) {
                val field = section.fields[j]
                responseBuilder
                    .append(field.title)
                    .append(": ")
                    .append(data[field.fieldID])
                    .append("\n")
            }
            responseBuilder.append("\n")
        }
        mAct.share(form!!.title, responseBuilder.toString())
    }


    /**
     * Writes "id=value&" for every field of every section in display order, then one extra "&".
     * Values are kept only for savedFields; null or unsaved values become a single space so
     * positions still line up for setCachedQuery.
     */
    private fun cacheResponse(query: Map<String, Any?>) {
        val encodedQueryBuilder = StringBuilder()
        for (section in sectionControllers) {
            for (field in section.section.fields) {
                val fieldID = field.fieldID
                val rawData = Pair(fieldID, query[fieldID])
                encodedQueryBuilder.append(rawData.first).append("=")
                if (rawData.second != null && savedFields.contains(fieldID)){
                    // "%" is escaped before "&", and setCachedQuery undoes them in reverse order.
                    // Example: "a&b" is stored as "a%26b", and "50%" as "50%25".
                    encodedQueryBuilder.append(rawData.second.toString().replace("%", "%25").replace("&", "%26"))
                } else {
                    encodedQueryBuilder.append(" ")
                }
                encodedQueryBuilder.append("&")
            }
        }
        // Leaves a lone "&" after the last pair, which ends setCachedQuery's loop through its
        // length > 1 check.
        encodedQueryBuilder.append("&")
        mAct.transactionCoordinator.cache("formCache", form!!.id.toString(), encodedQueryBuilder.toString())

    }

    /**
     * Reads pairs left to right until at most one character remains. Example: "name=a%26b&city=
     * &&" gives [(name,"a&b"), (city," ")].
     */
    private fun setCachedQuery(enCached: String): Vector<Pair<String, String>> {
        val cacheData = Vector<Pair<String, String>>()
        var cached = enCached
        cached.trim()
        while (cached.length > 1) {
            // Each pair needs an '=' before its '&'; a cache string without them makes substring
            // throw.
            val fieldID: String = cached.substring(0, cached.indexOf('='))  // fieldID portion of the pair
            // "%26" is decoded before "%25", reversing cacheResponse's escaping so a stored
            // "%2526" returns as "%26".
            val data: String = cached.substring(cached.indexOf('=') + 1, cached.indexOf('&')).replace("%26", "&").replace("%25", "%")  // data portion of the pair
            cached = cached.substring(cached.indexOf('&') + 1) //setter for cached

            val newPair = Pair(fieldID, data)
            cacheData.addElement(newPair) //add pair to list
        }
        return cacheData
    }

    /**
     * Builds an application/x-www-form-urlencoded body: all data entries, then one "images[]"
     * entry per non-blank image. isFirst spans both loops, so there is never a leading "&".
     * Example: {name="Jo Ann"} plus one image gives "name=Jo+Ann&images%5B%5D=…".
     */
    @Throws(UnsupportedEncodingException::class)
    private fun getQuery(data: Map<String, Any?>): String {
        val encodedQueryBuilder = StringBuilder()
        var isFirst = true
        for (key in data.keys) {
            val pair = Pair(key, data[key])
            if (isFirst) {
                isFirst = false
            } else {
                encodedQueryBuilder.append("&")
            }
            encodedQueryBuilder.append(URLEncoder.encode(pair.first, "UTF-8"))
            encodedQueryBuilder.append("=")
            encodedQueryBuilder.append(URLEncoder.encode(pair.second.toString(), "UTF-8"))
        }

        for (image in images) {
            if (!mAct.isNullOrEmpty(image.getB64Image(mAct))) {
                if (isFirst) {
                    isFirst = false
                } else {
                    encodedQueryBuilder.append("&")
                }

                encodedQueryBuilder.append(URLEncoder.encode("images[]", "UTF-8"))
                encodedQueryBuilder.append("=")
                encodedQueryBuilder.append(URLEncoder.encode(image.getB64Image(mAct), "UTF-8"))
            }
        }

        // Caching happens whenever the body is built, before the request is sent, so values are
        // saved even if the POST later fails.
        cacheResponse(data) // caching the info on the form so that it can be autofilled on another popup
        return encodedQueryBuilder.toString()
    }


    /**
     * Downloads the Google feed named by the form argument. onComplete runs only when the feed is
     * non-null and has both a sheetID and a url; every other outcome is logged, reported to
     * Bugsnag and, in toolbar mode, leaves the screen.
     */
    private fun parseGoogleFormFeed(onComplete: () -> Unit) {
        val googleFormController = GoogleFormController(mAct)
        googleFormController.download(arguments!!.get("form") as String, object : ReturnDelegate<GoogleFormFeed> {
            override fun receive(gFeed: GoogleFormFeed?) {
                if (gFeed != null) {
                    googleData = gFeed
                    if (googleData!!.sheetID.isEmpty()) {
                        // Receive may be called off the UI thread, so the toast is posted to it.
                        mAct.runOnUiThread {
                            Log.e("FormFragment", "onViewInflated: Google SheetID is missing within GoogleForm feed")
                            Bugsnag.leaveBreadcrumb("FormFragment - onViewInflated: Google SheetID is missing within GoogleForm feed", emptyMap(), BreadcrumbType.ERROR)
                            Toast.makeText(mAct as Context, "Feature is under construction", Toast.LENGTH_SHORT).show()
                        }
                        if (usesToolbar){
                            mAct.fragmentCoordinator.popBackStack()
                        }
                    } else if (googleData!!.url.isEmpty()) {
                        mAct.runOnUiThread {
                            Log.e("FormFragment", "onViewInflated: form url is missing within GoogleForm feed")
                            Bugsnag.leaveBreadcrumb("FormFragment - onViewInflated: form url is missing within GoogleForm feed", emptyMap(), BreadcrumbType.ERROR)
                            Toast.makeText(mAct as Context, "Feature is under construction", Toast.LENGTH_SHORT).show()
                            if (usesToolbar){
                                mAct.fragmentCoordinator.popBackStack()
                            }
                        }
                    } else {
                        onComplete()
                    }
                } else {
                    // A null feed is reported like a missing sheetID or url.
                    Log.e("FormFragment", "parseGoogleFormFeed: GoogleFormFeed is null")
                    Bugsnag.leaveBreadcrumb("FormFragment - parseGoogleFormFeed: GoogleFormFeed is null", emptyMap(), BreadcrumbType.ERROR)
                    Toast.makeText(mAct as Context, "Feature is under construction", Toast.LENGTH_SHORT).show()
                    if (usesToolbar){
                        mAct.fragmentCoordinator.popBackStack()
                    }
                }
            }

            // A download error is logged and reported without a toast to the user.
            override fun error(error: String) {
                Log.e("FormFragment", "parseGoogleFormFeed: $error")
                Bugsnag.leaveBreadcrumb("FormFragment - parseGoogleFormFeed: $error", emptyMap(), BreadcrumbType.ERROR)
                if (usesToolbar){
                    mAct.fragmentCoordinator.popBackStack()
                }
            }
        })
    }


    /**
     * Runs entirely in the background lambda with no completion lambda, so every UI change is
     * posted with runOnUiThread. Any exception ends in showFailure.
     */
    private fun submitToGoogleForms() {
        val buttonSubmit = findViewById<Button>(R.id.form_submit)
        val layoutSpinner = findViewById<ConstraintLayout>(R.id.form_submit_loading)
        // Shared failure handler: toast, then submit button visible again and spinner hidden.
        val showFailure = { mAct.runOnUiThread { mAct.displayToast("Form Submission Unsuccessful"); buttonSubmit.visibility = View.VISIBLE; layoutSpinner.visibility = View.GONE } }
        // prepare the url for the Lambda
        mAct.networkCoordinator.runAsync(null,
            {
                try {
                    // sheetID must be a sheet URL containing "/d/" and "/edit"; the id is taken
                    // between them, for example ".../d/ABC/edit?usp=sharing" gives "ABC".
                    if (googleData!!.sheetID.contains("/d/")) {
                        if (googleData!!.sheetID.contains("/edit").not()) {
                            Log.e("FormFragment", "submitToGoogleForms: sheetId is incorrect")
                            Bugsnag.leaveBreadcrumb("FormFragment - submitToGoogleForms: sheetId is incorrect", emptyMap(), BreadcrumbType.ERROR)
                            showFailure()
                        } else {
                            val sUrlArray : List<String> = googleData!!.sheetID.split("/d/")
                            val sParameters = "?sheetName=&spreadsheetId=" + sUrlArray[1].split("/edit?")[0]
                            val mapper = ObjectMapper()
                            val properties = HashMap<String, Any>()


                            // The timestamp is formatted from the current instant in the UTC zone
                            // and stored under "Timestamp".
                            val formatter: DateTimeFormatter  = DateTimeFormatter
                                    .ofPattern("")
                                    .withZone( ZoneId.of( ZoneOffset.UTC.id ) ) ;
                            // get current datetime and insert it into map
                            val currentTime: String = formatter.format( Instant.now() )
                            properties["Timestamp"] = currentTime

                            val propertiesUnordered = mutableMapOf<String, Any>()
                            // Fields are flattened across all sections; each key is the field
                            // title with '*' trimmed from both ends, for example "Name*" becomes
                            // "Name". A missing value is sent as an empty string, and two fields
                            // with the same trimmed title keep only the later value.
                            val allFields = form!!.sections.map { s -> s.fields }.flatten()
                            for (field in allFields) {
                                val fieldData = data[field.fieldID]
                                if (fieldData != null) {
                                    propertiesUnordered[field.title.trim(*charArrayOf('*'))] = fieldData
                                } else {
                                    propertiesUnordered[field.title.trim(*charArrayOf('*'))] = ""
                                }
                            }
                            // Added after the timestamp, so a field whose trimmed title is
                            // "Timestamp" replaces it.
                            properties.putAll(propertiesUnordered)

                            val requestData = properties //create map of answers of data to be passed into the lambda as body
                            // Jackson writes the map as one flat JSON object, which becomes the
                            // request body.
                            val jsonString = mapper.writeValueAsString(requestData)
                            Log.d("Mapper to String", jsonString)
                            //httpclient object creation
                            val httpClient: CloseableHttpClient = HttpClients.createDefault()

                            //HttpPost object creation w/ link
                            val endPoint: String = "https://sheets.forms.example/prod/append"
                            // The spreadsheet id travels in the query string, not the body.
                            val request = HttpPost(endPoint + sParameters)

                            //setting the entity (request body)
                            request.entity = StringEntity(jsonString)

                            //setting up the headers
                            request.setHeader("X-API-Key", resources.getString(R.string.aws_api_key))
                            // JSON content type matches the Jackson body; the API key header is
                            // the same resource the API-coordinator path uses.
                            request.setHeader("Content-Type", "application/json")
                            request.setHeader("Accept", "*/*")

                            // Execute the request and read the response
                            val response: CloseableHttpResponse = httpClient.execute(request)
                            Log.d("Response:", response.toString())
                            //send close request
                            httpClient.close()

                            //handle responses, toast for each
                            if (response.toString().contains("")) {
                                // Success in toolbar mode restores toolbar hiding and leaves;
                                // embedded mode replaces data and rebuilds the form.
                                mAct.runOnUiThread {
                                    mAct.displayToast("Form Submitted Successfully")
                                    if (usesToolbar){
                                        (mAct as ManifestActivity).setWidgetDoNotHideToolbar(false)
                                        mAct.fragmentCoordinator.popBackStack()
                                    } else {
                                        sectionList.removeAllViews() // remove all the views so that it does not pull from past activities
                                        data = hashMapOf<String, Any>() // empty data entries
                                        onViewInflated() //rebuild views with empty hashmap
                                    }
                                }

                            } else {
                                // Failure logs the response and keeps the user's entries.
                                Log.e("FormFragment", "submitToGoogleForms: $response")
                                mAct.runOnUiThread {
                                    mAct.displayToast("Form Submission Unsuccessful")
                                    Bugsnag.leaveBreadcrumb("FormFragment - Error submitting form: ${arguments!!.get("form") as String} - $response", emptyMap(), BreadcrumbType.ERROR)
                                }

                            }
                            // Restores the button and hides the spinner after either outcome.
                            mAct.runOnUiThread {
                                buttonSubmit.visibility = View.VISIBLE
                                layoutSpinner.visibility = View.GONE
                            }
                        }
                    } else {
                        // A sheetID without "/d/" cannot yield a spreadsheet id, so submission
                        // fails before any request.
                        Log.e("FormFragment", "submitToGoogleForms: sheetId is incorrect")
                        Bugsnag.leaveBreadcrumb("FormFragment - submitToGoogleForms: sheetId is incorrect", emptyMap(), BreadcrumbType.ERROR)
                            showFailure()
                    }
                } catch (e: Exception) {
                    // Catches every failure in this path, including ones from the HTTP client and
                    // from Jackson, and reports the exception to Bugsnag.
                    Log.e("FormFragment", "submitToGoogleForms: $e")
                    Bugsnag.notify(e)
                    showFailure()
                }
            },
            null)
    }

    /**
     * Row holder for the image list, with the picture view and the view used to remove an image;
     * both are looked up in bindViews.
     */
    class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var image: ImageView? = null
        var remove: TextView? = null

        override fun bindViews() {
            image = findViewById(R.id.view_image) // used for loading in image to the background in form
            remove = findViewById(R.id.image_remove) // remove the image that you do not want to use
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = FormFragment()
            fragment.setCoordinatorAct(activity)

            val b = Bundle()
            b.putSerializable("args", args)
            fragment.setArguments(b)

            return fragment
        }
    }
}
