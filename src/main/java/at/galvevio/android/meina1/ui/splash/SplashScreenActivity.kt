/*
 * Shows the splash screen while the app starts and decides where the user goes next. onCreate sets
 * performance monitoring from a stored privacy flag and, if remote config allows, starts a root
 * integrity check. onStart waits for a remote config fetch, then logs in. The login result and the
 * root check result can arrive in either order, so both paths call
 * showRootDialogAndHandleLoginResult, which acts only once both values are known. onResume picks
 * the Lottie animation from a JSON remote config value.
 */
package at.galvevio.android.meina1.ui.splash

import analytics2.AnalyticsHelper
import analytics2.EumAgentController
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.util.ContextHolder
import at.galvevio.android.meina1.util.RemoteConfigFailureCallback
import at.galvevio.android.meina1.util.RemoteConfigSuccessCallback
import at.galvevio.android.meina1.util.RemoteConfigUtil
import at.galvevio.android.meina1.util.RootUtil
import at.galvevio.android.meina1.util.SplashCallback
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import binding.SplashScreenBinding
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.ErrorLogger
import org.koin.android.ext.android.inject

/**
 * Implements SplashCallback so that RootUtil can report its result through onRootCheckResult.
 */
class SplashScreenActivity : AppCompatActivity(), SplashCallback {
    /**
     * Stays null until login() finishes; the root callback reads it to tell whether navigation can
     * proceed yet.
     */
    private var loginResult: LoginResult? = null

    lateinit var binding: SplashScreenBinding
    private val loginController: LoginController by inject()
    private val util: ContextHolder by inject()
    private val remoteConfig: RemoteConfigUtil by inject()
    private val autoLoginController: AppController by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private val analytics: AnalyticsHelper by inject()

    private var shouldCheckRoot = true
    /**
     * Null means the root check has not reported yet; only true or false lets navigation continue.
     */
    private var rootDetected : Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Defaults to false, so monitoring stays off unless the user has stored consent; it is
        // applied before super.onCreate.
        val performanceMonitoringAllowed = applicationContext.getSharedPreferences(
            "PrivacyPreferences",
            Context.MODE_PRIVATE
        ).getBoolean(
            "privacySettingPerformance",
            false
        )
        EumAgentController.setMonitoringEnabled(applicationContext, performanceMonitoringAllowed)
        super.onCreate(savedInstanceState)
        binding = SplashScreenBinding.bind(this.layoutInflater.inflate(R.layout.splash_screen, null, false))

        setContentView(binding.root)
        try {
            supportActionBar!!.hide()
        } catch (e: NullPointerException) {
            // Todo: beim Starten der App kann hier eine NullPointerException auftreten.
        }
        // When this flag is false no root check runs and login() navigates directly.
        shouldCheckRoot = remoteConfig.getBoolean("should_check_root")
        if(shouldCheckRoot){
            lifecycleScope.launch{
                // Passes the activity as both context and callback; the outcome arrives later in
                // onRootCheckResult.
                RootUtil.verifyIntegrity(this@SplashScreenActivity, this@SplashScreenActivity)
            }
        }
        analyticsHelper.trackSplashScreen()
    }

    private suspend fun login() {
            loginResult = loginController.login()
        val loginResult = this.loginResult!!
            val credentials = loginController.credentialStore.getCredentials()
            // Only a stored username and password together count as "Credentials"; every other
            // case, including no stored credentials, is labelled "OAuth Token" for analytics.
            val authenticationType = if (credentials != null && credentials.username != null && credentials.password != null) {
                "Credentials"
            } else {
                "OAuth Token"
            }
            analytics.trackLogin("App Start", authenticationType, loginResult)

            // With the root check enabled, navigation waits until rootDetected has been set.
            if (shouldCheckRoot) {
                showRootDialogAndHandleLoginResult()
            } else {
                handleLoginResult(loginResult)
            }
    }

    private suspend fun handleLoginResult(loginResult: LoginResult?) {
        // A null result or any result other than a successful auto-login opens LoginActivity with
        // the result as an extra. finish() removes the splash from the back stack.
        if (loginResult != null && loginResult.isLoginSuccessAutoLogin) {
            autoLoginController.onPrivacyOnboardingCheck()
        } else {
            val bundle = Bundle()
            bundle.putSerializable("LOGIN_RESULT_ARG", loginResult)
            val i = Intent(this, LoginActivity::class.java)
            i.putExtras(bundle)
            startActivity(i)
            finish()
        }
    }

    /**
     * If this runs before login finishes, loginResult is still null and nothing happens; login()
     * then calls the same method once its result is ready.
     */
    override fun onRootCheckResult(rootDetected : Boolean) {
        this.rootDetected = rootDetected

        lifecycleScope.launch {
            showRootDialogAndHandleLoginResult()
        }
    }

    private suspend fun showRootDialogAndHandleLoginResult(){
        // The dialog cannot be cancelled, so the OK button is the only way to continue. Navigation
        // resumes only after the user acknowledges it.
        if(rootDetected == true && loginResult != null){
            AlertDialog.Builder(this)
                .setTitle(R.string.root_check_message_title)
                .setMessage(R.string.root_check_message)
                .setPositiveButton(R.string.action_ok) { _, _ ->
                    lifecycleScope.launch {
                        handleLoginResult(loginResult)
                    }
                }
                .setCancelable(false)
                .show()
        } else if (rootDetected == false && loginResult != null) {
            handleLoginResult(loginResult)
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // wait for the remote config fetch before starting the login
            suspendCancellableCoroutine<Any> { cont ->
                val config = AGConnectConfig.getInstance()
                config.fetch(3600L).apply {
                    addOnSuccessListener(RemoteConfigSuccessCallback(config, cont))
                    addOnFailureListener(RemoteConfigFailureCallback(cont))
                }
            }
            lifecycleScope.launch {
                // reset notification preference
                this@SplashScreenActivity.getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("pref_send_use_app_notification", false)
                    .apply()
                // Skips a second login when onStart runs again while a login is still running.
                if (!loginController.loginInProgress) {
                    login()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The JSON holds specialUrls entries, each with a url and a start and end time, plus an
        // optional defaultUrl.
        val config = remoteConfig.getString("splash_screen_animation_url")

        if (config.isNotEmpty()) {
            val mapper = ObjectMapper()
            mapper.registerKotlinModule()
            mapper.registerModule(JodaModule())

            try {
                val data = mapper.readValue(config, SplashscreenAnimationData::class.java)

                for (urlData in data.specialUrls!!) {
                    // The first entry whose window contains the current time wins. For example, a
                    // start of yesterday and an end of tomorrow selects that url, and the method
                    // returns before defaultUrl is considered.
                    if (urlData.start.isBeforeNow && urlData.end.isAfterNow) {
                        val url = urlData.url
                        binding.animationView.setFailureListener(LottieErrorListener(this))
                        binding.animationView.setAnimationFromUrl(url)
                        return
                    }
                }

                // Used only when no special window matches. If it is empty too, the view keeps the
                // animation it already has.
                if (data.defaultUrl.isNotNullOrEmpty()) {
                    val defaultUrl: String = data.defaultUrl!!
                    binding.animationView.setFailureListener(LottieErrorListener(this))
                    binding.animationView.setAnimationFromUrl(defaultUrl)
                    return
                }
            } catch (e: Exception) {
                // Any parse failure lands here, including a missing specialUrls list, where the !!
                // throws. The bundled raw animation is shown instead.
                binding.animationView.setAnimation(R.raw.splash_animation)
                ErrorLogger.log(e)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the menu key so it has no effect on the splash screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
