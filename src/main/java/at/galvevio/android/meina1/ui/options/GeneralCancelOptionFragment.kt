/*
 * Shows an overlay that asks the user to confirm cancelling an option, built from a
 * GeneralOptionCancelInformationModel passed in the fragment arguments. onViewCreated reads that
 * model and fills the message and warning texts. The primary action finishes the host activity
 * with RESULT_OK. The secondary action and the toolbar close both finish it with RESULT_CANCELED,
 * so the launching screen learns the choice through its activity result. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package at.galvevio.android.meina1.ui.options

import clicks.setClickListener
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.providers.mobile.model.my.options.GeneralOptionCancelInformationModel
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.getSerializableCompat
import binding.GeneralCancelOptionBinding

class GeneralCancelOptionFragment : BaseOverlayFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! accesses are valid only while
     * the view exists.
     */
    private var binding: GeneralCancelOptionBinding? = null

    private var model: GeneralOptionCancelInformationModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GeneralCancelOptionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no arguments were set; a missing or differently typed extra
        // leaves model null, and the text branches below then use fallbacks.
        model = requireArguments().getSerializableCompat("GENERAL_CANCEL_OPTION_ARG", GeneralOptionCancelInformationModel::class.java) as GeneralOptionCancelInformationModel?
        binding!!.toolbar.setClickListener(OptionsPanelClickListener(this))
        // The full state text needs both name and date. For example, name "Netflix" with a null
        // date falls to the minimal text with "Netflix", and a null name gives "Option".
        binding!!.message.text  = when {
            model?.name != null && model?.cancellationDate != null ->
                getString(R.string.generalCancelOptionState, model?.name, model?.cancellationDate)
            else -> getString(R.string.generalCancelOptionMinimal, model?.name ?: "Option")
        }
        // A null cancellation date means the cancellation takes effect now, otherwise in the
        // future. Netflix options then get one extra resource string appended to either warning.
        val warningText = when(model?.cancellationDate) {
            null -> getString(R.string.generalCancelOptionWarningNow)
            else -> getString(R.string.generalCancelOptionWarningFuture)
        }.let { if (model?.isNetflix == true) { it + getString(R.string.paidbuttons_button_freemiumactivate_description_part4) } else { it } }
        binding!!.warningMessage.text = warningText
    }

    override fun performPrimaryAction() {
        // The result reaches whoever started the activity for a result, such as the 925 request
        // from the Netflix cancel listener.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun performSecondaryAction() {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.cancel_confirm_button)
    /**
     * The toolbar's close button cancels, like the secondary action.
     */
    fun onPanelClicked() {
        performSecondaryAction()
    }

    companion object {
        const val NONE = 0
    }

    /**
     * The screen name and the serviceApplication parameter share the same "deactivate add-on"
     * value; productAssociation reflects the login state at call time.
     */
    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(screenName = "deactivate add-on", screenClass = "service page")
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(contentCategory= GA4ContentCategory.SERVICE, pageCategory= GA4PageCategory.PRIVATE, pageProductSubcategory = GA4PageProductSubcategory.ADD_ON, pageType = GA4PageType.SERVICE_PAGE, productAssociation = subscriberContext.isLoggedIn(), serviceApplication = "deactivate add-on")
    override fun getScreenIdentifier(): MeinA1Screen? = null
    override fun getAnalyticsPage(): String? = null
}
