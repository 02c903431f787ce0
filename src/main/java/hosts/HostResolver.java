package hosts;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

import app.tariff.AppStorage;

/**
 * Looks up a service's host for a country from the app's routing table, the asset
 * {@code hosts/<service>.properties} with lines {@code <country>.<key>=<host>}. A country without an
 * entry falls back to the UNKNOWN one; no table or no entry gives "".
 */
public final class HostResolver {

    private HostResolver() {
    }

    public static String getHost(String country, String service, String key) {
        Context context = AppStorage.getContext();
        if (context == null) {
            return "";
        }
        Properties table = new Properties();
        try (InputStream in = context.getAssets().open("hosts/" + service + ".properties")) {
            table.load(in);
        } catch (Exception e) {
            return "";
        }
        String host = table.getProperty(country + "." + key);
        if (host == null) {
            host = table.getProperty("UNKNOWN." + key, "");
        }
        return host;
    }
}
