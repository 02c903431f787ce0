package subscriber

import java.io.Serializable

/**
 * A product the logged-in user manages (mobile contract, prepaid, fixed line, billable user).
 */
abstract class Subscriber : Serializable {

    /**
     * The key under which the middleware configuration of this product's services is kept.
     */
    abstract val username: String

    /**
     * The X-…-TO-MANAGE headers that tell the middleware which product a call is about.
     */
    abstract fun getRequestHeaders(): Map<String, String?>
}
