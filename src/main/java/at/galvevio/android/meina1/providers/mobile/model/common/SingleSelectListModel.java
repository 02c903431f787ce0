/*
 * Holds an ordered list of selectable items, each carrying an id of the given type, and finds the
 * selection by scanning for the first item flagged as selected. The selection lives on the items
 * themselves, so setSelectedAtPosition clears the current flag before it sets the new one. equals
 * compares two lists only by the ids of their selected items.
 */
package at.galvevio.android.meina1.providers.mobile.model.common;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-select list of multiple {@link SingleSelectItemModel} s.
 *
 * @param <TYPE> type of the id
 */
public class SingleSelectListModel<TYPE extends Serializable> extends ServiceModel {

    /**
     * Starts empty. setItems stores the caller's list itself and getItems returns this same list,
     * so changes made outside show up here.
     */
    private List<SingleSelectItemModel<TYPE>> items = new ArrayList<SingleSelectItemModel<TYPE>>();

    private int getSelectedAtPosition() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void addItem(SingleSelectItemModel<TYPE> item) {
        items.add(item);
    }

    /**
     * This overloads Object.equals rather than overriding it, and other must be non-null. Two
     * lists with nothing selected count as equal; otherwise the ids match either by reference or
     * by equals, so two null ids are equal but a null id never matches a non-null one.
     */
    public boolean equals(SingleSelectListModel<TYPE> other) {

        if (getSelected() == other.getSelected()) {
            return true;
        }

        if (getSelected() != null && other.getSelected() != null) {
            return getSelected().getId() == other.getSelected().getId()
                    || (getSelected().getId() != null && other.getSelected().getId() != null
                    && getSelected().getId().equals(other.getSelected().getId()));
        }

        return false;
    }

    public List<SingleSelectItemModel<TYPE>> getItems() {
        return items;
    }

    public SingleSelectItemModel<TYPE> getSelected() {
        if (items == null) {
            return null;
        }

        for (SingleSelectItemModel<TYPE> item : items) {
            if (item.isSelected()) {
                return item;
            }
        }

        return null;
    }

    public void setItems(List<SingleSelectItemModel<TYPE>> items) {
        this.items = items;
    }

    /**
     * A negative position is ignored entirely. Any other position first clears the first selected
     * item; a position past the end then selects nothing, so with 2 items and position 5 no item
     * ends up selected.
     */
    public void setSelectedAtPosition(int position) {
        if (position >= 0) {
            SingleSelectItemModel<TYPE> selectedItem;

            // deselect previously selected item
            selectedItem = getSelected();
            if (selectedItem != null) {
                selectedItem.setSelected(false);
            }

            // select new selected item
            if (position >= 0 && position < items.size()) {
                selectedItem = items.get(position);
                selectedItem.setSelected(true);
            }
        }
    }

}
