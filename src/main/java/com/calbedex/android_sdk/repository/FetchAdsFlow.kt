/*
 * Builds a cold flow that requests ad items for the widget's configured provider, turns the JSON
 * "ads" array into stories marked as ads, and emits a LoadingResult followed by either AdsSuccess
 * or NotificationsApiError. The request and parsing sit in one try block whose result is a
 * RequestSuccess or RequestFailure, and the when block below maps its status to what is emitted.
 * Failures are reported to the environment listener, when one is set, before being wrapped.
 * Nothing runs until the flow is collected, and each collection issues a new request.
 */
package com.calbedex.android_sdk.repository

import la.RequestFailure
import la.RequestSuccess
import com.calbedex.android_sdk.CyteZoError
import com.calbedex.android_sdk.network.RequestStatus
import com.calbedex.android_sdk.network.http.HttpMethod
import com.calbedex.android_sdk.network.model.AdsResponse
import com.calbedex.android_sdk.network.model.Story
import com.calbedex.android_sdk.repository.exceptions.JSONParsingException
import com.calbedex.android_sdk.repository.exceptions.NetworkLoadException
import com.calbedex.android_sdk.repository.exceptions.NoInternetConnectionException
import com.calbedex.android_sdk.shared.StoryType
import repository.AdsSuccess
import repository.LoadingResult
import repository.NotificationsApiError
import repository.WidgetRepository
import entity.AdConfigEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.util4.parseStory
import app.cytezo.ErrorReport
import app.cytezo.CalbedexEnvironment
import java.net.UnknownHostException

fun WidgetRepository.fetchAds(widRequest: AdConfigEntity) : Flow<Any> {
    return flow {

        emit(LoadingResult())

        val networkResult = try {
            // The provider value is the only varying part of the path, so a value p gives
            // monetize/v1/items?expand=html&provider=p.
            val url = "monetize/v1/items" +
                "?expand=html&provider=" + widRequest.provider.value
            val response = remote.execute(HttpMethod.GET, url)
            val json = JSONObject(response)
            // org.json's getJSONArray throws JSONException when "ads" is missing or is not an
            // array, so that case goes to the JSON parsing branch rather than producing an empty
            // list.
            val jsonArray: JSONArray? = json.getJSONArray("ads")
            val ads = ArrayList<Story>()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    ads.add(parseStory(jsonArray.getJSONObject(i)))
                }
            }
            // Every story returned by the monetization endpoint is an ad
            for (story in ads) {
                story.storyType = StoryType.AD
            }
            RequestSuccess(AdsResponse(ads))
        } catch (e: JSONException) {
            // Each catch reports to the listener with widgetId and an error category, then becomes
            // a RequestFailure, so these exceptions never escape the flow.
            CalbedexEnvironment.instance.listener?.onError(
                ErrorReport(
                    CyteZoError.ErrorType.REMOTE_DECODE_FAILURE,
                    CyteZoError.ObjectType.ADS,
                    widgetId,
                    "JSON Parsing failed",
                    e
                )
            )
            RequestFailure(JSONParsingException(e))
        } catch (e: UnknownHostException) {
            // This branch must stay ahead of the generic Exception catch, or unknown host failures
            // would be reported as plain network errors.
            CalbedexEnvironment.instance.listener?.onError(
                ErrorReport(
                    CyteZoError.ErrorType.NETWORK_ERROR,
                    CyteZoError.ObjectType.ADS,
                    widgetId,
                    "Unknown host",
                    e
                )
            )
            RequestFailure(NoInternetConnectionException(e))
        } catch (e: Exception) {
            CalbedexEnvironment.instance.listener?.onError(
                ErrorReport(
                    CyteZoError.ErrorType.NETWORK_ERROR,
                    CyteZoError.ObjectType.ADS,
                    widgetId,
                    "Network error",
                    e
                )
            )
            // Any other exception is wrapped as it is, without a specific exception type.
            RequestFailure(e)
        }

        when (networkResult.status) {
            RequestStatus.SUCCESS -> {
                // If the success value is null, nothing is emitted here and the flow ends after
                // LoadingResult.
                val value = networkResult.value as AdsResponse?
                if (value != null) {
                    emit(AdsSuccess(value))
                }
            }
            // A failure that carries no exception still emits an error, using a new
            // NetworkLoadException.
            RequestStatus.FAILED -> {
                emit(
                    NotificationsApiError(
                        networkResult.exception
                            ?: NetworkLoadException()
                    )
                )
            }
            RequestStatus.LOADING -> {
                emit(LoadingResult())
            }
        }
    }
}
