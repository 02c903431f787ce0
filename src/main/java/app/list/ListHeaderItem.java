/*
 * Value type for a list header row whose only state is whether to show an identifier instead of a
 * name.
 */
package app.list;


public final class ListHeaderItem extends BaseListItem {
    public final boolean showIdentifierInsteadName;

    /**
     * Only showIdentifierInsteadName takes part in equality. The selected flag from BaseListItem is
     * ignored, so a selected and an unselected header compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ListHeaderItem) {
                ListHeaderItem listHeaderItem = (ListHeaderItem) obj;
                if (this.showIdentifierInsteadName == listHeaderItem.showIdentifierInsteadName) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getStableId() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so headers can have only these
        // two ids.
        return Boolean.hashCode(this.showIdentifierInsteadName);
    }

    @Override
    public final int getViewType() {
        // Fixed view type 9 for every header, whatever the flag says.
        return 9;
    }

    @Override
    public final int hashCode() {
        // Kept in step with equals: derived only from the flag, so equal headers always share a
        // hash.
        return Boolean.hashCode(this.showIdentifierInsteadName);
    }

    @Override
    public final String toString() {
        return "ListHeaderItem(showIdentifierInsteadName=" + this.showIdentifierInsteadName + ')';
    }

    public ListHeaderItem(boolean showIdentifierInsteadName) {
        this.showIdentifierInsteadName = showIdentifierInsteadName;
    }
}
