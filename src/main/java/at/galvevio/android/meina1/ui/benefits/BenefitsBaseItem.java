/*
 * Benefits list item identified only by its type code, which serves as its id, its hash and its
 * equality key.
 */
package at.galvevio.android.meina1.ui.benefits;

public final class BenefitsBaseItem extends  BenefitsListItem {

    public final int type;

    public BenefitsBaseItem(int type) {
        super(0);
        this.type = type;
    }

    @Override
    public int getId() {
        // Integer.hashCode of an int is the int itself, so the id equals the type; for example,
        // TYPE_OFFERS gives an id of 3.
        return Integer.hashCode(getType());
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    public String toString() {
        return "BenefitsBaseItem(type=" + this.type + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BenefitsBaseItem) && this.type == ((BenefitsBaseItem) obj).type;
        }
        return true;
    }
}
