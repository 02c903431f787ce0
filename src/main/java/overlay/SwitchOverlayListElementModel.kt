/*
 * Data class, so equality covers all four fields, which the diff callback relies on.
 */
package overlay

import android.view.View

import subscriber.Subscriber

data class SwitchOverlayListElementModel(
    val subscriber: Subscriber?,
    val title: String,
    val description: String?,
    val onClickListener: View.OnClickListener?,
)
