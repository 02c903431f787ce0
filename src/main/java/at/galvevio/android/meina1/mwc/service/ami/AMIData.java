package at.galvevio.android.meina1.mwc.service.ami;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * The answer of AMI-GET: the status ("yes"/"no", in any case) of the asked flag.
 */
public class AMIData extends ServiceData {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
