package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * One device of a multiring group (main card, extra cards): whether it rings, when it starts
 * ringing and for how long (seconds). timerDuration stays null when the backend sends none.
 */
public class MultiringDeviceData extends ServiceData {
    private boolean active;

    private int timerStart;

    private Integer timerDuration;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getTimerStart() {
        return timerStart;
    }

    public void setTimerStart(int timerStart) {
        this.timerStart = timerStart;
    }

    public Integer getTimerDuration() {
        return timerDuration;
    }

    public void setTimerDuration(Integer timerDuration) {
        this.timerDuration = timerDuration;
    }
}
