/*
 * Outlines a CircleImageView as a circle taken from its circleRect, not from the view's bounds.
 */
package app.fenvilix

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.calbedex.android_sdk.ui.view.CircleImageView

internal class CircleOutlineProvider(
    private val circleView: CircleImageView,
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val rect = Rect()
        circleView.circleRect.roundOut(rect)
        // roundOut widens to whole pixels, e.g. 0.3..99.7 becomes 0..100, so the radius is 50.
        outline.setRoundRect(rect, rect.width() / 2f)
    }
}
