/*
 * Plain Kotlin holder of the subscriber's name, login and e-mail fields; the text fields default
 * to null and both flags default to false.
 */
package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Personal details of the logged-in subscriber.
 */
class SubscriberDetailsData : ServiceData() {
    var email: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var nickname: String? = null
    var username: String? = null
    var isBusiness: Boolean = false
    var loginAlias: String? = null
    var emailValidated: Boolean = false
}
