package at.galvevio.android.meina1.ui.options

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.util.EnvironmentConfig
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf

/** Starts the middleware stand-in and logs its user in with user name and password, as the login screen does. */
fun loggedInGateway(app: MeinA1Application): MiddlewareStandIn {
    val gateway = MiddlewareStandIn()
    val url = gateway.start(0)
    app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("GATEWAY_URL", url).commit()
    EnvironmentConfig.initialize(EnvironmentConfig.environment, app)
    val result = runBlocking {
        get<LoginController>(LoginController::class.java)
            .doCredentialsLogin(Credentials(gateway.userName(), gateway.password()), true)
    }
    assertTrue("login ${result.loginResultType}", result.isLoginSuccess)
    return gateway
}

/** Runs the main looper until the condition holds (the middleware answers on its own threads). */
fun awaitUi(what: String, condition: () -> Boolean) {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(100)
    }
    throw AssertionError("timed out waiting for: $what")
}

/** The texts of the shown text views under the view. */
fun shownTexts(view: View?): List<String> = when {
    view == null || view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The mobile postpaid line's data of a sub-service in the stand-in's account (e.g. "OPT-MYO"). */
fun MiddlewareStandIn.mobileData(subService: String): JsonNode =
    account().path("subscriptions").path(0).path("data").path(subService)
