/*
 * Shows roaming details for one country, identified by MCC and optional MNC fragment arguments.
 * onViewCreated reads the arguments and starts loadData in the view's lifecycle scope. getModel
 * reads the two option flags and fetches the roaming info from the provider. updateUI fills the
 * binding from that model, so it depends on the flags getModel set; they stay false if it has not
 * run. The binding only exists between onCreateView and onDestroyView, and every binding!! in
 * updateUI throws outside that window.
 */
package at.galvevio.android.meina1.ui.rio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import app.subscription.SubscriberContext
import app.ui.binding.RioBinding
import click.ViewClickBinder
import app.util.TelephonyUtils

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.UnexpectedBusinessErrorException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.providers.mobile.RIOInfoProvider
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOInfoModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class RioCountryDetailsFragment : DetailPageServiceFragment<RIOInfoModel>() {

    companion object {
        const val STABLE = 0
    }

    /**
     * Resolved from Koin on first use; the synchronized lazy means concurrent first accesses all
     * get the same instance.
     */
    private val rioProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RIOInfoProvider>() }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: RioBinding? = null

    /**
     * Assigned in onViewCreated; reading it earlier (for example in getModel) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mcc: String
    private var mnc: String? = null
    private var countryName: String? = null

    /**
     * Both flags are written by getModel and read by updateUI to decide whether the upselling
     * button appears.
     */
    private var optionAvailable = false
    private var optionKkwAvailable = false

    private var model: RIOInfoModel? = null

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel("roaming country details", "service page")

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
            val pageProductCategory = GA4PageProductCategory.MOBILE
            // Only a MOBILE_POSTPAID subscriber gets the MOBILE subcategory; every other exact
            // type is reported as OTHER.
            val subscriberType = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber())
            val pageProductSubcategory =
                if (subscriberType == ExactSubscriberType.MOBILE_POSTPAID) {
                    GA4PageProductSubcategory.MOBILE
                } else {
                    GA4PageProductSubcategory.OTHER
                }

            return DefaultAnalyticsParams(
                GA4ContentCategory.SERVICE,
                GA4PageCategory.PRIVATE,
                pageProductCategory,
                pageProductSubcategory,
                GA4PageType.SERVICE_PAGE,
                null,
                "roaming",
                subscriberContext.isCurrentEligible()
            )
        }

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.RIO_COUNTRY

    override fun getAnalyticsPage(): String = "RIO_COUNTRY"

    /**
     * The flags are refreshed on every load before the fetch, so a failed fetch still leaves them
     * updated.
     */
    override suspend fun getModel(): RIOInfoModel {
        optionAvailable = middlewareContext.isSubServiceEnabledForFallback(
            OptionService::class.java, "OPT-AVL"
        )
        optionKkwAvailable = middlewareContext.isSubServiceEnabledForFallback(
            OptionService::class.java, "OPT-AVL-KKW"
        )

        // Both exception types keep propagating; only their localizedMessage is replaced before
        // rethrowing.
        return try {
            // A missing MNC is sent as an empty string rather than null.
            rioProvider.getRoamingInfo(mcc, mnc.orEmpty())
        } catch (e: UnexpectedBusinessErrorException) {
            e.localizedMessage = getString(R.string.generic_utility_info_api_error)
            throw e
        } catch (e: MiddlewareException) {
            e.localizedMessage = "mw"
            throw e
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = RioBinding.inflate(inflater, container, false)
        // The binding was assigned on the previous line, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping the destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The MCC argument is required and throws if absent; the MNC may be null and is passed
        // on as an empty string.
        mcc = arguments?.getString("RIO_MCC_ARG")!!
        mnc = arguments?.getString("RIO_MNC_ARG")

        // Tying the load to viewLifecycleOwner cancels it when the view is destroyed, before
        // updateUI could touch a null binding.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun updateUI(model: RIOInfoModel) {
        this.model = model

        // Business subscribers get a different upselling title; others keep the layout's default
        // text.
        if (subscriberContext.isCurrentBusiness()) {
            binding!!.rioOptionsUpsellingTitle.setText(R.string.roaming_upselling_bus)
        }

        ViewClickBinder.bind(
            binding!!.rioInfoAction,
            RioErrorDialogClickListener(this)
        )

        val voiceInfoModel = model.voiceInfo
        val textInfoModel = model.messageInfo
        val dataInfoModel = model.dataInfo
        val country = model.country

        // countryName falls back to the no-data label, so the title and the formatted descriptions
        // below always receive a non-null name.
        countryName = country?.name ?: getString(R.string.generic_no_data_label)
        titleView?.setText(countryName)

        // A non-blank upsellingDescription from the model wins; otherwise the description is built
        // from the country name.
        binding!!.rioOptionsDescription.setText(if (TelephonyUtils.isNotBlank(model.upsellingDescription)) {
            model.upsellingDescription
        } else {
            requireContext().getString(R.string.roaming_subscribe_description, countryName)
        })

        // Each of the three info blocks is hidden when its text is blank and otherwise shows that
        // text.
        if (TelephonyUtils.isBlank(voiceInfoModel)) {
            binding!!.rioVoiceInfoBlock.gone()
        } else {
            binding!!.rioVoiceInfoBlock.setDescription(voiceInfoModel)
        }
        if (TelephonyUtils.isBlank(textInfoModel)) {
            binding!!.rioMessagesInfoBlock.gone()
        } else {
            binding!!.rioMessagesInfoBlock.setDescription(textInfoModel)
        }
        if (TelephonyUtils.isBlank(dataInfoModel)) {
            binding!!.rioDataInfoBlock.gone()
        } else {
            binding!!.rioDataInfoBlock.setDescription(dataInfoModel)
        }

        val subscriberType = subscriberContext.getCurrentSubscriber().getSubscriberType()
        val upsellingOptionId = model.upsellingOptionId

        // The button appears if either option service is enabled. A non-null upsellingOptionId
        // gives the subscribe label, null gives the contact label.
        if (optionAvailable || optionKkwAvailable) {
            binding!!.rioOptionsUpsellingButton.setText(
                getString(
                    if (upsellingOptionId != null) {
                        R.string.roaming_subscribe_button
                    } else {
                        R.string.roaming_subscribe_contact_button
                    }
                )
            )

            // Calling show() explicitly makes the button visible even if an earlier call hid it in
            // the else branch.
            binding!!.rioOptionsUpsellingButton.show()

            ViewClickBinder.bind(
                binding!!.rioOptionsUpsellingButton,
                SubscriberTypeClickListener(this, subscriberType, upsellingOptionId)
            )
        } else {
            // Without any option service, this overwrites the text set above with the generic
            // description, even when the model supplied an upsellingDescription.
            binding!!.rioOptionsDescription.text = getString(R.string.roaming_subscribe_description, countryName)
            binding!!.rioOptionsUpsellingButton.gone()
        }
    }

}
