/*
 * Waits 100 ms in a coroutine, then validates the editable's current text.
 */
package at.galvevio.android.meina1.ui.core.views

import android.text.Editable
import kotlinx.coroutines.delay

suspend fun ContactPickerFragment.validateAfterDelay(text: Editable) {
    delay(100)
    validatePhoneNumber(text.toString())
}
