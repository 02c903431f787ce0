/*
 * A RequestResult with status SUCCESS carrying the given value, possibly null.
 */
package la

import com.calbedex.android_sdk.network.RequestStatus

class RequestSuccess(value: Any?) : RequestResult(value = value, status = RequestStatus.SUCCESS)
