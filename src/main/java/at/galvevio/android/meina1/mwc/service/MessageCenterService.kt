/*
 * Wraps the middleware's message-center endpoints in suspend functions. Each method builds a
 * service call keyed by one of the sub-service ids in the companion object and sets what that
 * endpoint needs: response class, path or query parameter, HTTP method or request body. It then
 * passes the call to middlewareServiceClient. The count and inbox reads go through callWithCache
 * with the current subscriber and the caller's forceReload flag. The other calls use
 * callSimpleWithDefaults. Reads cast the response content to the expected wrapper type and return
 * its data field.
 */
package at.galvevio.android.meina1.mwc.service

import analytics2.AnalyticsHelper
import app.subscription.SubscriberContext
import session.SubscriptionManager
import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.msgc.InteractionData
import at.galvevio.android.meina1.mwc.service.msgc.MessageCenterCountData
import at.galvevio.android.meina1.mwc.service.msgc.MessageCenterCountResponseData
import at.galvevio.android.meina1.mwc.service.msgc.MessageCenterInboxData
import at.galvevio.android.meina1.mwc.service.msgc.MessageCenterInboxResponseData
import at.galvevio.android.meina1.mwc.service.msgc.MessageCenterMessageWithMetaData
import at.galvevio.android.meina1.mwc.service.msgc.MessageCenterMessageWithMetaResponseData
import at.galvevio.android.meina1.mwc.service.msgc.MessageCenterWarningsData
import at.galvevio.android.meina1.mwc.service.msgc.MessageCenterWarningsResponseData
import at.galvevio.android.meina1.mwc.service.msgc.PushStatusRequestData
import at.galvevio.android.meina1.mwc.service.msgc.PushTagsOut
import at.galvevio.android.meina1.mwc.service.msgc.PushTagsResponseData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@ServiceId(id = "MSGC")
@ServiceVersion(version = "1.0")
class MessageCenterService : AbstractService(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access. Only getMessageCount uses it, and only on a
     * first start.
     */
    private val analytics: AnalyticsHelper by inject()

    /**
     * Supplies the current subscriber, which is read fresh on every cached call rather than
     * captured once.
     */
    private val subscriberContext: SubscriptionManager by inject()

    /**
     * The uuid becomes a path parameter of the delete call. The response is parsed as empty and
     * nothing is returned to the caller.
     */
    suspend fun deleteMessage(uuid: String) {
        val serviceCall = createSimpleServiceCall(
            MessageCenterService::class,
            SUB_SERVICE_ID_MSGC_DELETE,
        ).apply {
            responseDataClass = EmptyResponseData::class.java
            addPathParam(uuid)
        }
        middlewareServiceClient.callSimpleWithDefaults(serviceCall, false)
    }

    suspend fun getMessageCount(firstStart: Boolean, forceReload: Boolean): MessageCenterCountData {
        val serviceCall = createSimpleServiceCall(
            MessageCenterService::class,
            SUB_SERVICE_ID_MSGC_COUNT,
        ).apply {
            responseDataClass = MessageCenterCountResponseData::class.java
        }

        // The header must be added before callWithCache, because that call sends the request. The
        // analytics event fires on every call with firstStart set, even if the request later
        // fails.
        if (firstStart) {
            serviceCall.addAdditionalHeader(MiddlewareHeader.CLIENT_FIRST_LOGIN.getName(), "1")
            analytics.sendNoisyEvent()
        }

        // forceReload is passed through unchanged. For example, getMessageCount(false, true) sends
        // no first-login header and hands true to the client as its last argument.
        val serviceResponse = middlewareServiceClient.callWithCache(
            serviceCall,
            false,
            subscriberContext.getCurrentSubscriber(),
            false,
            0,
            forceReload,
        )

        // The cast throws if the content is null or of another type, so the response class set
        // above must match this wrapper.
        val data = (serviceResponse.content as MessageCenterCountResponseData).data
        return data
    }

    suspend fun getMessageList(forceReload: Boolean): MessageCenterInboxData {
        val serviceCall = createSimpleServiceCall(
            MessageCenterService::class,
            SUB_SERVICE_ID_MSGC_INBOX,
        ).apply {
            responseDataClass = MessageCenterInboxResponseData::class.java
        }

        // Uses the same cached-call arguments as getMessageCount, so count and inbox are handled
        // alike for a given subscriber.
        val serviceResponse = middlewareServiceClient.callWithCache(
            serviceCall,
            false,
            subscriberContext.getCurrentSubscriber(),
            false,
            0,
            forceReload,
        )

        val data = (serviceResponse.content as MessageCenterInboxResponseData).data
        return data
    }

    /**
     * Unlike count and inbox, a single message is fetched through the uncached default call, with
     * its uuid as a path parameter.
     */
    suspend fun getMessageWithMeta(uuid: String): MessageCenterMessageWithMetaData {
        val serviceCall = createSimpleServiceCall(
            MessageCenterService::class,
            SUB_SERVICE_ID_MSGC_MESSAGE_WITH_META,
        ).apply {
            responseDataClass = MessageCenterMessageWithMetaResponseData::class.java
            addPathParam(uuid)
        }
        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(serviceCall, false)
        val data = (serviceResponse.content as MessageCenterMessageWithMetaResponseData).data
        return data
    }

    suspend fun getTags(): PushTagsOut {
        val serviceCall = createSimpleServiceCall(
            MessageCenterService::class,
            SUB_SERVICE_ID_MSGC_TAGS,
        ).apply {
            // The GET method is set explicitly here; the other reads keep whatever method
            // createSimpleServiceCall assigns.
            httpMethod = HttpMethod.GET
            responseDataClass = PushTagsResponseData::class.java
        }
        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(serviceCall, false)
        val data = (serviceResponse.content as PushTagsResponseData).data
        return data
    }

    suspend fun getWarnings(): MessageCenterWarningsData {
        val serviceCall = createSimpleServiceCall(
            MessageCenterService::class,
            SUB_SERVICE_ID_MSGC_WARNINGS,
        ).apply {
            responseDataClass = MessageCenterWarningsResponseData::class.java
            // Always sends fullHtml=true, so callers cannot ask for the warnings without it.
            addQueryParam(PARAM_FULL_HTML, true)
        }

        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(serviceCall, false)
        val data = (serviceResponse.content as MessageCenterWarningsResponseData).data
        return data
    }

    suspend fun setStatus(requestData: PushStatusRequestData) {
        val serviceCall = createSimpleServiceCall(
            MessageCenterService::class,
            SUB_SERVICE_ID_MSGC_SET_STATUS,
        ).apply {
            // The request data goes in the POST body. No response class is set, and any result
            // from the client is discarded.
            httpMethod = HttpMethod.POST
            this.requestData = requestData
        }
        middlewareServiceClient.callSimpleWithDefaults(serviceCall, false)
    }

    suspend fun trackInteraction(requestData: InteractionData) {
        val serviceCall = createSimpleServiceCall(
            MessageCenterService::class,
            SUB_SERVICE_ID_MSGC_MESSAGE_INTERACTION,
        ).apply {
            httpMethod = HttpMethod.POST
            this.requestData = requestData
            // Unlike setStatus, this sets an empty response class alongside the POST body.
            responseDataClass = EmptyResponseData::class.java
        }
        middlewareServiceClient.callSimpleWithDefaults(serviceCall, false)
    }

    companion object {

        /**
         * Each id selects the endpoint that createSimpleServiceCall targets. The values must match
         * the ids the middleware expects.
         */
        const val SUB_SERVICE_ID_MSGC_COUNT = "MSGC-COUNT"
        const val SUB_SERVICE_ID_MSGC_DELETE = "MSGC-DELETE"
        const val SUB_SERVICE_ID_MSGC_INBOX = "MSGC-INBOX"
        const val SUB_SERVICE_ID_MSGC_MESSAGE = "MSGC-MESSAGE"
        const val SUB_SERVICE_ID_MSGC_MESSAGE_INTERACTION = "MSGC-MESSAGE-INTERACTION"
        const val SUB_SERVICE_ID_MSGC_MESSAGE_WITH_META = "MSGC-MESSAGE-WITH-META"
        const val SUB_SERVICE_ID_MSGC_TAGS = "MSGC-PUSH-TAGS"
        const val SUB_SERVICE_ID_MSGC_WARNINGS = "MSGC-WARNINGS"
        const val SUB_SERVICE_ID_MSGC_SET_STATUS = "MSGC-PUSH-SET-STATUS"

        const val INTERACTION_CLICKED = "CLICKED"
        const val INTERACTION_OPEN = "OPENED"

        /**
         * Query key used only by getWarnings.
         */
        private const val PARAM_FULL_HTML = "fullHtml"
    }
}
