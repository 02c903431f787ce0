/*
 * Base screen for one security hub type that loads the hub's offers and details and shows them as
 * a list. Subclasses give the hub type and the list rows. loadData is launched once the view
 * exists; getModel first filters the available offers to that type and then fetches the details
 * model, and updateUI renders the model. updateUI stores the model in details before calling
 * buildListItems, so subclasses can read details while building rows. updateUI may also open a
 * landing web page when the requested product type is missing.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAvailableProductData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.providers.common.SecurityProvider
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailsModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import app.ui.binding.MainScreenBinding
import kotlinx.coroutines.launch
import app.list.ItemListAdapter
import list.ListItem
import app.list.BaseListItem
import app.list.ListTextItem
import org.koin.android.ext.android.inject
import androidx.core.os.bundleOf
import app.cache.ServiceCache

abstract class SecurityHubBaseFragment : DetailPageServiceFragment<SecurityHubDetailsModel>() {
    abstract fun getHubType(): SecurityHubType

    abstract fun buildListItems(listItems: ArrayList<BaseListItem>)

    override fun getScreenIdentifier(): MeinA1Screen? = null
    override fun getAnalyticsPage(): String? = null

    internal val productRepository: SecurityProvider by inject()
    protected val serviceCache: ServiceCache by inject()
    private val detailRepository: SecurityProvider by inject()
    private val adapter = ItemListAdapter()

    private var binding: MainScreenBinding? = null
    var details: SecurityHubDetailsModel? = null
    /**
     * Stays null until the offers load succeeds at least once, and otherwise holds only the
     * options whose type equals getHubType().
     */
    protected var filteredProducts: List<SecurityHubAvailableProductData>? = null
    private val items = arrayListOf<BaseListItem>()

    /**
     * Clearing items here makes updateUI rebuild the rows on every load. A MiddlewareException
     * from the offers call is swallowed, so filteredProducts keeps its previous value, but an
     * exception from the details call reaches the caller.
     */
    private suspend fun loadAvailableProducts(): SecurityHubDetailsModel {
        items.clear()
        try {
            val availableProducts = productRepository.getSecurityHubAvailableModel()
                .options.filter { getHubType() == it.type }
            filteredProducts = availableProducts
        } catch (e: MiddlewareException) {
            // the details are loaded even without the available products
        }
        return productRepository.getSecurityHubDetailsModel(getHubType())
    }

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): SecurityHubDetailsModel {
        return loadAvailableProducts()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed. This matters because updateUI dereferences binding with !!, and binding is
        // null after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch { loadData() }
    }

    fun addHeader(header: String) {
        items.add(
            ListTextItem(
                title = header,
                size = ListTextSize.SEVENTEEN
            )
        )
    }

    override fun updateUI(model: SecurityHubDetailsModel) {
        details = model

        arguments?.apply {
            getString("SECURITY_HUB_PRODUCT_TYPE")?.let {
                // no detail matches the requested product type, so the landing page is opened instead
                if (model.details.firstOrNull() { hubDetail -> hubDetail.type?.name == it } == null) {
                    val fragment = A1WebviewFragment().apply {
                        arguments = bundleOf(
                            "WEBVIEW_URL_ARG" to this@SecurityHubBaseFragment.meinA1RemoteConfig
                                .getString("security_hub_landing_page_url")
                        )
                    }

                    // The current screen is popped before the landing web page is shown.
                    activity?.onBackPressed()
                    contentManager.show(fragment)
                }
            }
        }

        // buildListItems receives this same items list, so rows added through addHeader and those
        // appended by the subclass end up in one list.
        if (items.isEmpty()) {
            buildListItems(items)
        }

        // binding must still be set here, so this runs only while the view exists.
        binding!!.list.layoutManager = LinearLayoutManager(context)
        adapter.submitList(items)
        binding!!.list.adapter = adapter
    }
}
