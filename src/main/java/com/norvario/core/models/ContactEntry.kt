package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Represents an entry in the contacts view.
 */
data class ContactEntry(
	@field:Json(name = "address")   var address: String?,
	@field:Json(name = "description") val description: String?,
	@field:Json(name = "email")     var email: String?,
	@field:Json(name = "fax")       val fax: String?,
	@field:Json(name = "id")        val id: String,
	@field:Json(name = "image")     val image: String?,
	@Json(name = "jobtitle")  var jobTitle: String?,
	@field:Json(name = "phone")     var phone: String?,
	@field:Json(name = "secondary") val secondary: String?,
	@field:Json(name = "title")     var title: String = "",
	var type: ContactEntryType = ContactEntryType.ITEM,
	@field:Json(name = "website")   val website: String?
) : Serializable{
	/**
	 * No-arg constructor gives an empty ITEM with blank id and title.
	 */
	constructor() : this(
		null, null, null, null,
		"", null, null, null,
		null, "", ContactEntryType.ITEM, null
	)

	/**
	 * Secondary constructor to make header entries.
	 *
	 * @param titleIn The title of the header.
	 */
	constructor(titleIn: String) : this(
		null, null, null, null,
		"", null, null, null,
		null, titleIn, ContactEntryType.HEADER, null
	)

	/**
	 * Returns the string used for the contacts CSV file.
	 *
	 * @return The CSV string.
	 */
	fun toStringCSV(): String {
		// Column order of each CSV row; all eight are always written.
		val items = arrayOf(title, jobTitle, email, phone, fax, address, website, description)
		var str = ""

		// Every value, null or not, gets a trailing comma, so a row ends with ','. Example: title
		// "A, B" with all else null gives "\"A, B\"," followed by seven commas.
		for (i in 0 until 8){
			if (items[i] == null){
				str += ","
				continue
			}

			var item = items[i]!!.replace("\n", "\n\n")
			// Values holding commas or newlines are wrapped in double quotes.
			if (item.contains(",") || item.contains("\n"))
				item = "\"$item\""

			str += "$item,"
		}

		return str
	}
}
