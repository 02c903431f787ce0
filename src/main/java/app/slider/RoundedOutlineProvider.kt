package app.slider

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

// Extends the outline below the view's bottom edge by the radius, so only the
// top corners show as rounded.
internal class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // Throws if view is null; a null outline is skipped. The padded height is truncated to
        // int.
        outline?.setRoundRect(0, 0, view!!.width, (view.height + radius).toInt(), radius)
    }
}
