/*
 * A RequestResult with status FAILED carrying the given exception.
 */
package la

import com.calbedex.android_sdk.network.RequestStatus

class RequestFailure(exception: Exception) : RequestResult(exception = exception, status = RequestStatus.FAILED)
