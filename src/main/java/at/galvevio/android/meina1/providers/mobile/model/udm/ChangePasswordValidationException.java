/*
 * Validation exception for a password change that reads errors per field. Each getter and
 * has-check passes one of three field keys to the inherited lookup, so callers can show errors
 * beside the email, old-password or password field.
 */
package at.galvevio.android.meina1.providers.mobile.model.udm;

import at.galvevio.android.meina1.exception.ValidationException;
import at.galvevio.android.meina1.mwc.core.exception.ValidationError;

import java.util.List;

public class ChangePasswordValidationException extends ValidationException {
    /**
     * These strings are the keys the inherited lookups match on; EMAIL_KEY has the same value as
     * the one in ChangeUserDetailsValidationException, so both classes read the same email
     * entries.
     */
    public static final String EMAIL_KEY = "Field.EMAIL";
    public static final String OLD_PASSWORD_KEY = "Field.OLD_PASSWORD";
    public static final String PASSWORD_KEY = "Field.PASSWORD";

    public List<ValidationError> getEmailValidationErrors() {
        return getValidationErrors(EMAIL_KEY);
    }

    public List<ValidationError> getOldPasswordValidationErrors() {
        return getValidationErrors(OLD_PASSWORD_KEY);
    }

    public List<ValidationError> getPasswordValidationErrors() {
        return getValidationErrors(PASSWORD_KEY);
    }

    public boolean hasEmailValidationErrors() {
        return hasValidationErrors(EMAIL_KEY);
    }

    public boolean hasOldPasswordValidationErrors() {
        return hasValidationErrors(OLD_PASSWORD_KEY);
    }

    public boolean hasPasswordValidationErrors() {
        return hasValidationErrors(PASSWORD_KEY);
    }
}
