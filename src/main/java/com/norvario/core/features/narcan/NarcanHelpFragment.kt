/*
 * Runs a step-by-step overdose help flow inside one fragment: each setup method clears the shared
 * frame, inflates the layout for its step, colors it from the NarcanFeed read from the arguments,
 * and wires buttons that move to another step, place a 911 call, or open a disclaimer page or a
 * form. Three audio sources are shared across all steps: a looping metronome player, a looping
 * alarm player and one TextToSpeech engine; the timed CPR steps also record their countdown in
 * currentCountDownTimer. onViewInflated must run before any step, because every setup method
 * dereferences data with !! and the players are created there. Lifecycle callbacks and the exit
 * buttons on the CPR screens stop the audio, and the back button goes through a confirm dialog.
 */
package com.norvario.core.features.narcan

import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.features.form.FormFragment
import com.norvario.core.features.page.PageFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.NarcanFeed
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

import java.io.Serializable
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

class NarcanHelpFragment : OCVFragment() {

    /**
     * Read from the arguments under "data" in onViewInflated; every step parses its backgroundHex
     * and textHex with Color.parseColor, so a null feed throws at the first !! and a malformed hex
     * string throws IllegalArgumentException.
     */
    var data: NarcanFeed? = null

    /**
     * Created once in onViewInflated and reused by every CPR screen; MediaPlayer.create returns
     * null when the resource cannot be prepared, and each later use goes through !!, so that case
     * throws rather than staying silent.
     */
    private var mPlayerMetronome: MediaPlayer? = null
    /**
     * Alarm player created alongside the metronome; startAlarm sets it looping and it plays until
     * stopAlarm pauses it, which the re-evaluate choices, the CPR exit buttons and the lifecycle
     * callbacks all do.
     */
    private var mPlayerAlert: MediaPlayer? = null
    /**
     * Assigned in onViewInflated; the initialization callback runs later and asynchronously, so a
     * speak call made before it completes returns ERROR, which the screens only log.
     */
    lateinit var textToSpeech: TextToSpeech
    /**
     * Holds the timer most recently started by a CPR step so that onBackPressed can cancel it
     * after the user confirms; each CPR step overwrites it, and a step that cancels its local
     * timer leaves this field pointing at that cancelled timer.
     */
    var currentCountDownTimer: CountDownTimer? = null

    /**
     * Container that every step clears and inflates into; lazy, so it is looked up once on first
     * access and must not be touched before the view exists.
     */
    val frameLayout: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.narcan_help_frame)
    }

    /**
     * Toolbar whose background is set to the manifest's primary color in onViewInflated.
     */
    val constraintLayout: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.narcan_help_toolbar)
    }

    override fun setLayoutID() {
        layoutID = R.layout.narcan_help_frag
    }

    /**
     * Order matters: the feed and players are set up first, then the text-to-speech engine starts
     * asynchronously, the toolbar is styled, and only then is the first step shown, all between
     * startLoading and stopLoading.
     */
    override fun onViewInflated() {
        mAct.startLoading()

        data = arguments.get("data") as NarcanFeed?

        mPlayerMetronome = MediaPlayer.create(context, R.raw.cpr_metronome)
        mPlayerAlert = MediaPlayer.create(context, R.raw.narcan_alarm)

        (activity as ManifestActivity).setSilenceBack(true)

        // The lambda refers to textToSpeech, which is already assigned by the time the engine
        // reports its status, so setLanguage runs on this same instance.
        textToSpeech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                val result = textToSpeech.setLanguage(Locale.ENGLISH)
                // An unsupported or missing English voice is only logged; the engine is kept and
                // later speak calls still run against it.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "The language is not supported!")
                } else {
                    Log.i("TTS", "Language supported")
                }
                Log.i("TTS", "Initialization success")
            } else {
                // On failure the user sees a toast, but the failed engine stays in the field, and
                // the audio cards then get ERROR from speak, which is only logged.
                Toast.makeText(
                    context,
                    "Test to speech initialization failed!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        val homeButton = findViewById<ImageView>(R.id.narcan_home_icon)
        val infoButton = findViewById<ImageView>(R.id.narcan_info_icon)
        val primaryTextColor = mAct.navBarTextColor

        // SRC_ATOP paints the nav bar text color over the icon's opaque pixels only, keeping each
        // icon's shape.
        homeButton.setColorFilter(primaryTextColor, PorterDuff.Mode.SRC_ATOP)
        infoButton.setColorFilter(primaryTextColor, PorterDuff.Mode.SRC_ATOP)

        // Goes through this fragment's own onBackPressed, so the home icon shows the same exit
        // confirmation as the system back button.
        homeButton.setOnClickListener {
            onBackPressed()
        }
        // Opens the disclaimer as a new PageFragment on top of this one, so the current step and
        // any running timer and audio stay as they are underneath.
        infoButton.setOnClickListener {
            val args = OCVArgs(
                Pair<String, Serializable>("title", "Disclaimer"),
                Pair<String, Serializable>(
                    "feed",
                    "https://cdn.example/apps/placeholder/public/page_narcanDisclaimer.json"
                )
            )
            mAct.fragmentCoordinator.newFragment(PageFragment.newInstance(args, mAct))
        }

        mAct.let { act ->
            act as ManifestActivity

            // manifest!! throws when the activity has no manifest loaded, and parseColor throws on
            // a malformed primaryHex.
            val primary = act.manifest!!.primaryHex
            constraintLayout.setBackgroundColor(Color.parseColor(primary))
        }

        // The first step shown; every other step is reached from here through button listeners.
        setupPersonResponsive()

        mAct.stopLoading()
    }


    /**
     * Left empty because each step attaches its own listeners to the views it inflates.
     */
    override fun onClick(view: View?) {}

    /**
     * Entry step: the top card leads to the emergency services step and the bottom card to the
     * monitoring step with its call button shown.
     */
    private fun setupPersonResponsive() {
        // Each step clears the frame before inflating with attachToRoot true; because layouts
        // reuse ids such as narcan_help_title and narcan_button1, clearing first makes the
        // findViewById calls that follow resolve to the new step's views instead of the old ones.
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_person_responsive, frameLayout, true)

        val linear = findViewById<LinearLayout>(R.id.narcan_help_linear)
        val buttonText1 = findViewById<AppCompatTextView>(R.id.narcan_button_top_text)
        val buttonText2 =
            findViewById<AppCompatTextView>(R.id.narcan_button_bottom_text)
        val button1 = findViewById<CardView>(R.id.narcan_button_top)
        val button2 = findViewById<CardView>(R.id.narcan_button_bottom)
        val title = findViewById<AppCompatTextView>(R.id.narcan_help_title)

        linear.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        // The red background goes on the text views inside the cards, using a color resource
        // rather than the feed's colors.
        buttonText1.setBackgroundResource(R.color.narcan_red)
        buttonText2.setBackgroundResource(R.color.narcan_red)
        title.setTextColor(Color.parseColor(data!!.textHex))

        button1.setOnClickListener {
            setupGetEMS()
        }
        button2.setOnClickListener {
            setupMonitor911(true)
        }
    }

    /**
     * shouldShowButton is true when coming from the entry step and false when coming from the
     * breathing or re-evaluate steps; when it is false the call button is hidden with GONE instead
     * of being left without a listener.
     */
    private fun setupMonitor911(shouldShowButton: Boolean) {
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_monitor_911, frameLayout, true)

        val constraint =
            findViewById<ConstraintLayout>(R.id.narcan_help_constraint)
        val button1 = findViewById<Button>(R.id.narcan_button1)
        val button2 = findViewById<Button>(R.id.narcan_button2)
        val button3 = findViewById<Button>(R.id.narcan_button3)
        val title = findViewById<AppCompatTextView>(R.id.narcan_help_title)

        constraint.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        title.setTextColor(Color.parseColor(data!!.textHex))

        if (shouldShowButton) {
            button1.setOnClickListener {
                // Dials through the activity's transaction coordinator and stays on this step.
                mAct.transactionCoordinator.call("911")
            }
        } else {
            button1.visibility = View.GONE
        }
        button2.setOnClickListener {
            setupAdministerNaloxone()
        }
        button3.setOnClickListener {
            setupReportLocation()
        }
    }

    /**
     * The top button and the second bottom button both lead to the breathing step, the first
     * bottom button calls 911 without leaving the screen, and the last goes to reporting the
     * location.
     */
    private fun setupGetEMS() {
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_get_ems, frameLayout, true)

        val linear =
            findViewById<LinearLayout>(R.id.narcan_help_linear)
        val button1 = findViewById<Button>(R.id.narcan_card_top_button)
        val button2 = findViewById<Button>(R.id.narcan_card_bottom_button1)
        val button3 = findViewById<Button>(R.id.narcan_card_bottom_button2)
        val button4 = findViewById<Button>(R.id.narcan_button1)
        val title = findViewById<AppCompatTextView>(R.id.narcan_help_title)

        linear.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        title.setTextColor(Color.parseColor(data!!.textHex))

        button1.setOnClickListener {
            setupPersonBreathing()
        }
        button2.setOnClickListener {
            mAct.transactionCoordinator.call("911")
        }
        button3.setOnClickListener {
            setupPersonBreathing()
        }
        button4.setOnClickListener {
            setupReportLocation()
        }
    }

    /**
     * Top card goes to naloxone choices; bottom card goes to monitoring with the call button
     * hidden.
     */
    private fun setupPersonBreathing() {
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_person_breathing, frameLayout, true)

        val linear =
            findViewById<LinearLayout>(R.id.narcan_help_linear)
        val buttonText1 = findViewById<AppCompatTextView>(R.id.narcan_button_top_text)
        val buttonText2 =
            findViewById<AppCompatTextView>(R.id.narcan_button_bottom_text)
        val button1 = findViewById<CardView>(R.id.narcan_button_top)
        val button2 = findViewById<CardView>(R.id.narcan_button_bottom)
        val button3 = findViewById<Button>(R.id.narcan_button1)
        val title = findViewById<AppCompatTextView>(R.id.narcan_help_title)

        linear.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        buttonText1.setBackgroundResource(R.color.narcan_red)
        buttonText2.setBackgroundResource(R.color.narcan_red)
        title.setTextColor(Color.parseColor(data!!.textHex))

        button1.setOnClickListener {
            setupAdministerNaloxone()
        }
        button2.setOnClickListener {
            setupMonitor911(false)
        }
        button3.setOnClickListener {
            setupReportLocation()
        }
    }

    /**
     * Three cards: nasal spray, auto-injector, or straight to CPR with false, which makes the CPR
     * step replace its title with the question about knowing CPR.
     */
    private fun setupAdministerNaloxone() {
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_administer_naloxone, frameLayout, true)

        val linear =
            findViewById<LinearLayout>(R.id.narcan_help_linear)
        val buttonText1 = findViewById<AppCompatTextView>(R.id.narcan_button_top_text)
        val buttonText2 =
            findViewById<AppCompatTextView>(R.id.narcan_button_middle_text)
        val buttonText3 =
            findViewById<AppCompatTextView>(R.id.narcan_button_bottom_text)
        val top = findViewById<CardView>(R.id.narcan_button_top)
        val middle = findViewById<CardView>(R.id.narcan_button_middle)
        val bottom = findViewById<CardView>(R.id.narcan_button_bottom)
        val button = findViewById<Button>(R.id.narcan_button1)
        val title = findViewById<AppCompatTextView>(R.id.narcan_help_title)

        linear.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        buttonText1.setBackgroundResource(R.color.narcan_red)
        buttonText2.setBackgroundResource(R.color.narcan_red)
        buttonText3.setBackgroundResource(R.color.narcan_red)
        title.setTextColor(Color.parseColor(data!!.textHex))

        top.setOnClickListener {
            setupAdministerNasalSpray()
        }
        middle.setOnClickListener {
            setupAdministerAutoInjector()
        }
        bottom.setOnClickListener {
           setupStartCPR(false)
        }
        button.setOnClickListener {
            setupReportLocation()
        }
    }

    /**
     * isPlaying is a local that the audio card's listener captures, so each fresh inflation of
     * this step starts in the not-playing state with the play icon.
     */
    private fun setupAdministerNasalSpray() {
        var isPlaying = false
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_administer_nasal_spray, frameLayout, true)

        val constraint =
            findViewById<ConstraintLayout>(R.id.narcan_help_constraint)
        val button1 = findViewById<Button>(R.id.narcan_button1)
        val button2 = findViewById<Button>(R.id.narcan_button2)
        val play = findViewById<ImageView>(R.id.narcan_play_button)
        val audioCard = findViewById<CardView>(R.id.narcan_audio_card)
        val text1 = findViewById<TextView>(R.id.narcan_help_text1)
        val text2 = findViewById<TextView>(R.id.narcan_help_text2)
        val text3 = findViewById<TextView>(R.id.narcan_help_text3)
        val text4 = findViewById<TextView>(R.id.narcan_help_text4)

        constraint.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        text1.setTextColor(Color.parseColor(data!!.textHex))
        text2.setTextColor(Color.parseColor(data!!.textHex))
        text3.setTextColor(Color.parseColor(data!!.textHex))
        text4.setTextColor(Color.parseColor(data!!.textHex))
        play.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        audioCard.setOnClickListener {
            if (!isPlaying) {
                play.setImageResource(R.drawable.ic_baseline_stop_24px)
                // TextUtils.concat keeps any styling spans and joins the four paragraphs with
                // blank lines into one utterance; QUEUE_FLUSH drops whatever the shared engine was
                // still saying, and "Read Screen" is the utterance id.
                val text = TextUtils.concat(
                    text1.text,
                    "\n\n",
                    text2.text,
                    "\n\n",
                    text3.text,
                    "\n\n",
                    text4.text
                )
                val speechStatus = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "Read Screen")
                if (speechStatus == TextToSpeech.ERROR) {
                    Log.e("TTS", "Error converting text to speech!")
                }
                isPlaying = true
            } else {
                play.setImageResource(R.drawable.ic_baseline_play_arrow_24px)
                textToSpeech.stop()
                isPlaying = false
            }
        }
        // The engine is shared by all steps, so speech is stopped before switching or it would
        // keep reading the previous step.
        button1.setOnClickListener {
            textToSpeech.stop()
            // true keeps the CPR layout's own title, because naloxone was given on this path.
            setupStartCPR(true)
        }
        button2.setOnClickListener {
            textToSpeech.stop()
            setupReportLocation()
        }
    }

    /**
     * Same flow as the nasal spray step with a different layout; here isPlaying is set before
     * speak, which changes nothing because both happen within the same click.
     */
    private fun setupAdministerAutoInjector() {
        var isPlaying = false
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_administer_injector, frameLayout, true)

        val constraint =
            findViewById<ConstraintLayout>(R.id.narcan_help_constraint)
        val button1 = findViewById<Button>(R.id.narcan_button1)
        val button2 = findViewById<Button>(R.id.narcan_button2)
        val play = findViewById<ImageView>(R.id.narcan_play_button)
        val audioCard = findViewById<CardView>(R.id.narcan_audio_card)
        val text1 = findViewById<TextView>(R.id.narcan_help_text1)
        val text2 = findViewById<TextView>(R.id.narcan_help_text2)
        val text3 = findViewById<TextView>(R.id.narcan_help_text3)
        val text4 = findViewById<TextView>(R.id.narcan_help_text4)

        constraint.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        text1.setTextColor(Color.parseColor(data!!.textHex))
        text2.setTextColor(Color.parseColor(data!!.textHex))
        text3.setTextColor(Color.parseColor(data!!.textHex))
        text4.setTextColor(Color.parseColor(data!!.textHex))
        play.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        audioCard.setOnClickListener {
            if (!isPlaying) {
                play.setImageResource(R.drawable.ic_baseline_stop_24px)
                val text = TextUtils.concat(
                    text1.text,
                    "\n\n",
                    text2.text,
                    "\n\n",
                    text3.text,
                    "\n\n",
                    text4.text
                )
                isPlaying = true
                val speech = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "Read Screen")
                if (speech == TextToSpeech.ERROR) {
                    Log.e("TTS", "Error converting text to speech!")
                }
            } else {
                play.setImageResource(R.drawable.ic_baseline_play_arrow_24px)
                textToSpeech.stop()
                isPlaying = false
            }
        }
        button1.setOnClickListener {
            textToSpeech.stop()
            setupStartCPR(true)
        }
        button2.setOnClickListener {
            textToSpeech.stop()
            setupReportLocation()
        }
    }

    /**
     * Starts a countdown from the start values 2 and 0 held in two AtomicReferences that are
     * passed to the closure object; whatever they hold when a card is tapped becomes the starting
     * time of the chosen CPR screen.
     */
    private fun setupStartCPR(administeredNaloxone: Boolean) {
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_start_cpr, frameLayout, true)

        val constraint =
            findViewById<ConstraintLayout>(R.id.narcan_help_constraint)
        val title = findViewById<AppCompatTextView>(R.id.narcan_help_title)
        val buttonText1 = findViewById<AppCompatTextView>(R.id.narcan_button_top_text)
        val buttonText2 =
            findViewById<AppCompatTextView>(R.id.narcan_button_bottom_text)
        val top = findViewById<CardView>(R.id.narcan_button_top)
        val bottom = findViewById<CardView>(R.id.narcan_button_bottom)
        val countDown = findViewById<CircleProgressBar>(R.id.narcan_timer)
        val countDownText = findViewById<AppCompatTextView>(R.id.narcan_timer_text)
        val button = findViewById<Button>(R.id.narcan_button1)

        // AtomicReference serves as a mutable box shared between this method's listeners and the
        // closure object; its Int? type is why the reads below use !!.
        val minutesRemaining = AtomicReference<Int?>(2)
        val secondsRemaining = AtomicReference<Int?>(0)

        val countDownTimer = NarcanHelpFragmentSetupStartCPRCountDownTimerClosure(
            countDown,
            minutesRemaining,
            secondsRemaining,
            countDownText,
            this
        ).start()
        // Recorded so that a confirmed back press can cancel it even though it is local to this
        // step.
        currentCountDownTimer = countDownTimer

        // Only the no-naloxone path rewrites the title; the naloxone paths keep the layout's own
        // text.
        if (!administeredNaloxone) {
            title.text = "It is time to start CPR.\n\nDo you know CPR?"
        }

        constraint.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        buttonText1.setBackgroundResource(R.color.narcan_red)
        buttonText2.setBackgroundResource(R.color.narcan_red)
        title.setTextColor(Color.parseColor(data!!.textHex))

        top.setOnClickListener {
            // Each path cancels this timer before moving on, so only one countdown drives the
            // screen; the chosen CPR screen then starts its own timer from the values read here.
            countDownTimer.cancel()
            setupCPRHands(minutesRemaining.get()!!, secondsRemaining.get()!!)
        }
        bottom.setOnClickListener {
            countDownTimer.cancel()
            setupCPRFull(minutesRemaining.get()!!, secondsRemaining.get()!!)
        }
        button.setOnClickListener {
            countDownTimer.cancel()
            setupReportLocation()
        }
    }

    /**
     * Resumes the countdown from the time passed in, with fresh minute and second holders starting
     * at 0 and 0 that are handed to the closure with the total in milliseconds.
     */
    private fun setupCPRHands(minutesRemainingIn: Int, secondsRemainingIn: Int) {
        var isPlaying = false
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_cpr_hands, frameLayout, true)

        val constraint =
            findViewById<ConstraintLayout>(R.id.narcan_help_constraint)
        val button1 = findViewById<Button>(R.id.narcan_button1)
        val button2 = findViewById<Button>(R.id.narcan_button2)
        val play = findViewById<ImageView>(R.id.narcan_play_button)
        val audioCard = findViewById<CardView>(R.id.narcan_audio_card)
        val countDown = findViewById<CircleProgressBar>(R.id.narcan_timer)
        val countDownText = findViewById<AppCompatTextView>(R.id.narcan_timer_text)
        val title = findViewById<AppCompatTextView>(R.id.narcan_help_title)
        val title1 = findViewById<AppCompatTextView>(R.id.narcan_help_text1)
        val title2 = findViewById<AppCompatTextView>(R.id.narcan_help_text2)
        val title3 = findViewById<AppCompatTextView>(R.id.narcan_help_text3)
        val title4 = findViewById<AppCompatTextView>(R.id.narcan_help_text4)
        val title5 = findViewById<AppCompatTextView>(R.id.narcan_help_text5)
        val title6 = findViewById<AppCompatTextView>(R.id.narcan_help_text6)

        val minutesRemaining = AtomicReference<Int?>(0)
        val secondsRemaining = AtomicReference<Int?>(0)

        // The duration is (minutes × 60 + seconds) × 1000; for example, 1 minute 30 seconds left
        // gives (60 + 30) × 1000 = 90000 ms.
        val countDownTimer = NarcanHelpFragmentSetupCPRHandsCountDownTimerClosure(
            countDown,
            minutesRemaining,
            secondsRemaining,
            countDownText,
            this,
            ((minutesRemainingIn * 60 + secondsRemainingIn) * 1000).toLong()
        ).start()
        currentCountDownTimer = countDownTimer

        constraint.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        title.setTextColor(Color.parseColor(data!!.textHex))
        title1.setTextColor(Color.parseColor(data!!.textHex))
        title2.setTextColor(Color.parseColor(data!!.textHex))
        title3.setTextColor(Color.parseColor(data!!.textHex))
        title4.setTextColor(Color.parseColor(data!!.textHex))
        title5.setTextColor(Color.parseColor(data!!.textHex))
        title6.setTextColor(Color.parseColor(data!!.textHex))
        play.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        audioCard.setOnClickListener {
            if (!isPlaying) {
                play.setImageResource(R.drawable.ic_baseline_stop_24px)
                // Reads the title and six paragraphs in order; the last one is taken from title6's
                // contentDescription, not its visible text.
                val text = TextUtils.concat(
                    title.text,
                    "\n\n",
                    title1.text,
                    "\n\n",
                    title2.text,
                    "\n\n",
                    title3.text,
                    "\n\n",
                    title4.text,
                    "\n\n",
                    title5.text,
                    "\n\n",
                    title6.contentDescription
                )
                isPlaying = true
                val speech = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "Read Screen")
                if (speech == TextToSpeech.ERROR) {
                    Log.e("TTS", "Error converting text to speech!")
                }
            } else {
                play.setImageResource(R.drawable.ic_baseline_play_arrow_24px)
                textToSpeech.stop()
                isPlaying = false
            }
        }
        // Toggles the metronome; it keeps looping until this button, an exit button or a lifecycle
        // callback pauses it.
        button1.setOnClickListener {
            playPauseMetronome()
        }
        // Leaving stops every sound source and the timer first, since all of them belong to the
        // fragment and would keep running under the location step.
        button2.setOnClickListener {
            countDownTimer.cancel()
            stopMetronome()
            stopAlarm()
            stopTextToSpeech()
            setupReportLocation()
        }
    }

    /**
     * Same as setupCPRHands, but with seven paragraphs and no separate title; the remaining time
     * converts the same way, so 0 min 45 s becomes 45000 ms.
     */
    private fun setupCPRFull(minutesRemainingIn: Int, secondsRemainingIn: Int) {
        var isPlaying = false
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_cpr_full, frameLayout, true)

        val constraint =
            findViewById<ConstraintLayout>(R.id.narcan_help_constraint)
        val button1 = findViewById<Button>(R.id.narcan_button1)
        val button2 = findViewById<Button>(R.id.narcan_button2)
        val play = findViewById<ImageView>(R.id.narcan_play_button)
        val audioCard = findViewById<CardView>(R.id.narcan_audio_card)
        val countDown = findViewById<CircleProgressBar>(R.id.narcan_timer)
        val countDownText = findViewById<AppCompatTextView>(R.id.narcan_timer_text)
        val title1 = findViewById<AppCompatTextView>(R.id.narcan_help_text1)
        val title2 = findViewById<AppCompatTextView>(R.id.narcan_help_text2)
        val title3 = findViewById<AppCompatTextView>(R.id.narcan_help_text3)
        val title4 = findViewById<AppCompatTextView>(R.id.narcan_help_text4)
        val title5 = findViewById<AppCompatTextView>(R.id.narcan_help_text5)
        val title6 = findViewById<AppCompatTextView>(R.id.narcan_help_text6)
        val title7 = findViewById<AppCompatTextView>(R.id.narcan_help_text7)

        val minutesRemaining = AtomicReference<Int?>(0)
        val secondsRemaining = AtomicReference<Int?>(0)

        val countDownTimer = NarcanHelpFragmentSetupCPRFullCountDownTimerClosure(
            countDown,
            minutesRemaining,
            secondsRemaining,
            countDownText,
            this,
            ((minutesRemainingIn * 60 + secondsRemainingIn) * 1000).toLong()
        ).start()
        currentCountDownTimer = countDownTimer

        constraint.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        title1.setTextColor(Color.parseColor(data!!.textHex))
        title2.setTextColor(Color.parseColor(data!!.textHex))
        title3.setTextColor(Color.parseColor(data!!.textHex))
        title4.setTextColor(Color.parseColor(data!!.textHex))
        title5.setTextColor(Color.parseColor(data!!.textHex))
        title6.setTextColor(Color.parseColor(data!!.textHex))
        title7.setTextColor(Color.parseColor(data!!.textHex))
        play.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        audioCard.setOnClickListener {
            if (!isPlaying) {
                play.setImageResource(R.drawable.ic_baseline_stop_24px)
                // Reads the seven paragraphs in order; the last one comes from title7's
                // contentDescription rather than its text.
                val text = TextUtils.concat(
                    title1.text,
                    "\n\n",
                    title2.text,
                    "\n\n",
                    title3.text,
                    "\n\n",
                    title4.text,
                    "\n\n",
                    title5.text,
                    "\n\n",
                    title6.text,
                    "\n\n",
                    title7.contentDescription
                )
                val speech = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "Read Screen")
                if (speech == TextToSpeech.ERROR) {
                    Log.e("TTS", "Error converting text to speech!")
                }
                isPlaying = true
            } else {
                play.setImageResource(R.drawable.ic_baseline_play_arrow_24px)
                textToSpeech.stop()
                isPlaying = false
            }
        }
        button1.setOnClickListener {
            playPauseMetronome()
        }
        button2.setOnClickListener {
            countDownTimer.cancel()
            stopMetronome()
            stopAlarm()
            stopTextToSpeech()
            setupReportLocation()
        }
    }

    /**
     * Has internal visibility and is not called from inside this class, so it is reached from
     * elsewhere in the module; every choice pauses the alarm first, because startAlarm left it
     * looping.
     */
    internal fun setupReevaluate() {
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_reevaluate, frameLayout, true)

        val linear =
            findViewById<LinearLayout>(R.id.narcan_help_linear)
        val buttonText1 = findViewById<AppCompatTextView>(R.id.narcan_button_top_text)
        val buttonText2 =
            findViewById<AppCompatTextView>(R.id.narcan_button_bottom_text)
        val top = findViewById<CardView>(R.id.narcan_button_top)
        val bottom = findViewById<CardView>(R.id.narcan_button_bottom)
        val button = findViewById<Button>(R.id.narcan_button1)
        val title = findViewById<AppCompatTextView>(R.id.narcan_help_title)

        linear.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        buttonText1.setBackgroundResource(R.color.narcan_red)
        buttonText2.setBackgroundResource(R.color.narcan_red)
        title.setTextColor(Color.parseColor(data!!.textHex))

        top.setOnClickListener {
            stopAlarm()
            setupAdministerNaloxone()
        }
        bottom.setOnClickListener {
            stopAlarm()
            // false hides the call button on the monitoring step reached from here.
            setupMonitor911(false)
        }
        button.setOnClickListener {
            stopAlarm()
            setupReportLocation()
        }
    }

    /**
     * Final step: one button opens the report form; the other clears the back flag and asks the
     * activity to go back.
     */
    private fun setupReportLocation() {
        frameLayout.removeAllViews()
        val rf = LayoutInflater.from(mAct)
        rf.inflate(R.layout.narcan_report_location, frameLayout, true)

        val constraint =
            findViewById<ConstraintLayout>(R.id.narcan_help_constraint)
        val button1 = findViewById<Button>(R.id.narcan_button1)
        val button2 = findViewById<Button>(R.id.narcan_button2)
        val title = findViewById<AppCompatTextView>(R.id.narcan_help_title)

        constraint.setBackgroundColor(Color.parseColor(data!!.backgroundHex))
        title.setTextColor(Color.parseColor(data!!.textHex))

        button1.setOnClickListener {
            reportLocationForm()
        }
        button2.setOnClickListener {
            (mAct as ManifestActivity).setSilenceBack(false)
            mAct.onBackPressed()
        }
    }

    /**
     * Reads the feed again from the arguments with a non-null cast to get formID, then looks up
     * the feature in the manifest; a missing argument, a missing manifest or an unknown formID
     * throws.
     */
    private fun reportLocationForm() {
        val manifest = (mAct as ManifestActivity).manifest
        val feed = arguments.get("data") as NarcanFeed
        val feature = manifest!!.features[feed.formID]

        (mAct as ManifestActivity).setSilenceBack(true)

        // The title and feed come from this fragment's own arguments, and the analytics name and
        // form URL come from the feature found for the feed's formID.
        val args = OCVArgs(
            SerialPair("title", arguments.get("title")),
            SerialPair("data", data),
            SerialPair("analyticsID", feature!!.analyticsName),
            SerialPair("form", feature.url),
            SerialPair("feed", arguments.get("feed"))
        )

        val form: BaseFragment = FormFragment.newInstance(args, mAct)

        // Leave this screen as well once the form is popped
        mAct.fragmentCoordinator.addOnFragmentPoppedListener(
            { returnToNarcanFragment() },
            form
        )
        // The popped listener is registered before the form is pushed, so it is already attached
        // when the form leaves the stack.
        mAct.fragmentCoordinator.newFragment(form)
    }

    /**
     * Clears the back flag and then goes back through the activity; called when the report form is
     * popped.
     */
    private fun returnToNarcanFragment() {
        (mAct as ManifestActivity).setSilenceBack(false)
        mAct.onBackPressed()
    }

    /**
     * pause keeps the playback position, so the next start resumes mid-clip; looping is set after
     * start so the click track repeats until paused.
     */
    private fun playPauseMetronome() {
        if (mPlayerMetronome!!.isPlaying) {
            mPlayerMetronome!!.pause()
        } else {
            mPlayerMetronome!!.start()
            mPlayerMetronome!!.isLooping = true
        }
    }

    /**
     * Pauses only when playing; called from the CPR exit buttons, onPause and onStop, and internal
     * so code elsewhere in the module can call it.
     */
    internal fun stopMetronome() {
        if (mPlayerMetronome!!.isPlaying) {
            mPlayerMetronome!!.pause()
        }
    }

    /**
     * Not called inside this class; once started it loops until stopAlarm pauses it.
     */
    internal fun startAlarm() {
        mPlayerAlert!!.start()
        mPlayerAlert!!.isLooping = true
    }

    private fun stopAlarm() {
        if (mPlayerAlert!!.isPlaying) {
            mPlayerAlert!!.pause()
        }
    }

    /**
     * Always returns true, consuming the back press; the dialog's answer only decides whether the
     * current timer is cancelled, and its error callback is ignored.
     */
    override fun onBackPressed(): Boolean {
        OCVDialog.createConfirmExitDialog(mAct, object : ReturnDelegate<Boolean> {
            override fun receive(value: Boolean) {
                if (value) {
                    currentCountDownTimer?.cancel()
                }
            }

            override fun error(error: String?) {}
        })
        return true
    }

    /**
     * Stops only when the engine reports it is speaking; it reads textToSpeech without the
     * isInitialized check used in onDestroy.
     */
    internal fun stopTextToSpeech() {
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }
    }

    /**
     * The isInitialized check covers a fragment destroyed before onViewInflated assigned the
     * engine; shutdown happens before the superclass call.
     */
    override fun onDestroy() {
        if (::textToSpeech.isInitialized) {
            textToSpeech.shutdown()
        }
        super.onDestroy()
    }

    /**
     * Pausing the fragment silences speech, the metronome and the alarm; onStop repeats the same
     * stops, which is harmless because each call checks whether its source is playing.
     */
    override fun onPause() {
        stopTextToSpeech()
        stopMetronome()
        stopAlarm()
        super.onPause()
    }

    override fun onStop() {
        stopTextToSpeech()
        stopMetronome()
        stopAlarm()
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = NarcanHelpFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
