package at.galvevio.android.meina1.ui.settings.callsandforwarding

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ItemListAdapter
import app.list.ListEditTextItem
import app.list.ListItem
import app.list.BaseListItem
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.ForwardingType
import at.galvevio.android.meina1.ui.settings.BaseSettingsFragment

/**
 * Chooses where one forwarding condition goes: the mobilbox, one of the customer's own numbers or
 * a number typed or picked from the contacts; "off" removes the condition. The choice goes back to
 * the call forwarding screen as the activity result.
 */
class CallForwardingDeviceEditOverlayFragment : BaseSettingsFragment(showFloatingButton = true) {

    companion object {
        /**
         * Leaves the editor without a result.
         */
        @JvmStatic
        fun confirmDiscard(owner: CallForwardingDeviceEditOverlayFragment, dialog: DialogInterface) {
            dialog.dismiss()
            owner.activity?.finish()
        }
    }

    @JvmField
    val items = ArrayList<BaseListItem>()

    private val listAdapter = ItemListAdapter()

    override val adapter: ItemListAdapter
        get() = listAdapter

    @JvmField
    var selectedNumber: String = ""

    @JvmField
    var forwardingType: ForwardingType? = null

    override fun getItems(): MutableList<BaseListItem> = items

    override fun getTitleText(): String = selectedNumber

    override fun getScreenIdentifier() = MeinA1Screen.CALLS_FWD

    override fun getAnalyticsPage() = "CALLS_FWD_EDIT"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getTitle(context: Context?): String? = arguments?.getString("SCREEN_TITLE_ARG")

    /** The title button only closes the editor (a typed number is taken by the add button). */
    override fun getPrimaryLabel(context: Context?): String? = context?.getString(R.string.general_close)

    fun setSelectedIndex(index: Int) {
        if (index >= 0) {
            selectItem(index)
        }
    }

    override fun populateItems() {
        items.clear()
        val number = arguments?.getString("CALL_FORWARDING_NUMBER_ARG")
        val type = arguments?.getString("CALL_FORWARDING_NUMBER_TYPE_ARG")?.let { ForwardingType.valueOf(it) }

        items.add(ListItem(title = getString(R.string.call_forwarding_status_set_mailbox)).also {
            it.isSelected = type == ForwardingType.MOBILBOX
            it.onClickListener = SelectMailboxListener(this, it)
        })
        // The customer's own numbers can be chosen directly.
        subscriberContext.subscribers.values.mapNotNull { it.phoneNumber() }.distinct().forEach { ownNumber ->
            items.add(ListItem(title = ownNumber).also {
                it.onClickListener = SelectCallNumberListener(this, it, ownNumber)
            })
        }
        items.add(
            ListEditTextItem(
                text = if (type == ForwardingType.CALLNUMBER) number else null,
                isItemSelected = type == ForwardingType.CALLNUMBER,
                isInternationalNumberEnabled = arguments?.getBoolean("CALL_FORWARDING_ALLOWED_INTERNATIONAL_ARG") ?: false,
                callbacks = this
            )
        )
        // A set condition can be switched off.
        if (type != null) {
            items.add(ListItem(title = getString(R.string.call_forwarding_overview_partial_off)).also {
                it.onClickListener = SelectItemListener(this, it)
            })
        }
    }

    override fun onPhoneNumberSelected(phoneNumber: String) {
        selectedNumber = phoneNumber
        forwardingType = ForwardingType.CALLNUMBER
        submitResult()
    }

    /**
     * Hands the choice back: no type and no number mean the condition is removed.
     */
    fun submitResult() {
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("CALL_FORWARDING_NUMBER_ARG", selectedNumber)
                putExtra("CALL_FORWARDING_NUMBER_TYPE_ARG", forwardingType?.name)
                putExtra(
                    "CALL_FORWARDING_IS_CONDITIONAL_ARG",
                    arguments?.getBoolean("CALL_FORWARDING_IS_CONDITIONAL_ARG") ?: false
                )
            })
            finish()
        }
    }
}
