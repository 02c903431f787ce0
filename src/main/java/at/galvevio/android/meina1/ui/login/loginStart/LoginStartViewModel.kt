package at.galvevio.android.meina1.ui.login.loginStart

import android.app.Application
import android.net.Uri

import androidx.lifecycle.D_2

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.idaerror.ErrorModel
import at.galvevio.android.meina1.ui.login.idaerror.IDAErrorModel
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import at.galvevio.android.meina1.util.MeinA1RemoteConfig

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import kotlinx.coroutines.W_2
import kotlinx.coroutines.flow.w_2
import kotlinx.coroutines.withContext

class LoginStartViewModel {
    private lateinit var loginController: LoginController
    private lateinit var appController: AppController

    private lateinit var meinA1RemoteConfig: MeinA1RemoteConfig
    private lateinit var application: Application;

    private lateinit var loadingState: w_2<Boolean>
    private lateinit var pendingLiveData: D_2<ErrorMessageOrRes>
    private lateinit var loginErrorLiveData: D_2<ErrorModel>

    private lateinit var loginResult: LoginResult

    /**
     * Acts only on a number-recognised result; any other type does nothing. loginResult must be
     * assigned first, since reading an unset lateinit property throws.
     */
    suspend fun loginWithAutologin() {
        if (loginResult.loginResultType == LoginResult.LoginResultType.SUCCESS_NUMBER_RECOGNIZED) {
            (loginController.application.value as MeinA1Application).loginResult = loginResult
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
        loadingState.h(true)

        // The login call runs in the given context, and this function suspends until it returns.
        loginResult = withContext(W_2.c) {
            loginController.loginWithIdAustria(idAustriaUri)
        }

        when (loginResult.loginResultType) {
            LoginResult.LoginResultType.ERROR_THEMISS_ERROR -> {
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
                    loginErrorLiveData.h(errorModel)
                } catch (ee: Exception) {
                    // Missing or unparsable config, or any other failure above, shows the built-in
                    // unknown-error texts.
                    loginErrorLiveData.h(
                        ErrorModel(
                            application.getString(R.string.id_austria_unknown_error_title),
                            application.getString(R.string.id_austria_unknown_error_body)
                        )
                    )
                }

            }
            LoginResult.LoginResultType.SUCCESS_NUMBER_RECOGNIZED -> {
                appController.onPrivacyOnboardingCheck()
            }
            else -> {
                // Every other result type shows only the generic error body.
                pendingLiveData.h(ErrorMessageOrRes(R.string.id_austria_unknown_error_body))
            }
        }

        loadingState.h(false)
    }
}
