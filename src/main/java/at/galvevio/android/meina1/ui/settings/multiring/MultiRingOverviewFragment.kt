/*
 * Shows and edits the multiring settings of the current subscriber as one list screen. getModel
 * fetches a call-waiting flag and the multiring model through CallProvider, and updateUI rebuilds
 * the whole item list from them: notices, one row per active device, add and remove buttons, and
 * duration and ring-mode rows. Dialogs, swipes, activity results and the buttons call back into
 * this fragment. Those callbacks change multiRingModel in place, send it to the backend with the
 * loading overlay shown, and then reload through loadData. The view binding lives only between
 * onCreateView and onDestroyView, so every use of it goes through null-safe calls.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.call.BackendType
import at.galvevio.android.meina1.mwc.service.call.MultiringData
import at.galvevio.android.meina1.mwc.service.call.MultiringRingMode
import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingDisplayDeviceModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingType
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import app.ui.binding.MainScreenBinding
import kotlinx.coroutines.launch
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListItem
import app.list.BaseListItem
import list.ListNotificationItem
import app.list.ListSeparatorItem
import org.koin.android.ext.android.get
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

@PreloadServices(serviceClasses = [CallHlrService::class])
class MultiRingOverviewFragment :
    DetailPageServiceFragment<MultiRingModel>() {

    companion object {
        /**
         * Used in two ways: as the device limit, where the add button shows only while fewer than
         * 5 devices are active, and as the fallback ring delay in seconds when timerRing is null.
         */
        const val DEFAULT_COUNT = 5
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; later calls such as a finishing coroutine
     * find null and skip the view work.
     */
    private var binding: MainScreenBinding? = null

    /**
     * Replaced at the start of every updateUI; the action methods change its data in place before
     * sending it.
     */
    @JvmField var multiRingModel: MultiRingModel? = null

    /**
     * Filled from getCallWaiting in getModel; updateUI shows the MOIN notice only while this is
     * false.
     */
    private var moinNoticeDismissed: Boolean = false

    /**
     * Checked in onResume, which clears it and reloads once.
     */
    internal var reloadPending = false

    /**
     * Kept so the previous helper can be detached before a new one is attached on each rebuild,
     * leaving only one swipe handler on the list.
     */
    private var swipeHelper: ItemTouchHelper? = null

    /**
     * Resolved from Koin on first use, not at construction.
     */
    private val multiRingService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CallProvider>()
    }

    val listAdapter = ItemListAdapter()

    /**
     * Reused across rebuilds: cleared and refilled by updateUI, then handed to listAdapter.
     */
    private val items = mutableListOf<BaseListItem>()

    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MultiRingModel {
        // The flag is read before the multiring call; a MiddlewareException from either call ends
        // the load with no model.
        moinNoticeDismissed = multiRingService.getCallWaiting()
        return multiRingService.getMultiRing()
    }

    override fun updateUI(model: MultiRingModel) {
        this.multiRingModel = model
        items.clear()

        // A read-only model gets only the not-supported notice, with no call-forwarding or VoLTE
        // notice; the device rows and sections below are still built.
        if (multiRingModel?.data?.readOnly == true) {
            items.add(
                ListNotificationItem(
                    null,
                    getString(R.string.multi_ring_not_supported_notification_text),
                    getFragmentDrawable(R.drawable.ic_toast_error_64),
                    NotificationType.SERVICE
                )
            )

        } else {
            // The call-forwarding warning takes precedence, so at most one of it and the VoLTE
            // notice is shown.
            val overruled = multiRingModel?.data?.multiringOverruledByCallFwd ?: false
            if (overruled) {
                items.add(ListNotificationItem(
                    getString(R.string.multi_ring_call_forwarding_disabled_title),
                    getString(R.string.multi_ring_call_forwarding_disabled_text),
                    getFragmentDrawable(R.drawable.ic_call_forward_warning_24),
                    NotificationType.WARNING,
                    primaryAction = OpenCallForwardingAction(this),
                    primaryActionText = getString(R.string.multi_ring_call_forwarding_setting_button_text)
                ))
            } else if (isVoipToggleAvailable()) {
                items.add(ListNotificationItem(
                    getString(R.string.volte_notice_title),
                    getString(R.string.volte_notice_text),
                    getFragmentDrawable(R.drawable.ic_voip_call_24),
                    NotificationType.SERVICE,
                    primaryAction = VolteInfoAction(this),
                    primaryActionText = getString(R.string.service_info_button_text)
                ))
            }
        }

        multiRingModel?.activeDevices?.forEach { device ->
            // Additional rings prefer the nickname of the matching own subscription
            var deviceName = if (device.type == MultiRingType.ADDITIONAL) {
                // Only the first subscriber with an equal phone number counts; with no match or a
                // null nickname, displayName is used.
                val contract = subscriberContext.subscribers.values
                    .firstOrNull { it.phoneNumber() == device.callNumber }
                contract?.nickname
            } else {
                null
            } ?: device.displayName

            items.add(
                ListItem(
                    title = deviceName,
                    subtitle = device.description,
                    rightLabel = device.timerFormatted,
                    onClickListener = MultiRingEditClickListener(this, device)
                ).apply {
                    // The main device row is not clickable while multiring is inactive, and no row
                    // is clickable while the data is locked.
                    if (multiRingModel?.data?.active == false &&
                        device.type == MultiRingType.MAIN
                    ) {
                        onClickListener = null
                    } else if (multiRingModel?.data?.isLocked() == true) {
                        onClickListener = null
                    }
                }
            )
        }

        // Counts as 0 when the model or its device list is null.
        val deviceCount = multiRingModel?.activeDevices?.size ?: 0
        // With null data, isLocked() yields null, which is not false, so the button is hidden
        // until data is present.
        if (deviceCount < DEFAULT_COUNT && multiRingModel?.data?.isLocked() == false) {
            items.add(
                ListButtonItem(
                    title = getString(R.string.multi_ring_button_add_rings_text),
                    buttonStyle = ButtonStyle.OUTLINE,
                    isEnabled = true,
                    icon = getFragmentDrawable(R.drawable.ic_add_24),
                    topMargin = ListMargin.SIXTEEN,
                    onClickListener = MultiRingAddActivityClickListener(this)
                )
            )
        }

        // The remove button needs active and unlocked data; null data hides it.
        if (multiRingModel?.data?.active == true &&
            multiRingModel?.data?.isLocked() == false) {
            items.add(
                ListButtonItem(
                    title = getString(R.string.multi_ring_submit_button_text),
                    buttonStyle = ButtonStyle.TRANSPARENT,
                    isEnabled = true,
                    icon = null,
                    topMargin = ListMargin.TWENTYFOUR,
                    bottomMargin = ListMargin.SIXTEEN,
                    onClickListener = MultiRingRemoveClickListener(this)
                )
            )
        }

        // Added after the buttons, so this notice sits below them in the list.
        if (moinNoticeDismissed == false && multiRingModel?.data?.type == BackendType.MOIN) {
            items.add(
                ListNotificationItem(
                    getString(R.string.multi_ring_moin_notice_title),
                    getString(R.string.multi_ring_moin_notice_text),
                    getFragmentDrawable(R.drawable.ic_multi_ring_notification),
                    NotificationType.SERVICE,
                    ListMargin.SIXTEEN
                )
            )
        }

        // The duration and mode section appears only when multiringStatus is true.
        if (multiRingModel?.data?.multiringStatus == true) {
            val isMoin = multiRingModel?.data?.type == BackendType.MOIN
            items.add(ListSeparatorItem(
                title = getString(R.string.multi_ring_section_title)
            ))
            // For example, timerRing 20 shows 20 in the seconds label, and a null timerRing shows
            // 5.
            val ringDelayInSeconds = multiRingModel?.data?.timerRing ?: DEFAULT_COUNT
            items.add(
                ListItem(
                    title = getString(if (isMoin) R.string.multi_ring_duration_moin_title else R.string.multi_ring_duration_title),
                    subtitle = if (isMoin) null else getString(R.string.multi_ring_duration_description),
                    rightLabel = getString(R.string.multi_ring_seconds, ringDelayInSeconds)
                ).apply {
                    // The opener gets the row itself so it can rewrite the row's label after a
                    // choice.
                    onClickListener = if (multiRingModel?.data?.isLocked() == false) {
                        RingDurationDialogOpener(this@MultiRingOverviewFragment, this)
                    } else {
                        null
                    }
                }
            )
            // The ring-mode row exists only for the MOIN backend; PARALLEL shows the "both" text
            // and any other mode shows the single text.
            if (isMoin) {
                val ringModeTxt = if (multiRingModel?.data?.ringMode == MultiringRingMode.PARALLEL) {
                    R.string.multi_ring_mode_both
                } else {
                    R.string.multi_ring_mode_single
                }
                items.add(
                    ListItem(
                        title = getString(R.string.multi_ring_mode_title),
                        subtitle = getString(ringModeTxt)
                    ).apply {
                        onClickListener = if (multiRingModel?.data?.isLocked() == false) {
                            RingModeDialogOpener(this@MultiRingOverviewFragment, this)
                        } else {
                            null
                        }
                    }
                )
            }
        }

        // A new layout manager is set on every rebuild.
        binding?.list?.layoutManager = LinearLayoutManager(context)
        listAdapter.submitList(items)
        binding?.list?.adapter = listAdapter

        // Swipe gestures on the device list
        val swipeHandler = MultiRingSwipeCallback(this)
        // Detaches the helper from the previous rebuild before the new one attaches to the list.
        swipeHelper?.attachToRecyclerView(null)
        swipeHelper = ItemTouchHelper(swipeHandler).also { it.attachToRecyclerView(binding?.list) }
    }

    /**
     * True only when a model is loaded and its multiring is not active (null counts as inactive),
     * its backend is not MOIN, the current subscriber is mobile, and voip is true. Any null model
     * makes it false.
     */
    fun isVoipToggleAvailable() = multiRingModel?.let { multiRing ->
        !(multiRing.data?.active ?: false) &&
                multiRing.data?.type != BackendType.MOIN &&
                subscriberContext.getCurrentSubscriber().isMobile() &&
                multiRing.voip == true
    } ?: false

    override fun getScreenIdentifier() = MeinA1Screen.MULTIRING

    override fun getTitle(context: Context?) =
        context?.getString(R.string.multi_ring_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
        }
    }

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded; the returned root comes from the binding, which is stored
        // for later use.
        super.onCreateView(inflater, container, savedInstanceState)

        return MainScreenBinding.inflate(inflater, container).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code with RESULT_OK reloads; other results leave the list as it is.
        viewLifecycleOwner.lifecycleScope.launch {
            if (resultCode == Activity.RESULT_OK) {
                loadData()
            }
        }
    }

    fun onRingTypeChanged(item: ListItem, dialog: AlertDialog, dialogItem: String, ringTypeId: MultiringRingMode) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The dialog closes first; picking the label already shown in the row does nothing
            // else.
            dialog.dismiss()
            if (item.subtitle == dialogItem) {
                return@launch
            }
            // The row changes before the save, and saveMultiringSettings reloads if the save
            // fails.
            item.subtitle = dialogItem
            saveMultiringSettings(multiRingModel?.data?.apply { ringMode = ringTypeId })
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The chosen ring duration (seconds, label) is shown in its row and sent to the backend.
     */
    suspend fun insertRingDurationSectionAction(item: ListItem, selected: Pair<Int, String>, dialog: DialogInterface?) {
        dialog?.dismiss()
        // Compares seconds, not labels: picking 20 when timerRing is already 20 only closes the
        // dialog.
        if (multiRingModel?.data?.timerRing == selected.first) {
            return
        }
        item.rightLabel = getString(R.string.multi_ring_seconds, selected.first)
        // apply writes the new value into the loaded model, so the local model holds it even
        // before the backend accepts it.
        saveMultiringSettings(multiRingModel?.data?.apply { timerRing = selected.first })
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Removes a swiped device: it is marked for removal, sent to the backend and the list reloaded.
     */
    fun deleteDevice(position: Int, device: MultiRingDisplayDeviceModel) {
        // The device is flagged before sending; on failure the flag is reset and only that row is
        // redrawn. loadData runs inside the try, so a MiddlewareException it throws is handled
        // here too.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                binding?.content?.root?.show()
                device.shouldRemove = true
                multiRingService.setMultiRing(device, multiRingModel)
                loadData()
            } catch (e: MiddlewareException) {
                device.shouldRemove = false
                listAdapter.notifyItemChanged(position)
                showInfoDialog(e.localizedMessage)
            } finally {
                binding?.content?.root?.gone()
            }
        }
    }

    /**
     * Confirmed removal of multiring: every additional device is switched off, then the list is
     * reloaded.
     */
    suspend fun addButtonsAction() {
        // A failure shows the message and skips the reload; the finally block always hides the
        // overlay.
        try {
            binding?.content?.root?.show()
            multiRingService.deactivateMultiRing()
            loadData()
        } catch (e: MiddlewareException) {
            showInfoDialog(e.localizedMessage)
        } finally {
            binding?.content?.root?.gone()
        }
    }

    // Shows the loading overlay while the settings are sent to the backend
    private suspend fun saveMultiringSettings(data: MultiringData?) {
        // With no loaded data, nothing is sent and the overlay is never shown.
        if (data == null) {
            return
        }
        try {
            binding?.content?.root?.show()
            multiRingService.setMultiRingTimer(data)
        } catch (e: MiddlewareException) {
            showInfoDialog(e.localizedMessage)
            // Reloads to drop the value already written into the model and row before the failed
            // save.
            loadData()
        } finally {
            binding?.content?.root?.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before reloading, so each request triggers one reload.
        if (reloadPending) {
            reloadPending = false
            viewLifecycleOwner.lifecycleScope.launch {
                loadData()
            }
        }
    }

    override fun getAnalyticsPage() = "MULTIRING"

    override fun getGA4Screen() = ScreenTrackingModel("multiring", "service page")

    /**
     * The last argument reads the login state on each call.
     */
    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        GA4ContentCategory.SERVICE,
        GA4PageCategory.PRIVATE,
        GA4PageProductCategory.MOBILE,
        GA4PageProductSubcategory.MOBILE,
        GA4PageType.SERVICE_PAGE,
        GA4ProductCardName.MY_POSTPAID,
        "multiring",
        subscriberContext.isLoggedIn()
    )
}
