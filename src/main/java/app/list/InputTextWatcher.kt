package app.list

import at.galvevio.android.meina1.ui.widget.list.ListMargin

/**
 * Row showing how far a count has got, e.g. 12 of 24 instalments paid, under its label.
 */
data class InputTextWatcher(
    val firstNumber: Int,
    val secondNumber: Int,
    val label: String,
    val margin: ListMargin = ListMargin.ZERO,
) : ListItem2() {

    override fun getStableId() = hashCode()

    override fun getViewType() = 18
}
