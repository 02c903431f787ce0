/*
 * Reacts to the theft-protection toggle on the smartphone insurance order screen. It stores the
 * checked state on the fragment, then recomputes the price row's right label from the model's
 * recurring charge through the fragment's PriceFormatter. Finally it tells the fragment's adapter
 * that the row changed, using the row's index in the fragment's item list. The fragment holds all
 * the state: the model, fee, price row, items and adapter.
 */
package at.galvevio.android.meina1.ui.options;

import android.widget.CompoundButton;

import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceAvailableDetailModel;
import at.galvevio.android.meina1.providers.mobile.model.smi.SmartPhoneInsuranceChargeModel;

import app.format.PriceFormatter;
import app.list.ListItem;

import java.math.BigDecimal;

public final class RecurringChargeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSmartPhoneInsuranceOptionFragment fragment;

    public RecurringChargeToggleListener(OrderSmartPhoneInsuranceOptionFragment smartPhoneInsuranceOrderOptionFragment) {
        this.fragment = smartPhoneInsuranceOrderOptionFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        int initialState = OrderSmartPhoneInsuranceOptionFragment.FLAG_NONE;
        // Events from a button that is not currently shown are ignored entirely, so neither the
        // flag nor the price row changes.
        if (!compoundButton.isShown()) return;
        OrderSmartPhoneInsuranceOptionFragment fragment = this.fragment;
        // The flag is stored first because the branch below reads it back through getTipChecked
        // rather than using bl directly.
        fragment.setTipChecked(bl);
        ListItem priceRow = fragment.getPriceRow();
        if (priceRow != null) {
            PriceFormatter priceFormatter = (PriceFormatter) fragment.getPriceFormatter().getValue();
            Number amount = null;
            // Checked, the theft protection fee is added to the regular amount, computed as a
            // double. Unchecked, the regular amount stays as a BigDecimal. A null model, charge or
            // amount passes null to formatPrice.
            if (fragment.getTipChecked()) {
                SmartPhoneInsuranceAvailableDetailModel model = fragment.getModel();
                if (model != null) {
                    SmartPhoneInsuranceChargeModel recurringCharge = model.getRecurringCharge();
                    if (recurringCharge != null) {
                        BigDecimal regularAmount = recurringCharge.getRegularAmount();
                        if (regularAmount != null) {
                            // For example, a regular amount of 9.99 and a fee of 2 give a double
                            // of about 11.99.
                            amount = regularAmount.doubleValue() + fragment.getTheftProtectionFee();
                        }
                    }
                }
            } else {
                SmartPhoneInsuranceAvailableDetailModel model = fragment.getModel();
                if (model != null) {
                    SmartPhoneInsuranceChargeModel recurringCharge = model.getRecurringCharge();
                    if (recurringCharge != null) {
                        amount = recurringCharge.getRegularAmount();
                    }
                }
            }
            // Example: a double sum such as 0.1 + 0.2 is stored as 0.30000000000000004, and
            // amount.toString() carries that string form into the new BigDecimal. A BigDecimal
            // amount from the unchecked branch keeps its value.
            priceRow.setRightLabel(priceFormatter.format(amount == null ? null : new BigDecimal(amount.toString())));
        }
        // If there is no price row, nothing is notified.
        ListItem updatedRow = fragment.getPriceRow();
        if (updatedRow == null) return;
        // indexOf compares with equals and returns -1 if the row is not in the items list; that
        // value goes to notifyItemChanged as is.
        int position = fragment.getItems().indexOf(updatedRow);
        fragment.getAdapter().notifyItemChanged(position);
    }
}
