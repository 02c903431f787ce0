/*
 * Applies a picked end time to the current end day, replacing a result that is past or before the
 * start with start plus 30 minutes, then stores it, refreshes and updates the action button.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.CallForwardingModel;

import org.joda.time.DateTime;

public final class EndTimeSetListener  implements  TimePickerDialog.OnTimeSetListener {

	public final CallForwardingFragment owner;

	public EndTimeSetListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onTimeSet(TimePicker dialog, int endHour, int endMinute) {
        DateTime endDate = owner.conditionalEndDate.withTime(endHour, endMinute, 0, 0);
        if (endDate.isBeforeNow()) {
			endDate = owner.conditionalStartDate.plusMinutes(30);
		}

        // An end equal to the start is allowed; for example, a start of 18:00 and a pick of 17:00
        // on the same day become 18:30.
        if (endDate.compareTo(owner.conditionalStartDate) < 0) {
			endDate = owner.conditionalStartDate.plusMinutes(30);
		}

        owner.conditionalEndDate = endDate;
		CallForwardingModel model = owner.conditionalModel;
        if (model != null) {
			model.setEndDate(endDate);
		}

		owner.refreshEndDate();
		owner.updateActionButton();
	}
}
