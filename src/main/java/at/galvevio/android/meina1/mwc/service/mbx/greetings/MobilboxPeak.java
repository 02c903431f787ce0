/*
 * Holds one peak schedule: an enabled flag, a start and end time, seven per-weekday flags and the
 * greeting that plays, given by id, name and type. It serves as both the peak and the ban-peak
 * entry in MobilboxGreetingsData. Each accessor passes its field through unchanged. Nothing here
 * relates the times to the day flags or checks that the start comes before the end.
 */
package at.galvevio.android.meina1.mwc.service.mbx.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MobilboxPeak extends ServiceData {
    private Boolean               enabled;

    /**
     * startTime and endTime are plain Strings. Their format is not parsed or checked here, so any
     * text is stored as given.
     */
    private String                endTime;

    private String                greetingId;

    private String                greetingName;

    /**
     * Only this class names its type field greetingType; MobilboxGreeting calls the matching field
     * type, and both use MobilboxGreetingType.
     */
    private MobilboxGreetingType   greetingType;

    /**
     * The seven day flags are separate Boolean wrappers, so a day can be true, false or null.
     * Nothing keeps them consistent with one another or with enabled.
     */
    private Boolean               onFriday;
    private Boolean               onMonday;

    private Boolean               onSaturday;

    private Boolean               onSunday;

    private Boolean               onThursday;

    private Boolean               onTuesday;

    private Boolean               onWednesday;

    private String                startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getGreetingId() {
        return greetingId;
    }

    public String getGreetingName() {
        return greetingName;
    }

    public MobilboxGreetingType getGreetingType() {
        return greetingType;
    }

    public String getStartTime() {
        return startTime;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public Boolean isOnFriday() {
        return onFriday;
    }

    public Boolean isOnMonday() {
        return onMonday;
    }

    public Boolean isOnSaturday() {
        return onSaturday;
    }

    public Boolean isOnSunday() {
        return onSunday;
    }

    public Boolean isOnThursday() {
        return onThursday;
    }

    public Boolean isOnTuesday() {
        return onTuesday;
    }

    public Boolean isOnWednesday() {
        return onWednesday;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }

    public void setGreetingName(String greetingName) {
        this.greetingName = greetingName;
    }

    public void setGreetingType(MobilboxGreetingType greetingType) {
        this.greetingType = greetingType;
    }

    public void setOnFriday(Boolean onFriday) {
        this.onFriday = onFriday;
    }

    public void setOnMonday(Boolean onMonday) {
        this.onMonday = onMonday;
    }

    public void setOnSaturday(Boolean onSaturday) {
        this.onSaturday = onSaturday;
    }

    public void setOnSunday(Boolean onSunday) {
        this.onSunday = onSunday;
    }

    public void setOnThursday(Boolean onThursday) {
        this.onThursday = onThursday;
    }

    public void setOnTuesday(Boolean onTuesday) {
        this.onTuesday = onTuesday;
    }

    public void setOnWednesday(Boolean onWednesday) {
        this.onWednesday = onWednesday;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
