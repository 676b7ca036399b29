/*
 * Draws a square ring gauge: a full background oval in white, then a foreground arc that starts at
 * the top and sweeps clockwise in proportion to progress over max. Styled attributes are read once
 * at construction and set the thickness, the starting progress, the arc color and the bounds.
 * Setting progressAmount stores the value and forces a redraw. onMeasure squares the view and
 * sizes the shared drawing rectangle that onDraw uses.
 */
package com.norvario.core.features.narcan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.norvario.core.R

class CircleProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Stroke width in pixels; used both for the paints and for insetting rectF, so the two must
     * stay in step.
     */
    private var strokeWidth = 4F

    private lateinit var backgroundPaint: Paint
    private lateinit var foregroundPaint: Paint
    private lateinit var rectF: RectF

    /* Default Values, changed by custom attributes */
    private var progress = 0f
    private var min = 0
    private var max = 100
    private var progressColor = Color.RED

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        rectF = RectF()

        // Reads the CircleProgressBar attributes from the XML, falling back to the field defaults
        // when an attribute is absent.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0)

        try {
            strokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_progressBarThickness, strokeWidth)
            progress = typedArray.getFloat(R.styleable.CircleProgressBar_progressAmount, progress)
            progressColor = typedArray.getInt(R.styleable.CircleProgressBar_progressbarColor, progressColor)
            min = typedArray.getInt(R.styleable.CircleProgressBar_min, min)
            max = typedArray.getInt(R.styleable.CircleProgressBar_max, max)
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            typedArray.recycle()
        }

        // Paints are built after the attributes are read, since they copy strokeWidth and
        // progressColor.
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = resources.getColor(R.color.white)
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth

        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        foregroundPaint.color = progressColor
        foregroundPaint.style = Paint.Style.STROKE
        foregroundPaint.strokeWidth = strokeWidth
    }

    var progressAmount: Float
        get() = progress
        set(value) {
            progress = value
            // Requests onDraw so the new angle shows.
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = getDefaultSize(this.suggestedMinimumHeight, heightMeasureSpec)
        val width = getDefaultSize(this.suggestedMinimumWidth, widthMeasureSpec)
        // The smaller side wins, keeping the ring circular inside a square view.
        val min = Math.min(width, height)


        setMeasuredDimension(min, min)
        // Strokes are centered on the path, so the oval is inset by half the stroke width to keep
        // it from being clipped; e.g. 200 px square with a 4 px stroke gives a rectangle from 2 to
        // 198.
        rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, min - strokeWidth / 2, min - strokeWidth / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawOval(rectF, backgroundPaint)
        // Sweep in degrees; e.g. progress 25 with max 100 gives 90, a quarter ring.
        val progressAngle: Float = 360 * progress / max
        // -90 starts the arc at twelve o'clock; useCenter false draws only the outline, not a pie
        // wedge.
        canvas.drawArc(rectF, -90F, progressAngle, false, foregroundPaint)
    }

}
