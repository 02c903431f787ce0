/*
 * Applies a picked start date, keeping the time of day, lifting a past start to now and moving an
 * overtaken end, then prompts for the time.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;

import org.joda.time.DateTime;

public final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

	public final CallForwardingFragment owner;

	public StartDateSetListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onDateSet(DatePicker dialog, int year, int month, int day) {
        // month + 1 turns the picker's 0-based month into Joda's; hour and minute come from the
        // current start.
        DateTime pickedDate = (new DateTime()).withDate(year, month + 1, day);
        CallForwardingModel model;

		DateTime startDate;

		CallForwardingFragment owner = this.owner;
        {
			startDate = pickedDate.withTime(owner.conditionalStartDate.getHourOfDay(),
				owner.conditionalStartDate.getMinuteOfHour(), 0, 0);
        }

		if (startDate.isBeforeNow()) {
			startDate = DateTime.now();
		}

		// Only a start strictly after the end moves the end; for example, a start on Tuesday at
		// 09:00 past an end on Monday at 18:00 gives an end on Wednesday at 09:00.
		if (startDate.compareTo(owner.conditionalEndDate) > 0) {
			DateTime endDate = owner.conditionalEndDate = startDate.plusDays(1);
            model = owner.conditionalModel;
            if (model != null) {
                model.setEndDate(endDate);
            }
            owner.refreshEndDate();

        }

        owner.conditionalStartDate = startDate;
        model = owner.conditionalModel;

        if (model != null) {
			model.setStartDate(startDate);
		}

		owner.refreshStartDate();
        Context activity = owner.getContext();
        if (activity != null) {
			// The follow-up time picker reports to onConditionalToggle in 24-hour mode; without a
			// context, only the date is applied.
			TimePickerDialog timeDialog = new TimePickerDialog(activity, owner.onConditionalToggle, owner.conditionalStartDate.getHourOfDay(),
				owner.conditionalStartDate.getMinuteOfHour(), true);
			timeDialog.setOnCancelListener(new ForwardingCancelListener());
			timeDialog.show();
		}

		owner.updateActionButton();
    }

}
