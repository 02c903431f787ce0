/*
 * Runs "su -v" and stores whether it exited with status 0 as the boolean preference
 * KEY_DEVICE_ROOT_STATE.
 */
package com.tm.util;

import com.tm.events.PreferencesWriter;

import java.io.IOException;

public final class RootChecker implements Runnable {

    @Override // java.lang.Runnable
    public final void run() {
        boolean rooted = true;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"su", "-v"});
            // waitFor blocks this thread until the command ends; a nonzero status, a failure to
            // start the command or an interrupt all record false.
            if (process.waitFor() != 0) {
                rooted = false;
            }
        } catch (IOException | InterruptedException e) {
            rooted = false;
        } finally {
            if (process != null) {
                // The child process is destroyed on every path.
                process.destroy();
            }
        }
        PreferencesWriter preferencesWriter = new PreferencesWriter();
        preferencesWriter.editor.putBoolean("KEY_DEVICE_ROOT_STATE", rooted);
        preferencesWriter.applyChanges();
    }
}
