/*
 * Copies a checkbox change into the order fragment's communication-accepted flag and into the
 * backing ListCheckboxItem, keeping both at the same checked value.
 */
package at.galvevio.android.meina1.ui.options;

import android.widget.CompoundButton;

import app.list.ListCheckboxItem;

public final class OptionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSmartPhoneInsuranceOptionFragment fragment;
    public final ListCheckboxItem toggleState;

    public OptionToggleListener(OrderSmartPhoneInsuranceOptionFragment smartPhoneInsuranceOrderOptionFragment, ListCheckboxItem checkboxListItem) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
        this.toggleState = checkboxListItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        this.fragment.setCommunicationAccepted(bl);
        // The fragment is updated first, then the item. No change check is made, so repeated
        // events just rewrite the same value.
        this.toggleState.setChecked(bl);
    }
}
