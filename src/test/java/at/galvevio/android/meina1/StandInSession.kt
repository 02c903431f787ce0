package at.galvevio.android.meina1

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.service.preloadServicesSelectedProduct
import at.galvevio.android.meina1.ui.product.ProductPostpaidFragment
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.util.EnvironmentConfig
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf

/** Starts the middleware stand-in (optionally on a changed account) and logs its user in with user name and password. */
fun loggedInGateway(app: MeinA1Application, account: JsonNode? = null): MiddlewareStandIn {
    val gateway = MiddlewareStandIn(account)
    app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("GATEWAY_URL", gateway.start(0)).commit()
    EnvironmentConfig.initialize(EnvironmentConfig.environment, app)
    val result = runBlocking {
        get<LoginController>(LoginController::class.java)
            .doCredentialsLogin(Credentials(gateway.userName(), gateway.password()), true)
    }
    assertTrue("login ${result.loginResultType}", result.isLoginSuccess)
    return gateway
}

/** Runs the main looper (and its clock) until the condition holds (the stand-in answers on its own threads). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        // The main looper's clock moves on with the waiting, so delayed posts (coroutine delays) run too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        if (condition()) return
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        Thread.sleep(50)
    }
}

/** The texts of the shown text views under the view. */
fun textsIn(view: View?): List<String> = when {
    view == null || view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first mobile line's data of a sub-service in the stand-in's account (e.g. "SETTINGS-MOB-LOGIN"). */
fun MiddlewareStandIn.lineData(subService: String): JsonNode =
    account().path("subscriptions").path(0).path("data").path(subService)

/** The shown views of the type under the view, in layout order (e.g. the switches of a list). */
inline fun <reified T : View> viewsIn(view: View?): List<T> = viewsIn(view, T::class.java)

fun <T : View> viewsIn(view: View?, type: Class<T>): List<T> = when {
    view == null || view.visibility != View.VISIBLE -> emptyList()
    type.isInstance(view) -> listOf(type.cast(view))
    view is ViewGroup -> (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it), type) }
    else -> emptyList()
}

/** Loads the line's service registry as the product page does before its settings screens open (its @PreloadServices). */
fun preloadProductPageServices() = runBlocking {
    ProductPostpaidFragment::class.preloadServicesSelectedProduct(get<MiddlewareContext>(MiddlewareContext::class.java))
}
