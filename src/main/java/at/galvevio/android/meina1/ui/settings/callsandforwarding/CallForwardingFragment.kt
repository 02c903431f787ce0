/*
 * Loads two call forwarding settings from CallProvider and lets the user edit them: a normal one
 * and a timed (conditional) one that has a start and an end date. Each setting is held twice, once
 * as a saved copy and once as an editable copy, and the two row groups of the bound layout are
 * drawn from the editable copies. Row taps open a type chooser, a delay dialog or a number editor
 * activity. The editor's result comes back through onActivityResult, keyed by request code, is
 * written into the editable model, and the affected group is then rebound. init loads the normal
 * setting before the conditional one and then calls checkConflicts to draw every view. The primary
 * action sends only those models that differ from their saved copies and pass validation, then
 * reloads; closing with unsaved changes asks before discarding them.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingType
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.ForwardingType
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemGroupPart
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show2
import at.galvevio.android.meina1.util.showToast
import app.ui.binding.LinearListBinding
import app.ui.binding.ListItemHolder
import app.tariff.BundleUtils
import kotlinx.coroutines.launch
import java.io.IOException
import org.joda.time.DateTime
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

class CallForwardingFragment : BaseOverlayFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Created on first access, once, under a lock; every load and save in this fragment goes
     * through this one instance.
     */
    private val forwardingRepository: CallProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CallProvider()
    }
    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access below goes through a
     * null-safe call and does nothing while no view exists.
     */
    @JvmField
    var binding: ListItemHolder? = null
    /**
     * Read only in onResume: when true, the next resume clears it and runs init again.
     */
    private var pendingInit: Boolean = false

    // hold a reference when was before conditional activated
    private var savedNormalModel: CallForwardingModel? = null

    // model used to interact with user's input
    private var normalModel: CallForwardingModel? = null
    // model used to fill current data, which are saved to be compared before sent
    private var savedConditionalModel: CallForwardingModel? = null

    // model used to interact with user's input
    @JvmField
    var conditionalModel: CallForwardingModel? = null
    /**
     * Starts as now and is replaced in loadConditionalForwarding. The date and time pickers change
     * it and copy the result into conditionalModel.startDate, so hasUnsavedChanges sees the edit.
     */
    @JvmField
    var conditionalStartDate: DateTime? = DateTime.now()
    /**
     * Initialised after conditionalStartDate, so the default period is exactly one day long: a
     * start of 10:00 today gives an end of 10:00 tomorrow.
     */
    @JvmField
    var conditionalEndDate: DateTime? = DateTime(conditionalStartDate).plusDays(1)
    /**
     * Instances of the inner listener classes declared at the end of this fragment; each writes a
     * picked value into a date field and into conditionalModel.
     */
    private val startDateSetListener = StartDateSetListener()
    private val startTimeSetListener = StartTimeSetListener()
    private val endDateSetListener = EndDateSetListener()
    private val endTimeSetListener = EndTimeSetListener()
    // The period pickers: start date, then start time; end date, then end time.
    @JvmField
    val onNormalToggle = at.galvevio.android.meina1.ui.settings.callsandforwarding.StartDateSetListener(this)
    @JvmField
    val onConditionalToggle = at.galvevio.android.meina1.ui.settings.callsandforwarding.StartTimeSetListener(this)
    @JvmField
    val onTimerChange = at.galvevio.android.meina1.ui.settings.callsandforwarding.EndDateSetListener(this)
    @JvmField
    val onDateChange = at.galvevio.android.meina1.ui.settings.callsandforwarding.EndTimeSetListener(this)
    /**
     * Screen identity and analytics values are fixed for this screen and do not depend on the
     * loaded data.
     */
    override fun getScreenIdentifier() = MeinA1Screen.CALLS_FWD
    override fun getAnalyticsPage() = "CALLS_FWD"


    override fun getGA4Screen() = ScreenTrackingModel(
        "call forwarding", "service page"
    )

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        GA4ContentCategory.SERVICE, GA4PageCategory.PRIVATE,
        GA4PageProductCategory.MOBILE, GA4PageProductSubcategory.MOBILE,
        GA4PageType.SERVICE_PAGE, GA4ProductCardName.MY_POSTPAID, "call forwarding"
    )

    override fun getTitle(context: Context?): String? {
        // Returns null when no context is given.
        return context?.getString(R.string.analytics_cc_callforwarding)
    }

    override fun getToolbarTitle(context: Context?): String? {
        return context?.getString(R.string.call_forwarding_toolbar_title)
    }

    /**
     * Applies a result from the number editor that openNumberEditor started. Only RESULT_OK is
     * handled, so a cancelled editor leaves both models untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var deleted = false
            // The type arrives as the name of a ForwardingType; a missing or empty value gives a
            // null type.
            val typeValue = data?.getStringExtra("CALL_FORWARDING_NUMBER_TYPE_ARG")

            val type: ForwardingType? =
                if (typeValue != null && typeValue.isNotNullOrEmpty()) {
                    ForwardingType.valueOf(typeValue)
                } else {
                    null
                }
            // Any failure while parsing gives null, the same outcome as a missing number.
            val phoneNumber = try {
                PhoneNumbers.parseOrNull(data?.getStringExtra("CALL_FORWARDING_NUMBER_ARG").orEmpty())
            } catch (e: Throwable) {
                null
            }

            // Decides which editable model receives the result; a missing extra means the normal
            // one.
            val isConditional = data?.getBooleanExtra("CALL_FORWARDING_IS_CONDITIONAL_ARG", false)
                ?: false
            // An editor result with neither a type nor a number is read as the entry having been
            // cleared.
            if (type == null && phoneNumber == null) {
                deleted = true
            }
            val currentModel: CallForwardingModel? = if (isConditional) {
                conditionalModel
            } else {
                normalModel
            }
            // The request codes match those passed by the edit methods: 2350 universal, 2351 busy,
            // 2352 not reachable, 2353 no reply. For example, a 2351 result with type MOBILBOX
            // sets busyActive to true and calls activateMobilboxForBusy. The universal branch does
            // not look at deleted, so a cleared universal result writes null into allNumber.
            when (requestCode) {
                2351 -> {
                    if (deleted) {
                        currentModel?.busyActive = false
                    } else {
                        currentModel?.busyActive = true
                        if (type == ForwardingType.MOBILBOX) {
                            currentModel?.activateMobilboxForBusy()
                        } else {
                            currentModel?.busyNumber = phoneNumber
                        }
                    }
                }

                2350 -> {
                    if (type == ForwardingType.MOBILBOX) {
                        currentModel?.activateMobilboxForAll()
                    } else {
                        currentModel?.allNumber = phoneNumber
                    }
                }

                2352 -> {
                    if (deleted) {
                        currentModel?.notReachableActive = false
                    } else {
                        currentModel?.notReachableActive = true
                        if (type == ForwardingType.MOBILBOX) {
                            currentModel?.activateMobilboxForNotReachable()
                        } else {
                            currentModel?.notReachableNumber = phoneNumber
                        }
                    }
                }

                2353 -> {
                    if (deleted) {
                        currentModel?.noReplyActive = false
                    } else {
                        currentModel?.noReplyActive = true
                        if (type == ForwardingType.MOBILBOX) {
                            currentModel?.activateMobilboxForNoReply()
                        } else {
                            currentModel?.noReplyNumber = phoneNumber
                        }
                    }
                }
            }
            // Only the group that was edited is rebound; both refresh paths end in
            // updateActionButton, so the save button follows the edit.
            if (isConditional) {
                refreshAll()
            } else {
                refreshNormal()
            }
        }
    }

    /**
     * Goes through closeScreen so that unsaved changes still raise the confirmation dialog;
     * returning true consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        closeScreen()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_call_forwarding, container, false)
        binding = ListItemHolder.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (pendingInit) {
            pendingInit = false
            // Cleared before init runs, so each pending request triggers one reload only.
            init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched from here rather than onCreateView because init uses viewLifecycleOwner, which
        // exists only once the view has been created.
        init()
    }

    /**
     * Row taps: the rows of the normal forwarding edit it (false), those of the timed forwarding
     * edit the conditional one (true). Rows map as itemFirst status, itemSecond universal number,
     * itemFifth busy, itemFourth not reachable, itemThird no reply, itemSixth delay.
     */
    override fun setupViews() {
        super.setupViews()
        // When binding is null the run block is skipped, and no listener is attached.
        binding?.normalRows?.run {
            itemFirst.setOnClickListener(DeactivateClickListener(this@CallForwardingFragment))
            itemSecond.setOnClickListener(HideUniversalClickListener(this@CallForwardingFragment))
            itemFifth.setOnClickListener(HideBusyClickListener(this@CallForwardingFragment))
            itemFourth.setOnClickListener(HideNotReachableClickListener(this@CallForwardingFragment))
            itemThird.setOnClickListener(ActionClickListener(this@CallForwardingFragment, 0))
            itemSixth.setOnClickListener(DeactivateAllClickListener(this@CallForwardingFragment))
        }
        binding?.conditionalRows?.run {
            itemFirst.setOnClickListener(ActivateClickListener(this@CallForwardingFragment))
            itemSecond.setOnClickListener(ActivateUniversalClickListener(this@CallForwardingFragment))
            itemFifth.setOnClickListener(ActivateBusyClickListener(this@CallForwardingFragment))
            itemFourth.setOnClickListener(ActivateNotReachableClickListener(this@CallForwardingFragment))
            itemThird.setOnClickListener(ActivateNoReplyClickListener(this@CallForwardingFragment))
            itemSixth.setOnClickListener(EnableOnClickListener(this@CallForwardingFragment))
        }
        // The switch and the two date rows belong to the timed forwarding only.
        binding?.conditionalToggle?.setSwitch(ActiveCheckedListener(this))
        binding?.startDateRow?.setOnClickListener(StartDatePickerClickListener(this))
        binding?.endDateRow?.setOnClickListener(EndDatePickerClickListener(this))
        // The toolbar's primary button saves the changes.
        primaryArea?.show2()
    }

    fun init() {
        // Runs in the view's lifecycle scope, so the work is cancelled when the view is destroyed.
        // checkConflicts must run after loadData because it draws from the models that loadData
        // sets.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
            checkConflicts()
        }
    }

    override fun performPrimaryAction() {
        // The save runs in the view's lifecycle scope and does nothing when there are no unsaved
        // changes.
        viewLifecycleOwner.lifecycleScope.launch {
            sendForwardingDataIfNeeded()
        }
    }

    override fun closeScreen() {
        // The positive button only dismisses the dialog and keeps the screen open; the negative
        // button discards the edits and closes.
        if (hasUnsavedChanges()) {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.call_forwarding_fragment_changes_loss))
                .setMessage(getString(R.string.call_forwarding_fragment_changes_message))
                .setPositiveButton(getString(R.string.call_forwarding_fragment_changes_continue)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.call_forwarding_fragment_changes_discard)) { dialog, _ ->
                    onDiscardConfirmed(dialog)
                }
                .show()
        } else {
            super.closeScreen()
        }
    }

    private fun onDiscardConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        // Calls the base closeScreen directly; calling the override here would test
        // hasUnsavedChanges again and show the dialog a second time.
        super.closeScreen()
    }

    /**
     * Saves, then reloads both settings from the server, which replaces the saved copies and so
     * clears the dirty state. Only MiddlewareException is handled here; on that path the loading
     * view is hidden and an info dialog is shown, but only while a view still exists.
     */
    private suspend fun sendForwardingDataIfNeeded() {
        try {
            if (!hasUnsavedChanges()) {
                return
            }
            binding?.loadingContainer?.root?.show2()
            sendForwardingData()
            // At this point the saved copies are still the old ones, so the button stays enabled;
            // the loadData and checkConflicts calls below update it again.
            updateActionButton()

            val trackEventParameters = listOf(
                AnalyticsStringParameter("option_name", "save call forwarding settings"),
                AnalyticsStringParameter("service_application", "call forwarding"),
                AnalyticsStringParameter("dse", "true")
            )
            analytics.trackEvent("show_success", trackEventParameters)

            // loadData handles its own MiddlewareException by showing the error screen, so a
            // failed reload after a successful send does not reach the catch below.
            loadData()
            checkConflicts()

            binding?.loadingContainer?.root?.gone()
            showToast(getString(R.string.call_forwarding_overview_changes_saved))
        } catch (e: MiddlewareException) {
            val trackEventParameters = listOf(
                AnalyticsStringParameter("error_type", "saving error"),
                AnalyticsStringParameter("error_message", e.message.orEmpty()),
                AnalyticsStringParameter("error_code", e.errorCode?.toString().orEmpty()),
                AnalyticsStringParameter("option_name", "save call forwarding settings")
            )
            analytics.trackEvent("error_tracking", trackEventParameters)
            if (view != null) {
                binding?.loadingContainer?.root?.gone()
                showInfoDialog(e.localizedMessage)
            }
        }
    }

    // returns if current state has different values than saved state
    private fun hasUnsavedChanges(): Boolean {
        val loadedNormal = normalModel
        val savedNormal = savedNormalModel

        val normalHasChanges = loadedNormal != savedNormal
        val conditionalHasChanges = conditionalModel != savedConditionalModel

        // do not count normal as dirty if we are currently in conditional
        return (normalHasChanges && conditionalModel?.active == false) || conditionalHasChanges
    }

    /**
     * check if setting is considered valid to work with
     * */
    private fun isSettingValid(isCurrentTypeConditional: Boolean) =
        if (isCurrentTypeConditional) conditionalModel?.isValid(true)
                ?: false else normalModel?.isValid(false) ?: false

    private fun openNumberEditor(
        number: String?,
        type: ForwardingType?,
        screenTitle: String,
        requestCode: Int,
        isConditional: Boolean,
        allowAbroad: Boolean
    ) {
        // These keys are the ones onActivityResult reads back. The request code is also sent
        // inside the extras, alongside being used as the activity request code.
        val intent = Intent(context, CallForwardingDeviceEditOverlayActivity::class.java).apply {
            putExtras(
                BundleUtils.bundleOf(
                    "SCREEN_TITLE_ARG" to screenTitle,
                    "CALL_FORWARDING_NUMBER_ARG" to number,
                    "CALL_FORWARDING_NUMBER_TYPE_ARG" to type?.name,
                    "REQUEST_CODE_ARG" to requestCode,
                    "CALL_FORWARDING_IS_CONDITIONAL_ARG" to isConditional,
                    "CALL_FORWARDING_ALLOWED_INTERNATIONAL_ARG" to allowAbroad
                )
            )
        }
        appController.startActivityForResultWithTransition(
            this,
            intent,
            requestCode,
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }

    /**
     * Requires loadNormalForwarding to have run first, because the fallback copies
     * savedNormalModel. An inactive server setting is replaced by the stored previous conditional
     * settings, forced inactive, or else by a copy of the saved normal setting. An active one
     * instead supplies the normal base through endBaseForwarding, which overwrites both normal
     * models loaded before.
     */
    private suspend fun loadConditionalForwarding() {
        savedConditionalModel = forwardingRepository.getCallConditionalForwarding()

        if (savedConditionalModel?.active == false) {
            var foundClone = false
            try {
                val stringData = forwardingRepository.preferences
                    .getString("previousCallForwardingConditionalSettings", null)
                var oldSettings: CallForwardingModel? = null
                if (stringData != null) {
                    try {
                        val readValue =
                            forwardingRepository.jsonReader.readValue<CallForwardingModel>(stringData)
                        readValue.active = false
                        oldSettings = readValue
                    } catch (e: IOException) {
                        e.printStackTrace()
                        oldSettings = null
                    }
                }
                if (oldSettings != null) {
                    savedConditionalModel = oldSettings
                    foundClone = true
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

            // fake model used to prefill data from normal forwarding
            if (!foundClone) {
                savedConditionalModel = savedNormalModel?.copy()
                savedConditionalModel?.active = false
            }
        } else {
            savedNormalModel = savedConditionalModel?.endBaseForwarding
            normalModel = savedNormalModel?.copy()
        }

        // time lock period has end in past
        if ((savedConditionalModel?.endDate?.isBeforeNow) == true) {
            savedConditionalModel?.active = false
        }

        // check if it has valid timer, or it is active
        if (savedConditionalModel?.active == false &&
            (savedConditionalModel?.startDate == null ||
                    savedConditionalModel?.endDate == null ||
                    savedConditionalModel?.endDate?.isBeforeNow == true
                    )
        ) {
            // An inactive setting with a missing or expired period gets a fresh period from now
            // until the same time tomorrow.
            val currentDate = DateTime.now()
            savedConditionalModel?.startDate = currentDate
            savedConditionalModel?.endDate = DateTime(currentDate).plusDays(1)
        }

        // The pickers start from the model's dates, so the date fields take their values from the
        // editable copy.
        conditionalModel = savedConditionalModel?.copy()
        conditionalStartDate = conditionalModel?.startDate
        conditionalModel?.startDate = conditionalStartDate
        conditionalEndDate = conditionalModel?.endDate
        conditionalModel?.endDate = conditionalEndDate
    }

    /**
     * Any MiddlewareException from either loader ends the load and shows the error screen; if the
     * normal load fails, the conditional one is not attempted. Other exceptions propagate to the
     * caller. The loading view is hidden in every case.
     */
    private suspend fun loadData() {
        binding?.loadingContainer?.root?.show2()
        try {
            loadNormalForwarding()
            loadConditionalForwarding()
        } catch (e: MiddlewareException) {
            showErrorScreen(null, e, CallForwardingFragmentActions(this))
        } finally {
            binding?.loadingContainer?.root?.gone()
        }
    }

    /**
     * When the server reports the normal forwarding as inactive, the stored previous settings
     * replace it if they parse. Unlike the conditional path, their active flag is kept exactly as
     * stored. Read or parse failures are logged and leave the server model in place.
     */
    private suspend fun loadNormalForwarding() {
        savedNormalModel = forwardingRepository.getCallForwarding()
        if (savedNormalModel?.active?.not() == true) {
            try {
                val stringData = forwardingRepository.preferences
                    .getString("previousCallForwardingSettings", null)
                if (stringData != null) {
                    try {
                        val oldSettings: CallForwardingModel? =
                            forwardingRepository.jsonReader.readValue<CallForwardingModel>(stringData)
                        if (oldSettings != null) {
                            savedNormalModel = oldSettings
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        // The editable copy is taken last, so it reflects whichever source won above.
        normalModel = savedNormalModel?.copy()
    }

    /**
     * The preselected option follows the model: inactive gives 0 (off), universal gives 1 (on),
     * partial gives 2 (partially). A null model, or an active model of neither type, falls back to
     * 0. The handler receives the same model and flag to apply the choice.
     */
    fun showTypeChooser(isConditional: Boolean) {
        val selectedModel: CallForwardingModel? =
            if (isConditional) conditionalModel else normalModel
        var default = 0
        if (selectedModel != null && !selectedModel.active) {
            default = 0
        } else if (selectedModel?.isCurrentTypeUniversal() == true) {
            default = 1
        } else if (selectedModel?.isCurrentTypePartial() == true) {
            default = 2
        }
        showOptionsDialog(
            getString(R.string.call_forwarding_overview_title),
            null,
            listOf(
                0 to getString(R.string.call_forwarding_overview_status_off),
                1 to getString(R.string.call_forwarding_overview_status_on),
                2 to getString(R.string.call_forwarding_overview_option_partially),
            ),
            default,
            ForwardingTypeChangeHandler(selectedModel, isConditional, this)
        )
    }

    /**
     * Opens the editor under request code 2350. The type is MOBILBOX when the mailbox is set for
     * the universal number, otherwise CALLNUMBER.
     */
    fun editUniversalNumber(isConditional: Boolean) {
        val selectedModel: CallForwardingModel? =
            if (isConditional) conditionalModel else normalModel
        openNumberEditor(
            selectedModel?.allNumberFormattedForUser,
            if (selectedModel?.isMobilboxSetForUniversal() == true) ForwardingType.MOBILBOX else ForwardingType.CALLNUMBER,
            getString(R.string.call_forwarding_overview_title),
            2350,
            isConditional,
            selectedModel?.allowInternationalNumbers ?: false
        )
    }

    /**
     * The current number is passed only while no-reply forwarding is active. The type is passed
     * when it is active or when there is no model. For example, with noReplyActive false, both are
     * null and the editor opens empty. The result returns under 2353.
     */
    fun editNoReplyNumber(isConditional: Boolean) {
        val selectedModel: CallForwardingModel? =
            if (isConditional) conditionalModel else normalModel
        val isSet = selectedModel == null || selectedModel.noReplyActive
        val type =
            if (selectedModel?.isMobilboxSetForNoReply() == true) ForwardingType.MOBILBOX else ForwardingType.CALLNUMBER
        openNumberEditor(
            if (selectedModel != null && selectedModel.noReplyActive) selectedModel.noReplyFormattedForUser else null,
            if (isSet) type else null,
            getString(R.string.call_forwarding_overview_universal_noreply_title),
            2353,
            isConditional,
            selectedModel?.allowInternationalNumbers ?: false
        )
    }

    /**
     * Works like editNoReplyNumber, but for the not-reachable entry, and returns under 2352.
     */
    fun editNotReachableNumber(isConditional: Boolean) {
        val selectedModel: CallForwardingModel? =
            if (isConditional) conditionalModel else normalModel
        val isSet = selectedModel == null || selectedModel.notReachableActive
        val type =
            if (selectedModel?.isMobilboxSetForNotReachable() == true) ForwardingType.MOBILBOX else ForwardingType.CALLNUMBER
        openNumberEditor(
            if (selectedModel != null && selectedModel.notReachableActive) selectedModel.notReachableFormattedForUser else null,
            if (isSet) type else null,
            getString(R.string.call_forwarding_overview_universal_not_reachable_title),
            2352,
            isConditional,
            selectedModel?.allowInternationalNumbers ?: false
        )
    }

    /**
     * Works like editNoReplyNumber, but for the busy entry, and returns under 2351.
     */
    fun editBusyNumber(isConditional: Boolean) {
        val selectedModel: CallForwardingModel? =
            if (isConditional) conditionalModel else normalModel
        val isSet = selectedModel == null || selectedModel.busyActive
        val type =
            if (selectedModel?.isMobilboxSetForBusy() == true) ForwardingType.MOBILBOX else ForwardingType.CALLNUMBER
        openNumberEditor(
            if (selectedModel != null && selectedModel.busyActive) selectedModel.busyFormattedForUser else null,
            if (isSet) type else null,
            getString(R.string.call_forwarding_overview_universal_busy_title),
            2351,
            isConditional,
            selectedModel?.allowInternationalNumbers ?: false
        )
    }

    @SuppressLint("StringFormatMatches")
    fun showTimerDialog(isConditional: Boolean) {
        val model = if (isConditional) conditionalModel else normalModel
        val display = if (isConditional) {
            binding?.conditionalRows
        } else {
            binding?.normalRows
        }

        // Each delay from the resource array is paired with its label, and 0 is labelled as
        // instant. The 0 option is dropped for a PARTIALLY model.
        val timeIntervals = context?.resources?.getIntArray(R.array.call_forwarding_delays)
            ?.map {
                it to if (it == 0) getString(R.string.call_forwarding_overview_instant_delay) else getString(
                    R.string.call_forwarding_overview_delay,
                    it
                )
            }
            ?.filter { !(it.first == 0 && model?.type == CallForwardingType.PARTIALLY) }

        // Stays -1, meaning nothing is preselected, when the model's fwdSeconds is not among the
        // offered delays. For example, with delays 0, 10 and 20 and a PARTIALLY model at 0
        // seconds, only 10 and 20 are offered and none is checked.
        var defaultIndex = -1
        timeIntervals?.forEachIndexed { index, delay ->
            if (model?.fwdSeconds == delay.first) {
                defaultIndex = index
            }
        }

        // Without a context the list is null and no dialog opens.
        if (timeIntervals != null) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.call_forwarding_overview_caller_waits_title)
                .setSingleChoiceItems(
                    timeIntervals.map { it.second }.toTypedArray(),
                    defaultIndex,
                    ForwardingTimeSelectListener(model, timeIntervals, this, display)
                )
                .show()
        }
    }

    /**
     * The normal setting is sent first, and only when conditionalModel exists and is inactive, the
     * normal model differs from its saved copy, and the model is valid. The conditional setting is
     * then sent when it differs from its saved copy and is valid. A model that fails validation is
     * not sent, and no error is raised for it.
     */
    private suspend fun sendForwardingData() {
        if (conditionalModel?.active == false && normalModel != savedNormalModel && isSettingValid(
                false
            )
        ) {
            normalModel?.let { it ->
                forwardingRepository.setCallForwarding(it)
            }
        }
        if (conditionalModel != savedConditionalModel && isSettingValid(true)) {
            conditionalModel?.let { it ->
                forwardingRepository.setConditionalCallForwarding(it)
            }
        }
    }

    /**
     * Rebinds the conditional group, the period rows and the switch. The switch is styled TIP when
     * the setting is active and SELL when it is not.
     */
    fun refreshAll() {
        binding?.conditionalRows?.let { viewBinding ->
            bindNormalStatus(viewBinding, conditionalModel)
            bindUniversalRow(viewBinding, conditionalModel)
            bindPartialRows(viewBinding, conditionalModel)
            bindTimerRow(viewBinding, conditionalModel)
        }
        refreshStartDate()
        refreshEndDate()
        val isActive = conditionalModel?.active ?: false
        binding?.conditionalToggle?.applyItemStyle(
            if (isActive) ListItemType.TIP else ListItemType.SELL,
            ListItemGroupPart.SINGLE
        )
        binding?.conditionalToggle?.setChecked(isActive)
        updateActionButton()
    }

    /**
     * The subtitle shows day, full month name and year; the right label shows hours and minutes.
     */
    fun refreshEndDate() {
        binding?.endDateRow?.run {
            setSubtitle(DateFormatUtils.formatDateTime("dd. MMMM yyyy", conditionalEndDate))
            setRightLabel(DateFormatUtils.formatDateTime("HH:mm", conditionalEndDate))
        }
    }

    /**
     * Binds the status row of whichever group it receives. An inactive model shows off and cannot
     * be tapped. Universal shows on and partial shows partially, both tappable. In the last branch
     * hasDetails is always false, so a null model, or one of neither type, shows off and cannot be
     * tapped.
     */
    private fun bindNormalStatus(viewBinding: LinearListBinding, model: CallForwardingModel?) {
        val on: String
        viewBinding.itemFirst.run {
            val hasDetails = model != null && !model.active
            on = when {
                hasDetails -> {
                    setInteractive(false)
                    getString(R.string.call_forwarding_overview_status_off)
                }

                model != null && model.isCurrentTypeUniversal() -> {
                    setInteractive(true)
                    getString(R.string.call_forwarding_overview_status_on)
                }

                model != null && model.isCurrentTypePartial() -> {
                    setInteractive(true)
                    getString(R.string.call_forwarding_overview_status_partially)
                }

                else -> {
                    setInteractive(hasDetails)
                    getString(R.string.call_forwarding_overview_status_off)
                }
            }
        }
        viewBinding.itemFirst.setSubtitle(on)
    }

    /**
     * Shows the multi-ring notice when a timer lock and multi-ring appear in either model, even if
     * they are in different models. The notice's action only shows a toast. Both groups are
     * redrawn afterwards.
     */
    private fun checkConflicts() {
        // An inactive timed forwarding shows only its switch; switching it on shows the period and
        // the rows (ActiveCheckedListener).
        if (conditionalModel?.active == false) {
            binding?.contentView?.gone()
        }
        // multiRing detected in main settings but timerLock are active
        if ((normalModel?.hasTimerLock == true || conditionalModel?.hasTimerLock == true) &&
            (normalModel?.hasMultiRing == true || conditionalModel?.hasMultiRing == true)
        ) {

            binding?.notification?.run {
                setPrimaryAction(getString(R.string.call_forwarding_confilict_multiring_action)) {
                    showToast(getString(R.string.call_forwarding_overview_multiring_next_release))
                }
                show2()
            }
        }
        refreshNormal()
        refreshAll()
        updateActionButton()
    }

    /**
     * The normal row is shown only while the timed forwarding is active; otherwise inactiveLayout
     * is shown. A null conditionalModel takes the inactive branch.
     */
    fun refreshNormal() {
        if (conditionalModel?.active == true) {
            binding?.normalRow?.show2()
            binding?.inactiveLayout?.gone()
        } else {
            binding?.normalRow?.gone()
            binding?.inactiveLayout?.show2()
        }
        binding?.normalRows?.let { viewHolder ->
            bindNormalStatus(viewHolder, normalModel)
            bindUniversalRow(viewHolder, normalModel)
            bindPartialRows(viewHolder, normalModel)
            bindTimerRow(viewHolder, normalModel)
        }
        updateActionButton()
    }

    /**
     * The partial rows appear only for an active partial model. Each subtitle reads off when that
     * case is inactive, the mailbox label when the mailbox is set, and otherwise the formatted
     * number. The no-reply row is made non-interactive when a timer lock and multi-ring are both
     * present.
     */
    private fun bindPartialRows(viewBinding: LinearListBinding, model: CallForwardingModel?) {
        viewBinding.container.run {
            if (model?.isCurrentTypePartial() == true && model.active) {
                show2()
                val busy: String = if (!model.busyActive) {
                    getString(R.string.call_forwarding_overview_partial_off)
                } else if (model.isMobilboxSetForBusy()) {
                    getString(R.string.call_forwarding_status_set_mailbox)
                } else {
                    model.busyFormattedForUser
                }

                val notReachable: String = if (!model.notReachableActive) {
                    getString(R.string.call_forwarding_overview_partial_off)
                } else if (model.isMobilboxSetForNotReachable()) {
                    getString(R.string.call_forwarding_status_set_mailbox)
                } else {
                    model.notReachableFormattedForUser
                }

                val noReply: String = if (!model.noReplyActive) {
                    getString(R.string.call_forwarding_overview_partial_off)
                } else if (model.isMobilboxSetForNoReply()) {
                    getString(R.string.call_forwarding_status_set_mailbox)
                } else {
                    model.noReplyFormattedForUser
                }

                viewBinding.itemFifth.run {
                    setSubtitle(busy)
                }
                viewBinding.itemFourth.run {
                    setSubtitle(notReachable)
                }
                viewBinding.itemThird.run {
                    setSubtitle(noReply)
                    if (model.hasTimerLock && model.hasMultiRing) {
                        setInteractive(false, false)
                    }
                }
            } else {
                gone()
            }
        }
    }

    /**
     * The main action is enabled exactly when hasUnsavedChanges is true.
     */
    fun updateActionButton() {
        binding?.actionBar?.setMainActionState(hasUnsavedChanges())
    }

    fun refreshStartDate() {
        binding?.startDateRow?.run {
            setSubtitle(DateFormatUtils.formatDateTime("dd. MMMM yyyy", conditionalStartDate))
            setRightLabel(DateFormatUtils.formatDateTime("HH:mm", conditionalStartDate))
        }
    }

    /**
     * The delay row is hidden for a partial model without no-reply, for an inactive model, for a
     * model with both a timer lock and multi-ring, and for universal forwarding. Otherwise it
     * shows the delay. For example, an active partial model with no-reply on and fwdSeconds 20
     * shows the delay text for 20. A timer lock disables the row and hides its chevron.
     */
    fun bindTimerRow(viewBinding: LinearListBinding?, model: CallForwardingModel?) {
        viewBinding?.itemSixth?.run {
            if (model == null) {
                gone()
            } else {
                // as minimal requirement check if any condition require timer be hidden
                val hideTimer: Boolean =
                    model.type == CallForwardingType.PARTIALLY && !model.noReplyActive
                            || (!model.active || (model.hasTimerLock && model.hasMultiRing))
                            || (model.isCurrentTypeUniversal())

                if (hideTimer) {
                    gone()
                } else {
                    show2()
                    val time: String = if (model.fwdSeconds == 0) {
                        getString(R.string.call_forwarding_overview_timer_instant)
                    } else {
                        getString(R.string.call_forwarding_overview_delay, model.fwdSeconds)
                    }
                    isEnabled = !model.hasTimerLock
                    setHideChevron(model.hasTimerLock)
                    setSubtitle(time)
                }
            }
        }
    }

    /**
     * Shown only for an active universal model, displaying either the mailbox label or the
     * formatted universal number.
     */
    private fun bindUniversalRow(viewBinding: LinearListBinding, model: CallForwardingModel?) {
        viewBinding.itemSecond.run {
            if (model?.isCurrentTypeUniversal() == true && model.active) {
                show2()
                val value: String = if (model.isMobilboxSetForUniversal()) {
                    getString(R.string.call_forwarding_status_set_mailbox)
                } else {
                    model.allNumberFormattedForUser
                }

                if (model.hasTimerLock && model.hasMultiRing) {
                    setInteractive(false, false)
                }
                setSubtitle(value)
            } else {
                gone()
            }
        }
    }

    /**
     * DatePicker months start at 0 while Joda months start at 1, hence the +1: picking March gives
     * month 2, which becomes withDate(year, 3, day). The time of day is kept. A null start date
     * stays null.
     */
    internal inner class StartDateSetListener() : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            conditionalStartDate = conditionalStartDate?.withDate(year, month + 1, dayOfMonth)
            conditionalModel?.startDate = conditionalStartDate
            refreshStartDate()
        }
    }

    /**
     * Only the hour and minute change; the date and the remaining fields are kept from the
     * previous value.
     */
    internal inner class StartTimeSetListener() : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
            conditionalStartDate =
                conditionalStartDate?.withHourOfDay(hourOfDay)?.withMinuteOfHour(minute)
            conditionalModel?.startDate = conditionalStartDate
            refreshStartDate()
        }
    }

    /**
     * Applies the same month shift as the start date listener, but to the end of the period.
     */
    internal inner class EndDateSetListener : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            conditionalEndDate = conditionalEndDate?.withDate(year, month + 1, dayOfMonth)
            conditionalModel?.endDate = conditionalEndDate
            refreshEndDate()
        }
    }

    /**
     * Changes only the hour and minute of the end of the period.
     */
    internal inner class EndTimeSetListener : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
            conditionalEndDate =
                conditionalEndDate?.withHourOfDay(hourOfDay)?.withMinuteOfHour(minute)
            conditionalModel?.endDate = conditionalEndDate
            refreshEndDate()
        }
    }
}
