/*
 * Validation failure for adding a user, with typed accessors for five fields. Each accessor passes
 * one fixed key to the inherited getValidationErrors or hasValidationErrors. Errors are found only
 * if they were recorded under exactly these key strings.
 */
package at.galvevio.android.meina1.providers.common.model.reg;

import at.galvevio.android.meina1.exception.ValidationException;
import at.galvevio.android.meina1.mwc.core.exception.ValidationError;

import java.util.List;

public class AddUserValidationException extends ValidationException {
  /**
   * Public, so code that fills the exception can use the same strings that the accessors below
   * look up.
   */
  public static final String EMAIL_KEY = "Field.EMAIL";
  public static final String FIRSTNAME_KEY = "Field.FIRSTNAME";
  public static final String LASTNAME_KEY = "Field.LASTNAME";
  public static final String NICKNAME_KEY = "Field.NICKNAME";
  public static final String PASSWORD_KEY = "Field.PASSWORD";

  /**
   * Returns whatever the inherited lookup yields for EMAIL_KEY. The other get methods follow the
   * same pattern, each with its own key.
   */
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

  public List<ValidationError> getPasswordValidationErrors() {
    return getValidationErrors(PASSWORD_KEY);
  }

  /**
   * Checks EMAIL_KEY through the inherited hasValidationErrors. The remaining has-methods differ
   * only in the key they pass.
   */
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

  public boolean hasPasswordValidationErrors() {
    return hasValidationErrors(PASSWORD_KEY);
  }
}
