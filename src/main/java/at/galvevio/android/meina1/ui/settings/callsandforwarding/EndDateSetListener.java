/*
 * Applies a picked end date, keeping the end's time of day and replacing the result when it is in
 * the past or before the start, then prompts for the time.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;

import org.joda.time.DateTime;

public final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

	public final CallForwardingFragment owner;
	public EndDateSetListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onDateSet(DatePicker dialog, int year, int month, int day) {
        // Picker months are 0-based and Joda's are 1-based, hence month + 1; seconds and millis
        // are reset.
        DateTime pickedDate = (new DateTime()).withDate(year, month + 1, day);
        DateTime endDate = pickedDate.withTime(owner.conditionalEndDate.getHourOfDay(),
			owner.conditionalEndDate.getMinuteOfHour(), 0, 0);

        // Past ends fall back to start plus 30 minutes: a start of 14:00 gives 14:30.
        if (endDate.isBeforeNow()) {
			endDate = owner.conditionalStartDate.plusMinutes(30);
		}

        // An end strictly before the start is replaced the same way; an end equal to the start
        // passes.
        if (endDate.compareTo(owner.conditionalStartDate) < 0) {
			endDate = owner.conditionalStartDate.plusMinutes(30);
		}
        owner.conditionalEndDate = endDate;

        CallForwardingModel model = owner.conditionalModel;
        if (model != null) {
			model.setEndDate(endDate);
		}

		owner.refreshEndDate();
        Context ctx = owner.getContext();
        if (ctx != null) {
            // Opens in 24-hour mode and reports to onDateChange; without a context, the date
            // change still applies.
            TimePickerDialog timeDialog = new TimePickerDialog(ctx,  owner.onDateChange, owner.conditionalEndDate.getHourOfDay(),
				owner.conditionalEndDate.getMinuteOfHour(), true);
            timeDialog.setOnCancelListener(new ForwardingCancelListener());
            timeDialog.show();
        }

		owner.updateActionButton();
    }
}
