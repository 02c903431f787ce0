package at.galvevio.android.meina1.ui.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.crypto.CredentialStore
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.clickText
import at.galvevio.android.meina1.fetchedRemoteConfig
import at.galvevio.android.meina1.loggedInGateway
import at.galvevio.android.meina1.netperform.FakeAndroidKeyStore
import at.galvevio.android.meina1.resetApp
import at.galvevio.android.meina1.switchInRow
import at.galvevio.android.meina1.textsIn
import at.galvevio.android.meina1.viewsIn
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.core.MeinA1Application
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.mfa.MfaNumberSelectionOverviewActivity
import at.galvevio.android.meina1.ui.options.ActiveOptionsFragment
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsOverlayFragment
import at.galvevio.android.meina1.waitUntil
import middleware.MiddlewareStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The dashboard's header icon opens the More page; its list is shown once the row with the title is. */
fun openMorePage(activity: MainPageActivity, row: String? = null): MoreFragment {
    // The header icon only exists once the dashboard's view does; clicking earlier would make
    // findViewById return null and the !! throw.
    waitUntil("the dashboard") { (activity.currentFragment as? DashboardFragment)?.view != null }
    activity.findViewById<View>(R.id.dashboard_header_icon)!!.performClick()
    waitUntil("the More page") { (activity.currentFragment as? MoreFragment)?.view != null }
    // The cast cannot fail here because the wait above has already seen a MoreFragment with a
    // view.
    val more = activity.currentFragment as MoreFragment
    // With a null row the page is returned as soon as its view exists, possibly before any row is
    // shown, so callers that click a row pass its title.
    if (row != null) waitUntil("the row $row") { row in textsIn(more.view) }
    return more
}

/** The activity the screen started last (as a tap starts it), created and shown. */
fun <T : Activity> startedActivity(from: Activity, type: Class<T>): T {
    // peekNextStartedActivity leaves the intent queued; nextStartedActivity on the next line
    // removes it, so a later call sees only activities started after this one.
    waitUntil("${type.simpleName} to start") { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity
    // Compares class names, so a tap that started some other screen fails here before anything is
    // built.
    assertEquals(type.name, intent.component?.className)
    // setup() takes the activity through create, start, resume and visible, so its views are laid
    // out when it is returned.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The More page lists its entries and opens them (the callback page, the contract status page, the feedback of a rating) and opens at its rating row when the main page is started asking for a rating; log out from it; turn MFA on (picking the number) and off again. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class MoreFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as MeinA1Application
    /**
     * lateinit because it is only created in logIn, once the application exists; tearDown stops
     * it.
     */
    private lateinit var gateway: MiddlewareStandIn

    @Before
    fun logIn() {
        // The list's fingerprint row asks the credential store, which opens the Android key store.
        FakeAndroidKeyStore.install()
        gateway = loggedInGateway(app)
    }

    @After
    fun tearDown() {
        // Only the MFA test turns this flag on; resetting it here keeps the other tests from
        // showing the MFA row.
        fetchedRemoteConfig("local_mfa_enabled" to "false")
        gateway.stop()
        resetApp()
    }

    private fun storedMfaSetting(): String? =
        gateway.account().path("data").path("SETTINGS").path("settings")
            .firstOrNull { it.path("key").asText() == "#MeinA1-APP/mfa" }?.path("value")?.asText()

    @Test
    fun theListShowsItsEntriesAndATapOpensTheEntrysPage() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val more = openMorePage(activity)
        // Rows are matched by their resolved string titles, so the check follows whatever texts
        // the resources give.
        val entries = listOf(R.string.inbox, R.string.more_subscription_header, R.string.tariff_options_headline).map { app.getString(it) }
        waitUntil("the More list") { textsIn(more.view).containsAll(entries) }
        // The benefits button's word stands out from the button's face, and each row shows its icon.
        val benefits = viewsIn(more.view, Button::class.java).single { it.text.toString() == app.getString(R.string.more_benefits_title) }
        val fill = (benefits.background as GradientDrawable).color?.defaultColor // a shape without a fill is filled with its tint
        // The text color is compared with the fill when a fill exists and is fully transparent,
        // otherwise with the background tint's default color, which must then be set or the !!
        // throws.
        assertTrue(benefits.isShown && benefits.currentTextColor != if (fill != null && Color.alpha(fill) == 0) fill else benefits.backgroundTintList!!.defaultColor)
        // Only visible leftIcon views count; a width above zero shows layout has measured each of
        // them.
        val icons = viewsIn(more.view, ImageView::class.java).filter { it.id == R.id.leftIcon && it.visibility == View.VISIBLE }
        assertTrue(icons.isNotEmpty() && icons.all { it.isShown && it.width > 0 && it.drawable != null })
        // The account has an unread message: the inbox row's icon is the one for new messages, not the one for none.
        waitUntil("the inbox row's icon for new messages") {
            // The inbox row's icon is found through the texts of its parent; comparing
            // constantState matches a drawable loaded from that same resource rather than any
            // drawable of the same class.
            viewsIn(more.view, ImageView::class.java).any { it.id == R.id.leftIcon && app.getString(R.string.inbox) in textsIn(it.parent as View) &&
                it.drawable.constantState == app.getDrawable(R.drawable.meina1_icons_24_messages_new)!!.constantState }
        }

        clickText(more.view, app.getString(R.string.tariff_options_headline))
        waitUntil("the options page") { activity.currentFragment is ActiveOptionsFragment }
    }

    @Test
    fun theCallbackRowOpensTheCallbackPage() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val title = app.getString(R.string.more_callback_title)
        // Passing the title makes the page wait until the callback row is shown, so the click
        // below finds it.
        val more = openMorePage(activity, title)

        clickText(more.view, title)

        // The row opens an in-app web view; the URL argument it was given tells which page was
        // opened.
        waitUntil("the callback page") {
            (activity.currentFragment as? A1WebviewFragment)?.arguments?.getString("WEBVIEW_URL_ARG") ==
                "https://www.mobile-portal.example/hilfe/rueckruf"
        }
    }

    @Test
    fun theHeaderNamesTheCustomerAndTheContractStatusRowOpensTheCancellationPage() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val title = app.getString(R.string.contract_status_headline)
        // A var because the page is replaced by the one returned when More is opened a second time
        // after going back.
        var more = openMorePage(activity, title)
        val name = more.requireView().findViewById<TextView>(R.id.more_subscriber_name)!!
        val logo = more.requireView().findViewById<ImageView>(R.id.moreTopLogo)!!
        // single throws unless exactly one ImageButton carries the back description.
        val back = viewsIn(more.view, ImageButton::class.java).single { it.contentDescription == app.getString(R.string.A1App_Common_Button_Back) }
        assertEquals("Max Muster", name.text.toString())
        assertEquals(app.getString(R.string.app_name), logo.contentDescription)
        // Nonzero width and height show each view was laid out; the tall screen qualifier gives
        // them room.
        assertTrue(listOf(name, logo, back).all { it.isShown && it.width > 0 && it.height > 0 })
        // The header stands above the list, not over it.
        assertTrue(more.requireView().findViewById<View>(R.id.more_recycler_view)!!.top >= logo.bottom)

        back.performClick()
        waitUntil("the home tab") { activity.currentFragment is DashboardFragment }
        // The second open waits for the contract status row again on the page shown now, since the
        // first page's view may be gone.
        more = openMorePage(activity, title)
        clickText(more.view, title)
        waitUntil("the cancellation page") {
            (activity.currentFragment as? A1WebviewFragment)?.arguments?.getString("WEBVIEW_URL_ARG") ==
                "https://www.mobile-portal.example/kuendigung-widerrufen"
        }
    }

    @Test
    fun aNegativeRatingOpensTheFeedbackPageAndNoPrivacyOverlay() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val more = openMorePage(activity, app.getString(R.string.inbox))
        val list = more.requireView().findViewById<RecyclerView>(R.id.more_recycler_view)!!
        // The rating row is the list's last item; scrolling to itemCount - 1 makes the
        // RecyclerView bind it, and before that its icon may not be in the view tree.
        list.scrollToPosition(more.adapter.itemCount - 1)
        waitUntil("the rating row") { more.view?.findViewById<View>(R.id.rating_row_negative_icon) != null }

        more.requireView().findViewById<View>(R.id.rating_row_negative_icon)!!.performClick()

        // The feedback page is recognised by its tracking argument rather than its URL, whose
        // query is checked below.
        waitUntil("the feedback page") {
            (activity.currentFragment as? A1WebviewFragment)?.arguments?.getString("PAGE_TRACK_ARG") == "FEEDBACK"
        }
        // Each parameter once, on the configured base address.
        val url = android.net.Uri.parse((activity.currentFragment as A1WebviewFragment).arguments!!.getString("WEBVIEW_URL_ARG"))
        // The encoded query split on & with each piece cut before = gives the ordered parameter
        // names; a repeated, missing or extra name makes the lists differ.
        assertEquals("a b c d e f g h j k".split(" "), url.encodedQuery!!.split("&").map { it.substringBefore("=") })
        // Runs the main looper's pending tasks, so an overlay posted after the click would be
        // added before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is PrivacySettingsOverlayFragment })
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    fun aStartAskingForARatingOpensTheMorePageAtItsRatingRow() {
        // This extra makes the main page open on More with its rating row brought into view.
        val intent = Intent(app, MainPageActivity::class.java).putExtra("MORE_HIGHLIGHT_RATING_VIEW_ARG", true)
        val activity = Robolectric.buildActivity(MainPageActivity::class.java, intent).setup().get()

        // On a phone's screen the rating row is below the list's first screen; the page scrolls down to it.
        waitUntil("the More page at its rating row") {
            (activity.currentFragment as? MoreFragment)?.view?.findViewById<View>(R.id.rating_row_negative_icon)?.isShown == true
        }
    }

    @Test
    fun logoutEndsTheSessionAndOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val more = openMorePage(activity)
        // The same SubscriberContext the app uses, taken from Koin, so the session state it
        // reports is the app's own.
        val subscriptions = get<SubscriberContext>(SubscriberContext::class.java)
        assertTrue(subscriptions.isLoggedIn())

        val logout = app.getString(R.string.more_logout)
        waitUntil("the logout row") { logout in textsIn(more.view) }
        clickText(more.view, logout)

        // The logout starts the login screen as a plain activity, so its intent is read from the
        // started queue without building it.
        waitUntil("the login screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // Logout must clear the saved login result, the subscribers, the stored credentials and
        // the OAuth token kept in preferences.
        assertNull(app.loginResult)
        assertFalse(subscriptions.isLoggedIn())
        assertTrue(subscriptions.subscribers.isEmpty())
        val store = get<CredentialStore>(CredentialStore::class.java)
        assertNull(store.getCredentials())
        assertNull(store.preferences.getString("oauthToken", null))
    }

    @Test
    fun mfaIsRegisteredForThePickedNumberAndDeregisteredAgain() {
        // Set before the activity starts so the page shows the MFA row; tearDown sets it back to
        // false.
        fetchedRemoteConfig("local_mfa_enabled" to "true")
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        val mfa = app.getString(R.string.mfa_card_title)
        val more = openMorePage(activity, mfa)

        // The account has several subscriptions: switching MFA on asks for the number first.
        switchInRow(more.requireView(), mfa).performClick()
        // The number selection is started for a result, so it sits in the for-result queue, not
        // the plain one.
        waitUntil("the number selection") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        // The overlay is built from the requested intent; the controller is kept so it can be
        // destroyed after it finishes.
        val controller = Robolectric.buildActivity(MfaNumberSelectionOverviewActivity::class.java, request.intent).setup()
        val selection = controller.get()
        // Set inside the wait so the matching row found there can be clicked after it.
        lateinit var row: View
        waitUntil("the numbers") {
            val list = selection.findViewById<RecyclerView>(R.id.overlay_list)
            val found = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
                ?.firstOrNull { v -> textsIn(v).any { it.replace(" ", "").endsWith("6641234567") } }
            if (found != null) row = found
            found != null
        }
        row.performClick()
        waitUntil("the overlay to finish") { selection.isFinishing }
        // RESULT_OK carries the picked number back to the page that asked for it.
        assertEquals(Activity.RESULT_OK, shadowOf(selection).resultCode)
        // The overlay is gone once it finished, as on a device.
        controller.pause().stop().destroy()
        waitUntil("the registration at the middleware") {
            // The stored value, with spaces removed, holds the picked number once the middleware
            // has the registration.
            storedMfaSetting()?.replace(" ", "")?.contains("6641234567") == true
        }

        // Waiting until the switch is checked makes the next click turn MFA off.
        waitUntil("the switch on") { switchInRow(more.requireView(), mfa).isChecked }
        switchInRow(more.requireView(), mfa).performClick()
        // An empty stored value marks the deregistration; smsTanRequired on the page is expected
        // to be null afterwards.
        waitUntil("the deregistration") { storedMfaSetting() == "" }
        assertNull(more.smsTanRequired)
    }
}
