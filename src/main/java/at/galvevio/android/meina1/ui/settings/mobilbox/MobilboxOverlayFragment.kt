/*
 * Shows and edits the mobilbox settings (greeting, notification toggle, announcement) in an
 * overlay, loading them from MobilboxProvider and saving them back. loadData fetches a
 * MobilboxBatchModel into batch and snapshots its greeting id, announcement id and notification
 * flag into the initial* fields, then updateViews binds the rows and picker listeners. The
 * listeners change batch, and the has*Changed checks compare it with the snapshot. Those checks
 * decide which save calls run in performPrimaryAction and whether closeScreen asks before
 * discarding. loadData must have succeeded before the checks mean anything.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import app.ui.binding.OverlayBinding
import extensions.bind


import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.MobilboxProvider
import at.galvevio.android.meina1.providers.mobile.model.MobilboxBatchModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.util.gone as hideView
import at.galvevio.android.meina1.util.show as showView

import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MobilboxOverlayFragment : BaseOverlayFragment() {

    /**
     * Injected lazily through Koin; used only for the fetch in loadData and the two save calls in
     * performPrimaryAction.
     */
    private val service: MobilboxProvider by inject()

    /**
     * Set only between onCreateView and onDestroyView; every use goes through a safe call, so UI
     * updates after the view is destroyed do nothing.
     */
    private var binding: OverlayBinding? = null

    /**
     * Null until the first successful fetch; a failed reload keeps the previous value because the
     * assignment happens only when getMobilboxInfo returns.
     */
    var batch: MobilboxBatchModel? = null

    /**
     * Baseline captured in loadData; if a greeting with id a was loaded and the user picks b,
     * hasGreetingChanged returns true until the next load.
     */
    var initialGreetingId: String? = null
    var initialNotificationsActive: Boolean? = null
    var initialAnnouncementId: Long? = null

    /**
     * Written by the selection handlers, which also enable the save action.
     */
    var selectedGreetingIndex: Int? = null
    var selectedAnnouncementIndex: Int? = null

    // Set when the screen has to reload its data on the next resume
    var needsReload = false

    /**
     * Also passed to showErrorScreen as the page id when loading or saving fails.
     */
    override fun getAnalyticsPage() = "CALL_MBX"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.MOBILE,
            pageProductSubcategory = GA4PageProductSubcategory.MOBILE,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = GA4ProductCardName.MY_POSTPAID,
            serviceApplication = "call forwarding"
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("mobilbox settings", "service page")
    }

    override fun getScreenIdentifier() = MeinA1Screen.CALL_MBX

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.callMbxScreenTitle)
    }

    /**
     * Always reports the back press as handled, since closeScreen may show a confirmation dialog
     * instead of closing.
     */
    override fun onBackPressed(): Boolean {
        closeScreen()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return OverlayBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before launching, so a later resume does not reload again unless it
        // is set anew.
        if (needsReload) {
            needsReload = false
            viewLifecycleOwner.lifecycleScope.launch { loadData() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view lifecycle scope, so the fetch is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { loadData() }
    }

    override fun closeScreen() {
        // Compares all three values with the load-time snapshot; before any load, batch and the
        // snapshot are both null, so the screen closes without asking.
        if (hasGreetingChanged() || batch?.notifications?.isActive != initialNotificationsActive || hasAnnouncementChanged()) {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.mbx_discard_title))
                .setMessage(getString(R.string.mbx_discard_text))
                .setPositiveButton(getString(R.string.mbx_discard_keep)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.mbx_discard_confirm)) { di, _ ->
                    di.dismiss()
                    super.closeScreen()
                }
                .show()
        } else {
            super.closeScreen()
        }
    }

    override fun performPrimaryAction() {
        // Builds a comma-separated analytics value with three slots, greeting name, notification
        // flag and announcement name, each "null" when unchanged; a changed greeting named X alone
        // gives "X, null, null".
        var options = ""
        // The greeting is saved by its own call, while the notification and announcement changes
        // share saveSettings.
        var optionsChanged = false
        var greetingChanged = false

        if (hasGreetingChanged()) {
            greetingChanged = true
            batch?.greetings?.setSelectedAtPosition(batch?.greetings?.items?.indexOf(batch?.greetings?.items?.find { it.id == initialGreetingId }) ?: -1)
            options += batch?.greetings?.selected?.name
        } else {
            options += "null"
        }

        if (batch?.notifications?.isActive != initialNotificationsActive) {
            optionsChanged = true
            batch?.notifications?.isActive = initialNotificationsActive ?: false
            options += ", ${batch?.notifications?.isActive}"
        } else {
            options += ", null"
        }

        if (hasAnnouncementChanged()) {
            optionsChanged = true
            batch?.announcements?.setSelectedAtPosition(batch?.announcements?.items?.indexOf(batch?.announcements?.items?.find { it.id == initialAnnouncementId }) ?: -1)
            options += ", ${batch?.announcements?.selected?.name}"
        } else {
            options += ", null"
        }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                primaryArea?.showView()

                if (greetingChanged) {
                    service.saveGreeting(batch!!)
                }
                if (optionsChanged) {
                    service.saveSettings(batch!!)
                }

                // One combined event is sent for any save, and a second event follows when the
                // greeting changed.
                if (optionsChanged || greetingChanged) {
                    analytics.trackEvent(
                        "save_option",
                        listOf(
                            AnalyticsStringParameter("option", options),
                            AnalyticsStringParameter("option_name", "save mobilbox settings")
                        )
                    )
                }

                if (greetingChanged) {
                    analytics.trackEvent(
                        "save_option",
                        listOf(
                            AnalyticsStringParameter("option", batch?.greetings?.selected?.name ?: ""),
                            AnalyticsStringParameter("option_name", "set greeting")
                        )
                    )
                }

                // Closing runs the dirty check again against the load-time snapshot.
                closeScreen()
            } catch (e: MiddlewareException) {
                // Only MiddlewareException is handled; the error screen gets a callback bound to
                // this fragment, and other exceptions propagate out of the coroutine.
                showErrorScreen(getAnalyticsPage(), e, PrimaryActionOverlayCallback(this@MobilboxOverlayFragment))
            } finally {
                primaryArea?.hideView()
            }
        }
    }

    /**
     * Fetches the model, resets the baseline from it and rebinds the views, so any reload also
     * clears the unsaved-change state.
     */
    suspend fun loadData() {
        try {
            // Shown for the duration of the fetch and hidden in finally, whether the fetch
            // succeeded or failed.
            binding?.contentLayout?.root?.showView()

            batch = service.getMobilboxInfo()

            initialNotificationsActive = batch?.notifications?.isActive
            initialGreetingId = batch?.greetings?.selected?.id
            initialAnnouncementId = batch?.announcements?.selected?.id

            updateViews()
        } catch (e: MiddlewareException) {
            showErrorScreen(getAnalyticsPage(), e, LoadDataOverlayCallback(this))
        } finally {
            binding?.contentLayout?.root?.hideView()
        }
    }

    /**
     * Rebinds every row from batch and ends by disabling save, because freshly bound data equals
     * the baseline.
     */
    fun updateViews() {
        secondaryArea?.hideView()
        primaryArea?.showView()

        binding?.greetingItem?.run {
            setSubtitle(batch?.greetings?.selected?.name)
            setOnClickListener(GreetingPickerListener(this@MobilboxOverlayFragment, this))
        }

        // With no notification settings the toggle row is hidden, and if there are also no
        // announcements the greeting row is the last visible one, so its divider is removed.
        if (batch?.notifications == null) {
            binding?.notificationToggleItem?.hideView()
            if (batch?.announcements?.items.isNullOrEmpty()) {
                binding?.greetingItem?.setDividerVisible(false, false)
            }
        } else binding?.notificationToggleItem?.run {
            setChecked(batch?.notifications?.isActive ?: false)
            setSwitch(MobilboxSwitchListener(this@MobilboxOverlayFragment))
        }

        binding?.announcementItem?.run {
            // With no announcements the row is hidden and the toggle becomes the last row, so its
            // divider is removed too.
            if (batch?.announcements?.items.isNullOrEmpty()) {
                hideView()
                this@MobilboxOverlayFragment.binding?.notificationToggleItem?.setDividerVisible(false, false)
            } else {
                setSubtitle(batch?.announcements?.selected?.name)
                setOnClickListener(AnnouncementPickerListener(this@MobilboxOverlayFragment, this))
            }
        }

        binding?.notificationView?.run {
            // The banner's action is bound before visibility is decided; it is shown only when
            // none of the busy, not-reachable or no-reply forwardings targets the mobilbox.
            setPrimaryAction(notificationPrimaryActionText, CallForwardingLauncher(this@MobilboxOverlayFragment, this))
            if (batch?.forwarding?.isMobilboxSetForBusy() == true) {
                hideView()
            } else if (batch?.forwarding?.isMobilboxSetForNotReachable() == true) {
                hideView()
            } else if (batch?.forwarding?.isMobilboxSetForNoReply() == true) {
                hideView()
            } else {
                showView()
            }
        }

        setSaveEnabled(false)
    }

    /**
     * Records the picked index and enables save; the dirty checks themselves read batch, not this
     * index.
     */
    private fun onGreetingSelected(index: Int) {
        selectedGreetingIndex = index

        setSaveEnabled(true)
    }

    private fun onAnnouncementSelected(index: Int) {
        selectedAnnouncementIndex = index

        // Removes the toggle row's divider once an announcement has been picked.
        binding?.notificationToggleItem?.setDividerVisible(false, false)

        setSaveEnabled(true)
    }

    fun setSaveEnabled(isEnabled: Boolean) {
        binding?.overlayActionView?.setMainActionState(isEnabled)
    }

    /**
     * Compares ids only, so null against null counts as unchanged, while a null current selection
     * against a loaded id counts as changed.
     */
    fun hasGreetingChanged(): Boolean {
        return batch?.greetings?.selected?.id != initialGreetingId
    }

    fun hasAnnouncementChanged(): Boolean {
        return batch?.announcements?.selected?.id != initialAnnouncementId
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
