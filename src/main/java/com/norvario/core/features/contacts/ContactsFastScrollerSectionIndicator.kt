/*
 * A fast-scroller section indicator that shows the section as its title text, built on the
 * recyclerviewfastscroller title indicator. The constructors forward to the matching superclass
 * view constructors.
 */
package com.norvario.core.features.contacts

import android.content.Context
import android.util.AttributeSet
import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator

class ContactsFastScrollerSectionIndicator :
    SectionTitleIndicator<String> {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The string template turns a null section into the text "null".
     */
    override fun setSection(section: String?) {
        setTitleText("$section")
    }
}
