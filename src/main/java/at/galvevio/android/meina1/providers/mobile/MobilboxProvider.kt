package at.galvevio.android.meina1.providers.mobile

import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.service.BatchService
import at.galvevio.android.meina1.mwc.service.MobilboxService
import at.galvevio.android.meina1.mwc.service.mbx.greetings.SetMobilboxGreetingRequestData
import at.galvevio.android.meina1.mwc.service.mbx.settings.MobilboxBasicConfig
import at.galvevio.android.meina1.mwc.service.mbx.settings.MobilboxNotifications
import at.galvevio.android.meina1.mwc.service.mbx.settings.MobilboxSettingsData
import at.galvevio.android.meina1.mwc.service.mbx.settings.MobilboxSettingsResponseData
import at.galvevio.android.meina1.mwc.service.mbx.settings.SetMobilboxSettingsRequestData
import at.galvevio.android.meina1.providers.mobile.model.MobilboxBatchModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel
import at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2.MobilboxAnnouncementsModel
import at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2.MobilboxGreetingsModel
import at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2.MobilboxNotificationModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MobilboxProvider : KoinComponent {
    private val contextLazy: Context by inject()
    private val batchService: BatchService by inject()
    private val mobilboxService: MobilboxService by inject()
    private val responseChecker: MiddlewareErrorHandler by inject()
    /**
     * Holds a reference to CallProvider, whose toCallForwardingModel maps the batch's
     * call-forwarding data.
     */
    private val forwardingMapperLazy = CallProvider


    private var mobilboxBasicConfig = MobilboxBasicConfig()
    /**
     * Cache read by saveSettings, so the missed-call SMS and voice-forwarding values go back to
     * the service unchanged.
     */
    private var mobilboxNotifications = MobilboxNotifications()
    /**
     * loads all mobile box settings at once
     */
    @Throws(MiddlewareException::class)
    suspend fun getMobilboxInfo(): MobilboxBatchModel {
        val response =
            batchService.getMobilbox()

        // If any one of the three parts is an error, the whole load fails. The per-part catch
        // blocks below only see failures that handleResponse reports after this check.
        if (MiddlewareErrorHandler.isErrorResponse(response.mobilboxSettings)
            || MiddlewareErrorHandler.isErrorResponse(response.mobilboxGreetings)
            || MiddlewareErrorHandler.isErrorResponse(response.callFwd)
            ) {
            throw MiddlewareException(contextLazy.getString(R.string.batch_error_message), true)
        }

        //extract mobilbox config because we need to preserve it to save it later on
        if (response.mobilboxSettings?.content?.data != null) {
            // The caches change only when settings data is present, and otherwise keep the values
            // from an earlier load. A missing basicConfig or notifications block is replaced by an
            // empty instance.
            mobilboxBasicConfig = response.mobilboxSettings.content.data.basicConfig
                    ?: MobilboxBasicConfig()
            mobilboxNotifications = response.mobilboxSettings.content.data.notifications
                    ?: MobilboxNotifications()
        }

        return MobilboxBatchModel().apply {
            try {
                responseChecker.handleResponse(response.mobilboxSettings)
                val data =
                    (response.mobilboxSettings.content as MobilboxSettingsResponseData).data!!

                announcements = data.toAnnouncementsModel()
                notifications = MobilboxNotificationModel().apply {
                    // The toggle is on only when the flag is exactly true; null counts as off.
                    isActive = data.notifications?.isSmsOnNewMessage == true
                }

            } catch (mwx: MiddlewareException) {
                // The exception is recorded on both the announcements and the notifications,
                // because both come from the same settings part.
                setAnnouncements(mwx)
                setNotifications(mwx)
            }

            val greetingsModel = MobilboxGreetingsModel()
            try {
                responseChecker.handleResponse(response.mobilboxGreetings)
                // Null greeting entries are skipped. An item whose isActive is null is added as
                // not selected.
                response.mobilboxGreetings?.content?.data?.greetings?.let { greetingsModels ->
                    for (item in greetingsModels) {
                        if (item == null) {
                            continue
                        }
                        greetingsModel.addItem(SingleSelectItemModel(item.greetingId, item.name, item.isActive == true))
                    }
                }
                // Assigned only after every item is added, so a failure above leaves the model's
                // greetings unset and records the exception instead.
                greetings = greetingsModel

            } catch (mwx: MiddlewareException) {
                setGreetings(mwx)
            }

            try {
                responseChecker.handleResponse(response.callFwd)
                // With no forwarding data, forwarding is set to null rather than mapped.
                forwarding = response.callFwd?.content?.data?.let { forwardingData ->
                    forwardingMapperLazy.toCallForwardingModel(forwardingData)
                }
            } catch (mwx: MiddlewareException) {
                setGreetings(mwx)
            }

        }
    }

    /**
     * updates the mobilbox greeting
     */
    @Throws(MiddlewareException::class)
    suspend fun saveGreeting(greetingModel: MobilboxBatchModel) {
        // Precondition: a greeting must be selected and its id must be a String, or the unchecked
        // access and cast throw before any request is sent.
        val selectedGreeting = (greetingModel.greetings.selected.id as String)

        val rData = SetMobilboxGreetingRequestData().apply {
            greetingId = selectedGreeting
        }
        mobilboxService.setGreeting(rData)
    }



    /**
     * updates the mobilbox settings
     */
    @Throws(MiddlewareException::class)
    suspend fun saveSettings(model: MobilboxBatchModel) {
        val rData = SetMobilboxSettingsRequestData().apply {
            // announcementId is set only when an announcement is selected, and that id must be a
            // Long for the cast to succeed.
            model.announcements.selected?.let { announcement ->
                announcementId = announcement.id as Long
            }

            val notificationsModel: ToggleModel = model.notifications
            notifications = MobilboxNotifications().apply {
                isSmsOnNewMessage = notificationsModel.isActive
                // Taken from the cache, not from the model, which only holds the new-message
                // toggle.
                isSmsOnMissedCall = mobilboxNotifications.isSmsOnMissedCall

                // Without a cached forwarding number, forwarding is sent as disabled and no number
                // is set. With one, both the enabled flag and the number are copied as they were
                // loaded.
                if (mobilboxNotifications.voiceForwardingMsisdn == null) {
                    isVoiceForwardingEnabled = false
                } else {
                    isVoiceForwardingEnabled = mobilboxNotifications.isVoiceForwardingEnabled
                    voiceForwardingMsisdn = mobilboxNotifications.voiceForwardingMsisdn
                }
            }

        }

        mobilboxService.setSettings(rData)
    }

    companion object {
        /**
         * A null or empty announcements list gives a model with no items. Null entries are
         * skipped, and an active value of null counts as inactive.
         */
        private fun MobilboxSettingsData.toAnnouncementsModel(): MobilboxAnnouncementsModel {
            return MobilboxAnnouncementsModel().apply {
                if (!announcements.isNullOrEmpty()) {
                    for (data in announcements) {
                        if (data == null) {
                            continue
                        }
                        addItem(SingleSelectItemModel(data.announcementId, data.name, data.active == true))
                    }
                }
            }
        }
    }
}
