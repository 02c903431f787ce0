/*
 * Registers the store app as a handler of the store-page intent in the shadow package manager,
 * then starts the login against a gateway whose minimum client version the app does not reach. The
 * test waits for the update screen's title and text and taps its button. It then checks the intent
 * started on the application for the store page's data and the store's package.
 */
package at.galvevio.android.meina1.ui.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import at.galvevio.android.meina1.Launcher
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The gateway no longer serves this app version: the start shows the update screen (title, text), whose button opens the store. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginHardUpdateFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private val launcher = Launcher(app)

    @After
    fun tearDown() {
        launcher.stop()
        resetApp()
    }

    @Test
    fun anOutdatedAppShowsTheUpdateScreenWhoseButtonOpensTheStore() {
        // The store-page address is a string-resource prefix followed by the app's package name.
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.concat_url_prefix) + app.packageName))
        val store = app.getString(R.string.app_pid_google_play_store)
        // Without a resolve info, Robolectric's package manager finds no activity for this intent;
        // this entry supplies the store package that the last assertion expects on the started
        // intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(storePage, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                name = "$store.AssetBrowserActivity"
                packageName = store
                applicationInfo = ApplicationInfo().apply { packageName = store }
            }
        })
        // Both the stored login and the raised minimum version are set before launch, so the start
        // already sees them.
        launcher.storeLogin()
        launcher.gateway.minClientVersion = "99.0.0"

        launcher.launch<LoginActivity>()
        launcher.waitForText(app.getString(R.string.error_screen_app_update_title))
        launcher.waitForText(app.getString(R.string.error_screen_app_update_text))
        launcher.tap(app.getString(R.string.login_hard_update_button))

        var opened: Intent? = null
        // Drains started intents until one carries the store page's data; also keeps each intent
        // read, so after the wait opened holds the matching one.
        waitUntil("the store") { shadowOf(app).nextStartedActivity?.also { opened = it }?.data == storePage.data }
        // The package can only come from the resolve info registered above.
        assertEquals(store, opened!!.component?.packageName)
    }
}
