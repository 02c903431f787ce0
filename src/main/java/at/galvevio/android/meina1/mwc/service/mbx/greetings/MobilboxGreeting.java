/*
 * Describes one greeting entry, used as an element of MobilboxGreetingsData.greetings. Its four
 * fields are stored and returned unchanged, and each one stays null until its setter runs.
 */
package at.galvevio.android.meina1.mwc.service.mbx.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MobilboxGreeting extends ServiceData {
    private Boolean                active;

    private String                 greetingId;

    private String                 name;

    /**
     * Takes one of the five MobilboxGreetingType constants; the greeting-setting request uses the
     * separate MobilboxGreetingFor enum instead.
     */
    private MobilboxGreetingType   type;

    public String getGreetingId() {
        return greetingId;
    }

    public String getName() {
        return name;
    }

    public MobilboxGreetingType getType() {
        return type;
    }

    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(MobilboxGreetingType type) {
        this.type = type;
    }
}
