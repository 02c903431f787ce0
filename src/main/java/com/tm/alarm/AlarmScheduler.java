package com.tm.alarm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tm.cell.DeviceUtils;
import com.tm.log.SdkCore;
import com.tm.util.BinaryUtils;

/**
 * {@link AlarmTask} implementation that schedules pending intents and listens
 * for the alarm action with a broadcast receiver.
 */
public class AlarmScheduler extends AlarmTask {

    public String action = null;

    public BroadcastReceiver receiver = null;

    public PendingIntent pendingIntent = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void start() {
        // First alarm has id 26031989, is not periodic, and fires after 40000 ms (40 s).
        this.registerReceiver(40000L);
        final PendingIntent pendingIntent = this.getPendingIntent(26031989, false);
        DeviceUtils.scheduleAlarm(40000L, pendingIntent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void stop() {
        if (receiver != null) {
            try {
                // IllegalArgumentException means the receiver was not registered, so it is
                // ignored.
                SdkCore.instance.context.unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException e) {
                // receiver was not registered
            }
            receiver = null;
        }
        pendingIntent = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void restart() {
        // Periodic alarm with id 10121984 every 3600000 ms (1 h); AlarmReceiver re-arms it after
        // each delivery.
        this.stop();
        this.registerReceiver(3600000L);
        final PendingIntent pendingIntent = this.getPendingIntent(10121984, true);
        DeviceUtils.scheduleAlarm(3600000L, pendingIntent);
    }

    /**
     * Returns the pending intent for the alarm broadcast, created on first use
     *
     * @param id       the alarm identifier
     * @param periodic if this is periodic
     * @return the pending intent
     */
    public final PendingIntent getPendingIntent(int id, boolean periodic) {
        // The intent is built once and cached until stop(). Until then, later calls return the
        // same PendingIntent whatever they pass.
        if (pendingIntent == null) {
            final Intent intent = new Intent().setPackage(SdkCore.instance.context.getPackageName());
            if (action == null) {
                action = BinaryUtils.withPrefix("alarm.service.update");
            }
            intent.setAction(action);
            intent.putExtra("EXTRA_ALARM_ID", id);
            if (periodic) {
                intent.putExtra("EXTRA_PERIODIC", true);
            }
            // Request code 0 with FLAG_IMMUTABLE. FLAG_UPDATE_CURRENT replaces the extras of an
            // existing one.
            pendingIntent = PendingIntent.getBroadcast(
                    SdkCore.instance.context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );
        }
        return pendingIntent;
    }

    /**
     * Creates a receiver for the specified alarm
     *
     * @param interval the interval in ms
     */
    public final void registerReceiver(long interval) {
        // Only the first call creates a receiver, so its interval wins. restart() calls stop()
        // first, so its own interval is used.
        if (receiver == null) {
            receiver = new AlarmReceiver(this, interval);
            final IntentFilter filter = new IntentFilter();
            if (action == null) {
                action = BinaryUtils.withPrefix("alarm.service.update");
            }
            filter.addAction(action);
            final Context context = SdkCore.instance.context;
            // From API 33 the receiver is registered as not exported, so only broadcasts from this
            // app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }

        }
    }
}
