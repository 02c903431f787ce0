package com.calbedex.android_sdk.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A story's cover: the image clipped to a rounded rect of [radius] (a circle once the radius
 * reaches half the size), inside a border ring with [itemBorderPadding] between ring and image.
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** Corner radius of the image, in pixels. */
    var radius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var itemBorderPadding: Float = 0f
        private set

    /** The area the image is drawn in, inside the border and the padding. */
    val circleRect = RectF()

    /** False while a video or gif poster covers the image. */
    var showImage = true

    /** True while the image is still being fetched. */
    var isLoading = false

    /** Draws the image even while [showImage] is off, e.g. once a cached bitmap was set. */
    var isVisibleOverride = false

    private var borderWidth = 0
    private val borderRect = RectF()
    private val clipPath = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.TRANSPARENT
    }

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderWidth = width
        borderPaint.strokeWidth = width.toFloat()
        updateRects()
        invalidate()
    }

    fun setItemBorderPadding(padding: Int) {
        itemBorderPadding = padding.toFloat()
        updateRects()
        invalidate()
    }

    /** The inset a video or gif poster needs to sit inside the border, like the image. */
    fun getVideoPosterPadding(): Int = borderWidth + itemBorderPadding.toInt()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRects()
    }

    private fun updateRects() {
        val half = borderWidth / 2f
        borderRect.set(half, half, width - half, height - half)
        val inset = borderWidth + itemBorderPadding
        circleRect.set(inset, inset, width - inset, height - inset)
    }

    override fun onDraw(canvas: Canvas) {
        if (showImage || isVisibleOverride) {
            // The image keeps the corner radius less what the border and padding take up.
            val innerRadius = (radius - borderWidth - itemBorderPadding).coerceAtLeast(0f)
            clipPath.reset()
            clipPath.addRoundRect(circleRect, innerRadius, innerRadius, Path.Direction.CW)
            canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restore()
        }
        if (borderWidth > 0) {
            val outerRadius = (radius - borderWidth / 2f).coerceAtLeast(0f)
            canvas.drawRoundRect(borderRect, outerRadius, outerRadius, borderPaint)
        }
    }
}
