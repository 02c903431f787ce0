/*
 * Lists every subscriber in subscriberContext as a row showing its name and phone number, so the
 * user can pick one for the MFA flow. Rows are built in onViewCreated, and each one gets a
 * NumberSelectionClickListener that calls back into this fragment's viewModel and activity. The
 * binding exists only between onCreateView and onDestroyView. Only the primary close button is
 * shown, and it finishes the host activity.
 */
package at.galvevio.android.meina1.ui.mfa

import android.content.Context
import at.galvevio.android.meina1.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import app.list.ItemListAdapter
import app.list.ListItem
import app.list.BaseListItem
import app.ui.binding.OverlayScreenBinding

import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

import org.koin.android.ext.android.inject

class MfaNumberSelectionOverviewFragment : BaseOverlayFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so nothing runs
     * against a destroyed view.
     */
    private var _binding: OverlayScreenBinding? = null
    /**
     * Public because NumberSelectionClickListener calls selectNumber on it.
     */
    val viewModel: MfaNumberSelectionOverviewViewModel by inject()

    private val adapter = ItemListAdapter()
    /**
     * Filled in onViewCreated and submitted to the adapter as the displayed rows.
     */
    private val items = mutableListOf<BaseListItem>()

    override fun getAnalyticsPage(): String? = null
    override fun getScreenIdentifier(): MeinA1Screen? = null
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        return OverlayScreenBinding.inflate(layoutInflater, viewGroup).apply { _binding = this }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buttons
        _binding?.actionView?.gone()
        // Only the primary area stays visible; its label comes from getPrimaryLabel.
        secondaryArea?.gone()
        primaryArea?.show()

        //Number selection
        subscriberContext.subscribers.values.forEach { subscriber ->
            val title = subscriber.customName ?: subscriber.productName
            // May be null; the row then has no subtitle, and a tap takes the listener's no-number
            // branch.
            val number = subscriber.phoneNumber()

            val clickListener = NumberSelectionClickListener(subscriber, this)

            items.add(
                ListItem(
                    title = title,
                    subtitle = number,
                    onClickListener = clickListener
                )
            )
        }

        _binding?.apply {
            recyclerView.apply {
                // Qualified this is needed because inside recyclerView.apply, adapter means the
                // RecyclerView's own property.
                adapter = this@MfaNumberSelectionOverviewFragment.adapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }
        this.adapter.submitList(items)
    }


    /**
     * Finishes the whole host activity without setting a result.
     */
    override fun closeScreen() {
        activity?.finish()
    }

    override fun getTitle(context: Context?): String? = "Rufnummer w\u00e4hlen"

    /** The toolbar's button shown in onViewCreated closes the screen (performPrimaryAction's default). */
    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.general_close)
}
