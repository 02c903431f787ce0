/*
 * Builds the fixed-line internet usage views: a monthly statistics model and a paged detail list.
 * getInternetUsages fetches current-month and historical summaries in one batch call and passes
 * both responses to the error handler before reading their content. It then turns each entry into
 * a month model with a chart statistic and derives the peak and average usage.
 * getInternetUsageDetail reads one page of usage records from the usage service and joins each
 * value with its unit into display strings. The companion holds one mapping helper for each path,
 * and the services are resolved through Koin injection on first use.
 */
package at.galvevio.android.meina1.providers.fixed

import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.service.BatchService
import at.galvevio.android.meina1.mwc.service.FixedUsageService
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageDataTransferData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageOnlineStatisticData
import at.galvevio.android.meina1.providers.common.model.my.invoice.StatisticModel
import at.galvevio.android.meina1.providers.fixed.model.my.inetusage.MyInternetDetailModel
import at.galvevio.android.meina1.providers.fixed.model.my.inetusage.MyInternetStatisticModel
import at.galvevio.android.meina1.providers.fixed.model.my.inetusage.MyInternetStatisticsModel
import at.galvevio.android.meina1.util.DateFormatUtils

import app.format.DataSizeFormatter

import internetusage.DataUsage

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections

import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyInternetUsageProvider : KoinComponent {

    private companion object {
        /**
         * Maps one statistic entry into a month model and appends it, skipping a null entry so
         * that a missing current month adds nothing. Month and year come from the entry's period
         * parsed as a Joda DateTime. The chart statistic's id is the formatted month text followed
         * directly by the year digits, so the same month in different years stays distinct.
         */
        private fun appendUsageEntry(model: MyInternetStatisticsModel, entry: FixedUsageOnlineStatisticData?) {
            if (entry == null) {
                return
            }
            // Falls back to empty text when the formatter returns null, so the label and the id
            // never hold null.
            val monthFormatted = DateFormatUtils.formatDate("", entry.getPeriod()) ?: ""
            val value = entry.getValueInByte()
            val usageModel = MyInternetStatisticModel()
            val period = org.joda.time.DateTime(entry.getPeriod())
            usageModel.month = period.getMonthOfYear()
            usageModel.year = period.getYear()
            usageModel.monthFormatted = monthFormatted
            usageModel.usage = value
            usageModel.usageFormatted = DataSizeFormatter.formatGigabytes(value.toDouble())
            val statisticModel = StatisticModel()
            statisticModel.id = monthFormatted + period.getYear()
            statisticModel.value = BigDecimal.valueOf(entry.getValueInByte())
            statisticModel.label = monthFormatted
            usageModel.statisticModel = statisticModel
            model.addUsage(usageModel)
        }

        /**
         * Joins a transfer's formatted value and its unit with one space; a null transfer yields
         * empty text instead of failing.
         */
        private fun formatTransfer(transfer: FixedUsageDataTransferData?): String {
            if (transfer == null) {
                return ""
            }
            return transfer.getValueFormatted() + " " + transfer.getUnit()
        }
    }

    /**
     * Resolved lazily from Koin on first access, so construction alone triggers no lookup.
     */
    private val fixedUsageService: FixedUsageService by inject()
    private val batchService: BatchService by inject()
    private val errorHandler: MiddlewareErrorHandler by inject()

    /**
     * Collects every byte value, current month first, into a list that is used only for the
     * average, while the month models give the peak. Example: current 2 and summaries 4 and 6 give
     * maxUsed 6 and an average of (2+4+6)/3 = 4. With no current usage and no summaries, the model
     * is returned empty, with no peak or average set.
     */
    @Throws(MiddlewareException::class)
    suspend fun getInternetUsages(): MyInternetStatisticsModel {
        val results = batchService.getFixedOnlineStatistics()
        // Both parts go to the error handler before their content is read below.
        errorHandler.handleResponse(results.fxdusgCurData)
        errorHandler.handleResponse(results.fxdusgSumData)
        val internetUsages = MyInternetStatisticsModel()
        val currentResponse = results.fxdusgCurData
            .getContent().getData()
        val usageTotals = results.fxdusgSumData
            .getContent().getData()
        val usages: MutableList<Long> = ArrayList()
        if (currentResponse != null && currentResponse.getDataUsage() != null) {
            usages.add(currentResponse.getDataUsage().getValueInByte())
        }
        for (usage in usageTotals.getSummary()) {
            usages.add(usage.getValueInByte())
        }
        if (!usages.isEmpty()) {
            val maxUsage: Long = (if (usages.isEmpty()) null else Collections.max(usages))!!
            appendUsageEntry(internetUsages, currentResponse?.getDataUsage())
            for (summaryEntry in usageTotals.getSummary()) {
                appendUsageEntry(internetUsages, summaryEntry)
            }
            // The peak is taken from the appended models, which carry the same byte values as the
            // usages list.
            var maxUsed: Long = 0
            for (usage in internetUsages.usages) {
                maxUsed = Math.max(maxUsed, usage.usage)
            }
            internetUsages.maxUsed = maxUsed
            var averageUsage = 0.0
            if (!usages.isEmpty()) {
                var totalUsage: Long = 0
                for (usage in usages) {
                    totalUsage += usage!!
                }
                // Divides as doubles so the mean keeps its fraction before it is formatted as
                // gigabytes.
                averageUsage = totalUsage.toDouble() / usages.size.toDouble()
            }
            internetUsages.averageUsageFormatted = DataSizeFormatter.formatGigabytes(averageUsage)
        }
        return internetUsages
    }

    /**
     * Fetches one page of detail records and rebuilds each one as display strings. The total and
     * each sum join the value and unit with one space, and upload and download go through
     * formatTransfer, so a missing transfer shows as empty text.
     */
    @Throws(MiddlewareException::class)
    suspend fun getInternetUsageDetail(page: Int, size: Int): MyInternetDetailModel {
        val usage = fixedUsageService.getDetailOnlineStatistics(page, size)
        val detailModel = MyInternetDetailModel()
        detailModel.setTotalFormatted(usage.getSumFormatted() + " " + usage.getUnit())
        for (singleUsage in usage.getDataUsages()) {
            val dataUsage = DataUsage()
            dataUsage.sumFormatted = singleUsage.getSumFormatted() + " " + singleUsage.getUnit()
            dataUsage.dateFormatted = singleUsage.getDateFormatted()
            dataUsage.upload = formatTransfer(singleUsage.getUpload())
            dataUsage.download = formatTransfer(singleUsage.getDownload())
            detailModel.addDataUsage(dataUsage)
        }
        return detailModel
    }
}
