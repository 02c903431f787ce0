package at.galvevio.android.meina1.mwc.core.exception.service;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

/**
 * Thrown if user has no permission to use a requested service
 */
public class ServiceForbiddenException extends MiddlewareException {

    /**
     * A public reason code for callers to compare against; this class itself never reads it.
     */
    public static final int REASON_NO_BAN_ADMIN = 10010;

    private static final long serialVersionUID = 8951684878673556614L;

    /**
     * No message is set; the message constructor below passes true as the flag.
     */
    public ServiceForbiddenException() {
        super();
    }

    public ServiceForbiddenException(final String message) {
        super(message, true);
    }
}
