package at.galvevio.android.meina1.mwc.service.mbx.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * Call forwarding switches of the mailbox. The primitive flags read false when never set, except
 * engageable.
 */
public class MobilboxBasicConfig extends ServiceData {
    private boolean active;

    private boolean onBusy;

    private boolean onNoReply;

    private boolean onUnavailable;

    /**
     * Integer, so an absent wait time stays null and getUnavailableTime may return null.
     */
    private Integer unavailableTime;

    /**
     * Starts true, so a JSON body that omits it still yields true once Jackson builds the object
     * through the no-arg constructor.
     */
    private boolean engageable = true;

    public Integer getUnavailableTime() {
        return unavailableTime;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEngageable() {
        return engageable;
    }

    public boolean isOnBusy() {
        return onBusy;
    }

    public boolean isOnNoReply() {
        return onNoReply;
    }

    public boolean isOnUnavailable() {
        return onUnavailable;
    }

    /**
     * @param active
     *            Wenn true wird Mailbox aktiviert
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @param engageable
     *            Wenn true, ist das Engagement aktiviert
     */
    public void setEngageable(boolean engageable) {
        this.engageable = engageable;
    }

    /**
     * @param onBusy
     *            Wenn true wird ein Anruf an die Mailbox weitergeleitet, wenn der Teilnehmer bereits
     *            einen Anruf in Bearbeitung hat
     */
    public void setOnBusy(boolean onBusy) {
        this.onBusy = onBusy;
    }

    /**
     * @param onNoReply
     *            Wenn true wird ein Anruf an die Mailbox weitergeleitet, wenn der Teilnehmer den
     *            Anruf nicht beantwortet hat
     */
    public void setOnNoReply(boolean onNoReply) {
        this.onNoReply = onNoReply;
    }

    /**
     * @param onUnavailable
     *            Wenn true wird ein Anruf an die Mailbox weitergeleitet, wenn der Teilnehmer nicht
     *            erreichbar ist
     */
    public void setOnUnavailable(boolean onUnavailable) {
        this.onUnavailable = onUnavailable;
    }

    /**
     * @param unavailableTime
     *            Wartezeit bis an Mailbox weitergeleitet wird.
     */
    public void setUnavailableTime(Integer unavailableTime) {
        this.unavailableTime = unavailableTime;
    }
}
