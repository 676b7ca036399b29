/*
 * Builds and shows the push channel registration dialog. initDialog inflates the layout and shows
 * a loading dialog, then asks Push3Handler to load the user's channels through
 * NetworkCoordinator.runAsync. When loading finishes, the result is used in one of three ways: a
 * non-empty list is cached and laid out directly, an empty list is first checked with
 * verifyUserPush, and a failed check falls back to channels cached by an earlier run.
 * setupChannelViews sorts each channel into one of four holders, hides empty sections, dismisses
 * the loader and opens the final dialog. The static building flag stops a second call from
 * building another dialog while one is still loading.
 */
package com.norvario.core.features.push_3;

import android.media.AudioManager;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.norvario.core.R;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.coordinators.NetworkCoordinator;
import com.norvario.core.dialog.OCVDialog;
import com.norvario.core.error.OCVLog;
import com.norvario.core.models.PushChannelData;
import com.norvario.core.models.PushChannelItem;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.FailableDelegate;

import java.util.ArrayList;

public class Registration {
    /**
     * Created lazily in the load callback with one stream on the notification audio stream, and
     * passed to every PushChannelView built afterwards, so all channel rows share it.
     */
    private SoundPool soundPool;
    /**
     * The four holders are filled by channel type: public and protected hold type 0 channels,
     * split by whether they carry protection; content holds type 1 and mass holds type 2.
     */
    private LinearLayout publicHolder;
    private LinearLayout protectedHolder;
    private LinearLayout contentHolder;
    private LinearLayout massHolder;

    private final CoordinatorActivity mAct;
    /**
     * Static, so it is shared by every Registration instance. It is set on entry to initDialog and
     * cleared only in the load callback, so a call made while channels are still loading returns
     * without doing anything.
     */
    static boolean building = false;

    public Registration(CoordinatorActivity act) {
        mAct = act;
    }

    /**
     * Joins the app ID and the channel name into a page feed address under the app's public
     * folder.
     */
    private String generatorPageFeed(String channel) { return "https://cdn.example/obvetor/"+ mAct.apiCoordinator.getAppID()+"/public/page_" + channel + ".json"; }

    //region ::::::::::::::::::::::::::  DIALOG SETUP  ::::::::::::::::::::::::::::::::

    public void initDialog() {
        if(!building) {
            building = true;
            // Kept final because the load callback and the verification delegate both fill and
            // finally show this same view.
            final View dialogView = LayoutInflater.from(mAct).inflate(R.layout.push3_registration, null, false);

            publicHolder = dialogView.findViewById(R.id.public_holder);
            protectedHolder = dialogView.findViewById(R.id.protected_holder);

            contentHolder = dialogView.findViewById(R.id.content_holder);
            massHolder = dialogView.findViewById(R.id.mass_holder);

            mAct.updateBGToAppColor(dialogView.findViewById(R.id.title));

            Delegate checkForUpdates = () -> new Registration(mAct).initDialog();

            // Shown while channels load. Each path below dismisses it, either directly or through
            // setupChannelViews.
            final AlertDialog loadingDialog = OCVDialog.createAlertDialog(mAct,
                    "Checking pin-protected channels for updates...",
                    false);

            // initUserChannels runs first, and the second lambda runs after it. That lambda reads
            // the result through Push3Handler.getUserChannels() instead of receiving it as an
            // argument.
            NetworkCoordinator.getInstance().runAsync(null,
                    () -> Push3Handler.initUserChannels(mAct, true),
                    () -> {
                        // Cleared before any result handling, so the next initDialog call can
                        // build again no matter which path this one takes.
                        building = false;

                        // Created only once per Registration instance. The empty load listener
                        // means nothing reacts when a sample finishes loading.
                        if(soundPool == null) {
                            //Sound pool with an empty load listener
                            soundPool = new SoundPool(1,
                                    AudioManager.STREAM_NOTIFICATION, 0);

                            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {

                            });
                        }

                        // A null list leads to the else branch, which only dismisses the loader,
                        // so no registration dialog appears.
                        if(Push3Handler.getUserChannels()!=null) {
                            //If the user has channels listed, cache and display them
                            if(!(Push3Handler.getUserChannels().isEmpty())) {
                                // Caches the fresh list under the same keys the failure path
                                // reads, so a later failed verification can still show these
                                // channels.
                                mAct.transactionCoordinator.cache("Push 3 Channels",
                                        "Cached channels",
                                        Push3Handler.getUserChannels());

                                setupChannelViews(Push3Handler.getUserChannels(), dialogView, loadingDialog);
                            }

                            //No channels yet, verify the push registration
                            if (Push3Handler.getUserChannels().isEmpty()) {
                                // Reached only when the list is empty, since nothing between the
                                // two checks changes it. After verification the list is re-read in
                                // onSuccess. The last argument is passed as the string false.
                                Push3Handler.verifyUserPush(
                                        mAct,
                                        new FailableDelegate() {
                                            @Override
                                            public void onSuccess() {
                                                loadingDialog.dismiss();
                                                // If the list is still empty after verifying, the
                                                // loader is dismissed and no registration dialog is
                                                // shown.
                                                if(!(Push3Handler.getUserChannels().isEmpty())) {
                                                    for(PushChannelItem push : Push3Handler.getUserChannels()) {
                                                        PushChannelView dView = new PushChannelView(mAct, soundPool, push);
                                                        dView.refreshLayout();

                                                        // Same routing as setupChannelViews, but this path
                                                        // does not call updateBGToAppColor on the section
                                                        // headers. A type other than 0, 1 or 2 matches no
                                                        // case, so its view is added nowhere.
                                                        switch(push.getType()) {
                                                            case 0: {
                                                                if(mAct.isNullOrEmpty(push.getProtection())) {
                                                                    publicHolder.addView(dView);
                                                                } else {
                                                                    protectedHolder.addView(dView);
                                                                }

                                                                break;
                                                            }
                                                            case 1: {
                                                                contentHolder.addView(dView);

                                                                break;
                                                            }
                                                            case 2: {
                                                                massHolder.addView(dView);

                                                                break;
                                                            }
                                                        }
                                                    }

                                                    // A header is hidden when its holder received no
                                                    // views, so a section with no channels shows no
                                                    // title.
                                                    if (contentHolder.getChildCount() == 0) dialogView.findViewById(R.id.contentHeader).setVisibility(View.GONE);
                                                    if (massHolder.getChildCount() == 0) dialogView.findViewById(R.id.massHeader).setVisibility(View.GONE);
                                                    if (publicHolder.getChildCount() == 0) dialogView.findViewById(R.id.publicHeader).setVisibility(View.GONE);
                                                    if (protectedHolder.getChildCount() == 0) dialogView.findViewById(R.id.protectedHeader).setVisibility(View.GONE);

                                                    OCVDialog.createDialog(mAct,
                                                            mAct.getResources().getString(R.string.registration),
                                                            dialogView);
                                                }
                                            }

                                            @Override
                                            public void onFailure() {
                                                loadingDialog.dismiss();
                                                OCVLog.e("OCV - Push", "Couldn't verify push in the Registration dialog");
                                                mAct.displayToast("Unable to verify your push registration.");

                                                // Falls back to the last cached channel list,
                                                // together with the registered-channel list stored
                                                // under Push and RegisteredChannel.
                                                ArrayList<PushChannelItem> cachedChannels = (ArrayList<PushChannelItem>)
                                                        mAct.transactionCoordinator.load(
                                                                "Push 3 Channels",
                                                                "Cached channels");



                                                ArrayList<PushChannelData> cachedData = (ArrayList<PushChannelData>)
                                                        mAct.transactionCoordinator.load(
                                                                "Push",
                                                                "RegisteredChannel");

                                                // With no cache, or an empty one, the user sees only
                                                // the failure toast.
                                                if (cachedChannels != null) {
                                                    if (!cachedChannels.isEmpty()) {
                                                        for (PushChannelItem item : cachedChannels) {
                                                            // Registration is recomputed from stored data, not
                                                            // read from the cached item. An item counts as
                                                            // registered only when the stored list holds an
                                                            // equal PushChannelData built from its id, true and
                                                            // its pin, so the result depends on
                                                            // PushChannelData.equals. A null stored list marks
                                                            // every item unregistered.
                                                            item.setRegistered(cachedData != null && cachedData.contains(new PushChannelData(
                                                                    item.getId(),
                                                                    true,
                                                                    item.getPin())));
                                                        }

                                                        mAct.displayToast("You are viewing cached content");
                                                        setupChannelViews(cachedChannels, dialogView, loadingDialog);
                                                    }
                                                }
                                            }
                                        }, "false");
                            }
                        } else {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Adds one PushChannelView per channel to the holder for its type, tints each section header
     * with the app color and hides headers whose holder stayed empty. It then replaces the loader
     * with the registration dialog. A channel of a type other than 0, 1 or 2 gets a view that is
     * built and refreshed but added to no holder.
     */
    private void setupChannelViews(ArrayList<PushChannelItem> channels,
                                   View dialogView,
                                   AlertDialog loadingDialog) {
        for(PushChannelItem push : channels) {
            PushChannelView dView = new PushChannelView(mAct, soundPool, push);
            dView.refreshLayout();

            switch(push.getType()) {
                case 0: {
                    // Type 0 is split on protection: a null or empty value goes to the public
                    // holder, anything else to the protected one. For example, a type 0 channel
                    // with a protection value lands under the protected header.
                    if(mAct.isNullOrEmpty(push.getProtection())) {
                        publicHolder.addView(dView);
                    } else {
                        protectedHolder.addView(dView);
                    }

                    break;
                }
                case 1: {
                    contentHolder.addView(dView);

                    break;
                }
                case 2: {
                    massHolder.addView(dView);

                    break;
                }
            }
        }

        // Each header is tinted before its visibility check, so every header that stays visible
        // carries the app color.
        mAct.updateBGToAppColor(dialogView.findViewById(R.id.contentHeader));
        if (contentHolder.getChildCount() == 0) dialogView.findViewById(R.id.contentHeader).setVisibility(View.GONE);
        mAct.updateBGToAppColor(dialogView.findViewById(R.id.massHeader));
        if (massHolder.getChildCount() == 0) dialogView.findViewById(R.id.massHeader).setVisibility(View.GONE);
        mAct.updateBGToAppColor(dialogView.findViewById(R.id.publicHeader));
        if (publicHolder.getChildCount() == 0) dialogView.findViewById(R.id.publicHeader).setVisibility(View.GONE);
        mAct.updateBGToAppColor(dialogView.findViewById(R.id.protectedHeader));
        if (protectedHolder.getChildCount() == 0) dialogView.findViewById(R.id.protectedHeader).setVisibility(View.GONE);

        // The loader is dismissed only after every view has been added, so the registration dialog
        // opens with all sections already filled.
        loadingDialog.dismiss();

        OCVDialog.createDialog(mAct,
                mAct.getResources().getString(R.string.registration),
                dialogView);
    }

    //endregion
}
