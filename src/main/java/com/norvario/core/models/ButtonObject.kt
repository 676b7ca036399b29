/*
 * Describes a button's title, colors and action. Each lateinit field must be assigned before it is
 * read.
 */
package com.norvario.core.models

class ButtonObject {
    lateinit var title: String
    lateinit var backgroundColor: String
    lateinit var textColor: String
    lateinit var action: FeatureObject
}
