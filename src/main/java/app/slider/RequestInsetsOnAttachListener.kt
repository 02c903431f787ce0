package app.slider

import android.view.View
import androidx.core.view.ViewCompat

/** Asks for insets (via requestApplyInsets) once the view attaches to a window. */
internal class RequestInsetsOnAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removed first so that insets are requested only on the first attach.
        v.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(v)
    }
    override fun onViewDetachedFromWindow(v: View) {}
}
