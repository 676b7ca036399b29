/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived parses the
 * "post" JSON into a MessageModel, or falls back to a bare model carrying the "default" text. It
 * then picks the sound name and passes it, the model and "attachment-url" to generateNotification.
 * That method creates a high-importance channel named after the sound and builds a notification
 * that opens ManifestActivity with the model as the "message" extra. It optionally downloads the
 * attachment as a big picture, posts the notification, then runs each callback in Push3Handler's
 * push callback map. onNewToken stores each refreshed token in shared preferences.
 */
package com.norvario.core.features.push_3;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.norvario.core.R;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.models.MessageModel;
import com.norvario.core.transactions.Delegate;

import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.Map;

/**
 * This service listens for push notifications and turns them into Message Models.
 * Main purpose is to listen for push broadcasts and notify non-active clients of messages.
 * <p></p>
 * FirebaseMessagingService
 * Handle incoming messages
 */
public class Push3ListenerService extends FirebaseMessagingService {

    private static final String TAG = "PUSH_LISTEN";


    /**
     * Called when the message from Firebase is received
     * @param message
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Holds the sound name finally used. It is overwritten by the payload's "sound" value only
        // inside the branch where the post model parsed.
        String extract = "default";
        message.getFrom();
        Map<String, String> data = message.getData();
        Log.i(TAG, "Message Received!");

        Gson g = new Gson();

        String attachment = data.get("attachment-url");

        String sound = data.get("sound");


        // String.valueOf turns a missing "post" key into the text "null", which Gson parses to a
        // null model, so that case takes the fallback branch below.
        MessageModel messageModel = g.fromJson(String.valueOf(data.get("post")), MessageModel.class);

        try {
            if (messageModel != null) {
                // The displayed text comes from the separate "message" key, not from the post
                // JSON.
                messageModel.setMessage(data.get("message"));

                Log.i(TAG, "Push Channel: " + messageModel.getFeatureTitle());
                Log.i(TAG, "Push Message: " + messageModel.getMessage());
                Log.i(TAG, "Push ID: " + messageModel.getPushID());
                Log.i(TAG, "Push Sound: " + sound);
                Log.i(TAG, "Push Image: " + attachment);
                if (sound != null) extract = sound;
            }else{
                // Fallback model whose text is the payload's "default" value.
                messageModel = new MessageModel();
                messageModel.setMessage(data.get("default"));
            }
            // Without a message model the default sound is used
            sound = extract;
        } catch (Exception e) {
            Log.e(TAG, "No Message Model. ");
        }
        // Generate a notification using the message model
        generateNotification(messageModel, sound, attachment);


    }

    /**
     * Sends the notification to the mobile device's notification center
     * and launches the app when tapped.
     * @param messageModel the received message
     * @param sound the alert sound name, or "default"
     * @param attachment the URL of an optional image
     */
    @SuppressLint("NewApi")
    private void generateNotification(MessageModel messageModel, String sound, String attachment) {
        // An ID from the clock in the range 0 to 99999. notify replaces any shown notification
        // with the same ID, as happens when two are generated in the same millisecond.
        int notificationId = GenID();
        Log.i(TAG, "Generating notification with ID " + notificationId);
        int icon = R.drawable.default_push_icon;
        @SuppressWarnings("deprecation")
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);




        CharSequence contentTitle = getString(R.string.app_name);

        Intent notificationIntent = new Intent(this, ManifestActivity.class);
        // The model travels as an extra to ManifestActivity. FLAG_ACTIVITY_NEW_TASK is added
        // because the launch does not come from an activity context.
        notificationIntent.putExtra("message",messageModel);

        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent contentIntent;//'Pending' = AT A LATER TIME


        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. The request code from GenPendingID keeps pending intents apart, because extras
        // are not compared when matching them and FLAG_UPDATE_CURRENT would otherwise overwrite an
        // earlier notification's message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, GenPendingID(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }else{
            contentIntent = PendingIntent.getActivity(this, GenPendingID(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        Bitmap placeholder = BitmapFactory.decodeResource(this.getResources(), R.drawable.androidicon);
        NotificationCompat.WearableExtender wearableExtender =
                new NotificationCompat.WearableExtender()
                        .setBackground(placeholder);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        @SuppressLint("UnspecifiedImmutableFlag") Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Any name other than "default" (in any case) is mapped by Push3Handler.getAlertSound to
        // the value appended to an android.resource URI for this package.
        if (!sound.equalsIgnoreCase("default")) {
            soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" +
                    Push3Handler.getAlertSound(sound));
        }

        String contentText = messageModel.getMessage();


        Log.i(TAG, "Sending Notification");
        // The channel ID and name are the sound name with ".mp3" removed, so "chime.mp3" gives
        // "chime". A channel's sound cannot be changed once created, so one channel per sound lets
        // each sound be heard. replaceAll reads ".mp3" as a regular expression, where the dot
        // matches any character.
        NotificationChannel channel = new NotificationChannel(sound.replaceAll(".mp3",""), sound.replaceAll(".mp3",""), NotificationManager.IMPORTANCE_HIGH);
        AudioAttributes attr = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                .build();
        channel.setSound(soundUri, attr);
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);

        // setChannelId repeats the ID derived above, so the notification is posted on the channel
        // just created.
        builder.setContentIntent(contentIntent)
                .setSmallIcon(icon)
                .setTicker(contentText)
                .setSound(soundUri)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_MAX)
                .setShowWhen(true)
                .setWhen(when)
                .setAutoCancel(true)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setChannelId(sound.replaceAll(".mp3",""));

        try {
            // onMessageReceived runs off the main thread, so the attachment is downloaded
            // synchronously here. Without an attachment, the full message is shown as expanded big
            // text.
            if (!StringUtil.isNullOrEmpty(attachment)) {
                Bitmap icon2 = BitmapFactory.decodeStream(new URL(attachment).openConnection().getInputStream());

                // Passing null to bigLargeIcon hides the large icon while the picture is expanded.
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(icon2).bigPicture(icon2).bigLargeIcon((Bitmap) null);

                builder.setStyle(s);
            } else {
                NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle().bigText(contentText).bigText(contentText);

                builder.setStyle(s);
            }
        } catch (IOException e) {
            // A failed download still posts the notification, only with big text instead of the
            // picture.
            Log.e(TAG, String.valueOf(e.getMessage()));
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        }


        Notification notification;
        notification = builder.build();
        // These fields are set on the built Notification object itself. Auto-cancel clears the
        // notification from the shade once it is tapped.
        notification.sound = soundUri;
        builder.setCategory(NotificationCompat.CATEGORY_EVENT);
        notification.category = NotificationCompat.CATEGORY_EVENT;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(notificationId, notification);

        // Push delegate callbacks
        for (Delegate d : Push3Handler.getPushCallbacks().values()) {
            d.execute();
        }
    }




    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is saved under "push3_token" in the private "prefs" file; apply writes it
        // asynchronously.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("push3_token",s).apply();
    }

    /**
     * Generates an ID from the last five digits of the current time
     * @return
     */
    public static int GenID() {
        // Takes the last five digits of the current time in milliseconds, so a time ending in
        // 12345 gives 12345.
        return Integer.parseInt(String.valueOf(new Date().getTime()).substring(String.valueOf(new Date().getTime()).length() - 5));
    }

    /**
     * Uses the same scheme on the time plus 100 ms, so the request code differs by 100 from an ID
     * taken in the same millisecond, wrapping past 99999.
     */
    public static int GenPendingID() {
        return Integer.parseInt(String.valueOf(new Date().getTime() + 100).substring(String.valueOf(new Date().getTime() + 100).length() - 5));
    }


}
