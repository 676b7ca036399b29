/*
 * Supplies a ViewPager2 with one fragment per widget view. On construction the view list is fixed,
 * and it is shuffled once if the widget is flagged randomized. Each later createFragment call
 * takes the view at that position and maps its type string to a widget fragment factory. Every
 * fragment gets its view payload as a JSON string plus the showToolbar flag, and only the arcgis
 * and digest types also get the API key. Views with an unmatched or missing type end up as an
 * image widget.
 */
package com.norvario.core.widget

import android.util.Log

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.features.whereami.WhereAmIWidget
import com.norvario.core.models.Widget
import com.norvario.core.models.WidgetView
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.norvario.core.widget.views.ArcGisWidget
import com.norvario.core.widget.views.ButtonsWidget
import com.norvario.core.widget.views.CalendarWidget
import com.norvario.core.widget.views.ContactWidget
import com.norvario.core.widget.views.DigestWidget
import com.norvario.core.widget.views.GifWidget
import com.norvario.core.widget.views.HeaderWidget
import com.norvario.core.widget.views.ImageBlogWidget
import com.norvario.core.widget.views.ImageWidget
import com.norvario.core.widget.views.WeatherWidget.WeatherDailyWidget
import com.norvario.core.widget.views.WeatherWidget.WeatherHourlyWidget
import com.norvario.core.widget.views.YoutubeWidget

import org.json.JSONObject

import unnamed.TimerWidget

/**
 * mAct is both the FragmentStateAdapter host and the second argument to every newInstance call.
 * widget supplies the view list and the randomized flag, and xAPIKey is passed on to only two
 * types.
 */
class WidgetContainerAdapter(
    val mAct: CoordinatorActivity,
    val widget: Widget,
    private val xAPIKey: String,
    val showToolbar: Boolean
): FragmentStateAdapter(
    mAct
) {

    /**
     * Prefix for debug log lines; only the fallback log in createFragment uses it.
     */
    private val TAG = "WidgetContainerAdapter - "
    /**
     * Order the pager shows. Positions given to createFragment index this list, not widget.views,
     * so after a shuffle position 0 may be any of the views.
     */
    var views:List<WidgetView>


    init {
        // The shuffle happens once here, so the order stays stable for this adapter's life but can
        // differ between adapter instances. randomized is nullable, and only true triggers the
        // shuffle. widget.views must be non-null or construction throws a NullPointerException.
        views = if(widget.randomized == true) widget.views!!.shuffled() else widget.views!!
    }




    override fun getItemCount(): Int {
        // Counts widget.views rather than views. shuffled() returns a list of the same size, so
        // both give the same count: 5 views give 5 pages in either order.
        return widget.views?.size ?: 0
    }

    /**
     * Called by ViewPager2 for each position from 0 until getItemCount. Every matched branch
     * returns at once, so control reaches the code after the when only for an unmatched or null
     * type.
     */
    override fun createFragment(position: Int): BaseFragment {

        // also only scopes the lookup; the branches still index views[position] again to read the
        // payload.
        views[position].also {
            // A null type skips the when entirely and lands on the fallback below.
            it.type?.also {type ->
                when(type){

                    "contact" -> {
                        // The payload goes through JSONObject and back to a string, so the
                        // fragment gets JSON text under the key "payload" and the toolbar flag
                        // under "toolbar". The other branches use the same two keys.
                        return ContactWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ), mAct
                        )
                    }
                    "arcgis" -> {
                        // ArcGIS also gets the API key under "x-api-key". The digest branch sends
                        // the same value under "apiKey", so each receiving widget must read its
                        // own key name.
                        return ArcGisWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("x-api-key", xAPIKey),
                                SerialPair("toolbar", showToolbar)
                            ), mAct
                        )
                    }
                    "header" -> {
                        return HeaderWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }
                    "youtube" -> {
                        return YoutubeWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }
                    "imageBlog" -> {
                        return ImageBlogWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }
                    "digest" -> {
                        // The key name here is "apiKey", not "x-api-key" as in the arcgis branch.
                        return DigestWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("apiKey", xAPIKey),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }
                    "calendar" -> {
                        return CalendarWidget.newInstance(
                            OCVArgs(
                                SerialPair("payload", JSONObject(views[position].payload).toString()),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }
                    "gif" -> {
                        return GifWidget.newInstance(
                            OCVArgs(
                                SerialPair("payload", JSONObject(views[position].payload).toString()),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }

                    "image", "feature" -> {
                        // Two type strings, image and feature, share this widget, with the same
                        // arguments the fallback below uses.
                        return ImageWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload).toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }

                    "timer" -> {
                        return TimerWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }
                    "buttons" -> {
                        return ButtonsWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }

                    "weather" -> {
                        // Plain weather maps to the daily view; the hourly view needs the separate
                        // weatherHourly type.
                        return WeatherDailyWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }

                    "weatherHourly" -> {
                        return WeatherHourlyWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload)
                                        .toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }

                    "whereAmI" -> {
                        return WhereAmIWidget.newInstance(
                            OCVArgs(
                                SerialPair(
                                    "payload",
                                    JSONObject(views[position].payload).toString()
                                ),
                                SerialPair("toolbar", showToolbar)
                            ),
                            mAct
                        )
                    }

                    else -> {

                    }
                }
            }
        }
        // Unknown or missing type falls back to an image widget
        Log.d(TAG, "createFragment: else statement was used for index: "+position)
        // Same arguments as the image branch, so a view of unknown type renders through the image
        // widget with whatever payload it carries.
        return ImageWidget.newInstance(
            OCVArgs(
                SerialPair(
                    "payload",
                    JSONObject(views[position].payload).toString()
                ),
                SerialPair("toolbar", showToolbar)
            ),
            mAct
        )
    }

}
