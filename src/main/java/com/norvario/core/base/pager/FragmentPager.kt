package com.norvario.core.base.pager

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.norvario.core.components.NoSwipeViewPager

/**
 * ViewPager showing a fixed list of fragments (the tab bar's pages); swipeable unless turned off.
 */
class FragmentPager : NoSwipeViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        isSwipeable = true
    }

    private var pages: List<Fragment> = emptyList()

    /** The fragments shown, in page order */
    val fragments: List<Fragment>
        get() = pages

    fun setFragments(fragments: List<Fragment>) {
        pages = fragments
        @Suppress("DEPRECATION")
        adapter = object : FragmentPagerAdapter((context as FragmentActivity).supportFragmentManager) {
            override fun getCount(): Int = pages.size

            override fun getItem(position: Int): Fragment = pages[position]
        }
    }
}
