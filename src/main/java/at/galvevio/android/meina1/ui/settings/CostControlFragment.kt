/*
 * Fills a settings list screen. Once the view exists, a coroutine asks the ValueAddedServiceHolder
 * for the partner block state and asks whether a sub-service is enabled; a failure of either is
 * tolerated. It then fills a RecyclerView with three fixed navigation rows. When the sub-service
 * is enabled, it adds a blocking section that ends in a partner block switch. That switch's
 * MondiaToggleListener calls updatePartnerLock, which sends the new state and keeps partnerBlocks,
 * the list item and the switch in agreement.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.vas.PartnerBlocksModel
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.providers.mobile.ValueAddedServiceHolder
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment

import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import app.ui.binding.MainScreenBinding

import kotlinx.coroutines.launch

import org.koin.android.ext.android.get

import app.list.ItemListAdapter
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem

class CostControlFragment : ErrorScreenFragment() {

    /**
     * Resolved from Koin on first access only, under a lock, so every later call reuses the same
     * holder instance.
     */
    val vasProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ValueAddedServiceHolder>()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; loadData dereferences it with !!, so
     * it must run while the view exists.
     */
    var binding: MainScreenBinding? = null

    /**
     * Stays false unless the enablement check succeeds and returns true.
     */
    var vasCreated = false

    /**
     * Null when the fetch failed; the switch then starts unchecked, and the toggle listener sends
     * any change because it has no stored state to compare against.
     */
    var partnerBlocks: PartnerBlocksModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
        DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE, GA4PageCategory.PRIVATE, null, null, GA4PageType.SERVICE_PAGE, serviceApplication = "cost control"
        )

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel(
            "cost control",
            "service page",
        )

    override fun getScreenIdentifier() = MeinA1Screen.COCO

    override fun getAnalyticsPage() = "COCO"

    override fun getTitle(context: Context?) = context?.getString(R.string.vas_navigation)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view-lifecycle scope cancels loading when the view is destroyed, before
        // onDestroyView clears the binding that loadData writes to.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * Runs the two requests one after the other and only then builds the list, so rows reflect
     * both results; the list is rebuilt each time the view is created.
     */
    private suspend fun loadData() {
        try {
            partnerBlocks =
                vasProvider.lazyProvider.value.getPartnerBlocks()
        } catch (e: MiddlewareException) {
            // continue without partner blocks
        }

        try {
            // A MiddlewareException leaves vasCreated at its previous value, false on a fresh
            // fragment.
            vasCreated = middlewareContext.isSubServiceEnabledForFallback(MssService::class.java, "MSS-CREATE-VAS")
        } catch (e: MiddlewareException) {
            // the blocking section stays hidden
        }


        // Rows appear in the order they are added below; the header comes first.
        val list: MutableList<BaseListItem> = mutableListOf()

        list.add(ListHeaderItem(false))
        // The cost limits (roaming limit, national limit, limit notification) open on their own
        // page.
        list.add(
            ListItem(
                title = getString(R.string.my_tariff_cost_control),
                shouldShowChevron = true,
                onClickListener = SettingsVasOpenClickListener(this)
            )
        )
        list.add(
            ListItem(
                title = getString(R.string.vas_password_info_header),
                subtitle = getString(R.string.vas_password_info),
                shouldShowChevron = true,
                onClickListener = PasswordInfoClickListener(this)
            )
        )
        list.add(
            ListItem(
                title = getString(R.string.vas_contact),
                subtitle = getString(R.string.vas_contact_subtext),
                shouldShowChevron = true,
                onClickListener = SettingsVasFragmentClickListener(this)
            )
        )

        // For example, if the fetch succeeded with the flag true but vasCreated is false, no
        // switch is shown and the fetched state goes unused on screen.
        if (vasCreated) {
            list.add(ListSeparatorItem(title = getString(R.string.vas_user_blocks_description)))
            list.add(
                ListItem(
                    title = getString(R.string.vas_isp_header),
                    subtitle = getString(R.string.vas_isp_subtext),
                    shouldShowChevron = true,
                    onClickListener = VasThirdPartyClickListener(this)
                )
            )
            list.add(
                ListItem(
                    title = getString(R.string.vas_subscription_header),
                    subtitle = getString(R.string.vas_subscription_subtext),
                    shouldShowChevron = true,
                    onClickListener = VasAbonnementClickListener(this)
                )
            )
            // The switch starts from the fetched flag; a null partnerBlocks counts as off.
            list.add(
                ListItem(
                    title = getString(R.string.vas_mondia_header),
                    subtitle = getString(R.string.vas_mondia_subtext),
                    shouldShowChevron = false,
                    isChecked = (partnerBlocks?.mondia ?: false)
                ).apply {
                    // Inside apply, this is the new ListItem, so the listener receives the same
                    // item it will later update, while this@CostControlFragment names the
                    // fragment.
                    onCheckedChangeListener = MondiaToggleListener(this@CostControlFragment, this)
                    // Logs a display event with the switch's starting state as "on" or "off" each
                    // time the list is built.
                    LabelHelper.logEvent(
                        arrayOf(
                            AnalyticsStringParameter("element_text", getString(R.string.vas_mondia_header)),
                            AnalyticsStringParameter("event_info", if (isChecked) "on" else "off"),
                            AnalyticsStringParameter("service_application", "cost control")
                        ),
                        analytics,
                        "display_element",
                        "eventName"
                    )
                }
            )
        }

        // submit list
        val adapter = ItemListAdapter()
        // The layout manager is attached before the adapter so the RecyclerView can lay out the
        // submitted rows.
        binding!!.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.submitList(list)
        binding!!.list.adapter = adapter
    }

    /**
     * Sends the new mondia block state; on failure the item and the switch go back to the old
     * state.
     */
    suspend fun updatePartnerLock(checked: Boolean, item: ListItem, button: CompoundButton) {
        // The remote write comes first; local state changes only after it succeeds.
        try {
            vasProvider.lazyProvider.value.setPartnerBlocks(PartnerBlocksModel(checked))
            // Updated before the item so that a repeated callback with the same value matches the
            // stored state and is not resent.
            partnerBlocks = PartnerBlocksModel(checked)
            item.isChecked = checked
        } catch (e: MiddlewareException) {
            // The old state is stored first, so the listener does not resend when the switch is
            // reset.
            partnerBlocks = PartnerBlocksModel(!checked)
            // Both the list item and the visible switch are reset, so a later rebind shows the old
            // state too.
            item.isChecked = !checked
            button.isChecked = !checked
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
