/*
 * Describes one greeting entry with its id, name and active flag. Unlike the other data classes,
 * it does not extend ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

public class MobilboxGreetingData {
    /**
     * Boxed, so null stands for "not given".
     */
    private Boolean active;
    private long greetingId;
    private String name;

    public Boolean getActive() {
        return active;
    }

    public long getGreetingId() {
        return greetingId;
    }

    public String getName() {
        return name;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setGreetingId(long greetingId) {
        this.greetingId = greetingId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
