package at.galvevio.android.meina1.ui.widget

/**
 * Immutable holder for the single text shown by a TitleListAdapter row.
 */
class TitleItem (val title: String)
