/*
 * Holds one calendar event decoded from JSON with Moshi and turns its contact data into a flat,
 * sectioned list of detail rows. Several JSON keys use the spelling "calender", so the property
 * names do not always match their keys; for example, calendarID is read from "calenderID". The raw
 * start and end dates arrive as Long values, and the processed OffsetDateTime copies sit beside
 * them. The details getter is the only logic in the class and reads the phone, email, link and
 * social fields on every call.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable
import java.time.OffsetDateTime

data class OCVCalendarItem(
    @field:Json(name = "address") val address: String = "No address provided.",
    @field:Json(name = "calenderID") val calendarID: String?,
    @field:Json(name = "calenderTitle") val calenderTitle: String?,
    @field:Json(name = "description") val description: String?,
    @field:Json(name = "directions") val directions: Boolean?,
    @field:Json(name = "email") val email: List<CalenderEmail> = emptyList(),
    @Json(name = "endDate") val endDateRaw: Long?,
    @field:Json(name = "eventID") val eventID: String?,
    @field:Json(name = "facebookLink") val facebookLink: String?,
    @field:Json(name = "images") val images: List<CalenderImage> = emptyList(),
    var isHeader: Boolean = false,
    @field:Json(name = "lastModified") val lastModified: Long?,
    @field:Json(name = "latitude") val latitude: String?,
    @field:Json(name = "links") val links: List<CalenderLink> = emptyList(),
    @field:Json(name = "longitude") val longitude: String?,
    @field:Json(name = "phone") val phone: List<CalenderPhone> = emptyList(),
    @Json(name = "startDate") val startDateRaw: Long?,
    @field:Json(name = "status") val status: String?,
    @field:Json(name = "subtitle") val subtitle: String?,
    @field:Json(name = "tags") val tags: List<CalenderTag> = emptyList(),
    @field:Json(name = "title") var title: String?,
    @field:Json(name = "twitterHandle") val twitterHandle: String?,
    @field:Json(name = "type") val type: CalenderItemType?,
) : Serializable {

    // Both start null. Nothing in this class fills them from the raw Long dates. @Transient keeps
    // them out of Java serialization, so they are null again after an object is deserialized.
    @Transient var startDateProcessed: OffsetDateTime? = null
    @Transient var endDateProcessed: OffsetDateTime? = null

    // This constructor passes "" for address rather than the default text, false for isHeader,
    // empty lists for every list field and null for everything else.
    @Suppress("UNUSED")
    constructor() : this("", null, null, null, null, emptyList(), null, null, null, emptyList(), false, null, null, emptyList(), null, emptyList(), null, null, null, emptyList(), null, null, null)

    // The list is rebuilt on every access, in a fixed order: Phone, Email, Links, then Social
    // Media. A section's HEADER row is added only when that section has at least one entry.
    @Suppress("UNUSED")
    val details: List<DetailItem>
        get() {
            // For example, an item with one phone entry and only a Twitter handle yields four
            // rows: HEADER "Phone", PHONE, HEADER "Social Media", TWITTER.
            val items = mutableListOf<DetailItem>()

            if (phone.isNotEmpty()) {
                items.add(DetailItem(DetailItem.DetailType.HEADER, "Phone"))

                phone.forEach {
                    items.add(
                        DetailItem(
                            DetailItem.DetailType.PHONE,
                            OCVPair(it.name, it.number))
                    )
                }
            }

            if (email.isNotEmpty()) {
                items.add(DetailItem(DetailItem.DetailType.HEADER, "Email"))

                email.forEach {
                    items.add(
                        DetailItem(
                            DetailItem.DetailType.EMAIL,
                            OCVPair(it.name, it.email)
                        )
                    )
                }
            }

            if (links.isNotEmpty()) {
                items.add(DetailItem(DetailItem.DetailType.HEADER, "Links"))

                links.forEach {
                    items.add(
                        DetailItem(
                            DetailItem.DetailType.LINK,
                            OCVPair(it.name, it.link)
                        )
                    )
                }
            }

            // The Social Media header appears if either value is present. A null value and an
            // empty string both count as absent, here and in the two checks below.
            if (!facebookLink.isNullOrEmpty() || !twitterHandle.isNullOrEmpty()) {
                items.add(DetailItem(DetailItem.DetailType.HEADER, "Social Media"))

                if (!facebookLink.isNullOrEmpty()) {
                    items.add(
                        DetailItem(
                            DetailItem.DetailType.FACEBOOK,
                            facebookLink
                        )
                    )
                }

                if (!twitterHandle.isNullOrEmpty()) {
                    items.add(
                        DetailItem(
                            DetailItem.DetailType.TWITTER,
                            twitterHandle
                        )
                    )
                }
            }

            return items
        }
}
