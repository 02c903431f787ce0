package at.galvevio.android.meina1.providers.mobile.model.rio;

import at.galvevio.android.meina1.mwc.service.rio.RIOPartnerType;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

/**
 * One network operator of a roaming country: its name, its mobile network code and, when it is a
 * partner network, the kind of partnership.
 */
public class RIOProviderModel extends ServiceModel {

    private String name;
    private String mnc;
    private RIOPartnerType partnerType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public RIOPartnerType getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(RIOPartnerType partnerType) {
        this.partnerType = partnerType;
    }
}
