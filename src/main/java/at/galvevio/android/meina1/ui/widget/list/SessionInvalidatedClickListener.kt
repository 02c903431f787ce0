package at.galvevio.android.meina1.ui.widget.list

/**
 * The host of the survey rows (TnpsListRowView): a row hands it the free text when its send button
 * is tapped.
 */
interface SessionInvalidatedClickListener {
    fun onSendButtonClicked(tnpsFreetext: String)
}
