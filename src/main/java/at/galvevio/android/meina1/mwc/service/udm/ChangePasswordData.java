package at.galvevio.android.meina1.mwc.service.udm;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * Class holding data from password change request to UDM
 */
public class ChangePasswordData extends ServiceData {
    /**
     * Validation errors of the password change
     */
    private ChangePasswordValidationErrors validationErrors;

    /**
     * Null until set, so callers must check it before reading the field lists.
     */
    public ChangePasswordValidationErrors getValidationErrors() {
        return validationErrors;
    }

    public void setValidationErrors(ChangePasswordValidationErrors validationErrors) {
        this.validationErrors = validationErrors;
    }
}
