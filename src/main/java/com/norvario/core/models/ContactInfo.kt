package com.norvario.core.models

/**
 * The contact information.
 */
class ContactInfo {
	var name = ""
	var data = ""
	/**
	 * Defaults to PHONE until set.
	 */
	var dataType = DataType.PHONE

	/**
	 * Used to determine how to display contact data.
	 */
	enum class DataType { EMAIL, LINK, PHONE, IMAGE, HEADER, TWITTER, FACEBOOK }
}
