/*
 * Click handler for a device row in the add/edit multiring screen. It selects that row and copies
 * the device's ring type into the fragment, so the chosen type follows the tapped device.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import android.view.View;

import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingDisplayDeviceModel;

import app.list.ListItem;

public final class MultiRingDeviceClickListener implements View.OnClickListener {

    public final AddOrEditMultiringDeviceFragment fragment;

    public final ListItem item;
    public final MultiRingDisplayDeviceModel device;

    public MultiRingDeviceClickListener(AddOrEditMultiringDeviceFragment multiringDeviceFragment, ListItem listItem, MultiRingDisplayDeviceModel multiRingDisplayDeviceModel) {
        this.fragment = multiringDeviceFragment;
        this.item = listItem;
        this.device = multiRingDisplayDeviceModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddOrEditMultiringDeviceFragment multiringDeviceFragment = this.fragment;
        // indexOf on the stored ListItem locates the row and gives -1 if the item has left the
        // list.
        multiringDeviceFragment.selectItem(multiringDeviceFragment.items.indexOf(this.item));
        // The type is read from the held device model on each click, so it reflects the device's
        // type at click time.
        multiringDeviceFragment.ringType = this.device.getType();
    }
}
