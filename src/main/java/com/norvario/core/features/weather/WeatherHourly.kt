/*
 * Builds a scrolling list of up to 24 hourly forecast rows for one metric at a time: temperature,
 * feels-like, precipitation probability or rate, wind, humidity or UV index. build() reads the
 * unit choices and the feed, then setupLayout() computes a value range and creates one
 * ConstraintLayout row per hour. Each row holds an icon, a time label, a grey bar and a value
 * label placed so that the bar's length reflects the value within that range. After layout, a time
 * label that had to be truncated swaps the whole list for the alternate rows from
 * setupAlternateLayout(), which are taller and wider and have no bar. The row builders share the
 * fields constraintLayout/constraintSet (or their Alternate twins), which are reassigned for every
 * row, so they only work when called in order inside one loop iteration.
 */
package com.norvario.core.features.weather

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.models.WeatherHourlyItem
import com.norvario.core.utility.OCVArgs
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

/**
 * Fragment that owns the hourly list; updateFeed() and updateMenuSelection() are the entry points
 * for changing what is shown after it is created.
 */
@Suppress("RedundantOverride")
class WeatherHourly: OCVFragment() {

    /**
     * Row currently being built by setupLayout(); replaced on every loop iteration, so it only
     * points at the last row once the loop ends.
     */
    lateinit var constraintLayout: ConstraintLayout
    /**
     * Alternate-row counterpart of constraintLayout, reassigned per row by setupAlternateLayout().
     */
    lateinit var constraintLayoutAlternate: ConstraintLayout
    /**
     * Constraint set of the current row; each builder re-clones it from constraintLayout before
     * adding its own connections, so it never carries constraints across rows.
     */
    lateinit var constraintSet: ConstraintSet
    /**
     * Alternate-row counterpart of constraintSet, recreated for each alternate row.
     */
    lateinit var constraintSetAlternate: ConstraintSet
    /**
     * Container that receives every row; resolved on first use and cached afterwards.
     */
    val linearLayout: LinearLayout by lazy { findViewById(R.id.weather_hourly_linear) }
    val heading: AppCompatTextView by lazy { findViewById(R.id.weather_hourly_heading) }
    /**
     * Hourly entries to display; only the first 24 are ever drawn, and build() keeps a non-null
     * value here rather than re-reading it from the arguments.
     */
    var feed: List<WeatherHourlyItem>? = null
    /**
     * Defaults are overwritten from the arguments on every build(), so they only matter before the
     * first build.
     */
    private var temperatureUnits: TemperatureUnits = TemperatureUnits.FAHRENHEIT
    private var speedUnits: SpeedUnits = SpeedUnits.MPH
    private var lengthUnits: LengthUnits = LengthUnits.MILES
    /**
     * Metric the rows show; it decides the heading, the value text, the bar range and the value
     * that positions the bar.
     */
    private var menuSelect = HourlyMenu.TEMPERATURE


    /**
     * The view exists at this point, so the lazy view lookups and the row building in build() can
     * run.
     */
    override fun onViewInflated() {
        build()
    }


    /**
     * Refreshes the unit choices from the arguments on each call, then lays out the rows only when
     * there is at least one entry; with a null or empty feed nothing is touched, so rows from an
     * earlier build stay on screen.
     */
    private fun build() {
        temperatureUnits = arguments.get("temperatureUnits") as TemperatureUnits
        speedUnits = arguments.get("speedUnits") as SpeedUnits
        lengthUnits = arguments.get("lengthUnits") as LengthUnits
        // The elvis keeps a feed passed to updateFeed(); only when feed is null is the argument
        // value used, so updateFeed(null) falls back to the original argument list.
        feed = feed ?: arguments.get("feed") as List<WeatherHourlyItem>
        if (!feed.isNullOrEmpty()) {
            setupLayout()
        }
    }


    /**
     * Stores the new entries and rebuilds immediately only when the fragment already has a view;
     * otherwise the stored list is picked up by build() from onViewInflated().
     */
    fun updateFeed(newFeed: List<WeatherHourlyItem>?) {
        feed = newFeed
        // Without this guard, build() would reach the lazy view lookups before a view exists.
        view?.let {
            build()
        }
    }


    /**
     * Switches the metric, scrolls the list back to the first hour and rebuilds every row; unlike
     * updateFeed() it does not check for a view, so it expects to be called after inflation.
     */
    fun updateMenuSelection(newSelection: HourlyMenu) {
        menuSelect = newSelection
        findViewById<NestedScrollView>(R.id.weather_hourly_scroll).scrollTo(0, 0)
        build()
    }


    /**
     * Clears the old rows, sets the heading, then builds each row so that the bar between time and
     * value grows with the value; relies on build() having checked that feed is non-empty.
     */
    private fun setupLayout() {
        linearLayout.removeAllViews()
        // Heading text mirrors the metric and unit used by createTempTextView(), so the two when
        // blocks must be changed together.
        heading.text = when(menuSelect) {
            HourlyMenu.TEMPERATURE -> {
                if (temperatureUnits == TemperatureUnits.FAHRENHEIT)
                    "Temperature (F)"
                else
                    "Temperature (C)"
            }
            HourlyMenu.FEELSLIKE -> {
                "Feels Like"
            }
            HourlyMenu.PRECIPPROB -> {
                "Precip Prob (%)"
            }
            HourlyMenu.PRECIPRATE -> {
                "Precip Rate " + if (lengthUnits == LengthUnits.MILES) "(in/hr)" else "(mm/hr)"
            }
            HourlyMenu.WIND -> {
                "Wind " +  when (speedUnits) {
                    SpeedUnits.MPH -> "(mph)"
                    SpeedUnits.KMH -> "(km/h)"
                    SpeedUnits.MS -> "(m/s)"
                }
            }
            HourlyMenu.HUMIDITY -> {
                "Humidity (%)"
            }
            HourlyMenu.UVINDEX -> {
                "UV Index"
            }
        }

        //Get min/max
        val minMax = calculateMinMax()
        // min and max come from calculateMinMax() for the same first 24 entries the loop draws, so
        // every drawn value falls inside the range used by calculateMargin().
        val min = minMax[0]
        val max = minMax[1]

        //Setup views
        for (i in 0 until minOf(24, feed!!.size)) {
            //Setup layout
            constraintLayout = createConstraintLayout(44).apply {
                // A new set per row, because each row is a separate ConstraintLayout with its own
                // child ids.
                constraintSet = ConstraintSet()
            }
            // The icon goes in first because the time label is anchored to its right edge.
            val imageView = createImageView(i)
            val lineTimeTextView = createTimeTextView(imageView, i)
            // Kotlin evaluates the arguments first, so the value label is added to the row before
            // the line view, and the line can then connect to both the time and value labels' ids.
            createLineView(lineTimeTextView, createTempTextView(calculateMargin(min, max, i), i))
            // The row is attached only after all children and constraints are in place.
            linearLayout.addView(constraintLayout)
        }
    }


    /**
     * Creates one full-width row of the given height in dp with 2 dp above and below; used for
     * both layouts (44 dp normal, 54 dp alternate).
     */
    private fun createConstraintLayout(height: Int): ConstraintLayout {
        return ConstraintLayout(mAct).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mAct.getDP(height)).apply {
                setMargins(0, mAct.getDP(2), 0, mAct.getDP(2))
            }
            setBackgroundColor(ContextCompat.getColor(mAct, R.color.weather_bg))
            // Focusable but not focusable in touch mode, so keyboard or accessibility navigation
            // can stop on the row without a tap moving focus to it.
            isFocusable = true
            isFocusableInTouchMode = false
        }
    }


    /**
     * Adds the 40 dp weather icon at the row's left edge and returns it so the time label can be
     * placed after it.
     */
    private fun createImageView(index: Int): ImageView {
        val iconView = ImageView(mAct).apply {
            id = View.generateViewId()
            // The icon name is cut at the first "." before lookup, so a name like "rain.png" maps
            // through "rain"; a null icon throws here because of the non-null assertion.
            setImageResource(getSmallIcon(feed!![index].icon!!.split(".")[0]))
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(40), mAct.getDP(40))
            // convertImageToStatus() does its own split, so it receives the full icon name.
            contentDescription = convertImageToStatus(feed!![index].icon!!)
        }
        // setupBaseConstraint() adds the view and centres it vertically; only the horizontal
        // anchor is added here before applying.
        setupBaseConstraint(iconView)
        constraintSet.connect(iconView.id, ConstraintSet.LEFT, constraintLayout.id, ConstraintSet.LEFT)
        // applyTo writes the set back onto the row's children, and the next builder's clone picks
        // those constraints up again.
        constraintSet.applyTo(constraintLayout)

        return iconView
    }


    /**
     * Adds a fixed 52 dp single-line time label 6 dp right of the icon and, once laid out, checks
     * whether the label fits.
     */
    private fun createTimeTextView(imageView: ImageView, index: Int): AppCompatTextView {
        val timeTextView = AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            // The fixed width is what can force truncation; a longer formatted time or a larger
            // text scale overflows it.
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(52), mAct.getDP(40))
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true

            // The first entry is labelled "Now"; others format the hour with "h a", so a time of
            // 14:00 shows as "2 PM"; dateTimeISO must parse as a ZonedDateTime or parse throws.
            if (index == 0) text = "Now"
            else text = ZonedDateTime.parse(feed!![index].dateTimeISO).format(DateTimeFormatter.ofPattern("h a"))

            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_light_text))
            gravity = Gravity.CENTER_VERTICAL
        }
        setupBaseConstraint(timeTextView)
        // A 6 dp gap separates the label from the icon.
        constraintSet.connect(timeTextView.id, ConstraintSet.LEFT, imageView.id, ConstraintSet.RIGHT, mAct.getDP(6))
        constraintSet.applyTo(constraintLayout)

        //Perform post layout things and switch to alternate
        timeTextView.post {
            // post runs after the next layout pass; the null check covers a label that still has
            // no text layout when the runnable runs.
            if (timeTextView.layout != null) {
                // getEllipsisCount(0) is the number of characters hidden on the only line; any
                // non-zero count means the label did not fit.
                val lines = timeTextView.layout.getEllipsisCount(0)
                if (lines > 0)
                    // Rebuilds the whole list in the alternate style, replacing every normal row,
                    // not just the one that was truncated.
                    setupAlternateLayout()
            }
        }
        return timeTextView
    }


    /**
     * Adds the 50 dp value label anchored to the row's right edge; the margin from
     * calculateMargin() decides how far left it sits and therefore where the bar ends.
     */
    private fun createTempTextView(marginWidth: Int, index: Int): AppCompatTextView {
        val tempTextView = AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(50), mAct.getDP(40))
            text = when(menuSelect) {
                // Temperature and feels-like use the F or C field that matches temperatureUnits
                // and append a degree sign.
                HourlyMenu.TEMPERATURE -> { (if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![index].avgTempF.toIntStringNA() else feed!![index].avgTempC.toIntStringNA()) + "°" }
                HourlyMenu.FEELSLIKE -> { (if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![index].avgFeelslikeF.toIntStringNA() else feed!![index].avgFeelslikeC.toIntStringNA()) + "°" }
                HourlyMenu.PRECIPPROB -> { feed!![index].probOfPrecip.toIntStringNA() + "%" }
                // Precipitation rate uses inches for MILES and millimetres otherwise, with no unit
                // suffix; the heading carries the unit.
                HourlyMenu.PRECIPRATE -> { (if (lengthUnits == LengthUnits.MILES) feed!![index].precipIN.toStringNA() else feed!![index].precipMM.toStringNA()) }
                HourlyMenu.WIND -> {
                    when (speedUnits) {
                        SpeedUnits.MPH -> "${feed!![index].windSpeedMPH.toIntStringNA()} ${getWindDir(index)}"
                        SpeedUnits.KMH -> "${feed!![index].windSpeedKPH.toIntStringNA()} ${getWindDir(index)}"
                        // Metres per second are derived from the mph field (1 mile = 1609.34 m,
                        // 3600 s per hour): 10 mph gives 16093.4 / 3600 ≈ 4.47, which rounds to 4.
                        // Unlike the other branches, a null mph value throws here.
                        SpeedUnits.MS -> {
                            //M/H to M/S
                            val converted = ((feed!![index].windSpeedMPH!! * 1609.34) / 3600).roundToInt()
                            "$converted ${getWindDir(index)}"
                        }
                    }
                }
                // Humidity, like precipitation probability, is shown as a whole percentage.
                HourlyMenu.HUMIDITY -> { feed!![index].humidity.toIntStringNA() + "%" }
                HourlyMenu.UVINDEX -> { feed!![index].uvi.toStringNA() }
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_light_text))
            gravity = Gravity.CENTER_VERTICAL
        }
        setupBaseConstraint(tempTextView)
        // Only the right edge is constrained; the line view's right anchor then follows this
        // label, so a smaller margin gives a longer bar.
        constraintSet.connect(tempTextView.id, ConstraintSet.RIGHT, constraintLayout.id, ConstraintSet.RIGHT, marginWidth)
        constraintSet.applyTo(constraintLayout)

        return tempTextView
    }


    //Get wind dir based on degrees
    private fun getWindDir(index: Int): String {
        // Maps a bearing in degrees to one of eight compass points, each covering 45 degrees
        // centred on its direction.
        val dir: String
        // A missing bearing gives an empty string, so the wind text ends with just the speed and a
        // space.
        val deg = feed!![index].windDirDEG ?: return ""
        // Example: 100 degrees falls in [67.5, 112.5) and gives "E"; 350 degrees and any value
        // below 0 reach the final else and give "N".
        dir = if (deg >= 0 && deg < 22.5) {
            "N"
        } else if (deg >= 22.5 && deg < 67.5) {
            "NE"
        } else if (deg >= 67.5 && deg < 112.5) {
            "E"
        } else if (deg >= 112.5 && deg < 157.5) {
            "SE"
        } else if (deg >= 157.5 && deg < 202.5) {
            "S"
        } else if (deg >= 202.5 && deg < 247.5) {
            "SW"
        } else if (deg >= 247.5 && deg < 292.5) {
            "W"
        } else if (deg >= 292.5 && deg < 337.5) {
            "NW"
        } else {
            "N"
        }

        return dir
    }


    //Small line between texts
    private fun createLineView(timeTextView: AppCompatTextView, tempTextView: AppCompatTextView) {
        // Draws the grey bar whose length encodes the value; it stretches from the time label to
        // the value label.
        val line = View(mAct).apply {
            id = View.generateViewId()
            // Width 0 means the width comes from the constraints, so the bar fills the space
            // between its left and right anchors.
            layoutParams = ConstraintLayout.LayoutParams(0, mAct.getDP(6))
            setBackgroundResource(R.drawable.rounded_all_corners_gray)
        }
        setupBaseConstraint(line)
        // Starts 10 dp after the time label.
        constraintSet.connect(line.id, ConstraintSet.LEFT, timeTextView.id, ConstraintSet.RIGHT, mAct.getDP(10))
        // Ends 8 dp before the value label, so moving the value label moves the bar's end.
        constraintSet.connect(line.id, ConstraintSet.RIGHT, tempTextView.id, ConstraintSet.LEFT, mAct.getDP(8))
        constraintSet.applyTo(constraintLayout)
    }


    /**
     * Shared first step of every normal-row builder; callers must add their horizontal connections
     * afterwards and then applyTo.
     */
    private fun setupBaseConstraint(view: View) {
        // The view is added before cloning so the clone already contains an entry for its id.
        constraintLayout.addView(view)
        // Cloning re-reads the constraints already applied to earlier children, so earlier views
        // keep their placement when this set is applied again.
        constraintSet.clone(constraintLayout)
        // Connecting both top and bottom to the row centres the view vertically within the row
        // height.
        constraintSet.connect(view.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
        constraintSet.connect(view.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)
    }


    /**
     * Returns the right margin in pixels for the value label, smaller for larger values, so the
     * bar grows from left to right as the value rises between minTemp and maxTemp.
     */
    private fun calculateMargin(minTemp: Double, maxTemp: Double, index: Int): Int {
        //Temp bar is 2/3 of the remaining width
        val selectedValue = when(menuSelect) {
            // The value is picked the same way as in calculateMinMax() and createTempTextView(); a
            // null field for the selected metric throws because of the non-null assertions.
            HourlyMenu.TEMPERATURE -> { if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![index].avgTempF!! else feed!![index].avgTempC!! }
            HourlyMenu.FEELSLIKE -> { if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![index].avgFeelslikeF!! else feed!![index].avgFeelslikeC!! }
            HourlyMenu.PRECIPPROB -> { feed!![index].probOfPrecip!! }
            HourlyMenu.PRECIPRATE -> { if (lengthUnits == LengthUnits.MILES) feed!![index].precipIN!! else feed!![index].precipMM!! }
            HourlyMenu.WIND -> {
                when (speedUnits) {
                    SpeedUnits.MPH -> feed!![index].windSpeedMPH!!
                    SpeedUnits.KMH -> feed!![index].windSpeedKPH!!
                    SpeedUnits.MS -> { (feed!![index].windSpeedMPH!! * 1609.34) / 3600 }
                }
            }
            HourlyMenu.HUMIDITY -> { feed!![index].humidity!! }
            HourlyMenu.UVINDEX -> { feed!![index].uvi!!.toDouble() }
        }
        // Space left for the bar: screen width minus 142 dp and 36 dp reserved for the fixed-width
        // views and margins around it.
        val widthPixels = mAct.resources.displayMetrics.widthPixels - mAct.getDP(142) - mAct.getDP(36)
        // Only two thirds of that space is used for the bar's travel.
        val barWidth = (widthPixels * (2.0/3.0)).toInt()
        // Position within the range from 0 to 1; when min equals max, 0.0 / 0.0 is NaN,
        // NaN.toInt() is 0, and the label sits at the full barWidth margin.
        val tempRatio = (selectedValue - minTemp)/(maxTemp - minTemp)
        // Example: widthPixels 600 gives barWidth 400; a value of 70 with range 50..90 gives ratio
        // 0.5 and offset 200.
        val tempOffset = (barWidth * tempRatio).toInt()

        // Continuing the example, the margin is 400 - 200 = 200; the maximum value gives margin 0
        // (label flush right), and the minimum gives 400.
        return barWidth - tempOffset
    }


    /**
     * Returns [min, max] for the bar scale over the first 24 entries, using real extremes for
     * temperatures, fixed 0..100 for percentages, and 0..max for rates, wind and UV.
     */
    private fun calculateMinMax(): List<Double> {
        //Get value list
        val list = ArrayList<Double>()
        var value: Double
        // Same row limit as setupLayout(), so the range covers exactly the rows that are drawn.
        for (i in 0 until minOf(24, feed!!.size)) {
            // Each entry must have a non-null value for the selected metric and units, or the
            // non-null assertion throws before any row is built.
            value = when(menuSelect) {
                HourlyMenu.TEMPERATURE -> { if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![i].avgTempF!! else feed!![i].avgTempC!! }
                HourlyMenu.FEELSLIKE -> { if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![i].avgFeelslikeF!! else feed!![i].avgFeelslikeC!! }
                HourlyMenu.PRECIPPROB -> { feed!![i].probOfPrecip!! }
                HourlyMenu.PRECIPRATE -> { if (lengthUnits == LengthUnits.MILES) feed!![i].precipIN!! else feed!![i].precipMM!! }
                HourlyMenu.WIND -> {
                    when (speedUnits) {
                        SpeedUnits.MPH -> feed!![i].windSpeedMPH!!
                        SpeedUnits.KMH -> feed!![i].windSpeedKPH!!
                        SpeedUnits.MS -> { (feed!![i].windSpeedMPH!! * 1609.34) / 3600 }
                    }
                }
                HourlyMenu.HUMIDITY -> { feed!![i].humidity!! }
                HourlyMenu.UVINDEX -> { feed!![i].uvi!!.toDouble() }
            }
            // The list is only read for minOrNull/maxOrNull below; because build() requires a
            // non-empty feed, those never return null.
            list.add(value)
        }

        //Get min/max
        var min = when(menuSelect) {
            // Only temperature-style metrics use the actual minimum; the other metrics start at 0,
            // so their bars read as a distance from zero.
            HourlyMenu.TEMPERATURE -> { list.minOrNull() }
            HourlyMenu.FEELSLIKE -> { list.minOrNull() }
            HourlyMenu.PRECIPPROB -> { 0.0 }
            HourlyMenu.PRECIPRATE -> { 0.0 }
            HourlyMenu.WIND -> { 0.0 }
            HourlyMenu.HUMIDITY -> { 0.0 }
            HourlyMenu.UVINDEX -> { 0.0 }
        }
        // Percentages are fixed at 100; rate, wind and UV scale to the largest shown value, so the
        // hour with the most rain, wind or UV gets the longest bar.
        var max = when(menuSelect) {
            HourlyMenu.TEMPERATURE -> { list.maxOrNull() }
            HourlyMenu.FEELSLIKE -> { list.maxOrNull() }
            HourlyMenu.PRECIPPROB -> { 100.0 }
            HourlyMenu.PRECIPRATE -> { list.maxOrNull() }
            HourlyMenu.WIND -> { list.maxOrNull() }
            HourlyMenu.HUMIDITY -> { 100.0 }
            HourlyMenu.UVINDEX -> { list.maxOrNull() }
        }

        // With an all-zero wind or rain feed, max is 0 and min is 0, which leads to the NaN case
        // in calculateMargin().
        return listOf(min!!, max!!)
    }


    /**
     * Replaces the normal rows with rows of icon, wider time label and value only, with no bar; it
     * is reached only from the post-layout truncation check.
     */
    private fun setupAlternateLayout() {
        linearLayout.removeAllViews()
        // Same headings as setupLayout() except that temperature omits the unit letter.
        heading.text = when(menuSelect) {
            HourlyMenu.TEMPERATURE -> {
                "Temperature"
            }
            HourlyMenu.FEELSLIKE -> {
                "Feels Like"
            }
            HourlyMenu.PRECIPPROB -> {
                "Precip Prob (%)"
            }
            HourlyMenu.PRECIPRATE -> {
                "Precip Rate " + if (lengthUnits == LengthUnits.MILES) "(in/hr)" else "(mm/hr)"
            }
            HourlyMenu.WIND -> {
                "Wind " +  when (speedUnits) {
                    SpeedUnits.MPH -> "(mph)"
                    SpeedUnits.KMH -> "(km/h)"
                    SpeedUnits.MS -> "(m/s)"
                }
            }
            HourlyMenu.HUMIDITY -> {
                "Humidity (%)"
            }
            HourlyMenu.UVINDEX -> {
                "UV Index"
            }
        }
        // Same 24-row limit and same row order as setupLayout(), but with the Alternate fields so
        // the normal-row state is not used.
        for (i in 0 until minOf(24, feed!!.size)) {
            //Setup layout
            constraintLayoutAlternate = createConstraintLayout(54).apply {
                // New constraint set per alternate row, for the same reason as in setupLayout().
                constraintSetAlternate = ConstraintSet()
            }
            // Order matters: the time label anchors to the icon, and the value label anchors to
            // the time label.
            val imageView = createImageViewAlternate(i)
            val timeTextView = createTimeTextViewAlternate(imageView, i)
            // The returned label is not needed; adding it to the row is the only effect used.
            createTempTextViewAlternate(timeTextView, i)
            // The alternate time labels never post a truncation check, so this path cannot trigger
            // another rebuild.
            linearLayout.addView(constraintLayoutAlternate)
        }
    }


    /**
     * Like createImageView() but with a 50 dp icon to fill the 54 dp alternate row.
     */
    private fun createImageViewAlternate(index: Int): ImageView {
        val iconView = ImageView(mAct).apply {
            id = View.generateViewId()
            setImageResource(getSmallIcon(feed!![index].icon!!.split(".")[0]))
            // Larger than the 40 dp normal icon.
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(50), mAct.getDP(50))
            contentDescription = convertImageToStatus(feed!![index].icon!!)
        }
        setupBaseConstraintAlternate(iconView)
        constraintSetAlternate.connect(iconView.id, ConstraintSet.LEFT, constraintLayoutAlternate.id, ConstraintSet.LEFT)
        constraintSetAlternate.applyTo(constraintLayoutAlternate)

        return iconView
    }


    /**
     * Like createTimeTextView() but 100 dp wide and without single-line or ellipsis settings, so
     * longer labels can be shown in full or wrap.
     */
    private fun createTimeTextViewAlternate(imageView: ImageView, index: Int): AppCompatTextView {
        val timeTextView = AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(100), mAct.getDP(40))
            // Same "Now" and "h a" rule as the normal time label.
            if (index == 0) text = "Now"
            else text = ZonedDateTime.parse(feed!![index].dateTimeISO).format(DateTimeFormatter.ofPattern("h a"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_light_text))
            gravity = Gravity.CENTER_VERTICAL
        }
        setupBaseConstraintAlternate(timeTextView)
        constraintSetAlternate.connect(timeTextView.id, ConstraintSet.LEFT, imageView.id, ConstraintSet.RIGHT, mAct.getDP(6))
        constraintSetAlternate.applyTo(constraintLayoutAlternate)

        return timeTextView
    }


    /**
     * Builds the same value text as createTempTextView(), but sizes the label to its content and
     * places it between the time label and the row's right edge.
     */
    private fun createTempTextViewAlternate(timeTextView: AppCompatTextView, index: Int): AppCompatTextView {
        val tempTextView = AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            // Wrap-content width, since no bar has to end at this label.
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, mAct.getDP(40))
            text = when(menuSelect) {
                HourlyMenu.TEMPERATURE -> { (if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![index].avgTempF.toIntStringNA() else feed!![index].avgTempC.toIntStringNA()) + "°" }
                HourlyMenu.FEELSLIKE -> { (if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![index].avgFeelslikeF.toIntStringNA() else feed!![index].avgFeelslikeC.toIntStringNA()) + "°" }
                HourlyMenu.PRECIPPROB -> { feed!![index].probOfPrecip.toIntStringNA() + "%" }
                HourlyMenu.PRECIPRATE -> { (if (lengthUnits == LengthUnits.MILES) feed!![index].precipIN.toStringNA() else feed!![index].precipMM.toStringNA()) }
                HourlyMenu.WIND -> {
                    when (speedUnits) {
                        SpeedUnits.MPH -> "${feed!![index].windSpeedMPH.toIntStringNA()} ${getWindDir(index)}"
                        SpeedUnits.KMH -> "${feed!![index].windSpeedKPH.toIntStringNA()} ${getWindDir(index)}"
                        SpeedUnits.MS -> {
                            //M/H to M/S
                            val converted = ((feed!![index].windSpeedMPH!! * 1609.34) / 3600).roundToInt()
                            "$converted ${getWindDir(index)}"
                        }
                    }
                }
                HourlyMenu.HUMIDITY -> { feed!![index].humidity.toIntStringNA() + "%" }
                HourlyMenu.UVINDEX -> { feed!![index].uvi.toStringNA() }
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_light_text))
            gravity = Gravity.CENTER_VERTICAL
        }
        setupBaseConstraintAlternate(tempTextView)
        // Keeps the label 40 dp from the row's right edge.
        constraintSetAlternate.connect(tempTextView.id, ConstraintSet.RIGHT, constraintLayoutAlternate.id, ConstraintSet.RIGHT, mAct.getDP(40))
        // With both left and right constrained, ConstraintLayout centres the label between the
        // time label and the right margin.
        constraintSetAlternate.connect(tempTextView.id, ConstraintSet.LEFT, timeTextView.id, ConstraintSet.RIGHT)
        constraintSetAlternate.applyTo(constraintLayoutAlternate)

        return tempTextView
    }


    /**
     * Alternate-row copy of setupBaseConstraint(): adds the view, re-clones the row and centres
     * the view vertically.
     */
    private fun setupBaseConstraintAlternate(view: View) {
        constraintLayoutAlternate.addView(view)
        constraintSetAlternate.clone(constraintLayoutAlternate)
        constraintSetAlternate.connect(view.id, ConstraintSet.TOP, constraintLayoutAlternate.id, ConstraintSet.TOP)
        constraintSetAlternate.connect(view.id, ConstraintSet.BOTTOM, constraintLayoutAlternate.id, ConstraintSet.BOTTOM)
    }


    //Get icon from name
    fun getSmallIcon(iconName: String): Int {
        // Maps an icon base name (without extension) to one of a few generic drawables; names with
        // and without an n or w suffix share an icon, and unknown names fall back to the sun icon.
        return when(iconName) {
            "flurries" -> R.drawable.ic_ac_unit_black_24dp
            "rainandsnown" -> R.drawable.ic_ac_unit_black_24dp
            "showerswn" -> R.drawable.ic_water_drop_black_24dp
            "sunnywn" -> R.drawable.ic_wb_sunny_black_24dp
            "tstormswn" -> R.drawable.ic_flash_on_black_24dp
            "tstormsn" -> R.drawable.ic_flash_on_black_24dp
            "tstormsw" -> R.drawable.ic_flash_on_black_24dp
            "pcloudyn" -> R.drawable.ic_wb_cloudy_black_24dp
            "pcloudyr" -> R.drawable.ic_water_drop_black_24dp
            "pcloudys" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudyt" -> R.drawable.ic_flash_on_black_24dp
            "pcloudyw" -> R.drawable.ic_air_black_24dp
            "blowingsnown" -> R.drawable.ic_ac_unit_black_24dp
            "clearn" -> R.drawable.ic_wb_sunny_black_24dp
            "cloudy" -> R.drawable.ic_wb_cloudy_black_24dp
            "flurrieswn" -> R.drawable.ic_ac_unit_black_24dp
            "wintrymixn" -> R.drawable.ic_ac_unit_black_24dp
            "tstormn" -> R.drawable.ic_flash_on_black_24dp
            "tstorms" -> R.drawable.ic_flash_on_black_24dp
            "pcloudyrwn" -> R.drawable.ic_water_drop_black_24dp
            "pcloudysfn" -> R.drawable.ic_wb_cloudy_black_24dp
            "pcloudysfw" -> R.drawable.ic_air_black_24dp
            "pcloudyswn" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudytwn" -> R.drawable.ic_flash_on_black_24dp
            "rainwn" -> R.drawable.ic_water_drop_black_24dp
            "sleetn" -> R.drawable.ic_ac_unit_black_24dp
            "smoken" -> R.drawable.ic_wb_cloudy_black_24dp
            "snowwn" -> R.drawable.ic_ac_unit_black_24dp
            "sunnyn" -> R.drawable.ic_wb_sunny_black_24dp
            "sunnyw" -> R.drawable.ic_wb_sunny_black_24dp
            "tstorm" -> R.drawable.ic_flash_on_black_24dp
            "blizzard" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudy" -> R.drawable.ic_wb_cloudy_black_24dp
            "flurriesn" -> R.drawable.ic_ac_unit_black_24dp
            "flurriesw" -> R.drawable.ic_ac_unit_black_24dp
            "drizzlef" -> R.drawable.ic_water_drop_black_24dp
            "drizzlen" -> R.drawable.ic_water_drop_black_24dp
            "snowtorain" -> R.drawable.ic_ac_unit_black_24dp
            "snowshowers" -> R.drawable.ic_ac_unit_black_24dp
            "mcloudyrwn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysfn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysfw" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyswn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudytwn" -> R.drawable.ic_wb_cloudy_black_24dp
            "showersn" -> R.drawable.ic_water_drop_black_24dp
            "showersw" -> R.drawable.ic_water_drop_black_24dp
            "fdrizzlen" -> R.drawable.ic_water_drop_black_24dp
            "sleetsnown" -> R.drawable.ic_ac_unit_black_24dp
            "sleetsnow" -> R.drawable.ic_ac_unit_black_24dp
            "fog" -> R.drawable.ic_wb_cloudy_black_24dp
            "hot" -> R.drawable.ic_local_fire_department_black_24dp
            "cold" -> R.drawable.ic_ac_unit_black_24dp
            "dust" -> R.drawable.ic_wb_cloudy_black_24dp
            "fair" -> R.drawable.ic_wb_sunny_black_24dp
            "fogn" -> R.drawable.ic_wb_cloudy_black_24dp
            "hazy" -> R.drawable.ic_wb_cloudy_black_24dp
            "rain" -> R.drawable.ic_water_drop_black_24dp
            "snow" -> R.drawable.ic_ac_unit_black_24dp
            "wind" -> R.drawable.ic_air_black_24dp
            "clear" -> R.drawable.ic_wb_sunny_black_24dp
            "coldn" -> R.drawable.ic_ac_unit_black_24dp
            "dustn" -> R.drawable.ic_wb_cloudy_black_24dp
            "fairn" -> R.drawable.ic_wb_sunny_black_24dp
            "hazyn" -> R.drawable.ic_wb_cloudy_black_24dp
            "rainn" -> R.drawable.ic_water_drop_black_24dp
            "rainw" -> R.drawable.ic_water_drop_black_24dp
            "sleet" -> R.drawable.ic_ac_unit_black_24dp
            "smoke" -> R.drawable.ic_wb_cloudy_black_24dp
            "snown" -> R.drawable.ic_ac_unit_black_24dp
            "snoww" -> R.drawable.ic_ac_unit_black_24dp
            "sunny" -> R.drawable.ic_wb_sunny_black_24dp
            "windn" -> R.drawable.ic_air_black_24dp
            "raintosnown" -> R.drawable.ic_ac_unit_black_24dp
            "wintrymix" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudysfwn" -> R.drawable.ic_air_black_24dp
            "blowingsnow" -> R.drawable.ic_ac_unit_black_24dp
            "raintosnow" -> R.drawable.ic_ac_unit_black_24dp
            "rainandsnow" -> R.drawable.ic_ac_unit_black_24dp
            "blizzardn" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudyrn" -> R.drawable.ic_water_drop_black_24dp
            "pcloudyrw" -> R.drawable.ic_water_drop_black_24dp
            "pcloudysf" -> R.drawable.ic_wb_cloudy_black_24dp
            "pcloudysn" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudysw" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudytn" -> R.drawable.ic_flash_on_black_24dp
            "pcloudytw" -> R.drawable.ic_flash_on_black_24dp
            "pcloudywn" -> R.drawable.ic_air_black_24dp
            "snowshowerswn" -> R.drawable.ic_ac_unit_black_24dp
            "snowtorainn" -> R.drawable.ic_ac_unit_black_24dp
            "snowshowersn" -> R.drawable.ic_ac_unit_black_24dp
            "snowshowersw" -> R.drawable.ic_ac_unit_black_24dp
            "cloudyn" -> R.drawable.ic_wb_cloudy_black_24dp
            "cloudyw" -> R.drawable.ic_wb_cloudy_black_24dp
            "freezingrain" -> R.drawable.ic_ac_unit_black_24dp
            "mcloudy" -> R.drawable.ic_wb_cloudy_black_24dp
            "cloudywn" -> R.drawable.ic_wb_cloudy_black_24dp
            "freezingrainn" -> R.drawable.ic_ac_unit_black_24dp
            "mcloudysfwn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyrn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyrw" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysf" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysw" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudytn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudytw" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudywn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyr" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudys" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyt" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyw" -> R.drawable.ic_wb_cloudy_black_24dp
            "drizzle" -> R.drawable.ic_water_drop_black_24dp
            "showers" -> R.drawable.ic_water_drop_black_24dp
            else -> R.drawable.ic_wb_sunny_black_24dp
        }
    }


    /**
     * Produces the icon's content description by stripping everything after the first "." and
     * looking up a readable condition; unknown names give an empty description.
     */
    private fun convertImageToStatus(iconName: String): String {
        val icon = iconName.split(".")[0]
        return when (icon) {
            "flurries" -> "Flurries"
            "rainandsnown" -> "Rain and Snow"
            "showerswn" -> "Showers with Wind"
            "sunnywn" -> "Sunny with Wind"
            "tstormswn" -> "Thunder Storms with Snow and Wind"
            "tstormsn" -> "Thunder Storms with Snow"
            "tstormsw" -> "Thunder Storms with Snow and Wind"
            "pcloudyn" -> "Partly Cloudy"
            "pcloudyr" -> "Partly Cloudy with Rain"
            "pcloudys" -> "Partly Cloudy with Snow"
            "pcloudyt" -> "Partly Cloudy with Thunder"
            "pcloudyw" -> "Partly Cloudy with Wind"
            "blowingsnown" -> "Blowing Snow"
            "clearn" -> "Clear"
            "cloudy" -> "Cloudy"
            "flurrieswn" -> "Flurries with Wind"
            "wintrymixn" -> "Wintry Mix"
            "tstormn" -> "Thunder Storm"
            "tstorms" -> "Thunder Storms with Snow"
            "pcloudyrwn" -> "Partly Cloudy with Rain and Wind"
            "pcloudysfn" -> "Partly Cloudy with Snow and Fog"
            "pcloudysfw" -> "Partly Cloudy with Snow, Fog, and Wind"
            "pcloudyswn" -> "Partly Cloudy with Snow and Wind"
            "pcloudytwn" -> "Partly Cloudy with Thunder and Wind"
            "rainwn" -> "Rain with Wind"
            "sleetn" -> "Sleet"
            "smoken" -> "Smoke"
            "snowwn" -> "Snow with Wind"
            "sunnyn" -> "Sunny"
            "sunnyw" -> "Sunny with Wind"
            "tstorm" -> "Thunder Storm"
            "blizzard" -> "Blizzard"
            "pcloudy" -> "Partly Cloudy"
            "flurriesn" -> "Flurries"
            "flurriesw" -> "Flurries with Wind"
            "drizzlef" -> "Drizzle with Fog"
            "drizzlen" -> "Drizzle"
            "snowtorain" -> "Snow to Rain"
            "snowshowers" -> "Snow Showers"
            "mcloudyrwn" -> "Mostly Cloudy with Rain and Wind"
            "mcloudysfn" -> "Mostly Cloudy with Snow and Fog"
            "mcloudysfw" -> "Mostly Cloudy with Snow, Fog, and Wind"
            "mcloudyswn" -> "Mostly Cloudy with Snow and Wind"
            "mcloudytwn" -> "Mostly Cloudy with Thunder and Wind"
            "showersn" -> "Showers"
            "showersw" -> "Showers with Wind"
            "fdrizzlen" -> "Drizzle with Fog"
            "sleetsnown" -> "Sleet and Snow"
            "sleetsnow" -> "Sleet and Snow"
            "fog" -> "Fog"
            "hot" -> "Hot"
            "cold" -> "Cold"
            "dust" -> "Dust"
            "fair" -> "Fair"
            "fogn" -> "Fog"
            "hazy" -> "Hazy"
            "hotn" -> "Hot"
            "rain" -> "Rain"
            "snow" -> "Snow"
            "wind" -> "Wind"
            "clear" -> "Clear"
            "coldn" -> "Cold"
            "dustn" -> "Dust"
            "fairn" -> "Fair"
            "hazyn" -> "Hazy"
            "rainn" -> "Rain"
            "rainw" -> "Rain with Wind"
            "sleet" -> "Sleet"
            "smoke" -> "Smoke"
            "snown" -> "Snow"
            "snoww" -> "Snow with Wind"
            "sunny" -> "Sunny"
            "windn" -> "Wind"
            "raintosnown" -> "Rain to Snow"
            "wintrymix" -> "Wintry Mix"
            "pcloudysfwn" -> "Partly Cloudy with Snow, Fog, and Wind"
            "blowingsnow" -> "Blowing Snow"
            "raintosnow" -> "Rain to Snow"
            "rainandsnow" -> "Rain and Snow"
            "blizzardn" -> "Blizzard"
            "pcloudyrn" -> "Partly Cloudy with Rain"
            "pcloudyrw" -> "Partly Cloudy with Rain and Wind"
            "pcloudysf" -> "Partly Cloudy with Snow and Fog"
            "pcloudysn" -> "Partly Cloudy with Snow"
            "pcloudysw" -> "Partly Cloudy with Snow and Wind"
            "pcloudytn" -> "Partly Cloudy with Thunder"
            "pcloudytw" -> "Partly Cloudy with Thunder and Wind"
            "pcloudywn" -> "Partly Cloudy with Wind"
            "snowshowerswn" -> "Snow Showers with Wind"
            "snowtorainn" -> "Snow to Rain"
            "snowshowersn" -> "Snow Showers"
            "snowshowersw" -> "Snow Showers with Wind"
            "cloudyn" -> "Cloudy"
            "cloudyw" -> "Cloudy with Wind"
            "freezingrain" -> "Freezing Rain"
            "mcloudy" -> "Mostly Cloudy"
            "cloudywn" -> "Cloudy with Wind"
            "freezingrainn" -> "Freezing Rain"
            "mcloudysfwn" -> "Mostly Cloudy with Snow, Fog, and Wind"
            "mcloudyrn" -> "Mostly Cloudy with Rain"
            "mcloudyrw" -> "Mostly Cloudy with Rain and Wind"
            "mcloudysf" -> "Mostly Cloudy with Snow and Fog"
            "mcloudysn" -> "Mostly Cloudy with Snow"
            "mcloudysw" -> "Mostly Cloudy with Snow and Wind"
            "mcloudytn" -> "Mostly Cloudy with Thunder"
            "mcloudytw" -> "Mostly Cloudy with Thunder and Wind"
            "mcloudywn" -> "Mostly Cloudy with Wind"
            "mcloudyn" -> "Mostly Cloudy"
            "mcloudyr" -> "Mostly Cloudy with Rain"
            "mcloudys" -> "Mostly Cloudy with Snow"
            "mcloudyt" -> "Mostly Cloudy with Thunder"
            "mcloudyw" -> "Mostly Cloudy with Wind"
            "drizzle" -> "Drizzle"
            "showers" -> "Showers"
            else -> ""
        }
    }


    /**
     * Tells the base fragment which layout to inflate; onViewInflated() later relies on the views
     * this layout provides.
     */
    override fun setLayoutID() {
        layoutID = R.layout.weather_hourly_frag
    }

    /**
     * Rows are focusable but have no click handler, so taps have no effect.
     */
    override fun onClick(v: View) {

    }

    /**
     * Creates the fragment and attaches the activity and the OCVArgs the base classes use.
     */
    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val frag = WeatherHourly()
            // The coordinating activity is set before the fragment is used, as mAct is used
            // throughout row building.
            frag.setCoordinatorAct(activity)

            val bundle = Bundle().apply {
                // The whole OCVArgs object is stored under the single key "args", so it must be
                // Serializable.
                putSerializable("args", args)
            }
            // Arguments are set before the fragment is attached, as Fragment.setArguments
            // requires.
            frag.setArguments(bundle)
            return frag
        }
    }
}
