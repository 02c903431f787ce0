/*
 * Selects parallel or sequential ringing for MultiringData and SetMultiringRequestData.
 */
package at.galvevio.android.meina1.mwc.service.call

enum class MultiringRingMode {
    PARALLEL,
    SEQUENTIAL
}
