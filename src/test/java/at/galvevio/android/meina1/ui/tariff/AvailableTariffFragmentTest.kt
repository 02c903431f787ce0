package at.galvevio.android.meina1.ui.tariff

import android.content.Intent
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.ContentHost
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.lineData
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** J25: a tariff from the available ones (TRF-AVL) is chosen, its details confirmed and the change made (TRF-CHG). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h3000dp")
class AvailableTariffFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        gateway.stop()
        resetApp()
    }

    @Test
    fun theChosenTariffBecomesMyTariff() {
        val host = Robolectric.buildActivity(ContentHost::class.java).setup().get()
        val list = AvailableTariffFragment()
        host.addFragment(list)
        waitUntil("the available tariffs") { "Mobil L" in textsIn(list.view) }

        val recycler = list.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        val row = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            .filterIsInstance<TariffViewHolder>().first { it.binding.title.text == "Mobil L" }
        row.binding.button.performClick()
        lateinit var details: Intent
        waitUntil("the tariff change details") { shadowOf(host).nextStartedActivity?.also { details = it } != null }
        assertEquals(ChangeTariffDetailsActivity::class.java.name, details.component?.className)

        val activity = Robolectric.buildActivity(ChangeTariffDetailsActivity::class.java, details).setup().get()
        val screen = activity.currentFragment as ChangeTariffDetailsFragment
        try {
            waitUntil("the chosen tariff's details") { textsIn(screen.view).any { it.startsWith("Mobil L") } }
        } catch (e: AssertionError) {
            throw AssertionError(textsIn(activity.window.decorView).toString(), e)
        }
        screen.binding!!.agbCheckview.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        screen.view!!.findViewById<android.view.View>(R.id.toolbar_sub_title)!!.performClick()

        waitUntil("Mobil L as my tariff at the middleware") { gateway.lineData("TRF-MYT").path("name").asText() == "Mobil L" }
    }
}
