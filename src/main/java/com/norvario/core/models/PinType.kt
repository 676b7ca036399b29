/*
 * Describes a pin category read from JSON with Moshi and builds its map marker bitmap. getMarker
 * draws a tinted background from PinColor, lays a sprite from PinIcon over it, then scales the
 * result to 100 by 100 pixels. Both enums keep decoded resources in companion objects that every
 * constant shares. The first call loads them from the given Resources, and later calls reuse the
 * cached bitmaps. Pin types sort by title.
 */
package com.norvario.core.models

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import com.norvario.core.R
import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Vector

data class PinType(
    var isChecked: Boolean = false,
    @Json(name = "color") var color: String?,
    @Json(name = "icon") var icon: String?,
    @Json(name = "title") var title: String?) : Serializable, Comparable<PinType> {

    /**
     * The no-argument form sets color, icon and title to empty strings rather than null.
     */
    constructor() : this(false, "", "", "")

    /**
     * Marked transient, so Java serialization and Moshi skip these fields. After decoding they
     * hold RED and WHITECIRCLE until something assigns them.
     */
    @Transient
    var pinColor: PinColor = PinColor.RED

    @Transient
    var pinIcon: PinIcon = PinIcon.WHITECIRCLE

    override fun compareTo(other: PinType): Int {
        // compareValues puts a null title before any non-null title and treats two nulls as equal.
        return compareValues(this.title, other.title)
    }

    fun getMarker(resources: Resources): Bitmap {
        // A pin titled userGenerated skips composition and returns the plain red pin drawable
        // without scaling.
        if (title == "userGenerated") {
            return BitmapFactory.decodeResource(resources, R.drawable.pinred)
        }

        val icon = pinIcon.getIcon(resources)
        val background = pinColor.getPinBackground(resources)

        // The composite takes the background's width, height and config, so the pin drawable sets
        // the working size.
        val result = Bitmap.createBitmap(background.width, background.height, background.config)

        //Draw the background
        val canvas = Canvas(result)
        canvas.drawBitmap(background, Matrix(), null)

        //Scale the icon relative to a 150px reference size
        var matrix = Matrix()
        // The icon scales with the background against 150 pixels. A 300x300 background gives a
        // factor of 2 on each axis.
        matrix.postScale(
            result.width.toFloat() / 150,
            result.height.toFloat() / 150
        )
        canvas.drawBitmap(icon, matrix, null)
        //Scale the finished marker down to 100px
        matrix = Matrix()
        // This maps any composite to 100 pixels. For a 300-pixel side the factor is 100/300, about
        // 0.33.
        matrix.postScale(
            100.toFloat()/ result.width,
            100.toFloat() / result.height
        )
        val result2 = Bitmap.createBitmap(result, 0,0, result.width, result.height, matrix, false)
        // The scaled copy is a separate mutable bitmap, so the unscaled composite can be freed
        // here.
        result.recycle()
        return result2
    }

    enum class PinColor(private val hex: String) {
        REDORANGE("#f44236"),
        HOTPINK("#e91f63"),
        PURPLE("#9c28b1"),
        BLUE("#3f51b5"),
        TURQUOISE("#01bcd5"),
        LIGHTGREEN("#4cb050"),
        YELLOW("#e3c800"),
        ORANGE("#ff9700"),
        BROWN("#795547"),
        LIGHTGRAY("#9e9e9e"),
        BLACK("#000000"),
        SEAGREEN("#0e5c68"),
        GREEN("#3f652d"),
        ADOBE("#933304"),
        GRAY("#3a3c3e"),
        RED("#98041b"),
        FLATPURPLE("#593482"),
        FLATPINK("#ee62a2"),
        TAN("#f0a30a"),
        LIMEGREEN("#a4c400");


        /**
         * Parses the hex into an ARGB int. A six-digit form such as "#f44236" becomes opaque
         * 0xFFF44236.
         */
        fun getPinColor() = Color.parseColor(hex)

        fun getPinBackground(resources:Resources): Bitmap {
            if (referencePin == null) {
                setReferencePin(resources)
            }
            // Copies the bitmap as mutable so the cached reference stays untinted for the other
            // colors.
            val result = referencePin!!.copy(referencePin!!.config,true)
            val paint = Paint()
            // The filter multiplies each RGB channel by the pin color's channel and adds 1. White
            // areas take the pin color and black areas stay near black.
            paint.colorFilter = LightingColorFilter(getPinColor(), 1)
            Canvas(result).drawBitmap(result, 0F, 0F, paint)
            return result
        }

        companion object {
            /**
             * One bitmap shared by every PinColor. It stays null until the first getPinBackground
             * or setReferencePin call.
             */
            var referencePin: Bitmap? = null

            fun setReferencePin(resources:Resources) {
                referencePin = BitmapFactory.decodeResource(resources, R.drawable.pin)
            }
        }
    }

    enum class PinIcon {
        ANIMAL,
        ARSON,
        ASSAULT,
        BURGLARY,
        BUSINESS,
        CAPITALX,
        CAR,
        CHECKMARK,
        CONSTRUCTION,
        COURTHOUSE,
        DISTURBINGTHEPEACE,
        DOLLAR,
        DRUGS,
        DUI,
        EMA,
        FEMALE,
        FILLEDCIRCLE,
        FIREDEPARTMENT,
        FRAUD,
        HANDICAP,
        HOMICIDE,
        HOSPITAL,
        HOUSE,
        INFORMATION,
        JAIL,
        LETTERC,
        LETTERP,
        LETTERS,
        LIBRARY,
        MALE,
        MOTORVEHICLETHEFT,
        PARKING,
        PLANE,
        POLICESTATION,
        RECREATIONALACTIVITIES,
        RESTAURANT,
        ROBBERY,
        SANDBAG,
        SCHOOL,
        SEXOFFENDERS,
        SHELTERS,
        SHERIFF,
        SPORTS,
        STAR,
        THEFTLARCENY,
        TRAFFICCONE,
        TREE,
        VANDALISM,
        VEHICLEBREAKIN,
        WEAPONS,
        WHITECIRCLE;

        companion object {
            private lateinit var spritesheet: Bitmap
            private var sprites: Vector<Bitmap>? = null

            fun setIcons(resources: Resources) {
                val options = BitmapFactory.Options()
                // With inScaled off, the sheet keeps its pixel size, so sprite offsets are not
                // stretched by density scaling.
                options.inScaled = false

                spritesheet = BitmapFactory.decodeResource(resources, R.drawable.spritesheet, options)
                // Each sprite is a square as tall as the sheet
                val increment = spritesheet.height
                sprites = Vector<Bitmap>()
                //Cut the sprites side by side from the sheet, one per icon
                for (x in 0..increment * 50 step increment) {
                    sprites?.add(Bitmap.createBitmap(spritesheet, x, 0, increment, increment))
                }
            }
        }

        fun getIcon(resources:Resources): Bitmap {
            if (sprites == null) {
                setIcons(resources)
            }
            // Looks up the sprite by ordinal, so the constant order must match the sheet.
            // Inserting or reordering a constant shifts every icon after it.
            return sprites!![this.ordinal]
        }

    }

}
