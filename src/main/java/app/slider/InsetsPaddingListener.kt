/*
 * Pads the view by the combined display-cutout and system-bar insets on each side, keeping content
 * clear of them, and returns the insets unchanged.
 */
package app.slider

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

internal class InsetsPaddingListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()).also { v.setPadding(it.left, it.top, it.right, it.bottom) }
        return insets
    }
}
