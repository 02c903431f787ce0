/*
 * Loads and shows the list of tariffs the current subscriber can switch to, and first sends the
 * user to a login or code-entry overlay when needed. loadData decides between the identity-admin
 * login overlay, the KKW entry overlay and the base class's loading. onActivityResult takes the
 * overlay result, stores the entered KKW in kkwValue and restarts loading. getModel then passes
 * that value to the subscriber's provider. updateUI turns the model into TariffListItem rows or an
 * empty-state text. The click listeners reach back into this fragment through TariffViewHolder to
 * read kkwValue.
 */
package at.galvevio.android.meina1.ui.tariff

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AvailableTariffsBinding
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.providers.common.LinkProvider
import at.galvevio.android.meina1.providers.mobile.SubscriberProviderSelector
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.AvailableTariffsOverviewModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.kirk.loginoverlay.KirkLoginOverlayActivity
import at.galvevio.android.meina1.ui.settings.EnterKKWOverlayActivity
import at.galvevio.android.meina1.util.SnippetRenderer
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AvailableTariffFragment : DetailPageServiceFragment<AvailableTariffsOverviewModel?>() {
    /**
     * Set only between onCreateView and onDestroyView; every binding!! below assumes the
     * fragment's view currently exists.
     */
    private var binding: AvailableTariffsBinding? = null

    /*Kirkwert, null solange keiner vorhanden ist.*/
    @VisibleForTesting
    internal var kkwValue: String? = null

    /*speicherung des zuletzt angezeigten Modells.*/
    private var overviewModel: AvailableTariffsOverviewModel? = null

    /**
     * Asked for identity-admin auto-login data at the start of each loadData call.
     */
    private val identityAdminProvider: LinkProvider by inject()
    /**
     * Picks the provider that matches the current subscriber's provider type.
     */
    private val tariffRepository: SubscriberProviderSelector by inject()
    private val snippetUtility: SnippetRenderer by inject()

    /**
     * Passes kkwValue, which is still null until a KKW overlay result arrives, together with a
     * fixed true flag to the provider.
     */
    override suspend fun getModel(): AvailableTariffsOverviewModel? =
        tariffRepository.getProvider(subscriberContext.currentSubscriber().providerType()).getAvailableTariffs(
            kkwValue,
            true
        )

    override fun getScreenIdentifier() = MeinA1Screen.TARIFF_CHANGE
    override fun getTitle(context: Context?): String? = context?.getString(R.string.tariff_available_title)

    /**
     *Prüfen ob Identity Admin Daten vorhanden sind -> Login
     * oder KKW abfragen
     */
    override suspend fun loadData() {
        // The loading view is shown before the suspending auto-login call, so it stays visible
        // while that call and the overlay decision run.
        binding!!.loadingView.root.show()
        val response = identityAdminProvider.getIdentityAdminAutoLogin()
        val identityAdminData = response.identityAdminData

        // Two separate sub-service switches: "TRF-AVL" for the plain list and "TRF-AVL-KKW" for
        // the KKW-gated variant.
        val tariffAvlEnabled = middlewareContext.isSubServiceEnabledForFallback(TariffService::class.java, "TRF-AVL")
        val kkwEnabled = middlewareContext.isSubServiceEnabledForFallback(TariffService::class.java, "TRF-AVL-KKW")

        // Branch order matters: identity-admin data wins even when a KKW is already set. The KKW
        // overlay opens only when the plain list is off, KKW is on and no value has been entered.
        // Every other case loads directly.
        when {
            identityAdminData != null -> {
                // Request code 458 is matched in onActivityResult; the three extras carry the
                // login data into the overlay.
                appController.startActivityForResultWithTransition(
                    requireContext(),
                    Intent(context, KirkLoginOverlayActivity::class.java).apply {
                        putExtra("USERNAME_ARG", identityAdminData.username)
                        putExtra("LOGIN_ALIAS_ARG", identityAdminData.loginalias)
                        putExtra("EXPIRING_USERNAME_ARG", identityAdminData.expiringPassword)
                    },
                    458,
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
            }
            (!tariffAvlEnabled) && kkwEnabled && kkwValue == null -> {
                // Request code 456 is matched in onActivityResult; this screen's title is passed
                // as the previous screen for the overlay's tracking.
                appController.startActivityForResultWithTransition(
                    requireContext(),
                    Intent(context, EnterKKWOverlayActivity::class.java).apply {
                        putExtra("KKW_TRACKING_PREVIOUS_SCREEN", getTitle(requireContext()))
                    },
                    456,
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
            }
            else -> super.loadData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs in the view's lifecycle scope because super.loadData suspends, and the work ends
        // together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            /*Wenn kein OK Resultat auf KKW Screen, dann wird Entgegennahme abgebrochen*/
            if (resultCode != Activity.RESULT_OK && (requestCode == 458 || requestCode == 456)) {
                return@launch
            }

            when (requestCode) {
                458 -> {
                    // Reads the result as a serializable KirkResponse and continues only if it and
                    // its kirkwert are non-null.
                    data
                        ?.getSerializableExtra(EnterKKWOverlayActivity.KEY_EXTRA_KKW)
                        ?.let { it as KirkResponse }
                        ?.kirkwert
                        ?.let { kkw ->
                            super.loadData()
                            kkwValue = kkw
                        }
                }
                // The KKW is stored before loading so that getModel sends it to the provider; a
                // missing extra leaves everything unchanged.
                456 -> {
                    data
                        ?.getStringExtra(EnterKKWOverlayActivity.KEY_EXTRA_KKW)
                        ?.let {
                            kkwValue = it
                            super.loadData()
                        }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = AvailableTariffsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // The layout manager must be attached before loadData can deliver rows to the list.
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        // Loading starts only after the view exists, because loadData touches binding.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * A non-null but empty model shows the empty text and builds no rows. A null model still
     * reaches the list branch and can produce only the promo row or no rows.
     */
    override fun updateUI(model: AvailableTariffsOverviewModel?) {
        val items = ArrayList<TariffListItem>()

        overviewModel = model

        if (model != null && !model.isNotEmpty()) {
            binding!!.run {
                recyclerView.visibility = View.GONE
                emptyText.visibility = View.VISIBLE
            }
            return
        } else {
            // The adapter is created and attached on the first call only; later calls reuse it and
            // submit a new list.
            val adapter = binding!!.recyclerView.adapter as TariffDetailAdapter? ?: run {
                TariffDetailAdapter(this, this, snippetUtility).also {
                    binding!!.recyclerView.adapter = it
                }
            }
            // The promo row (view type 0) is added only when the fragment argument is true and the
            // remote config URL is non-empty. For example, argument true with an empty URL adds no
            // promo row.
            val showSimplyOffer = arguments?.getBoolean(SHOW_SIMPY_PROMO_ARG) ?: false
            val simplyOfferUrl = meinA1RemoteConfig.getString("tariff_change_simply_offer_url")
            if (showSimplyOffer && simplyOfferUrl.isNotEmpty()) {
                items.add(TariffListItem(0, "SimplyOfferId", null))
            }
            model?.models?.forEach {
                // Tariff rows use view type 1, and each row's id is formed from optionId +
                // offerId.
                items.add(TariffListItem(1, it.optionId + it.offerId, it))
            }
            adapter.submitList(items)
            model?.models?.forEach {
                // One tracked action per tariff name, sent after the list has been submitted.
                analytics.trackAction(it.name)
            }
        }
    }

    override fun getAnalyticsPage(): String = "AVAILABLE_TARIFFS"

    companion object {
        /**
         * Fragment argument key read in updateUI to decide on the promo row.
         */
        private const val SHOW_SIMPY_PROMO_ARG = "SHOW_SIMPY_PROMO_ARG"
        const val defaultIndex = 0
    }

    /**
     * Fixed GA4 context for this product list; only pageCategory is read from the analytics object
     * at call time.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SALES,
            pageCategory = analytics.getCurrentPageType(),
            pageProductCategory = GA4PageProductCategory.MOBILE,
            pageProductSubcategory = null,
            pageType = GA4PageType.PRODUCT_LIST_PAGE,
            serviceApplication = "tariff change"
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
        screenName = "tariff change product overview",
        screenClass = "product list page"
    )
}
