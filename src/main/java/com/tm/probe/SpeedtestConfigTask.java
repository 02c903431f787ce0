package com.tm.probe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tm.config.ConfigDecoder;
import com.tm.log.SdkCore;
import com.tm.util.BinaryUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and parses the configuration for the speed test servers for download, upload, ping
 * and website tests.
 */
public class SpeedtestConfigTask extends CancellableTask {
    public final Handler handler;

    public SpeedtestConfigTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // 1001 is sent before loading. The finally block always sends 1000 500 ms later, even
            // after an early return or an exception.
            handler.sendEmptyMessage(1001);
            byte[] configBytes = BinaryUtils.loadBytes(5000, SdkCore.getConfig().getSpeedtestConfigUrl());
            // An empty download is logged, and no config message is sent.
            if (configBytes.length == 0) {
                SdkCore.logException(new IOException("Invalid speedtest server config length."));
                return;
            }

            final JSONObject config = ConfigDecoder.INSTANCE.decodeAll(configBytes);
            final Message msg = buildConfigMessage(config);
            // A null result means the config was unusable; buildConfigMessage has already logged
            // why where applicable.
            if (null != msg) {
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        } finally {
            handler.sendEmptyMessageDelayed(1000, 500);
        }
    }

    /**
     * Has no effect; a running load cannot be stopped early.
     */
    @Override
    public void cancel() {
        // pass: nothing to do here
    }

    /**
     * Builds a message containing a bundle object with the configuration data.
     *
     * @param config json
     * @return the message
     */
    public static Message buildConfigMessage(final JSONObject config) {
        // Returns null when speedtest_server_url is missing or empty, or on any exception. The
        // four per-test URL lists are optional and are left out of the bundle when empty.
        try {
            if (!config.has("speedtest_server_url")) {
                SdkCore.logException(new JSONException("Can't update speedtest server config due to missing config key."));
                return null;
            }

            final Bundle bundle = new Bundle();
            String[] srvUrlArr = BinaryUtils.getStringArray("speedtest_server_url", config);

            if (srvUrlArr == null || srvUrlArr.length < 1) {
                return null;
            }

            bundle.putStringArray("speedtest_server_url", srvUrlArr);
            putUrlArray(config, "speedtest_server_url_downlink", bundle);
            putUrlArray(config, "speedtest_server_url_uplink", bundle);
            putUrlArray(config, "speedtest_server_url_ping", bundle);
            putUrlArray(config, "speedtest_server_url_website", bundle);

            Message msg = new Message();
            // Handlers identify the config bundle by what = 2001.
            msg.what = 2001;
            msg.setData(bundle);

            return msg;
        } catch (Exception e) {
            SdkCore.logException(e);
            return null;
        }
    }

    /**
     * Sets url array in the bundle object for a given key if the array is
     * not empty otherwise no array will be set.
     *
     * @param config json
     * @param key    key to extract
     * @param bundle current Android bundle with results
     */
    public static void putUrlArray(JSONObject config, String key, Bundle bundle) {
        String[] uplArr = BinaryUtils.getStringArray(key, config);

        if (uplArr != null && uplArr.length > 0) {
            bundle.putStringArray(key, uplArr);
        }
    }
}
