/*
 * Decides how call logs can be read and records the result in state. check first looks up the
 * package named by EncryptedProvider.fallbackUri; if its version code is at least 5300 and the
 * CONFIG_URI query returns a cursor, state becomes AVAILABLE_VIA_UPDATES at once. Otherwise a
 * background thread runs LOG_COMMAND and sets AVAILABLE or NOT_AVAILABLE, depending on whether any
 * output arrives. Scheduled timeouts interrupt the thread and destroy the process.
 */
package com.tm.diagnostics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.tm.core2.PackageLookup;
import com.tm.core2.ServiceLocator;
import com.tm.ims.Cancellable;
import com.tm.ims.Schedulers;
import com.tm.log.SdkCore;
import com.tm.util.BinaryUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class ServiceAvailability {

    /**
     * Written by check, from a background thread in the command case; starts as UNKNOWN.
     */
    public Availability state = Availability.UNKNOWN;

    public final Context context;
    public Cancellable timeoutFuture;

    /**
     * Static, so checks from all instances are serialized; it guards only the start of the work,
     * not the background thread's write to state.
     */
    public static final Object LOCK = new Object();

    public ServiceAvailability(final Context context) {
        this.context = context;
    }

    public void check() {
        synchronized (LOCK) {
            if (context != null) {
                try {
                    // Any exception here is logged and falls through to the command probe.
                    if (((PackageLookup) ServiceLocator.getTelephonyServices()).getPackageInfoWithFlags(
                            PackageManager.GET_META_DATA, EncryptedProvider.fallbackUri).versionCode >= 5300) {
                        final Cursor cursor = context.getContentResolver().query(Uri.parse(EncryptedProvider.CONFIG_URI), null, null, null, null);
                        if (cursor != null) {
                            // The cursor only proves that the provider answers, so it is closed at
                            // once.
                            cursor.close();
                            state = Availability.AVAILABLE_VIA_UPDATES;
                            return;
                        }
                    }
                } catch (final Exception e) {
                    SdkCore.logException(e);
                }
            }
            // the command may hang, so the thread is interrupted and the command destroyed after
            // 10 seconds, which ends the thread's read
            Thread thread = new Thread(() -> {
                if (isCommandAvailable()) {
                    state = Availability.AVAILABLE;
                } else {
                    state = Availability.NOT_AVAILABLE;
                }
            });
            // Scheduled before the thread starts, so the 10-second timeout covers the whole probe.
            timeoutFuture = Schedulers.getMainScheduler().scheduleOnce(thread::interrupt, 10L, TimeUnit.SECONDS);
            thread.start();
        }
    }

    /**
     * Runs LOG_COMMAND and returns true as soon as a read returns at least one byte. End of stream
     * before any data, or an exception, gives false. The process is destroyed after 10 seconds,
     * which ends a blocked read.
     */
    public static boolean isCommandAvailable() {
        boolean success = false;
        Process process;
        InputStream processInput = null;
        try {
            process = Runtime.getRuntime().exec(CallFailureLog.LOG_COMMAND);
            Schedulers.getMainScheduler().scheduleOnce(process::destroy, 10L, TimeUnit.SECONDS);
            processInput = new BufferedInputStream(process.getInputStream());
            int bytesRead = 0;
            byte[] buffer = new byte[90];
            do {
                final int avail = processInput.read(buffer);
                if (avail == -1) {
                    break;
                }
                if (avail > 0) {
                    bytesRead += avail;
                }
            }
            while (bytesRead == 0);

            success = bytesRead > 0;

        } catch (final Exception e) {
            SdkCore.logException(e);
        } finally {
            BinaryUtils.closeQuietly(processInput);
        }
        return success;
    }

    /**
     * Each constant carries an int code returned by getValue, from -1 for UNKNOWN up to 2 for
     * AVAILABLE_VIA_UPDATES.
     */
    public enum Availability {
        UNKNOWN(-1),
        NOT_AVAILABLE(0),
        AVAILABLE(1),
        AVAILABLE_VIA_UPDATES(2),
        ;

        private final int value;

        Availability(final int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
