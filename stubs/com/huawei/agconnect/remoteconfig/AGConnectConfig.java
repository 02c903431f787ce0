// Stand-in for Huawei AppGallery Connect Remote Configuration (not served here): answers from the defaults the app applies; fetch brings nothing new.
package com.huawei.agconnect.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class AGConnectConfig {
    private static AGConnectConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> applied = new HashMap<>();

    public static synchronized AGConnectConfig getInstance() {
        if (instance == null) {
            instance = new AGConnectConfig();
        }
        return instance;
    }

    /** Reads a defaults XML resource: {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...}. */
    public void applyDefault(int resId) {
        Context context = currentApplication();
        if (context == null) {
            return;
        }
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return;
        }
        synchronized (this) {
            defaults.putAll(parsed);
        }
    }

    /** No server here: the fetch succeeds with no new values. */
    public Task<ConfigValues> fetch(long intervalSeconds) {
        // The interval is ignored here, unlike the library, which uses it as the shortest time
        // between fetches from the server.
        return Tasks.fromResult(new ConfigValues(new HashMap<>()));
    }

    public synchronized void apply(ConfigValues values) {
        applied.putAll(values.values);
    }

    private synchronized String value(String key) {
        String v = applied.get(key);
        return v != null ? v : defaults.get(key);
    }

    public String getValueAsString(String key) {
        String v = value(key);
        return v != null ? v : "";
    }

    public Boolean getValueAsBoolean(String key) {
        String v = value(key);
        return v != null && ("true".equalsIgnoreCase(v.trim()) || "1".equals(v.trim()));
    }

    public Long getValueAsLong(String key) {
        try {
            return Long.parseLong(value(key).trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
