/*
 * Shows a business-network settings list: a header, hunting-group rows, and call-forwarding
 * switches that appear only when the model marks them changeable. The model comes from
 * CallProvider. onCreate reads the threshold and mode flag, then onViewCreated either redraws a
 * cached model or starts a load in the view-lifecycle scope. Switch listeners call changeStatus,
 * which sends the new flag and reloads. On a middleware error it shows a dialog and reverts the
 * switch, or keeps the message for onResume if the screen is not resumed. The binding is nullable
 * and only set between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.busnetwork

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem
import app.ui.binding.MainScreenBinding
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.providers.mobile.model.call.CallBusinessNetworkModel
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class BusinessNetworkFragment : DetailPageServiceFragment<CallBusinessNetworkModel>() {

    private val serviceLazy: Lazy<CallProvider> = inject()
    private val dialogLazy: Lazy<BrowserDialogHelper> = inject()
    /**
     * Passed to getBusinessNetworkInfo on every load; onCreate sets it from the "isMoin" argument.
     */
    internal var moinMode: Boolean = false
    private val listAdapter: ItemListAdapter = ItemListAdapter()
    /**
     * Cleared and rebuilt by each updateUI; changeStatus finds a row's adapter position by looking
     * it up here.
     */
    private val items: MutableList<BaseListItem> = mutableListOf()

    /**
     * Last model drawn; lets a recreated view redraw without a new load.
     */
    private var businessNetworkModel: CallBusinessNetworkModel? = null
    private var binding: MainScreenBinding? = null
    /**
     * Overwritten in onCreate from remote config. At 4, a group of five members collapses to one
     * summary row, while four members still get four switches.
     */
    private var huntGroupThreshold: Int = 4

    @JvmField
    var pendingLoad: Boolean = false
    /**
     * Error text from a failed change that happened while the screen was not resumed; onResume
     * shows it once and clears it.
     */
    private var pendingInfoMessage: String? = null

    override suspend fun getModel(): CallBusinessNetworkModel {
        // The non-null assertion turns a null provider result into an exception inside the load.
        return getService().getBusinessNetworkInfo(moinMode)!!
    }

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.BUS_NET

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getAnalyticsPage(): String = "BUS_NET"

    override fun getTitle(context: Context?): String? = context?.getString(R.string.action_bn)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        huntGroupThreshold =
            meinA1RemoteConfig.getLong("huntgrp_item_threshold")
                .toInt()
        // A missing argument bundle or key leaves the mode at false.
        moinMode = arguments?.getBoolean("isMoin") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val mainScreenBinding: MainScreenBinding = MainScreenBinding.inflate(inflater, container)
        binding = mainScreenBinding
        return mainScreenBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding gone, updateUI still rebuilds items but skips the list, and
        // changeStatus no longer touches the overlay.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (pendingLoad) {
            pendingLoad = false
            // Started in the view-lifecycle scope, so the load is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                loadData()
            }
        }
        // Redraws from the cached model so switch states match it, hides the overlay left from
        // changeStatus, then shows the kept error.
        pendingInfoMessage?.let { pendingMessage ->
            businessNetworkModel?.let { updateUI(it) }
            binding?.content?.root?.gone()
            showInfoDialog(pendingMessage)
            pendingInfoMessage = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A cached model is redrawn at once; only a first view with no model triggers a load.
        businessNetworkModel?.let { updateUI(it) }
            ?: run {
                viewLifecycleOwner.lifecycleScope.launch {
                    loadData()
                }
            }
    }

    override fun updateUI(model: CallBusinessNetworkModel) {
        // Stored first so later view recreations and onResume redraw this same model.
        businessNetworkModel = model
        items.clear()
        // make header
        items.add(ListHeaderItem(false))
        // add hunting group part
        businessNetworkModel?.huntingGroupModel?.let { huntingGroupModelItem ->
            // if we have to many items we just show a generic one with number of dialdin members
            if (huntingGroupModelItem.huntMemberStates.size > huntGroupThreshold) {
                // Example: six members with two dialled in, threshold 4, give one row whose
                // subtitle is formatted with 2 and 6.
                val dialledInItems =
                    huntingGroupModelItem.huntMemberStates.filter { it.dialledIn }.size
                val number = huntingGroupModelItem.huntMemberStates.size
                items.add(
                    ListItem(
                        title = getString(R.string.action_huntingGroup),
                        subtitle = getString(R.string.hunting_group_summary,
                            dialledInItems,
                            number),
                        onClickListener = HuntGroupClickListener(this, huntingGroupModelItem)
                    )
                )
            } else {
                // otherwise we add a set of switches
                huntingGroupModelItem.huntMemberStates.forEach { huntgroupModelItem ->
                    items.add(ListItem(title = huntgroupModelItem.huntGroupIsdn
                        ?: getString(R.string.hunting_group_own),
                        subtitle = if (huntgroupModelItem.huntGroupIsdn != null) getString(
                            R.string.hunting_group_member)
                        else getString(R.string.hunting_group_originator),
                        isChecked = huntgroupModelItem.dialledIn).apply {
                        // Each member switch gets a listener bound to its own row and member
                        // state.
                        this.onCheckedChangeListener =
                            HuntingGroupCheckListener(this@BusinessNetworkFragment,
                                this,
                                huntgroupModelItem)
                    }
                    )
                }
            }
        }
        // add bn pmi separator
        businessNetworkModel?.bnPmiStatus?.let { bnPmiItem ->
            if (bnPmiItem.changeable) {
                // The whole forwarding section is skipped when the status is not changeable.
                items.add(ListSeparatorItem(title = getString(R.string.bn_pmi_title)))

                val withTimeControl = bnPmiItem.withTimeControl
                // A null time-control value omits this row but still lets the fixed-to-mobile row
                // below appear.
                if (withTimeControl != null) {
                    val timeControl = withTimeControl
                    items.add(ListItem(title = getString(R.string.bn_pmi_first_title),
                        subtitle = getString(R.string.bn_pmi_first_desc),
                        isChecked = timeControl).apply {
                        this.onCheckedChangeListener =
                            BnPmiTimeControlToggleListener(this@BusinessNetworkFragment, this)
                    }
                    )
                }
                // the fixed-to-mobile switch is only offered without time control
                if (bnPmiItem.withTimeControl != true) {
                    items.add(ListItem(title = getString(R.string.bn_pmi_second_title),
                        subtitle = getString(R.string.bn_pmi_second_desc),
                        isChecked = bnPmiItem.fixedToMobile).apply {
                        this.onCheckedChangeListener =
                            BnPmiFixedToMobileToggleListener(this@BusinessNetworkFragment, this)
                    }
                    )
                }
                // Toggleswitch Mobil an Festnetz weiterleiten
                items.add(ListItem(title = getString(R.string.bn_pmi_third_title),
                    subtitle = getString(R.string.bn_pmi_third_desc),
                    isChecked = bnPmiItem.mobileToFixed).apply {
                    this.onCheckedChangeListener =
                        BnPmiMobileToFixedToggleListener(this@BusinessNetworkFragment, this)
                }
                )
            }
        }

        // Adapter and layout manager are reassigned on every update.
        binding?.run {
            val recycler: RecyclerView = list
            listAdapter.submitList(items)
            recycler.adapter = listAdapter
            recycler.layoutManager = LinearLayoutManager(recycler.context,
                LinearLayoutManager.VERTICAL,
                false)
        }
    }

    fun getService(): CallProvider {
        return serviceLazy.value
    }

    /**
     * Sends the new switch status and reloads the data; if the request fails,
     * the error is shown (or kept until the screen is resumed) and the switch is reset.
     */
    suspend fun changeStatus(
        item: ListItem,
        status: Boolean,
        requestFlagService: RequestFlagService,
    ) {
        try {
            // The content overlay stays visible for the whole request; the finally block hides it
            // on success, error or cancellation.
            binding?.content?.root?.show2()
            try {
                requestFlagService.fetch(status)
                loadData()
            } catch (e: MiddlewareException) {
                e.localizedMessage

                // In this branch the switch is not reverted here; the later onResume redraw from
                // the cached model restores it.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    pendingInfoMessage = e.localizedMessage
                } else {
                    // display error dialog to the user
                    val dialog = BrowserDialogHelper.buildTitleDialog(context,
                        dialogLazy.value,
                        e.localizedMessage)
                    dialog.show()

                    // set the switch back to it's original state (not changed)
                    item.isChecked = !status
                    // Only this row is rebound, so its switch shows the reverted state without
                    // redrawing the list.
                    listAdapter.notifyItemChanged(items.indexOf(item))
                }
            }
        } finally {
            binding?.content?.root?.gone()
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
