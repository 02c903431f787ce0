/*
 * Typed front over BatchModel for value-added-service data under CALL-VAS-DATA and the service
 * lock under CALL-VAS-LOCK. Setting a model clears any stored exception for that key, and the
 * reverse. Each getter rethrows a stored exception before returning the model, or null if nothing
 * was set.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.call.ValueAddedServiceDataModel;
import at.galvevio.android.meina1.providers.mobile.model.call.ValueAddedServiceLockModel;

public class VasInfoBatchModel extends BatchModel {

    public void setVasData(ValueAddedServiceDataModel model) {
        setModel("CALL-VAS-DATA", model);
    }

    public void setVasLock(ValueAddedServiceLockModel model) {
        setModel("CALL-VAS-LOCK", model);
    }

    public void setVasData(MiddlewareException exception) {
        setException("CALL-VAS-DATA", exception);
    }

    public void setVasLock(MiddlewareException exception) {
        setException("CALL-VAS-LOCK", exception);
    }

    public ValueAddedServiceDataModel getVasData() throws MiddlewareException {
        return getModel("CALL-VAS-DATA");
    }

    public ValueAddedServiceLockModel getVasLock() throws MiddlewareException {
        return getModel("CALL-VAS-LOCK");
    }
}
