/*
 * Groups the RIOProviderData entries listed under one mcc string. RIOCountryData holds a list of
 * these, and each provider in turn lists RIOMncData. Both fields start null.
 */
package at.galvevio.android.meina1.mwc.service.rio;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

public class RIOMccData extends ServiceData {
    private String mcc;
    private List<RIOProviderData> providers;

    public String getMcc() {
        return mcc;
    }

    public List<RIOProviderData> getProviders() {
        return providers;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setProviders(List<RIOProviderData> providers) {
        this.providers = providers;
    }
}
