/*
 * Carries the list of accounts, each with its own eligible flag; the list reference itself can be
 * reassigned.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class InvoiceRespiteEligibleData(
        var accounts: List<Account>
) : ServiceData()
