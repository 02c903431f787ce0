/*
 * Dashboard item identified only by its integer type, which drives equality, hashing and
 * computeHash alike.
 */
package at.galvevio.android.meina1.ui.main.dashboard;

public final class ListDashboardItem extends DashboardItem {
    public final int type;

    public ListDashboardItem(int type) {
        this.type = type;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise only another ListDashboardItem with the
        // same type matches: type 3 equals type 3, but not type 4 or null.
        if (this != other) {
            return (other instanceof ListDashboardItem) && getType() == ((ListDashboardItem) other).getType();
        }
        return true;
    }

    @Override // at.galvevio.android.meina1.ui.main.dashboard.DashboardItem
    public int getType() {
        return this.type;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Integer.hashCode(getType());
    }

    @Override // java.lang.Object
    public String toString() {
        return "ListDashboardDefault(type=" + getType() + ')';
    }

    @Override // at.galvevio.android.meina1.ui.main.dashboard.DashboardItem
    public int computeHash() {
        // Integer.hashCode returns the int itself, so type 3 hashes to 3.
        return hashCode();
    }
}
