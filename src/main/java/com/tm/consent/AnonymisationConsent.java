/*
 * Models one anonymisation consent: a category, a creation time, a state, three y flags and a
 * result flag, plus a hook that lets subclasses add detail text. toJson and fromJson turn it into
 * a compact JSON object and back, storing enums as ordinals; ConsentStore uses them to save its
 * list. equals and hashCode use only category and timestamp, so a consent is identified by its
 * kind and the time it was made.
 */
package com.tm.consent;

import com.tm.cell.DeviceUtils;
import com.tm.log.SdkCore;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AnonymisationConsent {
    public ConsentCategory category;
    public long timestamp;
    public ConsentState state;
    public boolean hasResult;
    public boolean hasY2;
    public boolean hasY1;
    public boolean hasY3;
    /**
     * Not written by toJson or read by fromJson; ConsentResetTask sets a non-empty value back to
     * empty once the change has been handled.
     */
    public String extra;
    public final String timeKey;
    public final String y1Key;
    public final String y2Key;
    public final String y3Key;
    public final String stateKey;
    public final String resultKey;

    public AnonymisationConsent() {
        this.category = AnonymisationConsent.ConsentCategory.NONE;
        this.timestamp = 0L;
        this.state = AnonymisationConsent.ConsentState.OFF_MANUAL;
        this.hasResult = false;
        this.hasY2 = false;
        this.hasY1 = false;
        this.hasY3 = false;
        this.extra = "";
        this.timeKey = "ts";
        this.y1Key = "y1";
        this.y2Key = "y2";
        this.y3Key = "y3";
        this.stateKey = "s";
        this.resultKey = "res";
        // Overwrites the 0 assigned above with the creation time in milliseconds, which equals
        // then uses as part of the identity.
        this.timestamp = DeviceUtils.getCurrentTimeMillis();
    }

    /**
     * Subclasses append their own key{value} segments; ConsentStore.appendState calls this after
     * the common fields of each entry.
     */
    public abstract void appendDetails(StringBuilder sb);

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            // Enums are stored by ordinal, so reordering ConsentCategory or ConsentState changes
            // the meaning of saved data; for example, state ON is written as "s":2.
            json.put("t", this.category.ordinal());
            json.put(this.timeKey, this.timestamp);
            json.put(this.stateKey, this.state.ordinal());
            // A flag is written as 1 only when true and is left out when false, so fromJson keeps
            // the field's current value for a missing key.
            if (this.hasResult) {
                json.put(this.resultKey, 1);
            }

            if (this.hasY2) {
                json.put(this.y2Key, 1);
            }

            if (this.hasY1) {
                json.put(this.y1Key, 1);
            }

            if (this.hasY3) {
                json.put(this.y3Key, 1);
            }
        } catch (JSONException e) {
            SdkCore.logException(e);
        }

        return json;
    }

    public void fromJson(JSONObject json) {
        try {
            if (json.has("t")) {
                // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException, which
                // the JSONException handler does not catch.
                this.category = AnonymisationConsent.ConsentCategory.values()[json.getInt("t")];
            }

            if (json.has(this.timeKey)) {
                this.timestamp = json.getLong(this.timeKey);
            }

            if (json.has(this.y2Key)) {
                this.hasY2 = json.getInt(this.y2Key) == 1;
            }

            if (json.has(this.y1Key)) {
                this.hasY1 = json.getInt(this.y1Key) == 1;
            }

            if (json.has(this.y3Key)) {
                this.hasY3 = json.getInt(this.y3Key) == 1;
            }

            if (json.has(this.stateKey)) {
                this.state = AnonymisationConsent.ConsentState.values()[json.getInt(this.stateKey)];
            }

            if (json.has(this.resultKey)) {
                this.hasResult = json.getInt(this.resultKey) == 1;
            }
        } catch (JSONException e) {
            SdkCore.logException(e);
        }

    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof AnonymisationConsent) {
            AnonymisationConsent c = (AnonymisationConsent)o;
            // Two consents of the same category created in the same millisecond are equal even
            // when their state or flags differ.
            if (c.timestamp == this.timestamp && c.category == this.category) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp into an int by XORing its high and low halves, so it hashes
        // the same fields equals compares.
        return this.category.hashCode() * 31 + (int)(this.timestamp ^ this.timestamp >>> 32);
    }

    public static enum ConsentCategory {
        NONE,
        USER_ONLY,
        GROUP
    }

    public static enum ConsentState {
        OFF_MANUAL,
        OFF_REMOTE,
        ON,
        UPDATED
    }
}
