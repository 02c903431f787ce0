/*
 * Lists free-unit kinds, including byte-based sizes from BYTES through EB.
 */
package at.galvevio.android.meina1.mwc.service.dash

enum class FreeUnitType {
    MINUTES,
    SMS,
    MMS,
    PIECES,
    BYTES,
    KB,
    MB,
    GB,
    TB,
    PB,
    EB
}
