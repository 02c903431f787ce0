package at.galvevio.android.meina1.ui.login.idaerror

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.waitUntil
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** J6: ID Austria answers the app link with an error: the login shows the ID Austria error screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginIdAustriaErrorFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application

    @Before
    fun keyStore() {
        FakeAndroidKeyStore.install()
        CredentialStore.preferences = null // the credential store keeps a former test's preferences
    }

    @After
    fun tearDown() = resetApp()

    @Test
    fun anErrorFromIdAustriaOpensTheErrorScreenWithItsTexts() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meina1://idaustria?ErrorCode=E-4711"))
        val activity = Robolectric.buildActivity(LoginActivity::class.java, link).setup().get()
        fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)
            ?.childFragmentManager?.primaryNavigationFragment

        waitUntil("ID Austria error screen") { shown() is LoginIdAustriaErrorFragment && shown()!!.view != null }

        // no mapping of the code in the remote config: the unknown-error texts
        val texts = textsIn(shown()!!.view)
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.id_austria_unknown_error_title)))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.id_austria_unknown_error_body)))
        assertNull(app.loginResult)
    }
}
