package at.galvevio.android.meina1.mwc.service.udm;

import at.galvevio.android.meina1.mwc.core.exception.ValidationError;

import java.io.Serializable;
import java.util.List;

/**
 * Class holding errors upon change password form submit
 */
public class ChangePasswordValidationErrors implements Serializable {
    /**
     * Validation error upon the new password
     */
    private List<ValidationError> password;

    /**
     * Validation error upon the old password
     */
    private List<ValidationError> oldPassword;

    /**
     * Both lists start as null rather than empty. For Java serialization to succeed, the list
     * assigned here and its ValidationError elements must be serializable.
     */
    public List<ValidationError> getPassword() {
        return password;
    }

    public void setPassword(List<ValidationError> password) {
        this.password = password;
    }

    public List<ValidationError> getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(List<ValidationError> oldPassword) {
        this.oldPassword = oldPassword;
    }
}
