package at.galvevio.android.meina1.mwc.service.ivr;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Response for {@link at.galvevio.android.meina1.mwc.service.ivr.IVRService#acquireSlot(IVRAcquireSlotRequestData)}.
 *
 */
public class IVRAcquireSlotResponseData extends AbstractResponseData<IVRAcquireSlotData> {
}
