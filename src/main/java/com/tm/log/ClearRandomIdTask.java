/*
 * When onFinished is called, it overwrites the three stored random IDs, KEY_RANDOM_ID_1 to
 * KEY_RANDOM_ID_3, with empty strings. It then applies the change as one batch of preference
 * writes.
 */
package com.tm.log;

import com.tm.diagnostics2.DefaultListener;
import com.tm.diagnostics2.JsonPayload;
import com.tm.events.DeviceIdentity;
import com.tm.events.PreferencesWriter;

class ClearRandomIdTask extends DefaultListener {
    @Override
    public final void onFinished(final JsonPayload jsonPayload) {
        final DeviceIdentity instance = DeviceIdentity.INSTANCE;
        final PreferencesWriter preferencesWriter = new PreferencesWriter();
        preferencesWriter.putString("KEY_RANDOM_ID_1", "");
        preferencesWriter.putString("KEY_RANDOM_ID_2", "");
        preferencesWriter.putString("KEY_RANDOM_ID_3", "");
        preferencesWriter.applyChanges();
    }
}
