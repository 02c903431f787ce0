/*
 * Wraps a single MobilboxVisualVoiceMailDevice value, which stays null until setDevice is called.
 */
package at.galvevio.android.meina1.mwc.service.mbx.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MobilboxVisualVoiceMail extends ServiceData {
    private MobilboxVisualVoiceMailDevice device;
    
    public MobilboxVisualVoiceMailDevice getDevice() {
        return device;
    }
    
    public void setDevice(MobilboxVisualVoiceMailDevice device) {
        this.device = device;
    }
}
