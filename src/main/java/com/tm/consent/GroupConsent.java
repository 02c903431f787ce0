/*
 * Consent of category GROUP that adds a format id. The id goes into the status text as fmtId{...}
 * and into the JSON as an "fmtId" key, in both cases only when it is non-empty. fromJson reads it
 * back after the base fields.
 */
package com.tm.consent;

import android.text.TextUtils;

import com.tm.log.SdkCore;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupConsent extends AnonymisationConsent {
    public String formatId;

    public GroupConsent() {
        this.formatId = "";
        this.category = AnonymisationConsent.ConsentCategory.GROUP;
    }

    @Override
    public final void appendDetails(StringBuilder sb) {
        if (!TextUtils.isEmpty(this.formatId)) {
            sb.append("fmtId{").append(this.formatId).append("}");
        }

    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            if (!TextUtils.isEmpty(this.formatId)) {
                json.put("fmtId", this.formatId);
            }
        } catch (JSONException e) {
            SdkCore.logException(e);
        }

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) {
        super.fromJson(json);

        try {
            if (json.has("fmtId")) {
                // A missing key keeps the current id, which is empty on a new object.
                this.formatId = json.getString("fmtId");
            }
        } catch (JSONException e) {
            SdkCore.logException(e);
        }

    }
}
