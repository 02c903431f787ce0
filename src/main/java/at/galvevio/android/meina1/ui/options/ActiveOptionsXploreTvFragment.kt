/*
 * Shows the subscriber's active TV options in an expandable list, together with a note, an info
 * text and an optional button for available options. onViewCreated reads the fallback subscription
 * id from the arguments and then starts one coroutine that calls getModel and then updateUI.
 * getModel sets the two permission flags before it loads the model, and updateUI and showOptions
 * read those flags afterwards. The view binding exists only between onCreateView and
 * onDestroyView. A MiddlewareException from loading leads to the error screen.
 */
package at.galvevio.android.meina1.ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.OneTVProductManagementService
import at.galvevio.android.meina1.mwc.service.onetv.ActiveOptionsData
import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider
import at.galvevio.android.meina1.providers.billableuser.model.OneTvOptionsModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import billableuser.BillableUserSubscriber
import click.ViewClickBinder
import app.ui.binding.XploreTvOptionsBinding
import fixed.FixedSubscriber
import kotlinx.coroutines.launch
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class ActiveOptionsXploreTvFragment : DetailPageServiceFragment<OneTvOptionsModel>() {
    /**
     * Synchronized lazy, so the provider is built at most once, on first use inside getModel.
     */
    private val billableUserProvider: Lazy<OneTvProductManagementProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, BillableUserResolver(this))
    /**
     * Non-null only between onCreateView and onDestroyView, so the !! calls in updateUI and
     * showOptions need a live view.
     */
    private var binding: XploreTvOptionsBinding? = null
    private var model: OneTvOptionsModel? = null
    /**
     * Written by getModel before updateUI reads it, so it always matches the most recent load.
     */
    private var hasAvailableOptions = false
    /**
     * Goes to the adapter only when showOptions first creates it; a later value does not reach an
     * existing adapter.
     */
    private var canDeleteOptions = false

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.TV
    }

    override fun updateUI(model: OneTvOptionsModel) {
        this.model = model

        // The note is changed only near the end of loyalty; otherwise the layout's own text stays.
        if (subscriberContext.isCloseToEndOfLoyalty()) {
            binding!!.myOptionsXploretvNote.setText(R.string.option_4_close_to_end_of_loyalty)
        }

        // A MiddlewareException thrown here is printed and swallowed, so the steps before it keep
        // their effect and no error screen is shown.
        try {
            if (hasAvailableOptions) {
                ViewClickBinder.bindClick(
                    binding!!.myOptionsAvailableOptionsButton,
                    OptionDetailClickListener(
                        this
                    )
                )
                binding!!.myOptionsAvailableOptionsButton.show()
            } else {
                binding!!.myOptionsAvailableOptionsButton.gone()
            }

            binding!!.myOptionsInfoText.setText(R.string.option_2_select_options)

            showOptions(model)
        } catch (e: MiddlewareException) {
            e.printStackTrace()
        }
    }

    fun showOptions(model: OneTvOptionsModel?) {
        // A null model gives an empty list, which leads to the empty-view branch below.
        val options: List<ActiveOptionsData> =
            model?.activeOptions ?: ArrayList<ActiveOptionsData>()

        if (options.isEmpty()) {
            binding!!.myOptionsXploretvEmpty.show()
            binding!!.myOptionsXploretvList.setEmptyView(binding!!.myOptionsXploretvEmpty)
        } else {
            binding!!.myOptionsXploretvList.show()
            // The header is cleared before it is set again, so repeated loads never stack a second
            // header.
            binding!!.myOptionsXploretvList.clearHeaderView()
            binding!!.myOptionsXploretvList.setHeaderView(binding!!.myOptionsHeader)
        }

        // The adapter is reused across loads. Only its creation registers the expand/collapse
        // listener, which keeps the options list from that first load.
        var adapter: ActiveOptionsAdapter? = binding!!.myOptionsXploretvList.getAdapter() as ActiveOptionsAdapter?
        if (adapter == null) {
            adapter = ActiveOptionsAdapter(requireContext())
            adapter.removeEnabled = canDeleteOptions
            adapter.items = options
            binding!!.myOptionsXploretvList.setAdapter(adapter)
            binding!!.myOptionsXploretvList.setOnExpandCollapseListener(
                OptionsExpandCollapseListener(
                    options,
                    this
                )
            )
        } else {
            adapter.items = options
        }
        // When exactly one option is shown, the list is scrolled to position 0 after a delay.
        if (adapter.items.size == 1) {
            binding!!.myOptionsXploretvList.scrollToPositionDelayed(0)
        }
    }

    @Throws(MiddlewareException::class)
    public override suspend fun getModel(): OneTvOptionsModel {
        // Each load reads "ONETV-OPT-AVL", which decides whether the available-options button
        // appears, and "ONETV-OPT-DEL", which decides whether options can be removed.
        hasAvailableOptions = middlewareContext
            .isSubServiceEnabledForFallback(
                OneTVProductManagementService::class.java,
                "ONETV-OPT-AVL"
            )
        canDeleteOptions = middlewareContext
            .isSubServiceEnabledForFallback(
                OneTVProductManagementService::class.java,
                "ONETV-OPT-DEL"
            )
        val optionsProvider: OneTvProductManagementProvider =
            (billableUserProvider.value as OneTvProductManagementProvider)
        val technicalSubscriptionId: String
        val currentSubscriber = subscriberContext.currentSubscriber()
        // The id depends on the subscriber type. A billable user gives its own
        // technicalSubscriptionId, or an empty id if details are missing. A fixed subscriber gives
        // fallbackSubscriptionId. Any other type gives an empty id.
        if (currentSubscriber is BillableUserSubscriber) {
            val subscriber = subscriberContext.currentSubscriber() as? BillableUserSubscriber
            val model = subscriber?.billableUserDetails
            technicalSubscriptionId = model?.technicalSubscriptionId ?: ""
        } else if (currentSubscriber is FixedSubscriber) {
            technicalSubscriptionId = fallbackSubscriptionId
        } else {
            technicalSubscriptionId = ""
        }
        val model = optionsProvider.getMyOneTvOptions(technicalSubscriptionId)
        return model
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView: View = inflater.inflate(R.layout.activity_xplore_tv_options, container, false)
        binding = XploreTvOptionsBinding.bind(rootView)
        return rootView
    }

    companion object {
        const val INITIAL_VALUE = 0

    }

    /**
     * Set from the "TSID_ARG" argument in onViewCreated before the load is launched, so getModel
     * sees it for fixed subscribers.
     */
    var fallbackSubscriptionId = ""

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            fallbackSubscriptionId = arguments.getString("TSID_ARG") ?: ""
        }
        // The coroutine belongs to the view lifecycle and is cancelled with the view. A
        // MiddlewareException from getModel shows the error screen with its retry callback.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                updateUI(getModel())
            } catch (e: MiddlewareException) {
                showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
            }
        }
    }

    override fun getAnalyticsPage(): String {
        return "XPLORE_TV_OPTIONS"
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return ScreenTrackingModel("add-ons overview", "service page")
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        // productAssociation is read from subscriberContext each time the parameters are built.
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.ADD_ON,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = null,
            serviceApplication = "add-ons",
            productAssociation = subscriberContext.hasContract(),
        )
    }
}
