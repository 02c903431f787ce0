/*
 * Maps each numeric error code the middleware can return to the MiddlewareException class that
 * represents it. Some codes also carry a string resource id for a localized message.
 * getMiddlewareErrorStatus finds an entry by code with a linear scan in declaration order and
 * returns null for unknown codes, so callers must handle that case. The exception is handed out
 * only as a Class object; this enum never creates an instance.
 */
package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.mwc.core.exception.NoPostpaidSubscriberException;
import at.galvevio.android.meina1.mwc.core.exception.UnexpectedBusinessErrorException;
import at.galvevio.android.meina1.mwc.core.exception.UnsupportedLoginTypeException;
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceDisabledException;
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceForbiddenException;
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceUnsupportedException;
import at.galvevio.android.meina1.mwc.core.exception.service.call.FwdUnhandledConfigurationException;
import at.galvevio.android.meina1.mwc.core.exception.service.call.MbxForwardingActivationException;
import at.galvevio.android.meina1.mwc.core.exception.service.call.MbxUnhandledGreetingsException;
import at.galvevio.android.meina1.mwc.core.exception.service.call.MultiringConfigurationException;
import at.galvevio.android.meina1.mwc.core.exception.service.insurance.InsureeDataIncompleteException;
import at.galvevio.android.meina1.mwc.core.exception.service.inv.OnlineBillNotAllowedException;
import at.galvevio.android.meina1.mwc.core.exception.service.kkw.InvalidKKWException;
import at.galvevio.android.meina1.mwc.core.exception.service.kkw.TooManyKKWAttemptsException;
import at.galvevio.android.meina1.mwc.core.exception.service.settings.SettingsKeyNotFoundException;
import at.galvevio.android.meina1.mwc.core.exception.service.trf.TariffChangeOngoingException;
import at.galvevio.android.meina1.mwc.core.exception.update.HardUpdateRequiredException;
import at.galvevio.android.meina1.mwc.core.exception.update.SoftUpdateRequiredException;

/**
 * The status that is returned by the Middleware in case of an error.
 *
 */
public enum MiddlewareErrorStatus {

    /**
     * INTERNAL_ERROR maps to the base MiddlewareException itself rather than to a subclass.
     */
    INTERNAL_ERROR(500, MiddlewareException.class, R.string.mwc_exception_internal_error),
    /**
     * Entries given only a code and a class, like this one, get a null message id through the
     * two-argument constructor.
     */
    UNEXPECTED_BUSINESS_ERROR(550, UnexpectedBusinessErrorException.class),
    APP_FORCE_SOFT_UPDATE(200, SoftUpdateRequiredException.class, R.string.mwc_exception_app_force_soft_update),
    APP_FORCE_HARD_UPDATE(603, HardUpdateRequiredException.class, R.string.mwc_exception_app_force_hard_update),
    NO_AUTHORISATION(401, ServiceForbiddenException.class, R.string.mwc_exception_service_forbidden),
    SERVICE_DOES_NOT_EXIST(404, ServiceUnsupportedException.class, R.string.mwc_exception_service_unsupported),
    SERVICE_TEMPORARILY_UNAVAILABLE(503, ServiceDisabledException.class, R.string.mwc_exception_service_disabled),
    NO_POSTPAID_SUBSCRIBER(403, NoPostpaidSubscriberException.class),
    REQUESTS_VIA_UNSUPPORTED_LOGIN_TYPE(431, UnsupportedLoginTypeException.class, R.string.mwc_exception_requests_via_unsupported_login_type),
    TARIFF_CHANGE_ONGOING(601, TariffChangeOngoingException.class),
    VOICEMAIL_GREETING_NOT_SERVICEABLE(602, MbxUnhandledGreetingsException.class),
    CALL_FORWARDING_CANNOT_BE_ACTIVATED(659, MbxForwardingActivationException.class),
    CALL_FORWARDING_UNHANDLED_CONFIGURATION(609, FwdUnhandledConfigurationException.class),
    MULTI_RING_STATUS_PENDING(669, MultiringConfigurationException.class),
    INVALID_KKW(667, InvalidKKWException.class),
    TOO_MANY_KKW_ATTEMPTS(668, TooManyKKWAttemptsException.class),
    ONLINE_BILL_NOT_ALLOWED_FOR_ACCOUNT_TYPE(632, OnlineBillNotAllowedException.class),
    INSUREE_DATA_INCOMPLETE(728, InsureeDataIncompleteException.class),
    SETTINGS_KEY_NOT_FOUND(732, SettingsKeyNotFoundException.class);


    /**
     * Every entry passes a non-null class, so getExceptionClazz never returns null for a listed
     * status.
     */
    private Class<? extends MiddlewareException> exceptionClazz;
    private int errorCode;
    /**
     * Integer rather than int, so entries without a message can hold null. Unboxing
     * getLocalizedMessageId to int for such an entry would throw NullPointerException.
     */
    private Integer localizedMessageId;

	/**
	 * Delegates with a null message id, for entries that have no localized text.
	 */
	MiddlewareErrorStatus(int errorCode, Class<? extends MiddlewareException> exceptionClazz) {
		this(errorCode, exceptionClazz, null);
	}

    MiddlewareErrorStatus(int errorCode, Class<? extends MiddlewareException> exceptionClazz,
                          Integer localizedMessageId) {
        this.errorCode = errorCode;
        this.localizedMessageId = localizedMessageId;
        this.exceptionClazz = exceptionClazz;
    }

    /**
     * Returns the enum instance if an enum instance exists that has a matching error code.
     *
     * @param errorCode is the value that is looked up
     * @return the enum instance for the given error code or null if none exists
     */
    public static MiddlewareErrorStatus getMiddlewareErrorStatus(int errorCode) {
        // values() builds a fresh copy of the constants array on every lookup.
        MiddlewareErrorStatus[] mwErrCodes = MiddlewareErrorStatus.values();

        // All codes in the table are distinct, so the first match is the only match. For example,
        // 668 returns TOO_MANY_KKW_ATTEMPTS and 999 matches nothing.
        for (MiddlewareErrorStatus mwErrCode : mwErrCodes) {
            if (mwErrCode.getErrorCode() == errorCode) {
                return mwErrCode;
            }
        }

        // Reached for any code not listed, including 0.
        return null;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public Class<? extends MiddlewareException> getExceptionClazz() {
        return this.exceptionClazz;
    }

    /**
     * Returns null for entries such as NO_POSTPAID_SUBSCRIBER or INVALID_KKW, which were built
     * without a message id.
     */
    public Integer getLocalizedMessageId() {
        return this.localizedMessageId;
    }
}
