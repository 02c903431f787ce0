package at.galvevio.android.meina1.netperform

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import at.galvevio.android.meina1.refusingMeasurementServer
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.startNetPerformOnWifi
import at.galvevio.android.meina1.ui.core.MeinA1Application
import com.ixvoza.netperform.NetPerformContext
import com.tm.consent.AnonymisationConsent.ConsentCategory
import com.tm.log.SdkCore
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/**
 * J62: the consent the app applies starts the NetPerform SDK's monitoring, and withdrawing it
 * stops the SDK again.
 */
@RunWith(RobolectricTestRunner::class)
class NetPerformStatusDispatcherTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application

    @After
    fun tearDown() = resetApp()

    @Test
    fun anonymousConsentStartsTheSdkAndNoConsentStopsIt() {
        FakeAndroidKeyStore.install()
        // A connected Wi-Fi network as a device reports it, with its (empty) subtype name.
        val wifi = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        )
        ReflectionHelpers.setField(wifi, "mSubtypeName", "")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        // Only the pre-production config is bundled, so the SDK is set up for that environment.
        NetPerformContext(app, NetPerformContext.NetPerformEnvironment.PRE_PRODUCTION)
        NetPerformContext.init()
        val dispatcher = KoinJavaComponent.get<NetPerformStatusDispatcher>(NetPerformStatusDispatcher::class.java)

        dispatcher.applyConsent("ANONYMOUS", null)
        assertTrue(awaitState { NetPerformContext.isDataCollectionActive })

        dispatcher.applyConsent("NO_CONSENT", null)
        assertTrue(awaitState { !NetPerformContext.isDataCollectionActive })
    }

    /** J62 personalization: consent PERSONALIZED puts the SDK in personalized mode under the user's number, and going back to ANONYMOUS ends that mode. */
    @Test
    fun personalizedConsentStartsPersonalizedModeAndAnonymousEndsIt() {
        val server = refusingMeasurementServer(AtomicInteger())
        try {
            startNetPerformOnWifi(app, "http://127.0.0.1:${server.address.port}")
            val dispatcher = KoinJavaComponent.get<NetPerformStatusDispatcher>(NetPerformStatusDispatcher::class.java)

            dispatcher.applyConsent("PERSONALIZED", "0664 1234567")
            assertTrue(awaitState { NetPerformContext.isPersonalized })
            assertEquals("+436641234567", SdkCore.instance!!.userRules.findByCategory(ConsentCategory.USER_ONLY)!!.extra)
            assertFalse(NetPerformContext.userID.isNullOrEmpty())

            dispatcher.applyConsent("ANONYMOUS", null)
            assertTrue(awaitState { !NetPerformContext.isPersonalized })
            assertTrue(NetPerformContext.isDataCollectionActive)
        } finally {
            server.stop(0)
        }
    }

    /** The monitors start on the SDK's own event thread, so the state is polled for a while. */
    private fun awaitState(condition: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }
}
