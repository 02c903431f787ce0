/*
 * Maps phone-number strings to CustomName entries and resolves a number's custom name by exact key
 * lookup.
 */
package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.HashMap;
import java.util.Map;

public class CustomNameData extends ServiceData {
    /**
     * Starts as an empty HashMap, so lookups return null before any names are set; setCustomNames
     * may replace it with null, which the lookup method also handles.
     */
    private Map<String, CustomName> customNames = new HashMap<String, CustomName>();

    public String getCustomNameForNumber(String phoneNumber) {
        if (customNames != null) {
            // Keys must match exactly, so "+431" and "01" are separate entries. Both a missing key
            // and a stored entry with a null name give null.
            CustomName entry = customNames.get(phoneNumber);
            return entry != null ? entry.getCustomName() : null;
        }
        return null;
    }

    public Map<String, CustomName> getCustomNames() {
        return customNames;
    }

    public void setCustomNames(Map<String, CustomName> customNames) {
        this.customNames = customNames;
    }

    /**
     * Static, so it can be built without a CustomNameData instance; the no-argument constructor
     * leaves the name null.
     */
    public static class CustomName {
        private String customName;

        public CustomName() {
        }

        public CustomName(String customName) {
            this.customName = customName;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }
    }
}
