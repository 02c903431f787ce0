/*
 * Shows the user's smartphone insurance as a list with a header, an action card, the recurring
 * charge and the end date. onViewCreated uses a model passed in the fragment arguments when there
 * is one; otherwise it loads the model through the provider in a coroutine and shows the error
 * screen on a MiddlewareException. updateUI stores the model, hides the overlay and rebuilds the
 * whole list. The binding exists only between onCreateView and onDestroyView. The two click
 * classes read remote config, analytics and the app controller back from this fragment.
 */
package at.galvevio.android.meina1.ui.smartphoneInsurance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.SmartPhoneInsuranceProvider
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceMyDetailModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import app.ui.binding.MainScreenBinding
import app.format.PriceFormatter
import kotlinx.coroutines.launch
import app.list.ListCardItem
import app.list.ItemListAdapter
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import org.joda.time.DateTime
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class MySmartPhoneInsuranceFragment : DetailPageServiceFragment<SmartPhoneInsuranceMyDetailModel>() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view tree is not held once the view
     * is gone; updateUI expects it to be set.
     */
    private var binding: MainScreenBinding? = null

    /**
     * Built on first access; SYNCHRONIZED lets only one thread create the instance.
     */
    private val modelProvider by lazy<SmartPhoneInsuranceProvider>(LazyThreadSafetyMode.SYNCHRONIZED) {
        SmartPhoneInsuranceProvider()
    }
    /**
     * Captures the fragment's context at the first format call, which happens in updateUI while
     * the fragment is attached.
     */
    private val formatter by lazy<PriceFormatter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        PriceFormatter(context)
    }

    /**
     * The last model passed to updateUI; the list items built there read their values from this
     * field.
     */
    private var model: SmartPhoneInsuranceMyDetailModel? = null

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): SmartPhoneInsuranceMyDetailModel =
        // No insurance fails the same way updateUI does for a null model.
        modelProvider.getMySmartPhoneInsurance() ?: throw MiddlewareException()

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.SMARTPHONE_INSURANCE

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

        // A model supplied under this argument key is shown directly and skips the provider call.
        model = arguments?.getSerializableCompat(
            "MY_SMARTPHONE_INSURANCE_ARG",
            SmartPhoneInsuranceMyDetailModel::class.java
        )

        model
            ?.let {
                updateUI(it)
            }
            ?: viewLifecycleOwner.lifecycleScope.launch {
                try {
                    updateUI(getModel())
                } catch (e: MiddlewareException) {
                    showErrorScreen(getAnalyticsPage(), e, setupErrorScreenCallback())
                }
            }
    }

    override fun getTitle(context: Context?): String? =
        getString(R.string.smartphone_insurance_title)

    override fun updateUI(model: SmartPhoneInsuranceMyDetailModel) {
        if (model == null) {
            throw MiddlewareException()
        }

        this.model = model
        binding!!.run {
            fullScreenOverlay?.gone()

            // A fresh adapter and item list are created on every call, so calling updateUI again
            // replaces the content instead of adding to it.
            val adapter = ItemListAdapter()
            val list = mutableListOf<BaseListItem>()

            list.clear()

            list.add(ListHeaderItem(false))

            list.add(
                ListCardItem(
                    image = getFragmentDrawable(R.drawable.ic_smartphone_insurance),
                    title = getString(R.string.smartphone_insurance_title),
                    subtitle = getString(R.string.smartphone_insurance_subtitle, this@MySmartPhoneInsuranceFragment.model?.name),
                    primaryButton = getString(R.string.smartphone_insurance_damage_report_button),
                    primaryAction = DamageReportClick(this@MySmartPhoneInsuranceFragment),
                    secondaryButton = getString(R.string.smartphone_insurance_more_information),
                    secondaryAction = DetailClick(this@MySmartPhoneInsuranceFragment)
                )
            )

            list.add(
                ListItem(
                    title = getString(R.string.smartphone_insurance_charges_title),
                    rightLabel = formatter.format(this@MySmartPhoneInsuranceFragment.model?.recurringCharge?.regularAmount,
                        FormatStyle.EURO,
                        "").toString(),
                    rightSubLabel = getString(R.string.mobile_billing_fixed_term)
                )
            )

            list.add(
                ListItem(
                    title = getString(R.string.smartphone_insurance_end_date_title),
                    subtitle = DateFormatUtils.formatDateTime(
                        "dd. MMMM yyyy",
                        DateTime(this@MySmartPhoneInsuranceFragment.model?.insuranceEnd)
                    )
                )
            )

            // Here this.list is the binding's RecyclerView, while the bare list inside the block
            // is the local item list built above.
            this.list.apply {
                layoutManager = LinearLayoutManager(
                    this@MySmartPhoneInsuranceFragment.context,
                    RecyclerView.VERTICAL,
                    false
                )
                adapter.submitList(list)
                this.adapter = adapter
            }
        }
    }

    /**
     * This page name is also passed to showErrorScreen when loading the model fails.
     */
    override fun getAnalyticsPage(): String = "SMARTPHONE_INSURANCE"

    /**
     * productAssociation is read from the subscriber context each time these parameters are built.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "phone warranty",
            productAssociation = subscriberContext.hasProductAssociation()
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel(
            screenName = "phone warranty",
            screenClass = "service page"
        )
}
