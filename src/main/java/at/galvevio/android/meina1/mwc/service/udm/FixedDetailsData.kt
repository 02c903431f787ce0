package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for details about fixed accounts.
 *
 */
class FixedDetailsData : ServiceData() {
    /**
     * Defaults to an empty string rather than null, so readers need no null check.
     */
    var openNetRole: String = ""
}
