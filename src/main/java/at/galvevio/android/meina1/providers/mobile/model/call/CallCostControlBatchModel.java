/*
 * Gives typed access to three entries of the BatchModel key-based model store: the call limit
 * notification, the national limit and the roaming limits. Each getter casts whatever getModel
 * returns for its key, and each setter stores under that same key, so a getter and its setter must
 * use the identical key string. The plain getters pass MiddlewareException on to the caller. The
 * Unchecked variants exist only for the notification and roaming entries, and they turn that
 * exception into null.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.BatchModel;

public class CallCostControlBatchModel extends BatchModel {

    public CallLimitNotificationModel getLimitNotification() throws MiddlewareException {
        // A model of another type stored under this key makes the cast throw ClassCastException,
        // which none of the getters catch.
        return (CallLimitNotificationModel) getModel("CALL-LIMIT-NOTIFICATION");
    }

    public CallLimitNotificationModel getLimitNotificationUnchecked() {
        try {
            return (CallLimitNotificationModel) getModel("CALL-LIMIT-NOTIFICATION");
        } catch (MiddlewareException e) {
            return null;
        }
    }

    public CallNationalLimitModel getNationalLimit() throws MiddlewareException {
        return (CallNationalLimitModel) getModel("CALL-NATIONAL");
    }

    public CallRoamingLimitsModel getRoamingLimits() throws MiddlewareException {
        return (CallRoamingLimitsModel) getModel("CALL-ROAM");
    }

    public CallRoamingLimitsModel getRoamingLimitsUnchecked() {
        try {
            return (CallRoamingLimitsModel) getModel("CALL-ROAM");
        } catch (MiddlewareException e) {
            return null;
        }
    }

    public void setLimitNotification(CallLimitNotificationModel callLimitNotificationModel) {
        setModel("CALL-LIMIT-NOTIFICATION", callLimitNotificationModel);
    }

    public void setNationalLimit(CallNationalLimitModel callNationalLimitModel) {
        setModel("CALL-NATIONAL", callNationalLimitModel);
    }

    public void setRoamingLimits(CallRoamingLimitsModel callRoamingLimitsModel) {
        setModel("CALL-ROAM", callRoamingLimitsModel);
    }

}
