/*
 * Wraps another check listener and reports a change only when the button became checked and the
 * row is enabled at that moment. It always passes true as the state.
 */
package app.list;

import android.widget.CompoundButton;

import at.galvevio.android.meina1.ui.widget.list.RadioButtonListRowView;

// Forwards only checks made while the row is enabled.
public final class RadioRowCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final RadioButtonListRowView row;

    public final CompoundButton.OnCheckedChangeListener listener;

    public RadioRowCheckListener(RadioButtonListRowView row, CompoundButton.OnCheckedChangeListener listener) {
        super();
        this.row = row;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton it, boolean isChecked) {
        // Unchecking never reaches the listener, and nothing here reverts the button.
        if (isChecked && row.isEnabled()) {
            listener.onCheckedChanged(it, true);
        }
    }
}
