/*
 * Holds two mutable account flags, both false until assigned after construction.
 */
package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for mobile details
 *
 */
class MobileDetailsData : ServiceData() {
    var isBanAdmin: Boolean = false
    var isSingleSubscriber: Boolean = false
}
