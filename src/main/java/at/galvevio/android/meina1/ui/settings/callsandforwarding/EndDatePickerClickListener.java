/*
 * Opens a date picker on the conditional end date, reporting the pick to onTimerChange and a
 * cancel to a ForwardingCancelListener.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import org.joda.time.DateTime;

public final class EndDatePickerClickListener implements View.OnClickListener {
	public final CallForwardingFragment owner;

	public EndDatePickerClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        Context context = this.owner.requireContext();
        int year = this.owner.conditionalEndDate.getYear();
        // Joda months run 1 to 12 while the platform picker expects 0 to 11, so March (3) is
        // passed as 2.
        int month = this.owner.conditionalEndDate.getMonthOfYear() - 1;
        int day = this.owner.conditionalEndDate.getDayOfMonth();
        EndDateSetListener listener = this.owner.onTimerChange;
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        DateTime startDate = new DateTime(this.owner.conditionalStartDate);
        // The minimum is start plus 30 minutes, so a start at 23:45 makes the next day the
        // earliest selectable date.
        datePicker.setMinDate(startDate.plusMinutes(30).getMillis());
        dialog.setOnCancelListener(new ForwardingCancelListener());
        dialog.show();
    }
}
