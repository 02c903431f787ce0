/*
 * Keeps the in-memory list of anonymisation consents, writes it out as a bracketed status text,
 * stores it in preferences, and starts the request that reports a consent change. submitChange
 * sends that request with a ConsentResetTask as its listener. The task later removes consents from
 * this list by category, calls save and notifies the caller's listener. The list is shared with
 * ConsentResetTask through the public field.
 */
package com.tm.consent;

import android.util.Base64;
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;

import com.ixvoza.netperform.NetPerformStateListener;

import com.tm.diagnostics2.HttpUtils;
import com.tm.diagnostics2.SdkSettings;
import com.tm.events.CorePrefs;
import com.tm.log.SdkCore;
import com.tm.log.TelemetryController;
import com.tm.time.TimeUtils;
import com.tm.util.BinaryUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class ConsentStore {
    public final ArrayList<AnonymisationConsent> consents = new ArrayList<>();

    public ConsentStore() {
    }

    /**
     * Returns the first consent in list order with that category, or null when none matches.
     */
    public final AnonymisationConsent findByCategory(AnonymisationConsent.ConsentCategory category) {
        Iterator<AnonymisationConsent> list = consents.iterator();
        while (list.hasNext()) {
            AnonymisationConsent consent = list.next();
            if (consent.category == category) {
                return consent;
            }
        }
        return null;
    }

    /**
     * Writes dAM{ and then e0{...}e1{...} for each consent, each holding v{3}, the formatted time,
     * the category and state ordinals, the flags as 0 or 1, and the subclass details. An empty
     * list gives dAM{state{0}}, where 0 is the OFF_MANUAL ordinal.
     */
    public final void appendState(StringBuilder sb) {
        sb.append("dAM{");
        if (!this.consents.isEmpty()) {
            int i = 0;

            for(int size = this.consents.size(); i < size; ++i) {
                sb.append("e").append(i);
                AnonymisationConsent consent = (AnonymisationConsent)this.consents.get(i);
                // Each entry is built in its own buffer, so appendDetails receives only that
                // entry's text before the closing brace is added.
                StringBuilder entry = new StringBuilder(1024);
                entry.append("{v{3}acTs{");
                Date date = new Date(consent.timestamp);
                entry.append(TimeUtils.formatTimestamp(date.getTime()));
                entry.append("}type{");
                entry.append(consent.category.ordinal());
                entry.append("}y1En{");
                entry.append(consent.hasY1 ? 1 : 0);
                entry.append("}y2En{");
                entry.append(consent.hasY2 ? 1 : 0);
                entry.append("}y3En{");
                entry.append(consent.hasY3 ? 1 : 0);
                entry.append("}state{");
                entry.append(consent.state.ordinal());
                entry.append("}res{");
                entry.append(consent.hasResult ? 1 : 0);
                entry.append("}");
                consent.appendDetails(entry);
                sb.append(entry.append("}").toString());
            }
        } else {
            sb.append("state{").append(AnonymisationConsent.ConsentState.OFF_MANUAL.ordinal()).append("}");
        }

        sb.append("}");
    }

    public final void save() {
        try {
            // The list is stored as a JSON array of toJson objects, which keeps the list order.
            JSONArray array = new JSONArray();
            Iterator<AnonymisationConsent> list = consents.iterator();
            while (list.hasNext()) {
                AnonymisationConsent consent = list.next();
                array.put(consent.toJson());
            }

            // The serialized list is masked before it is stored
            byte[] blob = array.toString().getBytes();
            BinaryUtils.crcMask(-8526607216885045059L, blob, blob.length);
            // The masked blob is Base64-encoded with flag 2 (NO_WRAP), so the stored text has no
            // line breaks.
            String encoded = Base64.encodeToString(blob, 2);
            CorePrefs.setAnonModes(encoded);
        } catch (Exception e) {
            SdkCore.logException(e);
        }

    }

    public final void submitChange(AnonymisationConsent consent, NetPerformStateListener listener) {
        ConsentResetTask resetTask = new ConsentResetTask(this, listener, consent);
        StringBuilder sb = new StringBuilder(50000);
        // The request token is the telemetry status text; when coreState is null the token is an
        // empty string.
        TelemetryController telemetry = SdkCore.instance.coreState;
        if (null != telemetry) {
            telemetry.appendStatus(sb);
        }

        SdkSettings settings = new SdkSettings(resetTask);
        // OFF_MANUAL and OFF_REMOTE send ANONYMISATION_ON, ON sends ANONYMISATION_OFF, UPDATED
        // sends ANONYMISATION_UPDATE, and any other value falls back to ANONYMISATION_OFF.
        switch (consent.state) {
            case OFF_MANUAL:
            case OFF_REMOTE:
                settings.type = SdkSettings.TaskType.ANONYMISATION_ON;
                break;
            case ON:
                settings.type = SdkSettings.TaskType.ANONYMISATION_OFF;
                break;
            case UPDATED:
                settings.type = SdkSettings.TaskType.ANONYMISATION_UPDATE;
                break;
            default:
                settings.type = SdkSettings.TaskType.ANONYMISATION_OFF;
        }

        settings.token = sb.toString();
        settings.autoUpdate = true;
        settings.queueSize = 102;
        settings.mode = SdkSettings.Mode.DEFAULT;
        HttpUtils.runInBackground(settings);
    }

}
