/*
 * Adapts fragment actions to no-argument callbacks: each class keeps the fragment plus a kind or
 * an invoice, and on invoke builds a fresh helper from them and runs it at once.
 */
package at.galvevio.android.meina1.ui.invoice

import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel

// The invoice details page's notification buttons; each runs the fragment's action of that kind.

class MoreDetailsAction(private val fragment: MyInvoicesDetailsFragment, private val kind: Int) : () -> Unit {
    /**
     * kind is passed to the supplier unchanged.
     */
    override fun invoke() { MyInvoicesDetailsWebSupplier(fragment, kind).invoke() }
}

class PayInvoiceAction(private val fragment: MyInvoicesDetailsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() { SwitchedFunctionTask(fragment, kind).invoke() }
}

/**
 * Needs no kind: the bill shock info helper is built from the fragment alone.
 */
class OpenBillshockAction(private val fragment: MyInvoicesDetailsFragment) : () -> Unit {
    override fun invoke() { BillShockInfoAction(fragment).invoke() }
}

class OpenBillshockServicesAction(private val fragment: MyInvoicesDetailsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() { MyInvoicesDetailsSupplier(fragment, kind).invoke() }
}

class OpenServiceItemsAction(private val fragment: MyInvoicesDetailsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() { BillShockOrFragmentTask(fragment, kind).invoke() }
}

class OpenIndexedItemsAction(private val fragment: MyInvoicesDetailsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() { MyInvoicesDetailsUrlSupplier(fragment, kind).invoke() }
}

/**
 * Carries the invoice itself rather than a kind, so the callback acts on the invoice captured when
 * it was built.
 */
class OpenPaymentAction(private val fragment: MyInvoicesDetailsFragment, private val invoice: MyInvoiceModel) : () -> Unit {
    override fun invoke() = DirectDebitFailedLauncher(fragment, invoice).invoke()
}
