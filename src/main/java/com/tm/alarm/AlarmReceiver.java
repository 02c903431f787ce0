/*
 * Handles the alarm broadcast for an AlarmScheduler. On a matching action it passes the intent's
 * alarm id to the scheduler's listeners. For a periodic alarm it then schedules the next one after
 * this receiver's interval.
 */
package com.tm.alarm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tm.cell.DeviceUtils;
import com.tm.util.BinaryUtils;

class AlarmReceiver extends BroadcastReceiver {

    public final long interval;

    public AlarmReceiver(AlarmScheduler owner, long interval) {
        super();
        this.owner = owner;
        this.interval = interval;
    }
    public final AlarmScheduler owner;
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Derives the owner's action the same way the scheduler does when it is still null, so
            // the comparison below always has a value.
            if (owner.action == null) {
                owner.action = BinaryUtils.withPrefix("alarm.service.update");
            }
            if (action.equals(owner.action)) {
                // An intent without the id extra is reported as alarm 0.
                final int alarmId = intent.getIntExtra("EXTRA_ALARM_ID", 0);
                owner.notifyAlarm(alarmId);
                if (intent.getBooleanExtra("EXTRA_PERIODIC", false)) {
                    final PendingIntent pendingIntent = owner.getPendingIntent(alarmId, true);
                    DeviceUtils.scheduleAlarm(interval, pendingIntent);
                }
            }
        }
    }
}
