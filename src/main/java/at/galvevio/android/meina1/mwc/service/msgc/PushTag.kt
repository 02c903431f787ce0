package at.galvevio.android.meina1.mwc.service.msgc

/**
 * One push tag the middleware wants set for this customer.
 */
class PushTag {
    var key: String = ""
    var value: String = ""
}
