/*
 * Service model holding two separate toggles, one for SMS and one for voice; each starts null and
 * is read and replaced on its own.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;
import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel;

public class ValueAddedServiceLockModel extends ServiceModel {

    private ToggleModel sms;
    private ToggleModel voice;

    public ToggleModel getSms() {
        return sms;
    }

    public ToggleModel getVoice() {
        return voice;
    }

    public void setSms(ToggleModel sms) {
        this.sms = sms;
    }

    public void setVoice(ToggleModel voice) {
        this.voice = voice;
    }
}
