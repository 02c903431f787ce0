package at.galvevio.android.meina1.onesignal

import android.Manifest.permission
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.msgc.PushStatusRequestData
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.util.isNotNullOrEmpty

import com.huawei.hms.push.HmsMessaging
import com.onesignal.OneSignal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import app.subscription.SubscriberContext
import logging.ErrorLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class PushController : KoinComponent {
    internal val context: Context by inject()

    private val transitionController: AppController by inject()

    internal val messageCenterProvider: Lazy<MessageCenterProvider> = inject()

    val productLazy: Lazy<SubscriberContext> = inject()

    /** Tracks a notification's click and the action its link names. */
    val permissionLazy: Lazy<AnalyticsHelper> = inject()

    private val preferences: SharedPreferences = context.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE)

    var enabled: Boolean = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Starts OneSignal with the app id of the setting onesignal_app_id and registers the handlers of
     * a notification's click and display.
     */
    fun initialize() {
        OneSignal.initWithContext(context, context.getString(R.string.onesignal_app_id))
        OneSignal.Notifications.addClickListener(ClickHandler(this))
        OneSignal.Notifications.addForegroundLifecycleListener(WillDisplayHandler(this))
    }

    /**
     * Brings OneSignal's tags in step with the message center's and reports the push status there.
     */
    private fun checkPushRegistration() {
        val oneSignalTags = OneSignal.User.getTags()
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            PushControllerCheckPushRegistrationLambda(this@PushController, oneSignalTags).invoke()
        }
    }

    internal suspend fun syncTags(tags: HashMap<String, String>, map: Map<String, String?>) {
        Timber.d("Sync Tags: OneSignal: $tags, Server: $map")

        // Tags with null or empty values are dropped on both sides, so a key holding "" on one
        // side and nothing on the other counts as equal. Comparing (key, value) pairs makes a
        // changed value appear in both the add and the remove set.
        val oneSignalTags = tags.keys.filter { tags[it].isNotNullOrEmpty() }.map { Pair(it, tags[it]) }.toSet()
        val serverTags = (map.entries.filter { it.value.isNotNullOrEmpty() }.map { Pair(it.key, it.value) }).toSet()

        val tagsToAdd = (serverTags - oneSignalTags)
        val tagsToRemove = (oneSignalTags - serverTags)

        // Removals run before additions so that a changed tag ends up set. With OneSignal {a=1,
        // b=2} and server {a=1, b=3}, "b" is first removed for (b,2) and then re-added as (b,3);
        // in the other order the removal would delete the new value.
        tagsToRemove.forEach {
            if (!it.first.isNullOrBlank()) {
                OneSignal.User.removeTag(it.first.orEmpty())
            }
        }

        tagsToAdd.forEach { tag ->
            if (!tag.second.isNullOrBlank() && !tag.first.isNullOrBlank()) {
                OneSignal.User.addTag(tag.first!!, tag.second!!)
            }
        }

        // The message center is only notified when OneSignal actually had to change.
        if (tagsToAdd.isNotEmpty() || tagsToRemove.isNotEmpty()) {
            sendStatusToMessageCenter()
        }
    }

    /**
     * Applies the user privacy settings. When push is enabled, the tags in OneSignal and the PushStatus in MWC
     * will be synchronized as well.
     */
    fun applyPrivacySettings() {
        // A missing preference counts as declined and disables push.
        val pushSelected = preferences.getBoolean("privacySettingMessages", false)

        if (pushSelected) {
            enablePush()
            return
        }

        disablePush()
    }

    private fun enablePush() {
        OneSignal.User.pushSubscription.optIn()
        HmsMessaging.getInstance(context).turnOnPush()

        try {
            // The tags are copied into a new HashMap so the sync works on a snapshot.
            val oneSignalTags = OneSignal.User.getTags()

            // The server tags are fetched inside the coroutine because the call suspends. The outer
            // try only covers reading the OneSignal tags and launching; the coroutine has its own.
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                try {
                    syncTags(HashMap(oneSignalTags), messageCenterProvider.value.getPushTags())
                } catch (e: MiddlewareException) {
                    Timber.e("Enabling push-notifications not possible due to an exception, details: ${e.localizedMessage}")
                    ErrorLogger.report(e)
                } catch (e: Throwable) {
                    Timber.e("Enabling push-notifications not possible due to an exception, details: ${e.localizedMessage}")
                }
            }

        } catch (e: MiddlewareException) {
            Timber.e("Enabling push-notifications not possible due to an exception, details: ${e.localizedMessage}")
            ErrorLogger.report(e)
        } catch (e: Throwable) {
            Timber.e("Enabling push-notifications not possible due to an exception, details: ${e.localizedMessage}")
        }
    }

    fun disablePush() {
        try {
            val oneSignalTags = OneSignal.User.getTags()

            // Every non-blank tag is removed before opting out.
            oneSignalTags.keys.forEach {
                if (!it.isBlank()) {
                    OneSignal.User.removeTag(it)
                }
            }

            OneSignal.User.pushSubscription.optOut()
            HmsMessaging.getInstance(context).turnOffPush()
        } catch (throwable: Throwable) {
            Timber.e("Disabling push-notifications not possible due to an exception, details: ${throwable.localizedMessage}")
        }
    }

    /**
     * Function to set the push status to the message-center
     */
    internal suspend fun sendStatusToMessageCenter() {
        try {
            val request = PushStatusRequestData().apply {
                // The status sent is always REGISTERED, also after tags were removed.
                setStatus(PushStatusRequestData.StatusType.REGISTERED)
            }

            messageCenterProvider.value.getService().setStatus(request)
        } catch (e: Throwable) {
            Timber.e("An error occurred while sending notification status to MessageCenter, details: " + e.localizedMessage)
            ErrorLogger.report(e)
        }
    }

    /**
     * [setEnabled] for callers outside a coroutine, such as the application at start: it runs in
     * a scope of its own on the main dispatcher.
     */
    fun configure(enable: Boolean, showPrompt: Boolean) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            setEnabled(enable, showPrompt)
        }
    }

    /**
     * @param enable
     * true when the user has clicked "allow". <br></br>
     * false when the user has clicked "decline". Notifications are not allowed in the 'Settings' and the opt-in / opt-out flag should be false.
     *
     * @param showPrompt
     * true when the function should ask for push-notifications if the app's notifications are disabled in the device's settings.<br></br>
     * false when the function shouldn't ask.
     */
    suspend fun setEnabled(enable: Boolean, showPrompt: Boolean) {
        // Consent is set before any other OneSignal call, on the decline path as well.
        OneSignal.consentGiven = true

        if (!enable) {
            disablePush()
            return
        }

        OneSignal.Notifications.requestPermission(true)
        OneSignal.User.pushSubscription.optIn()
        HmsMessaging.getInstance(context).turnOnPush()
        checkPushRegistration()

        // Below API 33 there is no runtime notification permission, so the user is sent to the
        // system settings through a dialog. The dialog cannot be dismissed without choosing a
        // button.
        if (showPrompt
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            && !NotificationManagerCompat.from(context).areNotificationsEnabled()
        ) {
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.notifications_disabled_dialog_header))
                .setMessage(context.getString(R.string.notifications_disabled_dialog_text))
                .setPositiveButton(
                    context.getString(R.string.notifications_disabled_dialog_positive_btn),
                    PermissionDialogPositiveListener(this)
                ).setNegativeButton(
                    context.getString(R.string.dialog_cancel),
                    PermissionDialogNegativeListener()
                ).setCancelable(false).show()

            // Returning here keeps the API 33 permission branch from also running.
            return
        }

        if (showPrompt && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationPermissionGranted = ContextCompat.checkSelfPermission(
                context,
                permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

            if (!notificationPermissionGranted) {
                val intent = Intent(context, PrivacySettingsOnboardingActivity::class.java).apply {
                    putExtra(
                        "PERMISSION_FRAGMENT_ARG",
                        true
                    )
                    putExtra(
                        "REQUEST_ONESIGNAL_PERMISSION_ARG",
                        true
                    )
                    putExtra(
                        "OPENED_FROM_SETTINGS_ARG",
                        true
                    )
                    // This flag is required because the injected context may not be an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                transitionController.startActivityWithTransition(context, intent, Transition.ENTER_FROM_BOTTOM)
            }
        }
    }
}
