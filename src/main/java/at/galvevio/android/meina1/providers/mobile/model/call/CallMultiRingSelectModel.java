/*
 * Holds two lists for multi-ring setup: the configured timers and the devices that can be chosen.
 * Both start empty, so their getters return a list until a setter replaces it.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class CallMultiRingSelectModel extends ServiceModel {
    private List<CallMultiRingOuterListModel> configuredTimers = new ArrayList<CallMultiRingOuterListModel>();
    private List<CallMultiRingInnerListModel> availableDevices = new ArrayList<CallMultiRingInnerListModel>();

    public List<CallMultiRingOuterListModel> getConfiguredTimers() {
        return configuredTimers;
    }

    public void setConfiguredTimers(List<CallMultiRingOuterListModel> configuredTimers) {
        this.configuredTimers = configuredTimers;
    }

    /**
     * Appends to whatever list is current, which after setConfiguredTimers is the caller's own
     * list. That list must allow adding, or the call throws.
     */
    public void addConfiguredTimer(CallMultiRingOuterListModel timer) {
        this.configuredTimers.add(timer);
    }

    public List<CallMultiRingInnerListModel> getAvailableDevices() {
        return availableDevices;
    }

    public void setAvailableDevices(List<CallMultiRingInnerListModel> availableDevices) {
        this.availableDevices = availableDevices;
    }
}
