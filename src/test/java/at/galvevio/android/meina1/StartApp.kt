package at.galvevio.android.meina1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.ui.core.MeinA1Application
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`), not a test: boots the Application, launches the
 * launcher activity as Android does, follows the screens it starts until one stays, prints that activity, its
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
        while (true) {
            val next = settle(app) ?: break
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

    /** Runs the main looper (its clock too) until the screen starts another activity (returned) or stays put for three seconds. */
    private fun settle(app: MeinA1Application): Intent? {
        var quiet = System.currentTimeMillis()
        val deadline = quiet + 20_000
        while (System.currentTimeMillis() < deadline) {
            val looper = shadowOf(Looper.getMainLooper())
            if (!looper.isIdle) quiet = System.currentTimeMillis()
            looper.idleFor(Duration.ofMillis(50))
            shadowOf(app).nextStartedActivity?.let { return it }
            if (System.currentTimeMillis() - quiet > 3_000) return null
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
