package at.galvevio.android.meina1.providers.mobile.model.call.forwarding

/**
 * Type of call forwarding.
 */
enum class ForwardingType {
    /**
     * Declaration order sets each ordinal, so reordering changes any ordinal-based comparison.
     */
    MOBILBOX,
    CALLNUMBER
}
