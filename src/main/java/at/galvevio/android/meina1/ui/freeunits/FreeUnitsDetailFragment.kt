/*
 * Shows the details of one free unit, passed in as a serialized `FreeUnitModel` argument, and
 * saves the subscriber's favourite units when the screen pauses. `onCreateView` builds the view
 * binding by hand, `onViewCreated` reads the model, and then `loadData` runs in the view's
 * lifecycle scope. `loadData` fetches all of the subscriber's units and fills in the texts, the
 * usage donut, the status colours, the add button and the favourite icon. On each pause,
 * `setFavourite` turns `favouriteModels` plus the `favourite` flag into an id list and sends it
 * once, and `favouritesSaved` blocks any resend. `onActivityResult` opens the available options
 * screen for two request and result pairs.
 */
package at.galvevio.android.meina1.ui.freeunits

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitModel
import at.galvevio.android.meina1.providers.mobile.FreeUnitsProvider
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.options.AvailableOptionsFragment
import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar
import at.galvevio.android.meina1.util.FreeUnitsUtility
import at.galvevio.android.meina1.util.FreeUnitsStatus
import at.galvevio.android.meina1.util.HtmlUtils
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.ui.binding.DoubleRelativeBinding
import app.ui.binding.FreeUnitsDetailBinding
import app.cache.ServiceCache
import click.viewClickBinder
import com.github.lzyzsd.circleprogress.DonutProgress
import app.format.PriceFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FreeUnitsDetailFragment : ErrorScreenFragment() {
    /**
     * Null until [onCreateView] is called or again after [onDestroyView].
     */
    var binding: FreeUnitsDetailBinding? = null
        private set
    /**
     * Set in onViewCreated from the "FREEUNIT_MODEL_ARG" argument; loadData and setFavourite both
     * read it, so neither may run before onViewCreated or the lateinit access throws.
     */
    lateinit var freeUnitModel: FreeUnitModel
    /**
     * Becomes true only after setFavourites returns without a MiddlewareException; while it is
     * true, setFavourite returns at once, so later pauses send nothing.
     */
    var favouritesSaved = false
    /** The same flag as favouritesSaved: a favourite tap clears it, so the changed state is sent again. */
    var favouriteBusy by ::favouritesSaved
    /** The send the last favourite tap is counting down to; a newer tap cancels it (onFavouriteChanged). */
    var favouriteTimer: Job? = null
    /** The list this detail was opened from. */
    var listFragment: FreeUnitsFragment? = null
    /**
     * Computed in loadData; it is true when either the "OPT-AVL" or the "OPT-AVL-KKW" option
     * sub-service is enabled, and it decides whether an INAPP action target gets an add button.
     */
    var optionAvailable = false
    /**
     * Favourite state of the shown unit; loadData sets it to true when the model is a favourite,
     * and setFavourite appends this unit's id only while it is true.
     */
    var favourite = false
    private val counterService: Lazy<FreeUnitCounterService> = inject()

    /**
     * Returns the FREEUNITS provider lazily.
     */
    private val freeUnitDataSource: Lazy<FreeUnitsProvider> = inject()
    internal val actionController: Lazy<CardActionController> = inject()
    private val formatter: Lazy<PriceFormatter> = inject()
    private val usageCalculator: Lazy<FreeUnitsUtility> = inject()
    private val cacheManager: Lazy<ServiceCache> = inject()
    /**
     * Every unit of the subscriber as loaded in loadData; setFavourite reads the other units'
     * favourite flags from it, so the ids it sends keep those favourites.
     */
    var favouriteModels: List<FreeUnitModel> = ArrayList()
    /**
     * Collects the ids sent to setFavourites, afresh on each unsaved setFavourite run.
     */
    val favouriteIds = ArrayList<String>()

    @Suppress("LongMethod")
    private suspend fun loadData() {
        // Safe to dereference here only because onViewCreated launches this after onCreateView has
        // set the binding.
        binding!!.contentBinding.root.show()
        optionAvailable = middlewareContext.isSubServiceEnabledForFallback(
            OptionService::class.java,
            "OPT-AVL"
        ) || middlewareContext.isSubServiceEnabledForFallback(
            OptionService::class.java,
            "OPT-AVL-KKW"
        )
        // On failure, favouriteModels keeps its previous value: the list page's units, or empty.
        // setFavourite then sends nothing while it is empty.
        try {
            favouriteModels = freeUnitDataSource.value.getFreeUnitModels()
        } catch (me: MiddlewareException) {
            me.message
            analytics.onWebserviceCallError(subscriberContext.getCurrentSubscriber().phoneNumber())
        }
        // The view is checked after the fetch so that no views are written once the fragment's
        // view no longer exists.
        if (view != null) {
            val fBind = binding
            // A var because, for a limited unit with a maximum, it is replaced by a "used /
            // allowance" string before formatting.
            var usedAmount = freeUnitModel.usedAmountFormatted
            val allowance = freeUnitModel.availableAmountFormatted
            val unit = freeUnitModel.unitFormatted
            // set hint text
            fBind!!.hintText.text =
                HtmlUtils.stripHtml(freeUnitModel.freeUnitHintText)
            fBind.hintInfoText.text = freeUnitModel.freeUnitHintTextInfo

            val refreshInfo = freeUnitModel.refreshInfo
            val expiresInfo = freeUnitModel.expiresInfo
            val billingCycleEnd = freeUnitModel.billingCycleEnd
            // Picks one headline hint in priority order: billing cycle end, then refresh info,
            // then expiry info; with none of them set, the hint row is hidden.
            if (billingCycleEnd != null) {
                val todayMillis = System.currentTimeMillis()
                val reportTime = billingCycleEnd.time
                // abs makes a past end date count the same as a future one. Days are truncated and
                // then 2 is added, so an end 3.5 days ahead shows 5, and one 1 day past shows 3.
                val timeDiff = abs(reportTime - todayMillis)
                val remainingDays =
                    TimeUnit.MILLISECONDS.toDays(timeDiff) + 2
                fBind.headlineHintText.text =
                    getString(R.string.freeunit_headline_hint, remainingDays)
                fBind.freeunitDetailsHeadlineHint.setVisibility(View.VISIBLE)
            } else if (refreshInfo != null) {
                fBind.headlineHintText.text = refreshInfo
                fBind.freeunitDetailsHeadlineHint.setVisibility(View.VISIBLE)
            } else if (expiresInfo != null) {
                fBind.headlineHintText.text = expiresInfo
                fBind.freeunitDetailsHeadlineHint.setVisibility(View.VISIBLE)
            } else {
                fBind.freeunitDetailsHeadlineHint.gone()
            }
            // Usage percent of the allowance; 100 or more is CRITICAL and 75 or more is WARNING,
            // so 80 gives WARNING and 74.9 gives NORMAL.
            val alpha = usageCalculator.value.usagePercentOf(freeUnitModel)
            val status =
                if (alpha >= 100.0) {
                    FreeUnitsStatus.CRITICAL
                } else if (alpha >= 75.0) {
                    FreeUnitsStatus.WARNING
                } else {
                    FreeUnitsStatus.NORMAL
                }
            // The status's trackable colour is handed to AddButtonAction below, while themeColor
            // is the resolved colour resource for the donut stroke.
            val color = status.trackableColor
            val themeColor = getFragmentThemeColor(
                status.colorResId
            )
            fBind.freeunitDetailsProgress.setFinishedStrokeColor(themeColor)
            // Unlimited and fair-use units show the unlimited icon instead of the donut, a fixed
            // label (the rate-plan text for fair use, otherwise the settings text) and only the
            // used amount.
            if (freeUnitModel.isUnlimited || freeUnitModel.isFairUse) {
                fBind.freeunitDetailsProgress.gone()
                fBind.freeunitDetailsUnlimitedIcon.show()
                fBind.freeunitBackground.show()
                fBind.labelText.text = getString(
                    if (freeUnitModel.isFairUse) R.string.rate_plan_unlimited else R.string.freeunit_settings_unlimited
                )
                fBind.amountText.text =
                    formatter.value.format(
                        usedAmount,
                        FormatStyle.FREEUNIT_DETAILS_AMOUNT,
                        unit
                    )
            } else {
                // A limited unit with a maximum gets the donut filled to the usage percent and a
                // "used terminator allowance" amount; a unit without a maximum hides the donut and
                // shows only the used amount.
                if (!freeUnitModel.isFreeUnitLimitedWithoutMax) {
                    // handle the progress values
                    fBind.freeunitDetailsProgress.progress = alpha.toFloat()
                    fBind.freeunitDetailsProgress.show()
                    usedAmount = getString(
                        R.string.freeunit_usage,
                        usedAmount,
                        getString(R.string.general_terminator),
                        allowance
                    )
                } else {
                    fBind.freeunitDetailsProgress.gone()
                    fBind.freeunitBackground.show()
                }
                fBind.freeunitDetailsUnlimitedIcon.gone()
                fBind.amountText.text =
                    formatter.value.format(
                        usedAmount,
                        FormatStyle.FREEUNIT_DETAILS_AMOUNT,
                        unit
                    )
                // Only limited units show the model's own label; the unlimited branch above uses
                // string resources instead.
                fBind.labelText.text = freeUnitModel.label
            }
            val actionTarget = freeUnitModel.actionTarget
            // && binds tighter than ||, so BROWSER and WEBVIEW targets always get a button, while
            // INAPP gets one only when optionAvailable is true.
            if (actionTarget == ActionTarget.BROWSER
                || actionTarget == ActionTarget.WEBVIEW
                || actionTarget == ActionTarget.INAPP && optionAvailable
            ) {
                // WARNING and CRITICAL both use the critical-styled button and hide the regular
                // one; NORMAL does the reverse. Either button gets the same AddButtonAction with
                // the status colour.
                if (FreeUnitsStatus.CRITICAL == status
                    || FreeUnitsStatus.WARNING == status
                ) {
                    fBind.freeunitDetailsAdd.gone()
                    fBind.freeunitDetailsAddCritical.show()
                    fBind.freeunitDetailsAddCritical.text = freeUnitModel.actionTitle
                    fBind.freeunitDetailsAddCritical.viewClickBinder(
                        AddButtonAction(this, color)
                    )
                } else {
                    fBind.freeunitDetailsAddCritical.gone()
                    fBind.freeunitDetailsAdd.show()
                    fBind.freeunitDetailsAdd.text = freeUnitModel.actionTitle
                    fBind.freeunitDetailsAdd.viewClickBinder(
                        AddButtonAction(this, color)
                    )
                }
            } else {
                fBind.freeunitDetailsAdd.gone()
            }
            // Hides the loading content shown at the start of loadData, now that the fields are
            // filled.
            fBind.contentBinding.root.gone()
            // The icon is tinted blue whatever the favourite state; the filled favourite image is
            // set only for a favourite, so otherwise the layout's default image stays.
            fBind.favouriteIcon.setColorFilter(
                getFragmentThemeColor(
                    R.color.blue
                )
            )
            if (freeUnitModel.isFavourite) {
                fBind.favouriteIcon.setImageResource(R.drawable.ui_icon_favourite)
                favourite = true
            }
            // The listener gets this fragment.
            fBind.favouriteIcon.viewClickBinder(
                FavouriteIconClickListener(
                    this
                )
            )
        }
    }

    /**
     * Sends the full favourite id list once. For units A (favourite), B (shown) and C (not
     * favourite), it sends [A] when favourite is false and [A, B] when it is true. It returns
     * early if already saved or if no units were loaded.
     */
    internal suspend fun setFavourite() {
        if (favouritesSaved || favouriteModels.isEmpty()) {
            return
        }
        // Cleared on each run, so a retry after a failed send does not carry ids from the earlier
        // attempt.
        favouriteIds.clear()
        // get all favourite ids
        for (m in favouriteModels) {
            // The shown unit is skipped here because its state comes from the favourite flag
            // below, not from the loaded model; this also keeps its id from appearing twice.
            if (m.isFavourite && m.id != freeUnitModel.id) {
                favouriteIds.add(m.id)
            }
        }
        if (favourite) {
            favouriteIds.add(freeUnitModel.id)
        }
        try {
            // invalidate the cache
            cacheManager.value.invalidateCategories(
                CacheCategory.FREEUNITS,
                CacheCategory.DASHBOARD
            )
            counterService.value.setFavourites(favouriteIds)
            // Left false on failure, so the next onPause tries the send again.
            favouritesSaved = true
        } catch (me: MiddlewareException) {
            me.message
            // This runs in the activity's scope after a pause, so the fragment may already be
            // detached; the message is only posted while an activity is attached.
            if (activity != null) {
                requireActivity().runOnUiThread(
                    ShowMessageRunnable(
                        this
                    )
                )
            }
        }
    }

    override fun getAnalyticsPage(): String {
        return "FREEUNITS_DETAIL"
    }

    /**
     * Marks this as a private service page in the "free units" section, with the current login
     * state.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        val pageType = GA4PageType.SERVICE_PAGE
        val contentCategory = GA4ContentCategory.SERVICE
        val loggedIn = subscriberContext.isLoggedIn()
        return DefaultAnalyticsParams(
            contentCategory,
            GA4PageCategory.PRIVATE,
            null,
            null,
            pageType,
            null,
            "free units",
            loggedIn
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("free units details", "service page")
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.FREEUNITS_DETAILS
    }

    /**
     * Returns null when no context is given.
     */
    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.tariff_screen_title)
    }

    /**
     * Handles two result pairs: RESULT_OK for request 567, or result code 200 for request 499.
     * Either one opens the available options screen on its second option group.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 567
            || resultCode == 200 && requestCode == 499
        ) {
            // Skipped while detached, since showing a fragment needs the context.
            if (context != null) {
                // May be null when the result carries no data or no "KKW_ARG" extra; it is passed
                // on as null.
                val card = data?.getStringExtra("KKW_ARG")
                val bundle = bundleOf(
                    "KKW_ARG" to card,
                    "SHOW_OPTIONGROUPINDEX_ARG" to 1
                )
                val options = AvailableOptionsFragment().apply {
                    arguments = bundle
                }
                contentManager.showFragment(options)
            }
        }
    }

    /**
     * Inflates the layout and looks up each required child view; any missing view throws a
     * NullPointerException naming its resource. Some lookups only check that a view exists and
     * keep no reference to it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.freeunit_detail, container, false)
        val r = rootView
        ViewBindings.findChildViewById<DetailPageToolbar>(r, R.id.detail_toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.detail_toolbar)
            )
        val viewFreeunitInfoIcon = ViewBindings.findChildViewById<ImageView>(r, R.id.freeunit_header_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_header_icon)
            )
        val viewFreeunitInfoIconHeader = ViewBindings.findChildViewById<ImageView>(r, R.id.freeunit_info_icon_header)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_info_icon_header)
            )
        val viewAddButton = ViewBindings.findChildViewById<Button>(r, R.id.add_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.add_button)
            )
        val viewAddCriticalButton = ViewBindings.findChildViewById<Button>(r, R.id.add_button_critical)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.add_button_critical)
            )
        ViewBindings.findChildViewById<LinearLayout>(r, R.id.card_price_background)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.card_price_background)
            )
        ViewBindings.findChildViewById<LinearLayout>(r, R.id.card_info_background)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.card_info_background)
            )
        val tvFreeunitHeadline = ViewBindings.findChildViewById<TextView>(r, R.id.freeunit_headline_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_headline_text)
            )
        val llFreeunitHeadline = ViewBindings.findChildViewById<LinearLayout>(r, R.id.freeunit_headline)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_headline)
            )
        val tvFreeunitHeader = ViewBindings.findChildViewById<TextView>(r, R.id.freeunit_hint_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_hint_text)
            )
        val tvFreeunitHint = ViewBindings.findChildViewById<TextView>(r, R.id.freeunit_hint_text_info)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_hint_text_info)
            )
        val llFreeunitHEader = ViewBindings.findChildViewById<TextView>(r, R.id.freeunit_amount)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_amount)
            )
        ViewBindings.findChildViewById<LinearLayout>(r, R.id.freeunit_amount_info)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_amount_info)
            )
        val viewFreeunitProgress = ViewBindings.findChildViewById<DonutProgress>(r, R.id.freeunit_progress)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_progress)
            )
        val llFreeunitHeadline2 =
            ViewBindings.findChildViewById<FrameLayout>(r, R.id.freeunit_contentbinding_headline)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources
                        .getResourceName(R.id.freeunit_contentbinding_headline)
                )
        ViewBindings.findChildViewById<LinearLayout>(r, R.id.freeunit_header)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_header)
            )
        ViewBindings.findChildViewById<LinearLayout>(r, R.id.freeunit_amount_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_amount_layout)
            )
        val unlimitedIconFreeUnit = ViewBindings.findChildViewById<ImageView>(r, R.id.unlimited_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.unlimited_icon)
            )
        val tvFreeunitAmount = ViewBindings.findChildViewById<TextView>(r, R.id.freeunit_amount_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_amount_text)
            )
        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(r, R.id.freeunit_contentbinding)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_contentbinding)
            )
        // Built with the same RelativeLayout for both of its arguments.
        val doubleRelativeBinding = DoubleRelativeBinding(relativeLayout, relativeLayout)
        val tvFreeunitHintText = ViewBindings.findChildViewById<TextView>(r, R.id.freeunit_hint)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_hint)
            )
        ViewBindings.findChildViewById<Space>(r, R.id.freeunit_space)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources
                    .getResourceName(R.id.freeunit_space)
            )
        // The arguments follow the binding's constructor order, and the layout root must be a
        // ConstraintLayout, or this cast throws a ClassCastException.
        binding = FreeUnitsDetailBinding(
            r as ConstraintLayout,
            viewFreeunitInfoIcon,
            viewFreeunitInfoIconHeader,
            viewAddButton,
            viewAddCriticalButton,
            tvFreeunitHeadline,
            llFreeunitHeadline,
            tvFreeunitHeader,
            tvFreeunitHint,
            llFreeunitHEader,
            viewFreeunitProgress,
            llFreeunitHeadline2,
            unlimitedIconFreeUnit,
            tvFreeunitAmount,
            doubleRelativeBinding,
            tvFreeunitHintText
        )
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no view references after its view is destroyed; loadData
        // checks view for null before it uses the binding.
        binding = null
    }

    /**
     * Launched in the activity's lifecycle scope, so the save continues after this fragment's view
     * is destroyed.
     */
    override fun onPause() {
        // Runs on every pause, including ones that do not end the screen; after a successful send
        // the favouritesSaved guard makes later calls do nothing.
        requireActivity().lifecycleScope.launch {
            setFavourite()
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Throws if the argument is missing, since both the !! and the cast require a
        // FreeUnitModel.
        freeUnitModel = arguments.getSerializableCompat(
            "FREEUNIT_MODEL_ARG",
            FreeUnitModel::class.java
        )!! as FreeUnitModel
        // The view lifecycle scope cancels loadData when the view is destroyed, and cancellation
        // takes effect at its next suspension point.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
