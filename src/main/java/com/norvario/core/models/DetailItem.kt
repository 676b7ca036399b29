/*
 * A serializable detail row of one type, carrying either a value string or a name pair; neither
 * constructor sets both.
 */
package com.norvario.core.models

import java.io.Serializable

class DetailItem: Serializable {
    var name: OCVPair<String, String>? = null
    var type: DetailType
    var value: String? = null

    enum class DetailType : Serializable{
        PHONE, EMAIL, HEADER, LINK, FACEBOOK, TWITTER
    }

    constructor(type: DetailType, value: String?) {
        this.type = type
        this.value = value
    }

    /**
     * Leaves value null; a bare null second argument matches both constructors, so it needs a
     * typed expression.
     */
    constructor(type: DetailType, name: OCVPair<String, String>?) {
        this.name = name
        this.type = type
    }
}
