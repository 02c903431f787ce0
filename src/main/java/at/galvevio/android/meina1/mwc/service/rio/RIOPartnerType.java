/*
 * Defines two partner tiers, GOLD and SILVER, each with a fixed display label that getDisplayName
 * returns.
 */
package at.galvevio.android.meina1.mwc.service.rio;

public enum RIOPartnerType {
    GOLD("Gold Partner"), SILVER("Silber Partner");

    private String displayName;

    RIOPartnerType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }
}
