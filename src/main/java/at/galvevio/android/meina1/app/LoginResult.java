/*
 * Mutable, serializable holder for the outcome of a login attempt. The result type is set at
 * construction, and optional details such as user, MSISDN, status code, error message, exception,
 * OAuth token and secret, and vk are filled in afterwards through setters. Callers classify the
 * outcome with isLoginSuccess and isLoginSuccessAutoLogin, which both read only the result type.
 * No field is validated, and details left unset stay null, or 0 for the status code.
 */
package at.galvevio.android.meina1.app;

import java.io.Serializable;

public class LoginResult implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * class changes. Changing it makes older streams fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4359906779364334265L;
    private String a1User;
    private String errorMessage;
    private Exception loginException;
    private LoginResultType loginResultType;
    private String msisdn;
    /**
     * Defaults to 0 when never set, so a stored 0 cannot be told apart from "no status received".
     */
    private int statusCode;
    private String vk;


    private String oAuthToken;
    private String oAuthTokenSecret;

    /**
     * Java serializes enum constants by name, so renaming a constant breaks reading stored results
     * that use it. Adding or reordering constants does not.
     */
    public enum LoginResultType {
        SUCCESS_AUTO_LOGIN,
        SUCCESS_NUMBER_RECOGNIZED,
        SUCCESS_WIFI_RECOGNIZED,
        SUCCESS_TRIAL,
        CREDENTIALS_INVALID,
        CREDENTIALS_INVALID___STATUS_,
        CREDENTIALS_INVALID___MISSING_USERNAME,
        CREDENTIALS_INVALID___MISSING_PASSWORD,
        CREDENTIALS_CHANGED,
        LOGIN_TRIES_EXCEEDED,
        OAUTH_TOKEN_INVALID,
        OAUTH_NOT_AUTHORIZED,
        AUTOLOGIN_NOT_AVAILABLE,
        COULD_NOT_GET_NEW_TOKEN,
        COULD_NOT_GET_NEW_TOKEN_SMS_TAN,
        WIFI_ACTIVE,
        NO_SIM_AVAILABLE,
        NO_INTERNET_CONNECTION,
        NO_PRODUCT,
        HARD_UPDATE,
        OTHER_ERROR,
        OTHER_ERROR___STATUS_,
        IDAUSTRIA_ERROR,
        NOT_LOGGED_IN,
        SUCCESS,
        PIN,
        AIR_PLANE_MODE,
        UNUSED_CARDID,
        CREDTOKEN,
        SAML,
        BLOCKEDLINE,
        INTERPLATNOTALLOWED,
        NETWORK,
        INVALIDCONFIGURATIONTYPE,
        BrokerFailure,
        ApiFailure,
        StillLoggedIn,
        Timeout
    }

    public LoginResult(LoginResultType loginResultType) {
        this.loginResultType = loginResultType;
    }

    public String getA1User() {
        return this.a1User;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public Exception getLoginException() {
        return this.loginException;
    }

    public LoginResultType getLoginResultType() {
        return this.loginResultType;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getVk() {
        return this.vk;
    }

    public String getoAuthToken() {
        return this.oAuthToken;
    }

    public String getoAuthTokenSecret() {
        return this.oAuthTokenSecret;
    }

    /**
     * Only SUCCESS and the four SUCCESS_ types count as success. A new success type must be added here,
     * otherwise it reports failure. A null type returns false.
     */
    public boolean isLoginSuccess() {
        LoginResultType loginResultType = this.loginResultType;
        return loginResultType == LoginResultType.SUCCESS || loginResultType == LoginResultType.SUCCESS_AUTO_LOGIN || loginResultType == LoginResultType.SUCCESS_WIFI_RECOGNIZED || loginResultType == LoginResultType.SUCCESS_NUMBER_RECOGNIZED || loginResultType == LoginResultType.SUCCESS_TRIAL;
    }

    public boolean isLoginSuccessAutoLogin() {
        // Narrower than isLoginSuccess: true only for SUCCESS_AUTO_LOGIN, so a successful result
        // such as SUCCESS or SUCCESS_TRIAL returns false here.
        return this.loginResultType == LoginResultType.SUCCESS_AUTO_LOGIN;
    }

    public void setA1User(String a1User) {
        this.a1User = a1User;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLoginException(Exception loginException) {
        this.loginException = loginException;
    }

    /**
     * Replacing the type after construction changes what both success checks report; the detail
     * fields are left untouched and may no longer match the new type.
     */
    public void setLoginResultType(LoginResultType loginResultType) {
        this.loginResultType = loginResultType;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setVk(String vk) {
        this.vk = vk;
    }

    public void setoAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
    }

    public void setoAuthTokenSecret(String oAuthTokenSecret) {
        this.oAuthTokenSecret = oAuthTokenSecret;
    }
}
