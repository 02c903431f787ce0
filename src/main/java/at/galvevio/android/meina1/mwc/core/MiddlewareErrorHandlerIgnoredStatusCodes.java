package at.galvevio.android.meina1.mwc.core;

import java.util.ArrayList;

/**
 * Error codes 0 and the force update error code of the handler.
 */
public class MiddlewareErrorHandlerIgnoredStatusCodes extends ArrayList<Integer> {
    /**
     * forceUpdateErrorCode is read once, at construction. If it is 0, the list holds 0 twice.
     */
    public MiddlewareErrorHandlerIgnoredStatusCodes() {
        add(0);
        add(MiddlewareErrorHandler.Companion.getForceUpdateErrorCode());
    }
}
