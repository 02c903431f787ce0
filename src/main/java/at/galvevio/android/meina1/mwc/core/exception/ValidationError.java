/*
 * A serializable pair of an error code and a display text for one form field; both start out null
 * and are filled through setters.
 */
package at.galvevio.android.meina1.mwc.core.exception;

import java.io.Serializable;

/**
 * One validation error the middleware returns for a form field.
 */
public class ValidationError implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;

    /**
     * The text to show, next to the code that can be matched on.
     */
    private String displayMessage;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
