/*
 * Shows a finished survey quiz's score and completion text, and offers exit, retake and
 * screenshot-sharing actions. onViewInflated binds the views, reads the quiz from the arguments
 * and then calls build. build tallies the results, attaches the button listeners and calls bind to
 * fill in the score. The loading state started in onViewInflated ends only at the close of build.
 * Sharing goes through takeScreenshot, which stores the root view as a media-store image and hands
 * its URI to a send intent.
 */
package com.norvario.core.features.survey_quiz

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.models.SurveyQuiz
import com.norvario.core.utility.OCVArgs

import java.io.File
import java.util.Calendar

class SurveyQuizResultFragment : OCVFragment() {

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            return (SurveyQuizResultFragment()).let {
                it.setCoordinatorAct(activity)
                val bundle = Bundle()
                bundle.putSerializable("args", args)
                it.setArguments(bundle)
                it
            }
        }
    }

    override fun setLayoutID() {
        this.layoutID = R.layout.survey_quiz_result_frag
    }

    //layouts
    private lateinit var exitquizButton : Button
    private lateinit var retakequizButton : Button
    private lateinit var shareButton: Button
    private lateinit var resultsTextView : AppCompatTextView
    private lateinit var circularProgress : CircularProgressIndicator
    private lateinit var holder: ConstraintLayout


    private lateinit var surveyquiz: SurveyQuiz
    // for photo set up
    private var fileName = ""
    private var dirPath = ""

    override fun onViewInflated() {
        // Loading stays visible until build finishes and calls stopLoading.
        mAct.startLoading()
        mAct.hideKeyboard()

        //constraint layout holder for printing out score
        holder = findViewById(R.id.holder) as ConstraintLayout
        //actual text box for printing out score
        resultsTextView = findViewById(R.id.result_text) as AppCompatTextView

        //exit surveyquiz button
        exitquizButton = findViewById(R.id.exit_quiz_button) as Button
        val spannableContent = SpannableString("Exit")
        // The underline span covers the whole label, from index 0 to its length.
        spannableContent.setSpan(UnderlineSpan(), 0, "Exit".length, 0)
        //text for the spannable content
        exitquizButton.text = (spannableContent)

        //retake quiz button
        retakequizButton = findViewById(R.id.retake_quiz_button) as Button

        // share button
        shareButton = findViewById(R.id.share_button) as Button

        // circular progress
        circularProgress = findViewById(R.id.result_progress_bar) as CircularProgressIndicator
        // A maximum of 100 lets bind pass the percentage straight in as the progress value.
        circularProgress.setMaxProgress(100.0)


        // get surveyquiz from args
        surveyquiz = arguments["surveyquiz"] as SurveyQuiz

        //for screenshot set up
        dirPath = Environment.getExternalStorageDirectory().absolutePath + "/Pictures"
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        this.build()
    }

    /**
     * Only questions whose result is set are counted, and a null result adds to neither count. For
     * example, five questions with four results, three of them true, give 3 correct out of 4.
     */
    private fun build(){
        // get # questions and # correct answers
        var aQuestion: SurveyQuiz.Question
        var questionsWithResults = 0
        var correctAnswers = 0

        for ((_, question) in surveyquiz.questions) {
            aQuestion = question
            if (aQuestion.result != null) {
                questionsWithResults += 1
                if (aQuestion.result!!) {
                    correctAnswers += 1
                }
            }
        }

        // 1. Share Button
        shareButton.setOnClickListener {
            // While write permission is denied, an explanation dialog is shown instead of a
            // screenshot, and only ALLOW leads on to the system permission request.
            if (ContextCompat.checkSelfPermission(mAct, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                MaterialAlertDialogBuilder(mAct)
                    .setTitle(resources.getString(R.string.app_name))
                    .setMessage(resources.getString(R.string.app_name) + " " + resources.getString(R.string.survey_quiz_permissions))
                    .setPositiveButton("ALLOW") { dialog, _ ->
                        dialog.dismiss()
                        // Asks for write and read storage access together, with request code 0.
                        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                    }
                    .setNegativeButton("DENY") { dialog, _ ->
                        dialog.dismiss() }
                    .show()
            }else{
                // takeScreenshot captures the root view of the holder, so the whole screen is
                // saved and not just the score area.
                takeScreenshot(holder)
            }
        }


        // 2. Exit button
        exitquizButton.setOnClickListener {
            // Exit only pops this fragment off the coordinator's back stack.
            this.mAct.fragmentCoordinator.popBackStack()
        }

        // 3. Retake button
        retakequizButton.setOnClickListener{
            // Retake replaces this result screen. It pops itself, then pushes a new quiz fragment
            // with the same quiz object and the title, analytics ID, subtypes and feed arguments
            // it was given.
            this.mAct.fragmentCoordinator.popBackStack()
            this.mAct.fragmentCoordinator.newFragment(SurveyQuizFragment.newInstance(OCVArgs(
                Pair("surveyquiz", this.surveyquiz),
                Pair("title", arguments["title"]),
                    Pair("analyticsID", arguments["analyticsID"]),
                Pair("subtypes", arguments["subtypes"]),
                    Pair("feed", arguments["feed"])

            ),this.mAct) as Fragment)

        }

        // 4. Completion text
        this.bind(questionsWithResults, correctAnswers)
        this.mAct.stopLoading()
    }
    /**
     * The completion text is always set. The score ring and the "correct/total" text are filled
     * only when the answer type is not NOSHOW, and otherwise keep their layout values.
     */
    private fun bind(totalResults: Int, correctResults: Int){
        // update completion text text view
        val textView = findViewById(R.id.completionText) as TextView
        textView.text = this.surveyquiz.completionText

        // if there are any results (NoResult / YesorNo)
        if(this.surveyquiz.answerType != SurveyQuiz.AnswerType.NOSHOW){
            // update progress bar
            val percent = (correctResults * 100.0 / totalResults).toDouble()
            circularProgress.setCurrentProgress(percent)
            // update score
            resultsTextView.text = correctResults.toString() + "/" +totalResults.toString()
        }
    }

    // screenshot
    private fun takeScreenshot(v: View) {
        //takes a screenshot and saves it to the device
        val now = Calendar.getInstance()

        val yr = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH)
        val day = now.get(Calendar.DAY_OF_MONTH)
        val hour = now.get(Calendar.HOUR_OF_DAY)
        val min = now.get(Calendar.MINUTE)
        val sec = now.get(Calendar.SECOND)

        // The name is the app_id string and an underscore, then year-month-day-hour, with minute
        // and second appended without separators or zero padding. Calendar.MONTH counts from 0.
        fileName =resources.getString(R.string.app_id) + "_" +yr.toString() + "-" +month.toString() + "-" +day.toString() + "-" +hour.toString() +min.toString()+sec.toString()

        // The drawing cache is switched on just long enough to copy it into a new bitmap, then
        // switched off again.
        v.rootView.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(v.rootView.drawingCache)
        v.rootView.isDrawingCacheEnabled = false

        val contentResolver = mAct.contentResolver

        // insertImage stores the bitmap in the media store and returns its content URI as a
        // string. If it returns null, the method stops and nothing is shared.
        val insertedUrl = MediaStore.Images.Media.insertImage(contentResolver,bitmap,fileName,"screenshot of score for surveyquiz") ?: return

        val fileDir = "$dirPath/$fileName.jpg"
        val file = File(fileDir)
        val fileUri = Uri.parse(insertedUrl)
        val newIntent_shareAction = Intent()

        // The intent carries the stored image's URI as its stream, with a generic image type, and
        // is started directly without a chooser.
        newIntent_shareAction.action = Intent.ACTION_SEND
        newIntent_shareAction.putExtra(Intent.EXTRA_STREAM, fileUri)
        newIntent_shareAction.type = "image/*"
        startActivity(newIntent_shareAction)

    }
    override fun onClick(v: View) {

    }

}
