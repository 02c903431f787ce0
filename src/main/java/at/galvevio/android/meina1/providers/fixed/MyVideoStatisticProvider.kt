/*
 * Builds display models for fixed-line video usage statistics from data fetched through services
 * injected by Koin. getVideoStatisticDetail loads one page of detail data, turns the SD part and
 * then the HD part into resolution models through addResolution, and adds up their totals.
 * getVideoStatistics loads current and summary data in one batch call. It creates at most one
 * entry for the current month, followed by one entry for each summary period. Prices shown to the
 * user are formatted through the shared PriceFormatter.
 */
package at.galvevio.android.meina1.providers.fixed

import android.content.Context

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.service.BatchService
import at.galvevio.android.meina1.mwc.service.FixedUsageService
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageCurrentVideoStatisticsResponseData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryVideoStatisticsResponseData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageVideoResolutionData
import at.galvevio.android.meina1.providers.fixed.model.my.videostat.MyVideoDetailModel
import at.galvevio.android.meina1.providers.fixed.model.my.videostat.MyVideoResolutionModel
import at.galvevio.android.meina1.providers.fixed.model.my.videostat.MyVideoStatisticsModel
import at.galvevio.android.meina1.util.DateFormatUtils
import app.format.PriceFormatter
import at.galvevio.android.meina1.providers.fixed.model.my.videostat.VideoDetailEntry
import at.galvevio.android.meina1.providers.fixed.model.my.videostat.VideoStatisticEntry

import java.math.BigDecimal

import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Its only state is the injected services, so repeated calls on one instance do not affect each
 * other.
 */
class MyVideoStatisticProvider : KoinComponent {
    private val context: Context by inject()
    private val batchService: BatchService by inject()
    private val fixedUsageService: FixedUsageService by inject()
    private val priceFormatter: PriceFormatter by inject()
    /**
     * Only used to pass each batch response through handleResponse before that response's content
     * is read.
     */
    private val statisticsCollector: MiddlewareErrorHandler by inject()

    /**
     * Builds one resolution model from the video list, attaches it to the given detail model, and
     * returns the resolution's sum so the caller can keep a running total.
     */
    fun addResolution(
        model: MyVideoDetailModel,
        data: FixedUsageVideoResolutionData,
        resolutionName: String
    ): BigDecimal {
        val resolution = MyVideoResolutionModel()
        resolution.setName(resolutionName)

        // The total comes from data.sum as sent by the service; it is not recomputed from the
        // individual video amounts.
        val total = data.sum
        // A null video list adds no entries, but the resolution is still attached with its total.
        data.videos?.let {videos->
            for (videoData in videos) {
                val video = VideoDetailEntry()
                video.title = videoData.title
                video.dateFormatted = videoData.dateFormatted
                video.amountFormatted = priceFormatter.format(videoData.amount)
                resolution.addVideo(video)
            }
        }

        resolution.setTotalFormatted(priceFormatter.format(total))
        resolution.setTotal(total)
        model.addResolution(resolution)

        return total
    }

    @Throws(MiddlewareException::class)
    suspend fun getVideoStatisticDetail(skipCount: Int, limitCount: Int): MyVideoDetailModel {
        // skipCount and limitCount select the page of detail data to load.
        val videoDetailData = fixedUsageService.getDetailVideoStatistics(skipCount, limitCount)

        val model = MyVideoDetailModel();

        // Starts at zero and gains the SD sum and then the HD sum; for example, 3.00 + 4.50 gives
        // a formatted total of 7.50.
        var total = BigDecimal(0.0)

        total = total.add(
            addResolution(
                model,
                videoDetailData.sd,
                context.getString(R.string.video_sd)
            )
        )

        total = total.add(
            addResolution(
                model,
                videoDetailData.hd,
                context.getString(R.string.video_hd)
            )
        )

        model.setTotalFormatted(priceFormatter.format(total))

        return model
    }

    @Throws(MiddlewareException::class)
    suspend fun getVideoStatistics(): MyVideoStatisticsModel {
        val batchData = batchService.getFixedVideoStatistics()

        // Both batch responses go through the error handler before their content is cast and read
        // below.
        statisticsCollector.handleResponse(batchData.fxdusgCurVideo)
        statisticsCollector.handleResponse(batchData.fxdusgSumVideo)

        val model = MyVideoStatisticsModel()

        val videoStatisticsData =
            ((batchData.fxdusgCurVideo.content) as FixedUsageCurrentVideoStatisticsResponseData).data
        val summaryVideoStatisticsData =
            ((batchData.fxdusgSumVideo.content) as FixedUsageSummaryVideoStatisticsResponseData).data

        // The current-month entry is created only if at least one of the two lists is present. Its
        // count and amount combine both lists; for example, 2 videos for 5 and 1 HD video for 3
        // give a count of 3 and an amount of 8.
        if(videoStatisticsData.videos != null || videoStatisticsData.hdVideos != null) {
            var count = 0
            var amount = BigDecimal(0)

            if (videoStatisticsData.videos != null) {
                count += videoStatisticsData.videos.count
                amount = amount.add(videoStatisticsData.videos.amount)
            }

            videoStatisticsData.hdVideos?.let {
                count += it.count
                amount = amount.add(videoStatisticsData.hdVideos.amount)
            }

            val statisticsEntry = VideoStatisticEntry()

            // The current entry is dated by the device clock, not by the response data.
            val date = DateTime.now()

            statisticsEntry.year = date.year
            statisticsEntry.month = date.monthOfYear

            statisticsEntry.label = DateFormatUtils.formatDate(
                "",
                date.toDate()
            ) ?: ""

            statisticsEntry.count = count
            priceFormatter.format(amount)
            statisticsEntry.amount = (amount)

            model.addStatistic(statisticsEntry)
        }

        // Summary entries are added after the current-month entry, in the order the response lists
        // them.
        for(summaryEntry in summaryVideoStatisticsData.summary) {
            val statisticsEntry = VideoStatisticEntry()

            // Each summary entry takes its year, month and label from its own period.
            val date = DateTime(summaryEntry.period.time)

            statisticsEntry.year = date.year
            statisticsEntry.month = date.monthOfYear

            statisticsEntry.label = DateFormatUtils.formatDate(
                "",
                date.toDate()
            ) ?: ""

            statisticsEntry.count = summaryEntry.count
            priceFormatter.format(summaryEntry.amount)
            statisticsEntry.amount = summaryEntry.amount

            model.addStatistic(statisticsEntry)
        }

        return model
    }
}

/** The name other callers use. */
typealias FixedVideoStatisticsProvider = MyVideoStatisticProvider
