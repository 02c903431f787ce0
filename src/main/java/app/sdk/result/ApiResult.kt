/*
 * Holds an HTTP status, body, optional error and retry hints. isSuccess is true only for 200, 201,
 * 202 and 304, so other 2xx codes count as failures.
 */
package app.sdk.result

import java.net.HttpURLConnection

class ApiResult(
    val statusCode: Int,
    val payload: String?,
    val throwable: Throwable? = null,
    val retryAfterSeconds: Int? = null,
    val retryLimit: Int? = null
) {
    val isSuccess: Boolean
        get() = statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_ACCEPTED ||
            statusCode == HttpURLConnection.HTTP_NOT_MODIFIED || statusCode == HttpURLConnection.HTTP_CREATED
}
