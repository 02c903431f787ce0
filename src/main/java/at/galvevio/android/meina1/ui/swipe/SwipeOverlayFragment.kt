/*
 * Runs an overlay that steps the user through groups of swipeable cards, collecting one chosen
 * option per group, then submits every collected option through the repository and shows the
 * combined result. The model is reused if the fragment still holds one, otherwise reloaded;
 * updateUI stores it and calls setupPagers, which binds a card pager and a button pager to the
 * card groups of the group at currentGroupIndex. performPrimaryAction records an option for the
 * current group and either advances currentGroupIndex or, at the last group, calls selectOptions;
 * onBackPressed steps back and drops the last choice. Once submitted is set, the primary action
 * closes the hosting activity with a reload result instead.
 */
package at.galvevio.android.meina1.ui.swipe

import databinding.SwipeOverlayBinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import at.galvevio.android.meina1.R
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeButtonPosition
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeCardsGroupPart
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeDelimiter
import at.galvevio.android.meina1.mwc.service.cards.swipe.SwipeGroupPart
import at.galvevio.android.meina1.providers.common.model.swipe.SwipeModel
import at.galvevio.android.meina1.providers.common.model.swipe.SwipeOptionModel
import at.galvevio.android.meina1.providers.common.SwipeRepository
import at.galvevio.android.meina1.ui.core.OverlayServiceFragment
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.show

import com.rd.animation.type.AnimationType

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import options.SwipeOptionEntry

class SwipeOverlayFragment : OverlayServiceFragment<SwipeModel>(), HuntingGroupSwitchListener {

    companion object {
        /**
         * Page the indicator selects after each rebuild, and the card group whose shortFacts go
         * into the page display event.
         */
        const val DEFAULT_INDEX = 0
    }

    val repository by inject<SwipeRepository>()
    var binding: SwipeOverlayBinding? = null
    var model: SwipeModel? = null
    /**
     * One entry per completed group, in group order; created in updateUI with capacity groups.size
     * and shortened by one on each back step.
     */
    var selectedOptions: ArrayList<SwipeOptionEntry>? = null
    var overlayStartY: Int = 0
    var unusedOffset: Int = 0
    var indicatorStartY: Int = 0
    var currentGroupIndex: Int = 0
    /**
     * Set as soon as selectOptions starts; from then on back presses are no longer consumed and
     * the primary action only closes the overlay.
     */
    var submitted: Boolean = false
    /**
     * Read from the fragment arguments and indexed by group index for analytics; getOrNull gives
     * null when the array is missing or shorter.
     */
    var trackingIds: Array<String>? = null
    var preferences: SharedPreferences? = null
    /**
     * Cached text of the primary button, preferred by getPrimaryLabel over the default string.
     */
    var primaryLabel: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching (false); the binding is kept until onDestroyView.
        return SwipeOverlayBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every binding!! call in this class throws if it runs after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the view lifecycle scope, so this work is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val requireContext = requireContext()
            preferences = requireContext.getSharedPreferences(
                "at.galvevio.android.meina1_preferences",
                Context.MODE_PRIVATE
            )
            primaryLabel = getString(R.string.swipe_help_button_single)

            // The model is a fragment field, so it outlives view recreation and spares a reload.
            val model = this@SwipeOverlayFragment.model
            if (model != null) {
                // Model already available -> update UI directly.
                updateUI(model)
            } else {
                // Otherwise reload.
                loadData()
            }

            if (arguments != null) {
                trackingIds = arguments?.getStringArray("SWIPE_TRACKING_IDS_ARG")
            }
        }
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.swipe_help_title)
    }

    override fun getPrimaryLabel(context: Context?): String? {
        // Falls back to the default string while onViewCreated has not yet set the field.
        return primaryLabel ?: context?.getString(R.string.swipe_help_button_single)
    }

    override fun onBackPressed(): Boolean {
        // Consumed only before submission and when a previous group exists; e.g. going from index
        // 2 to 1 removes the entry chosen for group 1 and rebuilds the pagers for group 1.
        if (!submitted && currentGroupIndex > 0) {
            currentGroupIndex--
            selectedOptions?.apply {
                if (isNotEmpty()) {
                    removeAt(size - 1)
                }
            }
            setupPagers()
            return true
        } else {
            return false
        }
    }

    override fun performPrimaryAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (!submitted) {
                val currentCards = getCurrentCardGroups()
                // The button pager's current page decides which card group of the current group is
                // acted on.
                val data = currentCards[binding!!.buttonPager.currentItem]

                data?.bottomGroup?.cardContent?.buttonPart?.let { buttonPart ->
                    if (buttonPart.target == ActionTarget.OPTION) {
                        val option = SwipeOptionEntry()
                        option.shortFacts = data?.shortFacts
                        option.soc = buttonPart.soc
                        option.status = SwipeOptionModel.Status.ONGOING
                        // Inserts at currentGroupIndex; going forward the list holds exactly
                        // currentGroupIndex entries, so this appends.
                        selectedOptions?.add(currentGroupIndex, option)
                        getAnalytics().trackClick(
                            "SWIPE_ADJUST_PAGE__CLICK__BUTTON",
                            null,
                            arrayOf(
                                primaryButton?.text.toString()
                            ),
                            arrayOf(trackingIds?.getOrNull(currentGroupIndex), option.shortFacts)
                        )
                        // With 3 groups, indexes 0 and 1 advance; at index 2 the collected options
                        // are submitted.
                        if (currentGroupIndex < model!!.groups.size - 1) {
                            currentGroupIndex++
                            setupPagers()
                        } else {
                            // Disabled while selectOptions runs and re-enabled when it ends;
                            // pressing it afterwards takes the submitted branch and closes the
                            // overlay.
                            primaryButton?.isEnabled = false
                            primaryButton?.setText(R.string.nba_continue)
                            primaryLabel = getString(R.string.nba_continue)

                            val adapter = OptionListAdapter(
                                context,
                                R.layout.swipe_option_entry,
                                selectedOptions
                            )
                            // The list shows each option's status, refreshed as every repository
                            // call finishes.
                            binding!!.optionList.adapter = adapter
                            selectOptions(selectedOptions, adapter)
                        }
                    } else {
                        // pass button target and url to parent, exit overlay
                        activity?.also {
                            // Hands the tapped button's target and url to the caller through the
                            // activity result.
                            val result = Intent()
                            result.putExtra("SWIPE_BUTTON_TARGET", buttonPart.target)
                            result.putExtra("SWIPE_BUTTON_URL", buttonPart.url)
                            (requireActivity() as SwipeOverlayActivity).apply {
                                setResult(Activity.RESULT_OK, result)
                                finish()
                            }
                        }
                    }
                }
            } else {
                // signal reload to parent, exit overlay
                activity?.also {
                    val result = Intent()
                    // Tells the caller to reload after options were submitted.
                    result.putExtra("SWIPE_RELOAD", true)
                    (requireActivity() as SwipeOverlayActivity).apply {
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    }
                }
            }
        }
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): SwipeModel {
        val allData = repository.loadSwipeModel()
        // Accepts the data only if the first group, cast to SwipeGroupPart, has at least one card
        // group; otherwise hides the old action button and throws.
        if (allData.groups.size > 0 && (allData.groups[0] as SwipeGroupPart).cardsGroups.size > 0) {
            return allData
        } else {
            val oldButton = binding!!.overlayActionOld
            oldButton.hide()
            throw MiddlewareException()
        }
    }

    fun getCurrentCardGroups(): List<SwipeCardsGroupPart?> {
        // All pager helpers go through here; needs a loaded model and currentGroupIndex inside
        // groups.
        return (model!!.groups[currentGroupIndex] as SwipeGroupPart).cardsGroups
    }

    override fun updateUI(model: SwipeModel) {
        this.model = model
        // An existing list is kept, so choices survive repeated updateUI calls.
        selectedOptions = selectedOptions ?: ArrayList<SwipeOptionEntry>(model.groups.size)
        loadingLayout?.hide()
        contentLayout?.show()
        binding!!.swipePageIndicator.show()
        primaryButton?.show()

        val biggerLayout = overlayContainer
        biggerLayout?.viewTreeObserver?.addOnGlobalLayoutListener(PageChangeListener(this))
        // setup and display pagers
        setupPagers()
    }

    suspend fun selectOptions(
        optionList: ArrayList<SwipeOptionEntry>?,
        adapter: OptionListAdapter,
    ) {
        // A null list counts as empty, which leaves both flags false and ends in the failed_all
        // title.
        val ids = optionList.orEmpty()
        val binding = binding!!
        binding.content.hide()
        binding.swipeSavingView.show()
        submitted = true
        getAnalytics().trackPageDisplay(
            "SWIPE_RESULT_PAGE__DISPLAY",
            null,
            null,
            null
        )

        var success = false
        var failed = false

        // Calls run one after another in list order; a MiddlewareException marks just that option
        // FAILED and the loop continues, while any other exception propagates.
        ids.forEachIndexed { i, swipeChoice ->
            try {
                repository.addOptionSwipe(swipeChoice.soc)

                getAnalytics().trackEvent(
                    "SWIPE__RESULT_SUCCESSFUL",
                    trackingIds?.getOrNull(i),
                    swipeChoice.shortFacts
                )
                swipeChoice.status = SwipeOptionModel.Status.SUCCESSFUL
                adapter.notifyDataSetChanged()
                success = true
            } catch (e: MiddlewareException) {
                getAnalytics().trackError(
                    "SWIPE__RESULT_ERROR",
                    null,
                    null,
                    e
                )
                swipeChoice.status = SwipeOptionModel.Status.FAILED
                adapter.notifyDataSetChanged()
                failed = true
            }
        }

        // update UI
        primaryButton?.isEnabled = true

        // All succeeded gives the success title, a mix gives partial, none gives failed_all; the
        // order time is saved whenever at least one call succeeded.
        if (success && !failed) {
            binding.savingTitle.setText(R.string.swipe_help_success)
            binding.swipeSavingHint.show()
            saveOrderTime()
        } else if (success) {
            binding.savingTitle.setText(R.string.swipe_help_partial)
            binding.swipeSavingText.show()
            binding.swipeSavingHint.show()
            saveOrderTime()
        } else {
            binding.savingTitle.setText(R.string.swipe_help_failed_all)
            binding.swipeSavingText.show()
        }
    }

    override fun getAnalyticsPage() = "SWIPE_ADJUST"
    override fun getGA4Screen(): ScreenTrackingModel? {
        return null
    }

    override fun getScreenIdentifier(): MeinA1Screen? {
        return null
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return null
    }

    // helpers
    fun setupPagers() {
        // Looks for a bottom button starting from the first card of the group.
        updatePrimaryLabel(0)
        binding!!.swipePageIndicator.apply {
            count = getGroupCount()
            radius = 3
            setAnimationType(AnimationType.SLIDE)
            setSelected(DEFAULT_INDEX)
        }

        // New adapters on each call, so changing groups rebuilds all pages.
        val cardAdapter = CardPagerAdapter(this, getSupportFragmentManager())
        val buttonAdapter = ButtonPagerAdapter(this, getSupportFragmentManager())

        binding!!.cardPager.apply {
            adapter = cardAdapter
            binding!!.buttonPager.adapter = buttonAdapter
            // The card pager opens on its last page, e.g. item 3 for 4 card groups.
            setCurrentItem(getGroupCount() - 1, false)
            overlayContainer?.viewTreeObserver
                ?.addOnGlobalLayoutListener(LayoutListener(this@SwipeOverlayFragment))
            // Clearing first keeps exactly one change listener per pager across repeated
            // setupPagers calls.
            clearOnPageChangeListeners()
            addOnPageChangeListener(CardPageChangeListener(this@SwipeOverlayFragment))
        }

        val buttonPager = binding!!.buttonPager
        buttonPager.clearOnPageChangeListeners()
        buttonPager.addOnPageChangeListener(ButtonPageChangeListener(this@SwipeOverlayFragment))

        // The page number is reported 1-based.
        getAnalytics().trackPageDisplay(
            "SWIPE_ADJUST_PAGE__DISPLAY",
            null,
            (currentGroupIndex + 1).toString(),
            getCurrentCardGroups()[DEFAULT_INDEX]?.shortFacts
        )
    }

    fun updatePrimaryLabel(pagerPosition: Int) {
        // check if any of the displayed cards has a bottom button
        for (i in pagerPosition until getGroupCount()) {
            if (hasBottomButton(i)) {
                // if yes, then display its text on the primary button
                primaryButton?.text =
                    getCurrentCardGroups()[i]?.bottomGroup?.cardContent?.buttonPart?.title
                // A missing title is cached as an empty string, while the button text is set to
                // null.
                primaryLabel = getCurrentCardGroups()[i]?.bottomGroup?.cardContent?.buttonPart?.title ?: ""
                return
            }
        }
    }

    // true if the card's button is positioned at the bottom
    fun hasBottomButton(i: Int): Boolean =
        getCurrentCardGroups()[i]?.bottomGroup?.cardContent?.buttonPart?.position == SwipeButtonPosition.BOTTOM

    fun getGroupCount(): Int = getCurrentCardGroups().size

    // check if swipe card group is of "und" kind
    fun isAndDelimiter(position: Int): Boolean =
        getCurrentCardGroups()[position]?.delimiter == SwipeDelimiter.AND

    fun saveOrderTime() {
        // Records when options were last ordered and resets the hint-dismissed flag so the hint
        // can be shown again.
        preferences?.edit()?.putLong("swipeOrderTime", System.currentTimeMillis())?.apply()
        preferences?.edit()?.putBoolean("swipeHintDismissed", false)?.apply()
    }

    fun moveOverlay(offset: Float) {
        // Offsets are added to the stored start positions, which stay 0 until set.
        primaryButton?.y = overlayStartY + offset
        binding!!.swipePageIndicator.y = indicatorStartY + offset
    }

    fun setContentAlpha(alpha: Float) {
        binding!!.apply {
            headerIcon.alpha = alpha
            headerText.alpha = alpha
        }
    }
}
