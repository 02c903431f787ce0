/*
 * Shows one security hub product: it fetches the details model for the subclass's productType,
 * opens a landing webview when the launching product type is absent from that model, and otherwise
 * lists the text rows the subclass supplies through fillItems. The model is kept in details, so a
 * recreated view reuses it without fetching again. items is emptied on each fetch and refilled
 * only while empty.
 */
package at.galvevio.android.meina1.ui.securityHub

import databinding.ConnectionsLayoutBinding

import android.os.BaseBundle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import at.galvevio.android.meina1.app.MeinA1Screen
import cache.CacheManager
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAvailableProductData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.providers.common.SecurityProvider
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailsModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import app.list.ItemListAdapter
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextItem
import at.galvevio.android.meina1.ui.widget.list.ListTextSize

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

abstract class SecurityHubAbstractProductFragment : DetailPageServiceFragment<SecurityHubDetailsModel>() {

    /**
     * Non-null only between onCreateView and onDestroyView; updateUI dereferences it with !! and
     * so must run while the view exists.
     */
    protected var binding: ConnectionsLayoutBinding? = null

    protected val repository by inject<SecurityProvider>()
    protected val cache by inject<CacheManager>()

    /**
     * Last model given to updateUI; it outlives the view, and the app-download click handler reads
     * its first entry's link.
     */
    var details: SecurityHubDetailsModel? = null
    private var filteredProducts: ArrayList<SecurityHubAvailableProductData>? = null

    private val adapter = ItemListAdapter()

    /**
     * Refilled by fillItems only while empty, so repeated updateUI calls with the same model reuse
     * the rows.
     */
    protected val items = arrayListOf<ListTextItem>()

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getAnalyticsPage(): String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConnectionsLayoutBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A model held from an earlier view goes straight to updateUI; only a first view
            // triggers loadData.
            details.let {
                if (it == null)
                    loadData()
                else
                    updateUI(it)
            }
        }
    }

    override suspend fun getModel(): SecurityHubDetailsModel = loadFilteredOptions()

    override fun updateUI(model: SecurityHubDetailsModel) {
        details = model

        // Example: a type argument whose name matches no details entry's type name counts as
        // locked, so the screen pops back and shows the remote-config landing page instead.
        // Without the argument, the check is skipped.
        arguments?.getString("SECURITY_HUB_PRODUCT_TYPE")?.let {
            val isProviderUnlocked = model.details.find { data -> data.type?.name == it } != null
            if (!isProviderUnlocked) {
                val webviewFragment = A1WebviewFragment()
                webviewFragment.arguments = bundleOf("WEBVIEW_URL_ARG" to meinA1RemoteConfig.getString("security_hub_landing_page_url"))
                activity?.onBackPressed()
                contentManager.show(webviewFragment)
            }
        }

        if (items.isEmpty())
            fillItems(items)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A copy is submitted so later clears of items leave the adapter's list unchanged.
        adapter.submitList(items.toList())
        binding!!.recyclerView.adapter = adapter
    }

    private suspend fun loadFilteredOptions(): SecurityHubDetailsModel {
        // Emptied so that the next updateUI calls fillItems again for the new model.
        items.clear()

        // Failing to load the available options is not fatal; the details are loaded anyway
        try {
            repository.getSecurityHubAvailableModel()
                .options
                .filter { it.type == productType }
        } catch (ex: MiddlewareException) {
            // On failure filteredProducts keeps its previous value; errors from the details
            // request below are not caught.
            null
        }
            ?.let { filteredProducts = ArrayList(it) }

        return repository.getSecurityHubDetailsModel(productType)
    }

    abstract val productType: SecurityHubType

    abstract fun fillItems(items: ArrayList<ListTextItem>)
    /**
     * Appends to items a row with fixed size and top margin.
     */
    protected fun addTextItem(text: String) {
        items.add(
            ListTextItem(
                title = text,
                size = ListTextSize.SEVENTEEN,
                topMargin = ListMargin.SIXTEEN
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
