/*
 * Reads launch flags from the intent in onCreate and picks what to show: the permission flow, the
 * onboarding fragment, or nothing, finishing at once. Which permission screen appears depends on
 * whether the NetPerform dispatcher still needs background location, and permission screens
 * replace each other without back stack entries. startMainOrClose later routes by the same
 * opened-from flags, so they must be set in onCreate before any fragment calls it.
 */
package at.galvevio.android.meina1.ui.privacy.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.privacy.permissions.BackgroundLocationFragment
import app.privacy.permissions.NetPerformPermissionsFragment
import app.privacy.permissions.PermissionsHost
import app.tariff.BundleUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.OverlayActivity
import kotlinx.coroutines.launch

/**
 * Onboarding screens in this Activity:
 * 0. Onboarding
 * 1. Permissions (optional)
 * send Intent flags to show it.
 */
class PrivacySettingsOnboardingActivity : OverlayActivity(),
    PermissionsHost {
    /**
     * Set in onCreate from the intent and read later by startMainOrClose to decide whether to just
     * close.
     */
    var openedFromSettings = false
    var openedFromDeeplink = false
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openedFromSettings =
            intent.getBooleanExtra("OPENED_FROM_SETTINGS_ARG", false)
        openedFromDeeplink =
            intent.getBooleanExtra("OPENED_FROM_DEEPLINK_ARG", false)
        val showPermissions =
            intent.getBooleanExtra("PERMISSION_FRAGMENT_ARG", false)
        val requestNetPerformPermissions =
            intent.getBooleanExtra(
                "REQUEST_NETPERFORM_PERMISSIONS_ARG",
                false
            )
        val requestOneSignalPermission =
            intent.getBooleanExtra(
                "REQUEST_ONESIGNAL_PERMISSION_ARG",
                false
            )
        // The permission flag wins over the settings flag: with both true, the permission screen
        // is shown and the activity stays open.
        if (showPermissions) {
            showPermissionOrNextFragment(requestNetPerformPermissions, requestOneSignalPermission, false)
            return
        }
        if (!openedFromSettings) {
            showFragment(PrivacySettingsOnboardingFragment(), false)
            return
        }
        // Reached only when opened from settings without the permission flag, so there is nothing
        // to show.
        finish()
    }

    /**
     * The permission screens replace each other without a back stack entry.
     */
    override fun showFragment(fragment: Fragment) {
        showFragment(fragment, false)
    }

    override fun showPrivacyDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.privacy_batterysavings_dialog_title)
            .setMessage(R.string.privacy_batterysavings_dialog_message)
            .setPositiveButton(
                R.string.privacy_batterysavings_dialog_open_settings_cta,
                OpenAppSettingsClickListener(this)
            )
            .setNegativeButton(R.string.settings_save_cancel, DismissDialogClickListener())
            .show()
    }

    /**
     * onCreate passes false for allowStateLoss; other callers choose whether the transaction may
     * be committed after the state is saved.
     */
    fun showPermissionOrNextFragment(
        requestNetPerformPermission: Boolean,
        requestOneSignalPermission: Boolean,
        allowStateLoss: Boolean
    ) {
        // If background location is not needed, both request flags go to the NetPerform
        // permissions fragment; otherwise the background location fragment opens without them.
        if (!netPerformManager.value
                .needsBackgroundLocation()
        ) {
            showFragment(NetPerformPermissionsFragment().apply {
                arguments = BundleUtils.bundleOf(
                    "REQUEST_NETPERFORM_PERMISSIONS_ARG" to requestNetPerformPermission,
                    "REQUEST_ONESIGNAL_PERMISSION_ARG" to requestOneSignalPermission
                )
            }, allowStateLoss)
        } else {
            showFragment(BackgroundLocationFragment(), allowStateLoss)
        }
    }

    /**
     * Built on first access and only once, even across threads, by the initializer given this
     * activity.
     */
    val netPerformManager: Lazy<NetPerformStatusDispatcher> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        NetperformActivityResolver(this)
    )

    override fun startMainOrClose() {
        lifecycleScope.launch {
            // Deeplink is checked before settings: a deeplink entry opens the main page and closes
            // this activity, settings only closes, otherwise the Kirk check leads on to the main page.
            if (openedFromDeeplink) {
                navigationController.startActivityWithTransition(
                    this@PrivacySettingsOnboardingActivity,
                    Intent(
                        this@PrivacySettingsOnboardingActivity,
                        MainPageActivity::class.java
                    ).apply {
                        // CLEAR_TASK together with NEW_TASK clears the existing task, so the main
                        // page becomes the root of a fresh task.
                        addFlags(
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    },
                    TransitionController.Transition.FADE
                )
                // Finishing after the start keeps this activity from staying behind the main page.
                this@PrivacySettingsOnboardingActivity.finish()
            } else {
                if (openedFromSettings) {
                    this@PrivacySettingsOnboardingActivity.finish()
                } else {
                    // Reached only on the plain onboarding path, where neither the deeplink flag
                    // nor the settings flag is set.
                    navigationController.checkKirkAndProceed()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FRAGMENT_INDEX = 0
    }
}
