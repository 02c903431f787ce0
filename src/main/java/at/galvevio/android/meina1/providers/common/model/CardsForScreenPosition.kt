/*
 * Lists card slots on the app's screens, each with a string key that names the slot. Apart from
 * HEADER, every key has three colon-separated parts: the product line (Fixed, Netcube, Postpaid or
 * Prepaid), the page area, then the slot on that page. For example, POSTPAID_BILLS_BILL1 holds
 * "Postpaid:Bills:Bill1". The entries are grouped by product line.
 */
package at.galvevio.android.meina1.providers.common.model

enum class CardsForScreenPosition(val key:String) {
    /**
     * This is the only key with no colon-separated parts, so it names no product line or page.
     */
    HEADER("HEADER"),

    FIXED_PRODUCT_MYTARIFF("Fixed:Product:MyTariff"),
    FIXED_BILL_PAGESTART("Fixed:Bills:PageStart"),
    FIXED_BILLS_BILL1("Fixed:Bills:Bill1"),
    FIXED_VIDEOTHEKOVERVIEW_PAGESTART("Fixed:VideothekOverview:PageStart"),

    NETCUBE_PRODUCT_MYTARIFF("Netcube:Product:MyTariff"),
    NETCUBE_PRODUCT_HEADER("Netcube:Product:Header"),
    NETCUBE_BILLS_HEADER("Netcube:Bills:Header"),
    NETCUBE_BILLS_PAGESTART("Netcube:Bills:PageStart"),
    NETCUBE_BILLS_BILL1("Netcube:Bills:Bill1"),
    NETCUBE_FREEUNITS_PAGESTART("Netcube:FreeUnits:PageStart"),
    NETCUBE_TARIFF_COMMITMENT("Netcube:Tariff:Commitment"),
    NETCUBE_MOBILPOINTS_MYPOINTS("Netcube:Mobilpoints:MyPoints"),
    NETCUBE_MOBILPOINTS_MONTHLY("Netcube:Mobilpoints:Monthly"),


    /**
     * Postpaid has the same slots as Netcube, plus an expired-points slot and a swipe page start.
     */
    POSTPAID_PRODUCT_MYTARIFF("Postpaid:Product:MyTariff"),
    POSTPAID_PRODUCT_HEADER("Postpaid:Product:Header"),
    POSTPAID_BILLS_HEADER("Postpaid:Bills:Header"),
    POSTPAID_BILLS_PAGESTART("Postpaid:Bills:PageStart"),
    POSTPAID_BILLS_BILL1("Postpaid:Bills:Bill1"),
    POSTPAID_FREEUNITS_PAGESTART("Postpaid:FreeUnits:PageStart"),
    POSTPAID_TARIFF_COMMITMENT("Postpaid:Tariff:Commitment"),
    POSTPAID_MOBILPOINTS_MYPOINTS("Postpaid:Mobilpoints:MyPoints"),
    POSTPAID_MOBILPOINTS_MONTHLY("Postpaid:Mobilpoints:Monthly"),
    POSTPAID_MOBILPOINTS_EXPIRED("Postpaid:Mobilpoints:Expired"),
    POSTPAID_SWIPE_PAGESTART("Postpaid:Swipe:PageStart"),


    PREPAID_PRODUCT_MYTARIFF("Prepaid:Product:MyTariff"),
    PREPAID_FREEUNITS_PAGESTART("Prepaid:FreeUnits:PageStart"),
    PREPAID_TARIFF_PAGESTART("Prepaid:Tariff:PageStart"),
    PREPAID_CREDIT_PAGESTART("Prepaid:Credit:PageStart")

}
