/*
 * Holds one automated test's metadata and writes it into a JsonObject as a ResultListener. The
 * task constructor records the start time, type and id from an AutoTestTask, then takes a snapshot
 * of battery, radio and session timing through updateFrom. Calling updateFrom again later
 * refreshes the end time, the outcome and those snapshots. The string constructor builds a
 * placeholder whose onResult writes only a "sar" entry holding its label. Subclasses call
 * super.onResult and then add their own keys.
 */
package com.tm.testrecord;

import com.tm.autotest.AutoTestTask;
import com.tm.autotest.FailReason;
import com.tm.autotest.ResultStatus;
import com.tm.autotest.TaskType;
import com.tm.battery.BatteryState;
import com.tm.callback.JsonObject;
import com.tm.callback.ResultListener;
import com.tm.cell.DeviceUtils;
import com.tm.cell.NetworkUtils;
import com.tm.log.SdkCore;
import com.tm.log.TelemetryController;
import com.tm.log.TimingTracker;
import com.tm.trace.MemoryTrace;

public class TestRecord implements ResultListener
{
	public final String typeTag;
	public final String label;

	public final TaskType connectionType;
	public long recordId = 0;
	public long initTimestamp = 0;
	public long endTimestamp = 0;
	public boolean finished = false;
	public ResultStatus result = ResultStatus.INIT;
	public FailReason startConnection = FailReason.UNDEFINED;
	public TaskType blockType = TaskType.UNDEFINED;
	public long blockId = 0;

	/**
	 * The battery fields stay -1 until captureNetworkState copies real values; placeholder records
	 * never call it.
	 */
	public int batteryLevel = -1;
	public int batteryState = -1;
	public int batteryPlugged = -1;
	/**
	 * Evaluated at construction for both constructors, and refreshed later by updateFrom.
	 */
	public boolean radioOn = NetworkUtils.isNetworkConnected();

	public long appUptime = 0;
	public int appRestarts = 0;
	public int deviceRestarts = 0;
	public long tmsUptime = 0;

	public final boolean isPlaceholder;

	public TestRecord(String l)
	{
		connectionType = TaskType.UNDEFINED;
		isPlaceholder = true;
		typeTag = "sar";
		label = l;
	}

	public TestRecord(AutoTestTask t)
	{
		isPlaceholder = false;
		typeTag = "";
		label = "";
		initTimestamp = DeviceUtils.getCurrentTimeMillis();
		connectionType = t.type;
		recordId = t.taskId;

		captureNetworkState();
		// With a non-null task this also sets endTimestamp to now, so a new record's end time is
		// about equal to its start time until updateFrom runs again.
		updateFrom(t);
	}

	@Override
	public void onResult(JsonObject json)
	{
		if (isPlaceholder)
		{
			json.putString(typeTag, label);
		} else
		{
			json.putInt("type", connectionType.getCode());
			json.putLong("id", recordId);
			json.putTimestamp(initTimestamp, "initTs");
			json.putTimestamp(endTimestamp, "endTs");
			json.putBoolean("finished", finished);
			json.putInt("result", result.getCode());
			json.putInt("startCon", startConnection.getCode());
			json.putInt("blockType", blockType.getCode());
			json.putLong("blockId", blockId);
			json.putBoolean("radioOn", radioOn);
			json.putInt("battLev", batteryLevel);
			json.putInt("battState", batteryState);
			json.putInt("battPlugged", batteryPlugged);

			json.putLong("appUptime", appUptime);
			json.putInt("appRestarts", appRestarts);
			json.putInt("deviceRestarts", deviceRestarts);
			json.putLong("tmsUptime", tmsUptime);

			// Without a telemetry controller an empty memory trace is reported
			final TelemetryController telemetry = SdkCore.instance.coreState;
			final MemoryTrace m = (telemetry != null) ? telemetry.networkRecorder : new MemoryTrace();
			json.putInt("memTpd", m.privateDirtyStats.avg);
			json.putInt("memTsd", m.sharedDirtyStats.avg);
			json.putInt("memTps", m.pssStats.avg);
		}
	}

	public void updateFrom(AutoTestTask t)
	{
		// A null task skips the status fields but still refreshes the battery, radio and timing
		// values.
		if (null != t)
		{
			finished = t.finished;
			endTimestamp = DeviceUtils.getCurrentTimeMillis();
			result = t.state;
			startConnection = t.errorCode;
		}
		captureNetworkState();
		radioOn = NetworkUtils.isNetworkConnected();

		final TimingTracker timingTracker = SdkCore.instance.sessionStore;
		if (null != timingTracker)
		{
			timingTracker.accumulatePause();
			// appUptime is read right after accumulatePause, so it reflects the tracker's state
			// after that call.
			appUptime = timingTracker.getAccumulatedSeconds();
			appRestarts = timingTracker.getRsCount();
			deviceRestarts = timingTracker.getDrsCount();
		}
		tmsUptime = SdkCore.getUptimeSeconds();
	}

	public final void captureNetworkState()
	{
		// Reads the plug, level and status values from the BatteryState returned by
		// getLastCellInfo; no network state is read here.
		final BatteryState s = SdkCore.instance.getLastCellInfo();
		batteryPlugged = s.plugged;
		batteryLevel = s.level;
		batteryState = s.status;
	}
}
