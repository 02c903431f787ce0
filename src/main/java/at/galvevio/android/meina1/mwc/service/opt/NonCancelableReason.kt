/*
 * Ten fixed constants naming why an option may not be cancellable, including UNKNOWN.
 */
package at.galvevio.android.meina1.mwc.service.opt

enum class NonCancelableReason {
    IS_ALREADY_CANCELLED,
    IS_PENDING,
    CANCELLING_DISABLED,
    HAS_COMMITMENT,
    UNKNOWN,
    UNSUBSCRIBED,
    STK_OPT_OUT,
    PORT_OUT,
    BEF,
    UNPROCESSABLE
}
