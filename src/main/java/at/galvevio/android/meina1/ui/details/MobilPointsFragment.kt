/*
 * Shows a subscriber's mobile points as a list of rows in a RecyclerView, with optional service
 * clue cards and a date warning or web view teaser. getModel first loads the screen's cards into
 * screenDoc and then fetches the points model, so the cards are already stored when that model is
 * later used. updateUI rebuilds the shared items list from the model and hands it to cardAdapter.
 * The three action classes in this package keep a reference to the fragment and reach its binding,
 * so they rely on the view still existing when they run.
 */
package at.galvevio.android.meina1.ui.details

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import app.list.BaseListItem
import app.subscription.SubscriberContext
import org.koin.android.ext.android.inject
import app.list.ListHeaderItem
import app.list.ListItem
import list.ListNotificationItem
import app.list.ListSeparatorItem
import app.list.ListServiceClueItem
import list.ListWebViewItem
import app.ui.binding.MainScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.providers.mobile.MobilPointsProvider
import at.galvevio.android.meina1.providers.mobile.model.my.mobilpoints.MobilPointsModel
import at.galvevio.android.meina1.providers.mobile.model.my.mobilpoints.NextUsageDateState
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import kotlinx.coroutines.launch

class MobilPointsFragment : DetailPageServiceFragment<MobilPointsModel>() {

    /**
     * Public so the show and hide actions can reach the view. It is non-null only between
     * onCreateView and onDestroyView.
     */
    var binding: MainScreenBinding? = null

    /**
     * Stays null until a card load succeeds. While it is null, addCard adds no clue items.
     */
    private var screenDoc: ScreenDoc? = null
    private var model: MobilPointsModel? = null

    /**
     * The cards are loaded before the points so screenDoc is set when the returned model reaches
     * updateUI. A MiddlewareException from the cards is swallowed, but any exception from
     * getMobilPoints goes to the caller.
     */
    override suspend fun getModel(): MobilPointsModel {
        loadCardsForScreenData()
        return mobilPointsProvider.getMobilPoints()
    }

    private val mobilPointsProvider: MobilPointsProvider by inject()
    private val screenDocProvider: CardsForScreenProvider by inject()

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.MOBILPOINTS

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.mobile_points)
    }

    override fun getAnalyticsPage(): String = "MOBILPOINTS"

    /**
     * productAssociation is read from subscriberContext each time this is called, so it reflects
     * the current subscriber's eligibility.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = DefaultAnalyticsParams(contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "mobile points",
            productAssociation = subscriberContext.isCurrentEligible())

    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(screenName = "mobile points", screenClass = "service page")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, anything that dereferences binding with !! (updateUI and the show and hide
        // actions) would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    /** Loads the cards shown on this screen; failures are ignored. */
    private suspend fun loadCardsForScreenData() {
        try {
            // On a MiddlewareException no assignment happens, so screenDoc keeps its earlier
            // value, which is null on the first load.
            screenDoc = screenDocProvider.getMobilPointsCards()
        } catch (me: MiddlewareException) {
            /* no cards available -> do nothing */
        }
    }

    /**
     * Both are exposed as plain fields. The same items list is cleared and refilled on every
     * updateUI.
     */
    @JvmField
    val cardAdapter = ItemListAdapter()
    @JvmField
    val items = arrayListOf<BaseListItem>()

    /**
     * Adds nothing when sub is null. Otherwise it adds a row, followed by a clue card only when a
     * position is given and screenDoc has a card there that is not dismissed. For example, the
     * expiring-points row for a non-postpaid subscriber passes a null position and gets no card.
     */
    private fun addCard(title: String, sub: String?, actionLabelText: String?, position: CardsForScreenPosition?) {
        if (sub != null) {
            items += ListItem(ListItemType.NONE, title, sub, rightSubLabel = actionLabelText)
            val card = screenDoc?.getCardForPosition(position)
            if (position != null && card != null && !card.isDismissed) {
                // The dismiss listener gets both the fragment and this item.
                items += ListServiceClueItem(card.id, card, MeinA1Screen.MOBILPOINTS, position, null).apply {
                    onDismissListener = RemoveItemOnAnimationEnd(this@MobilPointsFragment, this)
                }
            }
        }
    }

    override fun updateUI(model: MobilPointsModel) {
        this.model = model

        // The exact subscriber type decides which card positions the rows below use.
        val exactType = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber())

        // Clearing first keeps repeated updates from stacking duplicate rows.
        items.clear()
        items += ListHeaderItem(false)
        // The warning needs both the DATE_IN_FUTURE state and a non-empty date. A future state
        // with an empty date shows nothing here.
        if (model.nextUsageDateState == NextUsageDateState.DATE_IN_FUTURE && model.nextUsageDate.isNotNullOrEmpty()) {
            val icon = getFragmentDrawable(R.drawable.ic_icon_warning)
            val warningNextUsageDate = getString(R.string.mobile_points_warning_next_usage_date, model.nextUsageDate)
            val firstUseNextUsageDate = getString(R.string.mobile_points_first_use_next_usage_date)
            items += ListNotificationItem(warningNextUsageDate, firstUseNextUsageDate, icon, NotificationType.WARNING)

        }
        // A past date shows a web view item instead. Its URL comes from the remote config key
        // next_teaser_url, and it gets the show, hide and open callbacks.
        if (model.nextUsageDateState == NextUsageDateState.DATE_IN_PAST) {
            val mobilPointsWebviewUrl = meinA1RemoteConfig.getString("next_teaser_url")
            val showContentAction = ShowRootLayoutAction(this)
            val hideContentAction = HideRootLayoutAction(this)
            val openWebviewAction = OpenWebviewAction(this)
            items += ListWebViewItem(mobilPointsWebviewUrl, showContentAction, hideContentAction, openWebviewAction)
        }
        items += ListSeparatorItem(title = getString(R.string.mobile_points))
        // For example, MOBILE_POSTPAID maps to POSTPAID_MOBILPOINTS_MYPOINTS, and every other type
        // maps to NETCUBE_MOBILPOINTS_MYPOINTS.
        addCard(getString(R.string.mobile_points_current_points), model.currentPoints.toString(), null,
            if (exactType == ExactSubscriberType.MOBILE_POSTPAID) CardsForScreenPosition.POSTPAID_MOBILPOINTS_MYPOINTS
            else CardsForScreenPosition.NETCUBE_MOBILPOINTS_MYPOINTS)
        addCard(getString(R.string.mobile_points_previous_points), model.previousPoints.toString(), null,
            if (exactType == ExactSubscriberType.MOBILE_POSTPAID) CardsForScreenPosition.POSTPAID_MOBILPOINTS_MONTHLY
            else CardsForScreenPosition.NETCUBE_MOBILPOINTS_MONTHLY)
        // The remote config value is shown with a leading plus sign. With a null position this row
        // never gets a clue card.
        addCard(getString(R.string.mobile_points_online_bonus), "+${meinA1RemoteConfig.getString("mobilpoints_online_bonus")}",
            getString(R.string.mobile_points_details), null)
        addCard(getString(R.string.mobile_points_expiring_points), model.expiringPoints.toString(), null,
            if (exactType == ExactSubscriberType.MOBILE_POSTPAID) CardsForScreenPosition.POSTPAID_MOBILPOINTS_EXPIRED else null)
        binding!!.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        cardAdapter.submitList(items)
        binding!!.list.adapter = cardAdapter
    }
}
