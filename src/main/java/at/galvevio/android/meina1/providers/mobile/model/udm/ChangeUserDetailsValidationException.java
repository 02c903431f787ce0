/*
 * Validation exception for a user-details change that exposes errors per field: email, first name,
 * last name and nickname. Each getter and has-check forwards its field key to the inherited
 * lookup, so the class adds no state of its own.
 */
package at.galvevio.android.meina1.providers.mobile.model.udm;

import at.galvevio.android.meina1.exception.ValidationException;
import at.galvevio.android.meina1.mwc.core.exception.ValidationError;

import java.util.List;

public class ChangeUserDetailsValidationException extends ValidationException {
    /**
     * Keys the inherited lookups match on; the has-checks let callers test a field before fetching
     * its error list, and the email key is shared with the password-change exception.
     */
    public static final String EMAIL_KEY = "Field.EMAIL";
    public static final String FIRSTNAME_KEY = "Field.FIRSTNAME";
    public static final String LASTNAME_KEY = "Field.LASTNAME";
    public static final String NICKNAME_KEY = "Field.NICKNAME";

    public List<ValidationError> getEmailValidationErrors() {
        return getValidationErrors(EMAIL_KEY);
    }

    public List<ValidationError> getFirstnameValidationErrors() {
        return getValidationErrors(FIRSTNAME_KEY);
    }

    public List<ValidationError> getLastnameValidationErrors() {
        return getValidationErrors(LASTNAME_KEY);
    }

    public List<ValidationError> getNicknameValidationErrors() {
        return getValidationErrors(NICKNAME_KEY);
    }

    public boolean hasEmailValidationErrors() {
        return hasValidationErrors(EMAIL_KEY);
    }

    public boolean hasFirstnameValidationErrors() {
        return hasValidationErrors(FIRSTNAME_KEY);
    }

    public boolean hasLastnameValidationErrors() {
        return hasValidationErrors(LASTNAME_KEY);
    }

    public boolean hasNicknameValidationErrors() {
        return hasValidationErrors(NICKNAME_KEY);
    }
}
