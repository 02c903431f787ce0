/*
 * Static helpers that read the device's network state through the ServiceLocator providers and
 * SdkCore. They report serving-network and SIM operator identity, cellular or Wi-Fi connectivity,
 * the data-roaming setting, the Wi-Fi gateway address and the current radio technology, and decide
 * whether the network may be used for uploads. Most checks read the active NetworkInfo from the
 * connectivity provider and turn exceptions into a false or 0 result. getSimCellInfo keeps the
 * last SIM operator info in CorePrefs and rewrites it only when the freshly read value differs.
 */
package com.tm.cell;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.tm.core2.ConnectivityProvider;
import com.tm.core2.ServiceLocator;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.core2.WifiProvider;
import com.tm.counters.ServiceStateInfo;
import com.tm.events.CorePrefs;
import com.tm.log.SdkCore;
import com.tm.log.TelemetryController;
import com.tm.netapi.TelephonyProvider;
import com.tm.power.NetworkStatusTracker;
import com.tm.power.MobileDataChecker;
import com.tm.power.OsVersion;
import com.tm.radio.NetworkTypes;
import com.tm.radio.RadioInfo;
import com.tm.roaming.RoamingDetector;
import com.tm.util.RuntimePermissions;

public abstract class NetworkUtils {


    /**
     * Builds a NETWORK-typed OsVersion from the serving network's operator code, name and country
     * ISO; with a null provider the freshly constructed object is returned without these values.
     */
    public static OsVersion createNetworkInfo(final TelephonyProvider tm)
    {
        // Get current MCC and MNC
        OsVersion network_info = new OsVersion(OsVersion.SimType.NETWORK);

        if (tm != null) {
            network_info.parseVersion(tm.getNetworkOperator());
            network_info.extraA = tm.getNetworkOperatorName();
            network_info.extraB = tm.getNetworkCountryIso();
        }
        return network_info;
    }

    /**
     * When checkIsConnectedFlag is false, an active network of any mobile type counts even if it
     * is not yet connected; any exception yields false.
     */
    public static boolean isCellularConnected(boolean checkIsConnectedFlag) {

        try {
            NetworkInfo info = ((ConnectivityProvider) ServiceLocator.getConnectivityProvider()).getNetworkInfo();
            if (info != null && (!checkIsConnectedFlag || info.isConnected())) {

                int type = info.getType();

                if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_MOBILE_DUN || type == ConnectivityManager.TYPE_MOBILE_HIPRI || type == ConnectivityManager.TYPE_MOBILE_MMS
                        || type == ConnectivityManager.TYPE_MOBILE_SUPL) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * fromValue maps every int other than 0 and 1 to UNKNOWN, so fromValue(2) and fromValue(-1)
     * both give UNKNOWN.
     */
    public enum RoamingState {
        UNKNOWN(-1), DISABLED(0), ENABLED(1);

        private final int value;

        private RoamingState(int value) {
            this.value = value; }

        public int getValue() {
            return value;
        }

        public static RoamingState fromValue(int value) {
            switch (value) {
                case 0:
                    return DISABLED;
                case 1:
                    return ENABLED;
                default:
                    return UNKNOWN;
            }
        }
    }

    public static RoamingState getDataRoamingState() {

        Context context=SdkCore.instance.context;

        // On Q and above the flag comes from TelephonyManager, but only while cellular or Wi-Fi is
        // connected; otherwise the state is reported as UNKNOWN.
        if(ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.Q)) {
            TelephonyManagerWrapper dut = (TelephonyManagerWrapper) ServiceLocator.getCellProvider();
            boolean isDataConnected = isCellularConnected(true) || isWifiConnected();
            if (!isDataConnected) {
                return RoamingState.UNKNOWN;
            }
            TelephonyManager telephonyManager = dut.telephonyManager;
            if (telephonyManager != null) {
                return telephonyManager.isDataRoamingEnabled() ? RoamingState.ENABLED : RoamingState.DISABLED;
            }
            return RoamingState.UNKNOWN;
        }
        // Below Q the global setting is read with a default of -1, so a missing setting maps to
        // UNKNOWN.
        return RoamingState.fromValue(Settings.Global.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, RoamingState.UNKNOWN.getValue()));
    }

    /**
     * Prefers the values the TelephonyProvider reports for the SIM, and falls back to the current
     * ServiceState's numeric operator and long name when the parsed major is not positive or the
     * minor is negative.
     */
    public static OsVersion getSimCellInfo(final TelephonyProvider tm)
    {
        OsVersion sim_operator_info_new = CorePrefs.getSimOperatorInfo();

        OsVersion sim_operator_info = new OsVersion(OsVersion.SimType.SIM);

        if (tm != null)
        {
            sim_operator_info.parseVersion(tm.getSimOperator());
            sim_operator_info.extraA = tm.getSimOperatorName();
            sim_operator_info.extraB = tm.getSimCountryIso();

        }

        if (sim_operator_info.major <= 0 || sim_operator_info.minor <0)
        {
            // A new object is created so the name and country read from the provider do not carry
            // over into the fallback values.
            sim_operator_info = new OsVersion(OsVersion.SimType.SIM);

            final ServiceStateInfo ssi = SdkCore.instance.getServiceState();
            if (ssi != null)
            {
                // The empty string is parsed when no ServiceState exists, and a null long name
                // leaves extraA unset.
                String operatorName = "";
                final ServiceState state = ssi.getServiceStateInternal();
                if (state != null)
                {
                    operatorName = state.getOperatorNumeric();
                }
                sim_operator_info.parseVersion(operatorName);

                operatorName = "";
                if (state != null)
                {
                    operatorName = state.getOperatorAlphaLong();
                }
                if (operatorName != null)
                {
                    sim_operator_info.extraA = operatorName;
                }

            }
        }

        // When the result equals the stored info, the stored instance is returned; otherwise the
        // new value is saved first and then returned.
        if (!sim_operator_info_new.equals(sim_operator_info))
        {
            CorePrefs.saveSimOperatorInfo(sim_operator_info);
            sim_operator_info_new = sim_operator_info;
        }

        return sim_operator_info_new;
    }

    /**
     * Returns an empty string when there is no WifiManager or no DHCP info.
     */
    public static String getWifiGateway()
    {
        final StringBuilder wifi_gateway = new StringBuilder();

        WifiManager wm = ((WifiProvider)ServiceLocator.getUsageProvider()).getWifiManager();
        DhcpInfo dhcp = (wm != null) ? wm.getDhcpInfo() : null;
        if (dhcp != null)
        {
            // For example, a gateway of 0x0101A8C0 gives 0xC0=192, 0xA8=168, 0x01=1 and 0x01=1,
            // which is 192.168.1.1. Each shift is masked with 0xff, so the sign extension of a
            // negative int does not leak into the printed octets.
            final int ip = dhcp.gateway;

            // the gateway address is stored with the lowest octet first
            wifi_gateway.append(ip & 0xff);
            wifi_gateway.append(".");
            wifi_gateway.append((ip >> 8) & 0xff);
            wifi_gateway.append(".");
            wifi_gateway.append((ip >> 16) & 0xff);
            wifi_gateway.append(".");
            wifi_gateway.append((ip >> 24) & 0xff);
        }

        return wifi_gateway.toString();
    }
    /**
     * Returns the subtype only when the active network is TYPE_MOBILE; otherwise, or after a
     * logged exception, it returns 0.
     */
    public static int getMobileNetworkSubtype() {

        int type = 0;

        try {
            NetworkInfo info = ((ConnectivityProvider) ServiceLocator.getConnectivityProvider()).getNetworkInfo();

            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    type = info.getSubtype();
                }
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
        return type;
    }

    public static int getNrRegistrationState() {
        // Before R, or without a current service state, the result is 0. Otherwise it is the first
        // non-zero value produced by mapping the registration entries that pass the filter, and 0
        // when there is none.
        if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.R)) {
            final TelemetryController logic = SdkCore.instance.coreState;
            ServiceStateInfo ssi = logic != null ? logic.processMonitor.getCurrentServiceState() : null;

            if (ssi != null && ssi.getServiceStateInternal() != null) {
                return ssi.getServiceStateInternal().getNetworkRegistrationInfoList().stream()
                        .filter(new CellularRegistrationFilter())
                        .map(new AccessTechnologyMapper())
                        .filter(new NonZeroFilter())
                        .findFirst().orElse(0);
            }
        }
        return 0;
    }

    public static RadioInfo getRadioTechnologyInfo(){
        int ntwType = 0;

        try {
            TelephonyManagerWrapper tm = (TelephonyManagerWrapper)ServiceLocator.getCellProvider();
            // A data network type of 0 falls back to the subtype of the active mobile network,
            // which may also be 0.
            ntwType = tm.getDataNetworkType();

            if (ntwType == 0) {
                ntwType = getMobileNetworkSubtype();

            }

            ServiceStateInfo.NrState nrState = ((TelephonyManagerWrapper) ServiceLocator.getCellProvider()).getServiceStateInfo().nrState;
            // The NR override applies only to LTE or LTE_CA with an NR state of CONNECTED or
            // NOT_RESTRICTED. The returned RadioInfo keeps the NR code, name, category and active
            // flag but carries the raw LTE type as its second value.
            if ((ntwType == NetworkTypes.NetworkType.LTE.getCode() || ntwType == NetworkTypes.NetworkType.LTE_CA.getCode()) && (nrState == ServiceStateInfo.NrState.CONNECTED || nrState == ServiceStateInfo.NrState.NOT_RESTRICTED)){
                // LTE anchor with an active NR connection is reported as NR, keeping the raw network type
                RadioInfo nrInfo = NetworkTypes.getRadioInfo(NetworkTypes.NetworkType.NR.getCode());
                return new RadioInfo(nrInfo.code, ntwType, nrInfo.name, nrInfo.category, nrInfo.isActive);
            }
        }catch (Exception e){
            // After an exception, the info for whatever ntwType held at that point is returned;
            // this is 0 if the first read failed.
            SdkCore.logException(e);
        }

        return NetworkTypes.getRadioInfo(ntwType);
    }

    public static boolean isNetworkUsable()
    {
        try {
            NetworkInfo info = ((ConnectivityProvider) ServiceLocator.getConnectivityProvider()).getNetworkInfo();
            boolean dataSaverEnabled=false;

            TelemetryController logic = SdkCore.instance.coreState;

            if(logic != null) {
                NetworkStatusTracker nwStat = logic.screenState;
                if(nwStat != null) {
                    try {
                        // Data saver counts only on N and above, on a metered connection, and only
                        // when the tracker's status is ENABLED; a failure here is logged and
                        // leaves it false.
                        dataSaverEnabled = ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.N && ((ConnectivityProvider) ServiceLocator.getConnectivityProvider()).isMetered() && nwStat.status == ConnectivityProvider.DataSaverState.ENABLED;
                    } catch (Exception e) {
                        SdkCore.logException(e);
                    }

                }
            }
            if (dataSaverEnabled){
                // Enabled mobile data clears the data-saver flag, so the checks below treat data
                // saver as off.
                if(MobileDataChecker.isMobileDataEnabled()){
                    dataSaverEnabled = false;
                }
            }
            // The root check runs before the connection test, so it also runs in cases where its
            // result is not used.
            boolean isRooted = RuntimePermissions.checkRootAccess();
            if (info != null && info.isConnected()) {
                // A connected Wi-Fi network without data saver is usable regardless of roaming or
                // root status.
                if (info.getType() == ConnectivityManager.TYPE_WIFI && !dataSaverEnabled) {
                    return true;
                }
                // Every other connected network is usable only if it is not roaming, or roaming is
                // allowed by the messageUploadRoaming flag, and data saver is off and the device
                // is not rooted. Being disconnected or any exception gives false.
                boolean roamingAllowed = isRoaming() ? com.tm.log.SdkCore.getFeatureFlags().messageUploadRoaming : true;
                return (roamingAllowed && !dataSaverEnabled && !isRooted);
            }
        }catch (Exception e) {
            SdkCore.logException(e);
        }
        return false;

    }


    /**
     * Checks if the device is currently connected to a roaming network.
     *
     * @return true/false
     */

    public static boolean isRoaming()
    {
        TelephonyProvider provider = ServiceLocator.getCellProvider();
        // Only the ROAMING result counts; every other detector state is treated as not roaming.
        return SdkCore.instance.pendingStore.detect(provider) == RoamingDetector.RoamingState.ROAMING;
    }

    public static boolean isWifiConnected()
    {
        try
        {
            NetworkInfo info = ((ConnectivityProvider) ServiceLocator.getConnectivityProvider()).getNetworkInfo();
            if (info != null) {
                    int type = info.getType();
                    // Requires both the Wi-Fi type and a connected state; exceptions are ignored
                    // and give false.
                    if ((type == ConnectivityManager.TYPE_WIFI)&& info.isConnected()) {
                        return true;
                    }
            }
        }
        catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isNetworkConnected()
    {
        try
        {
            NetworkInfo info = ((ConnectivityProvider) ServiceLocator.getConnectivityProvider()).getNetworkInfo();

            if (info != null) {

                    // Any connected network type counts; with no active network, or after a logged
                    // exception, the result is false.
                    return info.isConnected();
            }
        }catch (Exception e) {
            SdkCore.logException(e);
        }
        return false;
    }
}
