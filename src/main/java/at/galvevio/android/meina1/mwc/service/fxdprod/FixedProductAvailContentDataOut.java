/*
 * Carries the availability answer for one location: the location id plus one block for each of
 * five product lines, which are fixed and mobile internet, TV, and fixed and mobile voice. The
 * four non-TV lines share AvailFixedProductData, while TV uses its subclass so it can also list
 * media boxes. Jackson maps the annotated fields, writing locationId first and then the lines in
 * the order given below. All getters are ignored for JSON and serve only Java callers.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Changing this list reorders the JSON output only; the property names stay tied to the constants
 * below.
 */
@JsonPropertyOrder(value = {FixedProductAvailContentDataOut.JSON_PROP_LOCATION_ID, FixedProductAvailContentDataOut.JSON_PROP_INTERNET_FIXED,
        FixedProductAvailContentDataOut.JSON_PROP_INTERNET_MOBILE, FixedProductAvailContentDataOut.JSON_PROP_TV, FixedProductAvailContentDataOut.JSON_PROP_VOICE_FIXED,
        FixedProductAvailContentDataOut.JSON_PROP_VOICE_MOBILE })
public class FixedProductAvailContentDataOut extends ServiceData {
    public static final String JSON_PROP_INTERNET_FIXED = "internetFixed";
    public static final String JSON_PROP_INTERNET_MOBILE = "internetMobile";
    public static final String JSON_PROP_LOCATION_ID = "locationId";
    public static final String JSON_PROP_TV = "tv";
    public static final String JSON_PROP_VOICE_FIXED = "voiceFixed";
    public static final String JSON_PROP_VOICE_MOBILE = "voiceMobile";

    // Each line's block is null until its setter runs.
    @JsonProperty(JSON_PROP_INTERNET_FIXED)
    private AvailFixedProductData internetFixed;

    @JsonProperty(JSON_PROP_INTERNET_MOBILE)
    private AvailFixedProductData internetMobile;

    @JsonProperty(JSON_PROP_LOCATION_ID)
    private String locationId;

    // Declared as the TV subclass, so a plain AvailFixedProductData cannot be assigned here.
    @JsonProperty(JSON_PROP_TV)
    private AvailFixedTvProductData tv;

    @JsonProperty(JSON_PROP_VOICE_FIXED)
    private AvailFixedProductData voiceFixed;

    @JsonProperty(JSON_PROP_VOICE_MOBILE)
    private AvailFixedProductData voiceMobile;

    // All six getters return the stored reference, so callers can change the nested blocks in
    // place.
    @JsonIgnore
    public AvailFixedProductData getInternetFixed() {
        return this.internetFixed;
    }

    @JsonIgnore
    public AvailFixedProductData getInternetMobile() {
        return this.internetMobile;
    }

    @JsonIgnore
    public String getLocationId() {
        return this.locationId;
    }

    @JsonIgnore
    public AvailFixedTvProductData getTv() {
        return this.tv;
    }

    @JsonIgnore
    public AvailFixedProductData getVoiceFixed() {
        return this.voiceFixed;
    }

    @JsonIgnore
    public AvailFixedProductData getVoiceMobile() {
        return this.voiceMobile;
    }

    public void setInternetFixed(final AvailFixedProductData internetFixed) {
        this.internetFixed = internetFixed;
    }

    public void setInternetMobile(final AvailFixedProductData internetMobile) {
        this.internetMobile = internetMobile;
    }

    // locationId is stored as given; nothing here checks its format.
    public void setLocationId(final String locationId) {
        this.locationId = locationId;
    }

    public void setTv(final AvailFixedTvProductData tv) {
        this.tv = tv;
    }

    public void setVoiceFixed(final AvailFixedProductData voiceFixed) {
        this.voiceFixed = voiceFixed;
    }

    public void setVoiceMobile(final AvailFixedProductData voiceMobile) {
        this.voiceMobile = voiceMobile;
    }
}
