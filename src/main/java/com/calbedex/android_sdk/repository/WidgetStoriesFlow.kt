/*
 * Loads one page of a widget's stories as a cold Flow that emits LoadingResult, AdsSuccess or
 * NotificationsApiError values rather than throwing. Page 1 first emits the cached widget. It then
 * fetches the page over HTTP, parses it and writes the widget, its configuration, stories,
 * template, ads config and fonts to Room in one transaction. For an ALL widget, a
 * shared-preferences timestamp limits page-1 refetches to one per 60 seconds. After storing page
 * 1, the widget is reloaded and compared with the cached copy, and it is emitted only when
 * something differs. Later pages go through saveStories and emit either the reloaded widget or a
 * pagination error.
 */
package com.calbedex.android_sdk.repository

import androidx.room.withTransaction
import com.calbedex.android_sdk.CyteZoError
import com.calbedex.android_sdk.network.RequestStatus
import com.calbedex.android_sdk.network.http.HttpMethod
import com.calbedex.android_sdk.network.model.StoriesResponse
import com.calbedex.android_sdk.repository.exceptions.EmptyFlowResultException
import com.calbedex.android_sdk.repository.exceptions.EndOfPaginationException
import com.calbedex.android_sdk.repository.exceptions.JSONParsingException
import com.calbedex.android_sdk.repository.exceptions.NetworkLoadException
import com.calbedex.android_sdk.repository.exceptions.NoInternetConnectionException
import com.calbedex.android_sdk.shared.LabelPosition
import com.calbedex.android_sdk.shared.CyteZoWidgetContentType
import com.calbedex.android_sdk.shared.StoryTextPosition
import com.calbedex.android_sdk.shared.TextAlign
import com.calbedex.android_sdk.ui.theme.TitleAlign
import app.cytezo.ErrorReport
import app.cytezo.CalbedexEnvironment
import repository.AdsSuccess
import repository.LoadingResult
import repository.NotificationsApiError
import repository.WidgetRepository
import entity.AdConfigEntity
import entity.FontConfig
import entity.ConfigurationEntity
import entity.WidgetBaseTemplateEntity
import la.HttpClient
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import repository.StoryMapper
import repository.toWidgetEntity
import com.calbedex.android_sdk.shared.fromString
import com.calbedex.android_sdk.ui.theme.fromString
import org.json.JSONException
import org.json.JSONObject
import app.util4.StoriesResponseParser
import app.tariff.AppStorage
import app.util4.parseStoriesResponse
import com.calbedex.android_sdk.loadTemplates
import la.RequestFailure
import la.RequestSuccess

/**
 * Written as a WidgetRepository extension, so it can use that receiver's loadWidget, remote,
 * database, config, widgetId, getTags, getContentType, saveStories and
 * insertWidgetContentAdRequestAndItems. Page 1 is special-cased throughout; any other page value
 * takes the saveStories path.
 */
internal fun WidgetRepository.widgetStoriesFlow(page: Int, pageSize: Int): Flow<Any> {
    return flow {

        // The loading marker goes out before any cache or network work, so collectors always
        // receive it first.
        emit(LoadingResult())

        // Only page 1 reads the cache. For later pages cachedWidget stays null, so a FAILED
        // request always emits an error, and the comparisons further down never run.
        val cachedWidget = if (page == 1) loadWidget() else null
        if (cachedWidget != null) {
            val cached = cachedWidget
            emit(AdsSuccess(cached))
        }

        // When the environment is not initialized, both the account id and the API key become
        // empty strings, but the key below is still built from them.
        val cyteZoUtils = if (CalbedexEnvironment.isInitialized()) CalbedexEnvironment.instance.getAccountId() else ""
        val accountApiKey = if (CalbedexEnvironment.isInitialized()) {
            CalbedexEnvironment.instance.sharedPrefs.getString("api_key", null) ?: ""
        } else {
            ""
        }
        val widgetId = widgetId
        val cyteZoWidgetConfig = config
        val language = cyteZoWidgetConfig?.language ?: ""
        val tags = getTags()
        val contentType = getContentType()
        val type = contentType.rawValue

        // For example, account a1, key k, widget w9 and language en give "calbedex_me_a1_k_w9_en_"
        // followed by the tags' string form, an underscore and the content type's rawValue.
        // Changing any part of it gives a separate throttle timestamp.
        val keyIdentifier = "calbedex_me_${cyteZoUtils}_${accountApiKey}_${widgetId}_${language}_${tags}_${type}"
        // This is in seconds, matching both the 60-second window below and the value stored after
        // a successful load.
        val currentTime = System.currentTimeMillis() / 1000

        // The first page of an "all" widget is fetched again at most once a minute
        if (contentType == CyteZoWidgetContentType.ALL && page == 1) {
            val lastRequestTime = CalbedexEnvironment.instance.sharedPrefs.getLong(keyIdentifier, 0L)
            // A missing key reads as 0, so the first request passes. Example: stored 1000, now
            // 1030 gives 30 < 60, so an EmptyFlowResultException is emitted and the flow stops,
            // leaving the cached widget from above as the collector's latest value.
            if ((currentTime - lastRequestTime) < 60L) {
                emit(NotificationsApiError(EmptyFlowResultException()))
                return@flow
            }
        }

        // Every outcome is wrapped as RequestSuccess or RequestFailure instead of propagating. The
        // catch order matters: JSONException and UnknownHostException must come before Exception,
        // or they would be reported as generic network errors.
        val remoteResult = try {
            // The page number and page size travel as query parameters on the widget's mobile
            // endpoint.
            val endpoint = HttpClient.buildApiPath(arrayOf("widgets", "widget/custom/$widgetId/mobile")) + "?page=$page&size=$pageSize"
            val rawResponse = remote.execute(HttpMethod.GET, endpoint, cyteZoWidgetConfig)
            // A body that is not a JSON object throws JSONException here, which becomes a
            // JSONParsingException.
            val json = JSONObject(rawResponse)
            RequestSuccess(parseStoriesResponse(json))
        } catch (e: JSONException) {
            // An ErrorReport is built only when the environment's utility is non-null. The same
            // guard appears for each failure below.
            if (CalbedexEnvironment.instance.utility != null) {
                ErrorReport(CyteZoError.ErrorType.REMOTE_DECODE_FAILURE, CyteZoError.ObjectType.WIDGET, widgetId, "JSON Parsing failed", e)
            }
            RequestFailure(JSONParsingException(e))
        } catch (e: UnknownHostException) {
            if (CalbedexEnvironment.instance.utility != null) {
                ErrorReport(CyteZoError.ErrorType.NETWORK_ERROR, CyteZoError.ObjectType.WIDGET, widgetId, "Unknown host", e)
            }
            RequestFailure(NoInternetConnectionException(e))
        } catch (e: Exception) {
            if (CalbedexEnvironment.instance.utility != null) {
                ErrorReport(CyteZoError.ErrorType.NETWORK_ERROR, CyteZoError.ObjectType.WIDGET, widgetId, "Network error", e)
            }
            RequestFailure(e)
        }

        when (remoteResult.status) {

            RequestStatus.SUCCESS -> {
                // The value is cast as nullable. On page 1 a null value skips all writes and falls
                // through to compare the database copy against the cache.
                val storiesResponse = remoteResult.value as StoriesResponse?

                if (page == 1) {
                    // If the response has no widget, nothing is written for page 1, but the flow
                    // still continues to the reload and comparison below.
                    val calbedexWidget = storiesResponse?.widget
                    if (calbedexWidget != null) {
                        // This request's tags and content type are stamped onto the stored widget,
                        // the same values that feed keyIdentifier.
                        val widgetEntity = toWidgetEntity(calbedexWidget).apply {
                            this.tags = tags
                            this.contentType = contentType.rawValue
                        }

                        val configuration = calbedexWidget.configuration
                        // Numeric settings are widened with toLong. Enum-like strings are
                        // lowercased before fromString, and a null string is passed on to
                        // fromString unchanged.
                        val storyProperties = if (configuration != null) {
                            ConfigurationEntity(
                                widgetId = calbedexWidget.id,
                                background = configuration.widgetBackgroundColor,
                                itemImgHeight = configuration.itemImageHeight.toLong(),
                                itemImgWidth = configuration.itemImageWidth.toLong(),
                                itemRadius = configuration.itemRadius.toLong(),
                                itemRadiusUnit = configuration.itemRadiusUnit,
                                itemFontSize = configuration.itemFontSize.toLong(),
                                itemColor = configuration.itemColor,
                                itemTextAlign = TextAlign.fromString(configuration.itemTextAlign?.lowercase()),
                                itemTitleShow = configuration.itemTitleShow,
                                itemBorderWidth = configuration.itemBorderWidth.toLong(),
                                itemBorderColor = configuration.itemBorderColor,
                                itemBorderPadding = configuration.itemBorderPadding.toLong(),
                                itemOverlayColor = configuration.itemOverlayColor,
                                itemOverlayOpacity = configuration.itemOverlayOpacity.toLong(),
                                itemSeenOpacity = configuration.itemSeenOpacity.toLong(),
                                itemSeenBorderColor = configuration.itemSeenBorderColor,
                                itemSeenBorderWidth = configuration.itemSeenBorderWidth.toLong(),
                                itemMarkAsSeen = configuration.itemMarkAsSeen,
                                itemLiveLabel = configuration.itemLiveLabel,
                                itemLiveBackground = configuration.itemLiveBackground,
                                itemLiveColor = configuration.itemLiveColor,
                                itemLiveLabelSize = configuration.itemLiveLabelSize.toLong(),
                                itemLiveBorderWidth = configuration.itemLiveBorderWidth.toLong(),
                                itemLiveBorderColor = configuration.itemLiveBorderColor,
                                itemLiveLabelPosition = LabelPosition.fromString(configuration.itemLiveLabelPosition?.lowercase()),
                                itemNewLabelShow = configuration.itemNewLabelShow,
                                itemNewLabel = configuration.itemNewLabel,
                                itemNewBackground = configuration.itemNewBackground,
                                itemNewColor = configuration.itemNewColor,
                                itemNewLabelPosition = LabelPosition.fromString(configuration.itemNewLabelPosition?.lowercase()),
                                itemNewLabelSize = configuration.itemNewLabelSize.toLong(),
                                borderRadius = configuration.borderRadius.toLong(),
                                borderWidth = configuration.borderWidth.toLong(),
                                borderColor = configuration.borderColor,
                                title = calbedexWidget.widgetTitle,
                                showTitle = calbedexWidget.showTitle,
                                titleSize = configuration.titleSize.toLong(),
                                titleColor = configuration.titleColor,
                                storyTextPosition = StoryTextPosition.fromString(calbedexWidget.textPosition?.lowercase()),
                                verticalSpacing = configuration.verticalSpacing.toLong(),
                                horizontalSpacing = configuration.horizontalSpacing.toLong(),
                                itemsGap = configuration.itemsGap.toLong(),
                                headerBorderSize = configuration.headerBorderSize.toLong(),
                                headerBorderColor = configuration.headerBorderColor,
                                headerAlign = TitleAlign.fromString(configuration.headerAlign?.lowercase()),
                                modalBackground = configuration.modalBackground,
                                modalBtnWidth = configuration.modalBtnWidth.toLong(),
                                modalBtnHeight = configuration.modalBtnHeight.toLong(),
                                modalBtnBackground = configuration.modalButtonBackground,
                                modalBtnFill = configuration.modalButtonFill
                            )
                        } else {
                            // These defaults are positional, so they depend on
                            // ConfigurationEntity's parameter order. They give zeros, nulls and a
                            // "px" radius unit, with the tenth argument (item title shown) true
                            // and the other booleans false.
                            ConfigurationEntity(
                                calbedexWidget.id, null, 0, 0, 0, "px", 0, null, null, true, 0,
                                null, 0, null, 0, 0, null, 0, false, null, null, null,
                                0, 0, null, null, false, null, null, null, null, 0, 0,
                                0, null, null, false, 0, null, null, 0, 0, 0, 0, null,
                                null, null, 0, 0, null, null
                            )
                        }

                        val calbedexAdsConfig = calbedexWidget.adsConfig
                        // A missing ads config stays null and is passed to the insert as
                        // widRequest.
                        val fetchedAdsConfig = if (calbedexAdsConfig != null) {
                            AdConfigEntity(
                                widgetId = calbedexWidget.id,
                                provider = calbedexAdsConfig.provider,
                                startAdsAt = calbedexAdsConfig.startAdsAt,
                                frequency = calbedexAdsConfig.frequency,
                                maxCount = calbedexAdsConfig.maxCount,
                                enabled = calbedexAdsConfig.enabled,
                                adLabel = calbedexAdsConfig.adLabel,
                                adLabelBackground = calbedexAdsConfig.adLabelBackground,
                                adLabelColor = calbedexAdsConfig.adLabelColor,
                                allowAdSkip = calbedexAdsConfig.allowAdSkip,
                                minAutoAdvance = calbedexAdsConfig.minAutoAdvance.toLong(),
                                adLabelFontSize = calbedexAdsConfig.adLabelFontSize,
                                adUnitPath = calbedexAdsConfig.adUnitPath,
                            )
                        } else {
                            null
                        }

                        // A new StoryMapper is built for every story, carrying the stored widget's
                        // tags and id. Null stories become an empty list, so the insert still
                        // runs.
                        val fetchedStoryList = storiesResponse.stories?.map { story ->
                            val mapper = StoryMapper(tags = widgetEntity.tags, widgetId = widgetEntity.id, contentType = contentType.rawValue)
                            mapper.map(story)
                        } ?: emptyList()

                        // Each non-null font adds one FontConfig, labelled by its configProperty
                        // string. With no configuration the list is null rather than empty, and it
                        // is passed to the insert as adsList.
                        val fontList: List<FontConfig>? = if (configuration != null) {
                            val tempFonts = mutableListOf<FontConfig>()
                            configuration.titleFont?.let {
                                tempFonts.add(
                                    FontConfig(
                                        widgetId = calbedexWidget.id,
                                        configProperty = "title_font",
                                        type = it.fontType,
                                        family = it.fontFamily,
                                        fontId = it.id
                                    )
                                )
                            }
                            configuration.itemFontFamily?.let {
                                tempFonts.add(
                                    FontConfig(calbedexWidget.id, "item_font_family", it.fontType, it.fontFamily, it.id)
                                )
                            }
                            configuration.itemLiveLabelFont?.let {
                                tempFonts.add(
                                    FontConfig(calbedexWidget.id, "item_live_label_font", it.fontType, it.fontFamily, it.id)
                                )
                            }
                            configuration.itemNewLabelFont?.let {
                                tempFonts.add(
                                    FontConfig(calbedexWidget.id, "item_new_label_font", it.fontType, it.fontFamily, it.id)
                                )
                            }
                            tempFonts
                        } else {
                            null
                        }

                        val calbedexTemplate = storiesResponse.widgetBaseTemplate
                        // The template entity is null when the response carries no base template.
                        val templateEntity = calbedexTemplate?.let {
                            WidgetBaseTemplateEntity(it.mode, it.baseWidgetJsUrl, it.baseTemplateLastHash, it.hasNext)
                        }

                        // All six pieces are written in one Room transaction, so an exception
                        // inside rolls every one of them back together.
                        database.withTransaction {
                            insertWidgetContentAdRequestAndItems(
                                widget = widgetEntity,
                                newStoryType = storyProperties,
                                list = fetchedStoryList,
                                templates = templateEntity,
                                widRequest = fetchedAdsConfig,
                                adsList = fontList
                            )
                        }
                    }

                } else {
                    // Pages after the first skip the full rebuild and hand the whole response to
                    // saveStories, whose boolean result decides between success and a pagination
                    // error.
                    val isSuccess = saveStories(storiesResponse)

                    if (!isSuccess) {
                        val template = storiesResponse?.widgetBaseTemplate
                        // Only an explicit hasMore of false ends pagination; a missing template or
                        // hasNext true reports an empty result instead.
                        if (template?.hasNext == false) {
                            emit(NotificationsApiError(EndOfPaginationException()))
                            return@flow
                        }
                        emit(NotificationsApiError(EmptyFlowResultException()))
                        return@flow
                    }

                    // Later pages emit the reloaded widget and end here. The throttle timestamp
                    // and the change checks below apply only to page 1.
                    val loadedWidget = loadWidget()
                    emit(AdsSuccess(loadedWidget))
                    return@flow
                }
            }

            RequestStatus.FAILED -> {
                // When a cached widget was already emitted, a failed request ends silently and the
                // collector keeps the cache. Otherwise the request's exception, or a
                // NetworkLoadException if there is none, is emitted.
                if (cachedWidget == null) {
                    val exception = remoteResult.exception ?: NetworkLoadException()
                    emit(NotificationsApiError(exception))
                }
                return@flow
            }

            // A LOADING status only repeats the loading marker and stops.
            RequestStatus.LOADING -> {
                emit(LoadingResult())
                return@flow
            }

            else -> return@flow
        }

        // Only a successful page-1 request reaches this point, so this reads what the transaction
        // above just wrote.
        val dbWidget = loadWidget()
        if (cachedWidget == null && dbWidget == null) {
            if (CalbedexEnvironment.instance.utility != null) {
                ErrorReport(CyteZoError.ErrorType.STORY_LOAD_FAILED, CyteZoError.ObjectType.WIDGET, widgetId, "Failed to load stories", remoteResult.exception)
            }
            // On this path the request succeeded, so the error usually falls back to
            // NetworkLoadException.
            emit(NotificationsApiError(remoteResult.exception ?: NetworkLoadException()))
            return@flow
        }

        // A cached widget with nothing in the database ends silently, leaving the cached value as
        // the last emission.
        if (dbWidget == null) return@flow

        val utils = CalbedexEnvironment.instance
        // The throttle timestamp is saved only here, after a page-1 request that succeeded and
        // left a widget in the database. apply() writes it asynchronously.
        utils.sharedPrefs.edit().putLong(keyIdentifier, currentTime).apply()

        // A changed base template version triggers a template reload
        val calbedexTemplate = dbWidget.baseTemplate
        // This yields the database template hash only when it differs from the cached one.
        // Example: cached h1 and database h2 give h2, which triggers a reload. With no cached
        // widget, any non-null hash triggers one, and a null database hash never does.
        val scheduleLoadTemplate = calbedexTemplate?.baseTemplateLastHash?.takeIf { cachedWidget?.baseTemplate?.baseTemplateLastHash != it }

        if (scheduleLoadTemplate != null) {
            // The reload is launched in the environment's scope, so it runs independently of this
            // flow's collector.
            utils.scope.launch { utils.loadTemplates() }
        }

        // With no cache the comparison value is null, so any non-null updatedAt emits the database
        // widget. If both are null, the flow goes on and hits the null-stories branch below.
        val cachedUpdatedAt = if (cachedWidget != null) cachedWidget.widgetData.widget.updatedAt else null
        if (dbWidget.widgetData.widget.updatedAt != cachedUpdatedAt) {
            emit(AdsSuccess(dbWidget))
            return@flow
        }

        // The cached stories are copied into a list before the size and order checks.
        val cachedStories = cachedWidget?.stories?.toList()
        if (cachedStories == null) {
            emit(NotificationsApiError(EmptyFlowResultException()))
            return@flow
        }

        val dbStories = dbWidget.stories

        // A different story count means the content changed, so the database widget is emitted
        // without further checks.
        if (cachedStories.size != dbStories.size) {
            emit(AdsSuccess(dbWidget))
            return@flow
        }

        // Because the sizes are equal, each index is valid in both lists. Any position whose story
        // id differs counts as a change in order.
        val hasChanged = cachedStories.indices.any { index ->
            cachedStories[index].story.id != dbStories[index].story.id
        }

        if (hasChanged) {
            emit(AdsSuccess(dbWidget))
            return@flow
        }

        // An empty list on both sides emits nothing, so the widget already delivered stays
        // current.
        if (cachedStories.isEmpty()) return@flow

        // Same order of stories: emit only if one of them was updated or is missing
        val hasUpdatedStory = cachedStories.any { story ->
            dbStories.any(SameIdDifferentTypeFilter(story)) ||
                !dbStories.any(SameIdFilter(story))
        }

        // When no check finds a difference, nothing more is emitted, and the cached widget sent at
        // the start remains the collector's latest value.
        if (hasUpdatedStory) {
            emit(AdsSuccess(dbWidget))
        }

    }
}
