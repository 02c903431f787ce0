/*
 * Passes each checked-state change, in either direction, to the wrapped listener with the same
 * button and state while the row is enabled.
 */
package app.list;

import android.widget.CompoundButton;

import at.galvevio.android.meina1.ui.widget.list.SwitchListRowView;

// Forwards changes only while the row is enabled.
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SwitchListRowView row;

    public final CompoundButton.OnCheckedChangeListener listener;

    public SwitchCheckListener(SwitchListRowView row, CompoundButton.OnCheckedChangeListener listener) {
        super();
        this.row = row;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean isChecked) {
        // Enabled state is checked per event, so disabling the row mutes reports without detaching
        // the listener.
        if (row.isEnabled())
            listener.onCheckedChanged(it, isChecked);
    }
}
