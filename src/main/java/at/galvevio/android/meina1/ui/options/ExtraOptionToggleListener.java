/*
 * Copies a checkbox change into the order fragment's privacy-accepted flag and into the backing
 * ListCheckboxItem, so both hold the same checked value.
 */
package at.galvevio.android.meina1.ui.options;

import android.widget.CompoundButton;

import app.list.ListCheckboxItem;

public final class ExtraOptionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSmartPhoneInsuranceOptionFragment fragment;
    public final ListCheckboxItem toggleState;

    public ExtraOptionToggleListener(OrderSmartPhoneInsuranceOptionFragment smartPhoneInsuranceOrderOptionFragment, ListCheckboxItem checkboxListItem) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
        this.toggleState = checkboxListItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        this.fragment.setPrivacyAccepted(bl);
        // Both receive the same bl, fragment first. Nothing checks whether the value actually
        // changed, so a repeated event simply writes the same value again.
        this.toggleState.setChecked(bl);
    }
}
