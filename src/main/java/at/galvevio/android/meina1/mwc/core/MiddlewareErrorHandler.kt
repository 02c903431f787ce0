package at.galvevio.android.meina1.mwc.core

import android.content.Context
import android.content.Intent

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.http.HttpAutoLoginFailedException
import at.galvevio.android.meina1.mwc.core.exception.http.HttpInvalidCredentialsException
import at.galvevio.android.meina1.mwc.core.exception.http.HttpLoginTriesExceededException
import at.galvevio.android.meina1.mwc.core.exception.http.HttpMiddlewareException
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.core.response.ServiceResponseStatus
import app.util.TelephonyUtils


import logging.ErrorLogger

import locator.ServiceLocator

import okhttp3.Request

import java.net.HttpURLConnection
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The MiddlewareErrorHandler will inspect the actual middleware response for any given status code
 * and throw a matching MiddlewareException.
 */
class MiddlewareErrorHandler : ResponseHandler {
    /**
     * Both are resolved once per handler, and loginType is read again on each call.
     */
    private val context: Context = ServiceLocator.get(Context::class.java)
    private val authorizationContext: AuthorizationContext = ServiceLocator.get(AuthorizationContext::class.java)

    /**
     * Handle the call of any http status. This will handle all general stati, for detailed API
     * status consult the [.handleStatus]
     *
     * @param request       the request
     * @param statusCode    the status code.
     * @param authenticated whether the call was authenticated or not
     * @throws HttpMiddlewareException         if the status code is 403 for other login types or
     * between 400-599 except 401, 403 and 503
     * @throws HttpInvalidCredentialsException if the status code is 401
     * @throws HttpAutoLoginFailedException    if the status code is 403 for oauth calls
     * @throws HttpLoginTriesExceededException if the status code is 403 for login calls
     */
    override fun handleHttpStatus(request: Request, statusCode: Int, authenticated: Boolean) {
        val msg = "handleHttpStatus: request[method=" + request.method + ", url=" + request.url + "], statusCode=" + statusCode
        ErrorLogger.log(msg)
        LOGGER.info(msg)
        // A 403 always throws inside this branch, so it never reaches the range check below.
        if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            // Only unauthenticated calls broadcast the session invalidation, and the broadcast is
            // sent before the exception is thrown.
            if (!authenticated) {
                // broadcast session invalidation
                val intent = Intent("at.galvevio.android.meina1.intent.action.USER_SESSION_INVALIDATED")
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
            }
            // The exception type depends on the login type. A null type gets the generic
            // exception.
            if (LoginType.OAUTH_AUTOLOGIN == authorizationContext.loginType) {
                val exception = HttpAutoLoginFailedException((
                        context.getString(R.string.session_retry_message)), statusCode)
                exception.errorCode = statusCode
                throw exception
            } else if (LoginType.CREDENTIALS == authorizationContext.loginType) {
                val exception = HttpLoginTriesExceededException(context.getString(R.string.login_locked), statusCode)
                exception.errorCode = statusCode
                throw exception
            } else {
                val exception = HttpMiddlewareException((
                        context.getString(R.string.generic_exception_message)), statusCode)
                exception.errorCode = statusCode
                throw exception
            }
        } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // handleInvalidCredentials returns Nothing, so a 401 always throws here.
            this.handleInvalidCredentials(statusCode, null, authenticated)
        }
        // any http error 400 <= x < 600 except 503, service unavailable
        if (statusCode != HttpURLConnection.HTTP_UNAVAILABLE && statusCode >= 400 && statusCode < 600) {
            throw HttpMiddlewareException((
                    context.getString(R.string.generic_exception_message)), statusCode)
        } else if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_CREATED) {
            LOGGER.warning("unhandled http status code $statusCode while calling ${request.url}")
        }
    }

    /**
     * The status check of [MiddlewareServiceClient]: a request that carried credentials itself
     * counts as authenticated.
     */
    override fun handleResponse(request: Request, statusCode: Int) {
        handleHttpStatus(request, statusCode, request.header("Authorization") != null)
    }

    override fun checkStatus(status: ServiceResponseStatus?) {
        handleStatus(status)
    }

    /**
     * Handle the call of an API response. This method will fetch the status of the response and
     * will then throw a specific MiddlewareException.
     *
     * @param response the response
     * @throws MiddlewareException if the error status did not match anything particular
     */
    fun handleResponse(response: ServiceResponse<*>?) {
        // A null response is ignored here, while handleStatus(null) throws and
        // isErrorResponse(null) returns true.
        if (response != null) {
            this.handleStatus(response.status)
        }
    }

    /**
     * This handles any API call errors. Any error status is turned into a MiddlewareException
     * which will be thrown.
     *
     * @param status the service response status.
     * @throws MiddlewareException             the middleware exception
     * @throws HttpInvalidCredentialsException the http invalid credentials exception
     */
    fun handleStatus(status: ServiceResponseStatus?) {
        if (status != null) {
            // Non-error statuses return without throwing.
            if (isErrorStatus(status)) {
                val displayMessage = status.displayMessage
                val localizedMsg: String =
                    if (displayMessage.isNullOrBlank()) context.getString(R.string.generic_exception_message) else displayMessage
                // This generic exception is kept when no status is mapped or reflection fails.
                var exception: MiddlewareException = MiddlewareException(localizedMsg, false)
                val statusCode = status.statusCode
                val reason = status.reason

                // get an exception by code
                val middlewareErrorStatus = MiddlewareErrorStatus.getMiddlewareErrorStatus(statusCode)
                if (middlewareErrorStatus != null) {
                    try {
                        // This needs an accessible no-arg constructor. On failure, the generic
                        // exception with localizedMsg is kept.
                        exception = middlewareErrorStatus.exceptionClazz.newInstance() as MiddlewareException
                        // The server's displayMessage comes first, then the status-specific text,
                        // then the INTERNAL_ERROR text.
                        if (!displayMessage.isNullOrBlank()) {
                            exception.localizedMessage = displayMessage
                        } else if (middlewareErrorStatus.localizedMessageId != null) {
                            exception.localizedMessage = context.getString(middlewareErrorStatus.localizedMessageId!!)
                        } else {
                            exception.localizedMessage = context.getString(MiddlewareErrorStatus.INTERNAL_ERROR.localizedMessageId!!)
                        }
                    } catch (e: InstantiationException) {
                        LOGGER.warning("Unable to instantiate specific middleware exception due to: " + e.message)
                    } catch (e: IllegalAccessException) {
                        LOGGER.warning("Unable to create specific middleware exception due to: " + e.message)
                    }

                    // trigger hard update event
                    if (middlewareErrorStatus == MiddlewareErrorStatus.APP_FORCE_HARD_UPDATE) {
                        // The broadcast is sent even if instantiation failed, and before any
                        // exception below is thrown.
                        val intent = Intent("at.galvevio.android.meina1.intent.action.HARD_UPDATE")
                        intent.setPackage(context.packageName)
                        context.sendBroadcast(intent)
                    }
                }

                if (statusCode == 403) {
                    // This throws HttpInvalidCredentialsException, discarding the mapped exception
                    // built above.
                    this.handleInvalidCredentials(statusCode, displayMessage, false)
                }

                if (statusCode == 503) {
                    // Reason code 666666 replaces the message even when the server sent a
                    // displayMessage.
                    if (reason != null) {
                        // custom service unavailable error
                        if (reason.code == 666666) {
                            // get localized message
                            exception.localizedMessage = context.getString(R.string.global_error_technical_difficulties)
                        }
                    }
                }

                // attach error details
                exception.errorCode = statusCode
                // Details are copied onto whichever exception was chosen above.
                exception.errorMessage = status.errorMessage
                if (reason != null) {
                    exception.reasonCode = reason.code
                    exception.reasonText = reason.text
                }

                // attache request Id
                exception.requestUid = status.requestUid

                throw exception
            }
        } else {
            throw MiddlewareException(context.getString(R.string.generic_exception_message), false)
        }
    }

    /**
     * Helper method which wil throw the specific [HttpInvalidCredentialsException] and broadcast
     * the intent for the according login type.
     *
     * @param statusCode    the status code
     * @param message       the message
     * @param authenticated whether we sent authenticated request or not
     * @throws HttpInvalidCredentialsException the http invalid credentials exception
     */
    @Throws(HttpInvalidCredentialsException::class)
    fun handleInvalidCredentials(statusCode: Int, message: String?, authenticated: Boolean): Nothing {
        // Only unauthenticated calls broadcast. Authenticated ones just throw.
        if (LoginType.OAUTH_AUTOLOGIN == authorizationContext.loginType && !authenticated) {
            // if there was a problem with the token:
            // trigger broadcast to cleanup the current session
            val intent = Intent("at.galvevio.android.meina1.intent.action.OAUTH_TOKEN_EXPIRED")
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        } else if (LoginType.CREDENTIALS == authorizationContext.loginType && !authenticated) {
            val intent = Intent("at.galvevio.android.meina1.intent.action.CREDENTIALS_INVALID")
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
        // A null or empty message falls back to the basic-auth failure text.
        val localizedMsg = if ((message == null || message.isEmpty())) context.getString(R.string.basicauth_failed)
        else message
        val exception = HttpInvalidCredentialsException(localizedMsg, statusCode)
        exception.errorCode = statusCode
        throw exception
    }

    companion object {
        private val LOGGER = Logger.getLogger(MiddlewareErrorHandler::class.java.simpleName)

        init {
            // Logging is switched off, so every LOGGER call here produces no output, while
            // ErrorLogger still records the message.
            LOGGER.level = Level.OFF
        }

        val forceUpdateErrorCode = MiddlewareErrorStatus.APP_FORCE_SOFT_UPDATE.errorCode
        val ignoredStatusCodes = MiddlewareErrorHandlerIgnoredStatusCodes()



        /**
         * This method will check for any erroneous middleware response against the service
         * response status, except for the ignored status codes.
         *
         * @param response the response
         * @return true if response contains any erroneous response
         */
        fun isErrorResponse(response: ServiceResponse<*>?): Boolean {
            return response == null || isErrorStatus(response.status)
        }

        /**
         * Checks if a given response contains a error response status, except for the ignored status codes.
         *
         * @param status to be checked.
         * @return true if contains an error response status, also if the status is null
         */
        fun isErrorStatus(status: ServiceResponseStatus?): Boolean {
            // Any code missing from ignoredStatusCodes counts as an error, so success codes must
            // be listed there. A null status is an error.
            return status == null || !ignoredStatusCodes.contains(status.statusCode)
        }
    }
}
