package at.galvevio.android.meina1.app.controller

import android.content.Context
import app.subscription.SubscriptionManager2
import at.galvevio.android.meina1.app.Credentials
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.util.EnvironmentConfig
import kotlinx.coroutines.runBlocking
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J3: log in with user name and password, against the middleware stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginControllerTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun startGateway() {
        gateway = MiddlewareStandIn()
        val url = gateway.start(0)
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("GATEWAY_URL", url).commit()
        EnvironmentConfig.initialize(EnvironmentConfig.environment, app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theRightPasswordLogsTheUserInWithTheAccountsSubscriptions() {
        val controller = get<LoginController>(LoginController::class.java)

        val result = runBlocking {
            controller.doCredentialsLogin(Credentials(gateway.userName(), gateway.password()), true)
        }

        assertTrue("login result ${result.loginResultType}", result.isLoginSuccess)
        assertSame(result, app.loginResult)
        assertEquals(gateway.userName(), controller.getAuthorizationContext().username)
        assertFalse(controller.loginInProgress)
        // The account's four subscriptions; the mobile postpaid one is the default.
        val session = get<SubscriptionManager2>(SubscriptionManager2::class.java)
        assertEquals(4, session.subscribers.size)
        assertEquals(SubscriberType.MOBILE_POSTPAID, session.findDefaultSubscriber().subscriberType())
    }

    @Test
    fun aWrongPasswordIsRefusedAsInvalidCredentials() {
        val controller = get<LoginController>(LoginController::class.java)

        val result = runBlocking {
            controller.doCredentialsLogin(Credentials(gateway.userName(), "Falsch-2026"), true)
        }

        assertFalse(result.isLoginSuccess)
        assertEquals(LoginResult.LoginResultType.CREDENTIALS_INVALID___STATUS_, result.loginResultType)
        assertEquals(401, result.statusCode)
        assertNull(app.loginResult)
    }
}
