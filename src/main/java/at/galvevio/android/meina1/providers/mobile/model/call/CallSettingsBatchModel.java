/*
 * Gives typed access to three slots of a batch result, each under its own string key: ring-back
 * tone, reachability and conditional reachability. Each slot's getter, setter and exception setter
 * share the same key, so renaming one key means changing all of its uses. A slot holds either a
 * model or a failure.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.BatchModel;

public class CallSettingsBatchModel extends BatchModel {
    public CallRBTModel getRingBackTone() throws MiddlewareException {
        return (CallRBTModel) getModel("CALL-RBT");
    }

    /**
     * Returns null when getModel throws MiddlewareException. A failed slot therefore looks the
     * same here as a slot that holds null.
     */
    public CallRBTModel getRingBackToneUnchecked() {
        try {
            return (CallRBTModel) getModel("CALL-RBT");
        } catch (MiddlewareException e) {
            return null;
        }
    }

    public void setRingBackTone(CallRBTModel model) {
        setModel("CALL-RBT", model);
    }

    public void setRingBackTone(MiddlewareException exception) {
        setException("CALL-RBT", exception);
    }

    public CallReachabilityModel getReachability() throws MiddlewareException {
        // Reachability and conditional reachability use the same model type but separate keys, so
        // setting one never fills the other.
        return (CallReachabilityModel) getModel("CALL-FWD");
    }

    public CallReachabilityModel getReachabilityUnchecked() {
        try {
            return (CallReachabilityModel) getModel("CALL-FWD");
        } catch (MiddlewareException e) {
            return null;
        }
    }

    public void setReachability(CallReachabilityModel model) {
        setModel("CALL-FWD", model);
    }

    public void setReachability(MiddlewareException exception) {
        setException("CALL-FWD", exception);
    }

    public CallReachabilityModel getConditionalReachability() throws MiddlewareException {
        return (CallReachabilityModel) getModel("CALL-COND-FWD");
    }

    public CallReachabilityModel getConditionalReachabilityUnchecked() {
        try {
            return (CallReachabilityModel) getModel("CALL-COND-FWD");
        } catch (MiddlewareException e) {
            return null;
        }
    }

    public void setConditionalReachability(CallReachabilityModel model) {
        setModel("CALL-COND-FWD", model);
    }

    public void setConditionalReachability(MiddlewareException exception) {
        setException("CALL-COND-FWD", exception);
    }
}
