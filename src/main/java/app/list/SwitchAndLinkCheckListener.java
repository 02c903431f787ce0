/*
 * Wraps another check listener and passes each change on with its actual state, checked or
 * unchecked, while the row is enabled.
 */
package app.list;

import android.widget.CompoundButton;

import at.galvevio.android.meina1.ui.widget.list.SwitchAndLinkListRowView;

// Forwards changes only while the row is enabled.
public final class SwitchAndLinkCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SwitchAndLinkListRowView row;

    public final CompoundButton.OnCheckedChangeListener listener;

    public SwitchAndLinkCheckListener(SwitchAndLinkListRowView row, CompoundButton.OnCheckedChangeListener listener) {
        super();
        this.row = row;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean isChecked) {
        // isEnabled is read on every event. A change on a disabled row is dropped but not undone.
        if (row.isEnabled())
            listener.onCheckedChanged(it, isChecked);
    }
}
