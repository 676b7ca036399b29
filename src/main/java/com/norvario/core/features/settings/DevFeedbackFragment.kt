/*
 * Runs a feedback form that sends only when the email field is not blank and the typed captcha
 * matches one drawn at random. onViewInflated wires the buttons. resetCaptcha draws six random
 * lowercase letters onto one of the background images and stores them in captchaKey, which
 * checkCaptcha and readCaptcha both read. Submit checks the email first, then the captcha. A pass
 * hands the email, the details and the contact switch to the activity's API coordinator, while a
 * miss shows a dialog and draws a new captcha. A text-to-speech engine is created on inflation,
 * can speak the letters aloud and is shut down in onDestroy.
 */
package com.norvario.core.features.settings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.utility.OCVArgs

import java.util.Locale
import java.util.Random

class DevFeedbackFragment : OCVFragment() {
    private val email:EditText by lazy { findViewById(R.id.feedback_email) }
    private val information:EditText by lazy { findViewById(R.id.feedback_information) }
    private val captchaIn:EditText by lazy { findViewById(R.id.feedback_captcha_input) }
    /**
     * Holds the current captcha answer. It is replaced on every reset, so an answer typed for an
     * older image no longer matches.
     */
    private var captchaKey: String = ""
    /**
     * Supplies the captcha letters: each value from random.nextInt(26) picks one of these 26
     * characters.
     */
    private val alpha = "abcdefghijklmnopqrstuvwxyz"
    private val contact:Switch by lazy { findViewById(R.id.feedback_switch) }
    private val imageView:ImageView by lazy { findViewById(R.id.feedback_captcha_image) }
    private val random = Random()
    /**
     * Assigned in onViewInflated, so onDestroy and the re-inflation path check isInitialized
     * before touching it.
     */
    private lateinit var textToSpeech: TextToSpeech

    init {
        header = "Developer Feedback"
        setHash()
    }

    override fun onClick(v: View) { }

    override fun onDestroy() {
        if (::textToSpeech.isInitialized) { textToSpeech.shutdown() }
        super.onDestroy()
    }

    override fun onViewInflated() {
        val submit: Button = findViewById(R.id.feedback_submit)
        val refresh: Button = findViewById(R.id.feedback_refresh_captcha)
        val captchaReader: ImageButton = findViewById(R.id.feedback_read_captcha)
        // Draws a captcha before any listener can compare input against captchaKey.
        resetCaptcha()

        fun verifySubmission(): Boolean {
            // Trims every character at or below the space code point, so an email made only of
            // spaces counts as empty.
            if(email.text.toString().trim { it <= ' ' }.isEmpty()){
                email.background = mAct.resources.getDrawable(R.drawable.rounded_white_red_stroke)
                mAct.displayToast("Email is required to submit feedback")
                return false
            }
            return true
        }

        submit.setOnClickListener {
            if(verifySubmission()) {
                if (checkCaptcha()) {
                    // Clears the red stroke that an earlier empty-email attempt may have set.
                    email.setBackgroundColor(Color.TRANSPARENT)
                    mAct.apiCoordinator.submitFeedback(
                        email.text.toString(),
                        information.text.toString(),
                        contact.isChecked
                    )
                } else {
                    email.setBackgroundColor(Color.TRANSPARENT)
                    captchaFail()
                    // Every failed attempt gets a fresh captcha, so each image allows only one
                    // guess.
                    resetCaptcha()
                }
            }
        }

        // Releases an engine left from an earlier inflation before a new one takes its place.
        if (::textToSpeech.isInitialized) { textToSpeech.shutdown() }
        textToSpeech = TextToSpeech(context, TextToSpeech.OnInitListener {
            if (it == TextToSpeech.SUCCESS) {
                val result = textToSpeech.setLanguage(Locale.ENGLISH)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) Log.e("TTS", "The language is not supported!")
                else { Log.i("TTS", "Language supported") }
                Log.i("TTS", "Initialization success")
            }
            else { Toast.makeText(context, "Test to speech initialization failed!", Toast.LENGTH_SHORT).show() }
        })
        // Uses a slow rate so each spoken letter is easy to follow.
        textToSpeech.setSpeechRate(0.1f)

        captchaReader.setOnClickListener {
            // Toggles reading: a press during speech stops it, and otherwise starts it.
            if(textToSpeech.isSpeaking) { stopReading() } else { readCaptcha() }
        }

        refresh.setOnClickListener {
            resetCaptcha()
        }
    }

    private fun resetCaptcha(){
        var bmp = when (random.nextInt(3)) {
            0 -> BitmapFactory.decodeResource(resources, R.drawable.captchabg01)
            1 -> BitmapFactory.decodeResource(resources, R.drawable.captchabg02)
            2 -> BitmapFactory.decodeResource(resources, R.drawable.captchabg03)
            else -> BitmapFactory.decodeResource(resources, R.drawable.captchabg)
        }

        val captchaBg = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(captchaBg)
        val paint = Paint()
        captchaKey = ""
        // Makes six draws (0..5), each a lowercase letter, for example "qbxmra".
        for(i in 0..5) { captchaKey += alpha[random.nextInt(26)] }

        paint.textSize = 150F
        paint.color = Color.GRAY
        paint.style = Paint.Style.FILL
        canvas.drawBitmap(bmp, 0F, 0F, null)
        // Centres the text horizontally: a 600px-wide background with text measuring 400px puts it
        // at x = 100.
        val xPos = (bmp.width - paint.measureText(captchaKey)) / 2
        // Sets the text baseline; with a 150px text size the glyphs sit just under the top edge.
        val yPos = 150f
        canvas.drawText(captchaKey, xPos, yPos, paint)

        imageView.setImageDrawable(BitmapDrawable(resources, captchaBg))
    }

    private fun captchaFail(){
        val builder: AlertDialog.Builder = AlertDialog.Builder(mAct, R.style.OCVAlertDialog)
        builder.setTitle("Incorrect Captcha")
        builder.setMessage("Please correctly complete the captcha to continue.")
        builder.setPositiveButton("Dismiss") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun readCaptcha(){
        // Space out the letters so they are spoken one at a time
        var displayText = ""
        // Puts a space after every letter, so "abc" becomes "a b c ".
        for(i in 0 until captchaKey.length){ displayText += "${captchaKey[i]} " }
        if(textToSpeech.isSpeaking){ stopReading() }
        val toSpeak = displayText
        // QUEUE_FLUSH drops anything still queued before the letters are spoken.
        val speechStatus = textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, "Read Screen")
        if (speechStatus == TextToSpeech.ERROR) {
            Log.e("TTS", "Error converting text to speech!")
        }
    }

    private fun stopReading(){ textToSpeech.stop() }

    /**
     * Requires an exact, case-sensitive match with no trimming, so "QBXMRA" or a trailing space
     * fails against "qbxmra".
     */
    private fun checkCaptcha() = captchaIn.text.toString() == captchaKey

    override fun setLayoutID() {
        this.layoutID = R.layout.dev_feedback_frag
    }

    companion object {
        /**
         * Stores args in the fragment's arguments Bundle under the "args" key.
         */
        fun newInstance(coordinatorActivity: CoordinatorActivity, args: OCVArgs): BaseFragment {
            val frag = DevFeedbackFragment()
            frag.setCoordinatorAct(coordinatorActivity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)
            return frag
        }
    }
}
