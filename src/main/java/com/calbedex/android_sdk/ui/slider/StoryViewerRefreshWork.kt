/*
 * Configures a StoryViewer from its argument bundle and fills its slider adapter. run reads window
 * theme settings, content direction, experience type, dynamic data, URL and audio behaviour into
 * the viewer and adapter, then creates the StoriesRepository and reads the widget's ad config from
 * its database. When ads are enabled it builds ad StoryItems from one of three sources and hands
 * them to insertAds. Finally it replaces the adapter items with the shared initial stories,
 * records the requested story's index, and either notifies the adapter or posts attaching it to
 * the pager. The repository must be created before the ad lookup, and the index is found before
 * the items are replaced.
 */
package com.calbedex.android_sdk.ui.slider

import model.StoryItem
import repository.StoriesRepository
import storyviewer.DepthPageTransformer
import storyviewer.StoryAudioConfig
import storyviewer.StoryViewer
import storyviewer.StoryViewerCompanion
import parser.StoryParser
import android.view.View
import android.view.Window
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
import org.json.JSONObject
import database.AppDatabaseHolder
import entity.PlaybackTime

/**
 * Holds no state of its own; everything it reads or writes lives on the StoryViewer passed in.
 */
internal object StoryViewerRefreshWork {

   /**
    * Sets the adapter before selecting the page, because ViewPager2 has no pages to move to
    * without one; false skips the smooth-scroll animation, and the index comes from selectedPage,
    * which run sets just before posting this.
    */
   private fun attachAdapterAndSelectPage(viewer: StoryViewer) {
      viewer.viewPager2.adapter = viewer.sliderAdapter
      viewer.viewPager2.setCurrentItem(viewer.selectedPage.get(), false)
   }

   /**
    * Needs the viewer attached to an activity, since the window and the cutout mode are taken from
    * requireActivity.
    */
   suspend fun run(viewer: StoryViewer, useNotifyChanged: Boolean) {
      val bundle = viewer.data

      val themeConfiguration = bundle.getParcelable<ThemeConfiguration>("ACTIVITY_THEME_CONFIGURATION")
      val window: Window = viewer.requireActivity().window

      // With no theme config the window only goes fullscreen; with one, each colour is applied
      // only when non-null and each flag only when enabled, so fullscreen is then off unless
      // immersive mode is requested.
      if (themeConfiguration != null) {
         themeConfiguration.navigationBarColor?.let {
            window.navigationBarColor = it.toInt()
         }

         themeConfiguration.statusBarColor?.let {
            window.statusBarColor = it.toInt()
         }

         if (themeConfiguration.isTranslucentStatusBarEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
         }

         if (themeConfiguration.isTranslucentNavigationBarEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
         }

         if (themeConfiguration.isImmersiveModeEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
         }
      } else {
         window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
      }

      // Missing keys fall back to false and 0; a selected id of 0 matches only a story whose id is
      // 0, otherwise indexToPresent below becomes -1.
      viewer.markAsSeen = bundle.getBoolean("item_mark_as_seen", false)
      val widgetId = bundle.getLong("widgetId", 0)
      val selectedStoryIdToPresent = bundle.getLong("id", 0)

      val safeAreaTopPadding = bundle.getInt("SAFE_AREA_TOP_PADDING", 0)
      val safeAreaBottomPadding = bundle.getInt("SAFE_AREA_BOTTOM_PADDING", 0)
      viewer.queryParams = bundle.getString("query_params")
      // Any value other than the SHORTS value, a missing one included, yields STORY.
      viewer.experienceType = if (bundle.getString("experience_type") != WidgetExperienceType.SHORTS.value) WidgetExperienceType.STORY else WidgetExperienceType.SHORTS

      val widgetConfig = bundle.getParcelable<CyteZoWidgetConfig>("widgetConfig")
      // A null config and a null direction both count as LTR; only an explicit RTL switches the
      // pager to right-to-left.
      val isRTL = (widgetConfig?.widgetContentDirection ?: CyteZoContentDirection.LTR) == CyteZoContentDirection.RTL

      viewer.viewPager2.layoutDirection = if (isRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

      // SHORTS pages scroll vertically and may draw into short-edge display cutouts; stories
      // scroll horizontally with a DepthPageTransformer that is given the direction.
      if (viewer.experienceType == WidgetExperienceType.SHORTS) {
         viewer.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
         viewer.requireActivity().window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
      } else {
         viewer.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
         viewer.viewPager2.canScrollVertically(-1)
         viewer.viewPager2.setPageTransformer(DepthPageTransformer(isRTL))
      }

      viewer.sliderAdapter.experienceType = viewer.experienceType

      var dynamicData: Array<CyteZoDynamicData>? = null

      // Elements that are not CyteZoDynamicData are dropped; a missing array leaves dynamicData
      // null, while an array with no matching elements gives an empty one.
      bundle.getParcelableArray("DYNAMIC_DATA")?.let {
         dynamicData = it.filterIsInstance<CyteZoDynamicData>().toTypedArray()
      }

      viewer.sliderAdapter.dynamicData = dynamicData

      val audioBehaviourDefaultValue = StoryAudioBehaviour.APPLY_CHANGE_FOR_SINGLE_STORY.value

      // Bundle.getString returns the default both when the key is absent and when it maps to null;
      // the string is later passed to valueOf, which throws IllegalArgumentException if it names
      // no enum constant.
      val audioBehaviour = bundle.getString("AUDIO_BEHAVIOUR", audioBehaviourDefaultValue)
      // Same valueOf rule: a stored string that names no CyteZoURLPresentationBehaviour constant
      // throws IllegalArgumentException here.
      val urlPresentationBehaviour = CyteZoURLPresentationBehaviour.valueOf(bundle.getString("URL_PRESENTATION_BEHAVIOUR", CyteZoURLPresentationBehaviour.EXTERNAL_BROWSER.value))

      viewer.sliderAdapter.urlPresentationBehaviour = urlPresentationBehaviour
      // A missing list becomes an empty array, so additionalProps is never null.
      viewer.sliderAdapter.additionalProps = bundle.getStringArrayList("additional_props_mobile")?.toTypedArray() ?: arrayOf()

      val defaultState = bundle.getString("AUDIO_DEFAULT_STATE", StoryAudioState.UNMUTED.value)
      // Defaults to true when the key is missing.
      val unmuteOnOutputValueChange = bundle.getBoolean("AUDIO_UNMUTE_ON_OUTPUT_VALUE_CHANGE", true)

      val audioConfig = StoryAudioConfig(
         audioBehaviour = StoryAudioBehaviour.valueOf(audioBehaviour),
         defaultState = StoryAudioState.valueOf(defaultState),
         unmuteOnOutputValueChange = unmuteOnOutputValueChange,
         widgetId = widgetId
      )

      viewer.sliderAdapter.audioConfig = audioConfig

      // Must be assigned before the ad config query below, which goes through this repository's
      // database.
      viewer.storiesRepository = StoriesRepository(
         widgetId = widgetId,
         widgetConfig = widgetConfig,
         daoProvider = AppDatabaseHolder.instance.database
      )

      // Stories come from the shared StoryViewerCompanion, not from the bundle; the same list
      // feeds insertAds, the selected index and the adapter items.
      val initialStories = StoryViewerCompanion.shared.stories

      // A null result skips all ad handling, leaving adsEnabled and the adapter's adConfig as they
      // were.
      val adConfig = viewer.storiesRepository.database.adConfigDao().getAdConfig(widgetId)

      if (adConfig != null) {
         viewer.sliderAdapter.adConfig = adConfig
         if (adConfig.enabled) {
            viewer.adsEnabled = true
            // CUSTOM converts bundle CyteZoAd parcelables, CYTEZO converts bundle Story
            // parcelables, and any other provider builds adCount placeholder ads; the first two
            // yield null when their bundle array is missing, which skips insertAds.
            val ads: List<StoryItem>? = when (adConfig.provider) {
               // Each element is cast to CyteZoAd; any other type throws ClassCastException.
               AdsConfigProvider.CUSTOM -> bundle.getParcelableArray("CUSTOM_ADS")?.map {
                  it as CyteZoAd

                  // The ad's fields are packed into a JSON string stored as customAdData; putOpt
                  // leaves a key out when its value is null.
                  val customAdDataJson = JSONObject()
                     .put("id", it.id)
                     .put("advertiserName", it.advertiserName)
                     .put("creativeType", it.creativeType.value)
                     .putOpt("videoURL", it.videoURL)
                     .putOpt("imageURL", it.imageURL)
                     .putOpt("trackingURL", it.trackingURL)
                     .put("clickURL", it.clickURL)
                     .putOpt("clickThroughCTA", it.clickThroughCTA)
                     .put("fullScreenCTA", it.fullScreenCTA)
                     .putOpt("adDuration", it.adDuration)
                     .toString()

                  // Only id, customAdData and storyType carry ad data; widgetId is 0 and the other
                  // fields are empty or null.
                  val storyItem = PlaybackTime(
                     id = it.id,
                     widgetId = 0,
                     name = "",
                     canSend = emptyList(),
                     widgetContentType = "",
                     title = null,
                     subTitle = null,
                     coverUrl = null,
                     mediaUrl = null,
                     logoUrl = null,
                     outputType = null,
                     outputValue = null,
                     callToActionLabel = null,
                     callToActionURL = null,
                     contentProvider = null,
                     customAdData = customAdDataJson,
                     adConfigId = null,
                     customAdDuration = null,
                     scheduleDate = null,
                     storyFilterTag = null,
                     storyType = StoryType.CUSTOM_AD,
                     firstPublishedAtDate = null,
                     validity = null
                  )

                  StoryItem(storyItem, null, null)

               }

               // Each element is cast to Story, so another type throws ClassCastException; fields
               // are copied one to one except that widgetId is this widget's id and a null logoUrl
               // or outputType becomes an empty string.
               AdsConfigProvider.CYTEZO -> bundle.getParcelableArray("ads")?.map {
                  it as Story

                  val storyItem = PlaybackTime(
                     id = it.id,
                     widgetId = widgetId,
                     name = "",
                     canSend = it.canSend,
                     widgetContentType = CyteZoWidgetContentType.ALL.rawValue,
                     title = it.title,
                     subTitle = it.subTitle,
                     coverUrl = it.coverUrl,
                     mediaUrl = it.mediaUrl,
                     logoUrl = it.logoUrl ?: "",
                     outputType = it.outputType ?: "",
                     outputValue = it.outputValue,
                     callToActionLabel = it.callToActionLabel,
                     callToActionURL = it.callToActionURL,
                     contentProvider = it.contentProvider,
                     customAdData = it.customAdData,
                     adConfigId = it.adConfigId,
                     customAdDuration = it.customAdDuration,
                     scheduleDate = it.scheduleDate,
                     storyFilterTag = it.storyFilterTag,
                     storyType = it.storyType,
                     firstPublishedAtDate = it.firstPublishedAtDate,
                     validity = it.validity
                  )

                  StoryItem(storyItem, null, null)

               }

               else -> ArrayList<StoryItem>().apply {
                  // The range is inclusive: adCount 3 gives three items, and 0 or a negative count
                  // gives an empty list, which still reaches insertAds.
                  for (i in 1..adConfig.adCount) {
                     val json = JSONObject()
                        .put("published", true)
                        .put("storyType", StoryType.AD)
                     // Every iteration parses the same JSON holding only published and storyType;
                     // the parsed fields are then copied as in the CYTEZO branch.
                     val mappedStory = StoryParser.parse(json)

                     val storyItem = PlaybackTime(
                        id = mappedStory.id,
                        widgetId = widgetId,
                        name = "",
                        canSend = mappedStory.canSend,
                        widgetContentType = CyteZoWidgetContentType.ALL.rawValue,
                        title = mappedStory.title,
                        subTitle = mappedStory.subTitle,
                        coverUrl = mappedStory.coverUrl,
                        mediaUrl = mappedStory.mediaUrl,
                        logoUrl = mappedStory.logoUrl ?: "",
                        outputType = mappedStory.outputType ?: "",
                        outputValue = mappedStory.outputValue,
                        callToActionLabel = mappedStory.callToActionLabel,
                        callToActionURL = mappedStory.callToActionURL,
                        contentProvider = mappedStory.contentProvider,
                        customAdData = mappedStory.customAdData,
                        adConfigId = mappedStory.adConfigId,
                        customAdDuration = mappedStory.customAdDuration,
                        scheduleDate = mappedStory.scheduleDate,
                        storyFilterTag = mappedStory.storyFilterTag,
                        storyType = mappedStory.storyType,
                        firstPublishedAtDate = mappedStory.firstPublishedAtDate,
                        validity = mappedStory.validity
                     )

                     add(StoryItem(storyItem, null, null))
                  }
               }
            }

            // insertAds receives the shared initial stories together with the ads built above and
            // the ad config.
            if (ads != null) {
               viewer.insertAds(
                  originalStories = initialStories,
                  ads = ads.toTypedArray(),
                  adConfig = adConfig
               )
            }
         }
      }

      val lastItemIndex = viewer.sliderAdapter.items.size

      // Searched in initialStories, not in the adapter items; e.g. stories with ids 7, 9 and 12
      // and a requested id of 9 give 1, and no match gives -1, which reaches the adapter and
      // selectedPage unchanged.
      var indexToPresent: Int = initialStories.indexOfFirst { it.story.id == selectedStoryIdToPresent }

      viewer.sliderAdapter.safeAreaTopPadding = safeAreaTopPadding
      viewer.sliderAdapter.safeAreaBottomPadding = safeAreaBottomPadding
      // Cleared and refilled, so the adapter ends up holding exactly the elements of
      // initialStories.
      viewer.sliderAdapter.items.clear()

      if (initialStories.isNotEmpty()) {
         viewer.sliderAdapter.items.addAll(initialStories)
      }

      viewer.sliderAdapter.selectedIndex = indexToPresent

      viewer.sliderAdapter.queryParams = viewer.queryParams

      // With useNotifyChanged the current adapter, if any, is told to rebind and the page is left
      // alone; otherwise selectedPage is set first and attaching the adapter is posted to the
      // pager, so it runs after this method returns.
      if (useNotifyChanged) {
         viewer.viewPager2.adapter?.notifyDataSetChanged()
      } else {
         viewer.selectedPage.set(indexToPresent)
         viewer.viewPager2.post { attachAdapterAndSelectPage(viewer) }
      }

      // Checked after the adapter has been updated, so handleEmptyStories runs with the adapter
      // items already cleared.
      if (initialStories.isEmpty()) {
         viewer.handleEmptyStories()
      }
   }
}
