/*
 * Response wrapper whose payload type is the message count data.
 */
package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class MessageCenterCountResponseData extends AbstractResponseData<MessageCenterCountData> {

}
