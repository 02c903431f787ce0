/*
 * Shows the loading footer, widens the invoice request by six, then fetches again with the larger
 * count.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.util.show

internal suspend fun MyInvoicesAbstractFragment.addMoreInvoices() {
	with(binding) {
		val loadingFooter = invoicesLoading.root
		loadingFooter.show()

		invoicesCount += 6

		getMoreInvoices()
	}
}
