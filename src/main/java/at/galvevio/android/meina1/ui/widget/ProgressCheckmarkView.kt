/*
 * Draws a horizontal step indicator: a line across the view's vertical centre, with one of three
 * vector icons per step spaced evenly between insets of circleRadius. The constructor reads line
 * width, colour and step count from XML attributes and sets up both paints. Setting currentStep
 * also sets completedSteps and triggers a redraw. onDraw picks the icon for each index from those
 * two values. Under wrap_content the height becomes the completed icon's intrinsic height.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import at.galvevio.android.meina1.util.dp
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.dpToPx

internal class ProgressCheckmarkView: View {

    private val circleRadius = 22.dp.toFloat()
    /**
     * Default is half the screen density in pixels, e.g. 1.5 on a density-3 screen; the XML
     * line-width attribute can override it.
     */
    private var strokeWidth = (Resources.getSystem().displayMetrics.density / 2)
    private var color: Int = Color.WHITE
    private var linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Clears no flags and sets anti-aliasing and bitmap filtering on every paint used while this
     * filter is on the canvas.
     */
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * The non-null assertion means a drawable that fails to load throws during construction.
     */
    private val inactiveIcon: VectorDrawableCompat = VectorDrawableCompat.create(
        context.resources,
        R.drawable.ic_position_ellipse,
        null
    )!!
    private val currentIcon: VectorDrawableCompat = VectorDrawableCompat.create(
        context.resources,
        R.drawable.ic_position_ellipse_on,
        null
    )!!
    private val completedIcon: VectorDrawableCompat = VectorDrawableCompat.create(
        context.resources,
        R.drawable.ic_position_ellipse_hooked,
        null
    )!!

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ProgressCheckmarkView).apply {
                strokeWidth = getDimension(
                    R.styleable.ProgressCheckmarkView_progress_checkmark_line_width,
                    strokeWidth
                )
                color = getColor(R.styleable.ProgressCheckmarkView_progress_checkmark_color, color)
                // Without the attribute, steps is 0: the line is still drawn but no icons are.
                steps = getInt(R.styleable.ProgressCheckmarkView_progress_checkmark_total_steps, 0)
                recycle()
            }
        }
        linePaint.color = color
        linePaint.strokeWidth = strokeWidth
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = color
        // Set after the colour because setColor resets alpha; 64 of 255 is about 25% opacity.
        circlePaint.alpha = 64
        layoutParams?.let {
            if (it.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                it.height = completedIcon.intrinsicHeight
                layoutParams = it
            }
        }
    }

    /**
     * Index currentStep - 1 is drawn as current; setting 3 marks indices 0 and 1 completed and
     * index 2 current.
     */
    var currentStep: Int = 1
        set(value) {
            field = value
            completedSteps = value - 1
            invalidate()
        }

    private var completedSteps: Int = 0

    var steps: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Resolves the icon height against the parent's spec and forces EXACTLY, e.g. a 24px icon
        // under AT_MOST 100 gives 24.
        val heightSpec = if (layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.makeMeasureSpec(
                View.resolveSize(completedIcon.intrinsicHeight, heightMeasureSpec),
                View.MeasureSpec.EXACTLY
            )
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val radius: Float = circleRadius
        // Span between the first and last icon centres, which sit one radius in from each edge.
        val editorialWidth = width - radius * 2
        var cx: Float = radius
        val linePaint = linePaint
        val circlePaint = circlePaint
        canvas.drawFilter = drawFilter
        canvas.drawLine(radius, height / 2f, width - radius, height / 2f, linePaint)
        val steps = steps
        // Worked example: width 300 and radius 66px (22dp at density 3) give 168; with 4 steps
        // each gap is 56, so the centres are 66, 122, 178 and 234.
        val spaceStep = editorialWidth / (steps - 1)
        for (i in 0 until steps) {
            // The completed check comes first, so an index both below completedSteps and equal to
            // currentStep - 1 gets the completed icon.
            val icon = when {
                i < completedSteps -> completedIcon
                i == currentStep - 1 -> currentIcon
                else -> inactiveIcon
            }
            val iconWidth = icon.intrinsicWidth.toFloat()
            val iconHeight = icon.intrinsicHeight.toFloat()
            val left = (cx - iconWidth / 2)
            val top = (height / 2f - iconHeight / 2)
            // The current step gets a translucent halo behind its icon
            if (i == currentStep - 1) {
                // This centre equals (cx, height/2); the halo uses the same radius as the edge
                // inset.
                canvas.drawCircle(
                    left + icon.intrinsicWidth / 2f,
                    top + icon.intrinsicHeight / 2f,
                    radius,
                    circlePaint
                )
            }
            // Translating lets the bounds start at the origin, and restore stops the offsets from
            // adding up across iterations.
            canvas.save()
            canvas.translate(left, top)
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            icon.draw(canvas)
            canvas.restore()
            cx += spaceStep
        }
    }
}
