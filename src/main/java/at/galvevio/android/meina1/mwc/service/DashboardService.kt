/*
 * Wraps the "DASH" middleware service with one read of the dashboard and one POST that stores
 * favourites. Both calls build a request with createSimpleServiceCall and set the HTTP method and
 * response class in apply. They then send it through the inherited middlewareServiceClient with
 * false as the second argument.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.dash.DashboardData
import at.galvevio.android.meina1.mwc.service.dash.DashboardResponseData
import at.galvevio.android.meina1.mwc.service.dash.DashboardSetFavouritesData

private const val SERVICE_ID = "DASH"

private const val DEFAULT_SERVICE_VERSION = "1.0"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class DashboardService : AbstractService() {

    /**
     * Both ids start with the "DASH-" prefix of SERVICE_ID.
     */
    companion object {
        const val SUB_SERVICE_ID_DASH_DASH = "DASH-DASH"
        const val SUB_SERVICE_ID_DASH_SET_FAVOURITES = "DASH-SET-FAVOURITES"
    }

    @Throws(MiddlewareException::class)
    suspend fun getDashboard(): DashboardData {
        // Passes the Java class positionally, while setDashboardFavourites passes the Kotlin class
        // by name.
        val call = createSimpleServiceCall(
            DashboardService::class.java,
            SUB_SERVICE_ID_DASH_DASH
        ).apply {
            httpMethod = HttpMethod.GET
            responseDataClass = DashboardResponseData::class.java
        }

        // the flag is passed explicitly as false for dashboard calls
        val response = middlewareServiceClient.callSimpleWithDefaults(call, false)
        // Unchecked cast: content of any other type throws ClassCastException.
        return (response.content as DashboardResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun setDashboardFavourites(requestData: DashboardSetFavouritesData) {
        val call = createSimpleServiceCall(
            serviceClass = DashboardService::class,
            subServiceId = SUB_SERVICE_ID_DASH_SET_FAVOURITES
        ).apply {
            httpMethod = HttpMethod.POST
            this.requestData = requestData
            responseDataClass = EmptyResponseData::class.java
        }

        // Passes the same false as getDashboard; the result is ignored, so only an exception
        // signals failure.
        middlewareServiceClient.callSimpleWithDefaults(call, false)
    }

}
