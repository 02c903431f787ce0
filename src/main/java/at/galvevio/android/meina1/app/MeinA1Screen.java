/*
 * Enumerates the app's screens, tagging each with a screen id, an optional image id and whether it
 * concerns a product. Values are fixed at construction and only read through the getters. Several
 * constants share one screen id, two have none, and most have no image id. Callers must therefore
 * handle null from either getter and cannot map a screen id back to a single constant.
 */
package at.galvevio.android.meina1.app;

public enum MeinA1Screen {
    /**
     * Constructor arguments are, in order, screenId, imageId and productRelated.
     */
    LOGIN("LOGIN", "login", false),
    REGISTRATION("REGISTRATION", null, false),
    START("START", "start", false),
    PRODUCT_OVERVIEW("PRODUCT_OVERVIEW", "product-overview", false),
    /**
     * All three mobile constants report screenId "PRODUCT_MOBILE" and differ only by image id. A
     * search over values() that stops at the first match on screen id would always return
     * PRODUCT_MOBILE_POSTPAID.
     */
    PRODUCT_MOBILE_POSTPAID("PRODUCT_MOBILE", "product-mobile-postpaid", true),
    PRODUCT_MOBILE_PREPAID("PRODUCT_MOBILE", "product-mobile-prepaid", true),
    PRODUCT_MOBILE_NETCUBE("PRODUCT_MOBILE", "product-mobile-netcube", true),
    /**
     * Likewise, both fixed-line constants share "PRODUCT_FIXED", so only the image id
     * distinguishes them.
     */
    PRODUCT_FIXED_KOMBI("PRODUCT_FIXED", "product-fixed-kombi", true),
    PRODUCT_FIXED_PUR("PRODUCT_FIXED", "product-fixed-internet-pur", true),
    PRODUCT_XPLORE_TV("PRODUCT_XPLORE_TV", "product-xplore-tv", true),
    PRODUCT_CANAL_PLUS("PRODUCT_CANAL_PLUS", "product-canal-plus", true),
    PRODUCT_NETFLIX("PRODUCT_NETFLIX", "product-netflix", true),
    PRODUCT_EID("PRODUCT_EID", "product-eid", true),
    PRODUCT_GENERIC_OTT("PRODUCT_GENERIC_OTT", "product-generic-ott", true),
    NETFLIX_STREAMING("NETFLIX_STREAMING", "netflix-streaming", true),
    NETFLIX_TARIFF("NETFLIX_TARIFF", "netflix-tariff", true),
    NETFLIX_ACTIVE_OPTION_DETAIL("NETFLIX_ACTIVE_OPTION_DETAIL", "netflix-active-option-detail", true),
    /**
     * Apart from LOGIN, START, MORE, SUPPORT, ERROR and the block of product and streaming entries
     * that ends just before FREEUNITS, every constant has a null imageId.
     */
    FREEUNITS("FREEUNITS", null, true),
    FREEUNITS_DETAILS("FREEUNITS_DETAILS", null, true),
    COSTS("COSTS", null, true),
    TARIFF("TARIFF", null, true),
    REVOKE_SUBSCRIPTION("REVOKE_SUBSCRIPTION", null, true),
    TARIFF_CHANGE("TARIFF_CHANGE", null, true),
    BALANCE("BALANCE", null, true),
    OPTIONS("OPTIONS", null, true),
    OPTIONS_AVAILABLE("OPTIONS_AVAILABLE", null, true),
    OPTIONS_ADD_GENERIC("OPTIONS_ADD_GENERIC", null, true),
    RIO("RIO", null, true),
    RIO_COUNTRY("RIO_COUNTRY", null, true),
    BILLS("BILLS", null, true),
    BILLS_DETAIL("BILLS_DETAIL", null, true),
    MOBILPOINTS("MOBILPOINTS", null, true),
    SETTINGS("SETTINGS", null, true),
    CALLS_AND_FWD("CALLS_AND_FWD", null, true),
    CALL_MBX("CALL_MBX", null, true),
    CALLS_FWD("CALLS_FWD", null, true),
    MULTIRING("MULTIRING", null, true),
    AVAILABILITY("AVAILABILITY", null, true),
    PUK("PUK", null, true),
    SIM("SIM", null, true),
    SIMDETAIL("SIMDETAIL", null, true),
    ESIM_PROFILE_SCAN("ESIM_PROFILE_SCAN", null, true),
    COCO("COCO", null, true),
    VAS("VAS", null, true),
    RBT("RBT", null, true),
    BUS_NET("BUS_NET", null, true),
    AUTOLOGIN("AUTOLOGIN", null, true),
    FIXED_INTERNET("FIXED_INTERNET", null, true),
    FIXED_SETTINGS("FIXED_SETTINGS", null, true),
    INTERNET_USAGE("INTERNET_USAGE", null, true),
    INTERNET_USAGE_DETAILS("INTERNET_USAGE_DETAILS", null, true),
    TV("TV", null, true),
    VIDEOTHEK("VIDEOTHEK", null, true),
    VIDEOTHEK_DETAILS("VIDEOTHEK_DETAILS", null, true),
    MEDIABOXES("MEDIABOXES", null, true),
    /**
     * From here to the end, entries are not product-related except SWIPE_OVERVIEW, TARIFF_DETAILS
     * and the final four constants. Near the top, LOGIN, REGISTRATION, START and PRODUCT_OVERVIEW
     * are also false.
     */
    OFFERS("OFFERS", null, false),
    MSGC_INBOX("MSGC_INBOX", null, false),
    MSGC_MESSAGE("MSGC_MESSAGE", null, false),
    MORE("MORE", "more", false),
    VORTEILE("VORTEILE", null, false),
    SHOPFINDER("SHOPFINDER", null, false),
    QR_READER("QR_READER", null, false),
    MORE_APPS("MORE_APPS", null, false),
    TERMS_AND_CONDITIONS("TERMS_AND_CONDITIONS", null, false),
    /**
     * SUPPORT and ERROR have a null screenId, so getScreenId returns null for them even though
     * each has an image id.
     */
    SUPPORT(null, "support", false),
    ERROR(null, "error", false),
    VOUCHER_PORTAL("VOUCHER_PORTAL", null, false),
    SWIPE_OVERVIEW("SWIPE_OVERVIEW", null, true),
    TARIFF_DETAILS("TARIFF_DETAILS", null, true),
    CYBER_PROTECTION("CYBER_PROTECTION", null, false),
    WEBVIEW_OVERLAY("WEBVIEW_OVERLAY", null, false),
    WEBVIEW_KARA_CHAT("WEBVIEW_KARA_CHAT", null, false),
    DISCOVER("DISCOVER", null,false),
    SMILE_VOUCHER_TEASER("SMILE_VOUCHER_TEASER", null,false),
    SMILE_VOUCHER_REDEEMED_PDF("SMILE_VOUCHER_REDEEMED_PDF", null,false),
    ONBOARDING("ONBOARDING", null,false),
    PARTIAL_PAYMENT("PARTIAL_PAYMENT", null, true),
    SMARTPHONE_INSURANCE("SMARTPHONE_INSURANCE", null, true),
    SMARTPHONE_INSURANCE_ORDER_OPTION("SMARTPHONE_INSURANCE_ORDER_OPTION", null, true),
    SECURITY_HUB_PRODUCT_OVERVIEW("SECURITY_HUB_PRODUCT_OVERVIEW", null, true);

    /**
     * These fields are not declared final but are assigned only in the constructor and never
     * changed afterwards, so each constant's values stay as listed above.
     */
    private String screenId;
    private String imageId;
    private boolean productRelated;

    MeinA1Screen(String screenId, String imageId, boolean productRelated) {
        this.screenId = screenId;
        this.imageId = imageId;
        this.productRelated = productRelated;
    }

    public String getImageId() {
        return imageId;
    }

    public String getScreenId() {
        return screenId;
    }

    /**
     * Reports only the third constructor argument. The flag is not derived from the screen id, so
     * a PRODUCT_ name does not imply true; PRODUCT_OVERVIEW, for example, returns false.
     */
    public boolean isProductRelated() {
        return productRelated;
    }

}
