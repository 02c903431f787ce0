package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;


/**
 * Request of SETTINGS-GET: the key of the setting asked for.
 */
public class SettingRequestData extends ServiceData {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
