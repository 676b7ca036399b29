package com.norvario.core.features.push_3

import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.coordinators.NetworkCoordinator
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.models.BlogItem
import com.norvario.core.models.PushChannelData
import com.norvario.core.models.PushChannelItem
import com.norvario.core.parsers.PageController
import com.norvario.core.transactions.FailableDelegate
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs

/**
 * Lists the device's push channels under four headers: public, protected, content and mass
 * notifications.
 */
open class Push3FullPageFragment : OCVFragment() {
    @Suppress("KDocUnresolvedReference")
    companion object {
        /**
         * Creates a new instance of this fragment

         * @param args the arguments to use with this fragment
         * *
         * @param activity The activity to transfer the fragment to
         * *
         * @return the fragment
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = Push3FullPageFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    val TAG = "Push3FullPageFragment - "

    private var protectedHolder: LinearLayout? = null
    private var publicHolder: LinearLayout? = null
    private var contentHolder: LinearLayout? = null
    private var massHolder: LinearLayout? = null
    private var soundPool: SoundPool? = null
    var building = false

    /**
     * Generates the blog feed for a push channel
     * @param type: the channel ID
     * @return the URI as a string
     */
    private fun generatorPageFeed(type: String): String {
        // One feed per channel, e.g. channel "42" resolves to
        // .../apps/<appID>/public/page_42.json.
        return "https://cdn.feedhost.example/apps/${mAct.apiCoordinator.appID}/public/page_$type.json"
    }

    /**
     * Displays all channels in thier respective sub-category (Public, Protected, Mass Notifications, and Content)
     * @param channels: The list of channels to display
     * @param dialog: the dialog used to display the progress bar
     */
    internal fun setupChannelViews(channels: ArrayList<PushChannelItem>, dialog: AlertDialog) {
        // Type 0 goes to public or protected depending on whether protection is empty. Type 1 goes
        // to content and type 2 to mass. A view is still built for any other type but is never
        // added.
        for (channel in channels) {
            val channelView = PushChannelView(mAct, soundPool, channel)
            channelView.refreshLayout()

            // Add the view to the correct holder
            if (channel.type == 0) {
                if (mAct.isNullOrEmpty(channel.protection))
                    publicHolder?.addView(channelView)
                else
                    protectedHolder?.addView(channelView)
            } else if (channel.type == 1) {
                contentHolder?.addView(channelView)
            } else if (channel.type == 2) {
                massHolder?.addView(channelView)
            }
        }

        // Hide any headers where there are no channels
        if (contentHolder?.childCount == 0)
            findViewById<View>(R.id.contentHeader).visibility = View.GONE
        if (massHolder?.childCount == 0)
            findViewById<View>(R.id.massHeader).visibility = View.GONE
        if (publicHolder?.childCount == 0)
            findViewById<View>(R.id.publicHeader).visibility = View.GONE
        if (protectedHolder?.childCount == 0)
            findViewById<View>(R.id.protectedHeader).visibility = View.GONE

        // Ends the loading started in initDialog; every path that finishes a load must reach this
        // or dismiss the dialog itself.
        dialog.dismiss()
        mAct.stopLoading()
    }

    /**
     * Initialize our registration dialog layout and get the push channels from the server
     */
    private fun initDialog() {
        mAct.startLoading()
        // Stops a second load while one is in flight. The flag is cleared only in the async
        // completion callback.
        if (building)
            return

        building = true

        publicHolder = findViewById(R.id.public_holder)
        protectedHolder = findViewById(R.id.protected_holder)
        contentHolder = findViewById(R.id.content_holder)
        massHolder = findViewById(R.id.mass_holder)

        // Updating Header Views based on app theme
        mAct.updateBGToAppColor(findViewById<View>(R.id.title))
        mAct.updateBGToAppColor(findViewById<View>(R.id.contentHeader))
        mAct.updateBGToAppColor(findViewById<View>(R.id.massHeader))
        mAct.updateBGToAppColor(findViewById<View>(R.id.publicHeader))
        mAct.updateBGToAppColor(findViewById<View>(R.id.protectedHeader))

        // Show our progress bar
        val dialog = OCVDialog.createAlertDialog(mAct, mAct.resources.getString(R.string.checking_pin_protected_channels), false)
        // The first lambda fetches channels in the background; the second runs once that work has
        // finished.
        NetworkCoordinator.getInstance().runAsync(null, {
            // Get channels for this device

            Push3Handler.initUserChannels(mAct, true)
        }, {
            building = false
            // listener for sounds
            if (soundPool == null) {
                // Created once and reused across reloads, with at most one stream playing at a
                // time. It is passed to every PushChannelView.
                soundPool = SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0)
                soundPool!!.setOnLoadCompleteListener { _, _, _ -> }
            }
            if (Push3Handler.getUserChannels() != null) {
                if (Push3Handler.getUserChannels().isNotEmpty()) {
                    // The channel list is cached here so the verification failure path below can
                    // fall back to it.
                    mAct.transactionCoordinator.cache("Push 3 Channels", "Cached channels", Push3Handler.getUserChannels())
                    setupChannelViews(Push3Handler.getUserChannels(), dialog)
                }

                // If our channel list is empty, lets verify the user push to try to get the channels again
                if (Push3Handler.getUserChannels().isEmpty()) {
                    Push3Handler.verifyUserPush(mAct, object : FailableDelegate {
                        override fun onSuccess() {
                            setupChannelViews(Push3Handler.getUserChannels(), dialog)
                        }

                        override fun onFailure() {
                            OCVLog.e("App - Push", TAG + "initDialog() - OnFailure : Couldn't verify push in the Registration dialog")
                            mAct.displayToast("Unable to verify your push registration.")
                            // Falls back to the last cached channels. Their registration flags are
                            // rebuilt by matching PushChannelData(id, true, pin) against the
                            // stored registered list. With no stored list, every channel shows as
                            // unregistered.
                            val list = mAct.transactionCoordinator.load("Push 3 Channels", "Cached channels") as ArrayList<PushChannelItem>?
                            val registeredList = mAct.transactionCoordinator.load("Push", "RegisteredChannel") as ArrayList<PushChannelData>?
                            if (list == null || list.isEmpty()) {
                                dialog.dismiss()
                                mAct.stopLoading()
                                return
                            }
                            for (item in list)
                                item.isRegistered = registeredList?.contains(PushChannelData(item.id, true, item.pin)) == true
                            mAct.displayToast("You are viewing cached content")
                            setupChannelViews(list, dialog)
                        }
                    }, "false")
                }
            }
        })
    }

    /**
     * Displays information in a dialog view when the user clicks the info button on the channel.  Accesses the blog feed
     * and gets the title and description from this feed.
     * @param channel: The ID of the channel
     */
    private fun getPushChannelInfo(channel: String) {

        // Shows the channel's feed title and HTML content in a custom dialog.
        // FROM_HTML_MODE_LEGACY needs API 24 or later.
        val pageLoader = PageController(this.mAct)
        pageLoader.download(generatorPageFeed(channel), object : ReturnDelegate<BlogItem>{
            override fun receive(blog: BlogItem) {

                val dialogBuilder = AlertDialog.Builder(mAct).create()
                val inflater = layoutInflater
                // Inflated with no parent, so root layout params are dropped; the AlertDialog
                // hosts the view.
                val dialogView = inflater.inflate(R.layout.custom_pushinfo_alert_dialog, null)
                val btnDismiss = dialogView.findViewById<Button>(R.id.dialogDismiss_button)
                val dTitle = dialogView.findViewById<TextView>(R.id.alertTitle)
                val dDesc = dialogView.findViewById<TextView>(R.id.alertDescription)

                dTitle!!.text = blog.title
                dDesc!!.text = Html.fromHtml(blog.content, Html.FROM_HTML_MODE_LEGACY)

                dialogBuilder.setView(dialogView)

                btnDismiss!!.setOnClickListener {
                    dialogBuilder.dismiss()
                }

                dialogBuilder.show()
            }

            // Failures are only logged, so no dialog appears.
            override fun error(error: String) {
                Log.d(TAG, "getPushChannelInfo() - error: $error")
            }
        })
    }

    override fun setLayoutID() {
        layoutID = R.layout.push3_registration
    }

    override fun onViewInflated() {
        initDialog()
    }

    override fun onClick(v: View) {

    }
}
