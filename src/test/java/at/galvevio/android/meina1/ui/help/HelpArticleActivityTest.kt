package at.galvevio.android.meina1.ui.help

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.util.EnvironmentConfig
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** J54: a help article (HAS-ART, HAS-REL-ART at the middleware stand-in) with its related articles. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HelpArticleActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = MiddlewareStandIn()
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("GATEWAY_URL", gateway.start(0)).commit()
        EnvironmentConfig.initialize(EnvironmentConfig.environment, app)
        val result = runBlocking {
            get<LoginController>(LoginController::class.java).doCredentialsLogin(Credentials(gateway.userName(), gateway.password()), true)
        }
        assertTrue("login ${result.loginResultType}", result.isLoginSuccess)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anArticleShowsItsTitleAndTheRelatedArticles() {
        val intent = Intent(app, HelpArticleActivity::class.java).putExtra("HELP_ARTICLE_ID_ARG", "A-100")
        val activity = Robolectric.buildActivity(HelpArticleActivity::class.java, intent).setup().get()

        val wanted = listOf("SIM-Karte aktivieren", "PIN und PUK", "Roaming im Ausland")
        val deadline = System.currentTimeMillis() + 20_000
        while (!texts(activity.window.decorView).containsAll(wanted) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(wanted))
    }
}
