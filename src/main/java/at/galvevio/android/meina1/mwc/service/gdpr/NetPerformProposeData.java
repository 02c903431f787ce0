/*
 * Service payload holding a single propose flag, which may be null as well as true or false.
 */
package at.galvevio.android.meina1.mwc.service.gdpr;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class NetPerformProposeData extends ServiceData {
    private Boolean propose;

    public Boolean getPropose() {
        return propose;
    }

    public void setPropose(Boolean propose) {
        this.propose = propose;
    }
}
