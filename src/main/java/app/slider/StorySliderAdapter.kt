/*
 * Supplies one StoryFragment per entry in stories to a ViewPager2. Callers fill the list and the
 * shared settings fields before pages are created. createFragment packs those settings with the
 * story into a ConnectionListenerB, then copies its values onto a new fragment and into the
 * fragment's arguments.
 */
package app.slider

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calbedex.android_sdk.shared.CyteZoDynamicData
import com.calbedex.android_sdk.shared.CyteZoURLPresentationBehaviour
import com.calbedex.android_sdk.shared.WidgetExperienceType
import entity.AdsConfig2
import app.calbedex.model.StoryItemModel
import java.lang.ref.WeakReference

/**
 * Pages live in the slider fragment's child fragment manager and follow its lifecycle; the weak
 * reference passed to each page does not keep the slider alive.
 */
internal class StorySliderAdapter(
    fragment: StorySliderFragment,
    private val fragmentRef: WeakReference<StorySliderFragment>,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    val stories = mutableListOf<StoryItemModel>()

    var queryParams: String? = null
    var selectedPosition: Int? = null
    var playbackState: AdsConfig2? = null
    /**
     * Both lateinit fields must be set before the first page is created, or createFragment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _audioControl: AudioControl
    lateinit var _urlPresentationBehaviour: CyteZoURLPresentationBehaviour
    var dynamicData: Array<CyteZoDynamicData>? = null
    var experienceType: WidgetExperienceType? = null
    var sliderWidth = 0
    var sliderHeight = 0
    var extraParams: Array<String>? = null

    override fun getItemCount(): Int = stories.size

    fun getAudioControl(): AudioControl = _audioControl

    /**
     * Only the page whose position equals selectedPosition is created with true in that slot, and
     * a null selectedPosition gives false everywhere. A null experienceType becomes STORY.
     */
    override fun createFragment(position: Int): Fragment {
        val story =
            ConnectionListenerB(
                stories[position],
                queryParams,
                position,
                selectedPosition == position,
                playbackState,
                getAudioControl(),
                _urlPresentationBehaviour,
                fragmentRef,
                dynamicData,
                experienceType ?: WidgetExperienceType.STORY,
                sliderWidth,
                sliderHeight,
                extraParams,
            )
        return StoryFragment().apply {
            accessibilityStateRef = fragmentRef
            currentStory = story.story
            showTutorial = story.showTutorial
            adsConfig = story.config
            playbackListener = story.listener
            urlPresentationBehaviour = story.urlPresentationBehaviour
            dynamicData = story.dynamicData
            experienceType = story.experienceType
            safeAreaTop = story.safeAreaTop
            safeAreaBottom = story.safeAreaBottom
            // Fragment arguments are saved with the fragment, so the story id, query string and
            // position travel in this Bundle.
            arguments =
                Bundle().apply {
                    putLong("widgetId", story.story.id)
                    putString("query_params", story.queryParams)
                    putInt("position", story.position)
                }
            enabledFeatures = story.enabledFeatures
        }
    }
}
