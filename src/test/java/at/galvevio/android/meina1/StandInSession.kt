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
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues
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
    // A login from the launcher marks the social-network consent as asked (AppController.onPrivacyOnboardingCheck).
    app.getSharedPreferences("PrivacyPreferences", Context.MODE_PRIVATE).edit().putBoolean("pref_did_show_meta_sdk_consent", true).commit()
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

/**
 * Opens the privacy settings from the main page as a user does (the dashboard's header icon, then the More
 * page's privacy entry) and waits for their switches; [switchOf] taps one.
 */
fun openPrivacySettings(app: MeinA1Application): at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsSettingsFragment {
    // the More list's fingerprint row asks the credential store, which opens the Android key store
    at.galvevio.android.meina1.netperform.FakeAndroidKeyStore.install()
    val activity = org.robolectric.Robolectric.buildActivity(at.galvevio.android.meina1.ui.core.MainPageActivity::class.java).setup().get()
    waitUntil("the dashboard") { activity.currentFragment?.view?.findViewById<View>(R.id.dashboard_header_icon) != null }
    activity.findViewById<View>(R.id.dashboard_header_icon)!!.performClick()
    val title = app.getString(R.string.settings_personal_data_title)
    waitUntil("the More page's privacy entry") { title in textsIn(activity.currentFragment?.view) }
    clickText(activity.currentFragment!!.view, title)
    waitUntil("the privacy switches") {
        (activity.currentFragment as? at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsSettingsFragment)
            ?.view?.findViewById<View>(R.id.item_third)?.findViewById<View>(R.id.item_switch)?.visibility == View.VISIBLE
    }
    return activity.currentFragment as at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsSettingsFragment
}

/** The switch of a privacy settings row (R.id.item_third: messages, item_fifth: network, item_sixth: personalized). */
fun switchOf(screen: androidx.fragment.app.Fragment, row: Int): android.widget.CompoundButton =
    screen.requireView().findViewById<View>(row)!!.findViewById(R.id.item_switch)!!

/**
 * Starts the NetPerform SDK as the app does on consent (the bundled pre-production config) on a
 * connected Wi-Fi, with its measurement uploads pointed at [uploadBase] on this machine; with [consent]
 * false the user allows the measurement later (in the privacy settings).
 */
fun startNetPerformOnWifi(app: MeinA1Application, uploadBase: String, consent: Boolean = true) {
    at.galvevio.android.meina1.netperform.FakeAndroidKeyStore.install()
    val wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
        android.net.NetworkInfo.State.CONNECTED
    )
    org.robolectric.util.ReflectionHelpers.setField(wifi, "mSubtypeName", "")
    shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
    com.ixvoza.netperform.NetPerformContext(app, com.ixvoza.netperform.NetPerformContext.NetPerformEnvironment.PRE_PRODUCTION)
    com.tm.log.SdkCore.getConfig()!!.put(uploadBase, "core.lz.01")
    com.ixvoza.netperform.NetPerformContext.init()
    if (!consent) return
    get<at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher>(
        at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher::class.java
    ).applyConsent("ANONYMOUS", null)
    waitUntil("NetPerform to collect data") { com.ixvoza.netperform.NetPerformContext.isDataCollectionActive }
}

/**
 * Does what [action] does and starts the work it scheduled on WorkManager's job service, as the system does
 * (Robolectric's job scheduler starts no job, and WorkManager runs no work by itself in a test, which it takes for
 * a secondary process).
 */
fun runWorkScheduledBy(app: MeinA1Application, what: String, action: () -> Unit) {
    val scheduler = app.getSystemService(android.app.job.JobScheduler::class.java)!!
    fun workJobs() = scheduler.allPendingJobs
        .filter { it.service.className == androidx.work.impl.background.systemjob.SystemJobService::class.java.name }
    val before = workJobs().map { it.id }.toSet()
    action()
    waitUntil(what) { workJobs().any { it.id !in before } }
    val service = org.robolectric.Robolectric.setupService(androidx.work.impl.background.systemjob.SystemJobService::class.java)
    service.onBind(android.content.Intent())
    val unsafe = org.robolectric.util.ReflectionHelpers.getStaticField<sun.misc.Unsafe>(sun.misc.Unsafe::class.java, "theUnsafe")
    for (job in workJobs().filter { it.id !in before }) {
        val params = unsafe.allocateInstance(android.app.job.JobParameters::class.java) as android.app.job.JobParameters
        org.robolectric.util.ReflectionHelpers.setField(params, "jobId", job.id)
        org.robolectric.util.ReflectionHelpers.setField(params, "extras", job.extras)
        service.onStartJob(params)
    }
}

/** The NetPerform measurement server on this machine: it counts each upload and refuses it (status 503), so messages stay queued. */
fun refusingMeasurementServer(uploads: java.util.concurrent.atomic.AtomicInteger): com.sun.net.httpserver.HttpServer =
    com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            uploads.incrementAndGet()
            val body = """{"status":503}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

/** The measurement messages the NetPerform SDK keeps for a later upload, as their text. */
fun queuedNetPerformMessages(): List<String> {
    val core = com.tm.log.SdkCore.instance!!
    return core.database.database.rawQuery("SELECT sMessage FROM TxMessages ORDER BY id", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.map {
            val packed = android.util.Base64.decode(it.substring(3), android.util.Base64.NO_WRAP)
            String(com.tm.util.BinaryUtils.gunzip(core.sessionTracker.decrypt(packed)), Charsets.UTF_8)
        }.toList()
    }
}

/** Applies remote-config values as a fetch would bring them (the config stand-in has no server; values stay until set again). */
fun fetchedRemoteConfig(vararg values: Pair<String, String>) {
    val fetched = ConfigValues::class.java.getDeclaredConstructor(Map::class.java).apply { isAccessible = true }
    AGConnectConfig.getInstance().apply(fetched.newInstance(mapOf(*values)))
}

/** A content host as the main page is one: screens are added to it through the ContentManager. */
class ContentHost : at.galvevio.android.meina1.ui.core.OverlayActivity()

/** Opens the free units page from the mobile line's product page (its free units row), from the dashboard card. */
fun openFreeUnits(activity: at.galvevio.android.meina1.ui.core.MainPageActivity): at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment {
    val product = openProductPage(activity, "Mein Handy")
    val row = activity.getString(R.string.menu_my_all_free_units)
    waitUntil("the free units row") { row in textsIn(product.view) }
    clickText(product.view, row)
    waitUntil("the free units page") { activity.currentFragment is at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment }
    return activity.currentFragment as at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment
}

/**
 * Opens the main page's Rechnungen tab and, in its overview, the mobile line's account (the one whose last invoice is
 * 34,80 €): all its invoices. Returns the invoice list once it shows.
 */
fun openInvoices(activity: at.galvevio.android.meina1.ui.core.MainPageActivity): androidx.fragment.app.Fragment {
    waitUntil("the dashboard") { activity.currentFragment is at.galvevio.android.meina1.ui.main.DashboardFragment }
    activity.findViewById<View>(R.id.tabbar_invoices_layout)!!.performClick()
    val all = activity.getString(R.string.invoice_all)
    lateinit var rows: List<View>
    waitUntil("the invoices overview") {
        val list = viewsIn<androidx.recyclerview.widget.RecyclerView>(activity.currentFragment?.view).firstOrNull()
        rows = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } } ?: emptyList()
        rows.any { "34,80 €" in textsIn(it) } && rows.any { all in textsIn(it) }
    }
    clickText(rows.drop(rows.indexOfFirst { "34,80 €" in textsIn(it) }).first { all in textsIn(it) }, all)
    waitUntil("the account's invoices") {
        "34,80 €" in textsIn((activity.currentFragment as? at.galvevio.android.meina1.ui.invoice.MyInvoicesAbstractFragment)?.view)
    }
    return activity.currentFragment!!
}

/** Clicks the dashboard's card with the title and waits until its product page is the current fragment, which it returns. */
fun openProductPage(activity: at.galvevio.android.meina1.ui.core.MainPageActivity, title: String): androidx.fragment.app.Fragment {
    lateinit var list: View
    waitUntil("the card \"$title\"") {
        val dashboard = activity.currentFragment as? at.galvevio.android.meina1.ui.main.DashboardFragment
        val recycler = dashboard?.view?.findViewById<View>(R.id.dashboard_recycler_view)
        if (recycler != null) list = recycler
        title in textsIn(recycler)
    }
    clickText(list, title)
    waitUntil("the product page of \"$title\"") {
        activity.currentFragment is at.galvevio.android.meina1.ui.product.ProductFragment
    }
    return activity.currentFragment!!
}

/** Starts the activity the screen asked the system for last (its intent), as the system does, and returns it set up. */
inline fun <reified A : android.app.Activity> startedActivity(from: android.app.Activity): A =
    org.robolectric.Robolectric.buildActivity(A::class.java, shadowOf(from).nextStartedActivity).setup().get()

/** Clicks the row of the list view (a ListView) that shows the text, as a tap on it does. */
fun clickListRow(list: android.widget.ListView, text: String) {
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in textsIn(it) }
    val position = list.getPositionForView(row)
    list.performItemClick(row, position, list.getItemIdAtPosition(position))
}

/** The activity that [from] started last (e.g. an order overlay), built and shown as Android would, with the intent that started it. */
fun <T : android.app.Activity> startedActivity(from: android.app.Activity, type: Class<T>): Pair<T, android.content.Intent> {
    lateinit var intent: android.content.Intent
    waitUntil("${type.simpleName} to start") { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    org.junit.Assert.assertEquals(type.name, intent.component?.className)
    return org.robolectric.Robolectric.buildActivity(type, intent).setup().get() to intent
}

/** Hands the result of the finished activity, started by [intent], back to [from] (the screen that started it for a result). */
fun returnResult(from: android.app.Activity, started: android.app.Activity, intent: android.content.Intent) {
    waitUntil("${started.javaClass.simpleName} to finish") { started.isFinishing }
    shadowOf(from).receiveResult(intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
}

/**
 * Clicks the nearest clickable view around the first shown text view under the view whose text is the text and that has one (a title of the same text has none).
 * A screen may give a button of its layout its listener only once its data has loaded: until then a tap does nothing, so the click waits for the listener.
 */
fun clickText(view: View?, text: String) {
    fun find(v: View?): List<TextView> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView && v.text.toString() == text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
        else -> emptyList()
    }
    fun clickable(v: View?): View? = if (v == null || v.isClickable) v else clickable(v.parent as? View)
    fun target(): View = find(view).ifEmpty { throw AssertionError("no text \"$text\" in ${textsIn(view)}") }
        .firstNotNullOfOrNull { clickable(it) } ?: throw AssertionError("nothing clickable around \"$text\"")
    fun bound() = target().let { it.hasOnClickListeners() || it is android.widget.CompoundButton } // a switch toggles without one
    if (!bound()) waitUntil("the listener of \"$text\"") { bound() }
    target().performClick()
}

/** Makes the first subscription of the type the current one, as choosing it on the dashboard does. */
fun selectSubscriber(type: at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType) {
    val session = get<app.subscription.SubscriberContext>(app.subscription.SubscriberContext::class.java)
    session.selectSubscriber(session.subscribers.values.first { it.subscriberType() == type })
}

/** The switch or check box in the list row that shows the title (the nearest one around the title's text). */
fun switchInRow(view: View, title: String): android.widget.CompoundButton {
    fun find(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }
    val isSwitch = { v: View -> v is android.widget.CompoundButton }
    var row: View? = find(view) { it is TextView && it.text.toString() == title } ?: throw AssertionError("no row \"$title\" in ${textsIn(view)}")
    while (row != null && find(row, isSwitch) == null) row = row.parent as? View
    return find(row!!, isSwitch) as android.widget.CompoundButton
}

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
