package at.galvevio.android.meina1.mwc.service.trf

/**
 * Enum for TUP/CRR switch
 *
 */
enum class TupType {
    /**
     * TUP is the type TariffTupData takes when none is given.
     */
    TUP,
    CRR
}
