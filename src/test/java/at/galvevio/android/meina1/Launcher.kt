package at.galvevio.android.meina1

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.smstan.LoginSmsTanConfirmDialogFragment
import at.galvevio.android.meina1.ui.login.smstan.LoginSmsTanRequestFragment
import at.galvevio.android.meina1.ui.splash.SplashScreenActivity
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.EnvironmentConfig
import com.fasterxml.jackson.databind.JsonNode
import java.time.Duration
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app as a user starts it on a device with nothing stored: the middleware stand-in (optionally on a changed
 * account) is the gateway, the device is on Wi-Fi (no automatic login by the mobile number) unless [wifi] is false.
 * [launch] opens the launcher (the splash screen); [next] follows the screens the app starts.
 */
class Launcher(val app: MeinA1Application, account: JsonNode? = null, wifi: Boolean = true) {

    val gateway = MiddlewareStandIn(account)

    /** The activity on screen. */
    lateinit var activity: Activity

    init {
        FakeAndroidKeyStore.install() // the host has no Android key store for the credential store
        CredentialStore.preferences = null // the credential store keeps a former test's preferences
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("GATEWAY_URL", gateway.start(0)).commit()
        EnvironmentConfig.initialize(EnvironmentConfig.environment, app)
        if (wifi) {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }
    }

    /** Logs in with user name and password as an earlier session did: the credentials are stored for the next start. */
    fun storeLogin() {
        val result = runBlocking {
            get<LoginController>(LoginController::class.java)
                .doCredentialsLogin(Credentials(gateway.userName(), gateway.password()), true)
        }
        check(result.isLoginSuccess) { "login ${result.loginResultType}" }
    }

    /** Logs in on the login screen by SMS TAN to the account's main number, as a user does (the app keeps the OAuth token). */
    fun logInByTan() {
        tap(app.getString(R.string.login_option_button_start_login))
        tap(app.getString(R.string.login_option_button_tan))
        val request = waitForScreen<LoginSmsTanRequestFragment>()
        request.callNumberFragment.binding!!.input.setText("+43 664 1234567")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the number is checked 100 ms after the last key
        request.binding!!.button.performClick()
        val confirm = waitForScreen<LoginSmsTanConfirmDialogFragment>()
        confirm.binding!!.tanInput.setText(gateway.account().path("tan").asText())
        confirm.binding!!.confirmButton.performClick()
    }

    /** Opens the launcher, the splash screen, and follows it to the screen of type [T] it starts. */
    inline fun <reified T : Activity> launch(): T {
        activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        return next()
    }

    /** Waits until the app starts the screen of type [T] (screens started before it are passed by) and opens it. */
    inline fun <reified T : Activity> next(): T {
        var started: Intent? = null
        waitUntil("${T::class.java.simpleName} to start") {
            while (started == null) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                if (intent.component?.className == T::class.java.name) started = intent
            }
            started != null
        }
        activity = Robolectric.buildActivity(T::class.java, started).setup().get()
        return activity as T
    }

    /** What a user sees, topmost first: the shown dialogs, then the activity's window. */
    fun windows(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView } + activity.window.decorView

    /** The screen a user sees: the topmost shown dialog, else the activity's window. */
    fun screen(): View = windows().first()

    /** The shown dialog, if any. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Waits until the text shows on the screen (in a dialog or the activity) and returns the window that shows it. */
    fun waitForText(text: String): View {
        var shown: View? = null
        waitUntil("\"$text\" on the screen") { windows().firstOrNull { text in textsIn(it) }.also { shown = it } != null }
        return shown!!
    }

    /** Waits until the text shows, then taps it. */
    fun tap(text: String) = clickText(waitForText(text), text)

    /** The screen shown by the login graph (the nav host's current fragment) of the activity. */
    fun navFragment(): Fragment? = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.fragment_container_view)?.childFragmentManager?.primaryNavigationFragment

    /** Waits until the login graph shows a screen of type [T] with its view. */
    inline fun <reified T : Fragment> waitForScreen(): T {
        waitUntil("${T::class.java.simpleName}") { (navFragment() as? T)?.view != null }
        return navFragment() as T
    }

    fun stop() = gateway.stop()
}
