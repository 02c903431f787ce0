package at.galvevio.android.meina1.mwc.core

/**
 * Paths of the gateway's SMS TAN request, below the gateway's OAuth endpoints.
 */
object TanConfig {
    const val TAN_ROOT = "oauth/tan"
    const val TAN_GET = "/request"
    const val TAN_SMS_SUFFIX = "/sms"
}
