/*
 * Builds a BillingCycleInfo from the mobile dashboard batch call. If the CCI summary status is an
 * error, the summary is passed to the middleware error handler. Otherwise the summary's
 * billing-cycle start, end and last activity dates are formatted into localized text. Dependencies
 * are injected lazily through Koin.
 */
package at.galvevio.android.meina1.providers.mobile

import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.mwc.core.service.BatchService
import at.galvevio.android.meina1.mwc.service.cci.CciSummaryResponseData
import at.galvevio.android.meina1.util.DateFormatUtils
import billing.BillingCycleInfo
import app.format.PriceFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DashboardMobileProvider : KoinComponent {
    private val context by inject<Context>()
    private val batchService: BatchService by inject()
    private val priceFormatter: PriceFormatter by inject()
    private val middlewareErrorHandler: MiddlewareErrorHandler by inject()

    /**
     * A BillingCycleInfo is returned on both paths. On an error status none of its fields are set
     * here, so they keep whatever the BillingCycleInfo constructor gives them.
     */
    suspend fun getDashboard(): BillingCycleInfo {
        val dashboardMobile = batchService.getMobileDashboard()

        // The same status value is tested here and again below, so the handler call and the
        // skipped mapping always go together.
        if (MiddlewareErrorHandler.isErrorStatus(dashboardMobile.cciSum.status)) {
            middlewareErrorHandler.handleResponse(dashboardMobile.cciSum)
        }

        val billingCycleInfo = BillingCycleInfo()

        if (!MiddlewareErrorHandler.isErrorStatus(dashboardMobile.cciSum.status)) {
            val dashboardSummaryDataResponse =
                (dashboardMobile.cciSum.content as CciSummaryResponseData).data
            val from = DateFormatUtils.formatDate("", dashboardSummaryDataResponse.billingCycleStartDate)
            val to = DateFormatUtils.formatDate("", dashboardSummaryDataResponse.billingCycleEndDate)

            // The cycle text is the start date, the localized "until" string and the end date,
            // joined with no added spaces.
            billingCycleInfo.cycle =
                from + context.getString(R.string.until) + to
            val lastUpdateDate = DateFormatUtils.formatDate("", dashboardSummaryDataResponse.lastActivityDate)
            billingCycleInfo.updateDate =
                context.getString(R.string.last_activity_date) + lastUpdateDate
            // cycleEnd keeps the raw end date as it came from the response, not the formatted
            // text.
            billingCycleInfo.cycleEnd = dashboardSummaryDataResponse.billingCycleEndDate
            priceFormatter.format(dashboardSummaryDataResponse.amountWithTax)
        } else {
            context.getString(R.string.common_error_text_exceeds)
        }

        return billingCycleInfo
    }

}
