/*
 * Middleware exception that takes only a message and always passes true as the second superclass
 * argument, like the other message-based exceptions here.
 */
package at.galvevio.android.meina1.mwc.core.exception.customerInfo;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

public class ProductNotFoundException extends MiddlewareException {

    private static final long serialVersionUID = 6138931893144282203L;

    public ProductNotFoundException(final String message) {
        super(message, true);
    }
}
