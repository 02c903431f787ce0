/*
 * Shows a rating-and-comment survey built from an RspModel read from the fragment arguments, and
 * sends the answers through the injected poll provider's rspService. onCreateView checks that
 * every layout view exists and builds the binding, and onViewCreated starts loadData on the view
 * lifecycle scope. updateUI then wires the eleven rating rows to this fragment and keeps the
 * survey's first single-select and first free-text question. A send click from a row stores the
 * free text and runs sendFeedback, which checks required answers, builds the answer list, may
 * register a promoter for ratings 9 or 10, and posts the survey. The shared surveySent flag
 * decides whether the success overlay follows.
 */
package at.galvevio.android.meina1.ui.tnps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.widget.list.SessionInvalidatedClickListener
import app.ui.binding.OverlayTnpsBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.rsp.RspAnswerData
import at.galvevio.android.meina1.mwc.service.rsp.RspAnswerRequestData
import at.galvevio.android.meina1.mwc.service.rsp.RspQuestionData
import at.galvevio.android.meina1.mwc.service.rsp.RspQuestionType
import at.galvevio.android.meina1.providers.mobile.RealSubstitutionPollProvider
import at.galvevio.android.meina1.providers.mobile.model.rsp.RspModel
import at.galvevio.android.meina1.ui.core.GeneralSuccessFragments
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.ui.core.ServiceDataFragment
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.ui.widget.list.TnpsListRowView
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import logging.ErrorLogger
import kotlinx.coroutines.launch
import androidx.core.text.HtmlCompat
import org.koin.android.ext.android.inject
import analytics2.trackFailed
import analytics2.trackSucceed

class TnpsOverlayFragment : ServiceDataFragment<RspModel>(),
    SessionInvalidatedClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! uses in updateUI only
     * hold while the view exists.
     */
    private var binding: OverlayTnpsBinding? = null

    private var model: RspModel? = null
    private var surveyId: String? = null
    private var singleSelectQuestion: RspQuestionData? = null
    private var freeTextQuestion: RspQuestionData? = null
    /**
     * Read by sendFeedback, where null counts as no rating chosen; nothing in this class assigns
     * it.
     */
    internal var selectedRating: Int? = null
    /**
     * Assigned only in onSendButtonClicked just before sendFeedback reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var freetextInput: String

    /**
     * Filled by updateUI in order from 10 down to 0.
     */
    internal lateinit var ratingButtons: List<TnpsListRowView>

    /**
     * Outcome of the latest sendSurvey call; sendFeedback reads it right afterwards to decide
     * whether to show the success overlay.
     */
    private var surveySent = false

    /**
     * Resolved lazily through Koin, so the provider is first fetched when a survey or promoter
     * request is made.
     */
    private val serviceLazy =
        inject<RealSubstitutionPollProvider>()

    /**
     * Returns without sending anything when a required question is unanswered: a required
     * single-select question with no rating, or a required free-text question whose input is
     * blank.
     */
    private suspend fun sendFeedback() {
        if (singleSelectQuestion != null) {
            if (singleSelectQuestion!!.isRequired && selectedRating == null) {
                return
            }
        }

        if (freeTextQuestion != null) {
            if (freeTextQuestion!!.isRequired && freetextInput.isBlank()) {
                return
            }
        }

        // Answers are added rating first, then free text; a question the survey does not contain
        // adds nothing.
        val rspAnswerRequests: MutableList<RspAnswerData> = ArrayList()
        // The score is the rating as text, for example rating 7 gives "7", or "N/A" when there is
        // no rating or no single-select question; it labels the click and success analytics.
        val rspScore = if (selectedRating != null && singleSelectQuestion != null) {
            val rspAnswerData = RspAnswerData()
            rspAnswerData.id = singleSelectQuestion?.id
            rspAnswerData.value = selectedRating.toString()
            rspAnswerRequests.add(rspAnswerData)
            selectedRating.toString()
        } else {
            "N/A"
        }

        // A null rating is not in the range, so only 9 and 10 register a promoter, before the
        // survey is sent; a MiddlewareException there is only logged and the send goes on.
        if (selectedRating in 9..10 && singleSelectQuestion != null) {
            createRspPromoter()
        }

        // Blank input, such as only spaces, is left out even when a free-text question exists.
        if (!freetextInput.isBlank() && freeTextQuestion != null) {
            val rspAnswerData = RspAnswerData()
            rspAnswerData.id = freeTextQuestion?.id
            rspAnswerData.value = freetextInput
            rspAnswerRequests.add(rspAnswerData)
        }

        // Tracked before the request, so the click is recorded even when the send then fails.
        analytics.trackClick(rspScore, null, null, null)
        // Only MiddlewareException is caught inside; the success overlay below follows only a
        // tracked success.
        sendSurvey(surveyId, rspAnswerRequests, rspScore)
        if (!surveySent) {
            return
        }
        // The success screen is shown only when the host is an OverlayActivity; in any other host
        // nothing further happens after a successful send.
        if (activity is OverlayActivity) {
            val successFragment = GeneralSuccessFragments.newInstance(
                false,
                getString(R.string.service_menu_tnps_title),
                getString(R.string.overlay_tnps_success_text),
                null,
                null,
                false,
                getString(R.string.button_back_to_services),
                null,
                false
            )
            (activity as OverlayActivity).showOverlay(successFragment, false)
        }
    }

    /**
     * On success this tracks the score and sets surveySent; a MiddlewareException clears the flag
     * and tracks a failure. Any other exception reaches the caller and leaves surveySent
     * unchanged.
     */
    private suspend fun sendSurvey(surveyID: String?, value: List<RspAnswerData>, rspScore: String) {
        try {
            serviceLazy.value.rspService.answerRspSurvey(
                RspAnswerRequestData().apply {
                    id = surveyID
                    answers = value
                }
            )
            analytics.trackSucceed(rspScore)
            surveySent = true
        } catch (e: MiddlewareException) {
            surveySent = false
            analytics.trackFailed()
        }
    }

    /**
     * Hides rootLayout and shows container, then wires the rating rows and reads the survey
     * questions.
     */
    override fun updateUI(data: RspModel) {
        model = data

        rootLayout?.gone()
        container?.show()

        val ratingButtons = listOf(
            binding!!.tnpsFeedback10,
            binding!!.tnpsFeedback9,
            binding!!.tnpsFeedback8,
            binding!!.tnpsFeedback7,
            binding!!.tnpsFeedback6,
            binding!!.tnpsFeedback5,
            binding!!.tnpsFeedback4,
            binding!!.tnpsFeedback3,
            binding!!.tnpsFeedback2,
            binding!!.tnpsFeedback1,
            binding!!.tnpsFeedback0
        )
        this.ratingButtons = ratingButtons
        // Each row gets this fragment as its callback.
        ratingButtons.forEach { it.callback = this }

        // With no survey, the id and both questions stay null, so sendFeedback later posts an
        // empty answer list with a null id.
        data.survey?.apply {
            surveyId = id
            // questions must be non-null whenever a survey exists. Only the first question of each
            // type is kept: with two single-select questions, the second is ignored. Questions of
            // other types are skipped.
            questions!!.forEach {
                if (singleSelectQuestion == null && it.type == RspQuestionType.SINGLE_SELECT) {
                    singleSelectQuestion = it
                    // The title changes only for non-empty question text, which is parsed as HTML
                    // with flag 0, the legacy mode.
                    if (it.text.isNotNullOrEmpty()) {
                        binding!!.tnpsTitle.text = HtmlCompat.fromHtml(it.text.orEmpty(), 0)
                    }
                } else if (freeTextQuestion == null && it.type == RspQuestionType.FREE_TEXT) {
                    freeTextQuestion = it
                    // Every row gets the same free-text question.
                    ratingButtons.forEach { button -> button.freetextQuestion = it }
                }
            }
        }
    }

    override fun getAnalyticsPage(): String = "TNPS_OVERLAY"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = DefaultAnalyticsParams(
            pageType = GA4PageType.SERVICE_PAGE,
            pageCategory = GA4PageCategory.PRIVATE,
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductCategory = GA4PageProductCategory.OTHER,
            pageProductSubcategory = GA4PageProductSubcategory.OTHER
        )

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
            "TNPS",
            "service page"
        )

    /**
     * Reads the model from the RSP_MODEL_ARG argument; a missing bundle or missing value throws
     * MiddlewareException instead of returning null.
     */
    override suspend fun getModel(): RspModel {
        arguments?.getSerializableCompat("RSP_MODEL_ARG", RspModel::class.java)?.let { return it }
        throw MiddlewareException()
    }

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getTitle(context: Context?) = context?.getString(R.string.service_menu_tnps_title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base implementation is called, but the view it returns is not used; the inflated
        // overlay_tnps layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.overlay_tnps, container, false)

        // Every view of the layout is required; the first missing one fails with its resource name.
        fun <T : View> requiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views that the binding does not keep are still looked up, so a layout that lacks them
        // fails here.
        requiredView<ScrollView>(R.id.content_scroll_view)
        requiredView<ErrorScreenView>(R.id.error_screen_view)
        requiredView<RelativeLayout>(R.id.loading_view)
        val tnpsTitle = requiredView<TextView>(R.id.tnps_title)
        val tnpsView0 = requiredView<TnpsListRowView>(R.id.tnps_feedback_0)
        val tnpsView1 = requiredView<TnpsListRowView>(R.id.tnps_feedback_1)
        val tnpsView10 = requiredView<TnpsListRowView>(R.id.tnps_feedback_10)
        val tnpsView2 = requiredView<TnpsListRowView>(R.id.tnps_feedback_2)
        val tnpsView3 = requiredView<TnpsListRowView>(R.id.tnps_feedback_3)
        val tnpsView4 = requiredView<TnpsListRowView>(R.id.tnps_feedback_4)
        val tnpsView5 = requiredView<TnpsListRowView>(R.id.tnps_feedback_5)
        val tnpsView6 = requiredView<TnpsListRowView>(R.id.tnps_feedback_6)
        val tnpsView7 = requiredView<TnpsListRowView>(R.id.tnps_feedback_7)
        val tnpsView8 = requiredView<TnpsListRowView>(R.id.tnps_feedback_8)
        val tnpsView9 = requiredView<TnpsListRowView>(R.id.tnps_feedback_9)
        requiredView<OverlayToolbar>(R.id.toolbar)

        // The layout root must be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val rootView = view as ConstraintLayout
        // The arguments follow the constructor order: root, title, then rows 0, 1, 10 and 2
        // through 9.
        binding = OverlayTnpsBinding(
            rootView,
            tnpsTitle,
            tnpsView0,
            tnpsView1,
            tnpsView10,
            tnpsView2,
            tnpsView3,
            tnpsView4,
            tnpsView5,
            tnpsView6,
            tnpsView7,
            tnpsView8,
            tnpsView9
        )
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is cleared, any updateUI call fails on binding!! until onCreateView
        // runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so loading is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * A MiddlewareException is logged and swallowed so that a failed promoter call never blocks
     * the survey send.
     */
    private suspend fun createRspPromoter() {
        try {
            serviceLazy.value.rspService.createPromotor()
        } catch (e: MiddlewareException) {
            ErrorLogger.log(e)
        }
    }

    /**
     * The free text is stored before sendFeedback so the lateinit field is set; since the
     * coroutine runs in the view lifecycle scope, destroying the view cancels a send in progress.
     */
    override fun onSendButtonClicked(tnpsFreetext: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            freetextInput = tnpsFreetext
            sendFeedback()
        }
    }
}
