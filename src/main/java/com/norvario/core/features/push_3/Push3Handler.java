/*
 * Manages push notification setup against a generated REST client. It gets a Firebase messaging
 * token, registers the device, fetches the app's message, content and mass channels, and registers
 * or deregisters the device on them. initClient must run before any call that uses the client; the
 * verify flows call it themselves in onPreExecute. Both verifyUserPush variants run on AsyncTasks,
 * branch on custom backend status codes and re-launch themselves while the shared retries counter
 * allows. All state is static: the token, channel lists, a registered-channel list cached through
 * the activity's transactionCoordinator, and keyed callbacks run after registration changes.
 */
package com.norvario.core.features.push_3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.amazonaws.regions.Regions;
import com.google.android.gms.tasks.Tasks;
import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norvario.ObvetorClient;
import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.coordinators.NetworkCoordinator;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.manifest.ManifestActivity;
import com.norvario.core.models.MessageModel;
import com.norvario.core.models.PushChannelData;
import com.norvario.core.models.PushChannelItem;
import com.norvario.core.models.PushConfigObject;
import com.norvario.core.models.RegisterDataItem;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.FailableDelegate;
import com.norvario.model.PushAnalytics;
import com.norvario.model.PushAnalyticsData;
import com.norvario.model.PushAnalyticsResult;
import com.norvario.model.PushChannelsList;
import com.norvario.model.PushChannelsListDataContentItem;
import com.norvario.model.PushChannelsListDataMassItem;
import com.norvario.model.PushChannelsListDataMessagesItem;
import com.norvario.model.PushChannelsRegister;
import com.norvario.model.PushChannelsRegisterData;
import com.norvario.model.PushChannelsRegisterDataChannelsItem;
import com.norvario.model.PushChannelsRegisterResult;
import com.norvario.model.PushDeviceRegister;
import com.norvario.model.PushDeviceRegisterData;
import com.norvario.model.PushDeviceRegisterResult;
import com.norvario.model.PushHistoryGet;
import com.norvario.model.PushHistoryGetDataPushHistoryItem;
import com.norvario.model.VerifyPush;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Every member is static, so all activities and AsyncTasks in the process share one client, one
 * token and one set of channel lists; nothing here is tied to a single activity's lifetime.
 */
public class Push3Handler {

    /**
     * Stays null until initClient builds it; the null check in initClient is what makes building
     * the client a one-time step, and methods such as registerDevice use it directly, so they need
     * initClient to have run first.
     */
    private static ObvetorClient client;
    /**
     * Wraps the same client and is used only for the push-history request in updatePushHistory;
     * all other endpoints go through client directly.
     */
    private static ThrottledPushClient throttledPushClient;
    /**
     * Filled from the app_id string resource in initClient and sent as the app identifier on every
     * request; until then it is the empty string.
     */
    private static String appID = "";

    private static final String TAG = "PUSH";
    /**
     * Sent as the os field of device and channel registration bodies; recordAnalytics sends
     * "android" instead.
     */
    private static final String deviceOS = "fcm";

    /**
     * This file holds the token the backend accepted (written by registerDevice). It is separate
     * from the "prefs" file, where getDeviceToken caches the raw Firebase token under
     * "push3_token".
     */
    private static final String prefsName = "PUSH_PREFS";
    private static final String prefsTokenKey = "Push_Token";

    /**
     * Channels the device is registered on, kept as PushChannelData and cached under
     * "Push"/"RegisteredChannel". The token-expired verify path reloads that cache to re-register
     * them.
     */
    private static final ArrayList<PushChannelData> registeredChannels = new ArrayList<>();
    /**
     * Visible channels from the last successful retrievePushChannels call, in message, content,
     * mass order. getAutoChannels also iterates these entries as
     * PushChannelsRegisterDataChannelsItem, which RegisterDataItem therefore extends.
     */
    private static final ArrayList<RegisterDataItem> pushChannels = new ArrayList<>();
    /**
     * The user's own copy of the channel list, replaced by whatever loadUserChannels reads from
     * the cache (possibly null) and reconciled with pushChannels in initUserChannels.
     */
    private static ArrayList<PushChannelItem> userChannels = new ArrayList<>();
    /**
     * Channels the server marks hidden; they never reach pushChannels and are registered only by
     * title through the hidden-channel methods.
     */
    private static final ArrayList<RegisterDataItem> hiddenChannels = new ArrayList<>();
    /**
     * Keyed so a caller can add and later remove its own delegate; addPushCallback keeps the first
     * delegate stored for a key.
     */
    private static final HashMap<String, Delegate> pushCallbacks = new HashMap<>();

    /**
     * Starts with an empty list so a new subscriber gets a value at once, before any history has
     * been fetched; updatePushHistory pushes each fetched list into it.
     */
    private static final BehaviorSubject<List<PushHistoryGetDataPushHistoryItem>> pushHistorySubject = BehaviorSubject.createDefault(new ArrayList<>());

    /**
     * Dismissed by the FailableDelegate verifyUserPush flow when it finishes, if some caller has
     * assigned it.
     */
    public static AlertDialog alertDialog;

    private static final ArrayList<String> channelTitles = new ArrayList<>();

    /**
     * The token sent with channel, verify and history calls. It is set by registerDevice on
     * success, by both verify flows and by loadToken.
     */
    private static String token = "";
    private static List<PushHistoryGetDataPushHistoryItem> pushHistory;

    /**
     * Used both as the AWS client's own per-request retry count and as the starting value of the
     * verify retry budget.
     */
    private static final int retryAttempts = 3;

    /**
     * One counter shared by both verifyUserPush variants; each re-launch of a verify task consumes
     * one unit of it.
     */
    static int retries = retryAttempts;

    private static final int SUCCESS_STATUS_CODE = 200;

    /**
     * Custom status codes returned by the device registration endpoint, compared against the
     * response's status code in registerDevice.
     */
    private static final int DEVICE_BAD_APP_ID = 617;
    private static final int DEVICE_INVALID_TOKEN = 618;
    private static final int DEVICE_MISSING_OS = 619;

    /**
     * Verify endpoint codes; both verify flows switch on these to decide between re-registering
     * the device, registering channels, renewing the token or retrying.
     */
    private static final int VERIFY_INVALID_TOKEN = 620;
    private static final int VERIFY_BAD_APP_ID = 621;
    private static final int VERIFY_DEVICE_NOT_REGISTERED = 622;
    private static final int VERIFY_NO_CHANNELS_REGISTERED = 623;
    private static final int VERIFY_TOKEN_EXPIRED = 624;

    /**
     * Analytics endpoint codes, only logged by sendPushAnalytics.
     */
    private static final int ANALYTICS_BAD_APP_ID = 600;
    private static final int ANALYTICS_MISSING_OS = 601;
    private static final int ANALYTICS_MISSING_ONCREATE = 602;
    private static final int ANALYTICS_INVALID_PUSHID = 603;
    private static final int ANALYTICS_RECORD_FAILED = 604;

    /**
     * Channel registration endpoint codes, only logged in registerPushChannels;
     * registerPushChannel and its callers just compare against 200.
     */
    private static final int CHANNEL_BAD_APP_ID = 612;
    private static final int CHANNEL_INVALID_TOKEN = 613;
    private static final int CHANNEL_MISSING_OS = 614;
    private static final int CHANNEL_DEVICE_NOT_REGISTERED = 615;
    private static final int CHANNEL_PIN_WRONG = 616;


    /**
     * Builds the API client once per process with the API key from resources and an AWS client
     * configuration that retries each request retryAttempts times. It then wraps the client for
     * throttled history calls and registers updatePushHistory as a push callback, so every later
     * runPushCallbacks also refreshes the history.
     */
    public static void initClient(final Context context) {
        if (client == null) {
            FirebaseApp.initializeApp(context);

            // appID is set here, so request bodies built before initClient has run carry an empty
            // app ID.
            appID = context.getResources().getString(R.string.app_id);

            ApiClientFactory factory = new ApiClientFactory()
                    .apiKey(context.getResources().getString(R.string.aws_api_key));
            factory.credentialsProvider(new CognitoCachingCredentialsProvider(
                    context,
                    "us-east-1:00000000-0000-0000-0000-000000000000",
                    Regions.US_EAST_1
            ));

            final ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setMaxErrorRetry(retryAttempts);
            factory.clientConfiguration(clientConfiguration);

            client = factory.build(ObvetorClient.class);

            throttledPushClient = new ThrottledPushClient(client);
            // Registered under a fixed key, so this history refresh is the first callback stored
            // and cannot be replaced through addPushCallback.
            addPushCallback(Push3Handler::updatePushHistory, "Push3Handler");
        }
    }

    /**
     * Returns the cached Firebase token from the "prefs" file. If none is cached and the client
     * exists, it asks Firebase for one and blocks until the listener fires. It returns the empty
     * string if Firebase fails, if the wait is interrupted, or if client is null with nothing
     * cached.
     */
    public static String getDeviceToken(final Context context) {

        // The Firebase completion listener is delivered on the main thread by default. A call made
        // there would block on the semaphore while that listener could never run, so such calls
        // are reported to Bugsnag.
        if (Looper.getMainLooper().isCurrentThread()) {
            Bugsnag.notify(new RuntimeException("getDeviceToken() called on main thread"));
        }

        Log.i("PUSH_TOKEN", "Getting Device Token");
        AtomicReference<String> pushToken = new AtomicReference<>("");

        //Set sharedPrefs
        SharedPreferences sharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // AtomicReference lets the completion lambda write the result, which a plain local
        // captured by the lambda could not.
        pushToken.set(sharedPreferences.getString("push3_token", ""));

        //If no token is stored, query firebase for new token.
        if (pushToken.get().isEmpty() && client != null) {

            Log.d("PUSH_TOKEN", "No token stored, retrieving token from Firebase...");
            // Zero permits make acquire wait until the listener releases one. The listener
            // releases on success and failure alike, so an unsuccessful task does not leave the
            // caller blocked.
            Semaphore sem = new Semaphore(0);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    String s = task.getResult();
                    pushToken.set(s);
                    sharedPreferences.edit().putString("push3_token", s).apply();
                }
                sem.release();
            });

            // On interruption the method stops waiting and returns whatever value pushToken holds
            // at that moment, normally the empty string.
            try {
                sem.acquire();
            } catch (InterruptedException e) {
                Log.e(TAG, "Interrupted while getting token: " + e);
            }
        }

        Log.i("PUSH_TOKEN", "New Device Token: " + pushToken.get());
        return pushToken.get();
    }

    /**
     * Posts the token with the app ID and os to the device endpoint. An ApiClientException yields
     * false without touching any state. Only a 200 makes this token the one used for later calls
     * and stores it in the PUSH_PREFS file; the known error codes are just logged.
     */
    public static boolean registerDevice(final String token, final SharedPreferences prefs) {

        PushDeviceRegister registerBody = new PushDeviceRegister();
        registerBody.setAppID(appID);

        PushDeviceRegisterData data = new PushDeviceRegisterData();
        data.setOs(deviceOS);
        data.setDeviceToken(token);

        registerBody.setData(data);

        PushDeviceRegisterResult result;

        Log.d("PUSH_CALL", "pushRegisterDevicePost");
        try {
            result = client.pushRegisterDevicePost(registerBody);
        } catch (ApiClientException e) {
            Log.e(TAG, e.toString());
            return false;
        }

        int statusCode = result.getResponse().getStatusCode();
        boolean success = false;

        // The static token and the stored copy change only on success, so a failed registration
        // leaves the previously accepted token in use.
        if (statusCode == SUCCESS_STATUS_CODE) {
            Push3Handler.token = token;
            prefs.edit().putString(prefsTokenKey, token).apply();
            success = true;
        } else {
            switch (statusCode) {
                case DEVICE_BAD_APP_ID:
                    Log.e("PUSH_DEVICE", "Status Code: " + DEVICE_BAD_APP_ID + " (Bad App ID)");
                    break;
                case DEVICE_INVALID_TOKEN:
                    Log.e("PUSH_DEVICE", "Status Code: " + DEVICE_INVALID_TOKEN + " (Invalid Device Token)");
                    break;
                case DEVICE_MISSING_OS:
                    Log.e("PUSH_DEVICE", "Status Code: " + DEVICE_MISSING_OS + " (Missing OS)");
                    break;
                default:
                    Log.e("PUSH_DEVICE", "Status Code: " + statusCode + " (Misc error)");
                    break;
            }
        }

        return success;
    }

    /**
     * Fetches the app's channel list and rebuilds pushChannels and hiddenChannels from it. Any
     * exception from the request is logged and treated as no response, returning without changing
     * either list. The activity parameter is not used.
     */
    public static void retrievePushChannels(final CoordinatorActivity activity) {
        Log.d("PUSH_CALL", "pushChannelsPushListGet");
        PushChannelsList response = null;
        try {
            response = client.pushChannelsPushListGet(appID);
        } catch (Exception ex) {
            // Handle timeout in case of failure.
            Log.e("PUSH_CHANNEL", "No response");
            Bugsnag.leaveBreadcrumb("Retrieve Push Channels timeout");
        }
        if (response == null)
        {
            Bugsnag.leaveBreadcrumb("Retrieve Push Channels no response");
            Log.e("PUSH_CHANNEL", "No response");
            return;
        }
        if (response.getResponse().getStatusCode() == SUCCESS_STATUS_CODE) {
            Bugsnag.leaveBreadcrumb("Retrieve Push Channels success");
            // Both lists are cleared only after a 200, so a failed fetch keeps the previous
            // channel set for initUserChannels and isKnownChannelId.
            pushChannels.clear();
            hiddenChannels.clear();

            //Messages
            RegisterDataItem item;
            // Each category has its own try, so a missing or malformed list (for example a null
            // getMessages()) skips only that category while the others are still read.
            try {
                Log.i("PUSH_CHANNEL", "---App's Message Channels---");
                for (PushChannelsListDataMessagesItem i : response.getData().getMessages()) {
                    Log.i("PUSH_CHANNEL", i.getChannelID() + " => " + i.getRegister());
                    if (!i.getHidden()) {
                        Log.i("PUSH_CHANNEL", "Message: " + i.getTitle());
                        item = new RegisterDataItem();
                        item.setChannelName(i.getChannelID());
                        item.setTitle(i.getTitle());
                        item.setIsRegistered(i.getRegister());
                        item.setPin(i.getProtection());
                        item.setSound(i.getSound());

                        //type
                        item.setType(0);

                        pushChannels.add(item);
                        channelTitles.add(item.getTitle());
                    } else {
                        RegisterDataItem newItem = new RegisterDataItem();
                        newItem.setChannelName(i.getChannelID());
                        newItem.setTitle(i.getTitle());
                        newItem.setIsRegistered(i.getRegister());
                        newItem.setPin(i.getProtection());
                        newItem.setSound(i.getSound());
                        newItem.setType(0);

                        hiddenChannels.add(newItem);
                    }
                    if (i.getRegister()) {
                        System.out.println(i.getTitle() + " is registered.");
                    }
                }
                Log.i("PUSH_CHANNEL", "---END OF LIST---");
            } catch (Exception e) {
                Log.e("PUSH_CHANNEL", "No Regular Notification");
            }

            //Content
            try {
                // Content channels are handled like message channels except that visible ones get
                // type 1.
                Log.i("PUSH_CHANNEL", "---App's Content Channels---");
                for (PushChannelsListDataContentItem i : response.getData().getContent()) {
                    Log.i(TAG, i.getChannelID() + " => " + i.getRegister());
                    if (!i.getHidden()) {
                        Log.i("PUSH_CHANNEL", "Content: " + i.getTitle());
                        item = new RegisterDataItem();
                        item.setChannelName(i.getChannelID());
                        item.setTitle(i.getTitle());
                        item.setIsRegistered(i.getRegister());
                        item.setPin(i.getProtection());
                        item.setSound(i.getSound());

                        //type
                        item.setType(1);

                        pushChannels.add(item);
                        channelTitles.add(item.getTitle());
                    } else {
                        RegisterDataItem newItem = new RegisterDataItem();
                        newItem.setChannelName(i.getChannelID());
                        newItem.setTitle(i.getTitle());
                        newItem.setIsRegistered(i.getRegister());
                        newItem.setPin(i.getProtection());
                        newItem.setSound(i.getSound());
                        newItem.setType(0);

                        hiddenChannels.add(newItem);
                    }
                }
                Log.i("PUSH_CHANNEL", "---END OF LIST---");
            } catch (Exception e) {
                Log.e("PUSH_CHANNEL", "No Content Update");
            }

            //Mass
            try {
                // Mass channels are handled like message channels except that visible ones get
                // type 2.
                Log.i("PUSH_CHANNEL", "---App's Mass Channels---");
                for (PushChannelsListDataMassItem i : response.getData().getMass()) {
                    Log.i(TAG, i.getChannelID() + " => " + i.getRegister());
                    if (!i.getHidden()) {
                        Log.i("PUSH_CHANNEL", "Mass: " + i.getTitle());
                        item = new RegisterDataItem();
                        item.setChannelName(i.getChannelID());
                        item.setTitle(i.getTitle());
                        item.setIsRegistered(i.getRegister());
                        item.setPin(i.getProtection());
                        item.setSound(i.getSound());

                        //type
                        item.setType(2);

                        pushChannels.add(item);
                        channelTitles.add(item.getTitle());
                    } else {
                        RegisterDataItem newItem = new RegisterDataItem();
                        newItem.setChannelName(i.getChannelID());
                        newItem.setTitle(i.getTitle());
                        newItem.setIsRegistered(i.getRegister());
                        newItem.setPin(i.getProtection());
                        newItem.setSound(i.getSound());
                        newItem.setType(0);

                        hiddenChannels.add(newItem);
                    }
                }
                Log.i("PUSH_CHANNEL", "---END OF LIST---");
            } catch (Exception e) {
                Log.e("PUSH_CHANNEL", "No Mass Notification");
            }
        } else {
            Bugsnag.leaveBreadcrumb("Retrieve Push Channels error");
            Log.e("PUSH_CHANNEL", response.getResponse().getStatusCode() + " " + response.getResponse().getMessage());
        }
    }

    //Registers with a list of channels.
    public static int registerPushChannels(final CoordinatorActivity activity, ArrayList<PushChannelsRegisterDataChannelsItem> channels) {

        // Sends all given channels in one request with the current token, then updates
        // registeredChannels from the request's own items rather than from the response. It
        // returns the backend status code, or 999 when the request throws. Push callbacks run in
        // every case, including failure.
        PushChannelsRegister registerBody = new PushChannelsRegister();
        registerBody.setAppID(appID);

        PushChannelsRegisterData data = new PushChannelsRegisterData();
        data.setOs(deviceOS);
        data.setToken(token);
        data.setChannels(channels);

        registerBody.setData(data);

        PushChannelsRegisterResult response = null;
        int statusCode = 999;

        try {
            Log.d("PUSH_CALL", "pushRegisterChannelsPost");
            response = client.pushRegisterChannelsPost(registerBody);
            statusCode = response.getResponse().getStatusCode();

            if (statusCode == SUCCESS_STATUS_CODE) {
                // A channel is added as registered only if its id appears in pushChannels, so
                // retrievePushChannels must have run first or nothing is added. Channels sent as
                // not registered are looked up case-insensitively in registeredChannels.
                for (PushChannelsRegisterDataChannelsItem channel : channels) {
                    //If registered, add to the list of registered.
                    if (channel.getIsRegistered() && isKnownChannelId(channel.getChannelName())) {
                        registeredChannels.add(new PushChannelData(channel));
                    }
                    //If deregistered, mark the matching registered channel as no longer registered.
                    else {
                        for (PushChannelData registeredChannel : registeredChannels) {
                            if (registeredChannel.channelName.equalsIgnoreCase(channel.getChannelName())) {
                                registeredChannel.isRegistered = false;
                                registeredChannels.add(registeredChannel);
                                break;
                            }
                        }
                    }
                }
                // The cache written here is what the token-expired path of verifyUserPush reloads
                // to re-register the same channels on a new token.
                activity.transactionCoordinator.cache("Push", "RegisteredChannel", registeredChannels);
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }

        // Runs after the try so that 999 from a thrown request falls into the misc-error branch
        // and is logged like any unknown code.
        switch (statusCode) {
            case CHANNEL_BAD_APP_ID:
                Log.e("PUSH_REGISTER_CHANNEL", "Status Code: " + CHANNEL_BAD_APP_ID + " (Bad App ID)");
                break;
            case CHANNEL_INVALID_TOKEN:
                Log.e("PUSH_REGISTER_CHANNEL", "Status Code: " + CHANNEL_INVALID_TOKEN + " (Invalid Token)");
                break;
            case CHANNEL_MISSING_OS:
                Log.e("PUSH_REGISTER_CHANNEL", "Status Code: " + CHANNEL_MISSING_OS + " (Missing OS)");
                break;
            case CHANNEL_DEVICE_NOT_REGISTERED:
                Log.e("PUSH_REGISTER_CHANNEL", "Status Code: " + CHANNEL_DEVICE_NOT_REGISTERED + " (Device not registered)");
                break;
            case CHANNEL_PIN_WRONG:
                Log.e("PUSH_REGISTER_CHANNEL", "Status Code: " + CHANNEL_PIN_WRONG + " (Bad Pin Code)");
                break;
            case SUCCESS_STATUS_CODE:
                Log.i("PUSH_REGISTER_CHANNEL", "Status Code: " + SUCCESS_STATUS_CODE + " (Success)");
                break;
            default:
                Log.e("PUSH_REGISTER_CHANNEL", "Status Code: " + statusCode + " (Misc error)");
                break;
        }

        //Run Push Callbacks
        runPushCallbacks();

        return statusCode;
    }

    /**
     * Registers or deregisters one channel, sending its isRegistered flag as given. On 200 it
     * removes the first case-insensitive name match from registeredChannels, or appends the
     * channel, then caches the list. Like the batch version it returns 999 when the request throws
     * and always runs the push callbacks.
     */
    public static int registerPushChannel(final CoordinatorActivity activity, final PushChannelsRegisterDataChannelsItem channel) {

        PushChannelsRegister registerBody = new PushChannelsRegister();
        registerBody.setAppID(appID);

        PushChannelsRegisterData data = new PushChannelsRegisterData();
        data.setOs(deviceOS);
        data.setToken(token);

        // singletonList gives a one-element list, so the same endpoint and body shape serve single
        // and batch registration.
        data.setChannels(Collections.singletonList(channel));
        registerBody.setData(data);

        PushChannelsRegisterResult response = null;
        int statusCode = 999;

        try {
            Log.d("PUSH_CALL", "pushRegisterChannelsPost");
            response = client.pushRegisterChannelsPost(registerBody);
            statusCode = response.getResponse().getStatusCode();
            if (statusCode == SUCCESS_STATUS_CODE) {
                // Removal happens only when a matching entry exists, so deregistering a channel
                // that was never recorded still succeeds and leaves the list unchanged.
                if (!channel.getIsRegistered()) {
                    PushChannelData removableItem = null;
                    for (PushChannelData registeredChannel : registeredChannels) {
                        if (registeredChannel.channelName.equalsIgnoreCase(channel.getChannelName())) {
                            removableItem = registeredChannel;
                            break;
                        }
                    }
                    if (removableItem != null) {
                        registeredChannels.remove(removableItem);
                    }
                } else {
                    registeredChannels.add(new PushChannelData(channel));
                    Log.i(TAG, "Registered to push channel" + channel.getChannelName());
                }
                activity.transactionCoordinator.cache("Push", "RegisteredChannel", registeredChannels);
            }
            Log.i(TAG, response.getResponse().getStatusCode() + " " + response.getResponse().getMessage());
            // This logging reads the response's channel list after the local state is already
            // updated; an exception here is caught below and does not change the returned 200.
            for (int i = 0; i < response.getData().getChannels().size(); i++) {
                Log.i("PUSH_REGISTER_CHANNELS", response.getData().getChannels().get(i).getChannelName() + " => " + response.getData().getChannels().get(i).getIsRegistered());
            }
        } catch (Exception e) {
            Log.e("PUSH_Register", "Something went wrong with registration!");
            Log.e("PUSH_Register", String.valueOf(e.getMessage()));
        }

        //Run Push Callbacks
        runPushCallbacks();

        return statusCode;
    }

    /**
     * Fetches on the caller's thread when no history has been loaded yet. The result can still be
     * null if that fetch fails, because updatePushHistory leaves pushHistory unchanged on error.
     */
    public static List<PushHistoryGetDataPushHistoryItem> getPushHistory() {
        if (pushHistory == null) {
            updatePushHistory();
        }
        return pushHistory;
    }

    /**
     * Exposes the subject as an Observable, so subscribers receive the latest list at once and
     * every later update, but cannot push values themselves.
     */
    public static Observable<List<PushHistoryGetDataPushHistoryItem>> getPushHistoryObservable() {
        return pushHistorySubject;
    }

    /**
     * Requests history for the current appID and token through the throttled client. On success it
     * stores the list and emits it to the subject; any exception is only logged, so both keep
     * their previous values.
     */
    public static void updatePushHistory() {

        PushHistoryGet result;
        try {
            result = throttledPushClient.getPushHistory(appID, token);
            Log.i("PUSH_HISTORY", result.getResponse().getStatusCode() + " " + result.getResponse().getMessage());
            Log.i("PUSH_HISTORY", "Number of history entries: " + result.getData().getPushHistory().size());
            pushHistory = result.getData().getPushHistory();
            pushHistorySubject.onNext(result.getData().getPushHistory());
        } catch (Exception e) {
            Log.i("PUSH_HISTORY", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Sends one analytics event for a push id, with onCreate telling the backend which path
     * produced it. It returns the response status code, or -1 when the call throws an
     * ApiClientException or yields no response.
     */
    public static int recordAnalytics(String pushID, boolean onCreate) {

        PushAnalytics analytics = new PushAnalytics();
        PushAnalyticsData data = new PushAnalyticsData();
        data.setId(pushID);
        data.setOnCreate(onCreate);
        data.setOs("android");
        analytics.setAppID(appID);
        analytics.setData(data);

        Log.i("PUSH_ANALYTICS", "Sending analytics");
        Log.i("PUSH_ANALYTICS", "OnCreate: " + onCreate);

        Log.d("PUSH_CALL", "pushAnalyticsPost");
        try {
            PushAnalyticsResult result = client.pushAnalyticsPost(analytics);
            if (result != null && result.getResponse() != null) {
                return result.getResponse().getStatusCode();
            }
        } catch (ApiClientException e) {
            Log.e(TAG, e.toString());
        }

        return -1;
    }

    /**
     * Shorthand that verifies without forcing the wizard and without registering configured
     * channel ids.
     */
    public static void verifyUserPush (final CoordinatorActivity activity, final String notify) {
        verifyUserPush(activity, notify, false, false);
    }

    /**
     * Runs the verify request in the background. It acts on the result by registering the device,
     * auto-registering channels, renewing the Firebase token, or loading channels and history, and
     * re-runs itself for retryable outcomes. The UI work (toasts, wizard, configured channel
     * registration, callbacks, handlePush) happens in onPostExecute on the main thread.
     */
    public static void verifyUserPush (final CoordinatorActivity activity, final String notify, final boolean showWizard, boolean registerForChannelIDs) {


        Bugsnag.leaveBreadcrumb("Push3Handler verifyUserPush()");
        new AsyncTask<String, Void, Integer>()
        {
            // Per-attempt task fields: the token used for device registration, the PUSH_PREFS
            // handle, and flags that carry the retry decision and wizard request from
            // doInBackground to onPostExecute.
            String newToken;

            SharedPreferences prefs;

            Boolean reverify = false;
            Boolean showInNext = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Runs on the UI thread before doInBackground, so the client and appID exist by
                // the time the background work uses them.
                initClient(activity);

                prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                activity.displayToast("Verifying Push...");
            }

            @Override
            protected Integer doInBackground(String... strings) {

                //Get push token first.
                token = getDeviceToken(activity.getApplicationContext());
                // Kept apart from the shared token because the expired-token branch replaces
                // newToken with a fresh one.
                newToken = token;

                ArrayList<PushChannelData> registeredChannels = new ArrayList<>();
                int statusCode = 500;

                try {
                    Log.d("PUSH_CALL", "pushVerifyGet");
                    VerifyPush data = client.pushVerifyGet(token, appID, notify);
                    statusCode = data.getResponse().getStatusCode();
                } catch (ApiClientException e) {
                    try {
                        // On an ApiClientException the backend code is read from the JSON error
                        // body's "ocvStatusCode". If that body cannot be parsed, statusCode stays
                        // 500 and the default branch handles it as a misc error.
                        JSONObject jObject = new JSONObject(e.getErrorMessage());
                        statusCode = jObject.getInt("ocvStatusCode");
                    }
                    catch (Exception ignored)
                    {
                        // Can we get a better status code in this case?
                    }
                }
                // Show the wizard unless the manifest's push config turns it off
                boolean showWizard = true;
                // This local shadows the method's showWizard parameter. Only its value in this
                // method feeds showInNext, while onPostExecute reads the parameter.
                if (((ManifestActivity)activity).getManifest().getPushConfig() != null)
                {
                    if (((ManifestActivity)activity).getManifest().getPushConfig().getShowPushWizard() == false)
                    {
                        showWizard = false;
                    }
                }
                Map<String, Object> metadata = Collections.singletonMap("Status Code", statusCode);
                Bugsnag.leaveBreadcrumb("Push3Handler onVerifyPush() Status Code", metadata, BreadcrumbType.REQUEST);
                switch (statusCode) {
                    case VERIFY_INVALID_TOKEN:
                    case VERIFY_DEVICE_NOT_REGISTERED:
                        // Both codes share recovery: register the token again, ask the next
                        // attempt to show the wizard if allowed, and re-verify while retries
                        // remain.
                        if (statusCode == VERIFY_INVALID_TOKEN) {
                            Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_INVALID_TOKEN + " (Invalid Token)");
                        } else {
                            Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_DEVICE_NOT_REGISTERED + " (Device not registered)");
                        }

                        registerDevice(newToken, prefs);
                        if (showWizard) {
                            showInNext = true;
                        }
                        if (retries > 0) {
                            reverify = true;
                        }
                        break;
                    case VERIFY_BAD_APP_ID:
                        Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_BAD_APP_ID + " (Bad App ID)");
                        break;
                    case VERIFY_NO_CHANNELS_REGISTERED:
                        Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_NO_CHANNELS_REGISTERED + " (Not registered to any channels)");
                        // With no channels registered, the list is fetched and every visible
                        // channel is sent with its server flag (null becomes false). statusCode
                        // becomes this registration's result, and the user channel copy is
                        // reconciled before re-verifying.
                        retrievePushChannels(activity);
                        statusCode = registerPushChannels(activity, getAutoChannels());
                        boolean forceWizard = !showWizard;
                        initUserChannels(activity, forceWizard);
                        //just auto register to everything, not sure we want this.
                        if (showWizard) {
                            showInNext = true;
                        }
                        if (retries > 0) {
                            reverify = true;
                        }
                        break;
                    case VERIFY_TOKEN_EXPIRED:
                        Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_TOKEN_EXPIRED + " (Token has expired)");
                        // Trashing all FCM related data and creating new tokens.
                        try
                        {
                            // Deleting the Firebase installation and token makes Firebase issue a
                            // new token; failures are only printed and the flow carries on.
                            Tasks.await(FirebaseInstallations.getInstance().delete());
                            Tasks.await(FirebaseMessaging.getInstance().deleteToken());
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }
                        // Removing the cached Firebase token forces getDeviceToken to ask Firebase
                        // again instead of returning the expired value.
                        activity.getApplicationContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().remove("push3_token").apply();
                        // Waiting to get new token.
                        newToken = getDeviceToken(activity.getApplicationContext());
                        if (registerDevice(newToken, prefs) )
                        {
                            try
                            {
                                // The cached registration list may be absent or fail to load;
                                // either way it becomes an empty list, and the channel
                                // registration then sends no channels.
                                registeredChannels = (ArrayList<PushChannelData>) activity.transactionCoordinator.load("Push", "RegisteredChannel");
                            }
                            catch(Exception ex)
                            {
                                ex.printStackTrace();
                            }
                            if (registeredChannels == null)
                            {
                                registeredChannels = new ArrayList<>();
                            }
                            ArrayList<PushChannelsRegisterDataChannelsItem> channels = new ArrayList<>();
                            for (PushChannelData registeredChannelData : registeredChannels)
                            {
                                channels.add(registeredChannelData.convert());
                            }
                            registerPushChannels(activity, channels);
                        }
                        break;
                    // On success the channel list is refreshed before initUserChannels, because
                    // that reconciliation reads pushChannels; history is refreshed last.
                    case SUCCESS_STATUS_CODE:
                        Log.i("PUSH_VERIFY", "Status Code: " + SUCCESS_STATUS_CODE + " (Success)");

                        retrievePushChannels(activity);
                        forceWizard = !showWizard;
                        initUserChannels(activity, forceWizard);
                        updatePushHistory();
                        break;
                    // Unknown codes, including 500 when no code could be read, are retried while
                    // retries is above zero.
                    default:
                        if (retries > 0) {
                            reverify = true;
                        }
                        Log.e("PUSH_VERIFY", "Status Code: " + statusCode + " (Misc error)");
                        break;
                }

                return statusCode;
            }

            @Override
            protected void onPostExecute(Integer statusCode)
            {
                super.onPostExecute(statusCode);
                // The post-decrement checks before consuming. From 3 with every attempt failing:
                // attempts one to three each re-launch (3→2→1→0), and on the fourth reverify is
                // false because retries is 0, so the flow ends. This variant does not restore the
                // counter.
                if (reverify && retries-- > 0)
                {
                    verifyUserPush(activity, notify, showInNext, registerForChannelIDs);
                    return;
                }
                // Reached only on the last attempt; earlier attempts return above, so the
                // verifying flag and the dialog are cleared once per whole verify run.
                activity.getPreferences().edit().putBoolean("verifying", false).apply();
                activity.hideAlertDialog();

                if (showWizard)
                {
                    activity.displayWizard();
                }

                // statusCode is the value doInBackground returned. For the no-channels case that
                // is the channel registration result, and for the expired-token case it stays 624,
                // so that case ends with the failure toast.
                if (statusCode == SUCCESS_STATUS_CODE)
                {
                    if (registerForChannelIDs) {
                        // need to register user to channel ID's
                        PushConfigObject pushConfig = ((ManifestActivity) activity).getManifest().getPushConfig();
                        if (pushConfig != null && pushConfig.getRegisterChannels() != null) {
                            // In all-in-one mode only the first configured channel is attached to
                            // the current department; otherwise every configured title is
                            // registered as a hidden channel.
                            if (((ManifestActivity) activity).isAllInOnePublic()) {
                                ((ManifestActivity) activity).attachPushChannelNameToDepartment(((ManifestActivity) activity).getCurrentDepartment(), ((ManifestActivity) activity).getManifest().getPushConfig().getRegisterChannels().get(0));
                                ((ManifestActivity) activity).addPushRegistration(((ManifestActivity) activity).getCurrentDepartment());
                            } else {
                                registerHiddenChannelList(activity, pushConfig.getRegisterChannels());
                            }
                        }
                    }
                    activity.displayToast("Push Verified");

                    //Run Push Callbacks
                    runPushCallbacks();
                    ((ManifestActivity) activity).handlePush();
                } else {
                    activity.displayToast("Something went wrong! Push may not work.");
                }
            }
        }.execute();
    }

    /**
     * Deregisters the hidden channels named in the manifest's push config, the same titles that
     * verifyUserPush registers when registerForChannelIDs is set; nothing happens when there is no
     * config or no list.
     */
    public static void deregisterOnSignout(final CoordinatorActivity activity) {

        PushConfigObject pushConfig = ((ManifestActivity) activity).getManifest().getPushConfig();
        if (pushConfig != null && pushConfig.getRegisterChannels() != null) {
            deregisterHiddenChannelList(activity, pushConfig.getRegisterChannels());
        }
    }

    /**
     * Builds a request item from a user channel id with an empty pin; the pin stored on the item
     * is not sent.
     */
    private static PushChannelsRegisterDataChannelsItem generateRegisterData(boolean isRegistering, PushChannelItem item) {
        PushChannelsRegisterDataChannelsItem returnedData = new PushChannelsRegisterDataChannelsItem();
        returnedData.setChannelName(item.getId());
        returnedData.setPin("");
        returnedData.setIsRegistered(isRegistering);
        return returnedData;
    }

    /**
     * Verify flow that reports its outcome through a FailableDelegate instead of toasts and the
     * wizard. Unlike the other variant, a code it cannot recognise ends in failure without a
     * retry, and running out of retries resets the shared counter to retryAttempts.
     */
    public static void verifyUserPush (final CoordinatorActivity activity, final FailableDelegate action, final String notify) {

        new AsyncTask<String, Void, String>() {

            String newToken;
            SharedPreferences prefs;
            int result;

            // result starts at 0, which is SUCCESS, so the 200 branch, which never assigns result,
            // ends in action.onSuccess().
            private final int SUCCESS = 0;
            private final int REVERIFY = 1;
            private final int ERROR = 2;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                initClient(activity);
                prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }

            @Override
            protected String doInBackground(String... strings) {

                //Get push token first.
                newToken = getDeviceToken(activity.getApplicationContext());
                // Prefers the token the backend accepted earlier (PUSH_PREFS) and falls back to
                // the fresh Firebase token when none is stored.
                token = prefs.getString(prefsTokenKey, newToken);

                ArrayList<PushChannelsRegisterDataChannelsItem> registeredChannels = new ArrayList<>();
                int statusCode = 500;

                VerifyPush response;
                try {
                    Log.d("PUSH_CALL", "pushVerifyGet");
                    response = client.pushVerifyGet(token, appID, notify);
                    // Server channel names are matched case-insensitively against pushChannels, so
                    // only channels already known from a previous retrievePushChannels are
                    // collected for the expired-token re-registration.
                    for (String s : response.getData().getRegisteredChannels()) {
                        for (PushChannelsRegisterDataChannelsItem item : pushChannels) {
                            if (s.equalsIgnoreCase(item.getChannelName())) {
                                registeredChannels.add(item);
                                break;
                            }
                        }
                    }
                    statusCode = response.getResponse().getStatusCode();
                } catch (ApiClientException e) {
                    try {
                        JSONObject jObject = new JSONObject(e.getErrorMessage());
                        statusCode = jObject.getInt("ocvStatusCode");
                    }
                    catch (Exception ignored)
                    {
                        // Can we get a better status code in this case?
                    }
                }

                // Retryable branches set REVERIFY while retries is above zero; otherwise they
                // report ERROR and restore the budget. Example: from 3, failures re-launch at 3, 2
                // and 1, leaving 0; the fourth failure reports ERROR and resets retries to 3.
                switch (statusCode) {
                    case VERIFY_INVALID_TOKEN:
                    case VERIFY_DEVICE_NOT_REGISTERED:
                        if (statusCode == VERIFY_INVALID_TOKEN) {
                            Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_INVALID_TOKEN + " (Invalid Token)");
                        } else {
                            Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_DEVICE_NOT_REGISTERED + " (Device not registered)");
                        }

                        registerDevice(newToken, prefs);

                        if (retries > 0) {
                            result = REVERIFY;
                        } else {
                            result = ERROR;
                            activity.displayToast("Push Notifications were not successfully verified. Check your internet or try again later.");
                            retries = retryAttempts;
                        }
                        break;
                    case VERIFY_BAD_APP_ID:
                        Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_BAD_APP_ID + " (Bad App ID)");
                        result = ERROR;
                        break;
                    case VERIFY_NO_CHANNELS_REGISTERED:
                        Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_NO_CHANNELS_REGISTERED + " (Not registered to any channels)");
                        retrievePushChannels(activity);
                        registerPushChannels(activity, getAutoChannels());
                        //just auto register to everything, not sure we want this.

                        if (retries > 0) {
                            result = REVERIFY;
                        } else {
                            result = ERROR;
                            activity.displayToast("Push Notifications were not successfully verified. Check your internet or try again later.");
                            retries = retryAttempts;
                        }
                        break;
                    case VERIFY_TOKEN_EXPIRED:
                        Log.e("PUSH_VERIFY", "Status Code: " + VERIFY_TOKEN_EXPIRED + " (Token has expired)");
                        // Re-registers the new Firebase token and then the channels the server
                        // listed as registered; this runs whether or not a retry follows.
                        if (registerDevice(newToken, prefs)) {
                            registerPushChannels(activity, registeredChannels);
                        }

                        if (retries > 0) {
                            result = REVERIFY;
                        } else {
                            result = ERROR;
                            activity.displayToast("Push Notifications were not successfully verified. Check your internet or try again later.");
                            retries = retryAttempts;
                        }
                        break;
                    case SUCCESS_STATUS_CODE:
                        Log.i("PUSH_VERIFY", "Status Code: " + SUCCESS_STATUS_CODE + " (Success)");

                        retrievePushChannels(activity);
                        break;
                    default:
                        Log.e("PUSH_VERIFY", "Status Code: " + statusCode + " (Misc error)");
                        result = ERROR;

                        break;
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                // The re-launch only queues a new task, and the counter is decremented right after
                // queuing it.
                if (result == REVERIFY) {
                    verifyUserPush(activity, action, notify);
                    retries--;
                } else {
                    if (result == SUCCESS) {
                        action.onSuccess();
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    } else {
                        action.onFailure();
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Restores the backend-accepted token from PUSH_PREFS without any network call; an empty
     * string results when none was stored.
     */
    public static void loadToken(AppCompatActivity context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        token = sp.getString(prefsTokenKey, "");
    }

    /**
     * Sends one deregistration request per user channel, loading the client, the cached user
     * channels and the stored token on the UI thread first. Each channel is marked unregistered
     * locally before its request, so a failed request still leaves the local item unregistered.
     */
    public static void deregisterAllChannels(final CoordinatorActivity activity) {
        new AsyncTask<String, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // loadUserChannels may throw on a bad cache; the exception is printed and
                // userChannels may then be null, which doInBackground checks before looping.
                if (client == null) {
                    initClient(activity);
                }
                try {
                    loadUserChannels(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadToken(activity);
            }

            @Override
            protected String doInBackground(String... strings) {

                if (userChannels != null && !userChannels.isEmpty()) {
                    for (PushChannelItem channelItem : userChannels) {
                        int statusCode = 200;
                        PushChannelsRegisterDataChannelsItem item = new PushChannelsRegisterDataChannelsItem();
                        item.setPin(channelItem.getPin());
                        item.setChannelName(channelItem.getId());
                        // Every item here is built with isRegistered false, so on a 200 only the
                        // removal branch below applies.
                        item.setIsRegistered(false);
                        channelItem.setRegistered(false);

                        PushChannelsRegister registerBody = new PushChannelsRegister();
                        registerBody.setAppID(appID);

                        PushChannelsRegisterData data = new PushChannelsRegisterData();
                        data.setOs(deviceOS);
                        data.setToken(token);
                        data.setChannels(Collections.singletonList(item));
                        registerBody.setData(data);

                        PushChannelsRegisterResult response = null;

                        try {
                            Log.d("PUSH_CALL", "pushRegisterChannelsPost");
                            response = client.pushRegisterChannelsPost(registerBody);
                            statusCode = response.getResponse().getStatusCode();
                            if (statusCode == SUCCESS_STATUS_CODE) {
                                if (!item.getIsRegistered()) {
                                    PushChannelData removableItem = null;
                                    for (PushChannelData registeredChannel : registeredChannels) {
                                        if (registeredChannel.channelName.equalsIgnoreCase(item.getChannelName())) {
                                            removableItem = registeredChannel;
                                            break;
                                        }
                                    }
                                    if (removableItem != null) {
                                        registeredChannels.remove(removableItem);
                                    }
                                } else {
                                    registeredChannels.add(new PushChannelData(item));
                                    Log.i(TAG, "Registered to push channel" + item.getChannelName());
                                }
                                activity.transactionCoordinator.cache("Push", "RegisteredChannel", registeredChannels);
                            }
                            Log.i(TAG, response.getResponse().getStatusCode() + " " + response.getResponse().getMessage());
                            for (int i = 0; i < response.getData().getChannels().size(); i++) {
                                Log.i("PUSH_REGISTER_CHANNELS", response.getData().getChannels().get(i).getChannelName() + " => " + response.getData().getChannels().get(i).getIsRegistered());
                            }
                        } catch (Exception e) {
                            Log.e("PUSH_Register", "Something went wrong with registration!");
                            Log.e("PUSH_Register", String.valueOf(e.getMessage()));
                        }
                    }


                }

                return null;
            }
        }.execute();
    }

    /**
     * Loads the cached user channel list and reconciles it with pushChannels. It drops stale
     * entries, adds new server channels (auto-registering those without a pin), re-registers
     * pin-protected ones, and informs the user on the UI thread. It returns true only when the
     * cache was empty and was filled from the server list.
     */
    public static boolean initUserChannels(final CoordinatorActivity activity, boolean fromRegistration) {
        boolean result = true;

        try {
            loadUserChannels(activity);
            if (userChannels == null) {
                userChannels = new ArrayList<>();
            }
            // A non-empty cache means the user has chosen settings before, so they are merged; an
            // empty one is simply replaced by the server list.
            if (userChannels.isEmpty() != true) {
                // Channels that have no matching id and title in the server list are dropped.
                ArrayList<PushChannelItem> staleChannels = new ArrayList<>(userChannels);
                for (PushChannelItem channel : userChannels) {
                    Log.i("PUSH_USERCHANNELS", channel.getId());
                    for (RegisterDataItem register : pushChannels) {
                        if (channel.getId().equals(register.getChannelName())) {
                            // Take the sound from the server's channel list.
                            channel.setSound(register.getSound());
                            // The sound is copied on an id match even when the title differs and
                            // the channel is then dropped as stale.
                            if (channel.getName().equals(register.getTitle())) {
                                staleChannels.remove(channel);
                            }
                        }
                    }
                }
                userChannels.removeAll(staleChannels);
                Log.i("PUSH_USERCHANNELS", "User Channels have been loaded");
                Log.i("PUSH_USERCHANNELS", "Checking for new channels");
                // Accounting for New Channels
                ArrayList<PushChannelsRegisterDataChannelsItem> autoRegisterChannels = new ArrayList<>();
                ArrayList<String> channelNames = new ArrayList<>();
                ArrayList<String> channelIds = new ArrayList<>();

                for (PushChannelItem channel : userChannels) {
                    channelNames.add(channel.getName());
                }

                boolean foundNewChannel = false;
                // Collects new titles as "(A,B," which is trimmed later; for titles A and B the
                // final text is "(A,B)".
                String newChannelDialog = "(";
                for (RegisterDataItem item : pushChannels) {
                    channelIds.add(item.getChannelName());
                    // New channels are detected by title, not id; a renamed channel counts as new
                    // after the stale pass removed its old entry.
                    if (!channelNames.contains(item.getTitle())) {
                        foundNewChannel = true;
                        if (StringUtil.isNullOrEmpty(item.getPin()))
                            autoRegisterChannels.add(item);
                        userChannels.add(new PushChannelItem(item.getTitle(), item.getChannelName(), item.getType(), item.getIsRegistered(), item.getPin(), item.getSound()));
                        newChannelDialog += item.getTitle() + ",";
                    }
                }
                // A one-element array lets the UI-thread lambdas below read the accumulated names,
                // since captured locals must be effectively final.
                String[] pinNeeded = {""};
                for (PushChannelItem channel: userChannels) {
                    // Registered channels with a protection value are sent again with their stored
                    // pin. A non-200 result marks them unregistered and adds "Name, " to the pin
                    // list for the toast.
                    if (!StringUtil.isNullOrEmpty(channel.getProtection()) && channel.isRegistered()) {
                        PushChannelsRegisterDataChannelsItem item = new PushChannelsRegisterDataChannelsItem();
                        item.setPin(channel.getPin());
                        item.setChannelName(channel.getId());
                        item.setIsRegistered(true);
                        int status = registerPushChannel(activity, item);
                        if (status != SUCCESS_STATUS_CODE) {
                            pinNeeded[0] += channel.getName() + ", ";
                            channel.setRegistered(false);
                        } else {
                            channel.setRegistered(true);
                        }
                    }
                }
                // Remove old channels that no longer exist.
                for (int i = 0; i < userChannels.size(); i++) {
                    if (!channelIds.contains(userChannels.get(i).getId())) {
                        userChannels.remove(i);
                        i--;
                    }
                }
                if (foundNewChannel) {
                    // Always true once a new channel was found, since each added title appends a
                    // comma.
                    if (newChannelDialog.contains(",")) {
                        newChannelDialog = new StringBuilder(newChannelDialog).deleteCharAt(newChannelDialog.lastIndexOf(",")).toString();
                        newChannelDialog += ")";
                    }
                    if (!pinNeeded[0].equals("")) {
                        // Trims the last comma of the pin list: "X, Y, " becomes "X, Y " before it
                        // is shown.
                        pinNeeded[0] = new StringBuilder(pinNeeded[0]).deleteCharAt(pinNeeded[0].lastIndexOf(",")).toString();
                        String finalNewChannelDialog = newChannelDialog;
                        String finalPinNeeded = pinNeeded[0];
                        activity.runOnUiThread(() -> {
                            if (!fromRegistration)
                                activity.displayWizard();
                            // Plural wording is chosen when splitting on commas gives more than
                            // two pieces: "(A,B,C)" splits into three and reads "Channels have
                            // been found", while "(A)" reads "Channel has been found".
                            activity.displayToast("New Channel" + (finalNewChannelDialog.split(",").length > 2 ? "s have been found ":" has been found ") + finalNewChannelDialog + "\n" + finalPinNeeded + (finalPinNeeded.split(",").length > 2 ? " have new pins.":" has a new pin."));
                        });
                    }
                    else {
                        String newChannelTitles = newChannelDialog;
                        activity.runOnUiThread(() -> {
                            if (!fromRegistration)
                                activity.displayWizard();
                            activity.displayToast("New Channel" + (newChannelTitles.split(",").length > 2 ? "s have been found ":" has been found ") + newChannelTitles);
                        });
                    }
                    // Only pin-free new channels are registered here; pinned new channels are
                    // added to userChannels with their server flag but wait for the user.
                    registerPushChannels(activity, autoRegisterChannels);
                }
                else if (!pinNeeded[0].equals("")) {
                    // Trims at the last ", ", removing only its comma, so "X, " becomes "X ".
                    pinNeeded[0] = new StringBuilder(pinNeeded[0]).deleteCharAt(pinNeeded[0].lastIndexOf(", ")).toString();
                    activity.runOnUiThread(() -> {
                        System.out.print(pinNeeded[0] + (pinNeeded[0].split(",").length > 2 ? " have new pins.":" has a new pin."));
                        activity.displayToast(pinNeeded[0] + (pinNeeded[0].split(",").length > 2 ? " have new pins.":" has a new pin."));
                        if (!fromRegistration)
                            activity.displayWizard();
                    });
                }
                // Any non-empty cache makes the method return false, whether or not anything
                // changed.
                result = false;
            }
            else {
                // The first run copies every visible server channel into the user list with its
                // server registration flag, pin and sound.
                Log.e("PUSH_USERCHANNELS", "User Channels are empty. Init user channels.");
                userChannels.clear();
                for (RegisterDataItem item : pushChannels) {
                    userChannels.add(new PushChannelItem(item.getTitle(), item.getChannelName(), item.getType(), item.getIsRegistered(), item.getPin(), item.getSound()));
                }
                activity.transactionCoordinator.cache("PUSH", "userChannels", userChannels);
            }
        } catch (Exception e) {
            Log.e("PUSH_USERCHANNELS", "Something happened while loading userchannels");
            e.printStackTrace();
            result = false;
        }

        // Saved after both branches and after an exception, so the cache always matches the
        // in-memory list at return.
        activity.transactionCoordinator.cache("PUSH", "userChannels", userChannels);

        return result;
    }

    /**
     * Replaces userChannels with the cached list as is; a missing entry makes it null, and a wrong
     * type fails the unchecked cast.
     */
    private static void loadUserChannels(CoordinatorActivity mAct) {
        ArrayList<PushChannelItem> loadedItems = (ArrayList<PushChannelItem>) mAct.transactionCoordinator.load("PUSH", "userChannels");
        userChannels = loadedItems;
    }

    /**
     * Writes the in-memory user list under the same key that loadUserChannels reads, so changes
     * made to PushChannelItem objects persist.
     */
    public static void saveUserChannels(CoordinatorActivity mAct) {
        mAct.transactionCoordinator.cache("PUSH", "userChannels", userChannels);
    }

    /**
     * Exact, case-sensitive id match against the visible server channels; hidden channels are not
     * known here.
     */
    private static boolean isKnownChannelId(String channelId) {
        for (RegisterDataItem item : pushChannels) {
            if (item.getChannelName() != null && item.getChannelName().equals(channelId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the same item objects held in pushChannels, not copies, so a null registration flag
     * is turned into false on the stored item as well.
     */
    private static ArrayList<PushChannelsRegisterDataChannelsItem> getAutoChannels() {
        ArrayList<PushChannelsRegisterDataChannelsItem> valueList = new ArrayList<>();

        for (PushChannelsRegisterDataChannelsItem item : pushChannels) {
            if (item != null) {
                if (item.getIsRegistered() == null) {
                    item.setIsRegistered(false);
                }

                valueList.add(item);
            }
        }

        return valueList;
    }

    /**
     * Returns the live list; callers see it change when retrievePushChannels next runs.
     */
    public static ArrayList<RegisterDataItem> getChannels() {
        return pushChannels;
    }

    /**
     * Returns the live list, which may be null if the last cache load found nothing.
     */
    public static ArrayList<PushChannelItem> getUserChannels() {
        return userChannels;
    }

    /**
     * Records one analytics event on a background thread and only logs the outcome; -1 and codes
     * not listed fall through the switch without a log line.
     */
    public static void sendPushAnalytics(final Context activity, final MessageModel model, final Boolean onCreate) {
        new AsyncTask<String, Void, String>() {

            int statusCode = 200;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                if (client == null) {
                    initClient(activity);
                }
            }

            @Override
            protected String doInBackground(String... strings) {

                statusCode = recordAnalytics(model.getPushID(), onCreate);

                switch (statusCode) {
                    case ANALYTICS_BAD_APP_ID:
                    case ANALYTICS_MISSING_OS:
                        if (statusCode == ANALYTICS_BAD_APP_ID) {
                            Log.e("PUSH_ANALYTICS", "Status Code: " + ANALYTICS_BAD_APP_ID + " (Bad App ID)");
                        } else {
                            Log.e("PUSH_ANALYTICS", "Status Code: " + ANALYTICS_MISSING_OS + " (Missing OS)");
                        }
                        break;
                    case ANALYTICS_MISSING_ONCREATE:
                        Log.e("PUSH_ANALYTICS", "Status Code: " + ANALYTICS_MISSING_ONCREATE + " (Missing onCreate param)");
                        break;
                    case ANALYTICS_INVALID_PUSHID:
                        Log.e("PUSH_ANALYTICS", "Status Code: " + ANALYTICS_INVALID_PUSHID + " (Missing invalid pushID)");
                        break;
                    case ANALYTICS_RECORD_FAILED:
                        Log.e("PUSH_ANALYTICS", "Status Code: " + ANALYTICS_RECORD_FAILED + " (Missing analytics failed)");
                        break;
                    case SUCCESS_STATUS_CODE:
                        Log.i("PUSH_ANALYTICS", "Status Code: " + SUCCESS_STATUS_CODE + " (Success)");
                        break;
                }

                return null;
            }
        }.execute();
    }

    /**
     * Registers or deregisters one channel in the background, following item's isRegistered flag,
     * and optionally shows a wait dialog and a result toast. On success it copies the flag and pin
     * onto pushItem, saves the user channels, calls action.onSuccess and refreshes history. All
     * delegate calls happen on the background thread.
     */
    public static void registerChannel(final CoordinatorActivity activity, final PushChannelsRegisterDataChannelsItem item, final PushChannelItem pushItem, final FailableDelegate action, final Boolean showPopups) {
        new AsyncTask<String, Void, String>() {

            AlertDialog alertDialog;
            boolean success = false;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

        String message = item.getIsRegistered() ? activity.getString(R.string.registering_channel): activity.getString(R.string.deregistering_channel);
        // The dialog exists only when showPopups is true, and onPostExecute dismisses it under the
        // same condition.
        if (showPopups)
            alertDialog = OCVDialog.createAlertDialog(activity, message, activity.getString(R.string.please_wait_until_process_complete),false);
            }

            @Override
            protected String doInBackground(String... strings) {
                // registerPushChannel also updates registeredChannels and runs the push callbacks,
                // so those happen before the delegate here is called.
                if (registerPushChannel(activity, item) == SUCCESS_STATUS_CODE) {
                    success = true;
                    pushItem.setRegistered(item.getIsRegistered());
                    pushItem.setPin(item.getPin());
                    saveUserChannels(activity);
                    action.onSuccess();
                    updatePushHistory();
                }
                else {
                    action.onFailure();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (showPopups) {
                    alertDialog.dismiss();
                    activity.displayToastShort(success ? "Success!":"Something went wrong. Verify that the pin you entered is correct or check your internet connection.");
                }
            }
        }.execute();
    }

    /**
     * Each title is matched exactly against every hidden channel, and each match starts its own
     * registerChannel task without popups. The local flag is set false first and becomes true only
     * in that task's success callback.
     */
    public static void registerHiddenChannelList(final CoordinatorActivity activity, List<String> channelsToRegister) {
        for (String title : channelsToRegister) {
            for (RegisterDataItem hiddenChannel : hiddenChannels) {
                if (hiddenChannel.getTitle().equals(title)) {
                    hiddenChannel.setIsRegistered(false);
                    PushChannelItem pushItem = new PushChannelItem(hiddenChannel.getTitle(),hiddenChannel.getChannelName(),hiddenChannel.getType(),hiddenChannel.getIsRegistered(),hiddenChannel.getPin(),hiddenChannel.getSound());
                    registerChannel(activity, generateRegisterData(true, pushItem), pushItem, new FailableDelegate() {
                        @Override
                        public void onSuccess() {
                            hiddenChannel.setIsRegistered(true);
                            activity.displayToast("Registered for channel: " + hiddenChannel.getTitle());
                        }

                        @Override
                        public void onFailure() {
                            activity.displayToast("Register failed for channel: " + hiddenChannel.getTitle());
                        }
                    }, false);
                }
            }
        }
    }

    /**
     * Mirror of the registration method: matches are sent as deregistrations, and the hidden entry
     * is set unregistered only after the backend accepts it.
     */
    public static void deregisterHiddenChannelList(final CoordinatorActivity activity, List<String> channelToDeregister) {
        for (String title : channelToDeregister) {
            for (RegisterDataItem hiddenChannel : hiddenChannels) {
                if (hiddenChannel.getTitle().equals(title)) {
                    hiddenChannel.setIsRegistered(true);
                    PushChannelItem pushItem = new PushChannelItem(hiddenChannel.getTitle(),hiddenChannel.getChannelName(),hiddenChannel.getType(),hiddenChannel.getIsRegistered(),hiddenChannel.getPin(), hiddenChannel.getSound());
                    registerChannel(activity, generateRegisterData(false, pushItem), pushItem, new FailableDelegate() {
                        @Override
                        public void onSuccess() {
                            hiddenChannel.setIsRegistered(false);
                        }

                        @Override
                        public void onFailure() {
                        }
                    }, false);
                }
            }
        }
    }

    /**
     * Registers the hidden channels whose title matches and reports to the given delegate once per
     * match. If nothing matches, the delegate gets onFailure at once.
     */
    public static void registerHiddenChannelListDelegate(final CoordinatorActivity activity, String channelToRegister, FailableDelegate delegate) {
            Boolean registered = false;
            boolean found = false;
            for (RegisterDataItem hiddenChannel : hiddenChannels) {
                if (hiddenChannel.getTitle().equals(channelToRegister)) {
                    found = true;
                    hiddenChannel.setIsRegistered(registered);
                    PushChannelItem pushItem = new PushChannelItem(hiddenChannel.getTitle(),hiddenChannel.getChannelName(),hiddenChannel.getType(),hiddenChannel.getIsRegistered(),hiddenChannel.getPin(),hiddenChannel.getSound());
                    // registered is false, so it doubles as showPopups and these registrations run
                    // without a dialog or result toast.
                    registerChannel(activity, generateRegisterData(true, pushItem), pushItem, new FailableDelegate() {
                        @Override
                        public void onSuccess() {
                            hiddenChannel.setIsRegistered(true);
                            activity.displayToast("Registered for channel: " + hiddenChannel.getTitle());
                            delegate.onSuccess();
                        }

                        @Override
                        public void onFailure() {
                            activity.displayToast("Register failed for channel: " + hiddenChannel.getTitle());
                            delegate.onFailure();
                        }
                    }, registered);
                }
            }
            if (!found) {
                delegate.onFailure();
            }
    }

    /**
     * Maps a sound file name to its raw resource id; unknown names give 0, and a null name throws
     * NullPointerException because switch on a String dereferences it.
     */
    public static int getAlertSound(String soundName) {
        switch (soundName) {
            case "Alert.mp3":
                return R.raw.alert;
            case "DeepAlert.mp3":
                return R.raw.deepalert;
            case "HighAlert.mp3":
                return R.raw.highalert;
            case "SoftAlert.mp3":
                return R.raw.softalert;
            case "Delicate.mp3":
                return R.raw.delicate;
            case "Trips.mp3":
                return R.raw.trips;
            case "Dink.mp3":
                return R.raw.dink;
            case "Skrill.mp3":
                return R.raw.skrill;
            case "Light.mp3":
                return R.raw.light;
            case "Synth.mp3":
                return R.raw.synth;
            case "Silent.mp3":
                return R.raw.silent;
            default:
                return 0;
        }
    }

    /**
     * Stores the delegate only when the key is absent, so re-adding a key keeps the first
     * delegate; call removePushCallback first to replace it.
     */
    public static void addPushCallback(Delegate onPushReceived, String key) {
        Set<String> keys = pushCallbacks.keySet();
        if (!keys.contains(key)) {
            pushCallbacks.put(key, onPushReceived);
        }
    }

    public static void removePushCallback(String key) {
        pushCallbacks.remove(key);
    }

    public static HashMap<String, Delegate> getPushCallbacks() {
        return pushCallbacks;
    }

    /**
     * Executes every stored delegate inside the runnable passed to NetworkCoordinator's runAsync;
     * they run in HashMap iteration order, which is unspecified.
     */
    private static void runPushCallbacks() {
        NetworkCoordinator.getInstance().runAsync(null, () -> {
            for (Delegate del : pushCallbacks.values()) {
                del.execute();
            }
        }, null);
    }
}
