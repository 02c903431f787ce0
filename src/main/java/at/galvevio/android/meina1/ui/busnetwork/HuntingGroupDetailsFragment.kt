/*
 * Builds a hunt group screen in which each row is a switch wired to a HuntingGroupSwitchListener
 * that holds this fragment, the row's model and the row itself. onCreateView inflates the binding
 * and calls populateList, which rebuilds the shared items list from huntGroups and hands it to the
 * adapter. loadData swaps in the hunt member states fetched from the CallProvider and repopulates.
 * A MiddlewareException is shown as a title dialog, and the progress view is hidden whether or not
 * the fetch succeeds. binding is cleared in onDestroyView, so every later access goes through a
 * null-safe let.
 */
package at.galvevio.android.meina1.ui.busnetwork

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ItemListAdapter
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem
import app.list.ListTextItem
import app.ui.binding.MainScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.providers.mobile.model.call.HuntGroupModel
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import org.koin.android.ext.android.inject

/**
 * Shows an intro text, a separator and one switch row per hunt group. The initial states come from
 * the constructor list, which is empty when the framework recreates the screen.
 */
class HuntingGroupDetailsFragment(huntGroupItems:  List<HuntGroupModel> = emptyList()) : ErrorScreenFragment() {

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.BUS_NET

    internal var binding: MainScreenBinding? = null

    internal val huntGroupService: CallProvider by inject()
    internal val dialogHelper: BrowserDialogHelper by inject()
    /**
     * Starts as the constructor list and is replaced by loadData, and populateList reads it each
     * time it runs.
     */
    private var huntGroups = huntGroupItems

    override fun getTitle(context: Context?) = context?.getString(R.string.bus_hunt_groups)

    /**
     * Kept for the fragment's lifetime and refilled in place by populateList rather than
     * reallocated.
     */
    internal val items = mutableListOf<BaseListItem>()
    internal val adapter = ItemListAdapter()

    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
    override fun getAnalyticsPage(): String = "BUS_NET"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be set before populateList, because the list is attached to the RecyclerView only
        // while binding is non-null.
        binding = MainScreenBinding.inflate(inflater, container)
        populateList()
        return binding?.root
    }

    private fun populateList() {
        // Clearing first keeps a reload from appending duplicates: with two groups the list holds
        // four entries after every call, not four, then six.
        items.clear()
        items.add(
            ListTextItem(
                title = getString(R.string.mygroup_text),
                size = ListTextSize.SEVENTEEN,
                topMargin = ListMargin.TWENTY
            )
        )
        items.add(ListSeparatorItem(title = getString(R.string.bus_hunt_groups)))

        for (huntGroupData in huntGroups) {
            // A null ISDN shows as an empty title, and dialledIn sets the switch's starting
            // position.
            val item = ListItem(
                title = huntGroupData.huntGroupIsdn ?: "",
                isChecked = huntGroupData.dialledIn
            )
            // The listener is attached after the row is built because it needs a reference to that
            // row.
            item.onCheckedChangeListener = HuntingGroupSwitchListener(this, huntGroupData, item)
            items.add(item)
        }

        // After onDestroyView this block is skipped, so items are rebuilt but nothing is
        // displayed.
        binding?.let { b ->
            val rv = b.list
            adapter.submitList(items)
            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(rv.context)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Reloads the hunt group states, showing the progress view meanwhile.
    suspend fun loadData(fragment: HuntingGroupDetailsFragment) {
        try {
            fragment.binding?.let { r -> r.content.root.show() }
            val status = fragment.huntGroupService.getHuntingGroupStatus()
            // Replaces the whole list, so a group missing from the response loses its row.
            fragment.huntGroups = status.huntMemberStates
            fragment.populateList()
        } catch (e: MiddlewareException) {
            BrowserDialogHelper.buildTitleDialog(fragment.context, fragment.dialogHelper, e.localizedMessage).show()
        } finally {
            // Runs on success, on a middleware error and on any other exception, so the progress
            // view never stays visible.
            fragment.binding?.let { r -> r.content.root.gone() }
        }
    }
}
