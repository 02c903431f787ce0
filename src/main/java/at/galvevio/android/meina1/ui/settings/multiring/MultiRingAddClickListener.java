/*
 * Click handler for the additional-device row in the add/edit multiring screen. It selects that
 * row in the fragment's list and sets the ring type to ADDITIONAL.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import android.view.View;

import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingType;

import app.list.ListItem;

public final class MultiRingAddClickListener implements View.OnClickListener {

    public final AddOrEditMultiringDeviceFragment fragment;

    public final ListItem item;

    public MultiRingAddClickListener(AddOrEditMultiringDeviceFragment multiringDeviceFragment, ListItem listItem) {
        this.fragment = multiringDeviceFragment;
        this.item = listItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddOrEditMultiringDeviceFragment multiringDeviceFragment = this.fragment;
        // The row is found by indexOf on the held ListItem, which gives -1 if the item is no
        // longer in items.
        multiringDeviceFragment.selectItem(multiringDeviceFragment.items.indexOf(this.item));
        multiringDeviceFragment.ringType = MultiRingType.ADDITIONAL;
    }
}
