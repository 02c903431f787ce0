/*
 * Screen for adding a number to the multi-ring list or for editing one device in it. onViewCreated
 * reads the device and ring model from the arguments, and whether device is null then picks the
 * mode for the list, the title and the action buttons. populateItems builds either the choices for
 * a new number (free subscribers, inactive devices and a free-number row) or a single row for the
 * edited device, followed by a ring-time row. The primary action saves a device model built from
 * timer, ringType and callNumber through CallProvider, and delete goes through a confirmation
 * dialog first. DeleteConfirmClickListener and TimerChoiceClickListener call back into its public
 * fields and methods.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingDisplayDeviceModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingType
import at.galvevio.android.meina1.ui.settings.BaseSettingsFragment
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ItemListAdapter
import app.list.ListEditTextItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListSeparatorItem
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AddOrEditMultiringDeviceFragment : BaseSettingsFragment(showFloatingButton = false) {
    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Null means a new number is being added; otherwise this device is edited, and the list, title
     * and actions all branch on that.
     */
    @JvmField
    var device: MultiRingDisplayDeviceModel? = null
    /**
     * Current multi-ring settings, which supply the active and inactive devices, the
     * international-number flag and the maximum ring time used by the timer dialog.
     */
    var ringModel: MultiRingModel? = null
    /**
     * Ring time shown with the seconds string; 0 is displayed as not set.
     */
    @JvmField
    var timer: Int = 0
    /**
     * Type sent on save: populateItems derives it from the first row or from the edited device,
     * and performPrimaryAction falls back to ADDITIONAL when it is null.
     */
    @JvmField
    var ringType: MultiRingType? = null

    /**
     * Resolved lazily from Koin on first use.
     */
    private val presenter by inject<CallProvider>()

    /**
     * Rows for the adapter; populateItems clears and refills this list on every call, so no rows
     * from an earlier build remain.
     */
    @JvmField
    val items = ArrayList<BaseListItem>()
    @JvmField
    val selectionState = ItemListAdapter()
    override val adapter: ItemListAdapter
        get() = selectionState
    override fun getItems(): MutableList<BaseListItem> = items

    /**
     * Number sent as the saved device's callNumber; it comes from the edited device, the edit row
     * or a picked contact.
     */
    private var callNumber: String = ""
    fun getCallNumber(): String = callNumber

    /**
     * The free number row shows the number entered or picked.
     */
    override fun getTitleText(): String = callNumber

    override fun onPhoneNumberSelected(phoneNumber: String) {
        setCallNumber(phoneNumber)
    }

    /**
     * This screen has no add button: the number typed into the free number row is the one added.
     */
    override fun onNumberChanged(number: String) {
        super.onNumberChanged(number)
        setCallNumber(number)
    }

    /**
     * Stores the number and, in edit mode only, enables the primary action that
     * updateOverlayActions disables at first; in add mode the action state is left as it was
     * bound.
     */
    fun setCallNumber(value: String) {
        callNumber = value
        if (device != null) {
            binding?.actionView?.setPrimaryActionState(true)
        }
    }

    override fun populateItems() {
        items.clear()


        if (device == null) {
            // Besides capping the subscriber rows, this count decides ringType further down.
            var numAdditionalDevices = 0

            // subscribers first, at most two of them
            outer@ for (subscriber in subscriberContext.subscribers.values) {
                // skip already enabled subscriber devices
                val activeDevices = ringModel?.activeDevices
                if (activeDevices != null) {
                    for (activeDevice in activeDevices) {
                        if (subscriber.phoneNumber() == activeDevice.callNumber) {
                            continue@outer
                        }
                    }
                }
                // Further free subscribers are still looped over but get no row; with subscribers
                // A, B, C and D where B is active, rows go to A and C only.
                if (numAdditionalDevices < 2) {
                    ++numAdditionalDevices
                    items.add(ListItem(title = subscriber.customName ?: subscriber.productName, subtitle = subscriber.phoneNumber(), onClickListener = null).also {
                        it.onClickListener = MultiRingAddClickListener(this, it)
                    })
                }
            }
            // disabled multiring items
            ringModel?.inactiveDevices?.forEach {
                items.add(ListItem(title = it.displayName, subtitle = it.description, onClickListener = null).also { item ->
                    item.onClickListener = MultiRingDeviceClickListener(this, item, it)
                })
            }
            // The free-number row is added in every add-mode build, so items is never empty when
            // first() runs below; it allows international numbers only if the model says so,
            // otherwise false.
            items.add(ListEditTextItem(text = callNumber, isItemSelected = false, isInternationalNumberEnabled = ringModel?.data?.allowInternationalCallNumber
                ?: false, callbacks = this))

            // The first row is preselected and sets the initial ringType.
            val firstItem = items.first()
            firstItem.isSelected = true
            // A free-number row first means no subscriber or inactive device was offered, and a
            // subscriber row first also gives ADDITIONAL; otherwise the first row came from
            // inactiveDevices, so that list is non-empty and its first type is used.
            ringType = when (firstItem) {
                is ListEditTextItem -> MultiRingType.ADDITIONAL
                is ListItem -> if (numAdditionalDevices != 0) {
                    MultiRingType.ADDITIONAL
                } else {
                    ringModel?.inactiveDevices?.first()?.type
                }
                else -> ringType
            }
        } else {
            // Edit mode: a single row describing the device comes before the timer section.
            val type = device!!.type

            if (type == MultiRingType.ADDITIONAL) {
                // Matches the device's number against subscriber numbers, and the first match
                // wins.
                val subscriber = subscriberContext.subscribers.values.firstOrNull { device?.callNumber == it.phoneNumber() }
                if (subscriber != null) {
                    items.add(ListItem(title = subscriber.customName ?: subscriber.productName, subtitle = subscriber.phoneNumber(), onClickListener = null).also { it.isSelected = true })

                } else {
                    // No subscriber owns the number, so it is offered for editing in a free-number
                    // row prefilled with callNumber, and the hasPendingUpdate flag is set.
                    items.add(ListEditTextItem(
                        text = callNumber,
                        isItemSelected = false,
                        isInternationalNumberEnabled = ringModel?.data?.allowInternationalCallNumber ?: false,
                        callbacks = this
                    ).also { hasPendingUpdate = true })
                }
            } else {
                // Types other than ADDITIONAL show the device's own name (empty if null) and its
                // description, preselected.
                items.add(ListItem(title = device!!.displayName.orEmpty(), subtitle = device!!.description, onClickListener = null).also { it.isSelected = true })
            }

            // An edited device keeps its stored type.
            ringType = type
        }

        // add delimiter
        items.add(ListSeparatorItem(title = getString(R.string.ringtime)))

        val t = getString(R.string.timer)
        // Example: timer 0 shows not_set, and timer 20 formats multiring_timer_seconds with 20.
        val d = if (timer == 0) getString(R.string.not_set) else getString(R.string.multiring_timer_seconds, timer)
        items.add(ListItem(title = t, subtitle = d, onClickListener = null).also { it.onClickListener = TimerChoiceClickListener(this, it) })
    }

    override fun getScreenIdentifier() = MeinA1Screen.MULTIRING
    override fun getAnalyticsPage(): String? = "MULTIRING_DETAIL_DEVICE"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getTitle(context: Context?): String? {
        // The header depends only on the mode; a null context gives null.
        return if (device == null) context?.getString(R.string.add_phone_header) else context?.getString(R.string.edit_phone_header)
    }

    /**
     * Picking a timer also forces ringType to ADDITIONAL, overriding the type derived in
     * populateItems.
     */
    fun onTimerSelected(position: Int) {
        selectItem(position)
        ringType = MultiRingType.ADDITIONAL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, device and ringModel both stay null, and a null device means add
        // mode.
        device = arguments?.getSerializableCompat("MULTIRING_DEVICE_ARG", MultiRingDisplayDeviceModel::class.java)
        ringModel = arguments?.getSerializableCompat("MULTIRING_MODEL_ARG", MultiRingModel::class.java)
        // A new number starts with timer 0 and an empty number, and an edit starts from the
        // device's values; all are set before super.onViewCreated runs.
        timer = device?.timer ?: 0

        setCallNumber(device?.callNumber ?: "")

        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupViews() {
        super.setupViews()
        updateOverlayActions()
    }

    /**
     * Edit mode binds apply plus delete, except for a MAIN device, which gets apply only; both
     * start with apply disabled until setCallNumber enables it. Add mode binds a single add_phone
     * action.
     */
    fun updateOverlayActions() {
        if (device != null) {
            if (device!!.type != MultiRingType.MAIN) {
                binding?.actionView?.bindActions(MultiRingRefreshAction(this), getString(R.string.action_apply), MultiRingReloadAction(this), getString(R.string.action_delete))
            } else {    // disable delete for main device
                binding?.actionView?.bindActions(MultiRingLoadAction(this), getString(R.string.action_apply))
            }
            binding?.actionView?.setPrimaryActionState(false)   // default states before anything happens
        } else {
            binding?.actionView?.bindActions(MultiRingSyncAction(this), getString(R.string.add_phone))
        }
    }

    /**
     * Returns doing nothing when no device is being edited; otherwise it flags that same device
     * instance with shouldRemove, passes it with the ring model to setMultiRing and finishes the
     * activity without setting a result.
     */
    suspend fun performSecondaryActionCoroutine() { // delete button for devices
        presenter.setMultiRing((device ?: return).apply { shouldRemove = true }, ringModel)
        requireActivity().finish()
    }

    /**
     * Runs in the view lifecycle scope, so leaving the view cancels the save; the new device has
     * an empty display name and uses ADDITIONAL when ringType is null.
     */
    override fun performPrimaryAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            saveMultiringData(MultiRingDisplayDeviceModel(displayName = "", timer = timer, type = ringType ?: MultiRingType.ADDITIONAL).also { it.callNumber = callNumber })
        }
    }

    /**
     * Saves the device as this screen entered it. An edit carries the order id of the number it
     * edits, so setMultiRing changes that number alone; an added number has none.
     */
    private suspend fun CallProvider.setMultiRing2(newDevice: MultiRingDisplayDeviceModel, ringModel: MultiRingModel?) =
        setMultiRing(newDevice.also { it.orderId = device?.orderId }, ringModel)

    /**
     * Only the positive button removes anything, through DeleteConfirmClickListener.
     */
    override fun performSecondaryAction() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.remove_multiring_device_prompt))
            .setPositiveButton(getString(R.string.action_delete), DeleteConfirmClickListener(this))
            .setNegativeButton(R.string.action_cancel, MultiRingDismissListener())
            .show()
    }

    /**
     * Shows contentBinding's root during the call and hides it in finally on every outcome.
     * Success tracks show_success, sets RESULT_OK and finishes. A MiddlewareException shows its
     * localized message and tracks its error code, an IllegalArgumentException shows the
     * invalid-format message, and other exceptions propagate.
     */
    private suspend fun saveMultiringData(newDevice: MultiRingDisplayDeviceModel) {
        try {
            binding?.let { it.contentBinding.root.show() }
            presenter.setMultiRing2(newDevice, ringModel)

            analytics.trackEvent(
                "show_success",
                listOf(
                    AnalyticsStringParameter("option_name", "add phone number"),
                    AnalyticsStringParameter("service_application", "call forwarding"),
                    AnalyticsStringParameter("dse", "true")
                )
            )

            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } catch (e: MiddlewareException) {
            showInfoDialog(e.localizedMessage)

            analytics.trackEvent(
                "error_tracking",
                listOf(
                    AnalyticsStringParameter("error_type", "saving error"),
                    AnalyticsStringParameter("error_message", e.message ?: ""),
                    AnalyticsStringParameter("error_code", e.errorCode.toString()),
                    AnalyticsStringParameter("option_name", "add phone number")
                )
            )
        } catch (e: IllegalArgumentException) {
            // An extra number needs a call number (setMultiRing refuses an empty one).
            showInfoDialog(getString(R.string.contact_picker_invalid_format))
        } finally {
            binding?.let { it.contentBinding.root.gone() }
        }
    }

    /**
     * The phone_v2 directory type makes the picker list phone entries, and pickPhoneLauncher
     * receives the result.
     */
    fun pickContact() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "vnd.android.cursor.dir/phone_v2"
        pickPhoneLauncher.launch(intent)
    }
}
