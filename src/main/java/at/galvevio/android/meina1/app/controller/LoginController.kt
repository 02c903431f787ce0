/*
 * Logs the user in by one of several routes: a stored or renewed OAuth token, a new token fetched
 * by mobile-number autologin, a TAN, an ID Austria callback, or username and password. It also
 * tears sessions down again. Every login route first sets up the shared AuthorizationContext, then
 * runs callCustomerInfoAndConfigService, which loads contracts and service configuration, and maps
 * any MiddlewareException to a LoginResult type. Callers that keep the session bracket the attempt
 * with preserveContext and recoverContext, and call resetAllSessionData before it. A success is
 * published through prepareShortcutsAndSetLoginResult, which also clears logoutHandled, while
 * logout sets that flag and wipes the stored tokens, the credentials and the cookies.
 */
package at.galvevio.android.meina1.app.controller

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.telephony.TelephonyManager
import android.webkit.CookieManager
import android.webkit.WebStorage
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.preferences.SecurePreferences.SecurePreferencesException
import at.galvevio.android.meina1.mwc.core.AuthorizationContext
import at.galvevio.android.meina1.mwc.core.HttpClient
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.customerInfo.ProductNotFoundException
import at.galvevio.android.meina1.mwc.core.exception.http.HttpMiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.update.HardUpdateRequiredException
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.core.service.ConfigService
import at.galvevio.android.meina1.mwc.core.service.LogoutService
import at.galvevio.android.meina1.mwc.service.AMIService
import at.galvevio.android.meina1.mwc.service.ContractService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import at.galvevio.android.meina1.mwc.service.LinkService
import at.galvevio.android.meina1.mwc.service.MessageCenterService
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocsData
import at.galvevio.android.meina1.mwc.service.mfa.MFAException
import at.galvevio.android.meina1.mwc.service.mfa.MFARegistration
import at.galvevio.android.meina1.mwc.service.mfa.MFAService
import at.galvevio.android.meina1.mwc.service.mfa.ProtectedLoginMethods
import at.galvevio.android.meina1.oauth.client.A1OAuthClient.PayboxOAuthException
import oauth.signpost.OAuthConsumer
import oauth.signpost.exception.OAuthNotAuthorizedException
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.util.ApplicationLazyHolder
import at.galvevio.android.meina1.util.NetworkUtility
import at.galvevio.android.meina1.util.PdfDownloadUtil
import at.galvevio.android.meina1.util.ShortcutHelper
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher
import at.galvevio.android.meina1.onesignal.PushController
import analytics2.AnalyticsHelper
import msgcenter.AppComponentHolder
import app.cache.ServiceCache
import codec.HexEncoder
import service.ServiceRegistry
import app.crypto.CredentialStore
import logging.ErrorLogger
import app.subscription.SubscriberContext
import app.util.TelephonyUtils
import cookie.AppCookieStore

import com.huawei.agconnect.crash.AGConnectCrash

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * All collaborators are injected lazily through Koin, so each one is resolved on first access
 * rather than when the controller is built.
 */
class LoginController : KoinComponent {

	/**
	 * Set to true by doAutoLogin and doCredentialsLogin on entry and back to false before they
	 * return; login() and the other entry points leave it untouched.
	 */
	var loginInProgress: Boolean = false

	/**
	 * Set when the session is logged out and cleared by the next successful login: broadcasts of
	 * the broken session arriving in between need no second logout.
	 */
	@Volatile
	var logoutHandled: Boolean = false

	private val application: Application by inject()
	private val context: Context by inject()
	private val contractService: ContractService by inject()
	private val mfaService: MFAService by inject()
	private val logoutService: LogoutService by inject()
	/**
	 * Used only for the trial check in doLogin().
	 */
	private val autologinService: SettingsProvider by inject()
	private val telephonyHolder: ApplicationLazyHolder by inject()
	private val networkChecker: NetworkUtility by inject()
	private val netPerformTracker: NetPerformStatusDispatcher by inject()
	private val httpClient: HttpClient by inject()
	private val authContext: AuthorizationContext by inject()
	private val configService: ConfigService by inject()
	private val pushManager: PushController by inject()
	val trackingService: AnalyticsHelper by inject()
	val userSession: SubscriberContext by inject()
	val credentialStore: CredentialStore by inject()
	private val cacheManager: ServiceCache by inject()
	private val serviceManager: MiddlewareContext by inject()
	private val shortcutHelper: ShortcutHelper by inject()
	private val fileStorage: PdfDownloadUtil by inject()
	private val webViewStorage: AppCookieStore by inject()

	/**
	 * Because this initializer reads the injected context, that context is resolved at
	 * construction. This file holds only lastLoggedInMainSubscriberId, kept apart from the
	 * credential store's preferences.
	 */
	private val prefs: SharedPreferences = context.getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)

	/**
	 * Tries the stored token pair first and falls back to fetching a new autologin consumer.
	 * Tokens from the fallback are only put on the result, not stored here. A failed stored-token
	 * login is not returned but falls through to the new-token path.
	 */
	suspend fun doLogin(): LoginResult {
		tryRenewOAuthToken()
		// The plain preference is read first; an empty default sends the lookup to the secure
		// store.
		var oAuthToken = credentialStore.preferences.getString("oauthToken", "")
		if (oAuthToken.isNullOrEmpty()) {
			try {
				oAuthToken = credentialStore.secureStore.getString("pref07")
			} catch (e: SecurePreferencesException) {
				ErrorLogger.logError("getOAuthToken: could not get OAuth Token: " + e.localizedMessage)
				ErrorLogger.logException(e)
			}
		}
		// Empty strings are turned into null so the isBlank check below treats "absent" and
		// "empty" alike.
		oAuthToken = if (oAuthToken.isNotNullOrEmpty()) oAuthToken else null
		var oAuthTokenSecret = credentialStore.preferences.getString("oauthTokenSecret", "")
		if (oAuthTokenSecret.isNullOrEmpty()) {
			try {
				oAuthTokenSecret = credentialStore.secureStore.getString("pref08")
			} catch (e: SecurePreferencesException) {
				ErrorLogger.logError("getOAuthTokenSecret: could not get OAuth Token Secret: " + e.localizedMessage)
				ErrorLogger.logException(e)
			}
		}
		oAuthTokenSecret = if (oAuthTokenSecret.isNotNullOrEmpty()) oAuthTokenSecret else null
		if (!TelephonyUtils.isBlank(oAuthToken) && !TelephonyUtils.isBlank(oAuthTokenSecret)) {
			val result = validateOAuthAndLogin(oAuthToken, oAuthTokenSecret)
			if (result.isLoginSuccessAutoLogin) {
				result.setoAuthToken(oAuthToken)
				result.setoAuthTokenSecret(oAuthTokenSecret)
				return result
			}
		}
		// The Wi-Fi check comes after the stored-token attempt, so saved tokens still log in on
		// Wi-Fi; only a new autologin consumer is refused there.
		if (networkChecker.isWifiConnected) {
			return LoginResult(LoginResult.LoginResultType.AUTOLOGIN_NOT_AVAILABLE)
		}
		val consumer: OAuthConsumer?
		try {
			// Subscribers from any earlier attempt are dropped before the new consumer is
			// requested.
			userSession.subscribers.clear()
			consumer = getNewOAuthConsumerWithAutoLogin()
		} catch (e: PayboxOAuthException) {
			e.message
			ErrorLogger.logException(e)
			// A PayboxOAuthException is reported by SIM state: with a SIM present it is
			// AUTOLOGIN_NOT_AVAILABLE, and with none it is NO_SIM_AVAILABLE.
			val telephonyManager = telephonyHolder.applicationLazy.value
					.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
			if (telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT) {
				return LoginResult(LoginResult.LoginResultType.AUTOLOGIN_NOT_AVAILABLE)
			}
			return LoginResult(LoginResult.LoginResultType.NO_SIM_AVAILABLE)
		} catch (e: OAuthNotAuthorizedException) {
			e.message
			ErrorLogger.logException(e)
			return LoginResult(LoginResult.LoginResultType.OAUTH_NOT_AUTHORIZED)
		}
		// A null consumer means getNewOAuthConsumerWithAutoLogin logged and swallowed some other
		// exception.
		if (consumer == null) {
			return LoginResult(LoginResult.LoginResultType.COULD_NOT_GET_NEW_TOKEN)
		}
		val newToken = consumer.getToken()
		val newTokenSecret = consumer.getTokenSecret()
		val result = validateOAuthAndLogin(newToken, newTokenSecret)
		// A failed validation is returned unchanged, for example OAUTH_TOKEN_INVALID on a 401.
		if (!result.isLoginSuccessAutoLogin) {
			return result
		}
		// If the trial lookup fails, the account counts as not trial, so the login still succeeds
		// as SUCCESS_NUMBER_RECOGNIZED.
		val isTrial: Boolean = try {
			autologinService.isTrial("login")
		} catch (e: MiddlewareException) {
			ErrorLogger.logException(e)
			false
		}
		if (isTrial) {
			result.setLoginResultType(LoginResult.LoginResultType.SUCCESS_TRIAL)
		} else {
			result.setLoginResultType(LoginResult.LoginResultType.SUCCESS_NUMBER_RECOGNIZED)
		}
		result.setoAuthToken(newToken)
		result.setoAuthTokenSecret(newTokenSecret)
		return result
	}

	/**
	 * Renews the token only when its timestamp is known, its age exceeds 7776000000 ms, a SIM is
	 * present and Wi-Fi is off. A timestamp from 100 days ago gives a difference of 8640000000,
	 * which is above the limit, so the token is renewed. Failures are printed and ignored, and the
	 * old tokens stay in place.
	 */
	suspend fun tryRenewOAuthToken() {
		var timeStamp: Long = credentialStore.preferences.getLong("oauthTokenTimestamp", -1L)
		if (timeStamp == -1L) {
			val secureStore = credentialStore.secureStore
			// Without a plain timestamp, the long is read straight from the secure store's backing
			// preferences under the key as returned by hashKey.
			val key = secureStore.hashKey("pref10")
			timeStamp = secureStore.preferences.getLong(key, -1L)
		}
		// tokens older than 90 days are renewed
		if (timeStamp > -1L
				&& System.currentTimeMillis() - timeStamp > 7776000000L) {
			val telephonyManager = telephonyHolder.applicationLazy.value
					.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
			if (telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT
					&& !networkChecker.isWifiConnected) {
				var newConsumer: OAuthConsumer? = null
				try {
					newConsumer = getNewOAuthConsumerWithAutoLogin()
				} catch (e: PayboxOAuthException) {
					e.printStackTrace()
				} catch (e: OAuthNotAuthorizedException) {
					e.printStackTrace()
				}
				if (newConsumer != null) {
					// storeOAuthTokens also writes a fresh timestamp, so later checks skip renewal
					// until the limit passes again.
					storeOAuthTokens(newConsumer.getToken(), newConsumer.getTokenSecret())
				}
			}
		}
	}

	/**
	 * Exceptions from the TAN exchange propagate to the caller. With refreshSession set, the
	 * session is re-established, but the tokens are not stored, no shortcuts are made and no
	 * result is published on the application.
	 */
	suspend fun loginWithTan(tan: String, refreshSession: Boolean): LoginResult {
		userSession.subscribers.clear()
		val consumer = getOAuthClient().getOAuthConsumerWithTan(tan)
		val oAuthToken = consumer.getToken()
		val secret = consumer.getTokenSecret()
		val result = validateOAuthAndLogin(oAuthToken, secret)
		if (result.isLoginSuccessAutoLogin && !refreshSession) {
			result.setoAuthToken(oAuthToken)
			result.setoAuthTokenSecret(secret)
			storeOAuthTokens(oAuthToken, secret)
			prepareShortcutsAndSetLoginResult(result)
		}
		return result
	}

	/**
	 * A null argument fails at !! with NullPointerException before the blank check; a blank one
	 * throws IllegalArgumentException. The token is written before the secret is checked, so a
	 * blank secret leaves the new token beside the old secret and timestamp. The timestamp is
	 * written only after both values pass.
	 */
	fun storeOAuthTokens(token: String?, secret: String?) {
		val oAuthToken = token!!
		if (TelephonyUtils.isBlank(oAuthToken)) {
			throw IllegalArgumentException("oAuthToken may not be null")
		}
		credentialStore.preferences.edit()
				.putString("oauthToken", oAuthToken)
				.apply()
		val oAuthTokenSecret = secret!!
		if (TelephonyUtils.isBlank(oAuthTokenSecret)) {
			throw IllegalArgumentException("oAuthTokenSecret may not be null")
		}
		credentialStore.preferences.edit()
				.putString("oauthTokenSecret", oAuthTokenSecret)
				.apply()
		// also save time stamp of oauth token
		credentialStore.preferences.edit()
				.putLong("oauthTokenTimestamp", System.currentTimeMillis())
				.apply()
	}

	/**
	 * Clears all session state and then requests an autologin consumer with the flag set to true,
	 * discarding the consumer it returns. The two OAuth exceptions reach the caller; any other
	 * exception is logged and swallowed.
	 */
	suspend fun deactivateAutologinAndRenewOAuthCustomer() {
		try {
			resetAllSessionData()
			getOAuthClient().getNewAutoLoginConsumer(true)
		} catch (e: PayboxOAuthException) {
			throw e
		} catch (e: OAuthNotAuthorizedException) {
			throw e
		} catch (e: Exception) {
			ErrorLogger.logError("deactivateAutologinAndRenewOAuthCustomer: could not get new OAuth consumer")
			ErrorLogger.logException(e)
		}
	}

	/**
	 * Tests credentials without keeping their session: the current context is saved, the
	 * credentials are tried against an empty service list, and the saved context is restored. The
	 * error mapping is 401 to CREDENTIALS_INVALID___STATUS_, 403 to LOGIN_TRIES_EXCEEDED, a reason
	 * code to CREDENTIALS_INVALID___STATUS_, any other error code to OTHER_ERROR___STATUS_, and
	 * neither to OTHER_ERROR. For example, errorCode 500 with no reason code gives
	 * OTHER_ERROR___STATUS_ with status 500. Exceptions other than MiddlewareException propagate
	 * before recoverContext runs.
	 */
	suspend fun checkLoginCredentials(credentials: Credentials?): LoginResult {
		if (!networkChecker.isInternetAvailable()) {
			return LoginResult(LoginResult.LoginResultType.NO_INTERNET_CONNECTION)
		}

		if (credentials == null) {
			return LoginResult(LoginResult.LoginResultType.CREDENTIALS_INVALID)
		}

		var result: LoginResult
		try {
			getAuthorizationContext().preserveContext()
			// Cookies are cleared before the check, so the request starts without the current
			// session's cookies.
			clearSessionCookies()
			getAuthorizationContext().initWithCredentials(formatUsername(credentials.getUsername()), credentials.getPassword())
			configService.getConfiguredServicesAvoidLogout(ArrayList())
			result = LoginResult(LoginResult.LoginResultType.SUCCESS_AUTO_LOGIN)
		} catch (e: ProductNotFoundException) {
			// Unlike the hard-update and middleware branches, this branch leaves cookies as the
			// check set them.
			result = LoginResult(LoginResult.LoginResultType.NO_PRODUCT)
		} catch (e: HardUpdateRequiredException) {
			clearSessionCookies()
			result = LoginResult(LoginResult.LoginResultType.HARD_UPDATE)
		} catch (e: MiddlewareException) {
			clearSessionCookies()
			ErrorLogger.logException(e)
			val errorCode = e.errorCode
			val reasonCode = e.reasonCode
			if (errorCode == 401) {
				result = LoginResult(LoginResult.LoginResultType.CREDENTIALS_INVALID___STATUS_)
				result.setStatusCode(errorCode)
			} else if (errorCode == 403) {
				result = LoginResult(LoginResult.LoginResultType.LOGIN_TRIES_EXCEEDED)
				result.setStatusCode(errorCode)
			} else if (reasonCode != null) {
				result = LoginResult(LoginResult.LoginResultType.CREDENTIALS_INVALID___STATUS_)
				result.setStatusCode(reasonCode)
				result.setErrorMessage(e.localizedMessage)
			} else if (errorCode != null) {
				result = LoginResult(LoginResult.LoginResultType.OTHER_ERROR___STATUS_)
				result.setStatusCode(errorCode)
				result.setErrorMessage(e.localizedMessage)
			} else {
				result = LoginResult(LoginResult.LoginResultType.OTHER_ERROR)
				result.setErrorMessage(e.localizedMessage)
			}
		}
		// Restores the context saved above, so the existing session's authorization is back in
		// force after the check.
		getAuthorizationContext().recoverContext()
		return result
	}

	/**
	 * Saves the context, wipes session data and runs the token-based doLogin(). On failure the
	 * saved context is restored, and cookies from the failed attempt are cleared unless the result
	 * type shows autologin could not even be tried: no autologin, no new token, no SMS token,
	 * Wi-Fi active or no SIM.
	 */
	suspend fun doAutoLogin(): LoginResult {
		loginInProgress = true
		getAuthorizationContext().preserveContext()
		resetAllSessionData()
		val loginResult = doLogin()
		if (loginResult.isLoginSuccess) {
			prepareShortcutsAndSetLoginResult(loginResult)
		} else {
			getAuthorizationContext().recoverContext()
			if (loginResult.loginResultType !== LoginResult.LoginResultType.AUTOLOGIN_NOT_AVAILABLE
					&& loginResult.loginResultType !== LoginResult.LoginResultType.COULD_NOT_GET_NEW_TOKEN
					&& loginResult.loginResultType !== LoginResult.LoginResultType.COULD_NOT_GET_NEW_TOKEN_SMS_TAN
					&& loginResult.loginResultType !== LoginResult.LoginResultType.WIFI_ACTIVE
					&& loginResult.loginResultType !== LoginResult.LoginResultType.NO_SIM_AVAILABLE) {
				clearSessionCookies()
			}
		}
		loginInProgress = false
		return loginResult
	}

	suspend fun doCredentialsLogin(credentials: Credentials?, avoidPushAuth: Boolean): LoginResult {
		var credentials = credentials
		var loginResult: LoginResult
		// A null argument falls back to the stored credentials; if none are stored, nothing is
		// reset and NOT_LOGGED_IN is returned.
		if (credentials == null) {
			credentials = credentialStore.getCredentials()
			if (credentials == null) {
				return LoginResult(LoginResult.LoginResultType.NOT_LOGGED_IN)
			}
		}

		loginInProgress = true
		getAuthorizationContext().preserveContext()
		resetAllSessionData()

		try {
			// MFAException is the only exception handled here: the context is restored and the
			// flag cleared before rethrowing. Other exceptions leave loginInProgress set.
			loginResult = doLogin(credentials, avoidPushAuth)
		} catch (e: MFAException) {
			// The second factor logs in by TAN (OAuth): the credentials context does not stay.
			getAuthorizationContext().recoverContext()
			loginInProgress = false
			throw e
		}

		if (loginResult.isLoginSuccess) {
			prepareShortcutsAndSetLoginResult(loginResult)
		} else {
			getAuthorizationContext().recoverContext()
			if (loginResult.loginResultType !== LoginResult.LoginResultType.AUTOLOGIN_NOT_AVAILABLE
					&& loginResult.loginResultType !== LoginResult.LoginResultType.COULD_NOT_GET_NEW_TOKEN
					&& loginResult.loginResultType !== LoginResult.LoginResultType.COULD_NOT_GET_NEW_TOKEN_SMS_TAN
					&& loginResult.loginResultType !== LoginResult.LoginResultType.WIFI_ACTIVE
					&& loginResult.loginResultType !== LoginResult.LoginResultType.NO_SIM_AVAILABLE) {
				clearSessionCookies()
			}
		}
		loginInProgress = false
		return loginResult
	}

	/**
	 * Picks the route from stored credentials, with push authorization avoided, so no MFAException
	 * arises. It does no context preserve or reset and does not touch loginInProgress.
	 */
	suspend fun login(): LoginResult {
		var loginResult: LoginResult
		val credentials = credentialStore.getCredentials()
		if (credentials == null) {
			loginResult = doLogin()
		} else {
			loginResult = doLogin(credentials, true) //credential login
		}
		if (loginResult.isLoginSuccess) {
			prepareShortcutsAndSetLoginResult(loginResult)
		}
		return loginResult
	}

	/**
	 * The result the login screen starts from once the session broke: the session is logged out
	 * (unless that was handled already), then a new automatic login by the mobile number is
	 * awaited; on Wi-Fi or without a SIM it is not available.
	 */
	suspend fun awaitLoginResult(): LoginResult {
		if (!logoutHandled) {
			logout()
		}
		return doAutoLogin()
	}

	/**
	 * Runs the MFA check only after a successful login and only when avoidPushAuth is false. If
	 * credential login is protected, it throws MFAException before the credentials are saved.
	 * Credentials are saved only when isLoginSuccessAutoLogin holds.
	 */
	suspend fun doLogin(credentials: Credentials, avoidPushAuth: Boolean): LoginResult {
		userSession.subscribers.clear()
		val result = validateCredentialsAndLogin(credentials)

		if (result.isLoginSuccess && !avoidPushAuth) { // credential login
			val mfaRegistration: MFARegistration? = mfaService.getMFASettings()
			if (mfaRegistration != null) {
				if (mfaRegistration.protectedMethods.contains(ProtectedLoginMethods.CREDENTIAL_LOGIN)) {
					throw MFAException(mfaRegistration, credentials)
				}
			}
		}

		if (result.isLoginSuccessAutoLogin) {
			val username = credentials.getUsername()
			val password = credentials.getPassword()
			// Blank credentials throw here even though the server login already succeeded.
			if (TelephonyUtils.isBlank(username) || TelephonyUtils.isBlank(password)) {
				throw IllegalArgumentException("Username and password may not be null")
			}
			val preferences = credentialStore.preferences
			preferences.edit().putString("username", username).apply()
			preferences.edit().putString("password", password).apply()
		}

		return result
	}

	/**
	 * Sets logoutHandled first, so broadcasts arriving during the logout do not start another one.
	 * A failed server logout is ignored and local clearing continues. Token, secret and timestamp
	 * are removed from both the secure store and the plain preferences, matching both places
	 * doLogin and tryRenewOAuthToken read from.
	 */
	suspend fun logout() {
		logoutHandled = true
		try {
			logoutService.doLogout()
		} catch (e: MiddlewareException) {
			e.message
		}
		try {
			netPerformTracker.stopAllTracking()
		} catch (e: Exception) {
			e.printStackTrace()
			ErrorLogger.logException(e)
		}
		pushManager.disablePush()
		if (pushManager.enabled) {
			com.onesignal.OneSignal.logout()
		}
		(application as MeinA1Application).loginResult = null
		credentialStore.clearCredentials()
		credentialStore.secureStore.remove("pref07")
		credentialStore.preferences.edit().remove("oauthToken").apply()
		credentialStore.secureStore.remove("pref08")
		credentialStore.preferences.edit().remove("oauthTokenSecret").apply()
		credentialStore.secureStore.remove("pref10")
		credentialStore.preferences.edit().remove("oauthTokenTimestamp").apply()
		userSession.subscribers.clear()
		clearSessionCookies()
		resetAllSessionData()
	}

	/**
	 * Logs out, then opens the login screen in a cleared task so Back cannot return to [context].
	 */
	suspend fun performLogoutAndShowCredentialsLogin(context: Context) {
		logout()
		context.startActivity(Intent(context, LoginActivity::class.java).apply {
			flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
		})
	}

	/**
	 * HttpMiddlewareException is logged and rethrown; other MiddlewareExceptions propagate
	 * uncaught, and the validate methods map them to results.
	 */
	suspend fun callCustomerInfoAndConfigService(): LoginResult {
		val csr: ServiceResponse<ServiceRegistry>
		try {
			csr = callCustomerServiceInfoAndInitData()
		} catch (e: HttpMiddlewareException) {
			ErrorLogger.logError("callCustomerInfoAndConfigService: error:" + e.localizedMessage)
			ErrorLogger.logException(e)
			throw e
		}
		return callConfigServiceAndInitData(csr)
	}

	/**
	 * Fetches the configuration for contract, link and AMI services and indexes it, then loads the
	 * subscriptions. Contract associations are optional, and a failure there is tolerated as null.
	 * This has to run before anything that calls findDefaultSubscriber.
	 */
	private suspend fun callCustomerServiceInfoAndInitData(): ServiceResponse<ServiceRegistry> {
		val serviceList = ArrayList<Class<*>>()
		serviceList.add(ContractService::class.java)
		serviceList.add(LinkService::class.java)
		serviceList.add(AMIService::class.java)

		val response: ServiceResponse<ServiceRegistry> = configService.getConfiguredServices(serviceList)
		val registry = response.content as ServiceRegistry
		serviceManager.indexServices(registry.getServices())

		val subscriptions = contractService.getContractSubscriptions()
		var secondarySelfcare: ContractAssocsData? = null
		try {
			secondarySelfcare = contractService.getContractAssocs()
		} catch (e: MiddlewareException) {
			secondarySelfcare = null
		}

		userSession.setContractData(subscriptions, secondarySelfcare)

		var userId: String? = null
		val mainSubscriberId = userSession.findDefaultSubscriber().id
		if (!mainSubscriberId.isNullOrEmpty()) {
			// The crash reporter gets the hex MD5 of a fixed prefix plus the default subscriber
			// id, which is always 32 hex characters, not the raw id.
			val idString = "MEIN-A1-APP:" + userSession.findDefaultSubscriber().id
			val idBytes = idString.toByteArray(StandardCharsets.UTF_8)
			val digest: MessageDigest
			try {
				digest = MessageDigest.getInstance("MD5")
			} catch (e: NoSuchAlgorithmException) {
				throw IllegalArgumentException(e)
			}
			userId = String(HexEncoder.encodeHex(digest.digest(idBytes)))
		}
		if (userId != null) {
			AGConnectCrash.getInstance().setUserId(userId)
		}

		// Compares against the hashed id stored by the last login, or "" when there was none. A
		// stored "" just records the new id. Stored A with current B records B and removes all
		// WebView cookies. A non-empty stored id with current "" also counts as a change.
		val previouslyLoggedInSubscriber = prefs.getString("lastLoggedInMainSubscriberId", "")
		val currentSubscriber = userId ?: ""
		if (previouslyLoggedInSubscriber.isNullOrEmpty()) {
			prefs.edit().putString("lastLoggedInMainSubscriberId", currentSubscriber).apply()
		} else if (previouslyLoggedInSubscriber != currentSubscriber) {
			prefs.edit().putString("lastLoggedInMainSubscriberId", currentSubscriber).apply()
			// Purge cookies for different customers
			try {
				CookieManager.getInstance().removeAllCookies { }
			} catch (ex: Exception) {
				ex.printStackTrace()
			}
		}

		// The broadcast goes out only after setContractData, so receivers see the new contract
		// data.
		val intent = Intent("at.galvevio.android.meina1.intent.action.SUBSCRIPTIONS_CALL_FINISHED")
		application.sendBroadcast(intent)

		return response
	}

	/**
	 * Refreshes the AMI, features, free unit counter and message center services for the current
	 * subscriber. When push is enabled after the privacy settings are applied, it logs in to
	 * OneSignal with the anon token or "". It then builds the SUCCESS_AUTO_LOGIN result from the
	 * response status.
	 */
	private suspend fun callConfigServiceAndInitData(response: ServiceResponse<ServiceRegistry>): LoginResult {
		val serviceList = arrayOf(AMIService::class.java, FeaturesService::class.java, FreeUnitCounterService::class.java, MessageCenterService::class.java)

		serviceManager.refreshServices(serviceList, serviceManager.getCurrentSubscriber())

		val loginResultAuth = response.status
		val msisdn = loginResultAuth.msisdn

		pushManager.applyPrivacySettings()
		if (pushManager.enabled) {
			var anonToken = pushManager.productLazy.value.contractData?.anonToken
			if (anonToken == null)
				anonToken = ""
			com.onesignal.OneSignal.login(anonToken)
		}
		val mainSubscriber = userSession.findDefaultSubscriber()
		netPerformTracker.prefs = netPerformTracker.context.getSharedPreferences("PrivacyPreferences", 0)
		// Consent is chosen from PrivacyPreferences: personalized wins over anonymized, and with
		// neither flag set it is NO_CONSENT.
		netPerformTracker.applyConsent(
				if (netPerformTracker.prefs!!.getBoolean("privacySettingNetworkPersonalized", false)) {
					"PERSONALIZED"
				} else if (netPerformTracker.prefs!!.getBoolean("privacySettingNetworkAnonymized", false)) {
					"ANONYMOUS"
				} else
					"NO_CONSENT", mainSubscriber.phoneNumber()
		)
		val result = LoginResult(LoginResult.LoginResultType.SUCCESS_AUTO_LOGIN)
		result.setA1User(getAuthorizationContext().username)
		result.setMsisdn(msisdn)
		result.setVk(loginResultAuth.vk)
		result.setStatusCode(loginResultAuth.statusCode)
		result.setErrorMessage(loginResultAuth.errorMessage)
		return result
	}

	/**
	 * The session is kept on both success and failure, so callers own context recovery. Unlike
	 * checkLoginCredentials, a 401 here also carries the basicauth_failed message.
	 */
	private suspend fun validateCredentialsAndLogin(credentials: Credentials): LoginResult {
		val username = formatUsername(credentials.getUsername())
		val password = credentials.getPassword()
		try {
			getAuthorizationContext().initWithCredentials(username, password)
			return callCustomerInfoAndConfigService()
		} catch (e: ProductNotFoundException) {
			return LoginResult(LoginResult.LoginResultType.NO_PRODUCT)
		} catch (e: HardUpdateRequiredException) {
			return LoginResult(LoginResult.LoginResultType.HARD_UPDATE)
		} catch (e: MiddlewareException) {
			ErrorLogger.logException(e)
			val errorCode = e.errorCode
			val reasonCode = e.reasonCode
			var result: LoginResult?
			if (errorCode == 401) {
				result = LoginResult(LoginResult.LoginResultType.CREDENTIALS_INVALID___STATUS_)
				result.setStatusCode(errorCode)
				result.setErrorMessage(context.getString(at.galvevio.android.meina1.R.string.basicauth_failed))
			} else if (errorCode == 403) {
				result = LoginResult(LoginResult.LoginResultType.LOGIN_TRIES_EXCEEDED)
				result.setStatusCode(errorCode)
			} else if (reasonCode != null) {
				result = LoginResult(LoginResult.LoginResultType.CREDENTIALS_INVALID___STATUS_)
				result.setStatusCode(reasonCode)
				result.setErrorMessage(e.localizedMessage)
			} else if (errorCode != null) {
				result = LoginResult(LoginResult.LoginResultType.OTHER_ERROR___STATUS_)
				result.setStatusCode(errorCode)
				result.setErrorMessage(e.localizedMessage)
			} else {
				result = LoginResult(LoginResult.LoginResultType.OTHER_ERROR)
				result.setErrorMessage(e.localizedMessage)
			}
			return result
		}

	}

	/**
	 * Returns null for any exception other than the two OAuth types, which are rethrown.
	 */
	private suspend fun getNewOAuthConsumerWithAutoLogin(): OAuthConsumer? {
		try {
			return getOAuthClient().getNewAutoLoginConsumer(false)
		} catch (e: PayboxOAuthException) {
			throw e
		} catch (e: OAuthNotAuthorizedException) {
			throw e
		} catch (e: Exception) {
			ErrorLogger.logError("getNewAutoLoginConsumer: could not get new OAuth consumer")
			ErrorLogger.logException(e)
		}

		return null
	}

	/**
	 * A 401 maps to OAUTH_TOKEN_INVALID with no status code; there is no 403 case, and reason
	 * codes map to OTHER_ERROR___STATUS_ rather than to invalid credentials.
	 */
	private suspend fun validateOAuthAndLogin(oAuthToken: String?, oAuthTokenSecret: String?): LoginResult {
		try {
			getAuthorizationContext().initWithOAuthLogin(oAuthToken, oAuthTokenSecret)
			return callCustomerInfoAndConfigService()
		} catch (e: MiddlewareException) {
			ErrorLogger.logException(e)
			val errorCode = e.errorCode
			val reasonCode = e.reasonCode
			var result: LoginResult?
			if (errorCode == 401) {
				result = LoginResult(LoginResult.LoginResultType.OAUTH_TOKEN_INVALID)
			} else if (reasonCode != null) {
				result = LoginResult(LoginResult.LoginResultType.OTHER_ERROR___STATUS_)
				result.setStatusCode(reasonCode)
				result.setErrorMessage(e.localizedMessage)
			} else if (errorCode != null) {
				result = LoginResult(LoginResult.LoginResultType.OTHER_ERROR___STATUS_)
				result.setStatusCode(errorCode)
				result.setErrorMessage(e.localizedMessage)
			} else {
				result = LoginResult(LoginResult.LoginResultType.OTHER_ERROR)
				result.setErrorMessage(e.localizedMessage)
			}
			return result
		}

	}

	/**
	 * Trims the input and appends the domain suffix unless it contains "@" or consists only of
	 * digits. "max" gets the suffix, while "0664123" and "a@b" stay as they are. An empty name
	 * counts as all digits and stays empty.
	 */
	fun formatUsername(p_username: String): String {
		var username = p_username
		username = TelephonyUtils.trimToEmpty(username)!!
		if (!username.contains("@")
				&& !username.all { it in "0123456789" }) {
			val sb = StringBuilder()
			sb.append(username)
			sb.append(context.getString(R.string.username_domain_suffix))
			username = sb.toString()
		}
		return username
	}

	/**
	 * Starts from OAUTH_NOT_AUTHORIZED, or IDAUSTRIA_ERROR when ErrorCode is present. A
	 * ProcessLoginURL overrides both: the session is wiped, the URL is called without
	 * authentication and a consumer is fetched from it. Any exception, a missing consumer or a
	 * failed validation all yield COULD_NOT_GET_NEW_TOKEN.
	 */
	suspend fun onReceiveIdAustriaCallback(uri: Uri): LoginResult {
		var result = LoginResult(LoginResult.LoginResultType.OAUTH_NOT_AUTHORIZED)
		val errorCode = uri.getQueryParameter("ErrorCode")
		val hasErrorCode: Boolean
		hasErrorCode = errorCode.isNotNullOrEmpty()
		if (hasErrorCode) {
			result = LoginResult(LoginResult.LoginResultType.IDAUSTRIA_ERROR)
			result.setLoginException(Exception(errorCode))
		}
		val loginProcessURL = uri.getQueryParameter("ProcessLoginURL")

		if (loginProcessURL != null) {
			try {
				resetAllSessionData()
				val request = okhttp3.Request.Builder()
				request.url(loginProcessURL)
				getOAuthClient().execute(request, authenticate = false)
				val consumer: OAuthConsumer? = getOAuthClient().getNewAutoLoginConsumerWithIda()
				if (consumer != null) {
					val oAuthToken = consumer.getToken()
					val oAuthTokenSecret = consumer.getTokenSecret()
					result = validateOAuthAndLogin(oAuthToken, oAuthTokenSecret)
					if (result.isLoginSuccessAutoLogin) {
						result.setoAuthToken(oAuthToken)
						result.setoAuthTokenSecret(oAuthTokenSecret)
						storeOAuthTokens(oAuthToken, oAuthTokenSecret)
						prepareShortcutsAndSetLoginResult(result)
					} else {
						result = LoginResult(LoginResult.LoginResultType.COULD_NOT_GET_NEW_TOKEN)
					}
				} else {
					result = LoginResult(LoginResult.LoginResultType.COULD_NOT_GET_NEW_TOKEN)
				}
			} catch (e: Exception) {
				return LoginResult(LoginResult.LoginResultType.COULD_NOT_GET_NEW_TOKEN)
			}

		}

		return result
	}

	/**
	 * Clearing logoutHandled here arms the next broken-session logout only once a login has
	 * succeeded.
	 */
	private suspend fun prepareShortcutsAndSetLoginResult(result: LoginResult) {
		cacheManager.invalidateCategories(CacheCategory.SUPPORT)
		shortcutHelper.setShortcuts()
		(application as MeinA1Application).loginResult = result
		logoutHandled = false
	}

	/**
	 * Ends with initWithNotLoggedIn, so callers that need the earlier context must preserve it
	 * before calling this and recover it afterwards, as doAutoLogin does.
	 */
	fun resetAllSessionData() {
		serviceManager.reset()
		userSession.reset()

		fileStorage.clearDownloadFolder()
		shortcutHelper.removeShortcuts()
		(application as MeinA1Application).componentHolder = AppComponentHolder()
		cacheManager.invalidateCache()
		clearSessionCookies()
		getAuthorizationContext().initWithNotLoggedIn()
	}

	/**
	 * Resets the HTTP client and the app cookie store. In WebView only session cookies are removed
	 * here; persistent cookies are removed only when the subscriber changes. WebView failures are
	 * printed and ignored.
	 */
	fun clearSessionCookies() {
		getOAuthClient().reset()
		webViewStorage.cookieStore.removeAll()
		try {
			CookieManager.getInstance().removeSessionCookies { }
			WebStorage.getInstance().deleteAllData()
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
	}

	fun getAuthorizationContext(): AuthorizationContext {
		return authContext
	}

	fun getOAuthClient(): HttpClient {
		return httpClient
	}

	/**
	 * Unlike logout, this keeps stored tokens, credentials and push state. Cookies are cleared in
	 * finally, even when the server call throws.
	 */
	suspend fun invalidateSessionsOnClientAndServer() {
		try {
			logoutService.doLogout()
		} catch (e: MiddlewareException) {
			e.message
		} finally {
			clearSessionCookies()
		}
	}

	companion object {
		const val ZERO = 0
	}
}
