/*
 * Handles a choice in the multiring timer picker dialog. The tapped index picks a seconds value
 * from the option pairs. That value is stored on the fragment, shown as the row's right label, and
 * redrawn in the list. When the fragment holds a device and a binding, the primary action is
 * enabled before the dialog is dismissed.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import app.ui.binding.OverlayScreenBinding;

import android.content.DialogInterface;

import at.galvevio.android.meina1.R;

import app.list.ListItem;

import java.util.List;

import kotlin.Pair;

public final class MultiRingTimeoutSelectListener implements DialogInterface.OnClickListener {

    public final AddOrEditMultiringDeviceFragment fragment;

    /**
     * Each entry is a Pair whose first element is a Number of seconds, and the dialog's which
     * index reads this list directly.
     */
    public final List options;
    public final ListItem item;

    public MultiRingTimeoutSelectListener(AddOrEditMultiringDeviceFragment multiringDeviceFragment, List arrayList, ListItem listItem) {
        this.fragment = multiringDeviceFragment;
        this.options = arrayList;
        this.item = listItem;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noValue = AddOrEditMultiringDeviceFragment.NO_VALUE;
        int timeout = ((Number) ((Pair) this.options.get(which)).getFirst()).intValue();
        AddOrEditMultiringDeviceFragment multiringDeviceFragment = this.fragment;
        multiringDeviceFragment.timer = timeout;
        // A value of 0 shows the "none" label. Any other value is formatted into the string, so 20
        // becomes multiring_timer_seconds with 20.
        String label = timeout == 0 ? multiringDeviceFragment.getString(R.string.value_none) : multiringDeviceFragment.getString(R.string.multiring_timer_seconds, Integer.valueOf(timeout));
        ListItem listItem = this.item;
        listItem.setRightLabel(label);
        // The row index is looked up again so that only this item is redrawn; indexOf gives -1 if
        // the row is no longer in items.
        int index = multiringDeviceFragment.items.indexOf(listItem);
        multiringDeviceFragment.selectionState.notifyItemChanged(index);
        // With no device, or with a null binding, the primary action state is left unchanged.
        if (multiringDeviceFragment.device != null) {
            OverlayScreenBinding overlayBinding = multiringDeviceFragment.getBinding();
            if (overlayBinding != null) {
                overlayBinding.actionView.setPrimaryActionState(true);
            }
        }
        dialogInterface.dismiss();
    }
}
