/*
 * When called back, attaches a TextWatcherImpl bound to previousLayout to the edit text of the
 * stored layout.
 */
package at.galvevio.android.meina1.util

import com.google.android.material.textfield.TextInputLayout

class TextInputWatcherBinder(
    @JvmField val layout: TextInputLayout,
    @JvmField val previousLayout: TextInputLayout
) : com.google.android.material.textfield.Q_2 {
    override fun a(
          it: TextInputLayout
        ) {
          // The stored layout is used, not the argument; if it has no edit text, nothing is
          // attached.
          layout.editText?.addTextChangedListener(TextWatcherImpl(previousLayout))
        }
}
