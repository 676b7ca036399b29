/*
 * Runs the action tied to one manifest feature when its delegate executes. A registered extension
 * for the feature type overrides everything else. Otherwise pinned features open their fragment,
 * and the other types are routed by name or numeric code to dialogs, sharing, external apps,
 * calls, email, SMS, a tab switch or a generic fragment. Only routes that reach the end stamp
 * owner.delay with the current time.
 */
package com.norvario.core.manifest.runners

import android.content.Intent
import android.net.Uri

import com.norvario.core.dialog.OCVDialog
import com.norvario.core.features.tagalong.TagAlongDialog
import com.norvario.core.manifest.ManifestTabFragment
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.transactions.Delegate
import com.norvario.core.transactions.ValueDelegate
import com.norvario.core.utility.AnalyticsManager
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

class ManifestActionRunnerRunFeatureRunClosure internal constructor(private val featureObject: FeatureObject, private val owner: ManifestActionRunner, private val manifest: MainManifestFeed?) : Delegate {
    override fun execute() {
        // Copied into a fresh list, empty when the feature has none, to pass to the social media
        // dialog.
        val subtypes = if (featureObject.subtypes == null) ArrayList<String>() else ArrayList(featureObject.subtypes!!)
        // An extension registered for this type replaces all built-in handling; if its delegate is
        // not a ValueDelegate, nothing happens, yet the method still returns here.
        if(owner.extensions.containsKey(featureObject.type)){
            if(owner.extensions[featureObject.type]?.delegate is ValueDelegate<*>) {
                (owner.extensions[featureObject.type]!!.delegate as ValueDelegate<FeatureObject?>).execute(featureObject)
            }
            return
        }
        // Looked up only when owner.hasValidPopup accepts the feature, so later code treats null
        // as no popup.
        val popupObject = if(owner.hasValidPopup(manifest, featureObject)) manifest!!.popups?.get(featureObject.popupID) else null
        // Pinned features open their fragment directly
        if (featureObject.pinID != null && featureObject.pinID!!.isNotEmpty() && !featureObject.onReturn) {
            // A null fragment is ignored, and the method returns before owner.delay is set.
            owner.getFragmentFromFeature(featureObject, manifest, true)?.let {
                owner.mAct!!.fragmentCoordinator.newFragment(it)
            }
            return
        }
        else when (featureObject.type) {
            "tagalong", "29" -> run { TagAlongDialog().init(owner.mAct!!) }
            "socialMedia", "3" -> if (popupObject != null) {
                owner.handlePopup(popupObject)
                // The social media dialog opens only after the current popup dialog is dismissed.
                OCVDialog.currentDialog.setOnDismissListener { _ ->
                    OCVDialog.createSocialMediaDialog(owner.mAct, OCVArgs(SerialPair("title", featureObject.title), SerialPair("subtypes", subtypes), SerialPair("feed", featureObject.url)))
                }
            } else {
                OCVDialog.createSocialMediaDialog(owner.mAct, OCVArgs(SerialPair("title", featureObject.title), SerialPair("subtypes", subtypes), SerialPair("feed", featureObject.url)))
            }
            "shareOurApp", "18" -> {
                AnalyticsManager.openFeature(featureObject.analyticsName)
                owner.mAct!!.transactionCoordinator.shareApp()
            }
            "openExternalApp", "19" -> {
                // Without a package name the feature does nothing, and owner.delay is left
                // unchanged.
                if (featureObject.androidURL == null) return
                AnalyticsManager.openFeature(featureObject.analyticsName)
                val intent = owner.mAct!!.packageManager.getLaunchIntentForPackage(featureObject.androidURL!!)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    owner.mAct!!.startActivity(intent)
                } else {
                    // If the package has no launch intent, its Play Store listing is opened
                    // instead, using the package name as the id.
                    val intentView = Intent(Intent.ACTION_VIEW)
                    intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intentView.data = Uri.parse("http://play.google.com/store/apps/details?id=" + featureObject.androidURL)
                    owner.mAct!!.startActivity(intentView)
                }
            }
            "61", "messageFeature" -> {
                AnalyticsManager.openFeature(featureObject.analyticsName)
                // Subtypes are checked in a fixed order: call or phone, then email, then sms; any
                // other setup only gets a toast.
                if (featureObject.subtypes?.contains("call") == true || featureObject.subtypes?.contains("phone") == true) {
                    owner.mAct!!.transactionCoordinator.call(featureObject.url)
                } else if (featureObject.subtypes?.contains("email") == true) {
                    owner.mAct!!.transactionCoordinator.emailMessage(featureObject.url, featureObject.subject, featureObject.message, featureObject.cc, featureObject.emailBCC)
                } else if (featureObject.subtypes?.contains("sms") == true) {
                    owner.mAct!!.transactionCoordinator.sendTextMessage(featureObject.message,
                            featureObject.cc as ArrayList<String>?)
                } else{
                    owner.mAct?.displayToast("Message Feature Setup Incomplete")
                }
            }
            "1000" -> (owner.mAct!!.fragmentCoordinator.fragStack.peek() as ManifestTabFragment).tabBarLayout!!.pager.currentItem = 1
            else -> {
                val fragment = owner.getFragmentFromFeature(featureObject, manifest, true)
                if (fragment != null) {
                    owner.mAct!!.fragmentCoordinator.newFragment(fragment)
                }
            }
        }
        // Reached after every branch of the when except the missing-package return.
        owner.delay = System.currentTimeMillis()
    }
}
