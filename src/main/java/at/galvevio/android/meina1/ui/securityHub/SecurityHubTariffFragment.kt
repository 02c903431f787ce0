/*
 * Shows the tariff page of one security product as a vertical list: price, start and commitment
 * dates, account identifiers, bundled packages and, when allowed, a cancel button. The product
 * arrives in the fragment arguments, either as a ready detail model or as a product model. In the
 * second case getModel fetches the detail model from the repository and then checks whether
 * termination is enabled. Each load fetches the termination info first and only then calls
 * loadData, so that info is set before the list is built. A successful result for request code 148
 * drops the cached security hub data and the held detail, then runs the same load again.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.providers.billableuser.model.OttTermiModel
import at.galvevio.android.meina1.providers.common.SecurityHubProvider
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubProductModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.isNotNullOrEmpty

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import app.ui.binding.MainScreenBinding

import app.cache.ServiceCache

import app.format.DurationFormatter
import app.format.PriceFormatter

import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem
import app.list.ListTextItem

import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.koin.android.ext.android.inject

/**
 * Detail page typed on SecurityHubDetailModel. Its type-dependent title and analytics read
 * detailModel first and fall back to productModel, so they also work before the detail has been
 * fetched.
 */
internal class SecurityHubTariffFragment :
    DetailPageServiceFragment<SecurityHubDetailModel>() {

    /**
     * Set in onCreateView, and cleared in onDestroyView and again in onDestroy.
     */
    private var binding: MainScreenBinding? = null

    private var productModel: SecurityHubProductModel? = null

    /**
     * Holds the loaded detail. getModel returns it while it is non-null, and onActivityResult sets
     * it to null to force a fresh fetch.
     */
    private var detailModel: SecurityHubDetailModel? = null

    /**
     * Written only by checkConfiguration, which runs only when the detail is fetched from the
     * repository. When the detail came from the arguments it stays null, and only a value of true
     * lets the cancel button appear.
     */
    private var terminationAllowed: Boolean? = null

    /**
     * Null when the lookup threw a MiddlewareException; the termination-date fallback row and the
     * cancel button are then both skipped.
     */
    private var terminationInfo: OttTermiModel? = null

    private val securityHubRepository by inject<SecurityHubProvider>()

    private val priceFormatter by inject<PriceFormatter>()

    private val cacheManager by inject<ServiceCache>()

    private val durationFormatter by inject<DurationFormatter>()

    private val billableUserRepository by inject<OttProvider>()

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getAnalyticsPage(): String? = null
    /**
     * The detail model is checked before the product model. Only when neither is a named Sicher
     * Shoppen or Sicher Surfen product does the plain name come back, detail first. The result is
     * null when both names are null, or when the formatted case is hit with a null context.
     */
    override fun getTitle(context: Context?): String? {
        // Sicher Shoppen / Sicher Surfen products get a formatted title with their name
        detailModel?.takeIf { it.name.isNotNullOrEmpty() }
            ?.takeIf { it.type == SecurityHubType.SICHER_SHOPPEN || it.type == SecurityHubType.SICHER_SURFEN }
            ?.let { return context?.getString(R.string.securityhub_tawifx_detailpage_title, detailModel?.name) }

        productModel?.takeIf { it.name.isNotNullOrEmpty() }
            ?.takeIf { it.type == SecurityHubType.SICHER_SHOPPEN || it.type == SecurityHubType.SICHER_SURFEN }
            ?.let { return context?.getString(R.string.securityhub_tawifx_detailpage_title, productModel?.name) }

        return detailModel?.name ?: productModel?.name
    }

    /**
     * The detail type wins over the product type. With neither type known, the screen name is the
     * localized standard title instead of a fixed English label, so it follows the app language.
     */
    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
        when (detailModel?.type ?: productModel?.type) {
            SecurityHubType.SICHER_SHOPPEN -> "tariff sicher shoppen"
            SecurityHubType.SICHER_SURFEN -> "tariff sicher surfen"
            SecurityHubType.NETZWERKSCHUTZ -> "tariff network protection"
            SecurityHubType.PASSWORTSCHUTZ -> "tariff password protection"
            SecurityHubType.VIRENSCHUTZ -> "tariff virus protection"
            SecurityHubType.IDENTITÄTSSCHUTZ -> "tariff identity protection"
            SecurityHubType.ONLINESCHUTZ -> "tariff online protection"
            null -> getString(R.string.securityhub_product_standard_title)
        },
        "service page"
    )

    /**
     * Uses the same type resolution as getGA4Screen; a missing type maps to the generic
     * MY_SECURITY card.
     */
    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        GA4ContentCategory.SERVICE,
        GA4PageCategory.PRIVATE,
        GA4PageProductCategory.OTT,
        GA4PageProductSubcategory.SECURITY,
        GA4PageType.SERVICE_PAGE,
        when (detailModel?.type ?: productModel?.type) {
            SecurityHubType.SICHER_SHOPPEN -> GA4ProductCardName.MY_SICHER_SHOPPEN
            SecurityHubType.SICHER_SURFEN -> GA4ProductCardName.MY_SICHER_SURFEN
            SecurityHubType.NETZWERKSCHUTZ -> GA4ProductCardName.MY_NETWORK_PROTECTION
            SecurityHubType.PASSWORTSCHUTZ -> GA4ProductCardName.MY_PASSWORD_PROTECTION
            SecurityHubType.VIRENSCHUTZ -> GA4ProductCardName.MY_VIRUS_PROTECTION
            SecurityHubType.IDENTITÄTSSCHUTZ -> GA4ProductCardName.MY_IDENTITY_PROTECTION
            SecurityHubType.ONLINESCHUTZ -> GA4ProductCardName.MY_ONLINE_PROTECTION
            null -> GA4ProductCardName.MY_SECURITY
        },
        "security hub",
        false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are read by key and either may be missing, but at least one must be
        // present. getModel needs productModel when detailModel is absent, and
        // loadTerminationInfoModel needs one of them for the access.
        detailModel = requireArguments().getSerializableCompat(
            "SECURITY_HUB_PRODUCT_DETAIL_MODEL",
            SecurityHubDetailModel::class.java
        )
        productModel = requireArguments().getSerializableCompat(
            "SECURITY_HUB_PRODUCT_MODEL",
            SecurityHubProductModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is discarded; the binding root is the only view this fragment
        // returns.
        super.onCreateView(inflater, container, savedInstanceState)
        return MainScreenBinding.inflate(inflater, container).also {
            this.binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed. Termination info is awaited before loadData starts.
        viewLifecycleOwner.lifecycleScope.launch {
            loadTerminationInfoModel()
            loadData()
        }
    }

    /**
     * Returns the held detail without any repository call. Otherwise it fetches the detail for
     * productModel, which must then be non-null, and reads the termination switch before
     * returning.
     */
    override suspend fun getModel(): SecurityHubDetailModel {
        if (detailModel != null) {
            return detailModel!!
        }
        detailModel = securityHubRepository.getSecurityHubDetailModel(productModel!!)
        // Must follow the assignment, because checkConfiguration reads the access of detailModel.
        checkConfiguration()

        return detailModel!!
    }

    /**
     * Rebuilds the whole list on each call, in a fixed order: header, price, start date,
     * commitment row, account, kums, details header, bundled products, then the cancel button.
     */
    override fun updateUI(model: SecurityHubDetailModel) {
        val items = mutableListOf<BaseListItem>()

        items.add(
            ListTextItem(
                title = getString(R.string.securityhub_product_standard_title),
                size = ListTextSize.SEVENTEEN,
                bottomMargin = ListMargin.TWENTY
            )
        )

        model.recurringCharge?.run {
            // The duration unit of the charge becomes the row title through the formatter's
            // adjective form.
            val duration = durationFormatter.getAdjective(durationUnit)

            // A subtitle appears only when both the promotion amount and the promotion end exist.
            // It names the day after the promotion end, when the regular amount applies again. For
            // example, a promotion ending on the 31st of a month shows the 1st of the next month,
            // together with the formatted regular amount.
            val subtitle = when {
                this.promotionAmount != null && this.promotionEnd != null ->
                    getString(
                        R.string.security_hub_product_boundtime,
                        DateFormatUtils.formatDateTime(
                            "dd. MMM yyyy",
                            DateTime(promotionEnd).plusDays(1)
                        ),
                        priceFormatter.format(regularAmount)
                    )

                else -> null
            }

            // The right label shows the promotion amount while one exists, and the regular amount
            // otherwise.
            val price = priceFormatter.format(promotionAmount ?: regularAmount)

            items.add(ListItem(title = duration, subtitle = subtitle, rightLabel = price))
        }

        if (model.startDate != null) {
            items.add(
                ListItem(
                    title = getString(R.string.bpi2_data_startdate),
                    subtitle = DateFormatUtils.formatDateTime(
                        "dd. MMMM yyyy",
                        model.startDate
                    )
                )
            )
        }
        // Exactly one commitment row is always added: the contract commitment end, else the
        // termination date from the termination info under the same title, else a no-commitment
        // row.
        if (model.commitmentEnd != null) {
            items.add(
                ListItem(
                    title = getString(R.string.bpi2_data_commitmentend),
                    subtitle = DateFormatUtils.formatDateTime(
                        "dd. MMMM yyyy",
                        model.commitmentEnd
                    )
                )
            )
        } else if (terminationInfo?.terminationDate != null) {
            items.add(
                ListItem(
                    title = getString(R.string.bpi2_data_commitmentend),
                    subtitle = DateFormatUtils.formatDateTime(
                        "dd. MMMM yyyy",
                        terminationInfo?.terminationDate
                    )
                )
            )
        } else {
            items.add(
                ListItem(
                    title = getString(R.string.bpi2_data_nocommitment)
                )
            )
        }

        // This row is added only when the billable user and its bvk are both present; inside run,
        // this is the bvk string.
        model.access.billableUser?.bvk?.run {
            items.add(
                ListItem(
                    title = getString(R.string.securityhub_product_account_title),
                    subtitle = this
                )
            )
        }

        // kums comes from the base class's subscriberContext, not from the model, and its row is
        // added only when it is non-null.
        subscriberContext.contractSubscriptions?.kums?.run {
            items.add(
                ListItem(
                    title = getString(R.string.security_hub_product_kums_title),
                    subtitle = this
                )
            )
        }

        items.add(
            ListTextItem(
                title = getString(R.string.security_hub_product_details_title),
                size = ListTextSize.THIRTEEN,
                bottomMargin = ListMargin.TWENTY,
                color = getFragmentThemeColor(R.color.mA1HeaderTextView)
            )
        )

        // A null or empty bundle list adds neither the separator nor any rows.
        if (model.bundledProducts?.isNotEmpty() == true) {
            items.add(
                ListSeparatorItem(
                    title = getString(R.string.security_hub_product_bundled_packages)
                )
            )
            for (bundledProduct in model.bundledProducts!!) {
                val title = bundledProduct.name
                // Every bundled product must have a non-null type. The two Sicher types, and any
                // type not listed here, get the generic standard title as subtitle.
                val type = bundledProduct.type!!.let {
                    when (it) {
                        SecurityHubType.IDENTITÄTSSCHUTZ -> getString(R.string.securityhub_identity_protection_standard_title)
                        SecurityHubType.NETZWERKSCHUTZ -> getString(R.string.securityhub_network_protection_standard_title)
                        SecurityHubType.PASSWORTSCHUTZ -> getString(R.string.securityhub_password_protection_standard_title)
                        SecurityHubType.VIRENSCHUTZ -> getString(R.string.securityhub_virus_protection_standard_title)
                        SecurityHubType.ONLINESCHUTZ -> getString(R.string.securityhub_online_protection_title)
                        else -> getString(R.string.securityhub_product_standard_title)
                    }
                }

                val item = ListItem(
                    title = title,
                    subtitle = type
                )
                items.add(item)
            }
        }

        // The button needs four conditions: the product is cancelable, the termination sub-service
        // is enabled, the termination info loaded, and the product is not yet terminated.
        if (model.cancelable && terminationAllowed == true) {
            if (terminationInfo != null && !terminationInfo!!.terminated) {
                items.add(
                    ListButtonItem(
                        title = getString(
                            R.string.security_hub_product_terminate_cta,
                            model.name
                        ),
                        onClickListener = CancelOttClickListener(this, model),
                        buttonStyle = ButtonStyle.OUTLINE,
                        topMargin = ListMargin.TWENTYFOUR
                    )
                )
            }
        }

        // The binding is non-null only between onCreateView and onDestroyView, so updateUI must run
        // while the view exists.
        binding!!.run {
            // Each update installs a new layout manager and adapter, replacing the previous list
            // instead of diffing against it.
            val listAdapter = ItemListAdapter()
            list.layoutManager = LinearLayoutManager(context)
            listAdapter.submitList(items)
            list.adapter = listAdapter
        }
    }

    /**
     * Asks the middleware whether the OTT-TERMI sub-service is enabled for the subscriber resolved
     * from the detail's access, so detailModel must already be set. A null answer leaves
     * terminationAllowed null, which hides the cancel button.
     */
    private suspend fun checkConfiguration() {
        terminationAllowed = middlewareContext.isSubServiceEnabled(
            OverTheTopService::class.java,
            "OTT-TERMI",
            securityHubRepository.resolveSubscriber(detailModel!!.access)
        ) as Boolean?
    }

    private suspend fun loadTerminationInfoModel() {
        // Prefers the product model's access and falls back to the detail model's. A
        // MiddlewareException yields null instead of failing the load; other exceptions are not
        // caught here.
        terminationInfo = try {
            billableUserRepository.getOttTermiInfo(
                securityHubRepository.resolveSubscriber(
                    productModel?.access ?: detailModel!!.access
                )
            )
        } catch (middlewareException: MiddlewareException) {
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 148 together with RESULT_OK triggers a refresh; any other result is
        // handled by the base class alone.
        if (requestCode == 148 && resultCode == Activity.RESULT_OK) {
            // Dropping the cached security hub category and the held detail makes the reload fetch
            // the detail again and rerun checkConfiguration. That fetch uses productModel, so it
            // must be present.
            cacheManager.invalidateCategories(CacheCategory.SECURITYHUB)
            detailModel = null
            viewLifecycleOwner.lifecycleScope.launch {
                loadTerminationInfoModel()
                loadData()
            }
        }
    }
}
