/*
 * Stores the outcome of several sub-requests by string key: either a model or the exception its
 * request raised, never both, because each setter removes the key from the other map.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

import java.util.HashMap;

public abstract class BatchModel extends ServiceModel {

    private HashMap<String, ServiceModel> models = new HashMap<String, ServiceModel>();
    private HashMap<String, MiddlewareException> exceptions = new HashMap<String, MiddlewareException>();

    @SuppressWarnings("unchecked")
    public <T> T getModel(final String key) throws MiddlewareException {
        MiddlewareException exc = exceptions.get(key);
        if (exc != null) {
            throw exc;
        }
        return (T) models.get(key);
    }

    public void setException(final String key, final MiddlewareException exception) {
        models.remove(key);
        exceptions.put(key, exception);
    }

    public void setModel(final String key, final ServiceModel model) {
        exceptions.remove(key);
        models.put(key, model);
    }
}
