/*
 * An AppException subtype that carries only a message, for the no-fixed-invoices case.
 */
package at.galvevio.android.meina1.exception;

public class NoFixedInvoicesException extends AppException {

    private static final long serialVersionUID = 1240541605580895013L;

    public NoFixedInvoicesException(String message) {
        super(message);
    }


}
