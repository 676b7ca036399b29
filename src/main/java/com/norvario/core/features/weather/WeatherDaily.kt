/*
 * Shows up to seven days of a daily weather feed as tappable rows built entirely in code, and each
 * row opens a detail dialog. build reads the unit settings and the feed. setupLayout then creates
 * one ConstraintLayout per day with a day label, icon, rain chance, low and high labels, and a bar
 * placed by calculateMargins against the weekly range from calculateMinMaxTemp. The create*
 * helpers share the mutable constraintLayout/constraintSet fields (or the alternate pair), so each
 * one must run while those fields point at the current row. After layout, posted checks for
 * truncated text can swap everything for setupAlternateLayout, a taller stacked format with no
 * bar, and each row keeps a hidden first child holding its feed index for the click handler.
 */
package com.norvario.core.features.weather

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.models.WeatherDailyItem
import com.norvario.core.utility.OCVArgs
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Fragment whose rows are rebuilt from feed each time build runs, either once the view is inflated
 * or when updateFeed supplies data after that.
 */
class WeatherDaily : OCVFragment() {
    /**
     * Daily items to show, of which only the first seven are used. Once non-null, this value takes
     * precedence over the feed passed in arguments (see build).
     */
    var feed: List<WeatherDailyItem>? = null
    /**
     * Chooses between the F and C fields of each item wherever temperatures are shown or compared.
     * build replaces these defaults with the values from arguments.
     */
    var temperatureUnits = TemperatureUnits.FAHRENHEIT
    var speedUnits = SpeedUnits.MPH
    var lengthUnits = LengthUnits.MILES
    /**
     * Container for all rows. It is looked up lazily on first access, so it must not be touched
     * before the fragment's view exists.
     */
    val linearLayout by lazy { findViewById<LinearLayout>(R.id.weather_daily_linear) }
    /**
     * Row currently being assembled by setupLayout. It is reassigned every iteration, and the
     * create* helpers add to and constrain whichever row this points at.
     */
    lateinit var constraintLayout: ConstraintLayout
    /**
     * Constraint set for the current row. Each helper clones it from the row after adding its own
     * view, so it reflects all children added so far before new connections are applied.
     */
    lateinit var constraintSet: ConstraintSet
    /**
     * Same role as the two fields above, but for rows built by setupAlternateLayout.
     */
    lateinit var constraintLayoutAlternate: ConstraintLayout
    lateinit var constraintSetAlternate: ConstraintSet

    private fun build() {
        // These unchecked casts throw if an entry is absent or holds a value of another type.
        temperatureUnits = arguments["temperatureUnits"] as TemperatureUnits
        speedUnits = arguments["speedUnits"] as SpeedUnits
        lengthUnits = arguments["lengthUnits"] as LengthUnits
        // A feed already set, for example by updateFeed before the view existed, wins here. Only a
        // null feed falls back to the list in arguments.
        feed = feed ?: arguments["feed"] as List<WeatherDailyItem>

        // An empty or null feed skips setupLayout entirely, so any rows already in linearLayout
        // stay as they were. This check also guarantees that calculateMinMaxTemp never sees an
        // empty list.
        if (!feed.isNullOrEmpty()) setupLayout()
    }

    private fun setupLayout() {
        // Clearing first lets build run again on every feed update without stacking duplicate
        // rows.
        linearLayout.removeAllViews()

        // The weekly bounds are computed once for all rows, so every bar is placed on the same
        // scale.
        val minMaxTemp = calculateMinMaxTemp()
        val minTempWeekly = minMaxTemp[0]
        val maxTempWeekly = minMaxTemp[1]

        // At most seven rows; a shorter feed yields fewer. The two row fields must be reassigned
        // here before any create* call, because the helpers read them rather than taking the row
        // as a parameter.
        for (i in 0 until minOf(7, feed!!.size)) {
            constraintLayout = createConstraintLayout(44)
            constraintSet = ConstraintSet()

            // Hidden marker added as child 0 so the click listener can read i back as the feed
            // index. It must stay the first child added to the row.
            AppCompatTextView(mAct).apply {
                id = View.generateViewId()
                text = i.toString()
                visibility = View.GONE
                constraintLayout.addView(this)
            }

            // Order matters here: each helper connects to the id of a view created before it. The
            // image follows the day label, rain follows the image, low follows rain, and the line
            // sits between low and high.
            val dayTextView = createDayTextView(i)
            val imageView = createImageView(dayTextView, i)
            val rainTextView = createRainTextView(imageView, i)
            val margin = calculateMargins(minTempWeekly, maxTempWeekly, i)
            val leftMargin = margin[0]
            val rightMargin = margin[1]
            val lowTempTextView = createLowTempTextView(rainTextView, leftMargin, i)
            val highTempTextView = createHighTempTextView(rightMargin, i)
            createLineView(lowTempTextView, highTempTextView)
            // The click listener is attached per row; false keeps the detail image visible in the
            // dialog.
            setupDetailView(constraintLayout, false)

            linearLayout.addView(constraintLayout)
        }
    }

    private fun setupAlternateLayout() {
        // Replaces whatever rows exist, including the standard rows whose posted checks triggered
        // this call.
        linearLayout.removeAllViews()

        // Same seven-row cap and hidden index marker as setupLayout, but rows are 90dp tall and
        // built through the alternate fields. No margins are computed and no bar is drawn.
        for (i in 0 until minOf(7, feed!!.size)) {
            constraintLayoutAlternate = createConstraintLayout(90)
            constraintSetAlternate = ConstraintSet()

            AppCompatTextView(mAct).apply {
                id = View.generateViewId()
                text = i.toString()
                visibility = View.GONE
                constraintLayoutAlternate.addView(this)
            }

            // The image is created first because the day label and rain label are positioned
            // against it, and the slash and temperatures are positioned against the day label.
            val imageView = createImageViewAlternate(i)
            val dayTextView = createDayTextViewAlternate(imageView, i)
            createRainTextViewAlternate(imageView, i)
            val backslashTextView = createBackslashTextView(dayTextView)
            createLowTempTextViewAlternate(dayTextView, backslashTextView, i)
            createHighTempTextViewAlternate(dayTextView, backslashTextView, i)
            setupDetailView(constraintLayoutAlternate, true)

            linearLayout.addView(constraintLayoutAlternate)
        }
    }

    /**
     * Attaches the tap handler that builds and shows the detail dialog for the row's day.
     */
    private fun setupDetailView(layout: ConstraintLayout, alternate: Boolean) {
        layout.setOnClickListener{
            // Reads back the index stored as text in the hidden first child, so temp is a feed
            // position, not a temperature. This works only because both row builders add that
            // marker before any other view.
            val temp = ((it as ConstraintLayout).getChildAt(0) as AppCompatTextView).text!!.toString().toInt()
            // The inflated detail view is not attached to any parent here; it is handed to the
            // dialog as its content.
            val inflater = LayoutInflater.from(mAct).inflate(R.layout.weather_detail, null, false)
            // Shows the high first, then the low, each passed through toIntStringNA, followed by a
            // degree sign and separated by a slash.
            inflater.findViewById<AppCompatTextView>(R.id.weather_temp).text =
                if (temperatureUnits == TemperatureUnits.FAHRENHEIT)
                    feed!![temp].maxTempF.toIntStringNA() + "°/" + feed!![temp].minTempF.toIntStringNA() + "°"
                else feed!![temp].maxTempC.toIntStringNA() + "°/" + feed!![temp].minTempC.toIntStringNA() + "°"
            inflater.findViewById<AppCompatTextView>(R.id.weather_title).text = feed!![temp].title
            inflater.findViewById<AppCompatTextView>(R.id.weather_description).text = feed!![temp].description
            // The precipitation chance gets a percent sign appended even when the value is null,
            // whatever toStringNA returns for it.
            inflater.findViewById<AppCompatTextView>(R.id.weather_chance_of_precip).text = feed!![temp].probOfPrecip.toStringNA() + "%"
            inflater.findViewById<AppCompatTextView>(R.id.weather_avg_temp).text =
                if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![temp].avgTempF.toIntStringNA() + "°"
                else feed!![temp].avgTempC.toIntStringNA() + "°"
            // In alternate mode the dialog image is hidden; in standard mode a full-size drawable
            // is looked up by name.
            inflater.findViewById<ImageView>(R.id.weather_detail_image).let {imageView ->
                if (alternate) imageView.visibility = View.GONE else {
                    // Uses the code before the first dot and requires a non-null icon. Any code
                    // containing pcloudy (checked case-insensitively) has each lowercase p
                    // replaced by m, so pcloudysn becomes mcloudysn and reuses that drawable.
                    val icon = feed!![temp].icon!!.split(".")[0].let {
                        if (it.contains("pcloudy", true)) it.replace("p", "m") else it
                    }
                    // getIdentifier returns 0 when the package has no drawable named ic_<code>, so
                    // a code without a matching resource produces id 0 here.
                    val id = mAct.resources.getIdentifier(
                        "ic_$icon",
                        "drawable",
                        mAct.packageName
                    )
                    imageView.setImageResource(id)
                }
            }

            // Fills sunrise and sunset into the same inflated view and returns the dialog title.
            val title = setupDetailTimesAndTitle(inflater, temp)
            OCVDialog.createDialogWeather(mAct, title, inflater)
        }
    }

    /**
     * Parses the item's ISO sunrise, sunset and date strings with ZonedDateTime.parse, which
     * throws if any of them lacks a valid zone or offset. Times are formatted in each parsed
     * value's own zone, not the device zone, with the locale's short time style. The title uses
     * the full weekday name, full month name and unpadded day of month in the default locale.
     */
    private fun setupDetailTimesAndTitle(baseView: View, tempPosition: Int): String {
        val sunriseTextView = baseView.findViewById<AppCompatTextView>(R.id.weather_sunrise)
        val sunsetTextView = baseView.findViewById<AppCompatTextView>(R.id.weather_sunset)
        val item = feed!![tempPosition]

        sunriseTextView.text = ZonedDateTime.parse(item.sunriseISO).format(
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        sunsetTextView.text = ZonedDateTime.parse(item.sunsetISO).format(
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))

        return ZonedDateTime.parse(item.dateTimeISO).format(DateTimeFormatter.ofPattern("EEEE, MMMM d"))
    }

    /**
     * Row container of full width, with the given height converted through getDP and 2dp margins
     * above and below. It is focusable so the row itself can take focus.
     */
    private fun createConstraintLayout(layoutHeight: Int) =
        ConstraintLayout(mAct).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mAct.getDP(layoutHeight)
            ).apply { setMargins(0, mAct.getDP(2), 0, mAct.getDP(2)) }
            isFocusable = true
        }

    /**
     * Day label for a standard row. Position 0 shows "Today"; any other row shows the short
     * weekday from the item's date, with the full weekday as content description so screen readers
     * hear the whole name. Connecting both top and bottom to the row centers it vertically, and it
     * is pinned to the row's left edge.
     */
    private fun createDayTextView(tempPosition: Int) =
        AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(56), mAct.getDP(40))
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true

            text = if (tempPosition == 0) "Today"
                else ZonedDateTime.parse(feed!![tempPosition].dateTimeISO).let {
                    contentDescription = it.format(DateTimeFormatter.ofPattern("EEEE"))
                    it.format(DateTimeFormatter.ofPattern("E"))
                }

            // All-caps is a display transformation that leaves text unchanged. That is why the
            // posted check below compares against the mixed-case "Today".
            isAllCaps = true
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_light_text))
            gravity = Gravity.CENTER_VERTICAL

            // Adding the view before cloning means the set starts from the row's current children,
            // including this one, before the new connections are added and applied.
            constraintLayout.addView(this)

            constraintSet.clone(constraintLayout)
            constraintSet.connect(this.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
            constraintSet.connect(this.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)
            constraintSet.connect(this.id, ConstraintSet.LEFT, constraintLayout.id, ConstraintSet.LEFT)
            constraintSet.applyTo(constraintLayout)

            // Runs after the label has been laid out, when layout is available (it is null before
            // that, hence the check). If the 56dp label is truncated, the first row settles for
            // "Tod…" in place, while any other truncated day rebuilds the whole list in the
            // alternate format.
            post {
                // If the day is ellipsized, shorten "Today", otherwise switch to the alternate layout
                if (layout != null && layout.getEllipsisCount(0) > 0) {
                    if (text == "Today" || text == "Tod…")
                        text = "Tod…"
                    else setupAlternateLayout()
                }
            }
        }

    /**
     * Small 40dp icon chosen by getSmallIcon from the code before the first dot, with a spoken
     * status from convertImageToStatus, placed 5dp right of the day label. A null icon throws
     * through the !! operators.
     */
    private fun createImageView(dayTextView: AppCompatTextView, tempPosition: Int) =
        ImageView(mAct).apply {
            id = View.generateViewId()
            setImageResource(getSmallIcon(feed!![tempPosition].icon!!.split(".")[0]))
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(40), mAct.getDP(40))
            contentDescription = convertImageToStatus(feed!![tempPosition].icon!!)

            constraintLayout.addView(this)

            constraintSet.clone(constraintLayout)
            constraintSet.connect(this.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
            constraintSet.connect(this.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)
            constraintSet.connect(this.id, ConstraintSet.LEFT, dayTextView.id, ConstraintSet.RIGHT, mAct.getDP(5))
            constraintSet.applyTo(constraintLayout)
        }

    /**
     * Rain chance label in a fixed 38dp column, placed 4dp right of the icon.
     */
    private fun createRainTextView(imageView: ImageView, tempPosition: Int) =
        AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(38), mAct.getDP(40))
            // A null chance still goes through toStringNA with a percent sign. Exactly 0 shows a
            // single space, so the column keeps its width but reads blank. Any other value, such
            // as 30, shows its toStringNA text followed by %.
            text = if (feed!![tempPosition].probOfPrecip == null || feed!![tempPosition].probOfPrecip != 0)
                            feed!![tempPosition].probOfPrecip.toStringNA() + "%"
                       else " "
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.parseColor("#4D89F6"))
            hint = "Chance of precipitation"
            gravity = Gravity.CENTER_VERTICAL

            constraintLayout.addView(this)

            constraintSet.clone(constraintLayout)
            constraintSet.connect(this.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
            constraintSet.connect(this.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)
            constraintSet.connect(this.id, ConstraintSet.LEFT, imageView.id, ConstraintSet.RIGHT, mAct.getDP(4))
            constraintSet.applyTo(constraintLayout)
        }

    /**
     * Day's low label, pushed right by leftMargin plus 6dp from the rain label, so its position
     * follows where the day's low sits in the weekly range.
     */
    private fun createLowTempTextView(rainTextView: AppCompatTextView, leftMargin: Int, tempPosition: Int) =
        AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(30), mAct.getDP(40))
            text = (if (temperatureUnits == TemperatureUnits.FAHRENHEIT)
                feed!![tempPosition].minTempF else feed!![tempPosition].minTempC).toIntStringNA() + "°"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_light_text))
            gravity = Gravity.CENTER_VERTICAL
            hint = "low"

            constraintLayout.addView(this)

            constraintSet.clone(constraintLayout)
            constraintSet.connect(this.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
            constraintSet.connect(this.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                this.id,
                ConstraintSet.LEFT,
                rainTextView.id,
                ConstraintSet.RIGHT,
                leftMargin + mAct.getDP(6)
            )
            constraintSet.applyTo(constraintLayout)
        }

    /**
     * Day's high label anchored to the row's right edge with rightMargin, so a cooler high sits
     * farther from the edge.
     */
    private fun createHighTempTextView(rightMargin: Int, tempPosition: Int) =
        AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(34), mAct.getDP(40))
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true

            text = (if (temperatureUnits == TemperatureUnits.FAHRENHEIT)
                feed!![tempPosition].maxTempF else feed!![tempPosition].maxTempC).toIntStringNA() + "°"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_dark_text))
            gravity = Gravity.CENTER_VERTICAL
            hint = "high"

            constraintLayout.addView(this)

            constraintSet.clone(constraintLayout)
            constraintSet.connect(this.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
            constraintSet.connect(this.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                this.id,
                ConstraintSet.RIGHT,
                constraintLayout.id,
                ConstraintSet.RIGHT,
                rightMargin
            )
            constraintSet.applyTo(constraintLayout)

            // If the high does not fit its 34dp width after layout, the whole list switches to the
            // alternate format. Every row posts its own check, so the alternate rebuild can run
            // more than once, and each run clears and rebuilds the list.
            post {
                if (layout != null && layout.getEllipsisCount(0) > 0) setupAlternateLayout()
            }
        }

    /**
     * Range bar of zero width, which lets the constraints decide its width. It stretches from 4dp
     * after the low label to 8dp before the high label, so its length tracks the day's spread
     * within the weekly range.
     */
    private fun createLineView(lowTempTextView: AppCompatTextView, highTempTextView: AppCompatTextView) {
        View(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(0, mAct.getDP(18))
            setBackgroundResource(R.drawable.rounded_all_corners_gray)

            constraintLayout.addView(this)
            constraintSet.clone(constraintLayout)
            constraintSet.connect(this.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
            constraintSet.connect(this.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                this.id,
                ConstraintSet.LEFT,
                lowTempTextView.id,
                ConstraintSet.RIGHT,
                mAct.getDP(4)
            )
            constraintSet.connect(
                this.id,
                ConstraintSet.RIGHT,
                highTempTextView.id,
                ConstraintSet.LEFT,
                mAct.getDP(8)
            )
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * 45dp icon centered horizontally at the top of the alternate row by connecting both its left
     * and right sides to the row.
     */
    private fun createImageViewAlternate(tempPosition: Int) =
        ImageView(mAct).apply {
            id = View.generateViewId()
            setImageResource(getSmallIcon(feed!![tempPosition].icon!!.split(".")[0]))
            layoutParams = ConstraintLayout.LayoutParams(mAct.getDP(45), mAct.getDP(45))
            contentDescription = convertImageToStatus(feed!![tempPosition].icon!!)

            constraintLayoutAlternate.addView(this)

            constraintSetAlternate.clone(constraintLayoutAlternate)
            constraintSetAlternate.connect(this.id, ConstraintSet.TOP, constraintLayoutAlternate.id, ConstraintSet.TOP)
            constraintSetAlternate.connect(this.id, ConstraintSet.LEFT, constraintLayoutAlternate.id, ConstraintSet.LEFT)
            constraintSetAlternate.connect(
                this.id,
                ConstraintSet.RIGHT,
                constraintLayoutAlternate.id,
                ConstraintSet.RIGHT
            )
            constraintSetAlternate.applyTo(constraintLayoutAlternate)
        }

    /**
     * Day label at the top, ending 16dp left of the centered icon, with the same "Today" and
     * weekday rules as the standard row. It wraps its content and posts no truncation check.
     */
    private fun createDayTextViewAlternate(imageView: ImageView, tempPosition: Int) =
        AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                mAct.getDP(45)
            )

            text = if (tempPosition == 0) "Today"
            else ZonedDateTime.parse(feed!![tempPosition].dateTimeISO).let {
                contentDescription = it.format(DateTimeFormatter.ofPattern("EEEE"))
                it.format(DateTimeFormatter.ofPattern("E"))
            }

            isAllCaps = true
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_light_text))
            gravity = Gravity.CENTER_VERTICAL

            constraintLayoutAlternate.addView(this)

            constraintSetAlternate.clone(constraintLayoutAlternate)
            constraintSetAlternate.connect(this.id, ConstraintSet.TOP, constraintLayoutAlternate.id, ConstraintSet.TOP)
            constraintSetAlternate.connect(
                this.id,
                ConstraintSet.RIGHT,
                imageView.id,
                ConstraintSet.LEFT,
                mAct.getDP(16)
            )
            constraintSetAlternate.applyTo(constraintLayoutAlternate)
        }

    /**
     * Rain label mirroring the day label on the icon's right, 16dp away, with the same null and
     * zero rule as the standard rain label.
     */
    private fun createRainTextViewAlternate(imageView: ImageView, tempPosition: Int) =
        AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                mAct.getDP(45)
            )
            text = if (feed!![tempPosition].probOfPrecip == null || feed!![tempPosition].probOfPrecip != 0)
                            feed!![tempPosition].probOfPrecip.toStringNA() + "%"
                       else " "
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.parseColor("#4D89F6"))
            gravity = Gravity.CENTER_VERTICAL
            hint = "Chance of precipitation"

            constraintLayoutAlternate.addView(this)

            constraintSetAlternate.clone(constraintLayoutAlternate)
            constraintSetAlternate.connect(this.id, ConstraintSet.TOP, constraintLayoutAlternate.id, ConstraintSet.TOP)
            constraintSetAlternate.connect(
                this.id,
                ConstraintSet.LEFT,
                imageView.id,
                ConstraintSet.RIGHT,
                mAct.getDP(16)
            )
            constraintSetAlternate.applyTo(constraintLayoutAlternate)
        }

    /**
     * Slash separator placed below the day label and centered across the row. It is hidden from
     * accessibility so the low and high are read without it; both temperatures are anchored to its
     * sides.
     */
    private fun createBackslashTextView(dayTextView: AppCompatTextView) =
        AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                mAct.getDP(45)
            )
            text = "/"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_dark_text))
            gravity = Gravity.CENTER_VERTICAL
            importantForAccessibility = ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO

            constraintLayoutAlternate.addView(this)

            constraintSetAlternate.clone(constraintLayoutAlternate)
            constraintSetAlternate.connect(
                this.id,
                ConstraintSet.TOP,
                dayTextView.id,
                ConstraintSet.BOTTOM
            )
            constraintSetAlternate.connect(this.id, ConstraintSet.LEFT, constraintLayoutAlternate.id, ConstraintSet.LEFT)
            constraintSetAlternate.connect(
                this.id,
                ConstraintSet.RIGHT,
                constraintLayoutAlternate.id,
                ConstraintSet.RIGHT
            )
            constraintSetAlternate.applyTo(constraintLayoutAlternate)
        }

    /**
     * Low temperature below the day label, ending 12dp left of the slash.
     */
    private fun createLowTempTextViewAlternate(
        dayTextView: AppCompatTextView,
        backslashTextView: AppCompatTextView,
        tempPosition: Int
    ) = AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                mAct.getDP(45)
            )
            text = (if (temperatureUnits == TemperatureUnits.FAHRENHEIT)
                feed!![tempPosition].minTempF else feed!![tempPosition].minTempC).toIntStringNA() + "°"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_light_text))
            gravity = Gravity.CENTER_VERTICAL
            hint = "low"

            constraintLayoutAlternate.addView(this)

            constraintSetAlternate.clone(constraintLayoutAlternate)
            constraintSetAlternate.connect(
                this.id,
                ConstraintSet.TOP,
                dayTextView.id,
                ConstraintSet.BOTTOM
            )
            constraintSetAlternate.connect(
                this.id,
                ConstraintSet.RIGHT,
                backslashTextView.id,
                ConstraintSet.LEFT,
                mAct.getDP(12)
            )
            constraintSetAlternate.applyTo(constraintLayoutAlternate)
        }

    /**
     * High temperature below the day label, starting 12dp right of the slash.
     */
    private fun createHighTempTextViewAlternate(
        dayTextView: AppCompatTextView,
        backslashTextView: AppCompatTextView,
        tempPosition: Int
    ) =
        AppCompatTextView(mAct).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                mAct.getDP(45)
            )
            text =  (if (temperatureUnits == TemperatureUnits.FAHRENHEIT)
                feed!![tempPosition].maxTempF else feed!![tempPosition].maxTempC).toIntStringNA() + "°"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(ContextCompat.getColor(mAct, R.color.weather_dark_text))
            gravity = Gravity.CENTER_VERTICAL
            hint = "high"

            constraintLayoutAlternate.addView(this)

            constraintSetAlternate.clone(constraintLayoutAlternate)
            constraintSetAlternate.connect(
                this.id,
                ConstraintSet.TOP,
                dayTextView.id,
                ConstraintSet.BOTTOM
            )
            constraintSetAlternate.connect(
                this.id,
                ConstraintSet.LEFT,
                backslashTextView.id,
                ConstraintSet.RIGHT,
                mAct.getDP(12)
            )
            constraintSetAlternate.applyTo(constraintLayoutAlternate)
        }

    /**
     * Returns [leftMargin, rightMargin] in pixels, placing the day's low and high on a scale that
     * runs from the weekly minimum to the weekly maximum.
     */
    private fun calculateMargins(minTempWeekly: Int, maxTempWeekly: Int, tempPosition: Int): List<Int> {
        // Width available to the moving labels and bar: screen width in pixels minus the 249dp
        // converted by getDP. For example, a 1080px screen where getDP(249) returns 747 leaves
        // 333px.
        val displayWidth = mAct.resources.displayMetrics.widthPixels - mAct.getDP(249)

        val convertedMinTempDaily =
            if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![tempPosition].minTempF
            else feed!![tempPosition].minTempC
        val convertedMaxTempDaily =
            if (temperatureUnits == TemperatureUnits.FAHRENHEIT) feed!![tempPosition].maxTempF
            else feed!![tempPosition].maxTempC

        // The day's low and high as Double fractions of the weekly range. With a weekly range of
        // 40 to 80 and a day of 50 to 70, this gives 0.25 and 0.75.
        var leftPercentage = (convertedMinTempDaily!! - minTempWeekly) / (maxTempWeekly - minTempWeekly)
        var rightPercentage = (convertedMaxTempDaily!! - minTempWeekly) / (maxTempWeekly - minTempWeekly)

        // Smallest span the bar may cover, as a fraction of displayWidth. It is 18dp, the bar's
        // height, so even a day whose low equals its high gets a visible bar.
        val minWidthPercentage = mAct.getDP(18).toDouble() / displayWidth

        // Widens a span that is too narrow by splitting the shortfall in proportion to the free
        // room, where pct is the share of unused range on the right. Example: weekly 40 to 80, day
        // 60 to 62 gives 0.5 and 0.55. If 18dp is 54px of 333px, the minimum is 0.162, diff is
        // 0.112 and pct is 0.45/0.95 = 0.474, so right grows to 0.603 and left drops to 0.441.
        if (rightPercentage - leftPercentage < minWidthPercentage) {
            val diff = minWidthPercentage - (rightPercentage - leftPercentage)
            val pct = (1 - rightPercentage) / (1 - rightPercentage + leftPercentage)
            rightPercentage += diff * pct
            leftPercentage -= diff * (1 - pct)
        }

        // Both margins truncate toward zero, and rightMargin is measured from the right edge. In
        // the plain example, 0.25*333 gives 83 and 333-249 gives 84. In the widened one, 0.441*333
        // gives 146 and 333-200 gives 133.
        val leftMargin = (leftPercentage * displayWidth).toInt()
        val rightMargin = displayWidth - (rightPercentage * displayWidth).toInt()

        return listOf(leftMargin, rightMargin)
    }

    /**
     * Returns [weekly min, weekly max] in the selected unit, over the same first seven days that
     * get rows. Every one of those days needs non-null low and high values, or the !! operators
     * throw.
     */
    private fun calculateMinMaxTemp(): List<Int> {
        val minTempArray: MutableList<Int> = ArrayList()
        val maxTempArray: MutableList<Int> = ArrayList()
        for (i in 0 until minOf(7, feed!!.size)) {
            val minTempDaily = if (temperatureUnits == TemperatureUnits.FAHRENHEIT)
                feed!![i].minTempF!!
            else feed!![i].minTempC!!
            val maxTempDaily = if (temperatureUnits == TemperatureUnits.FAHRENHEIT)
                feed!![i].maxTempF!!
            else feed!![i].maxTempC!!

            // toInt truncates toward zero, so 45.9 becomes 45 and -3.7 becomes -3. The per-day
            // values in calculateMargins are not truncated, so their fractions can fall slightly
            // outside 0 to 1.
            minTempArray.add(minTempDaily.toInt())
            maxTempArray.add(maxTempDaily.toInt())
        }

        // The !! cannot fail here, because build only reaches setupLayout with a non-empty feed.
        val minTempWeekly = minTempArray.minOrNull()!!
        val maxTempWeekly = maxTempArray.maxOrNull()!!

        return listOf(minTempWeekly, maxTempWeekly)
    }

    /**
     * Maps a condition code, already cut at its first dot by the callers, to one of a few generic
     * 24dp drawables. Matching is exact and case-sensitive, and codes not listed fall back to the
     * sunny icon.
     */
    private fun getSmallIcon(icon: String) =
        when (icon) {
            "clear" -> R.drawable.ic_wb_sunny_black_24dp
            "clearn" -> R.drawable.ic_wb_sunny_black_24dp
            "sunny" -> R.drawable.ic_wb_sunny_black_24dp
            "sunnyn" -> R.drawable.ic_wb_sunny_black_24dp
            "mcloudy" -> R.drawable.ic_wb_cloudy_black_24dp
            "cloudy" -> R.drawable.ic_wb_cloudy_black_24dp
            "dust" -> R.drawable.ic_wb_cloudy_black_24dp
            "dustn" -> R.drawable.ic_wb_cloudy_black_24dp
            "fog" -> R.drawable.ic_wb_cloudy_black_24dp
            "fogn" -> R.drawable.ic_wb_cloudy_black_24dp
            "smoke" -> R.drawable.ic_wb_cloudy_black_24dp
            "hazy" -> R.drawable.ic_wb_cloudy_black_24dp
            "snow" -> R.drawable.ic_ac_unit_black_24dp
            "snown" -> R.drawable.ic_ac_unit_black_24dp
            "flurries" -> R.drawable.ic_ac_unit_black_24dp
            "sleet" -> R.drawable.ic_ac_unit_black_24dp
            "rain" -> R.drawable.ic_water_drop_black_24dp
            "rainn" -> R.drawable.ic_water_drop_black_24dp
            "rainw" -> R.drawable.ic_water_drop_black_24dp
            "showers" -> R.drawable.ic_water_drop_black_24dp
            "tstorm" -> R.drawable.ic_flash_on_black_24dp
            "tstorms" -> R.drawable.ic_flash_on_black_24dp
            "hot" -> R.drawable.ic_local_fire_department_black_24dp
            "cold" -> R.drawable.ic_ac_unit_black_24dp
            "coldn" -> R.drawable.ic_ac_unit_black_24dp
            "wind" -> R.drawable.ic_air_black_24dp
            "windn" -> R.drawable.ic_air_black_24dp
            "mcloudyw" -> R.drawable.ic_wb_cloudy_black_24dp
            "blizzard" -> R.drawable.ic_ac_unit_black_24dp
            "blizzardn" -> R.drawable.ic_ac_unit_black_24dp
            "fair" -> R.drawable.ic_wb_sunny_black_24dp
            "fairn" -> R.drawable.ic_wb_sunny_black_24dp
            "flurriesn" -> R.drawable.ic_ac_unit_black_24dp
            "cloudyn" -> R.drawable.ic_wb_cloudy_black_24dp
            "pcloudy" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyn" -> R.drawable.ic_wb_cloudy_black_24dp
            "sleetsnown" -> R.drawable.ic_ac_unit_black_24dp
            "sunnyw" -> R.drawable.ic_wb_sunny_black_24dp
            "rainandsnow" -> R.drawable.ic_ac_unit_black_24dp
            "tstormn" -> R.drawable.ic_flash_on_black_24dp
            "pcloudyn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyr" -> R.drawable.ic_wb_cloudy_black_24dp
            "pcloudysn" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudysw" -> R.drawable.ic_ac_unit_black_24dp
            "mcloudys" -> R.drawable.ic_wb_cloudy_black_24dp
            "pcloudyt" -> R.drawable.ic_flash_on_black_24dp
            "mcloudyt" -> R.drawable.ic_wb_cloudy_black_24dp
            "snoww" -> R.drawable.ic_ac_unit_black_24dp
            "sleetn" -> R.drawable.ic_ac_unit_black_24dp
            "rainwn" -> R.drawable.ic_water_drop_black_24dp
            "pcloudysfw" -> R.drawable.ic_air_black_24dp
            "pcloudyw" -> R.drawable.ic_air_black_24dp
            "drizzle" -> R.drawable.ic_water_drop_black_24dp
            "drizzlen" -> R.drawable.ic_water_drop_black_24dp
            "fdrizzlen" -> R.drawable.ic_water_drop_black_24dp
            "drizzlef" -> R.drawable.ic_water_drop_black_24dp
            "pcloudysf" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyrw" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudytwn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudywn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudytw" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyrn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyswn" -> R.drawable.ic_wb_cloudy_black_24dp
            "cloudyw" -> R.drawable.ic_wb_cloudy_black_24dp
            "pcloudyrw" -> R.drawable.ic_water_drop_black_24dp
            "freezingrain" -> R.drawable.ic_ac_unit_black_24dp
            "tstormsn" -> R.drawable.ic_flash_on_black_24dp
            "tstormsw" -> R.drawable.ic_flash_on_black_24dp
            "mcloudysf" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysfwn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysw" -> R.drawable.ic_wb_cloudy_black_24dp
            "rainandsnown" -> R.drawable.ic_ac_unit_black_24dp
            "cloudywn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysfw" -> R.drawable.ic_wb_cloudy_black_24dp
            "pcloudysfn" -> R.drawable.ic_wb_cloudy_black_24dp
            "freezingrainn" -> R.drawable.ic_ac_unit_black_24dp
            "flurrieswn" -> R.drawable.ic_ac_unit_black_24dp
            "raintosnow" -> R.drawable.ic_ac_unit_black_24dp
            "blowingsnow" -> R.drawable.ic_ac_unit_black_24dp
            "tstormswn" -> R.drawable.ic_flash_on_black_24dp
            "showerswn" -> R.drawable.ic_water_drop_black_24dp
            "sleetsnow" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudysfwn" -> R.drawable.ic_air_black_24dp
            "wintrymixn" -> R.drawable.ic_ac_unit_black_24dp
            "wintrymix" -> R.drawable.ic_ac_unit_black_24dp
            "flurriesw" -> R.drawable.ic_ac_unit_black_24dp
            "snowshowers" -> R.drawable.ic_ac_unit_black_24dp
            "snowtorainn" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudyr" -> R.drawable.ic_water_drop_black_24dp
            "snowtorain" -> R.drawable.ic_ac_unit_black_24dp
            "snowshowersn" -> R.drawable.ic_ac_unit_black_24dp
            "snowshowersw" -> R.drawable.ic_ac_unit_black_24dp
            "hazyn" -> R.drawable.ic_wb_cloudy_black_24dp
            "raintosnown" -> R.drawable.ic_ac_unit_black_24dp
            "snowshowerswn" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudytn" -> R.drawable.ic_flash_on_black_24dp
            "sunnywn" -> R.drawable.ic_wb_sunny_black_24dp
            "pcloudywn" -> R.drawable.ic_air_black_24dp
            "mcloudytn" -> R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyrwn" -> R.drawable.ic_wb_cloudy_black_24dp
            "pcloudyrn" -> R.drawable.ic_water_drop_black_24dp
            "pcloudyrwn" -> R.drawable.ic_water_drop_black_24dp
            "blowingsnown" -> R.drawable.ic_ac_unit_black_24dp
            "showersw" -> R.drawable.ic_water_drop_black_24dp
            "showersn" -> R.drawable.ic_water_drop_black_24dp
            "pcloudys" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudyswn" -> R.drawable.ic_ac_unit_black_24dp
            "pcloudytwn" -> R.drawable.ic_flash_on_black_24dp
            "pcloudytw" -> R.drawable.ic_flash_on_black_24dp
            "smoken" -> R.drawable.ic_wb_cloudy_black_24dp
            "snowwn" -> R.drawable.ic_ac_unit_black_24dp
            "mcloudysfn" -> R.drawable.ic_wb_cloudy_black_24dp
            else -> R.drawable.ic_wb_sunny_black_24dp
        }

    /**
     * Spoken status used as the icon's content description. It strips everything from the first
     * dot itself, so callers pass the full icon string, and unknown codes yield an empty string.
     */
    private fun convertImageToStatus(icon: String) =
        icon.split(".")[0].let {
            when (it) {
                "clear" -> "Clear"
                "clearn" -> "Clear"
                "sunny" -> "Sunny"
                "sunnyn" -> "Sunny"
                "mcloudy" -> "Mostly Cloudy"
                "cloudy" -> "Cloudy"
                "dust" -> "Dust"
                "dustn" -> "Dust"
                "fog" -> "Fog"
                "fogn" -> "Fog"
                "smoke" -> "Smoke"
                "hazy" -> "Hazy"
                "snow"  -> "Snow"
                "snown"  -> "Snow"
                "flurries" -> "Flurries"
                "sleet" -> "Sleet"
                "rain" -> "Rain"
                "rainn" -> "Rain"
                "rainw"  -> "Rain with Wind"
                "showers"  -> "Showers"
                "tstorm" -> "Thunder Storm"
                "tstorms" -> "Thunder Storms with Snow"
                "hot" -> "Hot"
                "hotn" -> "Hot"
                "cold" -> "Cold"
                "coldn" -> "Cold"
                "wind" -> "Wind"
                "windn" -> "Wind"
                "mcloudyw"  -> "Mostly Cloudy with Wind"
                "blizzard" -> "Blizzard"
                "blizzardn" -> "Blizzard"
                "fair" -> "Fair"
                "fairn" -> "Fair"
                "flurriesn" -> "Flurries"
                "cloudyn"  -> "Cloudy"
                "pcloudy"  -> "Partly Cloudy"
                "mcloudyn"  -> "Mostly Cloudy"
                "sleetsnown" -> "Sleet and Snow"
                "sunnyw"  -> "Sunny with Wind"
                "rainandsnow" -> "Rain and Snow"
                "tstormn" -> "Thunder Storm"
                "pcloudyn"  -> "Partly Cloudy"
                "mcloudyr" -> "Mostly Cloudy with Rain"
                "pcloudysn"  -> "Partly Cloudy with Snow"
                "pcloudysw" -> "Partly Cloudy with Snow and Wind"
                "mcloudys"  -> "Mostly Cloudy with Snow"
                "pcloudyt" -> "Partly Cloudy with Thunder"
                "mcloudyt" -> "Mostly Cloudy with Thunder"
                "snoww" -> "Snow with Wind"
                "sleetn" -> "Sleet"
                "rainwn" -> "Rain with Wind"
                "pcloudysfw" -> "Partly Cloudy with Snow, Fog, and Wind"
                "pcloudyw" -> "Partly Cloudy with Wind"
                "drizzle" -> "Drizzle"
                "drizzlen" -> "Drizzle"
                "fdrizzlen" -> "Drizzle with Fog"
                "drizzlef" -> "Drizzle with Fog"
                "pcloudysf" -> "Partly Cloudy with Snow and Fog"
                "mcloudyrw" -> "Mostly Cloudy with Rain and Wind"
                "mcloudytwn" -> "Mostly Cloudy with Thunder and Wind"
                "mcloudywn" -> "Mostly Cloudy with Wind"
                "mcloudysn" -> "Mostly Cloudy with Snow"
                "mcloudytw" -> "Mostly Cloudy with Thunder and Wind"
                "mcloudyrn" -> "Mostly Cloudy with Rain"
                "mcloudyswn" -> "Mostly Cloudy with Snow and Wind"
                "cloudyw" -> "Cloudy with Wind"
                "pcloudyrw" -> "Partly Cloudy with Rain and Wind"
                "freezingrain" -> "Freezing Rain"
                "tstormsn" -> "Thunder Storms with Snow"
                "tstormsw" -> "Thunder Storms with Snow and Wind"
                "mcloudysf" -> "Mostly Cloudy with Snow and Fog"
                "mcloudysfwn" -> "Mostly Cloudy with Snow, Fog, and Wind"
                "mcloudysw" -> "Mostly Cloudy with Snow and Wind"
                "rainandsnown" -> "Rain and Snow"
                "cloudywn" -> "Cloudy with Wind"
                "mcloudysfw" -> "Mostly Cloudy with Snow, Fog, and Wind"
                "pcloudysfn" -> "Partly Cloudy with Snow and Fog"
                "freezingrainn" -> "Freezing Rain"
                "flurrieswn" -> "Flurries with Wind"
                "raintosnow" -> "Rain to Snow"
                "blowingsnow" -> "Blowing Snow"
                "tstormswn" -> "Thunder Storms with Snow and Wind"
                "showerswn" -> "Showers with Wind"
                "sleetsnow" -> "Sleet and Snow"
                "pcloudysfwn" -> "Partly Cloudy with Snow, Fog, and Wind"
                "wintrymixn" -> "Wintry Mix"
                "wintrymix" -> "Wintry Mix"
                "flurriesw" -> "Flurries with Wind"
                "snowshowers" -> "Snow Showers"
                "snowtorainn" -> "Snow to Rain"
                "pcloudyr" -> "Partly Cloudy with Rain"
                "snowtorain" -> "Snow to Rain"
                "snowshowersn" -> "Snow Showers"
                "snowshowersw" -> "Snow Showers with Wind"
                "hazyn" -> "Hazy"
                "raintosnown" -> "Rain to Snow"
                "snowshowerswn" -> "Snow Showers with Wind"
                "pcloudytn" -> "Partly Cloudy with Thunder"
                "sunnywn" -> "Sunny with Wind"
                "pcloudywn" -> "Partly Cloudy with Wind"
                "mcloudytn" -> "Mostly Cloudy with Thunder"
                "mcloudyrwn" -> "Mostly Cloudy with Rain and Wind"
                "pcloudyrn" -> "Partly Cloudy with Rain"
                "pcloudyrwn" -> "Partly Cloudy with Rain and Wind"
                "blowingsnown" -> "Blowing Snow"
                "showersw" -> "Showers with Wind"
                "showersn" -> "Showers"
                "pcloudys" -> "Partly Cloudy with Snow"
                "pcloudyswn" -> "Partly Cloudy with Snow and Wind"
                "pcloudytwn" -> "Partly Cloudy with Thunder and Wind"
                "pcloudytw" -> "Partly Cloudy with Thunder and Wind"
                "smoken" -> "Smoke"
                "snowwn" -> "Snow with Wind"
                "mcloudysfn" -> "Mostly Cloudy with Snow and Fog"
                else -> ""
            }
        }

    /**
     * Selects this fragment's layout resource; the lazy linearLayout lookup needs the id
     * weather_daily_linear inside the inflated view.
     */
    override fun setLayoutID() {
        layoutID = R.layout.weather_daily_frag
    }

    /**
     * Nothing is handled here; row taps go through the listeners attached in setupDetailView.
     */
    override fun onClick(v: View?) { }

    /**
     * Stores the feed, and the stored value is picked up by build later if the view does not exist
     * yet. Passing null lets build fall back to the feed in arguments, while an empty list keeps
     * the current rows.
     */
    fun updateFeed(newFeed: List<WeatherDailyItem>?) {
        feed = newFeed
        // rebuild only when the view has been created
        if (view != null) {
            build()
        }
    }

    /**
     * runOnUiThread runs build at once when already on the main thread and otherwise queues it
     * there, since build creates and attaches all row views.
     */
    override fun onViewInflated() {
        mAct.runOnUiThread { build() }
    }

    companion object {
        /**
         * Factory that binds the coordinating activity and stores the OCVArgs as a serializable
         * bundle entry under "args" before returning the fragment.
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = WeatherDaily()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
