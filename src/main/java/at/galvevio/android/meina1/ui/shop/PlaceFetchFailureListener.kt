/*
 * Logs failed place-detail fetches with their status code when the failure is an ApiException; any
 * other exception type is dropped without logging.
 */
package at.galvevio.android.meina1.ui.shop

import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

class PlaceFetchFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception is ApiException) {
            val response: ApiException = exception
            val statusCode: Int = response.getStatusCode()
            Log.e("PlaceFetchFailureListener", "Place details fetch failed, status $statusCode", response)
        }
    }
}
