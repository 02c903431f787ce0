package at.galvevio.android.meina1.ui.smile

/**
 * The voucher details screen's button and back listeners under the names the fragment uses.
 */
typealias DetailsButtonClickListener = SmileOfflineRetryClickListener
typealias DetailsBackClickListener = SmileBackClickListener
