/*
 * Base type pairing an optional value or exception with a status.
 */
package la

import com.calbedex.android_sdk.network.RequestStatus

abstract class RequestResult(
         val value: Any? = null,
         val exception: Exception? = null,
         val status: RequestStatus
) {

}
