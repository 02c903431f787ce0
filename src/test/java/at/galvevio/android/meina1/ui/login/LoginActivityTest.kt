package at.galvevio.android.meina1.ui.login

import android.os.Looper
import androidx.navigation.findNavController
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.waitUntil
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.util.CredentialStore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J2: the login screen opens at its start screen and password login leads to the credentials screen. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun keyStore() {
        FakeAndroidKeyStore.install()
        CredentialStore.preferences = null // the credential store keeps a former test's preferences
    }

    @After
    fun tearDown() = resetApp()

    @Test
    fun startScreenLeadsToTheOptionsAndPasswordLoginToTheCredentials() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.fragment_container_view)
        // The graph is set once the start destination is looked up (off the main thread).
        waitUntil("login options") { navController.currentDestination?.id == R.id.loginOptionsOverviewFragment }

        // The graph starts at the start screen, which forwards to the login options (no stored login).
        assertEquals(R.id.login_start_fragment, navController.graph.startDestinationId)
        assertEquals(R.id.loginOptionsOverviewFragment, navController.currentDestination?.id)

        // Choosing the password login (beside the ID Austria start) opens the user name and password screen.
        val options = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
            .childFragmentManager.primaryNavigationFragment as LoginOptionsOverviewFragment
        options.binding!!.secondaryLoginButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.loginCredentialsFragment, navController.currentDestination?.id)
    }
}
