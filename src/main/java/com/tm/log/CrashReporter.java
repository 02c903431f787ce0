/*
 * Records uncaught exceptions, then hands them on to another handler. When a thread dies, the
 * class name and message of the throwable are each Base64 encoded, and its stack trace is
 * gzip-compressed and then Base64 encoded. These are joined with app, library, config and clock
 * details into one nested "key{value}" record, which SdkCore.writeMetadataFile stores under
 * "Exception_UC". The throwable is then passed to defaultHandler.
 */
package com.tm.log;

import android.os.SystemClock;
import android.util.Base64;

import com.tm.cell.DeviceUtils;
import com.tm.time.TimeUtils;
import com.tm.util.BinaryUtils;
import com.tm.util.PropertyBag;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

final class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Handler the crash is forwarded to after the record is written; while it is null, the crash
     * goes no further than this class.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // A null throwable skips both the record and the forwarding to defaultHandler.
        if (throwable != null) {
            try {

                final String sExceptionName = throwable.getClass().getName();
                // NO_WRAP keeps the encoded value on one line, and the Base64 alphabet has no
                // braces, so the name cannot end its own "name{...}" field early.
                final String sName = sExceptionName.length() > 0 ? Base64.encodeToString(sExceptionName.getBytes(), Base64.NO_WRAP) : "";
                final String sExceptionMsg = throwable.getMessage();
                final String sMsg = sExceptionMsg != null && sExceptionMsg.length() > 0 ? Base64.encodeToString(sExceptionMsg.getBytes(), Base64.NO_WRAP) : "";

                final ByteArrayOutputStream bufferedOutput = new ByteArrayOutputStream();
                // With autoflush on, the whole stack trace is written into the in-memory buffer
                // before the size check below.
                final PrintStream ps = new PrintStream(bufferedOutput, true);
                throwable.printStackTrace(ps);

                final byte[] buffer;

                // An empty trace gives an empty "trace{}" field instead of a gzip of nothing.
                if (bufferedOutput.size() > 0) {
                    buffer = BinaryUtils.gzip(bufferedOutput.toByteArray());
                } else {
                    buffer = null;
                }

                final String sTrace = buffer != null ? Base64.encodeToString(buffer, Base64.NO_WRAP) : "";
                final StringBuilder sb = new StringBuilder();
                sb.append("exuc{");
                sb.append("ver{").append(1).append("}");
                // SdkCore.instance is read again before each app field. Each field falls back to
                // "" or 0 when it is null, so a crash before setup still gives a complete record.
                SdkCore sdkCore = SdkCore.instance;
                String appName = "";
                if (sdkCore != null) {
                    appName = sdkCore.appInfo.getAppLabel();
                }
                sb.append("na{").append(appName).append("}");
                sb.append("np{").append(SdkCore.getPackageVersion()).append("}");
                String apkv = "";
                sdkCore = SdkCore.instance;
                if (sdkCore != null) {
                    apkv = sdkCore.appInfo.versionName;
                }
                sb.append("mfv{").append(apkv).append("}");
                int apkvc = 0;
                sdkCore = SdkCore.instance;
                if (sdkCore != null) {
                    apkvc = sdkCore.appInfo.versionCode;
                }
                sb.append("mfvc{").append(apkvc).append("}");
                final PropertyBag cfg = SdkCore.getConfig();
                // Without a config, the version and "cfgid" fields are left out, and "mfvc" is
                // followed directly by "dt".
                if (cfg != null) {
                    sb.append("v{").append("11.0.0").append("}");
                    sb.append("vc{").append(SdkCore.getLastVersionCode()).append("}");
                    sb.append("vn{").append("CoreLib").append("}");
                    sb.append("libv{").append("11.0.0").append("}");
                    sb.append("libvc{").append(2122).append("}");
                    sb.append("cfgid{").append(cfg.getLong("core.config.id", 0L)).append("}");
                }
                sb.append("dt{").append(TimeUtils.formatTimestampWithOffset(DeviceUtils.getCurrentTimeMillis())).append("}");
                // Integer division turns milliseconds into whole seconds, so 125400 ms is written
                // as 125.
                sb.append("ut{").append(DeviceUtils.getElapsedRealtime() / 1000).append("}");
                // SystemClock.uptimeMillis does not count time spent in deep sleep, so "wt" can be
                // smaller than "ut".
                sb.append("wt{").append(SystemClock.uptimeMillis() / 1000).append("}");
                sb.append("caut{").append(SdkCore.getUptimeSeconds()).append("}");
                sb.append("name{").append(sName).append("}");
                sb.append("msg{").append(sMsg).append("}");
                sb.append("trace{").append(sTrace).append("}");
                sb.append("}");

                SdkCore.writeMetadataFile("Exception_UC", sb.toString());
            } catch (Exception ignore) {
            }

            // The catch above swallows any failure while building or writing the record, so this
            // forwarding still takes place.
            if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
        }
    }

    public CrashReporter() {
    }
}
