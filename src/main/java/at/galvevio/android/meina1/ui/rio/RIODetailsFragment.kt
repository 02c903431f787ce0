/*
 * Shows roaming details for one country, identified by a mobile country code and an optional
 * network code passed as fragment arguments. onViewCreated reads those codes and then either
 * redraws from a model kept from an earlier view or starts a fresh load. For a fresh load,
 * getModel first records whether two roaming option types can be booked and then fetches the
 * country info from the repository. updateUI then fills the title, description, voice, message and
 * data blocks, and the upselling button. The model and both availability flags are fields of the
 * fragment, so they outlive the view binding, which is released in onDestroyView.
 */
package at.galvevio.android.meina1.ui.rio

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import analytics2.DefaultAnalyticsParams
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.UnexpectedBusinessErrorException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.providers.common.FragmentClickListener2
import at.galvevio.android.meina1.providers.mobile.RioRepository
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOInfoModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.util.ViewUtils
import databinding.RioDetailsBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import strings.StringUtils
import app.beacon.ViewFinder

@SuppressLint("SetTextI18n")
class RIODetailsFragment : DetailPageServiceFragment<RIOInfoModel>() {

	companion object {
		const val DEFAULT_VALUE = 0
	}

	/**
	 * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
	 * outside that window.
	 */
	private var _binding: RioDetailsBinding? = null
	private lateinit var mcc: String
	private var mobileNetworkCode: String? = null
	private var countryName: String? = null
	/**
	 * Kept across view recreation, so a new view is filled from this model without fetching again.
	 */
	private var rioInfoModel: RIOInfoModel? = null
	/**
	 * Written by getModel and read by updateUI; when the view is redrawn from a stored model,
	 * these keep the values from the earlier load.
	 */
	private var optionAvailable: Boolean = false
	private var optionKkwAvailable: Boolean = false
	private val binding get() = _binding!!
	private val rioProvider by inject<RioRepository>()

	override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.RIO_COUNTRY

	override fun getAnalyticsPage(): String = "RIO_COUNTRY"

	/**
	 * The subcategory is MOBILE only when the current subscriber's exact type is postpaid mobile,
	 * and OTHER for every other type.
	 */
	override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
			return DefaultAnalyticsParams(
				contentCategory = GA4ContentCategory.SERVICE,
				pageCategory = GA4PageCategory.PRIVATE,
				pageProductCategory = GA4PageProductCategory.MOBILE,
				pageProductSubcategory = if (subscriberContext.exactSubscriberType(
						subscriberContext.currentSubscriber()
					) == ExactSubscriberType.MOBILE_POSTPAID
				) GA4PageProductSubcategory.MOBILE else GA4PageProductSubcategory.OTHER,
				pageType = GA4PageType.SERVICE_PAGE,
				scDefaultField1 = analytics.getProductCardName(),
				scDefaultField2 = "roaming",
				scDefaultField3 = subscriberContext.hasAnalyticsFlag()
			)
		}

	override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
			screenName = "roaming country details",
			screenClass = "service page"
		)


	@Suppress("MoveLateinitVarToNearestUsage")
	@SuppressLint("InflateParams")
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		// attachToRoot is false because the fragment manager attaches the returned root view
		// itself.
		val binding = RioDetailsBinding.inflate(inflater, container, false)
		_binding = binding
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The country code argument is required: if it is missing, !! throws here, and mcc must be
		// set before getModel reads it.
		mcc = arguments?.getString("RIO_MCC_ARG")!!
		// The network code is optional and is passed to the repository as null when absent.
		mobileNetworkCode = arguments?.getString("RIO_MNC_ARG")

		// Runs in the view's lifecycle scope, so the work is cancelled when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			if (rioInfoModel != null) {
				updateUI(rioInfoModel!!)
			} else {
				loadData()
			}
		}
	}

	@Throws(MiddlewareException::class)
	override suspend fun getModel(): RIOInfoModel? {
		// A null availability result throws at !!. Both checks run before the fetch, so the flags
		// are updated even when the fetch then fails.
		optionAvailable = middlewareContext.checkAvailability(OptionService::class.java, "OPT-AVL")!!
		optionKkwAvailable = middlewareContext.checkAvailability(OptionService::class.java,
			"OPT-AVL-KKW")!!

		// Both catches rethrow the same exception after replacing its message. If
		// UnexpectedBusinessErrorException is a MiddlewareException, its catch must stay first to
		// keep the business-error text.
		return try {
			rioProvider.getRioInfo(mcc, mobileNetworkCode)
		} catch (ex: UnexpectedBusinessErrorException) {
			ex.localizedMessage = getString(R.string.exc_biz_error)
			throw ex
		} catch (ex: MiddlewareException) {
			ex.localizedMessage = "mw"
			throw ex
		}
	}

	override fun updateUI(model: RIOInfoModel) {
		rioInfoModel = model

		// When no precondition is needed, the text is not set here, so the layout's own text
		// stays.
		if (subscriberContext.needsRioPrecondition()) {
			binding.rioPreconditionText.setText(R.string.general_rio_precondition_card)
		}

		ViewFinder.setOnClickListener(FragmentClickListener2(this, 1), binding.rioInfoActionRow)

		val voiceInfo = model.voiceInfo
		val messageInfo = model.messageInfo
		val dataInfo = model.dataInfo
		val country = model.country
		// Falls back to the default name when either the country or its name is null.
		countryName = country?.name ?: getString(R.string.rio_fallback_country_name)
		titleView?.text = countryName

		// Uses the upselling description when it is not blank. Otherwise it uses the general text
		// with the country name, and this value can still be replaced further down.
		binding.rioOptionsDescription.text = if (StringUtils.isNotBlank(model.upsellingDescription)) model.upsellingDescription
		else requireContext().getString(R.string.roaming_general_description, countryName)

		// Each info block is hidden when its text is blank (null, empty or whitespace) and filled
		// otherwise.
		if (StringUtils.isBlank(voiceInfo)) {
			ViewUtils.hide(binding.rioVoiceInfoBlock)
		} else {
			binding.rioVoiceInfoBlock.description = voiceInfo
		}
		if (StringUtils.isBlank(messageInfo)) {
			ViewUtils.hide(binding.rioMessagesInfoBlock)
		} else {
			binding.rioMessagesInfoBlock.description = messageInfo
		}

		if (StringUtils.isBlank(dataInfo)) {
			ViewUtils.hide(binding.rioDataInfoBlock)
		} else {
			binding.rioDataInfoBlock.description = dataInfo
		}

		val simType = subscriberContext.currentSubscriber().subscriberType()
		val upsellingOptionId = model.upsellingOptionId

		// The upselling button is only offered when one of the roaming options can be booked
		if (optionAvailable || optionKkwAvailable) {
			// The label reads "book" when an option id exists and "details" otherwise; the
			// listener receives the id even when it is null.
			binding.rioOptionsUpsellingButton.text =
				if (upsellingOptionId != null) getString(R.string.general_rio_upsell_book_button)
				else getString(R.string.general_rio_upsell_details_button)

			ViewUtils.show(binding.rioOptionsUpsellingButton)
			ViewFinder.setOnClickListener(
				UpsellingClickListener(this, simType, upsellingOptionId),
				binding.rioOptionsUpsellingButton
			)
		} else {
			// With neither option bookable, a non-blank upselling description set above is
			// replaced with the general country text.
			binding.rioOptionsDescription.text = getString(R.string.roaming_general_description, countryName)
			ViewUtils.hide(binding.rioOptionsUpsellingButton)
		}
	}
}
