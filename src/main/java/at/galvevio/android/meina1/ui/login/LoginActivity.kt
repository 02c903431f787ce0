/*
 * Hosts the login navigation graph. On creation it reads the intent extras and shows a loading
 * view while a coroutine asks the start view model for the start destination, then installs the
 * graph. onConnectivityChanged moves to the no-internet screen when the connection drops. When the
 * connection returns, it leaves that screen either by popping back or by recomputing the start
 * destination. Lifecycle callbacks are logged, and a feature flag can mark the window secure.
 */
package at.galvevio.android.meina1.ui.login

import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel
import at.galvevio.android.meina1.util.ConnectivityChecker
import at.galvevio.android.meina1.util.FirebaseWrapper
import at.galvevio.android.meina1.util.getSerializableExtraCompat
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2
import java.util.Locale
import kotlinx.coroutines.launch
import navigation.getNavigationController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.LifecycleEvent
import tracking.handle
import tracking.logLifecycleDestroy
import tracking.logLifecycleEvent
import tracking.logLifecycleResume
import tracking.onLanguageChanged

/**
 * Alias only, so LoginHelper and LoginController name the same type, and both injections below
 * resolve the same Koin definition.
 */
typealias LoginHelper = LoginController

class LoginActivity : AppCompatActivity() {

    companion object {
        const val LOGIN_USERNAME_ARG = "LOGIN_USERNAME_ARG"
        const val LOGIN_BIOMETRIC_ACTIVATE_MORE_ARG = "LOGIN_BIOMETRIC_ACTIVATE_MORE_ARG"
        const val LOGIN_RESULT_ARG = "LOGIN_RESULT_ARG"
    }

    private val loginHelper by inject<LoginHelper>()
    internal val loginController by inject<LoginController>()

    /**
     * Read once per onCreate, so a later flag change does not affect an existing window.
     */
    private val featureFlags by inject<FirebaseWrapper>()

    private val connectivityChecker by inject<ConnectivityChecker>()

    // ViewModel, liefert die Start-Destination des Login-Graphen
    private val loginStarter by viewModel<LoginStartViewModel>()

    // BroadcastReceiver für Connectivity
    private val connectivityReceiver = ConnectivityChangeReceiver(this)

    /**
     * Every touch event goes to the tracking handler first; the result is still the default
     * dispatch result.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev.handle()
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        onLanguageChanged()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logLifecycleEvent(LifecycleEvent.CREATED)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity instance, not only while it is visible.
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        ContextCompat.registerReceiver(
            this,
            connectivityReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Non-null asserted, so a layout without loading_view fails during onCreate rather than
        // later inside the coroutine.
        val loadingView = findViewById<View>(R.id.loading_view)!!
        // Runs on lifecycleScope, so the start-destination lookup can suspend without blocking
        // onCreate and is cancelled if the activity is destroyed first. The loading view stays
        // visible until the graph is set.
        lifecycleScope.launch {
            loadingView.show2()
            // Missing extras fall back to null for the username and the login result, and to false
            // for biometric activation.
            val loginUsername = intent.getStringExtra(LOGIN_USERNAME_ARG)
            val loginResult =
                intent.getSerializableExtraCompat(LOGIN_RESULT_ARG, LoginResult::class.java)
            val loginBiometricActivateMore =
                intent.getBooleanExtra(LOGIN_BIOMETRIC_ACTIVATE_MORE_ARG, false)


            // NavHost holen
            val navHost =
                supportFragmentManager.findFragmentById(R.id.fragment_container_view)
                        as NavHostFragment
            val navController = navHost.navController

            // Graph inflaten, Startziel zuweisen, setzen
            val navInflater = navController.navInflater
            // The start destination must be set on the inflated graph before it is assigned,
            // because assigning a graph navigates straight to its start destination.
            val loginGraph = navInflater.inflate(R.xml.nav_login)
            loginGraph.setStartDestination(
                startLogin(
                    activateBiometricMore = loginBiometricActivateMore,
                    loginResult = loginResult
                )
            )
            navController.graph = loginGraph
            loadingView.gone()
        }

        // When the flag is on, FLAG_SECURE is set and nothing here clears it for the life of this
        // window.
        if (featureFlags.getBoolean("prevent_screenshots_everywhere")) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // Bound to this activity as lifecycle owner, so the back callback is removed together with
        // it.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressedHelper(this)
        )
    }

    override fun onDestroy() {
        logLifecycleDestroy()
        // Matches the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(connectivityReceiver)
        super.onDestroy()
    }

    override fun onPause() {
        logLifecycleEvent(LifecycleEvent.PAUSED)
        super.onPause()
    }

    override fun onRestart() {
        logLifecycleEvent(LifecycleEvent.RESTARTED)
        super.onRestart()
    }

    override fun onResume() {
        logLifecycleResume()
        super.onResume()
    }

    override fun onStart() {
        logLifecycleEvent(LifecycleEvent.STARTED)
        super.onStart()
    }

    override fun onStop() {
        logLifecycleEvent(LifecycleEvent.STOPPED)
        super.onStop()
    }

    private suspend fun startLogin(
        activateBiometricMore: Boolean,
        loginResult: LoginResult?
    ): Int {
        // A null intent, data or host yields null, which never equals the string, so the flag is
        // false. A host such as IDAUSTRIA is lowercased first and matches.
        val isIdAustria = intent?.data?.host?.lowercase(Locale.getDefault()) == "idaustria"
        // Returns the destination id that the view model chooses from the biometric flag, the
        // prior login result and the host check.
        return loginStarter.retrieveStartDestination(
            biometricActivate = activateBiometricMore,
            loginResult = loginResult,
            isIdAustria = isIdAustria
        )
    }

    /**
     * Suspends, so callers need a coroutine; being internal, it can only be called from this
     * module.
     */
    internal suspend fun onConnectivityChanged() {
        try {
            val navController = getNavigationController()

            if (connectivityChecker.isInternetAvailable()) {
                // Internet zurück?
                val dest = navController.currentDestination?.id

                // Nur vom No-Internet-Screen weg; geht kein Schritt zurück → Start-Destination
                if (dest != R.id.login_no_internet || navController.popBackStack()) return

                // Rebuilt without the intent's biometric flag or login result; only the host check
                // still reads the intent.
                val start = startLogin(
                    activateBiometricMore = false,
                    loginResult = null
                )
                navController.navigate(start)
            } else {
                val dest = navController.currentDestination?.id
                // Returning when the no-internet screen is already shown avoids stacking a second
                // copy on repeated disconnect events.
                if (dest == R.id.login_no_internet) return

                // Kein Internet → LeadScreen zeigen
                navController.navigate(R.id.login_no_internet)
            }
        } catch (e: IllegalStateException) {
            // The exception's message is read but not used, so an IllegalStateException ends the
            // method without being rethrown.
            e.localizedMessage
        }
    }
}
