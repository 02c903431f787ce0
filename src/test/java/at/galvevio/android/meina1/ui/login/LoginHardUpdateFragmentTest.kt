package at.galvevio.android.meina1.ui.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.ui.core.MeinA1Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** J7: after a hard-update break, the update screen's button opens the app's page in the store app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginHardUpdateFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application

    @After
    fun tearDown() {
        resetApp()
    }

    @Test
    fun theUpdateButtonOpensTheAppsPageInTheStoreApp() {
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.concat_url_prefix) + app.packageName))
        val store = app.getString(R.string.app_pid_google_play_store)
        shadowOf(app.packageManager).addResolveInfoForIntent(storePage, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                name = "$store.AssetBrowserActivity"
                packageName = store
                applicationInfo = ApplicationInfo().apply { packageName = store }
            }
        })
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val screen = LoginHardUpdateFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        screen.requireView().findViewById<android.view.View>(R.id.button)!!.performClick()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(storePage.data, opened.data)
        assertEquals(store, opened.component?.packageName)
    }
}
