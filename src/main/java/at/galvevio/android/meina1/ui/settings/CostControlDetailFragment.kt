/*
 * Shows and edits the cost control settings: a roaming limit, a fixed national limit and a switch
 * for limit notifications. The base page loads the model through getModel, and updateUI rebuilds
 * the whole list from it. It also wires in RoamingOptionClickListener and
 * CostControlToggleListener, which call back into this fragment through its internal members.
 * Roaming changes go through a KKW overlay whose result reaches handleActivityResult and then
 * saveData. Notification changes go through changeNotificationState. Both show
 * binding.content.root as a busy overlay while the provider call runs and hide it when the call
 * ends.
 */
package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.providers.mobile.model.call.CallCostControlBatchModel
import at.galvevio.android.meina1.providers.mobile.model.call.CallLimitNotificationModel
import at.galvevio.android.meina1.providers.mobile.model.call.CallRoamingLimitsModel
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayActivity
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.show
import app.ui.binding.MainScreenBinding
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.list.ItemListAdapter
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListNotificationItem
import app.list.ListTextItem
import org.koin.android.ext.android.inject
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class CostControlDetailFragment : DetailPageServiceFragment<CallCostControlBatchModel>() {

    companion object {
        private const val INITIAL_INDEX = 0
        const val REQUEST_CODE_WARNING_OVERLAY = 457
    }

    /**
     * Both services are injected lazily, so the provider and dialog helper are only created on
     * their first use.
     */
    private val mobileServiceLazy: Lazy<CallProvider> = inject()
    private val infoDialogLazy: Lazy<BrowserDialogHelper> = inject()

    internal var binding: MainScreenBinding? = null

    internal val transfer = CostControlTransfer(this)

    private val adapter: ItemListAdapter = ItemListAdapter()
    private val items: MutableList<BaseListItem> = mutableListOf()

    internal lateinit var roamingModel: CallRoamingLimitsModel
    internal lateinit var notificationModel: CallLimitNotificationModel
    /**
     * Position of the roaming option saved last. When the KKW overlay returns without a KKW, the
     * model's selection is reset to this position.
     */
    internal var selectedRoamingIndex: Int = INITIAL_INDEX
    /**
     * KKW taken from the overlay result and passed unchanged to setCallRoamingLimit.
     */
    internal var pendingId: String? = null
    /**
     * Last model given to updateUI. saveData requires it to be set, and onResume uses it to
     * rebuild the list.
     */
    internal var batchModel: CallCostControlBatchModel? = null

    private var roamingItem: ListItem? = null
    private var notificationItem: ListItem? = null

    /**
     * Error text from a failed notification change that arrived while the fragment was not
     * resumed. onResume shows it and then clears it.
     */
    private var pendingInfoMessage: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class's error screen and loading overlay are the ones of this layout.
        errorScreen = binding!!.errorScreen
        fullScreenOverlay = binding!!.content.rootView
        // The load runs in the view lifecycle scope, so it is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The launch is needed because handleActivityResult may call the suspending saveData.
        viewLifecycleOwner.lifecycleScope.launch {
            handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The KKW overlay's answer (request 456): the entered KKW is kept in pendingId and the chosen
     * roaming limit is saved with it. Without a KKW the selection goes back to the saved option.
     */
    private suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 456) return
        if (resultCode == Activity.RESULT_OK && data?.hasExtra("KKW_ARG") == true) {
            pendingId = data.getStringExtra("KKW_ARG")
            saveData()
        } else {
            // Only the model's selection is reset here; the list item's subtitle is not touched.
            roamingModel.setSelectedAtPosition(selectedRoamingIndex)
            binding?.content?.root?.gone()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        pendingInfoMessage?.let { message ->
            batchModel?.let { updateUI(it) }
            showInfoDialog(message)
            pendingInfoMessage = null
        }
    }

    /**
     * Any failure of the provider query reaches the base page as a MiddlewareException.
     */
    @Throws(MiddlewareException::class)
    override suspend fun getModel(): CallCostControlBatchModel {
        return mobileServiceLazy.value.queryCostControl()
    }

    override fun getAnalyticsPage(): String {
        return "COCO_ROAMING"
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            GA4ContentCategory.SERVICE,
            GA4PageCategory.PRIVATE,
            null,
            null,
            GA4PageType.SERVICE_PAGE,
            serviceApplication = "cost control"
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("cost control data", "service page")
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.COCO
    }

    override fun updateUI(model: CallCostControlBatchModel) {
        // The model is kept so that saveData and onResume can use it after this call returns.
        batchModel = model

        binding!!.content.root.gone()

        roamingModel = model.roamingLimitsUnchecked
        notificationModel = model.limitNotificationUnchecked

        // The list is cleared first so that a repeated call, such as the one from onResume, does
        // not add every row twice.
        items.clear()
        items.add(ListHeaderItem(false))
        items.add(
            ListNotificationItem(
                text = getString(R.string.coco_info_message),
                icon = getFragmentDrawable(R.drawable.ic_info),
                notificationType = NotificationType.SERVICE
            )
        )

        // indexOf gives -1 when the selected option is not among the items. For example, with
        // three options where the second is selected, the index is 1.
        selectedRoamingIndex = roamingModel.items?.indexOf(roamingModel.selected)
            ?: roamingModel.items.lastIndex

        // Selected index shared with the roaming option click listener
        val selectedIndexRef = Ref.IntRef()
        selectedIndexRef.element = selectedRoamingIndex

        // A name that contains the euro sign is shown through price_format. Any other name is
        // shown as it stands.
        roamingItem = ListItem(
            ListItemType.TIP,
            getString(R.string.coco_roaming_limit_header),
            if (roamingModel.selected.name?.contains("€") == true)
                getString(R.string.price_format, roamingModel.selected.name)
            else
                roamingModel.selected.name,
            onClickListener = RoamingOptionClickListener(this, selectedIndexRef)
        )
        items.add(roamingItem!!)
        roamingModel.isHardLimit()
        items.add(ListTextItem(
            title = getString(R.string.coco_roaming_limit_hint), size = ListTextSize.FIFTEEN, topMargin = ListMargin.SIXTEEN, bottomMargin = ListMargin.THIRTYSIX, color = getFragmentThemeColor(R.color.textSecondary)))

        items.add(ListItem(ListItemType.TIP,
            getString(R.string.coco_national_limit_header),
            getString(R.string.coco_national_limit_hint),
            rightLabel = getString(R.string.price_format, model.nationalLimit.limit))
        )
        items.add(ListTextItem(
            title = getString(R.string.coco_hint), size = ListTextSize.FIFTEEN, topMargin = ListMargin.SIXTEEN, bottomMargin = ListMargin.THIRTYSIX, color = getFragmentThemeColor(R.color.textSecondary)))


        // The switch starts from the model's isEnabled flag, and its changes go to
        // CostControlToggleListener.
        notificationItem = ListItem(ListItemType.TIP,
            getString(R.string.coco_notification_limit_new_hint),
            onCheckedChangeListener = CostControlToggleListener(this),
            isChecked = notificationModel.isEnabled)
        items.add(notificationItem!!
        )
        items.add(ListTextItem(
            title = getString(R.string.coco_notification_limit_new_hint_hint), size = ListTextSize.FIFTEEN, topMargin = ListMargin.SIXTEEN, bottomMargin = ListMargin.TWENTYEIGHT, color = getFragmentThemeColor(R.color.textSecondary)))
        items.add(ListTextItem(
            title = getString(R.string.coco_hint_pay), size = ListTextSize.FIFTEEN, topMargin = ListMargin.TWENTYEIGHT, bottomMargin = ListMargin.SIXTEEN, color = getFragmentThemeColor(R.color.textSecondary)))



        // The layout manager and adapter are set again on every rebuild, and the adapter gets the
        // same mutable items list.
        binding!!.list.layoutManager = LinearLayoutManager(context)
        adapter.submitList(items)
        binding!!.list.adapter = adapter
    }

    internal suspend fun changeNotificationState(selected: Boolean) {
        binding!!.content.root.show()
        try {
            mobileServiceLazy.value.setLimitNotification(selected)
            // The cached model is updated only after the provider call succeeds.
            batchModel?.limitNotification?.isEnabled = selected
            binding!!.content.root.gone()
        } catch (e: MiddlewareException) {
            // On failure the switch is set back to its old state, and only that row is redrawn,
            // found by its position in items.
            notificationItem?.let { item ->
                item.isChecked = !selected

                val position = items.indexOf(item)
                adapter.notifyItemChanged(position)
            }
            // A dialog is shown only while the fragment is resumed. Otherwise the message waits in
            // pendingInfoMessage and the busy overlay stays visible until onResume rebuilds the
            // list.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                BrowserDialogHelper.buildTitleDialog(
                    context,
                    infoDialogLazy.value,
                    e.localizedMessage
                ).show()
                binding!!.content.root.gone()
            } else {
                pendingInfoMessage = e.localizedMessage
            }
        }
    }

    internal suspend fun saveData() {
        binding!!.content.root.show()
        try {
            // The batch model's roaming limits are sent together with the KKW. This call throws if
            // batchModel was never set.
            mobileServiceLazy.value.setCallRoamingLimit(pendingId, batchModel!!.roamingLimits)
            // After a successful save, the roaming row shows the newly selected name with the same
            // euro-sign formatting rule as updateUI.
            roamingItem?.let { item ->
                val selectedName = roamingModel.selected.name
                item.subtitle = if (selectedName?.contains("€") == true) {
                    getString(R.string.price_format, selectedName)
                } else {
                    selectedName
                }
                val position = items.indexOf(item)
                adapter.notifyItemChanged(position)

                // The saved position is recomputed so that a later cancelled overlay goes back to
                // this newly saved option.
                selectedRoamingIndex = roamingModel.items?.indexOf(roamingModel.selected)
                    ?: roamingModel.items.lastIndex
            }

            binding!!.content.root.gone()
            analytics.trackRoamingLimitSaved(roamingModel.selected?.id as String?)

            // Success opens the general success overlay from the bottom, titled with getTitle and
            // with the success hint text.
            appController.startActivityWithTransition(
                requireContext(),
                Intent(context, GeneralSuccessOverlayActivity::class.java).apply {
                    putExtra("GENERAL_SUCCESS_TITLE_ARG", getTitle(requireContext()))
                    putExtra("GENERAL_SUCCESS_HINT_ARG", getString(R.string.coco_result_success_2))
                },
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        } catch (e: MiddlewareException) {
            // On failure the base class's error screen is shown under the same page name that
            // getAnalyticsPage returns, with a CostControlOverlayListener for this fragment.
            showErrorScreen("COCO_ROAMING", e, CostControlOverlayListener(this))
            analytics.trackRoamingLimitFailed(roamingModel.selected?.id as String?)
        }
    }

    /**
     * With a null context the title is null. saveData passes requireContext(), so it always gets a
     * string there.
     */
    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.my_tariff_cost_control)
    }

    /** Leaves the page as the back key does. */
    fun finish() = pressBack()
}
