/*
 * Applies each AdsResult emitted while one page of a stories widget loads to the StoriesView that
 * requested it. Loading and error results only adjust the request status and the paging flags. A
 * success result pushes the widget metadata into the theme and fills alternate poster URLs. It
 * then either replaces the adapter's stories (page 1) or merges them into the current list through
 * a DiffUtil result. After that it records a pending auto-open story, starts ad loading, measures
 * the recycler and runs any one-shot ActiveStoryHolder callback. The StoriesView fields
 * layoutVersion, loadingEnabled and initialized are shared with LoadNextPageAction, which reads
 * them to decide whether to start the next page.
 */
package com.calbedex.android_sdk.ui.view

import app.fenvilix.StoriesLayoutListener
import app.fenvilix.StoryDiffCallback
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.tariff.AppUtils
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.main.FeaturedStoryState
import com.calbedex.android_sdk.network.RequestStatus
import com.calbedex.android_sdk.repository.exceptions.EmptyFlowResultException
import com.calbedex.android_sdk.repository.exceptions.EndOfPaginationException
import com.calbedex.android_sdk.shared.AdsConfigProvider
import com.calbedex.android_sdk.shared.WidgetType
import app.cytezo.CalbedexEnvironment
import app.calbedex.model.CachedWidget
import com.calbedex.android_sdk.repository.fetchAds
import com.calbedex.android_sdk.shared.StoryType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.sdk.media.ImageDownloader
import app.calbedex.model.StoryItemModel
import repository.AdsResult
import repository.LoadingResult
import repository.NotificationsApiError

/**
 * One instance serves one page; page 1 is treated as the initial load throughout.
 */
class StoriesLoadLambda(
    private val page: Int,
    private val storiesView: StoriesView,
    private val timestamp: Long,
) {
    suspend operator fun invoke(response: AdsResult) {
        when (response) {
            is LoadingResult -> {
                // Only the first page reports LOADING, so loading a later page leaves the current
                // status unchanged.
                if (page == 1) {
                    storiesView.updateRequestStatus(RequestStatus.LOADING)
                }
            }
            is NotificationsApiError -> {
                when (response.exception) {
                    is EndOfPaginationException -> {
                        // Running out of pages counts as success: layoutVersion is pinned to this
                        // page and loadingEnabled is set, which makes LoadNextPageAction stop
                        // asking for more.
                        storiesView.updateRequestStatus(RequestStatus.SUCCESS)
                        storiesView.layoutVersion = page
                        storiesView.loadingEnabled = true
                    }
                    is EmptyFlowResultException -> {
                    }
                    else -> {
                        // Failures on later pages are not reported, so already shown stories keep
                        // the SUCCESS state.
                        if (page == 1) {
                            storiesView.updateRequestStatus(RequestStatus.FAILED)
                        }
                    }
                }
                // Reached for every error kind, including the empty-result case.
                storiesView.initialized = false
            }
            else -> {
                storiesView.updateRequestStatus(RequestStatus.SUCCESS)
                // Null data gives a null meta and an empty story list, so the rest of this branch
                // still runs with zero stories.
                val cached = response.data as CachedWidget?
                val meta = cached?.widgetData
                val filteredStoryItems = cached?.stories ?: listOf()

                // Once loadingEnabled is true this block is skipped, so a page saying hasNext =
                // false (giving true) cannot be undone by a later page.
                if (!storiesView.loadingEnabled) {
                    cached?.baseTemplate?.let {
                        storiesView.loadingEnabled = !it.hasNext
                    }
                }

                if (meta != null) {
                    val pageNumber = page
                    val widgetInfo = meta.widget
                    // These theme fields are assigned before setupWidgetSize and applyWidgetTheme
                    // are called below.
                    storiesView.widgetTheme.remoteConfig = meta.configuration
                    storiesView.widgetTheme.widgetInfo = widgetInfo
                    storiesView.widgetTheme.itemProperties = meta.fonts

                    storiesView.setupWidgetSize(filteredStoryItems)

                    if (storiesView.widgetLayout == WidgetLayout.DYNAMIC &&
                        storiesView.useCachedHeight
                    ) {
                        // For a dynamic layout that uses a cached height, the fixed height is
                        // replaced with wrap-content.
                        storiesView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    if (pageNumber == 1) {
                        // The theme is applied once, on the first page, using that page's story
                        // count.
                        storiesView.applyWidgetTheme(filteredStoryItems.size)
                    }

                    // Only runs when the widget supplies altCdnUrls; the poster URL is taken from
                    // thumbnail, else resizedPoster, else originalPoster.
                    filteredStoryItems.forEach { storyItem ->
                        widgetInfo.altCdnUrls?.let { altCdnUrls ->
                            storyItem.story.run {
                                (thumbnail ?: resizedPoster ?: originalPoster)?.let { original ->
                                    // alternative CDN urls are only filled once per story
                                    if (items.isEmpty()) {
                                        // Candidates are added in the order "c77" then "aws", and
                                        // an empty result from replaceHost is dropped.
                                        val replacements = mutableListOf<String>()
                                        ImageDownloader.cacheLazy.value.replaceHost(
                                            url = original,
                                            cdnUrl = altCdnUrls["c77"]
                                        ).takeIf { it.isNotEmpty() }?.let {
                                            replacements.add(it)
                                        }
                                        ImageDownloader.cacheLazy.value.replaceHost(
                                            url = original,
                                            cdnUrl = altCdnUrls["aws"]
                                        ).takeIf { it.isNotEmpty() }?.let {
                                            replacements.add(it)
                                        }
                                        storyItem.story.items.addAll(replacements)
                                    }
                                }
                            }
                        }
                    }
                }

                val storiesAds = mutableListOf<StoryItemModel>()
                filteredStoryItems.forEach { item ->
                    if (item.story.storyType == StoryType.AD) storiesAds.add(item)
                }

                var visibleStories = filteredStoryItems
                // A null limit becomes -1, meaning no limit; with a limit of 5 and 8 stories only
                // the first 5 are shown, while ids and filteredStoryItems still hold all 8.
                val visibleLimit =
                    storiesView.widgetTheme.localConfig.visibleLimit ?: -1
                if (visibleLimit != -1 && visibleStories.size > visibleLimit) {
                    visibleStories =
                        visibleStories.subList(
                            0,
                            visibleLimit
                        )
                }

                // Built from every story on this page, not only the visible ones.
                val ids = filteredStoryItems.map { it.story.id }.toLongArray()
                if (page == 1) {
                    // The first page replaces the adapter contents outright.
                    storiesView.storiesAdapter.updateStories(ids, visibleStories, filteredStoryItems, NotifyAdapterChanged(storiesView))
                } else {
                    // keep the adapter's order, refresh known stories and append the new ones
                    val oldStories = storiesView.storiesAdapter.stories
                    // Stories already in the adapter keep their old position but take this page's
                    // object; ids the adapter has not seen are appended after them, e.g. old [1,
                    // 2] and new [2, 1, 5] give [1, 2, 5].
                    val mapNew = visibleStories.associateBy { it.story.id }

                    val existingIds = oldStories.map { it.story.id }.toSet()
                    val updatedInOld = oldStories.mapNotNull { mapNew[it.story.id] }
                    val appended = visibleStories.filterNot { existingIds.contains(it.story.id) }
                    val updated = updatedInOld + appended

                    val oldItems = storiesView.storiesAdapter.stories

                    val diffCallback =
                        StoryDiffCallback(oldItems, updated)
                    // The diff runs against the adapter's list as it is before updateStories, with
                    // move detection on, and AdapterUpdateAction receives the result.
                    val diffResult =
                        DiffUtil.calculateDiff(
                            diffCallback,
                            true
                        )

                    storiesView.storiesAdapter.updateStories(
                        ids,
                        updated,
                        filteredStoryItems,
                        AdapterUpdateAction(diffResult, storiesView),
                    )
                }

                // remember the first unseen auto-open story for the dashboard
                CalbedexEnvironment.instance.utility?.pendingRef?.value.also { utility ->
                    if (utility == null) CalbedexEnvironment.instance.utility?.pendingRef = null
                    else {
                        // The cast throws if the referenced object is not a FeaturedStoryHost (the dashboard).
                        utility as FeaturedStoryHost
                        // Picks the first story tagged "auto_open" whose seen flag, stored under
                        // the prefix plus the story id, is absent or false.
                        val pendingItem = filteredStoryItems.firstOrNull { s ->
                            s.story.tags.contains("auto_open") &&
                                    !utility.sharedPreferences.getBoolean(
                                        "#MeinA1_Stories-" + s.story.id,
                                        false
                                    )
                        }
                        // A story without a handle is never recorded.
                        pendingItem?.story?.let { story ->
                            story.handle?.let { handle ->
                                utility.pendingStory =
                                    FeaturedStoryState(storyId = story.id, storyHandle = handle)
                                // The story opens at once only when deferredRefresh is set;
                                // otherwise it stays in pendingStory.
                                if (utility.deferredRefresh) utility.openPendingStory()
                            }
                        }
                    }
                }

                meta?.adConfig?.let { config ->
                    if (config.enabled && config.provider != AdsConfigProvider.CUSTOM) {
                        // Only enabled configs whose provider is not CUSTOM are fetched;
                        // repository must be non-null here. Every success result that reaches this
                        // point launches a new collection in lifecycleScope, so ad results keep
                        // arriving while the lifecycle is at least CREATED.
                        storiesView.repository!!.fetchAds(config)
                            .flowWithLifecycle(
                                lifecycle = storiesView.lifecycle,
                                minActiveState = Lifecycle.State.CREATED,
                            )
                            .distinctUntilChanged()
                            .flowOn(Dispatchers.Main)
                            .onEach { result ->
                                AdsResponseCollector(storiesView).invoke(result as AdsResult)
                            }
                            .launchIn(storiesView.lifecycleScope)
                    }
                }

                if (storiesView.widgetTheme.getWidgetType() == WidgetType.GRID) {
                    // Grid widgets are remeasured at the recycler's current width before
                    // measuredHeight is read.
                    storiesView.recycler.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            storiesView.recycler.width,
                            View.MeasureSpec.EXACTLY
                        ),
                        1
                    )
                }
                val containerHeight = storiesView.recycler.measuredHeight
                // Falls back to the adapter's itemHeight when the recycler has not been measured
                // yet.
                val height =
                    if (containerHeight > 0) containerHeight
                    else storiesView.storiesAdapter.itemHeight
                storiesView.updateScrollButtons()

                // The holder's callback is consumed once: the layout manager state is saved,
                // listeners are attached, pending stories are handed over and the holder is
                // cleared.
                ActiveStoryHolder.story?.let { callback ->
                    storiesView.savedState = storiesView.recycler.layoutManager?.onSaveInstanceState()

                    // The null check makes sure the size listener and the global layout listener
                    // are registered only once per view.
                    if (storiesView.sizeListener == null) {
                        storiesView.sizeListener = WidgetSizeListener { width, height -> storiesView.onSizeChangedCallback?.invoke(width, height) }
                        storiesView.viewTreeObserver.addOnGlobalLayoutListener(
                            StoriesLayoutListener(storiesView)
                        )
                    }
                    // Copied so the callback gets a snapshot that later adapter changes do not
                    // alter.
                    val pendingStories = ArrayList(storiesView.storiesAdapter.pendingStories)
                    callback.invoke(pendingStories)
                    ActiveStoryHolder.story = null
                }

                // LoadNextPageAction asks for layoutVersion + 1, so the next request starts at the
                // page after this one.
                storiesView.layoutVersion = page
                storiesView.initialized = false
            }
        }
    }
}
