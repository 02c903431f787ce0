/*
 * Saves every window insets update on the host activity's windowInsetsController and returns the
 * insets unchanged, without consuming them.
 */
package at.galvevio.android.meina1.ui.core

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsListener(private val host: BaseActivity) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        host.windowInsetsController = insets
        return insets
    }
}
