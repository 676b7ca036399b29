/*
 * Drives a step-by-step CPR and choking guide, plus a collapsible FAQ, inside one layout by
 * rewriting the same header, body and three buttons for each step. build finds every view once and
 * wires all listeners. After that, the currentPage value decides what the shared buttons do, and
 * each step method rewrites the texts, sets currentPage and ends with checkAutoPlay. A looping
 * MediaPlayer supplies the metronome on the third CPR step, and a TextToSpeech engine reads the
 * body text, either on the play button or automatically when autoplay is on. The bottom navigation
 * swaps between the step cards and the FAQ scroll view.
 */
package com.norvario.core.features.cpr;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvario.core.R;
import com.norvario.core.base.BaseFragment;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.OCVFragment;
import com.norvario.core.base.coordinators.TransactionCoordinator;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.utility.OCVArgs;

import java.util.Locale;

/**
 * This fragment contains the guide for CPR and Choking procedures.
 * It is implemented using on click listeners that change the UIs text and button
 * depending on which step the user is on. The CPR steps can play a metronome, and a TTS engine can be used to replay the instructions on the screen. The TTS can also be set to auto-play mode.
 */
public class CPRFragment extends OCVFragment {


    /**
     * Flipped on each tap of autoplaySwitch rather than read from the switch's checked state.
     * checkAutoPlay reads it on every page change to decide whether to read the new body aloud,
     * and build and resetFAQ force it back to false.
     */
    private boolean autoplay;

    //primary text views for UI
    private TextView body;
    /**
     * These text views are rewritten by each step method; their visibility is only changed by
     * resetFAQ and turnOnCPRChoking.
     */
    private TextView stepNumber;
    private TextView subtitle;
    private TextView auto;
    private TextView play;
    private TextView step;

    //buttons
    private Button buttonOne;
    private Button buttonTwo;
    private Button buttonThree;
    private ImageButton playButton;
    private Switch autoplaySwitch;

    //MediaPlayer used for playing the cpr rhythm audio
    private MediaPlayer mPlayer;

    /**
     * The current screen of the guide. Both button listeners switch on it, so every step method
     * must set it, or the next tap would act on the previous page. FAQ matches no case in either
     * switch, so button taps do nothing there.
     */
    private PageLabel currentPage;

    //Text to speech object which plays the contents of the screen out loud.
    private TextToSpeech textToSpeech;


    //faq fields and text views - only appear and disappear when in faq mode
    private TextView q1;
    private TextView a1;
    private TextView q2;
    private TextView a2;
    private TextView q3;
    private TextView a3;
    private TextView q4;
    private TextView a4;
    private TextView q5;
    private TextView a5;
    private TextView q6;
    private TextView a6;
    private TextView q7;
    private TextView a7;
    private TextView q8;
    private TextView a8;
    private TextView q9;
    private TextView a9;


    /**
     * Gives the fragment its coordinator activity and stores args in its arguments bundle under
     * the key "args" as a Serializable; nothing in this class reads them back.
     */
    public static BaseFragment newInstance(CoordinatorActivity act, OCVArgs args) {
        BaseFragment fragment = new CPRFragment();
        fragment.setCoordinatorAct(act);
        Bundle cprArgs = new Bundle();
        cprArgs.putSerializable("args", args);
        fragment.setArguments(cprArgs);
        return fragment;
    }

    /**
     * Asks OCVDialog for the disclaimer alert first, then builds the UI, which opens on the main
     * CPR page.
     */
    @Override
    public void onViewInflated(){
        //upon construction this fragment will always immediately display the disclaimer
        OCVDialog.createAlertDialog(mAct,"DISCLAIMER: CPR is to be used as a reference guide and does not replace technical training in any way. We are not responsible for the actions of the individual using this feature.");
        //call building method
        build();

    }

    @Override
    public void setLayoutID() {
        // Assigns the inherited layoutID field; every findViewById in build and setupFAQ expects
        // its ids to come from this layout.
        layoutID = R.layout.cpr_main_navbar;
    }

    /**
     * Looks up views, creates the media player and speech engine, and attaches all listeners, so
     * it must run after inflation. setupFAQ has to run before resetCPR, because resetCPR calls
     * switchFromFAQ, which changes the question and answer views that setupFAQ looks up.
     */
    private void build(){
        /*
        Initialize and display the UI
         */

        //Get a reference to this scrollview, it is initally invisible but will be enabled later on the button click
        final ScrollView faqScroll = findViewById(R.id.cpr_faq_main);
        // The FAQ list starts hidden; only the FAQ navigation item makes it visible.
        faqScroll.setVisibility(View.INVISIBLE);

        //Assign each of the screens button and text views to hopefully matching text views
        buttonOne = findViewById(R.id.button_one_cpr);
        buttonTwo = findViewById(R.id.button_two_cpr);
        buttonThree = findViewById(R.id.button_three_cpr);

        playButton = findViewById(R.id.cpr_play_button);

        // The metronome clip is loaded once here. playPause starts and pauses this same player,
        // and stop and onPause pause it.
        mPlayer = MediaPlayer.create(getContext(), R.raw.cpr_beat);


        subtitle = findViewById(R.id.text_subheader_cpr);
        stepNumber = findViewById(R.id.text_header_step_number);

        body = findViewById(R.id.tv_body_cpr);
        // Lets long step text scroll inside the body view.
        body.setMovementMethod(new ScrollingMovementMethod());

        currentPage = PageLabel.CPRMAIN;

        autoplaySwitch = findViewById(R.id.auto_play_switch);
        // step, auto and play are labels beside the speech controls; switchToFAQ and switchFromFAQ
        // hide and show them together with those controls.
        step = findViewById(R.id.text_header_step);
        auto = findViewById(R.id.auto_play);
        play = findViewById(R.id.cpr_play);

        autoplay = false;

        //Initialize and setup the faq fields below
        setupFAQ();
        //text to speech engine
        textToSpeech = new TextToSpeech(getContext(), status -> {
            // The engine reports readiness through this callback after the constructor has
            // returned, so the English locale can only be chosen here.
            if (status == TextToSpeech.SUCCESS) {
                int result = textToSpeech.setLanguage(Locale.ENGLISH);
                // Missing language data or an unsupported language is only logged; the engine is
                // kept, and readScreen still calls speak later.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                    Log.e("TTS", "The language is not supported!");
                else {
                    Log.i("TTS", "Language supported");
                }
                Log.i("TTS", "Initialization success");
            } else
                Toast.makeText(getContext(),"Test to speech initialization failed!",Toast.LENGTH_SHORT).show();

        });


        //Set default UI
        resetCPR();


        // One button both starts and stops reading. While speech is in progress, a tap stops it
        // and shows the play icon; otherwise readScreen starts it and shows the stop icon.
        playButton.setOnClickListener(v -> {
            if(textToSpeech.isSpeaking()) {
                stopReading();
            }
            else
            {readScreen();}
        });

        // Each tap inverts autoplay. The new value takes effect on the next page change, because
        // checkAutoPlay is only called from the step and reset methods.
        autoplaySwitch.setOnClickListener(v -> autoplay = !autoplay);

        // buttonOne is visible only on the second step of each guide, where it places the
        // emergency call.
        buttonOne.setOnClickListener(v -> call911());

        // buttonTwo moves forward. From a main page it enters the infant path, and from a step it
        // goes to the next step. On the third CPR step it toggles the metronome, and after the
        // last step of either choking path it goes to resetCPR. Example: CPRMAIN to INFANTCPR1 to
        // INFANTCPR2, where further taps start and pause the beat.
        buttonTwo.setOnClickListener(view -> {
            switch (currentPage) {
                case CPRMAIN:
                    cprInfant1();
                    break;
                case INFANTCPR1:
                    cprInfant2();
                    break;
                case INFANTCPR2:
                    playPause();
                    break;
                case ADULTCPR1:
                    cprAdult2();
                    break;
                case ADULTCPR2:
                    playPause();
                    break;
                case CHOKINGMAIN:
                    chokingInfant1();
                    break;
                case INFANTCHOKING1:
                    chokingInfant2();
                    break;
                case INFANTCHOKING2:
                    chokingInfant3();
                    break;
                case INFANTCHOKING3:
                    chokingInfant4();
                    break;
                case INFANTCHOKING4:
                    resetCPR();
                    break;
                case ADULTCHOKING1:
                    chokingAdult2();
                    break;
                case ADULTCHOKING2:
                    chokingAdult3();
                    break;
                case ADULTCHOKING3:
                    chokingAdult4();
                    break;
                case ADULTCHOKING4:
                    resetCPR();
                    break;
            }
        });

        // buttonThree moves back. From a main page it enters the adult path; otherwise it goes to
        // the previous step or to the main page of the same guide. Leaving a third CPR step also
        // calls stop, so the beat does not keep playing on the step before it.
        buttonThree.setOnClickListener(view -> {
            switch (currentPage) {
                case CPRMAIN:
                    cprAdult1();
                    break;
                case INFANTCPR1:
                    resetCPR();
                    break;
                case INFANTCPR2:
                    cprInfant1();
                    stop();
                    break;
                case ADULTCPR1:
                    resetCPR();
                    break;
                case ADULTCPR2:
                    cprAdult1();
                    stop();
                    break;
                case CHOKINGMAIN:
                    chokingAdult1();
                    break;
                case INFANTCHOKING1:
                    resetChoking();
                    break;
                case INFANTCHOKING2:
                    chokingInfant1();
                    break;
                case INFANTCHOKING3:
                    chokingInfant2();
                    break;
                case INFANTCHOKING4:
                    chokingInfant3();
                    break;
                case ADULTCHOKING1:
                    resetChoking();
                    break;
                case ADULTCHOKING2:
                    chokingAdult1();
                    break;
                case ADULTCHOKING3:
                    chokingAdult2();
                    break;
                case ADULTCHOKING4:
                    chokingAdult3();
                    break;
            }
        });


        // Captured once so that the navigation listener can swap them against faqScroll.
        final CardView topCard = findViewById(R.id.cpr_topbar_view);
        final CardView mainCard = findViewById(R.id.cpr_cardview);

        //Navigation Bar
        BottomNavigationView BNV = findViewById(R.id.bottom_navigation_cpr);
        // Every selection first restores the step cards and hides the FAQ, and the chosen item may
        // then override that. Returning true marks the item as selected; false, for an unknown id,
        // leaves the selection unchanged.
        BNV.setOnNavigationItemSelectedListener(item -> {
            int ID = item.getItemId();

            if (mainCard != null)
                mainCard.setVisibility(View.VISIBLE);
            if (topCard != null)
                topCard.setVisibility(View.VISIBLE);
            if (faqScroll != null)
                faqScroll.setVisibility(View.INVISIBLE);

            if (ID == R.id.cpr_main) {
                // Coming back from the FAQ, resetFAQ had hidden the buttons and texts, so they are
                // shown again before resetCPR sets buttonOne back to GONE. Reversing these two
                // calls would leave buttonOne showing on the main page.
                if (currentPage == PageLabel.FAQ)
                    turnOnCPRChoking();
                resetCPR();
                // Pauses the metronome, since resetCPR itself does not touch the player.
                stop();
                return true;
            } else if (ID == R.id.cpr_choking) {
                if (mainCard != null)
                    mainCard.setVisibility(View.VISIBLE);
                if (topCard != null)
                    topCard.setVisibility(View.VISIBLE);
                if (faqScroll != null)
                    faqScroll.setVisibility(View.INVISIBLE);

                if (currentPage == PageLabel.FAQ)
                    turnOnCPRChoking();
                // Unlike resetCPR, resetChoking does not call stopReading directly. The
                // checkAutoPlay at its end stops speech when autoplay is off and otherwise starts
                // reading the choking main page.
                resetChoking();
                stop();
                return true;
            } else if (ID == R.id.cpr_faq) {
                // resetFAQ hides the step controls and stops speech and the metronome before the
                // cards are hidden and the FAQ list is shown.
                resetFAQ();
                if (mainCard != null)
                    mainCard.setVisibility(View.INVISIBLE);
                if (topCard != null)
                    topCard.setVisibility(View.INVISIBLE);
                if (faqScroll != null)
                    faqScroll.setVisibility(View.VISIBLE);

                return true;
            }
            return false;
        });

    }

    //Used to setup the listeners for the FAQ page
    private void setupFAQ(){
        // The nine question and answer views are found here. switchToFAQ and switchFromFAQ later
        // change their visibility directly, so these lookups must happen before either runs.
        q1 = findViewById(R.id.cpr_q1);
        q2 = findViewById(R.id.cpr_q2);
        q3 = findViewById(R.id.cpr_q3);
        q4 = findViewById(R.id.cpr_q4);
        q5 = findViewById(R.id.cpr_q5);
        q6 = findViewById(R.id.cpr_q6);
        q7 = findViewById(R.id.cpr_q7);
        q8 = findViewById(R.id.cpr_q8);
        q9 = findViewById(R.id.cpr_q9);

        a1 = findViewById(R.id.cpr_a1);
        a2 = findViewById(R.id.cpr_a2);
        a3 = findViewById(R.id.cpr_a3);
        a4 = findViewById(R.id.cpr_a4);
        a5 = findViewById(R.id.cpr_a5);
        a6 = findViewById(R.id.cpr_a6);
        a7 = findViewById(R.id.cpr_a7);
        a8 = findViewById(R.id.cpr_a8);
        a9 = findViewById(R.id.cpr_a9);


        // Each question toggles its own answer. GONE becomes VISIBLE, and any other state,
        // INVISIBLE included, becomes GONE. The other eight questions follow the same pattern with
        // their own answers.
        q1.setOnClickListener(view -> {
            if(a1.getVisibility() == View.GONE)
                a1.setVisibility(View.VISIBLE);
            else
                a1.setVisibility(View.GONE);
        });

        q2.setOnClickListener(view -> {
            if(a2.getVisibility() == View.GONE)
                a2.setVisibility(View.VISIBLE);
            else
                a2.setVisibility(View.GONE);
        });


        q3.setOnClickListener(view -> {
            if(a3.getVisibility() == View.GONE)
                a3.setVisibility(View.VISIBLE);
            else
                a3.setVisibility(View.GONE);
        });


        q4.setOnClickListener(view -> {
            if(a4.getVisibility() == View.GONE)
                a4.setVisibility(View.VISIBLE);
            else
                a4.setVisibility(View.GONE);
        });


        q5.setOnClickListener(view -> {
            if(a5.getVisibility() == View.GONE)
                a5.setVisibility(View.VISIBLE);
            else
                a5.setVisibility(View.GONE);
        });


        q6.setOnClickListener(view -> {
            if(a6.getVisibility() == View.GONE)
                a6.setVisibility(View.VISIBLE);
            else
                a6.setVisibility(View.GONE);
        });


        q7.setOnClickListener(view -> {
            if(a7.getVisibility() == View.GONE)
                a7.setVisibility(View.VISIBLE);
            else
                a7.setVisibility(View.GONE);
        });


        q8.setOnClickListener(view -> {
            if(a8.getVisibility() == View.GONE)
                a8.setVisibility(View.VISIBLE);
            else
                a8.setVisibility(View.GONE);
        });


        q9.setOnClickListener(view -> {
            if(a9.getVisibility() == View.GONE)
                a9.setVisibility(View.VISIBLE);
            else
                a9.setVisibility(View.GONE);
        });


        // Tapping an answer collapses it, so an answer can be closed from either the question or
        // the answer itself.
        a1.setOnClickListener(view -> a1.setVisibility(View.GONE));

        a2.setOnClickListener(view -> a2.setVisibility(View.GONE));

        a3.setOnClickListener(view -> a3.setVisibility(View.GONE));

        a4.setOnClickListener(view -> a4.setVisibility(View.GONE));

        a5.setOnClickListener(view -> a5.setVisibility(View.GONE));

        a6.setOnClickListener(view -> a6.setVisibility(View.GONE));

        a7.setOnClickListener(view -> a7.setVisibility(View.GONE));

        a8.setOnClickListener(view -> a8.setVisibility(View.GONE));

        a9.setOnClickListener(view -> a9.setVisibility(View.GONE));
    }

    //Set the cprMain page default
    private void resetCPR(){
        // Restores the speech controls and collapses the FAQ entries, since this page can be
        // reached while FAQ views are showing.
        switchFromFAQ();
        // The main page offers only the Infant and Adult choices, so the call button is removed
        // from the layout.
        buttonOne.setVisibility(View.GONE);
        buttonTwo.setText(R.string.infant);
        buttonThree.setText(R.string.adult);
        stepNumber.setText(R.string.step_number_one);
        subtitle.setText(R.string.assess);
        body.setText(R.string.directions_main_cpr_body);
        currentPage = PageLabel.CPRMAIN;
        // Together with checkAutoPlay below: with autoplay on, speech is cut off and restarted on
        // the new page text; with autoplay off, speech simply ends.
        stopReading();
        checkAutoPlay();
    }
    //Initial Screen for Infant CPR
    private void cprInfant1(){

        // The call button appears on this step and is wired to call911 through buttonOne's
        // listener.
        buttonOne.setVisibility(View.VISIBLE);
        buttonOne.setText(R.string.nine_one_one_button_text);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        stepNumber.setText(R.string.step_number_two);
        body.setText(R.string.nine_one_one_call_body_cpr);
        subtitle.setText(R.string.infant_alert_em_serv);
        currentPage = PageLabel.INFANTCPR1;
        checkAutoPlay();

    }

    //Provide instructions on additional steps for infant CPR
    private void cprInfant2(){

        // The call button is removed again, and buttonTwo becomes the metronome control, which the
        // INFANTCPR2 case routes to playPause.
        buttonOne.setVisibility(View.GONE);
        buttonOne.setText(R.string.nine_one_one_button_text);
        buttonTwo.setText(R.string.play_pause_metronome);
        buttonThree.setText(R.string.back_cpr);
        stepNumber.setText(R.string.step_number_three);
        subtitle.setText(R.string.infant_subtitle_step_three_cpr);
        body.setText(R.string.infant_body_step_three);
        currentPage = PageLabel.INFANTCPR2;
        checkAutoPlay();
    }
    //Initial Screen for Adult CPR
    private void cprAdult1(){
        // Shares the step-two body text with the infant path; only the subtitle and currentPage
        // differ, and currentPage sends the next tap to cprAdult2.
        buttonOne.setVisibility(View.VISIBLE);
        buttonOne.setText(R.string.nine_one_one_button_text);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        stepNumber.setText(R.string.step_number_two);
        body.setText(R.string.nine_one_one_call_body_cpr);
        subtitle.setText(R.string.adult_alert_em_serv);
        currentPage = PageLabel.ADULTCPR1;
        checkAutoPlay();
    }

    //Provide additional details for adult CPR second step
    private void cprAdult2(){

        // Mirrors cprInfant2 with adult texts; the ADULTCPR2 case also routes buttonTwo to
        // playPause.
        buttonOne.setVisibility(View.GONE);
        buttonOne.setText(R.string.nine_one_one_button_text);
        buttonTwo.setText(R.string.play_pause_metronome);
        buttonThree.setText(R.string.back_cpr);
        stepNumber.setText(R.string.step_number_three);
        subtitle.setText(R.string.adult_subtitle_step_three);
        body.setText(R.string.adult_body_step_three);
        currentPage = PageLabel.ADULTCPR2;
        checkAutoPlay();

    }

    //Set the chokingMain page default
    private void resetChoking(){
        // Uses the same controls as the CPR main page with the choking body. CHOKINGMAIN makes the
        // Infant and Adult buttons enter the choking paths.
        switchFromFAQ();
        buttonOne.setVisibility(View.GONE);
        buttonTwo.setText(R.string.infant);
        buttonThree.setText(R.string.adult);
        stepNumber.setText(R.string.step_number_one);
        subtitle.setText(R.string.assess);
        body.setText(R.string.directions_main_choking_body);
        currentPage = PageLabel.CHOKINGMAIN;
        checkAutoPlay();
    }

    //Initial Screen for Infant Choking
    private void chokingInfant1(){
        // Infant and adult choking step two share the call body text and show the call button.
        buttonOne.setVisibility(View.VISIBLE);
        stepNumber.setText(R.string.step_number_two);
        subtitle.setText(R.string.infant_alert_em_serv);
        body.setText(R.string.call_nine_one_one_choking);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        currentPage = PageLabel.INFANTCHOKING1;
        checkAutoPlay();
    }

    //Additional Screen for Infant Choking
    private void chokingInfant2(){
        // INVISIBLE hides the call button but keeps its space in the layout, unlike the GONE used
        // on the later steps.
        buttonOne.setVisibility(View.INVISIBLE);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        stepNumber.setText(R.string.step_number_three);
        subtitle.setText(R.string.step_three_choking_subtitle);
        body.setText(R.string.step_three_choking_body_infant);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        currentPage = PageLabel.INFANTCHOKING2;
        checkAutoPlay();
    }

    //Additional Screen for Infant Choking
    private void chokingInfant3(){
        // From step four on, the call button is removed from the layout.
        buttonOne.setVisibility(View.GONE);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        stepNumber.setText(R.string.step_number_four);
        subtitle.setText(R.string.step_four_choking_subtitle);
        body.setText(R.string.step_four_choking_body_infant);
        currentPage = PageLabel.INFANTCHOKING3;
        checkAutoPlay();
    }

    private void chokingInfant4(){
        buttonOne.setVisibility(View.GONE);
        // The final step gives buttonTwo its own label; the INFANTCHOKING4 case in the listener
        // leads to resetCPR.
        buttonTwo.setText(R.string.step_five_next_button_cpr);
        buttonThree.setText(R.string.back_cpr);
        buttonTwo.setText(R.string.step_five_next_button_cpr);
        stepNumber.setText(R.string.step_number_five);
        subtitle.setText(R.string.step_five_choking_subtitle_infant);
        body.setText(R.string.step_five_choking_body_infant);
        currentPage = PageLabel.INFANTCHOKING4;
        checkAutoPlay();
    }

    //Initial Screen for Adult Choking
    private void chokingAdult1(){
        // Reached from the choking main page's Adult button; currentPage sends the next forward
        // tap to chokingAdult2.
        stepNumber.setText(R.string.step_number_two);
        subtitle.setText(R.string.adult_alert_em_serv);
        body.setText(R.string.call_nine_one_one_choking);
        buttonOne.setVisibility(View.VISIBLE);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        currentPage = PageLabel.ADULTCHOKING1;
        checkAutoPlay();
    }

    //Additional Screen for Adult Choking
    private void chokingAdult2(){
        // Same controls as infant step three; only the body text differs.
        buttonOne.setVisibility(View.INVISIBLE);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        stepNumber.setText(R.string.step_number_three);
        subtitle.setText(R.string.step_three_choking_subtitle);
        body.setText(R.string.adult_choking_step_three);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        currentPage = PageLabel.ADULTCHOKING2;
        checkAutoPlay();
    }

    //Additional Screen for Adult Choking
    private void chokingAdult3(){
        buttonOne.setVisibility(View.GONE);
        buttonTwo.setText(R.string.next_cpr);
        buttonThree.setText(R.string.back_cpr);
        stepNumber.setText(R.string.step_number_four);
        subtitle.setText(R.string.step_four_choking_subtitle);
        body.setText(R.string.step_four_adult_choking_body);
        currentPage = PageLabel.ADULTCHOKING3;
        checkAutoPlay();
    }

    //Final Screen for Adult Choking
    private void chokingAdult4(){
        // Uses the infant step-five subtitle with the adult body; buttonTwo here also leads to
        // resetCPR.
        buttonOne.setVisibility(View.GONE);
        buttonTwo.setText(R.string.step_five_next_button_cpr);
        buttonThree.setText(R.string.back_cpr);
        stepNumber.setText(R.string.step_number_five);
        subtitle.setText(R.string.step_five_choking_subtitle_infant);
        body.setText(R.string.step_five_adult_choking_body);
        currentPage = PageLabel.ADULTCHOKING4;
        checkAutoPlay();
    }

    //Set the FAQ page default
    private void resetFAQ(){
        // With FAQ set, neither button switch matches any case. Clearing autoplay keeps later page
        // changes silent until the switch is tapped again.
        currentPage = PageLabel.FAQ;
        autoplay = false;
        // GONE removes the step controls from the layout; turnOnCPRChoking restores them when the
        // user leaves the FAQ.
        buttonOne.setVisibility(View.GONE);
        buttonTwo.setVisibility(View.GONE);
        buttonThree.setVisibility(View.GONE);
        stepNumber.setVisibility(View.GONE);
        subtitle.setVisibility(View.GONE);
        body.setVisibility(View.GONE);
        switchToFAQ();
        stopReading();
        // Both speech and the metronome stop, so nothing keeps playing behind the FAQ list.
        stop();

    }

    private void call911()
    {
        // Reading stops and the play icon resets before the number is handed to
        // TransactionCoordinator.
        stopReading();
        new TransactionCoordinator(mAct).call("911");
    }

    //Called when the play pause media player button is pressed

    private void playPause(){
        // Toggles the beat. pause keeps the position and start resumes from it, and looping is set
        // on every start so the clip repeats until it is paused.
        if(mPlayer.isPlaying()) {
            mPlayer.pause(); }
        else {
            mPlayer.start();
            mPlayer.setLooping(true);
        }
    }

    //Stop playback of the rhythm audio
    private void stop(){
        // Pauses rather than calling MediaPlayer.stop, which would require preparing the player
        // again before playPause could start it.
        if (mPlayer.isPlaying()) {
            mPlayer.pause(); }
    }

    /**
     * Switches to FAQ view mode from other.
     */

    private void switchToFAQ()
    {
        // Hides the autoplay and play controls and their labels, which act on the step body that
        // is hidden in FAQ mode. It then shows the question titles, while answers keep their
        // current visibility.
        autoplaySwitch.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        step.setVisibility(View.INVISIBLE);
        play.setVisibility(View.INVISIBLE);
        auto.setVisibility(View.INVISIBLE);
        q1.setVisibility(View.VISIBLE);
        q2.setVisibility(View.VISIBLE);
        q3.setVisibility(View.VISIBLE);
        q4.setVisibility(View.VISIBLE);
        q5.setVisibility(View.VISIBLE);
        q6.setVisibility(View.VISIBLE);
        q7.setVisibility(View.VISIBLE);
        q8.setVisibility(View.VISIBLE);
        q9.setVisibility(View.VISIBLE);

    }

    /**
     *Switches out of the faq view mode.
     */
    private void switchFromFAQ()
    {
        autoplaySwitch.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        step.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        auto.setVisibility(View.VISIBLE);
        q1.setVisibility(View.GONE);
        q2.setVisibility(View.GONE);
        q3.setVisibility(View.GONE);
        q4.setVisibility(View.GONE);
        q5.setVisibility(View.GONE);
        q6.setVisibility(View.GONE);
        q7.setVisibility(View.GONE);
        q8.setVisibility(View.GONE);
        q9.setVisibility(View.GONE);

        //make sure all faq answers turn gone as well
        a1.setVisibility(View.GONE);
        a2.setVisibility(View.GONE);
        a3.setVisibility(View.GONE);
        a4.setVisibility(View.GONE);
        a5.setVisibility(View.GONE);
        a6.setVisibility(View.GONE);
        a7.setVisibility(View.GONE);
        a8.setVisibility(View.GONE);
        a9.setVisibility(View.GONE);
    }

    /**
     * Shows the main CPR and Choking controls again.
     * Note this does not actually switch pages, this is for whenever the card views are behind the FAQ view.
     */
    private void turnOnCPRChoking()
    {
        // Undoes the GONE set by resetFAQ. The caller must then run resetCPR or resetChoking,
        // because this leaves buttonOne visible and keeps the texts from the page shown before the
        // FAQ.
        buttonOne.setVisibility(View.VISIBLE);
        buttonTwo.setVisibility(View.VISIBLE);
        buttonThree.setVisibility(View.VISIBLE);
        stepNumber.setVisibility(View.VISIBLE);
        subtitle.setVisibility(View.VISIBLE);
        body.setVisibility(View.VISIBLE);
        switchFromFAQ();
    }

    /**
     * Reads the body text aloud, restarting if speech is already in progress.
     */
    private void readScreen()
    {
        // Only the body is read, not the step number or the subtitle.
        CharSequence text = body.getText();
        if(textToSpeech.isSpeaking())
        {
            stopReading();
        }
        // QUEUE_FLUSH drops any queued utterance, and "Read Screen" is the utterance id. An ERROR
        // result is only logged, and the icon below still switches to stop.
        if (textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "Read Screen") == TextToSpeech.ERROR) {
            Log.e("TTS", "Error converting text to speech!");
        }

        // The play button decides what to do from isSpeaking, not from this icon.
        playButton.setImageResource(R.drawable.ic_baseline_stop_24px);
    }

    private void stopReading()
    {
        // Also resets the icon to play, so every path that ends speech leaves the button ready to
        // start it again.
        textToSpeech.stop();
        playButton.setImageResource(R.drawable.ic_baseline_play_arrow_24px);
    }


    /**
     * Reads this screen if autoplay is set to true, otherwise it stops.
     */
    private void checkAutoPlay()
    {
        // Each step method ends here. With autoplay on, the new body starts reading at once and
        // replaces any speech from the previous page.
        if(autoplay){readScreen();}
        else{stopReading();}
    }

    /**
     * Overrides an inherited click handler with a no-op; each control here gets its own listener
     * in build and setupFAQ.
     */
    @Override
    public void onClick(View v){}

    @Override
    public void onPause()
    {
        // Stopping speech and pausing the beat keeps audio from running on after the fragment is
        // paused.
        if(textToSpeech.isSpeaking())
        {
            textToSpeech.stop();
        }
        if(mPlayer.isPlaying())
        {
            mPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // shutdown frees the speech engine; the null check covers a fragment destroyed before
        // build created the engine.
        if (textToSpeech != null)
        {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
