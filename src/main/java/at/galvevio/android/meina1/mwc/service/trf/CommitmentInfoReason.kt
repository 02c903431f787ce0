/*
 * The reasons a CommitmentInfo may carry in its reason field.
 */
package at.galvevio.android.meina1.mwc.service.trf

enum class CommitmentInfoReason {
    NEXT,
    CONTRACT_RENEWAL,
}
