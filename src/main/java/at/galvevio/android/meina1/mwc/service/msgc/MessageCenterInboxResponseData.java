/*
 * Response wrapper whose payload type is the inbox message list.
 */
package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class MessageCenterInboxResponseData extends AbstractResponseData<MessageCenterInboxData> {

}
