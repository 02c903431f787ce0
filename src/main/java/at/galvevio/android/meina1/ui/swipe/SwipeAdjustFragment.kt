package at.galvevio.android.meina1.ui.swipe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import databinding.SwipeOverlayBinding
import options.SwipeOption
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeButtonPosition
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeCardsGroupPart
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeDelimiter
import at.galvevio.android.meina1.providers.common.model.swipe.SwipeModel
import at.galvevio.android.meina1.providers.common.model.swipe.SwipeOptionModel
import at.galvevio.android.meina1.providers.common.SwipeProvider
import at.galvevio.android.meina1.ui.core.ServiceDataFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import com.rd.animation.type.AnimationType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.cache.ServiceCache
import at.galvevio.android.meina1.mwc.service.OptionService
import kotlin.LazyThreadSafetyMode

/**
 * A [ServiceDataFragment] which wraps the contents of the Swipe Overlay.<br/>
 * It shows two synchronised view pagers of swipe cards and saves the selected options.
 */
class SwipeAdjustFragment : ServiceDataFragment<SwipeModel>(),
    SwipeActionHandler {

    var binding: SwipeOverlayBinding? = null
    private var preferences: SharedPreferences? = null
    private var model: SwipeModel? = null
    var navHistory: ArrayList<SwipeOption>? = null
    var groupIndex = INITIAL_INDEX
    private var saving = false
    var initialY = 0
    @JvmField var initialOffset = 0
    var pageIndicatorY = 0
    private var labels: Array<String>? = null
    private var buttonText: String? = null
    @Suppress("UNCHECKED_CAST")
    private val serviceLazy: Lazy<SwipeProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, SwipeOverlayDataLookup(this)) as Lazy<SwipeProvider>
    override fun getAnalyticsPage(): String = "SWIPE_ADJUST"
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SwipeOverlayBinding.inflate(inflater, parent, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws until the view is created again.
        binding = null
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only while not saving and past the first group. It steps back one
        // group, drops the newest history entry and rebuilds the pagers. Returning false leaves
        // back handling to the caller.
        if (!saving && groupIndex > INITIAL_INDEX) {
            --groupIndex
            if (!navHistory.isNullOrEmpty()) navHistory!!.removeAt(navHistory!!.size - 1)
            setupPagers()
            return true
        }
        return false
    }

    override fun getScreenTitle(context: Context?) =
        buttonText ?: context?.getString(R.string.select_options)

    override fun getTitle(context: Context?) = context?.getString(R.string.swipe_adjust_title)

    /** The toolbar's button shown in updateUI closes the screen (performPrimaryAction's default). */
    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.general_close)

    override fun onScreenShown() {
        // The bottom pager's page decides which card group's button was pressed.
        val cardsGroup = cardsGroups.getOrNull(binding!!.pager.currentItem)
        val buttonPart = cardsGroup?.bottomGroup?.cardContent?.buttonPart
        if (buttonPart != null && buttonPart.target != ActionTarget.OPTION) {
            // Any other target goes back to the overview, which opens it.
            activity?.apply {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("SWIPE_BUTTON_TARGET", buttonPart.target).putExtra("SWIPE_BUTTON_URL", buttonPart.url)
                )
                finish()
            }
            return
        }
        // An option is remembered per group; before the last group the next one is shown.
        if (buttonPart?.soc != null) {
            navHistory?.add(SwipeOption(buttonPart.soc!!, cardsGroup?.shortFacts ?: buttonPart.title))
            if (groupIndex < model!!.groups.size - 1) {
                ++groupIndex
                setupPagers()
                return
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The adapter wraps the same history list that is saved, so status changes on the
            // options appear after each notifyDataSetChanged. The coroutine is tied to the view
            // lifecycle and stops when the view is destroyed.
            val adapter = SwipeStatusAdapter(requireContext(), R.layout.swipe_status_row_item, navHistory.orEmpty())
            binding!!.swipeSavingList.adapter = adapter
            saveSelectedOptions(navHistory, adapter)
        }
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): SwipeModel {
        val model = serviceLazy.value.getSwipe()
        // A model is usable only if it has at least one group and that first group has at least
        // one cards group. Otherwise the old overlay action is hidden and loading fails. This
        // needs the view binding to exist.
        return if (model.groups.size > 0 && model.groups[0].cardsGroups.size > 0) {
            model
        } else {
            binding!!.overlayActionOld.gone()
            throw MiddlewareException()
        }
    }

    /**
     * Based on a group position, check whether a following bottom button needs to be displayed
     *
     * @param groupIndex Position of group
     * @return Whether a bottom button has to be included
     */
    fun hasBottomButton(groupIndex: Int): Boolean {
        val cardContent = cardsGroups[groupIndex]?.bottomGroup?.cardContent
        if (cardContent?.buttonPart != null) {
            // The position is checked only when a button part exists.
            return cardContent.buttonPart.position == SwipeButtonPosition.BOTTOM
        }
        return false
    }

    /**
     * Shifts the subtitle and the page indicator by the given offset from their remembered positions.
     */
    fun moveContent(offset: Float) {
        binding!!.apply {
            // Positions are set from the remembered origins, not added to the current ones. For
            // example, initialY 200 with offset -50 puts the subtitle at 150.
            subtitleView?.y = initialY.toFloat() + offset
            swipePageIndicator.y = pageIndicatorY.toFloat() + offset
        }
    }

    /**
     * This depends on updateUI having stored the model, and it follows groupIndex. Reading it
     * earlier throws through the non-null assertion.
     */
    val cardsGroups: List<SwipeCardsGroupPart?>
        get() = model!!.groups[groupIndex].cardsGroups

    val groupCount
        get() = cardsGroups.size

    /**
     * Checks whether the card at the given group position is connected to the card at (group position + 1) by an AND-Delimiter
     */
    fun isAndGroup(groupIndex: Int): Boolean {
        return cardsGroups[groupIndex]?.delimiter === SwipeDelimiter.AND
    }

    /**Sets bottomButtonText to next button visible in pager.*/
    fun updateButtonTextFrom(index: Int) {
        // The scan runs from index to the end and stops at the first group with a bottom button.
        // If none is found, the subtitle and buttonText keep their previous values.
        for (i in index until groupCount) {
            if (hasBottomButton(i)) {
                val buttonPart = cardsGroups[i]?.bottomGroup?.cardContent?.buttonPart
                subtitleView?.text = buttonPart?.title
                // A missing title is stored as an empty string. Because it is non-null,
                // getScreenTitle no longer falls back to the default options text.
                buttonText = buttonPart?.title ?: ""
                return
            }
        }
    }

    /** Sets the alpha of the overlay icon and the overlay text.*/
    fun setButtonsAlpha(alpha: Float) {
        binding!!.apply {
            overlayIcon.alpha = alpha
            overlayText.alpha = alpha
        }
    }

    override fun updateUI(model: SwipeModel) {
        this.model = model
        // Each new model replaces the history with an empty list, so earlier selections are
        // discarded.
        navHistory = ArrayList(model.groups.size)
        secondaryArea?.gone()
        primaryArea?.show()
        binding!!.swipePageIndicator.show()
        subtitleView?.show()
        container?.viewTreeObserver?.addOnGlobalLayoutListener(SwipeOverviewLayoutListener(this))
        setupPagers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = requireContext().getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /** Calls functions to setup layout and add listeners and analytics to the viewpager.*/
    private fun setupPagers() {
        updateButtonTextFrom(INITIAL_INDEX)
        binding!!.apply {
            swipePageIndicator.count = groupCount
            swipePageIndicator.radius = 3 // THE SIZE OF THE CIRCLES
            swipePageIndicator.setAnimationType(AnimationType.SLIDE) // THE ANIMATION EFFECT WHEN SWIPING

            swipePageIndicator.setSelected(0) // THE POSITION OF THE FIRST SHOWN CIRCLE

            // Initialize the ViewPagers and set their adapters
            val reversePagerAdapter = SwipeCardsReversedPagerAdapter(this@SwipeAdjustFragment, supportFragmentManager)

            val pagerAdapter = SwipeCardsPagerAdapter(this@SwipeAdjustFragment, supportFragmentManager)
            // Set the adapters of the two ViewPagers
            reversePager.adapter = reversePagerAdapter
            pager.adapter = pagerAdapter

            //Set the current item of the reverse pager to the last page.
            reversePager.setCurrentItem(groupCount - 1, false)

            container?.viewTreeObserver?.addOnGlobalLayoutListener(SwipeOverlayLayoutListener(this@SwipeAdjustFragment))

            // setupViews runs again after each back step, so old listeners are removed first.
            // Otherwise each rebuild would add another sync listener.
            reversePager.clearOnPageChangeListeners()
            reversePager.addOnPageChangeListener(ReversePagerSyncListener(this@SwipeAdjustFragment))

            pager.clearOnPageChangeListeners()
            pager.addOnPageChangeListener(PagerSyncListener(this@SwipeAdjustFragment))
        }

        // The group number is sent 1-based, so groupIndex 0 is reported as "1".
        analytics.trackSwipeScreen(
            (groupIndex + 1).toString(),
            cardsGroups[0]?.getShortFacts()
        )
    }

    // ------------ Practical methods ----------- //

    /**
     * Sends the given options to the server one by one and shows the result of saving.
     *
     * @param adapter The [SwipeStatusAdapter] which adapts every option object into a view.
     */
    private suspend fun saveSelectedOptions(options: ArrayList<SwipeOption>?, adapter: SwipeStatusAdapter) {
        // Show the view saying that the selections are being saved
        with(binding!!) {
            content.gone()
            swipeSavingView.show()
        }
        // While this is set, onBackPressed returns false.
        saving = true
        analytics.trackSwipeSaving()
        val options: List<SwipeOption> = options.orEmpty()

        var hasSuccess = false
        var hasError = false

        // Take all swiped options and send them to the server
        for ((index, swipeOption) in options.withIndex()) {
            try {
                // Invalidate the swipe cache before adding the option
                get<ServiceCache>().invalidateCategories(CacheCategory.SWIPE)
                get<OptionService>().addOptionSwipe(swipeOption.id)
                // Labels are matched to options by position. A missing labels array or a shorter
                // one yields null.
                analytics.trackSwipeOptionResult(labels?.getOrNull(index), swipeOption.name)

                // The option within the list [options] was successfully saved at the server.
                // Update the status.
                swipeOption.status = SwipeOptionModel.Status.SUCCESSFUL
                adapter.notifyDataSetChanged()

                // Set this flag, so we determine which header to show when everything's completed.
                hasSuccess = true
            } catch (e: MiddlewareException) {
                analytics.trackSwipeOptionFailed()
                // An error occurred while saving the option to the server, update the status of that option.
                swipeOption.status = SwipeOptionModel.Status.FAILED
                adapter.notifyDataSetChanged()

                // Again, set this flag, so we determine which header to show when everything's completed.
                hasError = true
            }
        }

        // Enable the button because we're (in all cases!) done with sending the requests.
        subtitleView?.isEnabled = true
        with(binding!!) {
            // With an empty option list neither flag is set, so the total-error header is shown.
            when {
                // No error occurred, so set the first header (i.e. *success header*),
                // plus the second hint (i.e. *change hint*).
                hasSuccess && !hasError -> {
                    header.setText(R.string.swipe_saving_done_provider_files)
                    swipeSavingHint.show()
                    // Since new options have been selected, the stored order time
                    // needs to be reset.
                    saveOrderTimeAndResetHint()
                }
                // At least one error occurred, so set the *error header*.
                // Note that at least one option has been saved successfully.
                hasSuccess -> {
                    header.setText(R.string.swipe_saving_done_partial_error)
                    swipeSavingText.show()
                    swipeSavingHint.show()
                    // Since new options have been selected, the stored order time
                    // needs to be reset.
                    saveOrderTimeAndResetHint()
                }
                // No option could be saved.
                else -> {
                    header.setText(R.string.swipe_saving_done_total_error)
                    swipeSavingText.show()
                }
            }
        }
    }

    /**
     * Stores the current time as swipe order time and resets the flag "hint dismissed" in the preferences.
     */
    private fun saveOrderTimeAndResetHint() {
        // Without preferences nothing is stored. The two values are written in separate,
        // asynchronous edits.
        preferences?.edit()?.putLong("swipeOrderTime", System.currentTimeMillis())?.apply()
        preferences?.edit()?.putBoolean("swipeHintDismissed", false)?.apply()
    }

    companion object {
        /** The index of the group which is shown first. */
        const val INITIAL_INDEX = 0
    }
}
