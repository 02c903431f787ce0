package at.galvevio.android.meina1.mwc.core;

/**
 * All login types supported by the app
 * 
 */
public enum LoginType {
    /** The user isn't logged in. */
    NOT_LOGGED_IN("not_logged_in", "not_logged_in"),
    /** The login was done by using credentials. */
    CREDENTIALS("credentials", "login_credentials"),
    /** The login was done by using the Autologin OAuth method. */
    OAUTH_AUTOLOGIN("autologin_mobile", "login_mobile_autologin"),
    /** The login was done by using the Autologin OAuth method. */
    OAUTH_AUTOLOGIN_WIFI("autologin_wifi", "login_mobile_autologin");

    private String calbedexTagName;
    private String trackingName;

    /**
     * The tracking name comes first and the calbedex tag second, the reverse of the field order.
     */
    LoginType(String trackingName, String calbedexTagName) {
        this.trackingName = trackingName;
        this.calbedexTagName = calbedexTagName;
    }

    /**
     * Both OAuth variants share one calbedex tag but have distinct tracking names.
     */
    public String getCalbedexTagName() {
        return calbedexTagName;
    }

    public String getTrackingName() {
        return trackingName;
    }
}
