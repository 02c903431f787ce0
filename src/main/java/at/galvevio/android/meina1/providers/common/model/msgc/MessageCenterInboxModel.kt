/*
 * Wraps the inbox's messages in a service model; the items list can be reassigned.
 */
package at.galvevio.android.meina1.providers.common.model.msgc

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class MessageCenterInboxModel(var items: List<MessageCenterMessageModel>) : ServiceModel()
