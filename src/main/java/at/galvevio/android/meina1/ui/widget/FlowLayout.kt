/*
 * Positions children from the top-right corner leftward, starting a new row when the next child
 * would cross the left padding. onMeasure adds up row widths and heights to find the view's size,
 * and onLayout repeats the same walk to place each child. In both passes, a child for which
 * isVisible is false never starts a new row.
 */
package at.galvevio.android.meina1.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import at.galvevio.android.meina1.util.isVisible
import kotlin.jvm.JvmOverloads
import kotlin.math.max

/**
 * Lays out children in rows from right to left, wrapping when a row is full.
 */
class FlowLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        // x is the right edge of the next child, and it moves left as children are placed.
        var x: Int = width - paddingRight
        var y = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // A wrap resets x to the right padding and moves y down by the wrapping child's own
            // height.
            if ((x - childWidth) < paddingLeft) {
                if (child.isVisible) {
                    x = width - paddingRight
                    y += childHeight
                }
            }
            // Children that do not wrap, including ones that are not visible, still take up width
            // and move x left.
            child.layout(x - childWidth, y, x, y + childHeight)
            x -= childWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wrap test uses the spec's width minus paddingRight. For example, with width 300,
        // paddingRight 10 and three children 120 wide, the third one (360 > 290) starts a second
        // row.
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        var width: Int = paddingLeft + paddingRight
        var height: Int = paddingTop + paddingBottom
        var lineWidth = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            if (lineWidth + childWidth > widthSize - paddingRight) {
                if (child.isVisible) {
                    // Keeps the widest finished row and adds that row's tallest child to the
                    // height.
                    width = width.coerceAtLeast(lineWidth)
                    height += lineHeight
                    lineWidth = 0
                    lineHeight = 0
                }
            }
            lineWidth += childWidth
            lineHeight = lineHeight.coerceAtLeast(childHeight)
        }
        height += lineHeight
        // The last row's width, or paddingRight if that is larger, is added on top of the running
        // width.
        width += max(lineWidth, paddingRight)
        // An EXACTLY spec wins; in any other mode the computed size is used.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) widthSize else width,
            if (heightMode == MeasureSpec.EXACTLY) heightSize else height
        )
    }
}
