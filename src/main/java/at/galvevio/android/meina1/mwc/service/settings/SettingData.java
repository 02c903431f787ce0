/*
 * A key and value pair, both strings and both null until set; SettingRequestData carries just such
 * a key when one setting is asked for.
 */
package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;


/**
 * A stored setting: its key and value.
 */
public class SettingData extends ServiceData {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
