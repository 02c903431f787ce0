/*
 * Shows the user's subscribers as a list, with a manage-products button at the end. Subscribers
 * missing from the dashboard order come first, above a separator. onViewCreated reads the fragment
 * arguments, sorts the subscribers, fills `items` and submits it to `overflowAdapter`, then enters
 * customize mode if opened in order mode. Customize mode turns on the adapter's edit mode,
 * attaches drag reordering, swaps the last button's listener and shows the overlay actions. Saving
 * or pressing back resets `orderMode` and `customizeMode` before `exitCustomizeMode` and
 * `trackPage`. `items` is changed in place, so each change is paired with an adapter notify call
 * at the same index.
 */
package at.galvevio.android.meina1.ui.main.overflow

import at.galvevio.android.meina1.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.mwc.service.DashboardService
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.service.dash.DashboardFavouriteType
import at.galvevio.android.meina1.mwc.service.dash.DashboardSetFavouritesData
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData
import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsCallback
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.product.ProductMarkerInterface
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import billableuser.BillableUserSubscriber
import databinding.OverflowBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import subscriber.Subscriber
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class SubscriptionOverflowFragment : ErrorScreenFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView; every `binding!!` below needs a live view.
   */
  private var binding: OverflowBinding? = null

  /**
   * Read from the arguments in onViewCreated; it picks the analytics page name and the GA4 screen.
   */
  private var orderMode = false

  /**
   * Set by the opener; handed on to the product screen opened from a row.
   */
  @JvmField
  var productAdapter: ProductMarkerInterface? = null

  @JvmField
  var freeUnitsAdapter: FreeUnitsCallback? = null

  @JvmField
  var controller: OverflowListener? = null

  var editModeRequested = false

  /**
   * Resolved from Koin once, on first access.
   */
  private val adapterLazy: Lazy<DashboardService> = inject()

  private val subscriptionViewMapper: Lazy<SubscriptionViewMapper> = inject()

  /**
   * The LoginController used by doLogoutCoroutine.
   */
  private val itemsLazy: Lazy<LoginController> = inject()

  /**
   * When null, customize mode ends the list with no button.
   */
  @JvmField
  var orderClickListener: View.OnClickListener? = null

  /**
   * Number of subscribers whose comparator position is negative; the separator goes in front of
   * the subscriber at this index.
   */
  internal var pendingCount = 0

  /**
   * While true, back leaves customize mode instead of going to the base class.
   */
  internal var customizeMode = false

  internal val overflowAdapter = OverflowAdapter(OverflowItemDiffCallback())

  internal val items = ArrayList<OverflowItem>()

  /**
   * A copy of `items` taken each time customize mode is entered.
   */
  internal val displayItems = ArrayList<OverflowItem>()

  /**
   * Attached to the recycler only between enterCustomizeMode and exitCustomizeMode.
   */
  private val itemTouchHelper = ItemTouchHelper(OverflowItemTouchCallback(this))

  override fun getAnalyticsPage(): String {
    return if (orderMode) {
      "PRODUCT_OVERFLOW_ORDER"
    } else {
      "PRODUCT_OVERVIEW"
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a successful result for request code 7 shows the dialog; its positive button goes
    // through LogoutClickListener.
    if (resultCode == Activity.RESULT_OK && requestCode == 7) {
      val builder = AlertDialog.Builder(requireContext())
      builder.setMessage(R.string.overflow_order_result_message)
      builder.setPositiveButton(R.string.overflow_order_result_logout, LogoutClickListener(this))
      builder.setNegativeButton(R.string.overflow_cancel, DismissDialogListener())
      builder.show()
    }
  }

  override fun onBackPressed(): Boolean {
    if (!customizeMode) return super.onBackPressed()

    orderMode = false
    customizeMode = false
    exitCustomizeMode()
    // `orderMode` is already false here, so the page is tracked as PRODUCT_OVERVIEW.
    trackPage()
    return true
  }

  override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
    return DefaultAnalyticsParams(
      pageType = GA4PageType.SERVICE_PAGE,
      contentCategory = GA4ContentCategory.SERVICE,
      pageProductCategory = GA4PageProductCategory.SERVICE,
      pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
      pageCategory = GA4PageCategory.PRIVATE,
    )
  }

  override fun getGA4Screen(): ScreenTrackingModel {
    return if (orderMode) {
      ScreenTrackingModel(screenName = "customize overview", screenClass = "service page")
    } else {
      ScreenTrackingModel(screenName = "products overview", screenClass = "service page")
    }
  }

  override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PRODUCT_OVERVIEW

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = OverflowBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    this.binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    this.orderMode = requireArguments().getBoolean(ARG_IS_ORDER_MODE)
    binding!!.recyclerView.adapter = overflowAdapter
    // The dashboard passes its subscriptions in their saved order; subscribers missing from it
    // sort first (see OverflowItemComparator) and stay above the separator as pending.
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    val dashboardList = requireArguments().getSerializable(ARG_SUBSCRIPTION_LIST) as? ArrayList<DashboardSubscriptionData>
    // Each dashboard entry is keyed by its billable user, else its call number; entries with
    // neither are dropped. With entries (billable "u1") and (call number "0664") the order is
    // ["u1", "0664"].
    val order = ArrayList(dashboardList.orEmpty().mapNotNull { it.billableUser ?: it.callNumber?.number })
    viewLifecycleOwner.lifecycleScope.launch {
      val comparator = OverflowItemComparator(order)
      val subscribers = subscriberContext.subscribers.values.sortedWith(comparator)
      // Example: five subscribers, two missing from the order, give pendingCount 2. The loop then
      // builds [p1, p2, separator, s3, s4, s5], and the button is appended after it.
      pendingCount = subscribers.count { comparator.positionOf(it) < 0 }
      items.clear()
      subscribers.forEachIndexed { index, sub ->
        if (index == pendingCount && pendingCount > 0) items.add(OverflowSeparatorItem())
        items.add(buildItem(sub))
      }
      // The list always ends with this button, which enters edit mode.
      items.add(OverflowManageProductItem(listener = EditModeClickListener(this@SubscriptionOverflowFragment)))
      overflowAdapter.submitList(items)
      // Opened in order mode, the list starts in customize mode.
      if (orderMode) {
        customizeMode = true
        // Runs inside the coroutine, after `items` is filled, so there is a button to swap.
        enterCustomizeMode()
      }
    }
  }

  /**
   * Saves the subscriptions below the separator, in their current order, as the dashboard
   * favourites and leaves customize mode.
   */
  suspend fun getPrimaryActionCoroutine() {
    // With no pending subscribers there is no separator: the index is -1 and drop(0) keeps every
    // subscription.
    val separator = items.indexOfFirst { it is OverflowSeparatorItem }
    // Each is named as the dashboard names it: its billable user or its call number.
    val favourites = items.drop(separator + 1).filterIsInstance<OverflowSubscriptionItem>().map { it.billableUser ?: it.callnumber ?: it.id }
    // If this call throws, the lines below don't run, and the screen stays in customize mode.
    adapterLazy.value.setDashboardFavourites(DashboardSetFavouritesData(DashboardFavouriteType.REPLACE, favourites))
    orderMode = false
    customizeMode = false
    exitCustomizeMode()
    trackPage()
  }

  /**
   * Logs out and opens the login screen, as the More page does.
   */
  suspend fun doLogoutCoroutine() {
    itemsLazy.value.logout()
    // Without a context after logout there is nothing to start from, so navigation is skipped.
    val context = context ?: return
    val intent = Intent(context, LoginActivity::class.java)
    intent.addFlags(0x14008000)
    // The login screen starts only if the fragment is not detached.
    if (!isDetached) startActivity(intent)
  }

  internal fun buildItem(sub: Subscriber): OverflowSubscriptionItem {
    val subscriberId = sub.id
    // The mapper supplies the row's title and subtitle.
    val info = this.subscriptionViewMapper.value.toViewModel(sub)
    val title = info.displayName
    // The billable user is set only for a BillableUserSubscriber; the row falls back to the
    // call number.
    val billableUser = (sub as? BillableUserSubscriber)?.billableUser
    val subtitle = info.description

    val clickListener = OverflowItemClickListener(this, sub)
    // The phone number becomes the row's call number, which the row shows only when there is no
    // billable user.
    return OverflowSubscriptionItem(subscriberId, title, subtitle, billableUser, sub.phoneNumber(), clickListener)
  }

  internal fun enterCustomizeMode() {
    // Set before the rebind below so each row binds with its drag handle and without clicks.
    overflowAdapter.editMode = true

    val indexOfReorderButton = items.indexOfFirst { it is OverflowManageProductItem }

    if (indexOfReorderButton >= 0) {
      items.removeAt(indexOfReorderButton)
      // The removal is announced before the insert so adapter positions match `items`.
      overflowAdapter.notifyItemRemoved(indexOfReorderButton)
    }

    val clickListener = orderClickListener
    if (clickListener != null) {
      items.add(OverflowManageProductItem(listener = clickListener))
      overflowAdapter.notifyItemInserted(items.lastIndex)
    }

    val recycler = binding!!.recyclerView
    // Dragging works only while the helper is attached.
    itemTouchHelper.attachToRecyclerView(recycler)
    // Rebinds every row so existing holders pick up the new edit mode.
    overflowAdapter.notifyItemRangeChanged(0, items.size)

    displayItems.clear()
    displayItems.addAll(items)

    applyTransition()
    binding!!.overlayAction.show()
    // The primary action runs through PrimaryActionCallback and the secondary one through
    // CancelReorderCallback.
    binding!!.overlayAction.bindActions(PrimaryActionCallback(this), secondaryAction = CancelReorderCallback(this))
  }

  fun exitCustomizeMode() {
    overflowAdapter.editMode = false

    val indexOfOrderButton = items.indexOfFirst { it is OverflowManageProductItem }

    if (indexOfOrderButton >= 0) {
      items.removeAt(indexOfOrderButton)
      overflowAdapter.notifyItemRemoved(indexOfOrderButton)
    }

    // Added even when no button was removed, so the list again ends with the edit-mode button.
    items.add(OverflowManageProductItem(listener = EditModeClickListener(this)))
    overflowAdapter.notifyItemInserted(items.lastIndex)

    // Passing null detaches the helper and ends dragging.
    itemTouchHelper.attachToRecyclerView(null)
    overflowAdapter.notifyItemRangeChanged(0, items.size)

    applyTransition()
    binding!!.overlayAction.gone()
  }

  fun applyTransition() {
    val transition = AutoTransition()

    // Restrict the transition to the recycler view.
    val targetView = binding!!.recyclerView
    if (!transition.targets.contains(targetView)) {
      transition.addTarget(targetView)
    }

    // The transition animates the next layout change below the root, limited to the recycler view
    // target.
    TransitionManager.beginDelayedTransition(binding!!.root, transition)
  }

  companion object {

    /**
     * Argument keys; both must be in the arguments, which requireArguments reads in onViewCreated.
     */
    private const val ARG_IS_ORDER_MODE = "DASHBOARD_IS_ORDER_MODE_ARG"

    private const val ARG_SUBSCRIPTION_LIST = "DASHBOARD_SUBSCRIPTION_LIST_ARG"

    const val VIEW_TYPE = 0
  }

}
