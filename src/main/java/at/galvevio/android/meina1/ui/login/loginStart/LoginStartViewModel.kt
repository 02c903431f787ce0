package at.galvevio.android.meina1.ui.login.loginStart

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import analytics2.AnalyticsHelper
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.mwc.core.ServiceUrlHelper
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginAnalytics
import at.galvevio.android.meina1.ui.login.idaerror.ErrorModel
import at.galvevio.android.meina1.ui.login.idaerror.IDAErrorModel
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.MeinA1RemoteConfig

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Shared by LoginActivity and the login start and options screens (activity scope): it picks the
 * start destination of the login graph and runs the ID Austria and autologin logins.
 */
class LoginStartViewModel(
    private val loginController: LoginController,
    private val analyticsHelper: AnalyticsHelper,
    private val appController: AppController,
    val meinA1RemoteConfig: MeinA1RemoteConfig,
    private val application: Application
) : LoginAnalytics(analyticsHelper) {

    /** The login screens' own settings, such as when the biometric offer was last skipped. */
    val preferences: SharedPreferences =
        application.getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)

    val loadingState = MutableStateFlow(false)
    val pendingLiveData = MutableLiveData<ErrorMessageOrRes?>()
    val loginErrorLiveData = MutableLiveData<ErrorModel?>()

    /** The screen LoginStartFragment forwards to; set by [retrieveStartDestination]. */
    val startDestinationLiveData = MutableLiveData<LoginFragment?>()

    lateinit var loginResult: LoginResult

    /**
     * Returns the destination id the login graph starts at. Activating biometrics from the more
     * page goes straight to the credentials screen, a required update to the update screen; otherwise the graph starts at the login start
     * screen, which forwards to the screen chosen here (biometric login when credentials are
     * stored, mobile autologin when the number was recognised, else the login options).
     */
    suspend fun retrieveStartDestination(
        biometricActivate: Boolean,
        loginResult: LoginResult?,
        isIdAustria: Boolean
    ): Int {
        if (loginResult != null) {
            this.loginResult = loginResult
        }
        if (biometricActivate) {
            return R.id.loginCredentialsFragment
        }
        // The app must be updated before any login.
        if (loginResult?.loginResultType == LoginResult.LoginResultType.HARD_UPDATE) {
            return R.id.loginHardUpdateFragment
        }
        // The ID Austria callback is handled by the start screen itself.
        if (!isIdAustria) {
            val hasStoredCredentials = withContext(Dispatchers.IO) {
                CredentialStore.hasStoredCredentials(application)
            }
            startDestinationLiveData.value = when {
                loginResult?.loginResultType == LoginResult.LoginResultType.SUCCESS_NUMBER_RECOGNIZED ->
                    LoginFragment.MOBILE_AUTOLOGIN_FRAGMENT
                hasStoredCredentials -> LoginFragment.BIOMETRICS_LOGIN_FRAGMENT
                else -> LoginFragment.LOGIN_OPTIONS_FRAGMENT
            }
        }
        return R.id.login_start_fragment
    }

    /**
     * The destination a login starts over at: the credentials screen when [toCredentials] is set
     * (the start screen's login button), else the login options overview (leaving an error screen
     * that was opened from the credentials screen).
     */
    fun selectLoginDestination(toCredentials: Boolean): Int =
        if (toCredentials) R.id.loginCredentialsFragment else R.id.loginOptionsOverviewFragment

    /**
     * Acts only on a number-recognised result; any other type does nothing. loginResult must be
     * assigned first, since reading an unset lateinit property throws.
     */
    suspend fun loginWithAutologin() {
        if (loginResult.loginResultType == LoginResult.LoginResultType.SUCCESS_NUMBER_RECOGNIZED) {
            (application as MeinA1Application).loginResult = loginResult
            loginController.storeOAuthTokens(
                loginResult.getoAuthToken(),
                loginResult.getoAuthTokenSecret()
            )
            appController.onPrivacyOnboardingCheck()
        }
    }

    /**
     * The callback which is invoked when the login with id austria returns.
     */
    suspend fun onIdAustriaCallbackReceived(idAustriaUri: Uri) {
        loadingState.value = true

        // The login call runs in the given context, and this function suspends until it returns.
        loginResult = withContext(Dispatchers.IO) {
            loginController.onReceiveIdAustriaCallback(idAustriaUri)
        }

        when (loginResult.loginResultType) {
            LoginResult.LoginResultType.IDAUSTRIA_ERROR -> {
                val mapper = ObjectMapper().registerKotlinModule()
                try {
                    // The remote config string is parsed as IDAErrorModel. The exception message
                    // is looked up in its mapping, and any message not listed gets the fallback.
                    val liveData =
                        mapper.readValue(
                            meinA1RemoteConfig.getString("id_austria_error_codes_mapping"),
                            object : TypeReference<IDAErrorModel>() {}
                        )
                    val errorModel = liveData.mapping.getOrDefault(
                        loginResult.loginException.message, liveData.fallback
                    )
                    loginErrorLiveData.value = errorModel
                } catch (ee: Exception) {
                    // Missing or unparsable config, or any other failure above, shows the built-in
                    // unknown-error texts.
                    loginErrorLiveData.value =
                        ErrorModel(
                            application.getString(R.string.id_austria_unknown_error_title),
                            application.getString(R.string.id_austria_unknown_error_body)
                        )
                }

            }
            LoginResult.LoginResultType.SUCCESS_NUMBER_RECOGNIZED,
            LoginResult.LoginResultType.SUCCESS_AUTO_LOGIN -> {
                appController.onPrivacyOnboardingCheck()
            }
            else -> {
                // Every other result type shows only the generic error body.
                pendingLiveData.value = ErrorMessageOrRes(R.string.id_austria_unknown_error_body)
            }
        }

        loadingState.value = false
    }

    companion object {
        /**
         * Opens the gateway's ID Austria login in the browser. It comes back to the app through the
         * "idaustria" app link, which [onIdAustriaCallbackReceived] handles. A null context does
         * nothing.
         */
        @JvmStatic
        fun openIdAustriaLogin(context: Context?) {
            if (context == null) return
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ServiceUrlHelper.buildUrl(true, "oauth/autologin/ida")))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
