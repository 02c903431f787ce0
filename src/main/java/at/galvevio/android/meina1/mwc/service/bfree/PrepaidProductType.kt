/*
 * Product kinds a prepaid tariff can have; MyTariffPrepaidData defaults to VOICE.
 */
package at.galvevio.android.meina1.mwc.service.bfree

enum class PrepaidProductType {
    VOICE,
    BROADBAND,
    MBB
}
