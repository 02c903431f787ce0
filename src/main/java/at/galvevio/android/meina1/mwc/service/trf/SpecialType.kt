/*
 * Special tariff kinds used by MyTariffData.specialType, which stays null otherwise.
 */
package at.galvevio.android.meina1.mwc.service.trf

enum class SpecialType {
    NETCUBE,
    SIMPLY
}
