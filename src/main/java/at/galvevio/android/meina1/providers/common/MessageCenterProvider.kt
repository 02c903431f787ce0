/*
 * Connects the message-center service to the app by reporting interactions, loading message counts
 * and mapping inbox messages, warnings, push tags and single messages into app models. The
 * application, service, settings and cache objects are each created on first use under a lock.
 * Counts flow from reloadMessageCount into getMessageCount, which may check a welcome-message
 * setting, and then back to the application. The result is stored there and announced by a
 * broadcast. Instance fields remember whether the welcome check ran, the last total seen for cache
 * invalidation, and one interaction waiting to be reported as opened.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Intent
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.service.settings.SettingsKeyNotFoundException
import at.galvevio.android.meina1.mwc.service.MessageCenterService
import at.galvevio.android.meina1.mwc.service.msgc.InteractionData
import at.galvevio.android.meina1.providers.common.model.msgc.MessageCenterInboxModel
import at.galvevio.android.meina1.providers.common.model.msgc.MessageCenterMessageModel
import at.galvevio.android.meina1.providers.common.model.msgc.MessageCenterWarningModel
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.util.DateFormatUtils
import logging.ErrorLogger
import org.koin.core.component.KoinComponent
import msgcenter.AppComponentHolder
import msgcenter.MessageCenterMessage

class MessageCenterProvider: KoinComponent {
    private val applicationLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApplicationProvider(this))
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, MessageCenterServiceProvider(this))
    private val settingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ItemProvider(this))
    private val cacheLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedServiceProvider(this))

    /**
     * Set after the first welcome check, so the settings lookup happens at most once per provider
     * instance even when later calls pass checkWelcome true.
     */
    private var welcomeShown = false
    /**
     * Holds the total from the previous count fetch. It starts at 0, so a first fetch with any
     * nonzero total invalidates the message-center cache.
     */
    private var lastTotal = 0
    /**
     * Callers set this before trackOpen. trackOpen clears it whether or not reporting succeeds.
     */
    var pendingInteraction: InteractionData? = null

    fun getService(): MessageCenterService {
        return serviceLazy.value
    }

    suspend fun trackOpen() {
        // Does nothing when no interaction is pending. Service failures are logged rather than
        // thrown, and the finally block clears the pending interaction, so each one is sent at
        // most once.
        val interaction = pendingInteraction ?: return
        interaction.setEventType(InteractionData.EventType.OPENED)
        try {
            getService().trackInteraction(interaction)
        } catch (e: MiddlewareException) {
            ErrorLogger.log(e)
        } finally {
            pendingInteraction = null
        }
    }

    /**
     * Reports a click on a link inside a message.
     */
    @Throws(MiddlewareException::class)
    suspend fun trackClickedInteraction(messageUuid: String, linkUrl: String) {
        val interaction = InteractionData()
        interaction.setEventType(InteractionData.EventType.CLICKED)
        interaction.setMessageUuid(messageUuid)
        interaction.setLinkUrl(linkUrl)
        getService().trackInteraction(interaction)
    }

    suspend fun reloadMessageCount(checkWelcome: Boolean, force: Boolean) {
        try {
            val res = getMessageCount(checkWelcome, force)
            val app = applicationLazy.value as MeinA1Application
            // The new holder is stored before the broadcast, so receivers reading it see the fresh
            // counts.
            app.componentHolder = res

            // notify about new value
            val intent = Intent("at.galvevio.android.meina1.intent.action.UPDATE_MESSAGE_COUNT")
            // Limiting the broadcast to this package keeps the count update inside the app.
            intent.setPackage(applicationLazy.value.packageName)
            applicationLazy.value.sendBroadcast(intent)
        } catch (e: MiddlewareException) {
            val app = applicationLazy.value as MeinA1Application
            // On a service failure the holder is reset to an empty one and no broadcast is sent.
            app.componentHolder = AppComponentHolder()
        }
    }

    @Throws(MiddlewareException::class)
    suspend fun getMessageCount(
        checkWelcome: Boolean,
        force: Boolean
    ): AppComponentHolder {
        var showWelcome = false
        if (checkWelcome && !welcomeShown) {
            try {
                val setting = settingsLazy.value.getSetting("meina1.apps.a1telekom.at://settings/welcome-message-generated")
                // A stored value of "true" means the welcome message was already generated. Any
                // other value shows it.
                showWelcome = !("true" == setting.value)
                welcomeShown = true
            } catch (e: SettingsKeyNotFoundException) {
                // show welcome message
                settingsLazy.value.setSetting("meina1.apps.a1telekom.at://settings/welcome-message-generated", "true")
                showWelcome = true
                welcomeShown = true
            }
        }
        val messageCountData = getService().getMessageCount(showWelcome, force)
        val holder = AppComponentHolder().apply {
            // fails when the total is missing
            messageCountData.total!!
            unread = messageCountData.unread
        }

        // Invalidates cached message-center data whenever the total changes. For example, with
        // lastTotal 3, a total of 4 invalidates, while 3 again does not.
        if (messageCountData.total == null || lastTotal != messageCountData.total) {
            cacheLazy.value.invalidateCategories(CacheCategory.MESSAGE_CENTER)
        }

        lastTotal = messageCountData.total!!
        return holder
    }

    @Throws(MiddlewareException::class)
    suspend fun getMessageList(unread: Boolean): MessageCenterInboxModel {
        val data = getService().getMessageList(unread)
        val messages = ArrayList<MessageCenterMessageModel>()
        // Messages keep the order in which the service returned them.
        for (m in data.messages) {
            val model = MessageCenterMessageModel().apply {
                published = m.published
                // The description holds only the publish date, formatted as day.month.year.
                description = DateFormatUtils.formatDate("dd.MM.yyyy", m.getPublished())
                name = m.getDisplaySubject()
                subject = m.subject
                thumbnailUrl = m.thumbnailUrl
                displaySubject = m.displaySubject
                id = m.uuid
                pushUid = m.pushUuid
                // Comparing with Boolean.TRUE counts a null read flag as unread.
                isRead = m.read == java.lang.Boolean.TRUE
            }
            messages.add(model)
        }
        return MessageCenterInboxModel(messages)
    }

    @Throws(MiddlewareException::class)
    suspend fun getWarnings(): ArrayList<MessageCenterWarningModel> {
        val result = ArrayList<MessageCenterWarningModel>()
        val data = getService().getWarnings()
        // A null or empty warning list yields an empty result rather than null.
        if (data.warnings != null && !data.warnings.isEmpty()) {
            for (w in data.warnings) {
                val model = MessageCenterWarningModel().apply {
                    uuid = w.uuid
                    subject = w.subject
                    messageHtml = w.messageHtml
                    linkText = w.linkText
                    linkUrl = w.linkUrl
                }
                result.add(model)
            }
        }
        return result
    }

    @Throws(MiddlewareException::class)
    suspend fun deleteMessage(uuid: String) {
        getService().deleteMessage(uuid)
        // The cache is invalidated only after a successful delete. If the service throws, it is
        // left as it is.
        cacheLazy.value.invalidateCategories(CacheCategory.MESSAGE_CENTER)
    }

    @Throws(MiddlewareException::class)
    suspend fun getPushTags(): HashMap<String, String> {
        val data = getService().getTags()
        val result = HashMap<String, String>()
        for (t in data.tags) {
            // If a key repeats, the value from the later tag wins.
            result[t.key] = t.value
        }
        return result
    }

    @Throws(MiddlewareException::class)
    suspend fun getMessageWithMeta(uuid: String): MessageCenterMessage {
        val data = getService().getMessageWithMeta(uuid)
        val message = MessageCenterMessage().apply {
            this.uuid = data.uuid
            displaySubject = data.displaySubject
            // fails when the read flag is missing
            data.read!!
            subject = data.subject
            this.message = data.message
            publishedDate = DateFormatUtils.formatDate("dd.MM.yyyy", data.published)
        }
        return message
    }


}
