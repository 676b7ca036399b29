package com.norvario.core.features.push_3;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.coordinators.NetworkCoordinator;
import com.norvario.core.models.PushChannelItem;
import com.norvario.core.transactions.FailableDelegate;
import com.norvario.model.PushChannelsRegisterDataChannelsItem;

/**
 * Push 3
 * <p></p>
 * This view appears on the Manage Channels page
 */
public class PushChannelView extends LinearLayout
        implements TextView.OnEditorActionListener, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Views
     */
    final LinearLayout channelLabel;
    final ImageView soundButton;
    final ImageView lockButton;
    final EditText pinField;
    final TextView channelName;
    final Switch toggle;

    /**
     * Local utilities
     */
    private final boolean loaded;   // Has the sound been loaded
    /**
     * soundID stays null until the first custom-sound preview loads the sample. Later taps reuse
     * the same ID.
     */
    private Integer soundID;        // SoundPool ID
    private final SoundPool soundPool;
    final CoordinatorActivity activity;
    final PushChannelItem item;

    /**
     * Construct a new Push Channel View
     * @param activity The host activity
     * @param soundPool A soundPool instance for playing sounds
     * @param item The item that will send the request
     */
    public PushChannelView(CoordinatorActivity activity, SoundPool soundPool, PushChannelItem item) {
        // The view inflates with the application context. The activity is kept for UI-thread work,
        // toasts and registration calls.
        super(activity.getApplicationContext());

        // Instantiate the default values
        this.loaded = false;
        // Inflate the xml via LayoutInflater
        inflate(getContext(), R.layout.push3_channel, this);

        // Get references
        this.activity = activity;
        this.soundPool = soundPool;
        this.item = item;
        this.channelLabel = findViewById(R.id.label_channel);
        this.soundButton = findViewById(R.id.button_sound);
        this.lockButton = findViewById(R.id.button_lock);
        this.pinField = findViewById(R.id.edit_pin);
        this.channelName = findViewById(R.id.text_channel_name);
        this.toggle = findViewById(R.id.toggle);
        // setOnClickListener in refreshLayout makes the toggle clickable again, so taps reach
        // onClick only after the first refresh.
        toggle.setClickable(false);
        this.pinField.setOnEditorActionListener(this);
        this.pinField.setOnFocusChangeListener(this);

    }

    /**
     * Once the model has been updated,
     * refresh the layout to follow the model
     */
    public void refreshLayout() {
        // Refresh channel label
        activity.runOnUiThread(() -> {
            // Posted to the UI thread so channelVerify callbacks can call refreshLayout from any
            // thread.
            channelName.setText(item.getName());
            setBackgroundColor(Color.WHITE);
            toggle.setChecked(item.isRegistered());


            // Refresh PIN UI
            pinField.setVisibility(View.GONE);
            soundButton.setVisibility(View.VISIBLE);

            // The PIN field is prepared only for protected channels that aren't registered yet.
            // "pin" gives numeric input, and any other protection gives text.
            if (!StringUtil.isNullOrEmpty(item.getProtection()) && !item.isRegistered()) {
                pinField.setText("");
                pinField.setInputType(item.getProtection().equalsIgnoreCase("pin") ?
                        InputType.TYPE_CLASS_NUMBER :
                        InputType.TYPE_CLASS_TEXT);
                pinField.setHint(item.getProtection().equalsIgnoreCase("pin") ?
                        "Enter Pin" :
                        "Enter Password");
            }

            // Refresh the lock button
            if (!StringUtil.isNullOrEmpty(item.getProtection())) {
                // The lock icon marks any channel with a protection value, registered or not.
                lockButton.setVisibility(VISIBLE);
            }

            // Add onclick listeners
            channelLabel.setOnClickListener(this);
            soundButton.setOnClickListener(this);
            toggle.setOnClickListener(this);
            toggle.setOnCheckedChangeListener(null);
        });

    }

    /**
     * Handle editor action. This is triggered onEnter for the input view.
     *
     * @param v The text view
     * @param actionId The action ID
     * @param event The event that occurred
     * @return If the event is handled.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // If enter is clicked,
        if(actionId == EditorInfo.IME_ACTION_DONE){
            // Add with Pin

            PushChannelsRegisterDataChannelsItem channel = generateRegisterData(true);

            // Submitting the PIN always registers the channel, sending the typed PIN with the
            // request.
            Push3Handler.registerChannel(
                    activity,
                    channel,
                    item,
                    channelVerify,
                    true);
        }

        // Returning false lets the default Done handling run as well.
        return false;
    }

    /**
     * Handles multiple different clicks
     * These clicks are unique to ids.
     * @param v The view that was clicked v.getID()
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Tapping either the label or the sound icon previews the channel's sound.
        if (id == R.id.button_sound || id == R.id.label_channel) {
            playSound();
        } else if (id == R.id.toggle) { // The toggle button will act as the, 'add channel to manifest' button now
            if (NetworkCoordinator.getInstance().checkInternet()) {
                // Unprotected or already registered channels toggle directly, so unregistering
                // never asks for a PIN. Passing !isRegistered flips the current state.
                if (StringUtil.isNullOrEmpty(item.getProtection()) || item.isRegistered()) {
                    PushChannelsRegisterDataChannelsItem channel = generateRegisterData(!item.isRegistered());

                    Push3Handler.registerChannel(activity,
                            channel,
                            item,
                            channelVerify,
                            true);
                } else {
                    // Reveal pin field
                    pinField.setVisibility(VISIBLE);
                    // The PIN field takes the place of the sound and lock icons until it loses
                    // focus.
                    soundButton.setVisibility(GONE);
                    lockButton.setVisibility(GONE);
                    pinField.requestFocus();

                    // Set onclick listener to listen for enter
                    pinField.setOnKeyListener((v1, keyCode, event) -> {
                        // A hardware Enter key is routed to the same handler as the keyboard's
                        // Done action.
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            return onEditorAction(pinField, EditorInfo.IME_ACTION_DONE, event);
                        }
                        return false;
                    });

                }
            } else {
                activity.displayToast("Error: No Internet!");
            }
        }
    }

    /**
     * Called when the focus on the pin-field is lost
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if(!hasFocus){
            // Losing focus hides the PIN field and restores the icons. The lock icon returns only
            // for protected channels.
            v.setVisibility(GONE);
            soundButton.setVisibility(VISIBLE);
            if(!StringUtil.isNullOrEmpty(item.getProtection())){
                lockButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The callback to handle verification when appropriate
     */
    final FailableDelegate channelVerify = new FailableDelegate() {
        @Override
        public void onSuccess() {
            refreshLayout();
        }

        @Override
        public void onFailure() {
            refreshLayout();
            activity.runOnUiThread(()-> Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show());

        }
    };

    /**
     * Construct a model for the toggle listener to edit
     * @param isRegistering
     * @return
     */
    private PushChannelsRegisterDataChannelsItem generateRegisterData(boolean isRegistering) {
        PushChannelsRegisterDataChannelsItem channel = new PushChannelsRegisterDataChannelsItem();
        channel.setChannelName(item.getId());
        // The PIN is sent as typed, which is an empty string when the field was never shown.
        channel.setPin(pinField.getText().toString());
        channel.setIsRegistered(isRegistering);

        return channel;

    }



    /**
     * On click sound-button event
     */
    public void playSound() {
        Log.i("Test","Playing " + item.getSound());

        // Notify user about volume level to hear it
        String message= "";


        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        // A notification volume of 0 or 1 counts as low.
        if(volume <= 1){
            message = "Your volume is low or muted";
        }
        // "default" plays the system notification ringtone, "Silent.mp3" plays nothing, and any
        // other name plays through SoundPool.
        if (item.getSound().equalsIgnoreCase("default")) {
            message.concat("\nUsing default notification sound.");
            Uri defaultRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(getContext(), defaultRingtone);
            ringtone.play();
            // Do not play if user selected silent.mp3 value
        } else if (item.getSound().equalsIgnoreCase("Silent.mp3")) {
            activity.displayToast("This channel has no sound.");


        } else {
            // The sample is loaded once per view from the resource that Push3Handler.getAlertSound
            // maps the name to.
            if(soundID == null) soundID = soundPool.load(getContext(), Push3Handler.getAlertSound(item.getSound()),1);

            AudioManager mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

            if (mgr != null) {
                // Playback volume is the notification stream's share of its maximum. For example,
                // level 5 of 7 gives about 0.71 on both channels.
                float streamVolume = (float) mgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / mgr.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

                //Stream type, left-volume[0.0-1.0], right-volume[0.0-1.0], priority, loop, rate(0.5-2.0)
                soundPool.play(soundID, streamVolume, streamVolume, 1, 0, 1f);

                // Show volume warning if available
                if (!StringUtil.isNullOrEmpty(message)){
                    // Show warning message
                    activity.displayToast(message);
                }

            }
            Log.e("Test", "Played sound");
        }
    }
    }
