package at.galvevio.android.meina1.providers.mobile.model.call.forwarding

/**
 * UNIVERSAL forwards every call to one number; PARTIALLY forwards per condition (busy, not
 * reachable, no reply).
 */
enum class CallForwardingType {
    UNIVERSAL,
    PARTIALLY
}
