/*
 * Lists the four values a kkwStatus in ContractPasswordStatusData can take.
 */
package at.galvevio.android.meina1.mwc.service.ctr

/**
 * CTR password status.
 */
enum class KkwStatusType {
    HARMONIZED,
    INDIVIDUAL,
    NONE,
    BLOCKED
}
