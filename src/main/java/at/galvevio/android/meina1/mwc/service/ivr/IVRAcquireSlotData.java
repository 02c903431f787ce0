/*
 * Holds the service line number that is sent when acquiring an IVR slot, as a plain string that is
 * stored without any checks or formatting.
 */
package at.galvevio.android.meina1.mwc.service.ivr;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * POJO that contains the PrimaryServiceLineInternationalFormat a.k.a. the MSISDN.
 *
 */
public class IVRAcquireSlotData extends ServiceData {
    private String serviceLineNumber;

    public String getServiceLineNumber() {
        return serviceLineNumber;
    }

    public void setServiceLineNumber(String serviceLineNumber) {
        this.serviceLineNumber = serviceLineNumber;
    }
}
