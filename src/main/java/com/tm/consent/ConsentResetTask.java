/*
 * Follow-up work for a consent change that ConsentStore.submitChange has sent. onFinished first
 * clears the consent's extra text. For OFF_MANUAL or OFF_REMOTE it also blanks three stored random
 * IDs when hasResult is set, and it removes every stored consent of that category. It then saves
 * the store and, if a listener was given, posts a ConsentApplyTask to the main scheduler.
 */
package com.tm.consent;

import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;
import com.ixvoza.netperform.NetPerformStateListener;

import com.tm.diagnostics2.DefaultListener;
import com.tm.diagnostics2.JsonPayload;
import com.tm.events.DeviceIdentity;
import com.tm.events.PreferencesWriter;
import com.tm.ims.Schedulers;

import java.util.Iterator;

class ConsentResetTask extends DefaultListener {
    public final ConsentStore store;
    public final NetPerformStateListener listener;
    public final AnonymisationConsent consent;

    public ConsentResetTask(ConsentStore store, NetPerformStateListener listener, AnonymisationConsent consent) {
        this.store = store;
        this.listener = listener;
        this.consent = consent;
    }

    @Override
    public final void onFinished(JsonPayload r) {
        ConsentStore localStore = this.store;
        AnonymisationConsent changed = this.consent;
        String extra = changed.extra;
        // Only a non-empty value is reset to empty; a null value stays null.
        if (null != extra) {
            if (extra.length() > 0) {
                changed.extra = "";
            }
        }

        AnonymisationConsent.ConsentState state = changed.state;
        if (state == AnonymisationConsent.ConsentState.OFF_REMOTE || state == AnonymisationConsent.ConsentState.OFF_MANUAL) {
            if (changed.hasResult) {
                DeviceIdentity identity = DeviceIdentity.INSTANCE;
                PreferencesWriter writer = new PreferencesWriter();
                writer.putString("KEY_RANDOM_ID_1", "");
                writer.putString("KEY_RANDOM_ID_2", "");
                writer.putString("KEY_RANDOM_ID_3", "");
                writer.applyChanges();
            }

            // Drop stored consents of the same category
            AnonymisationConsent.ConsentCategory category = changed.category;
            // Removing through the Iterator avoids ConcurrentModificationException; this method
            // never adds the changed consent back to the list.
            Iterator<AnonymisationConsent> list = localStore.consents.iterator();
            while (list.hasNext()) {
                AnonymisationConsent existing = list.next();
                if (existing.category == category) {
                    list.remove();
                }
            }
        }

        // The store is saved in every state, including ON and UPDATED, where this method leaves
        // the list as it was.
        localStore.save();
        NetPerformStateListener dispatcher = this.listener;
        if (null != dispatcher) {
            // The listener is called through ConsentApplyTask on the main scheduler, not directly
            // from this callback.
            Schedulers.getMainScheduler().submit(new ConsentApplyTask(changed, dispatcher));
        }

    }
}
