/*
 * Models one map pin, decoded from JSON by Moshi and fed to the maps clustering library, which
 * reads its position, title and snippet. Coordinates arrive as strings and are parsed on every
 * getPosition call, and pins sort by title. The phone, email and link lists and the two social
 * fields feed two outputs: getContactInformation turns them into ContactInfo entries, and sharePin
 * renders them, with the dates, as plain share text ending in an app footer.
 */
package com.norvario.core.models

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.squareup.moshi.Json
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Vector

data class MapPoint(
    @field:Json(name = "address") var address: String?,
    @field:Json(name = "description") var description: String?,
    @field:Json(name = "directions") var directions: Boolean? = true,
    @field:Json(name = "email") var email: List<MapPointEmail> = emptyList(),
    @field:Json(name = "endDate") var endDate: Long?,
    @field:Json(name = "extra") var extra: Any?,
    @field:Json(name = "facebookLink") var facebookLink: String = "",
    var favorited: Boolean = false,
    @field:Json(name = "filterPrimary") var filterPrimary: String?,
    @field:Json(name = "filterSecondary") var filterSecondary: String?,
    @field:Json(name = "images") var images: List<MapPointImage> = emptyList(),
    @field:Json(name = "latitude") var latitude: String?,
    @field:Json(name = "longitude") var longitude: String?,
    @field:Json(name = "links") var links: List<MapPointLink> = emptyList(),
    @field:Json(name = "pinID") var pinID: String?,
    @field:Json(name = "pinType") var pinType: String?,
    @field:Json(name = "phone") var phone: List<MapPointPhone> = emptyList(),
    @field:Json(name = "startDate") var startDate: Long?,
    @field:Json(name = "status") var status: String?,
    @field:Json(name = "subtitle") var subtitle: String?,
    @field:Json(name = "tags") var tags: List<String>?,
    @Json(name = "title") var titleRaw: String = "",
    @field:Json(name = "twitterHandle") var twitterHandle: String = ""
) : Serializable, ClusterItem, Comparable<MapPoint> {

    /**
     * Fills every field with its empty value: nulls, empty lists and empty strings, with
     * directions left true and favorited false.
     */
    constructor() : this(
        null, null, true, emptyList(), null, null, "", false, null, null,
        emptyList(), null, null, emptyList(), null, null, emptyList(),
        null, null, null, null, "", ""
    )

    /**
     * Null or unparsable coordinates fall back to 0.0 each, so latitude "abc" with longitude
     * "10.5" plots at (0.0, 10.5), and a pin with no coordinates lands at (0, 0).
     */
    override fun getPosition(): LatLng {
        val lat = latitude?.toDoubleOrNull() ?: 0.0
        val lon = longitude?.toDoubleOrNull() ?: 0.0
        return LatLng(lat, lon)
    }

    override fun getTitle(): String {
        return titleRaw
    }

    /**
     * Returning null gives the clustering library no snippet for this pin.
     */
    override fun getSnippet(): String? {
        return null
    }

    /**
     * Uses plain String ordering, which is case-sensitive, so "Zoo" sorts before "apple".
     */
    override fun compareTo(other: MapPoint): Int {
        return title.compareTo(other.title)
    }

    /**
     * Builds entries in a fixed order: phones, then emails, then links, then Facebook, then
     * Twitter. For example, two phones, one email and only a Twitter handle give four entries.
     */
    fun getContactInformation(): Vector<ContactInfo> {
        val rv = Vector<ContactInfo>()

        if (phone.isNotEmpty()) {
            for (ph in phone) {
                val ci = ContactInfo()
                ci.dataType = ContactInfo.DataType.PHONE
                ci.name = ph.name
                ci.data = ph.number
                rv.add(ci)
            }
        }
        if (email.isNotEmpty()) {
            for (em in email) {
                val ci = ContactInfo()
                ci.dataType = ContactInfo.DataType.EMAIL
                ci.name = em.name
                ci.data = em.email
                rv.add(ci)
            }
        }
        if (links.isNotEmpty()) {
            for (link in links) {
                val ci = ContactInfo()
                ci.dataType = ContactInfo.DataType.LINK
                ci.name = link.name
                ci.data = link.link
                rv.add(ci)
            }
        }
        // An empty string means the field is absent, so only non-empty social values become
        // entries, each with a fixed display name.
        if (facebookLink != "" || twitterHandle != "") {
            if (facebookLink != "") {
                val ci = ContactInfo()
                ci.data = facebookLink
                ci.dataType = ContactInfo.DataType.FACEBOOK
                ci.name = "Facebook"
                rv.add(ci)
            }
            if (twitterHandle != "") {
                val ci = ContactInfo()
                ci.data = twitterHandle
                ci.dataType = ContactInfo.DataType.TWITTER
                ci.name = "Twitter"
                rv.add(ci)
            }
        }

        return rv
    }

    /**
     * Assembles the text in a fixed order: title, subtitle, dates, phones, emails, links, social
     * media, then a footer built from the activity's app name and the coordinator's appID.
     * Sections with no data are left out entirely.
     */
    fun sharePin(mAct: CoordinatorActivity): String {
        var shareText = ""

        if (title.isNotEmpty()) {
            shareText += title + "\n\n"
        }
        if (subtitle != null && subtitle!!.isNotEmpty()) {
            shareText += subtitle + "\n\n"
        }
        shareText += "Location Information\n----------------------------\n"
        // SimpleDateFormat uses the device's default locale and time zone, so the same timestamp
        // can print differently on different devices.
        val sdf = SimpleDateFormat("MM/dd/yy hh:mm a")
        // Dates are stored in seconds
        if (startDate != null) {
            // The seconds value is multiplied by 1000 because Date expects milliseconds; startDate
            // 60 becomes Date(60000).
            val newDate = sdf.format(Date(startDate!! * 1000))
            shareText += "Start: $newDate\n"
        }
        if (endDate != null) {
            val newDate = sdf.format(Date(endDate!! * 1000))
            shareText += "End: $newDate\n"
        }
        if (phone.isNotEmpty()) {
            // The heading is plural only when there is more than one entry, so one phone prints
            // "Phone" and two print "Phones".
            shareText += if (phone.size > 1) {
                "Phones\n-----------\n"
            } else {
                "Phone\n-----------\n"
            }
            for (ph in phone) {
                // A name line is written only when the name is non-empty, while the number line is
                // always written.
                shareText += if (ph.name.isNotEmpty()) {
                    "Name: ${ph.name}\n"
                } else {
                    ""
                }
                shareText += "Number: ${ph.number}\n"
            }
            shareText += "\n"
        }
        if (email.isNotEmpty()) {
            shareText += if (email.size > 1) {
                "Emails\n-----------\n"
            } else {
                "Email\n-----------\n"
            }
            for (em in email) {
                shareText += if (em.name.isNotEmpty()) {
                    "Name: ${em.name}\n"
                } else {
                    ""
                }
                shareText += "Email: ${em.email}\n"
            }
            shareText += "\n"
        }
        if (links.isNotEmpty()) {
            shareText += if (links.size > 1) {
                "Weblinks\n-----------\n"
            } else {
                "Weblink\n-----------\n"
            }
            for (link in links) {
                shareText += if (link.name.isNotEmpty()) {
                    "Name: ${link.name}\n"
                } else {
                    ""
                }
                shareText += "URL: ${link.link}\n"
            }
            shareText += "\n"
        }

        // The heading appears if either value is present, and each line below it is added
        // independently.
        if (facebookLink.isNotEmpty() || twitterHandle.isNotEmpty()) {
            shareText += "Social Media\n------------------\n"
        }
        if (facebookLink.isNotEmpty()) {
            shareText += "Facebook Page: $facebookLink\n"
        }
        if (twitterHandle.isNotEmpty()) {
            shareText += "Twitter Account: $twitterHandle\n"
        }

        // Needs a live activity, since it reads both its string resources and its apiCoordinator.
        val appName = mAct.resources.getString(R.string.app_name)
        val appID = mAct.apiCoordinator.appID
        shareText += "\n\nShared from the $appName app at https://apps.share-host.example/share/$appID"

        return shareText
    }
}
