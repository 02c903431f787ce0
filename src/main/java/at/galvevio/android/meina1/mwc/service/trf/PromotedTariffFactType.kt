/*
 * Categories a promoted tariff fact can have. PromotedTariffFactData falls back to DATA.
 */
package at.galvevio.android.meina1.mwc.service.trf

enum class PromotedTariffFactType {
    DATA,
    FREEUNITS,
    SPEED,
    OTHER
}
