/*
 * Adds nothing to MiddlewareException; only the implicit no-argument constructor exists.
 */
package at.galvevio.android.meina1.mwc.core.exception;

public class NoPostpaidSubscriberException extends MiddlewareException {

    private static final long serialVersionUID = 826538848388576641L;
    
}
