/*
 * Sends a speed-test or network-quality feedback request on a background thread and passes the
 * parsed JSON reply to the speed test controller's message handler. The report type picks the
 * configured base URL, the service suffix, and whether the payload goes through
 * HttpUtils.postBytes or fetchBytes. A parsed reply goes out as message 601 with the object. Any
 * exception goes out as 601 with an empty object. A missing config or an empty reply ends the run
 * with no message at all.
 */
package com.tm.feedback;

import com.tm.diagnostics2.HttpUtils;
import com.tm.log.SdkCore;
import com.tm.speedtest.SpeedTestController;
import com.tm.util.BinaryUtils;
import com.tm.util.PropertyBag;

import org.json.JSONObject;

public final class FeedbackTask implements Runnable {
    public final SpeedTestReporter.ReportType type;
    public final String payload;
    public final SpeedTestController callback;

    public FeedbackTask(SpeedTestReporter.ReportType type, String payload, SpeedTestController callback) {
        this.type = type;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Connect
        SpeedTestReporter.ReportType type = this.type;
        String url = null;
        SpeedTestController callback = this.callback;
        try {
            PropertyBag config = SdkCore.getConfig();
            // Without config no URL can be built, so the run ends and the controller never hears
            // back.
            if (config == null) {
                return;
            }
            // Each URL is the type's base host, then the service path (default
            // /Services/Feedback/), then a type suffix: s2, sr2 or a.
            switch (type) {
                case SPEEDTEST:
                    url = config.getString("core.url.fbk.QoS", "") + config.getString("core.url.service.feedback", "/Services/Feedback/") + "s2";
                    break;
                case SPEEDTEST_OTHERS:
                    url = config.getString("core.url.fbk.SpeedOthers", "") + config.getString("core.url.service.feedback", "/Services/Feedback/") + "sr2";
                    break;
                case NETWORK_QUALITY:
                    url = config.getString("core.url.fbk.App", "") + config.getString("core.url.service.feedback", "/Services/Feedback/") + "a";
                    break;
                default:
                    break;
            }
            if (url == null) {
                return;
            }

            byte[] respData;
            // Only NETWORK_QUALITY posts the payload. The speed-test types pass it to fetchBytes,
            // where SpeedTestReporter has made it a ?-prefixed query.
            if (type == SpeedTestReporter.ReportType.NETWORK_QUALITY) {
                respData = HttpUtils.postBytes(2000, url, this.payload);
            } else {
                respData = HttpUtils.fetchBytes(2000, url, this.payload);
            }
            if ((respData == null) || (respData.length <= 0)) {
                return;
            }

            // Process response
            String string = new String(respData);
            long[] crc64Table = BinaryUtils.CRC64_TABLE;
            // Unwraps JSON objects embedded as strings: {"r":"{\"x\":1}"} becomes {"r":"{"x":1}"},
            // then {"r":{"x":1}"}, then {"r":{"x":1}}.
            string = string.replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}");
            JSONObject jsonResp = new JSONObject(string);

            callback.messageHandler.obtainMessage(601, jsonResp).sendToTarget();
        } catch (Exception e) {
            SdkCore.logException(e);
            // Any exception, including a JSON parse error on the reply, is still answered with
            // 601, but with an empty object.
            callback.messageHandler.obtainMessage(601, new JSONObject()).sendToTarget();
        }
    }
}
