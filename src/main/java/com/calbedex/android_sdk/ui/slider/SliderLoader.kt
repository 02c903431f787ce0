/*
 * Reads the fragment's saved arguments and uses them to set up the window, the ViewPager2 and the
 * slider adapter, then fills the adapter from the shared story list. Window styling, layout
 * direction, orientation and audio and URL behaviour are applied first. A WidgetRepository is then
 * built and stored on the fragment, and its ads config decides whether ad items are inserted among
 * the StoriesHolder stories. Last, the adapter's list is replaced, and either a range change is
 * notified on a forced refresh or the adapter is attached on a posted callback. An empty list
 * closes the viewer.
 */
package com.calbedex.android_sdk.ui.slider

import android.view.View
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.calbedex.android_sdk.db.relation.CyteZoAd
import com.calbedex.android_sdk.local.CyteZoWidgetConfig
import com.calbedex.android_sdk.network.model.Story
import com.calbedex.android_sdk.shared.AdsConfigProvider
import com.calbedex.android_sdk.shared.CyteZoContentDirection
import com.calbedex.android_sdk.shared.CyteZoDynamicData
import com.calbedex.android_sdk.shared.CyteZoURLPresentationBehaviour
import com.calbedex.android_sdk.shared.CyteZoWidgetContentType
import com.calbedex.android_sdk.shared.StoryAudioBehaviour
import com.calbedex.android_sdk.shared.StoryAudioState
import com.calbedex.android_sdk.shared.StoryType
import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.util.ThemeConfiguration
import core.SdkEnvironment
import entity.StoryEntity
import item.StoryItem
import mapper.StoryMapper
import org.json.JSONObject
import repository.WidgetRepository
import app.slider.CubePageTransformer
import app.slider.PlaybackListener
import app.slider.StoriesHolder
import app.slider.StorySliderFragment
import app.util4.StoryLogHelper

class SliderLoader(
    private val owner: StorySliderFragment,
    private val forceRefresh: Boolean,
) {

    suspend fun load() {
        // Every setting below comes from this bundle; missing keys fall back to the Bundle
        // getters' defaults: null for parcelables and strings, 0 for numbers, and false for
        // booleans unless a default is passed.
        val args = owner.savedState

        val activityThemeConfig = args.getParcelable<ThemeConfiguration>(
            "ACTIVITY_THEME_CONFIGURATION"
        )
        val requireActivity = owner.requireActivity()
        val window = requireActivity.window
        // With a theme config, each window change is applied only when its field asks for it;
        // without one, the window is simply made fullscreen.
        if (activityThemeConfig != null) {
            activityThemeConfig.navigationBarColor?.let { window.navigationBarColor = it.toInt() }
            activityThemeConfig.statusBarColor?.let { window.statusBarColor = it.toInt() }
            if (activityThemeConfig.isNavigationBarTranslucent) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            if (activityThemeConfig.isStatusBarTranslucent) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (activityThemeConfig.isWindowFullScreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        owner.needsRefresh = args.getBoolean("item_mark_as_seen")
        val storyWidgetID = args.getLong("widgetId")
        val storyId = args.getLong("id")
        val sliderWidth = args.getInt("SAFE_AREA_TOP_PADDING")
        val sliderHeight = args.getInt("SAFE_AREA_BOTTOM_PADDING")
        owner.pageTag = args.getString("query_params")
        val experienceTypeName: String? = args.getString("experience_type")
        // Any name other than the SHORTS value, including a missing one, yields STORY.
        owner.experienceType =
            if (experienceTypeName == WidgetExperienceType.SHORTS.value) WidgetExperienceType.SHORTS else WidgetExperienceType.STORY
        val widgetConfig = args.getParcelable<CyteZoWidgetConfig>("widgetConfig")
        // Only an explicit RTL direction flips the pager; a missing widgetConfig counts as LTR.
        val isRtl = widgetConfig?.direction === CyteZoContentDirection.RTL
        owner.viewPager2.layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // Shorts page vertically with the default transition; stories page horizontally with a
        // cube transformer that is given the RTL flag.
        if (owner.experienceType === WidgetExperienceType.SHORTS) {
            owner.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        } else {
            owner.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            owner.viewPager2.canScrollVertically(-1)
            owner.viewPager2.setPageTransformer(CubePageTransformer(isRtl))
        }
        // Short-edges cutout mode lets the window draw into a display cutout on the short screen
        // edges.
        if (owner.isInsetsApplied) {
            owner.requireActivity().window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        with(owner.sliderAdapter) {
            experienceType = owner.experienceType
            dynamicData =
                args.getParcelableArray("DYNAMIC_DATA")?.filterIsInstance<CyteZoDynamicData>()?.toTypedArray()

            val audioBehaviourName = args.getString(
                "AUDIO_BEHAVIOUR",
                StoryAudioBehaviour.APPLY_CHANGE_FOR_SINGLE_STORY.value,
            )
            // valueOf matches the enum constant name and throws IllegalArgumentException when the
            // string matches none; the same holds for the two audio values below.
            val urlInnerPresentationBehaviour: CyteZoURLPresentationBehaviour =
                CyteZoURLPresentationBehaviour.valueOf(
                    args.getString(
                        "URL_PRESENTATION_BEHAVIOUR",
                        CyteZoURLPresentationBehaviour.EXTERNAL_BROWSER.value
                    )
                )
            urlPresentationBehaviour = urlInnerPresentationBehaviour
            // A missing list gives an empty array rather than null.
            extraParams = args.getStringArrayList("additional_props_mobile")?.toTypedArray() ?: arrayOf()
            val defaultAudioStateName = args.getString(
                "AUDIO_DEFAULT_STATE",
                StoryAudioState.UNMUTED.value
            )
            val unMuteOnAudioNotify = args.getBoolean("AUDIO_UNMUTE_ON_OUTPUT_VALUE_CHANGE", true)
            val audioBehaviour: StoryAudioBehaviour = StoryAudioBehaviour.valueOf(audioBehaviourName!!)
            val defaultAudioState = StoryAudioState.valueOf(defaultAudioStateName!!)
            audioControl = PlaybackListener(
                playbackBehaviour = audioBehaviour,
                defaultAudioState = defaultAudioState,
                unMuteOnAudioNotify = unMuteOnAudioNotify,
                widgetId = storyWidgetID
            )
        }
        // Built before the ads step because the ads config is read from it; it is also kept on the
        // fragment.
        val repository = WidgetRepository(
            storyWidgetID,
            widgetConfig,
            SdkEnvironment.instance.database
        )
        owner.storiesRepository = repository
        // This shared list is the source for both ad insertion and the adapter contents below.
        val stories = StoriesHolder.instance.stories
        val adsConfig = repository.getAdsConfig(storyWidgetID)
        if (adsConfig != null) {
            // The config goes to the adapter whenever one exists, even when ads are disabled; only
            // an enabled config inserts items.
            owner.sliderAdapter.playbackState = adsConfig
            if (adsConfig.enabled) {
                owner.isRestored = true
                when (adsConfig.provider) {
                    AdsConfigProvider.CUSTOM -> {
                        // A missing CUSTOM_ADS array inserts nothing; every element must be a
                        // CyteZoAd or the cast throws ClassCastException.
                        args.getParcelableArray("CUSTOM_ADS")?.let { ads ->
                            val parcelableAds = ads.map { ad ->
                                ad as CyteZoAd
                                // put stores id, advertiserName, creativeType, clickURL and
                                // fullScreenCTA as given, while putOpt leaves a key out when its
                                // value is null, so optional ad fields are absent from the stored
                                // content rather than null.
                                val storyContent = JSONObject()
                                    .put("id", ad.id)
                                    .put("advertiserName", ad.advertiserName)
                                    .put("creativeType", ad.creativeType.value)
                                    .putOpt("videoURL", ad.videoURL)
                                    .putOpt("imageURL", ad.imageURL)
                                    .putOpt("trackingURL", ad.trackingURL)
                                    .put("clickURL", ad.clickURL)
                                    .putOpt("clickThroughCTA", ad.clickThroughCTA)
                                    .put("fullScreenCTA", ad.fullScreenCTA)
                                    .putOpt("adDuration", ad.adDuration)
                                    .toString()
                                // Each custom ad becomes a CUSTOM_AD story whose id is the ad id
                                // and whose content is the JSON built above.
                                StoryItem(
                                    entity = StoryEntity(
                                        storyId = ad.id,
                                        nlpTitle = emptyList(),
                                        storyType = StoryType.CUSTOM_AD,
                                        content = storyContent
                                    )
                                )
                            }.toTypedArray()
                            owner.insertItemsAtStride(stories, parcelableAds, adsConfig)
                        }
                    }
                    AdsConfigProvider.CYTEZO -> {
                        // Every element of this array must be a Story or the cast throws
                        // ClassCastException; a missing array inserts nothing.
                        args.getParcelableArray("ads")?.let { ads ->
                            val parcelableAds = ads.map { ad ->
                                ad as Story
                                // A fresh mapper per ad, with empty query params and the ALL
                                // content type, turns the network Story into an entity.
                                with(
                                    StoryMapper(
                                        storyQueryPrams = "",
                                        widgetId = storyWidgetID,
                                        widgetContentType = CyteZoWidgetContentType.ALL.rawValue,
                                    )
                                ) {
                                    StoryItem(
                                        entity = toEntity(ad)
                                    )
                                }
                            }.toTypedArray()
                            owner.insertItemsAtStride(stories, parcelableAds, adsConfig)
                        }
                    }
                    else -> {
                        // Without supplied ads, adsConfig.count placeholder items are made, each
                        // parsed from a minimal published AD story; for example, a count of 3
                        // gives three identical placeholders and a count of 0 gives an empty
                        // array.
                        val parcelableAds = Array(adsConfig.count) {
                            with(
                                StoryMapper(
                                    storyQueryPrams = "",
                                    widgetId = storyWidgetID,
                                    widgetContentType = CyteZoWidgetContentType.ALL.rawValue,
                                )
                            ) {
                                StoryItem(
                                    entity = toEntity(
                                        StoryLogHelper.parseStory(
                                            JSONObject()
                                                .put("published", true)
                                                .put("storyType", StoryType.AD)
                                        )
                                    )
                                )
                            }
                        }
                        owner.insertItemsAtStride(stories, parcelableAds, adsConfig)
                    }
                }
            }
        }

        // Read before the adapter list is replaced, so it holds the old size; for example, an old
        // size of 5 with 8 stories makes the forced refresh notify 3 items from index 4.
        val storiesSize = owner.sliderAdapter.stories.size
        // Taken after the ads step, so it indexes the list as it stands then; it is -1 when no
        // story has the requested id.
        val storyIndex = stories.indexOfFirst { it.entity.storyId == storyId }

        with(owner.sliderAdapter) {
            this@with.sliderWidth = sliderWidth
            this@with.sliderHeight = sliderHeight
            // The adapter's list is cleared and refilled from the shared list, so it mirrors that
            // list instead of appending to it.
            this@with.stories.let { list ->
                list.clear()
                if (stories.isNotEmpty()) list.addAll(stories)
                selectedPosition = storyIndex
            }
            queryParams = owner.pageTag
        }
        // A forced refresh keeps the already attached adapter and only signals the changed range;
        // otherwise the page is stored first so the posted applyAdapter can read it.
        if (forceRefresh) {
            owner.viewPager2.adapter?.notifyItemRangeChanged(
                storiesSize - 1,
                (stories.size - storiesSize)
            )
        } else {
            owner.currentPage.set(storyIndex)
            // Posting defers attaching the adapter to a later main-thread pass, after the
            // adapter's list and selected position have been set.
            owner.viewPager2.post {
                applyAdapter(owner)
            }
        }
        // The viewer is closed only after the adapter has already been updated.
        if (stories.isEmpty()) {
            owner.closeViewer()
        }
    }

    companion object {

        /**
         * Attaches the adapter and jumps to the stored page without a scroll animation.
         */
        private fun applyAdapter(owner: StorySliderFragment) {
            owner.viewPager2.apply {
                adapter = owner.sliderAdapter
                setCurrentItem(owner.currentPage.get(), false)
            }
        }
    }
}
