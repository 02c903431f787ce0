/*
 * Downloads the mobile base HTML template for stories and stores it in the local database,
 * tracking progress in templateStatus. A call returns at once while a fetch is pending or after
 * one has succeeded. After a FAILED result, a later call tries again.
 */
package repository

import com.calbedex.android_sdk.db.CytezoDatabase
import com.calbedex.android_sdk.network.RequestStatus
import com.calbedex.android_sdk.network.http.HttpMethod
import com.calbedex.android_sdk.repository.BaseHtmlTemplateStatus
import entity.BaseTemplateEntity
import la.HttpClientFactory
import la.RequestResult
import org.json.JSONObject

class BaseHtmlTemplateRepository(
    private val database: CytezoDatabase
) {

    private val api = lazy { HttpClientFactory.client }
    var templateStatus = BaseHtmlTemplateStatus.IDLE

    suspend fun fetchBaseTemplate() {
        if (templateStatus == BaseHtmlTemplateStatus.SYNCING) return
        if (templateStatus == BaseHtmlTemplateStatus.SUCCESS) return

        // Set before the request so that a call made while this one is suspended returns at the
        // SYNCING check.
        templateStatus = BaseHtmlTemplateStatus.SYNCING

        //waits until ready
        val response: RequestResult = api.value.request<String>(
            method = HttpMethod.GET,
            action = "base-template/mobile",
            module = "stories"
        )
        when (response.status) {

            RequestStatus.SUCCESS -> {
                // Set before the body is parsed, so a non-string body or a missing html key still
                // blocks later fetches.
                templateStatus = BaseHtmlTemplateStatus.SUCCESS

                val body = response.value as? String ?: return

                val template = with(JSONObject(body)) {

                    var html: String? = null
                    //html stays null when the key is missing
                    if (has("html")) {
                        html = getString("html")
                    }

                    html
                }
                if (template != null)
                    // Always written under id 1, whatever the response holds.
                    database.fontDao().insertBaseTemplate(
                        BaseTemplateEntity(
                            id = 1, html = template
                        )
                    )
            }

            RequestStatus.FAILED -> {
                templateStatus = BaseHtmlTemplateStatus.FAILED
            }

            else -> {
                return
            }
        }
    }
}
