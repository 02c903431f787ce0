/*
 * Batch container for six call-setting results, each kept under its own fixed string key in the
 * inherited model store. For every key there is a typed getter, a setter taking the model and a
 * setter overload taking a MiddlewareException, and all three repeat the same key string, so
 * renaming a key means changing it in all three places. Getters cast the stored object to their
 * return type.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.call.CallMCRModel;
import at.galvevio.android.meina1.providers.mobile.model.call.CallMultiRingToggleModel;
import at.galvevio.android.meina1.providers.mobile.model.call.CallVoipModel;
import at.galvevio.android.meina1.providers.mobile.model.call.CallWaitingModel;
import at.galvevio.android.meina1.providers.mobile.model.call.CommonPMIBatchModel;
import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;

/**
 *
 * Purpose:  encapsulate the return models of the methods:
 *  - getForwarding
 *  - setConditionalForwarding
 *  - setMultiRing
 *  - setWaiting
 *  - setVoipStatus
 *                 
 */
public class CallBatchModel extends CommonPMIBatchModel {


    /**
     * Reads the forwarding slot; a ClassCastException follows if anything other than a
     * CallForwardingModel was stored under this key.
     */
    public CallForwardingModel getForwarding() throws MiddlewareException {
        return (CallForwardingModel) getModel("CALL-FWD");
    }

    public void setForwarding(CallForwardingModel model) {
        setModel("CALL-FWD", model);
    }

    /**
     * Records a failure for the forwarding result under the same key its model setter uses.
     */
    public void setForwarding(MiddlewareException e) {
        setException("CALL-FWD", e);
    }

    /**
     * Returns the same CallForwardingModel type as getForwarding but reads a separate key, so the
     * two forwarding results never overwrite each other.
     */
    public CallForwardingModel getConditionalForwarding() throws MiddlewareException {
        return (CallForwardingModel) getModel("CALL-COND-FWD");
    }

    public void setConditionalForwarding(CallForwardingModel model) {
        setModel("CALL-COND-FWD", model);
    }

    public void setConditionalForwarding(MiddlewareException e) {
        setException("CALL-COND-FWD", e);
    }

    public CallMultiRingToggleModel getMultiRing() throws MiddlewareException {
        return (CallMultiRingToggleModel) getModel("CALL-MUL");
    }

    public void setMultiRing(CallMultiRingToggleModel model) {
        setModel("CALL-MUL", model);
    }

    public void setMultiRing(MiddlewareException e) {
        setException("CALL-MUL", e);
    }

    public CallWaitingModel getWaiting() throws MiddlewareException {
        return (CallWaitingModel) getModel("CALL-WAIT");
    }

    public void setWaiting(CallWaitingModel model) {
        setModel("CALL-WAIT", model);
    }

    public void setWaiting(MiddlewareException e) {
        setException("CALL-WAIT", e);
    }

    public CallVoipModel getVoipStatus() throws MiddlewareException {
        return (CallVoipModel) getModel("CALL-VOIP");
    }

    public void setVoipStatus(CallVoipModel model) {
        setModel("CALL-VOIP", model);
    }

    public void setVoipStatus(MiddlewareException e) {
        setException("CALL-VOIP", e);
    }

    /**
     * The MCR status follows the same getter and two-setter pattern as the other call results,
     * under its own key.
     */
    public CallMCRModel getMCRStatus() throws MiddlewareException {
        return (CallMCRModel) getModel("CALL-MCR");
    }

    public void setMCRStatus(CallMCRModel model) {
        setModel("CALL-MCR", model);
    }

    public void setMCRStatus(MiddlewareException e) {
        setException("CALL-MCR", e);
    }
}
