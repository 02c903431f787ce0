/*
 * Wraps the connectivity service for queries about the default network and other networks, and for
 * default-network callbacks. The service is obtained lazily and once, through
 * ConnectivityManagerSupplier. Each query either reads the service directly or hands it to
 * SafeInvoker together with a minimum API level, a fallback value and a small function object. The
 * private classes at the end of the file are those function objects. Lookups without per-call
 * state share one companion instance, while per-network lookups are built anew for each call.
 */
package com.tm.core2

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import android.os.Build
import com.tm.netapi.NetworkInfoProvider
import com.tm.trace.NetworkEventLogger
import com.tm.util.SafeInvoker

/**
 * Low-level connectivity manager provider.
 * Access default network relative information.
 */
class ConnectivityProvider(
    val context: Application
) : NetworkInfoProvider {
    /**
     * The lookup runs on first access, and its result, including null, is cached for the
     * provider's lifetime.
     */
    private val connectivityService: ConnectivityManager? by lazy(ConnectivityManagerSupplier(this))

    fun getConnectivityManager(): ConnectivityManager? = connectivityService

    /**
     * The values 1 to 3 match the platform's restrictBackgroundStatus constants DISABLED,
     * WHITELISTED and ENABLED. 0 is used only as the fallback.
     */
    enum class DataSaverState(val value: Int) {
        UNKNOWN(0),
        DISABLED(1),
        WHITELISTED(2),
        ENABLED(3);

        companion object
    }

    fun isMetered(): Boolean {
        // A missing service counts as not metered.
        return getConnectivityManager()?.isActiveNetworkMetered ?: false
    }

    @Suppress("UNCHECKED_CAST")
    fun getAllNetworks(): Array<Network> {
        // Passes an empty array as the fallback, with API level 21.
        return SafeInvoker.safeInvokeIfSdkAtLeast(
            getConnectivityManager(),
            21,
            emptyArray<Network>(),
            AllNetworksLookup.instance
        ) as Array<Network>
    }

    /**
     * Names of the interfaces tethering now. The platform keeps the call hidden, so it is reached
     * by reflection; null when that fails.
     */
    fun getTetheredIfaces(): Array<String>? = try {
        // A null service gives null without any reflection. A missing method, an invocation
        // failure, or a result that is not a string array also ends as null, through the catch or
        // the safe cast.
        getConnectivityManager()?.let { cm ->
            @Suppress("UNCHECKED_CAST")
            cm.javaClass.getMethod("getTetheredIfaces").invoke(cm) as? Array<String>
        }
    } catch (e: Exception) {
        null
    }

    fun getDefaultNetwork(): Network? {
        // activeNetwork exists from API level 23, hence the level passed here, with null as the
        // fallback.
        return SafeInvoker.safeInvokeIfSdkAtLeast(getConnectivityManager(), 23, null, DefaultNetworkLookup.instance)
            as Network?
    }

    fun getDataSaverState(): DataSaverState {
        // restrictBackgroundStatus exists from API level 24. UNKNOWN is the fallback value.
        return SafeInvoker.safeInvokeIfSdkAtLeast(
            getConnectivityManager(),
            24,
            DataSaverState.UNKNOWN,
            DataSaverStateLookup.instance
        ) as DataSaverState
    }

    fun registerCallback(networkCallback: NetworkEventLogger) {
        val connectivityManager = getConnectivityManager()
        // registerDefaultNetworkCallback exists from API level 24. The manager may be null here
        // and is passed on as it is.
        SafeInvoker.safeRunIfSdkAtLeast(RegisterCallbackAction(networkCallback), 24, connectivityManager)
    }

    override fun getNetworkInfo(): NetworkInfo? {
        return getConnectivityManager()?.activeNetworkInfo
    }

    /**
     * Both a missing service and the fallback passed to SafeInvoker give null.
     */
    fun getNetworkInfo(network: Network): NetworkInfo? {
        val connectivityManager = getConnectivityManager();
        if (connectivityManager != null) {
            return SafeInvoker.safeInvokeIfSdkAtLeast(
                connectivityManager,
                21,
                null,
                NetworkInfoLookup(network)
            ) as NetworkInfo?
        } else {
            return null;
        }
    }

    fun getLinkProperties(network: Network): LinkProperties? {
        val connectivityManager = getConnectivityManager() ?: return null
        return SafeInvoker.safeInvokeIfSdkAtLeast(connectivityManager, Build.VERSION_CODES.LOLLIPOP, null, LinkPropertiesLookup(network))
        as LinkProperties?
    }

    fun getNetworkCapabilities(network: Network): NetworkCapabilities? {
        val connectivityManager = getConnectivityManager() ?: return null
        return SafeInvoker.safeInvokeIfSdkAtLeast(
            connectivityManager,
            21,
            null,
            NetworkCapabilitiesLookup(network)
        )
        as NetworkCapabilities?
    }

    fun unregisterCallback(networkCallback: NetworkEventLogger) {
        val connectivityManager = getConnectivityManager()
        // Pass the same NetworkEventLogger object that was given to registerCallback so the
        // platform can find the registration.
        SafeInvoker.safeRunIfSdkAtLeast(UnregisterCallbackAction(networkCallback), 24, connectivityManager)
    }
}

/** Registers the callback for the default network's changes. */
private class RegisterCallbackAction(private val networkCallback: NetworkEventLogger) : (ConnectivityManager) -> Unit {
    override fun invoke(manager: ConnectivityManager) = manager.registerDefaultNetworkCallback(networkCallback)
}

/**
 * Removes a callback registered earlier, for unregisterCallback.
 */
private class UnregisterCallbackAction(private val networkCallback: NetworkEventLogger) : (ConnectivityManager) -> Unit {
    override fun invoke(manager: ConnectivityManager) = manager.unregisterNetworkCallback(networkCallback)
}

/** The default network, for getDefaultNetwork. */
private class DefaultNetworkLookup : (ConnectivityManager) -> Network? {
    override fun invoke(manager: ConnectivityManager): Network? = manager.activeNetwork

    companion object {
        val instance = DefaultNetworkLookup()
    }
}

/**
 * Holds the network for a single query, so unlike the stateless lookups it is created for each
 * call. The same holds for LinkPropertiesLookup and NetworkCapabilitiesLookup.
 */
private class NetworkInfoLookup(private val network: Network) : (ConnectivityManager) -> NetworkInfo? {
    override fun invoke(manager: ConnectivityManager): NetworkInfo? = manager.getNetworkInfo(network)
}

private class LinkPropertiesLookup(private val network: Network) : (ConnectivityManager) -> LinkProperties? {
    override fun invoke(manager: ConnectivityManager): LinkProperties? = manager.getLinkProperties(network)
}

private class NetworkCapabilitiesLookup(private val network: Network) : (ConnectivityManager) -> NetworkCapabilities? {
    override fun invoke(manager: ConnectivityManager): NetworkCapabilities? = manager.getNetworkCapabilities(network)
}

/** The connectivity service, looked up once through the provider's context. */
private class ConnectivityManagerSupplier(private val provider: ConnectivityProvider) : () -> ConnectivityManager? {
    override fun invoke(): ConnectivityManager? =
        provider.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}

/**
 * Stateless, so getAllNetworks reuses one shared instance.
 */
private class AllNetworksLookup : (ConnectivityManager) -> Array<Network> {
    override fun invoke(manager: ConnectivityManager): Array<Network> = manager.allNetworks

    companion object {
        val instance = AllNetworksLookup()
    }
}

/** The data saver state matching the manager's background restriction status. */
private class DataSaverStateLookup : (ConnectivityManager) -> ConnectivityProvider.DataSaverState {
    /**
     * Scans the enum for the matching number. For example, status 3 gives ENABLED, and any status
     * outside 1 to 3 gives UNKNOWN.
     */
    override fun invoke(manager: ConnectivityManager): ConnectivityProvider.DataSaverState =
        ConnectivityProvider.DataSaverState.values().firstOrNull { it.value == manager.restrictBackgroundStatus } ?: ConnectivityProvider.DataSaverState.UNKNOWN

    companion object {
        val instance = DataSaverStateLookup()
    }
}
