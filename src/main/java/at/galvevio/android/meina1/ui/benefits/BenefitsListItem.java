/*
 * Abstract base for benefits list rows: each subclass reports a type code and an id.
 */
package at.galvevio.android.meina1.ui.benefits;

public abstract class BenefitsListItem {
    /**
     * Seven distinct codes, 0 to 6, so each row kind maps to exactly one getType value.
     */
    public static final int TYPE_EMPTY_SCREEN = 2;
    public static final int TYPE_FAMILY = 6;
    public static final int TYPE_MOBILPOINTS = 1;
    public static final int TYPE_OFFERS = 3;
    public static final int TYPE_OFFERS_LOADING = 4;
    public static final int TYPE_VOUCHERS = 0;
    public static final int TYPE_VOUCHERS_LOADING = 5;

    public static final BenefitsItemCompanion Companion = new BenefitsItemCompanion();

    public BenefitsListItem() {
    }

    public abstract int getId();

    public abstract int getType();

    public BenefitsListItem(int i) {
    }
}
