package app.list

import android.widget.CompoundButton
import at.galvevio.android.meina1.ui.tnps.TnpsOverlayFragment
import at.galvevio.android.meina1.ui.widget.list.TnpsListRowView
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show

class TnpsCheckedChangeListener(
    val row: TnpsListRowView
) : CompoundButton.OnCheckedChangeListener {

    /**
     * This reads the row's own checkbox state rather than the isChecked argument.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (row.binding.tnpsListOption.isChecked) {
            // The row's displayMode is its place among the rating buttons (10 first); the rating is
            // the value the row shows. Every other rating button is reset, so only one stays
            // selected. This step is skipped when callback is null.
            val index = row.displayMode

            (row.callback as TnpsOverlayFragment?)?.apply {
                selectedRating = ratingButtons.lastIndex - index
                ratingButtons.forEachIndexed { i, equalsEmoji ->
                    if (i != index) {
                        equalsEmoji.resetViews()
                    }
                }
            }

            row.binding.apply {
                tnpsListOption.isChecked = true
                tnpsListFreetextLayout.show()
                row.freetextQuestion?.apply {
                    if (text.isNotNullOrEmpty()) {
                        row.binding.tnpsListFreetextLayout.hint = text
                    }
                    if (!isRequired) {
                        row.binding.optionalText.show()
                    }
                }
                row.binding.tnpsSendButton.show()
            }
        } else {
            // Unchecking clears the row, including the free-text area and send button.
            row.resetViews()
        }
    }
}
