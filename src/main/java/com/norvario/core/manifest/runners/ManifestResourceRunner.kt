/*
 * Maps a menu item's image-type string to a Drawable for the menu. Callers get the single shared
 * runner through getInstance, which records the activity used as the Context for every drawable
 * lookup, and then call getMenuIcon. getMenuIcon first checks the extensions map, whose entries
 * carry their own resource id. If no entry matches, it falls through a fixed table of built-in
 * names that ends at a default icon. The activity reference is shared state: each getInstance call
 * replaces it, so icons load against whichever activity asked last.
 */
package com.norvario.core.manifest.runners

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.manifest.models.Extension

/**
 * Runner for loading Manifest resourceIds (Images)
 */
class ManifestResourceRunner
// private constructor to enforce use of the static method instead.
private constructor() {

    // Context for every ContextCompat.getDrawable call. getMenuIcon dereferences it with !!, which
    // holds because the constructor is private and getInstance sets this field before returning
    // the instance. Each getInstance call overwrites it with the newest activity.
    private var mAct: CoordinatorActivity? = null
    // Resources of the first activity passed to getInstance. Later calls leave it unchanged, so it
    // keeps pointing at that first activity's resources even after mAct moves on to another
    // activity.
    private var res: Resources? = null

    // Extension resources keyed by image type
    private val extensions: Map<String, Extension> = HashMap()

    /**
     * Gets menu icon drawable for the menu item
     */
    fun getMenuIcon(imageType: String?): Drawable? {
        // A null type yields no icon at all, while an unknown name gets the default icon below.
        // This check also returns before mAct is ever dereferenced.
        if (imageType == null) {
            return null
        }

        // keys for extension sub-menu items
        if (extensions.containsKey(imageType)) {
            // Extension entries are checked before the built-in table, so an extension keyed by a
            // built-in name such as "camera" replaces that built-in icon.
            val ext = extensions[imageType]
            // An extension whose resource is null gives a null Drawable rather than the default
            // icon, because this branch returns without reaching the table below.
            return ext?.resource?.let { ContextCompat.getDrawable(mAct!!, it) }

        }

        // Matching is exact and case-sensitive: "camera" gives R.drawable.camera, while "Camera"
        // or "camera " falls to the else branch and gets R.drawable.tableabout. Pairs such as
        // "handshake" and "handshake2", or "mobilePhone" and "mobilePhone2", are separate keys
        // with separate drawables. A new icon needs both a drawable resource and a branch here,
        // placed before the else.
        return when (imageType) {
            "accident" -> ContextCompat.getDrawable(mAct!!, R.drawable.accident)
            "handshake2" -> ContextCompat.getDrawable(mAct!!, R.drawable.handshake2)
            "submitATip" -> ContextCompat.getDrawable(mAct!!, R.drawable.submit_a_tip)
            "mostWanted" -> ContextCompat.getDrawable(mAct!!, R.drawable.most_wanted)
            "syringe" -> ContextCompat.getDrawable(mAct!!, R.drawable.syringe)
            "sexOffenders" -> ContextCompat.getDrawable(mAct!!, R.drawable.sex_offenders)
            "divisions" -> ContextCompat.getDrawable(mAct!!, R.drawable.divisions)
            "building" -> ContextCompat.getDrawable(mAct!!, R.drawable.building)
            "behavioralHealth" -> ContextCompat.getDrawable(mAct!!, R.drawable.behavioral_health)
            "fingerprint" -> ContextCompat.getDrawable(mAct!!, R.drawable.fingerprint)
            "camera" -> ContextCompat.getDrawable(mAct!!, R.drawable.camera)
            "mobilePhone" -> ContextCompat.getDrawable(mAct!!, R.drawable.mobile_phone)
            "family" -> ContextCompat.getDrawable(mAct!!, R.drawable.family)
            "infant" -> ContextCompat.getDrawable(mAct!!, R.drawable.infant)
            "question" -> ContextCompat.getDrawable(mAct!!, R.drawable.question)
            "mapPin" -> ContextCompat.getDrawable(mAct!!, R.drawable.map_pin)
            "traffic" -> ContextCompat.getDrawable(mAct!!, R.drawable.traffic)
            "programs" -> ContextCompat.getDrawable(mAct!!, R.drawable.programs)
            "youtube" -> ContextCompat.getDrawable(mAct!!, R.drawable.youtube)
            "photos" -> ContextCompat.getDrawable(mAct!!, R.drawable.photos)
            "heartHealth" -> ContextCompat.getDrawable(mAct!!, R.drawable.heart_health)
            "report" -> ContextCompat.getDrawable(mAct!!, R.drawable.report)
            "review" -> ContextCompat.getDrawable(mAct!!, R.drawable.review)
            "ribbon" -> ContextCompat.getDrawable(mAct!!, R.drawable.ribbon)
            "alcohol" -> ContextCompat.getDrawable(mAct!!, R.drawable.alcohol)
            "school" -> ContextCompat.getDrawable(mAct!!, R.drawable.school)
            "search" -> ContextCompat.getDrawable(mAct!!, R.drawable.search)
            "social" -> ContextCompat.getDrawable(mAct!!, R.drawable.social)
            "comments" -> ContextCompat.getDrawable(mAct!!, R.drawable.comments)
            "contacts" -> ContextCompat.getDrawable(mAct!!, R.drawable.contacts)
            "cameraConnect" -> ContextCompat.getDrawable(mAct!!, R.drawable.camera_connect)
            "profile" -> ContextCompat.getDrawable(mAct!!, R.drawable.profile)
            "moreDots" -> ContextCompat.getDrawable(mAct!!, R.drawable.more_dots)
            "feedback" -> ContextCompat.getDrawable(mAct!!, R.drawable.feedback)
            "calendar" -> ContextCompat.getDrawable(mAct!!, R.drawable.calendar)
            "juryDuty" -> ContextCompat.getDrawable(mAct!!, R.drawable.jury_duty)
            "cpr" -> ContextCompat.getDrawable(mAct!!, R.drawable.cpr)
            "dog" -> ContextCompat.getDrawable(mAct!!, R.drawable.dog)
            "eye" -> ContextCompat.getDrawable(mAct!!, R.drawable.eye)
            "gun" -> ContextCompat.getDrawable(mAct!!, R.drawable.gun)
            "wic" -> ContextCompat.getDrawable(mAct!!, R.drawable.wic)
            "bell" -> ContextCompat.getDrawable(mAct!!, R.drawable.bell)
            "book" -> ContextCompat.getDrawable(mAct!!, R.drawable.book)
            "fire" -> ContextCompat.getDrawable(mAct!!, R.drawable.fire)
            "form" -> ContextCompat.getDrawable(mAct!!, R.drawable.form)
            "home" -> ContextCompat.getDrawable(mAct!!, R.drawable.home)
            "jail" -> ContextCompat.getDrawable(mAct!!, R.drawable.jail)
            "link" -> ContextCompat.getDrawable(mAct!!, R.drawable.link)
            "mail" -> ContextCompat.getDrawable(mAct!!, R.drawable.mail)
            "map1" -> ContextCompat.getDrawable(mAct!!, R.drawable.map1)
            "menu" -> ContextCompat.getDrawable(mAct!!, R.drawable.menu)
            "news" -> ContextCompat.getDrawable(mAct!!, R.drawable.news)
            "team" -> ContextCompat.getDrawable(mAct!!, R.drawable.team)
            "vine" -> ContextCompat.getDrawable(mAct!!, R.drawable.vine)
            "zoom" -> ContextCompat.getDrawable(mAct!!, R.drawable.zoom)
            "handcuffs" -> ContextCompat.getDrawable(mAct!!, R.drawable.handcuffs)
            "handshake" -> ContextCompat.getDrawable(mAct!!, R.drawable.handshake)
            "alert" -> ContextCompat.getDrawable(mAct!!, R.drawable.alert)
            "court" -> ContextCompat.getDrawable(mAct!!, R.drawable.court)
            "crime" -> ContextCompat.getDrawable(mAct!!, R.drawable.crime)
            "drugs" -> ContextCompat.getDrawable(mAct!!, R.drawable.drugs)
            "gavel" -> ContextCompat.getDrawable(mAct!!, R.drawable.gavel)
            "globe" -> ContextCompat.getDrawable(mAct!!, R.drawable.globe)
            "house" -> ContextCompat.getDrawable(mAct!!, R.drawable.house)
            "money" -> ContextCompat.getDrawable(mAct!!, R.drawable.money)
            "nurse" -> ContextCompat.getDrawable(mAct!!, R.drawable.nurse)
            "phone" -> ContextCompat.getDrawable(mAct!!, R.drawable.phone)
            "pills" -> ContextCompat.getDrawable(mAct!!, R.drawable.pills)
            "plant" -> ContextCompat.getDrawable(mAct!!, R.drawable.plant)
            "price" -> ContextCompat.getDrawable(mAct!!, R.drawable.price)
            "stamp" -> ContextCompat.getDrawable(mAct!!, R.drawable.stamp)
            "trash" -> ContextCompat.getDrawable(mAct!!, R.drawable.trash)
            "virus" -> ContextCompat.getDrawable(mAct!!, R.drawable.virus)
            "checklist" -> ContextCompat.getDrawable(mAct!!, R.drawable.checklist)
            "warrants" -> ContextCompat.getDrawable(mAct!!, R.drawable.warrants)
            "medical" -> ContextCompat.getDrawable(mAct!!, R.drawable.medical)
            "playButton" -> ContextCompat.getDrawable(mAct!!, R.drawable.play_button)
            "weather" -> ContextCompat.getDrawable(mAct!!, R.drawable.weather)
            "pillBottle" -> ContextCompat.getDrawable(mAct!!, R.drawable.pill_bottle)
            "notifications" -> ContextCompat.getDrawable(mAct!!, R.drawable.notifications)
            "settings" -> ContextCompat.getDrawable(mAct!!, R.drawable.settings)
            "thumbsUp" -> ContextCompat.getDrawable(mAct!!, R.drawable.thumbs_up)
            "mobilePhone2" -> ContextCompat.getDrawable(mAct!!, R.drawable.mobile_phone2)
            "humanResources" -> ContextCompat.getDrawable(mAct!!, R.drawable.human_resources)
            "heartPulse" -> ContextCompat.getDrawable(mAct!!, R.drawable.heart_pulse)
            "inmates" -> ContextCompat.getDrawable(mAct!!, R.drawable.inmates)
            "information" -> ContextCompat.getDrawable(mAct!!, R.drawable.information)
            else -> ContextCompat.getDrawable(mAct!!, R.drawable.tableabout)
        }

    }

    // Holds the lazily created runner shared by every caller in the process.
    companion object {

        // ensures only one runner can be instantiated.
        private var instance: ManifestResourceRunner? = null

        /**
         * Use this static method to get an instance of the runner.
         *
         * @return The shared runner instance.
         */
        fun getInstance(activity: CoordinatorActivity): ManifestResourceRunner? {
            // The first call creates the runner and later calls reuse it, so the extensions map
            // and both fields persist from one activity to the next.
            if (instance == null) {
                instance = ManifestResourceRunner()
            }

            // Rebinding on every call keeps the Context current. If activity A and then activity B
            // call getInstance, later getMenuIcon calls made through A's reference still load
            // drawables through B.
            instance!!.mAct = activity

            // Filled only once, so a second activity does not replace the stored Resources.
            if (instance!!.res == null) {
                instance!!.res = activity.resources
            }

            // Declared nullable but never null here, since the instance was assigned above;
            // callers still need ?. or !! to use it.
            return instance
        }
    }
}
