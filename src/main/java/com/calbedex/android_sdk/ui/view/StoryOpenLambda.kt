/*
 * Opens the full-screen story viewer when a story in the list is chosen. It sets a next-page
 * callback in a shared holder and packs the widget id, the story id and index, all story ids,
 * theme and config values, safe-area insets, dynamic data, extra props and ads into one Bundle.
 * Pending stories and playback settings go into two shared stores, StoriesHolder and
 * StoryPlaybackStore, instead of the Bundle. The Bundle is sent under the "data" extra of an
 * Intent for StoryViewerActivity, launched with a slide-up or fade-in animation, and a failed
 * launch is reported with context details.
 */
package com.calbedex.android_sdk.ui.view

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity
import app.calbedex.model.StoryItemModel
import app.calbedex.logger.CalbedexExceptionReporter
import app.tariff.AppUtils
import app.slider.StoriesHolder
import app.slider.StoryPlaybackStore

class StoryOpenLambda(private val storiesView: StoriesView) : (StoryItemModel, Int, View) -> Unit {
    override fun invoke(story: StoryItemModel, index: Int, view: View) {
        // The callback lives in a shared holder rather than the Bundle, and each open replaces the
        // previous one with a new LoadNextPageAction for this view.
        ActiveStoryHolder.callback = LoadNextPageAction(storiesView)

        Bundle().apply {
            putBoolean("ACTIVITY_STORY_VIEWER_FULL_SCREEN", storiesView.fullscreenEnabled)
            putLong("widgetId", storiesView.getWidgetId())
            putLong("id", story.story.id)
            putInt("index", index)
            putLongArray("stories", storiesView.storiesAdapter.storyIds)
            // Without a remote config the mark-as-seen flag defaults to false.
            putBoolean("item_mark_as_seen", storiesView.widgetTheme.remoteConfig?.itemMarkAsSeen ?: false)
            putString("query_params", storiesView.config?.toQueryString())
            putString("URL_PRESENTATION_BEHAVIOUR", storiesView.widgetTheme.localConfig.urlPresentationBehaviour?.value)
            putString("AUDIO_BEHAVIOUR", null)
            putString("AUDIO_BEHAVIOUR", null)
            putString("AUDIO_DEFAULT_STATE", null)
            putString("experience_type", storiesView.widgetTheme.widgetInfo?.experienceType?.name)
            putBoolean("AUDIO_UNMUTE_ON_OUTPUT_VALUE_CHANGE", true)
            putParcelable("widgetConfig", storiesView.config)
            putParcelable("ACTIVITY_THEME_CONFIGURATION", storiesView.themeConfiguration)

            // Safe area
            val insets = WindowInsetsCompat.toWindowInsetsCompat(storiesView.rootWindowInsets)
                .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // These are the combined system bar and display cutout insets, so a 24 px status bar
            // over a 48 px navigation bar stores 24 as top and 48 as bottom.
            putInt("SAFE_AREA_TOP_PADDING", insets.top)
            putInt("SAFE_AREA_BOTTOM_PADDING", insets.bottom)

            // Add dynamic data
            val dynamicData = storiesView.widgetTheme.localConfig.dynamicData
            // The DYNAMIC_DATA key is left out entirely when the local config has none, rather
            // than stored as an empty array.
            if (dynamicData != null)
                putParcelableArray("DYNAMIC_DATA", dynamicData.toTypedArray())

            // Add additional props
            storiesView.widgetTheme.widgetInfo?.let {
                // return@let leaves the block when additionalPropsMobile is null, so the key is
                // omitted; otherwise the list is copied into an ArrayList, the type
                // putStringArrayList takes.
                ArrayList(it.additionalPropsMobile ?: return@let)
                    .let { additionalProps ->
                        putStringArrayList("additional_props_mobile", additionalProps)
                    }
            }

            // Pending stories
            StoriesHolder.stories = ArrayList(storiesView.storiesAdapter.pendingStories)

            // Ads
            storiesView.adsResponse?.let {
                // The ads key is written only when both the ads response and its ads list are
                // non-null.
                it.ads?.let {
                    putParcelableArray("ads", it.toTypedArray())
                }
            }

            // Custom Ads
            storiesView.customAds?.let {
                // customAds is put directly because it is already an array, unlike the ads list
                // above.
                putParcelableArray("CUSTOM_ADS", it)
            }

            // STORY PLAYBACK CONFIGURATION
            StoryPlaybackStore.setStory(
                newStoryId = storiesView.getWidgetId(),
                newBehaviour = storiesView.widgetTheme.localConfig.playbackBehaviour
            )
        }.let { bundle ->
            Intent(storiesView.context, StoryViewerActivity::class.java).apply {
                // When maxCacheBytes is set, its value is narrowed to Int and added to the Intent
                // flags.
                storiesView.maxCacheBytes?.let { flags ->
                    addFlags(flags.toInt())
                }
                // The whole Bundle travels as one extra under the "data" key, not as separate
                // extras.
                putExtra("data", bundle)
            }.let { intent ->
                val isAlternateAnimation =
                    storiesView.widgetTheme.localConfig.defaultAnimation?.not() ?: false
                // defaultAnimation false gives true here and selects slide-up; true or null gives
                // false and selects fade-in, and both share the same exit animation.
                val options = when (isAlternateAnimation) {
                    true -> ActivityOptions.makeCustomAnimation(
                        storiesView.context, R.anim.slide_up, R.anim.getfade_out_slider_opening_animation
                    )
                    else -> ActivityOptions.makeCustomAnimation(
                        storiesView.context, R.anim.fade_in, R.anim.getfade_out_slider_opening_animation
                    )
                }

                // Any exception from startActivity is caught so a failed launch does not propagate
                // out of the click handler.
                try {
                    storiesView.context.startActivity(intent, options.toBundle())
                } catch (e: Exception) {
                    e.message

                    // If the Intent has no component, the package and class appear as null in the
                    // report text.
                    val packageName = intent.component?.packageName
                    val intentClass = intent.component?.className
                    val isContextActivity = storiesView.context is Activity
                    val contextInfo = "Context: ${storiesView.context}, isContextActivity: $isContextActivity"

                    val errorDetail =
                        "StoriesView -> $contextInfo, packageName: $packageName, intentClass: $intentClass"

                    // The report carries the context details, the caught exception and the story
                    // that was tapped.
                    CalbedexExceptionReporter().reportException(
                        errorDetail,
                        e,
                        story
                    )
                }
            }
        }
    }
}
