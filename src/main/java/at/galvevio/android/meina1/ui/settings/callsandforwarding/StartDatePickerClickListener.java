/*
 * Opens a date picker on the conditional start date, reporting the pick to onNormalToggle and a
 * cancel to a ForwardingCancelListener.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import org.joda.time.DateTime;

public final class StartDatePickerClickListener implements View.OnClickListener {

	public final CallForwardingFragment owner;
	public StartDatePickerClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        Context context = this.owner.requireContext();
        int year = this.owner.conditionalStartDate.getYear();
        // Joda's 1-based month is lowered to the picker's 0-based one, so May (5) is passed as 4.
        int month = this.owner.conditionalStartDate.getMonthOfYear() - 1;
        int day = this.owner.conditionalStartDate.getDayOfMonth();
        StartDateSetListener listener = this.owner.onNormalToggle;
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
        // The minimum is now, so dates before today cannot be chosen.
        dialog.getDatePicker().setMinDate(DateTime.now().getMillis());
        dialog.setOnCancelListener(new ForwardingCancelListener());
        dialog.show();
    }
}
