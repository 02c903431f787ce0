/*
 * Holds a phone number as three string parts and joins them on demand; both joined forms are
 * marked with JsonIgnore, so Jackson serializes only the parts.
 */
package at.galvevio.android.meina1.mwc.service.common;


import app.util.TelephonyUtils;
import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class CallNumberData extends ServiceData {

    private String cc;
    private String ndc;
    private String sn;

    // region computed properties

    @JsonIgnore
    public String getNumber(final String numberPrefix) {
        // A null prefix becomes empty and a non-null one is trimmed, so a prefix of " " puts
        // nothing between the parts.
        final String prefix = numberPrefix == null ? "" : numberPrefix.trim();
        // The prefix goes between each pair of parts, so cc "43", ndc "664", sn "123" and prefix
        // "-" give "43-664-123"; a null part appears as the text "null".
        return cc + prefix + ndc + prefix + sn;
    }

    @JsonIgnore
    public String getNumber() {
        return cc + ndc + sn;
    }

    // endregion

    // region getters and setters

    public String getCc() {
        return cc;
    }

    public String getNdc() {
        return ndc;
    }

    public String getSn() {
        return sn;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setNdc(String ndc) {
        this.ndc = ndc;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    // endregion
}
