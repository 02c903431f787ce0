/*
 * Applies a picked start time to the current start day, lifting a past result to now and moving an
 * end that it overtakes to one day after it, then stores and refreshes the start.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;

import org.joda.time.DateTime;

public final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	public final CallForwardingFragment owner;

	public StartTimeSetListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onTimeSet(TimePicker dialog, int startHour, int startMinute) {
        DateTime startDate = owner.conditionalStartDate.withTime(startHour, startMinute, 0, 0);
        // now keeps its seconds and millis, unlike the zeroed picked time.
        if (startDate.isBeforeNow()) {
			startDate = DateTime.now();
		}

        // A start equal to the end keeps the end; for example, a start of 20:00 over an end of
        // 19:00 makes the end 20:00 the next day.
        if (startDate.compareTo(owner.conditionalEndDate) > 0) {
            DateTime endDate = owner.conditionalEndDate = startDate.plusDays(1);
            CallForwardingModel model = owner.conditionalModel;

			if (model != null) {
                model.setEndDate(endDate);
            }
            owner.refreshEndDate();

        }

		owner.conditionalStartDate = startDate;
        CallForwardingModel model = owner.conditionalModel;
        if (model != null) {
			model.setStartDate(startDate);
		}

		owner.refreshStartDate();
		owner.updateActionButton();
	}
}
