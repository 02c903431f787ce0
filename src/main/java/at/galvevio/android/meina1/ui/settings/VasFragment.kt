/*
 * Shows the value-added-service lock screen for voice and SMS. It loads lock state from
 * CallProvider, keeps the two toggle models, and renders a list with a header, a tip and one
 * toggle row per service. Activation calls the provider directly, while openKkwOverlay starts an
 * overlay activity whose KKW_ARG result reaches onActivityResult and is sent as the deactivation
 * password. Each request shows a loading view, then opens a success overlay or, on
 * MiddlewareException, the error screen, and finally flips the toggle for the current mode and
 * rebuilds the list. The mode must be set before a request runs, and infoBatch must be loaded
 * before any toggle is flipped.
 */
package at.galvevio.android.meina1.ui.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import analytics2.AnalyticsStringParameter
import app.list.ItemListAdapter
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListNotificationItem
import app.ui.binding.MainScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.providers.mobile.model.VasInfoBatchModel
import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayActivity
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class VasFragment : DetailPageServiceFragment<VasInfoBatchModel>() {

    enum class Mode {
        VOICE,
        SMS
    }

    /**
     * Injected lazily by Koin and used by getModel and by both lock requests.
     */
    val provider by inject<CallProvider>()

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! here relies on
     * that window.
     */
    var binding: MainScreenBinding? = null
    /**
     * Taken from the loaded model in getModel and changed in place by enableToggle and
     * disableToggle; updateUI reads isActive from these fields and treats null as off.
     */
    var voiceToggle: ToggleModel? = null
    var smsToggle: ToggleModel? = null

    /**
     * Selects which service the next request targets; when it is null both statuses are sent as
     * null, and enableToggle and disableToggle do nothing.
     */
    var mode: Mode? = null

    /**
     * Last model passed to updateUI, kept so that a recreated view can render it again without
     * reloading.
     */
    var infoBatch: VasInfoBatchModel? = null

    /**
     * The adapter and items outlive the view; items is cleared and refilled on every updateUI
     * call.
     */
    val adapter = ItemListAdapter()
    val items = mutableListOf<BaseListItem>()

    override fun getAnalyticsPage() = "VAS_LOCK"
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "VAS lock"
        )
    override fun getGA4Screen() = ScreenTrackingModel(screenName = "VAS lock", screenClass = "service page")

    override fun getScreenIdentifier() = MeinA1Screen.VAS

    override fun getTitle(context: Context?) = context?.getString(R.string.vas_label)

    /**
     * Storing the toggles here as a side effect means the rows built in updateUI show the freshly
     * loaded state.
     */
    override suspend fun getModel(): VasInfoBatchModel = provider.getValueAddedServiceLocks().also {
        voiceToggle = it.vasLock.voice
        smsToggle = it.vasLock.sms
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed;
        // loadData runs only when no model is cached yet.
        viewLifecycleOwner.lifecycleScope.launch {
            infoBatch?.let { model ->
                updateUI(model)
            } ?: loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Once this is null, the code after a request's suspension is guarded by the view?.let
        // check.
        binding = null
    }

    fun showConfirmDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.vas_dialog_title)
            .setMessage(R.string.vas_dialog_body)
            .setPositiveButton(R.string.common_ok, ActivateLockClickListener(this))
            .setNegativeButton(R.string.common_cancel, DismissDialogClickListener(this))
            .setOnCancelListener(VasCancelListener(this))
            .create()
            .show()
    }

    suspend fun activateLockImpl() {
        // The loading view stays visible for the whole request and is hidden again only after it
        // finishes.
        binding!!.content.root.show()

        // Only the service chosen by mode is sent and the other is null, so with mode SMS the call
        // gets voiceStatus null and smsStatus true.
        val voiceStatus = when (mode) {
            Mode.VOICE -> true
            else -> null
        }
        val smsStatus = when (mode) {
            Mode.SMS -> true
            else -> null
        }
        // This becomes true only after the provider call returns, so a failed call leaves it false
        // and the toggle is turned back off.
        var success = false
        try {
            provider.setValueAddedServiceLock(password = null, voiceStatus, smsStatus)
            success = true

            appController.startActivityWithTransition(
                requireContext(), Intent(context, GeneralSuccessOverlayActivity::class.java).apply {
                    putExtra("GENERAL_SUCCESS_TITLE_ARG", getTitle(requireContext()))
                    putExtra("GENERAL_SUCCESS_HINT_ARG", getString(R.string.activation_success_hint))
                }, TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        } catch (mwcException: MiddlewareException) {
            // Show error screen
            showErrorScreen("VAS_LOCK", mwcException, VasErrorCallback(this, true, ""))
        }

        // If the view was destroyed while the request was suspended, view is null and the loading
        // view and toggle are left untouched.
        view?.let {
            binding!!.content.root.gone()
            // set the toggle according to the outcome of the request
            if (success) {
                enableToggle()
            } else {
                disableToggle()
            }
        }
    }

    /**
     * Repeats the failed request: activation when activate is set, else deactivation with the
     * given password.
     */
    suspend fun showErrorDialogImpl(activate: Boolean, password: String?) {
        if (activate) activateLockImpl() else deactivateLockImpl(password)
    }

    /**
     * Shows the loading view and starts the KKW overlay for a result under REQUEST_KKW_DIALOG;
     * onActivityResult handles what comes back.
     */
    fun openKkwOverlay() {
        binding!!.content.root.show()

        appController.startActivityForResultWithTransition(
            requireContext(),
            Intent(context, EnterKKWOverlayActivity::class.java).apply {
                putExtra("KKW_TRACKING_PREVIOUS_SCREEN", getTitle(context))
            },
            REQUEST_KKW_DIALOG,
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A coroutine is needed here because deactivateLockImpl suspends.
        viewLifecycleOwner.lifecycleScope.launch {
            when (requestCode) {
                REQUEST_KKW_DIALOG -> when (resultCode) {
                    // An OK result without the KKW_ARG extra falls through without sending
                    // anything.
                    Activity.RESULT_OK -> if (data != null && data.hasExtra("KKW_ARG")) {
                        val kkw = data.getStringExtra("KKW_ARG")

                        delay(50L)
                        deactivateLockImpl(kkw)
                    }
                    // On cancel the lock stays active, so the toggle is set back on and the
                    // loading view is hidden.
                    Activity.RESULT_CANCELED -> {
                        enableToggle()
                        binding!!.content.root.gone()
                    }
                }
            }
        }
    }

    suspend fun deactivateLockImpl(password: String?) {
        binding!!.content.root.show()

        // Deactivation mirrors activation but sends false for the selected service, so with mode
        // VOICE the call gets voiceStatus false and smsStatus null.
        val voiceStatus = when (mode) {
            Mode.VOICE -> false
            else -> null
        }
        val smsStatus = when (mode) {
            Mode.SMS -> false
            else -> null
        }

        var success = false
        try {
            provider.setValueAddedServiceLock(password.toString(), voiceStatus, smsStatus)
            success = true

            appController.startActivityWithTransition(
                requireContext(), Intent(context, GeneralSuccessOverlayActivity::class.java).apply {
                    putExtra("GENERAL_SUCCESS_TITLE_ARG", getString(R.string.vas_label))
                    putExtra("GENERAL_SUCCESS_HINT_ARG", getString(R.string.activation_success_hint))
                }, TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        } catch (mwcException: MiddlewareException) {
            // Show error screen
            showErrorScreen("VAS_LOCK", mwcException, VasErrorCallback(this, false, password))
        }

        // On success the toggle goes off; on failure it is restored to on, since the lock is still
        // active.
        view?.let {
            binding!!.content.root.gone()
            // set the toggle according to the outcome of the request
            if (success) {
                disableToggle()
            } else {
                enableToggle()
            }
        }
    }

    /**
     * Sets isActive on the toggle for the current mode and rebuilds the list; updateUI still runs
     * when that toggle is null, and infoBatch!! throws if no model has been rendered yet.
     */
    fun enableToggle() {
        val mode = this.mode
        if (mode != null) {
            when (mode) {
                Mode.VOICE -> voiceToggle?.isActive = true
                Mode.SMS -> smsToggle?.isActive = true
            }
            updateUI(infoBatch!!)
        }
    }

    /**
     * Mirror of enableToggle: clears isActive for the current mode and rebuilds the list under the
     * same preconditions.
     */
    fun disableToggle() {
        val mode = this.mode
        if (mode != null) {
            when (mode) {
                Mode.VOICE -> voiceToggle?.isActive = false
                Mode.SMS -> smsToggle?.isActive = false
            }
            updateUI(infoBatch!!)
        }
    }

    /**
     * Logs a select_option event in which value picks the option text, and toggleName fills both
     * option_name and service_application.
     */
    fun trackToggle(toggleName: String, value: Boolean) {
        LabelHelper.logEvent(
            arrayOf(
                AnalyticsStringParameter("option", if (value) "toggle activated" else "toggle deactivated"),
                AnalyticsStringParameter("option_name", toggleName),
                AnalyticsStringParameter("service_application", toggleName),
                AnalyticsStringParameter("dse", "true")
            ),
            analytics,
            "select_option",
            "eventName"
        )
    }

    companion object {
        private const val REQUEST_KKW_DIALOG = 456

        /**
         * Exposes the same request code, 456, outside the class.
         */
        const val VAS_CODE = REQUEST_KKW_DIALOG
    }

    /**
     * Stores the model and rebuilds four rows in a fixed order: header, tip, voice and SMS.
     * Checked states come from the toggle fields rather than from the model, so a flip made by
     * enableToggle or disableToggle shows up even when the same model is passed again.
     */
    override fun updateUI(model: VasInfoBatchModel) {
        infoBatch = model

        items.clear()

        items += ListHeaderItem(false)
        items += ListNotificationItem(
            title = getString(R.string.notifications_item_title_vas),
            text = getString(R.string.vas_notification_text),
            notificationType = NotificationType.TIP,
            icon = getFragmentDrawable(R.drawable.ic_idea),
        )
        items += ListItem(
            title = getString(R.string.vas_voice_title),
            isChecked = voiceToggle?.isActive ?: false,
            onCheckedChangeListener = VasLockToggleListener(this),
        )
        items += ListItem(
            title = getString(R.string.vas_sms_title),
            isChecked = smsToggle?.isActive ?: false,
            onCheckedChangeListener = VasSmsLockToggleListener(this),
        )

        // Assigned on every call, so a recreated view's list gets the layout manager and the
        // adapter as well.
        binding!!.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.submitList(items)

        binding!!.list.adapter = adapter
    }
}
