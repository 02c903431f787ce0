package at.galvevio.android.meina1

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.login.LoginOptionsOverviewFragment
import at.galvevio.android.meina1.ui.login.credentials.LoginCredentialsFragment
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.ui.splash.SplashScreenActivity
import at.galvevio.android.meina1.util.EnvironmentConfig
import middleware.MiddlewareStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`), not a test: boots the Application, launches the
 * launcher activity as Android does, follows the screens it starts until one stays (logging in when told, see act), prints that activity, its
 * fragments and visible texts, and writes a PNG of the screen. The gateway is the middleware stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        FakeAndroidKeyStore.install() // the host has no Android key store for the credential store
        val app = RuntimeEnvironment.getApplication() as MeinA1Application
        val gateway = MiddlewareStandIn()
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
            .putString("GATEWAY_URL", gateway.start(0)).commit()
        EnvironmentConfig.initialize(EnvironmentConfig.environment, app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val acted = mutableSetOf<Class<*>>()
        while (true) {
            var next = settle(app)
            if (next == null && acted.add(activity.javaClass) && act(activity)) next = settle(app, untilNext = true)
            if (next == null) break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }

        val root = activity.window.decorView.rootView
        println("Activity: ${activity.javaClass.name}")
        if (activity is FragmentActivity) fragmentsIn(activity.supportFragmentManager.fragments, "  ")
        println("Texts:")
        textsIn(root).filter { it.isNotBlank() }.forEach { println("  $it") }

        val picture = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File(System.getProperty("start.png", "target/start-screen.png")).absoluteFile
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $file")
        gateway.stop()
    }

    /**
     * What a user does on a screen that waits for them: with `-Dstart.user=… -Dstart.password=…` the login screen
     * logs in by user name and password (declining the fingerprint offer), and the privacy onboarding is confirmed as it stands. False: nothing to do.
     */
    private fun act(activity: Activity): Boolean {
        val user = System.getProperty("start.user") ?: return false
        when (activity) {
            is LoginActivity -> {
                fun shown() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
                    ?.childFragmentManager?.primaryNavigationFragment
                (shown() as? LoginOptionsOverviewFragment ?: return false).binding!!.secondaryLoginButton.performClick()
                waitUntil("credentials screen") { (shown() as? LoginCredentialsFragment)?.binding != null }
                (shown() as LoginCredentialsFragment).binding!!.run {
                    usernameView.setText(user)
                    passwordEdit.setText(System.getProperty("start.password", ""))
                    secondaryButton.performClick()
                }
                // Logged in, the app first offers the fingerprint login where the device has a sensor: not now.
                waitUntil("the login's answer") {
                    ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(activity.application).peekNextStartedActivity() != null
                }
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                    ?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
            }
            is PrivacySettingsOnboardingActivity -> activity.findViewById<View>(R.id.overlay_primary_action)!!.performClick()
            else -> return false
        }
        return true
    }

    /**
     * Runs the main looper (its clock too) until the screen starts another activity (returned) or, unless [untilNext]
     * (after a user's step, whose answer may take a while), stays put for three seconds.
     */
    private fun settle(app: MeinA1Application, untilNext: Boolean = false): Intent? {
        var quiet = System.currentTimeMillis()
        val deadline = quiet + 20_000
        while (System.currentTimeMillis() < deadline) {
            val looper = shadowOf(Looper.getMainLooper())
            if (!looper.isIdle) quiet = System.currentTimeMillis()
            looper.idleFor(Duration.ofMillis(50))
            shadowOf(app).nextStartedActivity?.let { return it }
            if (!untilNext && System.currentTimeMillis() - quiet > 3_000) return null
            Thread.sleep(50)
        }
        return null
    }

    private fun fragmentsIn(fragments: List<Fragment>, indent: String) {
        fragments.filter { it.isVisible }.forEach {
            println("${indent}Fragment: ${it.javaClass.name}")
            fragmentsIn(it.childFragmentManager.fragments, "$indent  ")
        }
    }
}
