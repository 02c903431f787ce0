/*
 * Keeps a device heartbeat going once a stored activation code is accepted. activate() registers
 * this receiver, reloads the saved record, and then either reports a first activation or catches
 * up on an overdue report; in both cases it arms a daily alarm. Each alarm broadcast reaches
 * onReceive(), which sends a heartbeat when the last transmission is more than three days old and
 * then re-arms the alarm. deactivate() undoes all of this for a deactivation code: it reports the
 * switch-off, cancels the alarm, wipes the preferences and drops the singleton. The record is
 * shared with HeartbeatTransmitter, whose onFailed callback writes it back to preferences.
 */
package com.tm.heartbeat;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.tm.cell.DeviceUtils;
import com.tm.consent.PermissionUtils;
import com.tm.core2.ServiceLocator;
import com.tm.diagnostics2.HttpUtils;
import com.tm.diagnostics2.SdkSettings;
import com.tm.events.CorePrefs;
import com.tm.log.SdkCore;

import java.io.File;

public class HeartbeatReceiver extends BroadcastReceiver
{
	/**
	 * Singleton that HeartbeatTransmitter also reads; deactivate() resets it to null, so the next
	 * getInstance() call builds a fresh receiver.
	 */
	public static HeartbeatReceiver instance;

	/**
	 * Creates the singleton lazily; only the context passed on the first call is kept, and later
	 * calls ignore their argument.
	 */
	public static HeartbeatReceiver getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new HeartbeatReceiver();
			instance.context = context;
			instance.record = new HeartbeatRecord();
		}
		return instance;
	}

	public HeartbeatRecord record;

	public Context context;

	/**
	 * Mirrors the heartbeat flag into CorePrefs and stores the code asynchronously through
	 * apply(); transmitter callbacks call this with 0 or with the deactivation value.
	 */
	public static void saveActivationCode(long value, boolean canUseSDK)
	{
		CorePrefs.setHeartBeatState(canUseSDK);
		SharedPreferences prefs = HeartbeatPrefs.get();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("KEY_ACTIVATION_CODE", value);
		editor.apply();
	}

	/**
	 * Only these two literal codes enable the heartbeat; in activate(), the second one selects
	 * strict mode.
	 */
	public static boolean isValidActivationCode(long code)
	{
		boolean isValidCode = code == 1963081302;
		isValidCode |= code == 1963081301;
		return isValidCode;
	}

	public final void activate()
	{
		// The -1 default means no code is stored; it fails validation, so activate() then does
		// nothing.
		long activationCode = HeartbeatPrefs.get().getLong("KEY_ACTIVATION_CODE", -1);
		ActivationResult result = ActivationResult.FAILED;
		if (isValidActivationCode(activationCode))
		{
			CorePrefs.setHeartBeatState(true);
			IntentFilter intentFilter = new IntentFilter("com.radioopt.tm.heartbeat");
			// Android 13 and later need an explicit export flag, and here the receiver is
			// registered as not exported; older versions go through the compat helper with
			// exported visibility.
			if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.TIRAMISU)
			{
				context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			}
			else
			{
				PermissionUtils.registerReceiverCompat(context, this, intentFilter, PermissionUtils.ReceiverVisibility.RECEIVER_EXPORTED);
			}

			SharedPreferences prefs = HeartbeatPrefs.get();
			HeartbeatRecord beatState = new HeartbeatRecord();
			beatState.activationTs = prefs.getLong("KEY_ACTICATION_TS", 0);
			beatState.deactivationTs = prefs.getLong("KEY_DEACTIVATION_TS", 0);
			beatState.lastTransmissionTs = prefs.getLong("KEY_LAST_TRANSMISSION_TS", 0);
			// The response is stored as Base64 text; the empty default decodes to an empty string.
			beatState.lastTransmissionResponse = new String(Base64.decode(prefs.getString("KEY_LAST_TRANSMISSION_RESPONSE", ""), Base64.NO_WRAP));
			// The state is stored as an enum ordinal, so the default 0 reads back as INACTIVE and
			// the order of HeartbeatState must stay fixed.
			beatState.state = HeartbeatState.values()[prefs.getInt("KEY_HEARTBEAT_STATE", 0)];

			this.record = beatState;
			// First activation: the mode is chosen from the stored code, the activation time is
			// stamped, a HEART_BEAT_ON report carrying the serialized record is sent, and the
			// daily alarm is armed.
			if (this.record.state == HeartbeatState.INACTIVE)
			{
				// The code 1963081301 selects strict mode; the other accepted code gives plain
				// active mode.
				this.record.state = HeartbeatPrefs.get().getLong("KEY_ACTIVATION_CODE", -1) == 1963081301 ? HeartbeatState.ACTIVE_STRICT_MODE : HeartbeatState.ACTIVE_MODE;
				this.record.activationTs = DeviceUtils.getCurrentTimeMillis();

				HeartbeatTransmitter transmitter = new HeartbeatTransmitter(this.record);
				transmitter.request.type = SdkSettings.TaskType.HEART_BEAT_ON;
				transmitter.request.endpoint = this.record.describe();
				HttpUtils.runInBackground(transmitter.request);
				final Intent intent = new Intent("com.radioopt.tm.heartbeat");
				// Request code 1 together with the same action makes this PendingIntent match the
				// one that deactivate() cancels.
				final PendingIntent sender = PendingIntent.getBroadcast(this.context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
				// 24 hours in milliseconds: 24 * 60 * 60000 = 86,400,000.
				DeviceUtils.scheduleAlarm(24 * 60 * 60000, sender);
			}
			else if (this.record.state == HeartbeatState.ACTIVE_MODE || this.record.state == HeartbeatState.ACTIVE_STRICT_MODE)
			{
				// Three days is 259,200,000 ms; a record that has never transmitted has a
				// timestamp of 0 and so counts as overdue.
				if ((DeviceUtils.getCurrentTimeMillis() - this.record.lastTransmissionTs) > ((3 * 24) * 60 * 60000))
				{
					HeartbeatTransmitter transmitter = new HeartbeatTransmitter(this.record);
					transmitter.sendHeartbeat();
				}

				final Intent intent = new Intent("com.radioopt.tm.heartbeat");
				final PendingIntent sender = PendingIntent.getBroadcast(this.context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
				DeviceUtils.scheduleAlarm(24 * 60 * 60000, sender);
			}
		}
	}

	public final void deactivate()
	{
		long activationCode = HeartbeatPrefs.get().getLong("KEY_ACTIVATION_CODE", -1);
		// Switches off for the explicit deactivation code, or when the mode is plain active and
		// the code was reset to 0, as HeartbeatTransmitter.onFailed does; strict mode is not
		// affected by code 0.
		if (activationCode == 1989110901 || (this.record.state == HeartbeatState.ACTIVE_MODE && activationCode == 0))
		{
			// unregisterReceiver throws IllegalArgumentException when this instance is not
			// registered, for example when activate() never got past validation.
			try {
				if (this.context != null)
				{
					this.context.unregisterReceiver(this);
				}
			} catch (IllegalArgumentException e) {
				// receiver was not registered
			}
			CorePrefs.setHeartBeatState(false);
			// The state and deactivation time are set before describe() so that the HEART_BEAT_OFF
			// report carries them.
			this.record.state = HeartbeatState.INACTIVE;
			this.record.deactivationTs = DeviceUtils.getCurrentTimeMillis();

			HeartbeatTransmitter t = new HeartbeatTransmitter(this.record);
			t.request.type = SdkSettings.TaskType.HEART_BEAT_OFF;
			t.request.endpoint = this.record.describe();
			HttpUtils.runInBackground(t.request);

			ServiceLocator locator = ServiceLocator.Accessors.getInstance();
			final Intent intent = new Intent("com.radioopt.tm.heartbeat");
			final PendingIntent sender = PendingIntent.getBroadcast(this.context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
			// Cancels the pending broadcast built with the same action and request code as the
			// scheduled ones.
			locator.platformProvider.cancelAlarm(sender);

			// cleanup
			SharedPreferences.Editor e = HeartbeatPrefs.get().edit();
			// Clears the store, then deletes its XML file and .bak file under shared_prefs so no
			// heartbeat values remain.
			e.clear();
			e.apply();
			File preferencesFile = new File(SdkCore.instance.context.getFilesDir().getParent() + "/shared_prefs/tm_heartbeat_prefs.xml");
			preferencesFile.delete();
			preferencesFile = new File(SdkCore.instance.context.getFilesDir().getParent() + "/shared_prefs/tm_heartbeat_prefs.bak");
			preferencesFile.delete();

			// The next getInstance() starts over with a new receiver and an empty record.
			instance = null;
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		try
		{
			long currentTimeMillis;
			// Only the heartbeat action is handled; other intents are ignored.
			if ("com.radioopt.tm.heartbeat".equals(intent.getAction()))
			{
				currentTimeMillis = DeviceUtils.getCurrentTimeMillis();

				// Uses the same three-day threshold as activate(); the alarm fires daily, but a
				// report goes out only once the last transmission is older than that.
				if (((currentTimeMillis - this.record.lastTransmissionTs) > ((3 * 24) * 60 * 60000)))
				{
					HeartbeatTransmitter transmitter = new HeartbeatTransmitter(this.record);
					transmitter.sendHeartbeat();
				}

				// trigger next heart beat
				final Intent intentNext = new Intent("com.radioopt.tm.heartbeat");
				final PendingIntent sender = PendingIntent.getBroadcast(this.context, 1, intentNext, PendingIntent.FLAG_IMMUTABLE);
				// Each firing schedules the next one, so the chain continues until deactivate()
				// cancels the alarm.
				DeviceUtils.scheduleAlarm(24 * 60 * 60000, sender);
			}
		}
		catch (Exception e)
		{
			// Failures are logged instead of being propagated out of the broadcast callback.
			SdkCore.logException(e);
		}
	}

	/**
	 * Ordinals are persisted and sent by describe() (INACTIVE 0, ACTIVE_STRICT_MODE 1, ACTIVE_MODE
	 * 2), so the order matters.
	 */
	public enum HeartbeatState
	{
		INACTIVE,
		ACTIVE_STRICT_MODE,
		ACTIVE_MODE;
	}

	public enum ActivationResult
	{
		FAILED,
		FAILED_INVALID_CODE,
		FAILED_MANIFEST_ERROR,
		PASSED
	}
}
