/*
 * Holds one absence-greeting setting as four nullable fields behind plain getters and setters. No
 * value is checked or derived, so a getter returns exactly what was last set, or null if nothing
 * was set.
 */
package at.galvevio.android.meina1.mwc.service.mbx.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MobilboxAbsence extends ServiceData {
    private Boolean enabled;

    private String  greetingId;

    private String  greetingName;

    /**
     * Boolean wrapper, like enabled: isMboxEnabled returns null when unset, and unboxing that into
     * a boolean throws a NullPointerException.
     */
    private Boolean mboxEnabled;

    public String getGreetingId() {
        return greetingId;
    }

    public String getGreetingName() {
        return greetingName;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public Boolean isMboxEnabled() {
        return mboxEnabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }

    public void setGreetingName(String greetingName) {
        this.greetingName = greetingName;
    }

    public void setMboxEnabled(Boolean mboxEnabled) {
        this.mboxEnabled = mboxEnabled;
    }
}
