/*
 * Records bursts of device traffic and turns the large ones into compact report strings.
 * SampleTask appends light samples to samples while state is RUNNING. finishSampling then adds one
 * full sample from buildSample. If the trace lasted at least 1 s and moved enough bytes, it counts
 * the event for the current hour, trims the trace to its active part and appends an "e{...}"
 * string to reports. The CellInfoListener callbacks keep dataConnection, networkState and screenOn
 * current for buildSample, which also records each day's totals in dailyRecords.
 */
package com.tm.traffic;

import android.net.TrafficStats;
import android.util.Base64;

import com.tm.callback.JsonObject;
import com.tm.cell.DeviceUtils;
import com.tm.cell.NetworkUtils;
import com.tm.cell2.CellInfoRecord;
import com.tm.cell2.CellState;
import com.tm.core2.PackageLookup;
import com.tm.core2.ServiceLocator;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.diagnostics2.DiagnosticsReport;
import com.tm.ims.Cancellable;
import com.tm.log.SdkCore;
import com.tm.log.SnapshotBuilder;
import com.tm.netapi.CellInfoLookup;
import com.tm.signal.CellSignalInfo;
import com.tm.telephony.listener.CellInfoListener;
import com.tm.time.TimeUtils;
import com.tm.trace.TrafficCounters;
import com.tm.util.BinaryUtils;
import com.tm.util.DataTable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;


public class TrafficCollector implements CellInfoListener {

	/**
	 * TrafficSample objects of the current trace in insertion order; emptied by every
	 * finishSampling that passes the RUNNING check.
	 */
	public final ArrayList samples = new ArrayList();

	/**
	 * Finished report strings, one per trace that passed the volume check in finishSampling.
	 */
	public final ArrayList reports = new ArrayList();

	/**
	 * SampleTask sets RUNNING; finishSampling acts only from RUNNING and always leaves IDLE.
	 */
	public State state = State.IDLE;

	/**
	 * SampleTask compares this with DeviceUtils.getElapsedRealtime(); a gap above 10,000 ms ends
	 * the trace.
	 */
	public long lastSampleTime = 0;

	/**
	 * Reported traces in the current hour, keyed by the hour's start in epoch ms; a new hour
	 * clears it, so it holds at most one key.
	 */
	public final HashMap countsByHour = new HashMap(1);

	/**
	 * The device's traffic totals by day of year (1–366) as the last trace of that day ended.
	 */
	public final ConcurrentSkipListMap<Integer, TrafficCounters> dailyRecords = new ConcurrentSkipListMap<>();

	/**
	 * Pending next SampleTask run, cancelled when the trace finishes.
	 */
	public Cancellable scheduledTask;

	public TrafficSample lastSample = new TrafficSample();

	/**
	 * Source of the per-app usage map for buildSample.
	 */
	public final AppTrafficMonitor lock = new AppTrafficMonitor();

	/**
	 * Latest signal info whose types include DATA, replaced in onSignalChanged.
	 */
	public CellSignalInfo networkState = CellSignalInfo.createUnknown();

	/**
	 * Holds the NetworkUtils.isRoaming() result from the latest onCellLocation; buildSample copies
	 * it into the sample's roaming field.
	 */
	public boolean screenOn = false;

	/**
	 * Serving cell state read at construction, then replaced by onCellLocation whenever a new
	 * state supports DATA.
	 */
	public CellState dataConnection = ((TelephonyManagerWrapper) ServiceLocator.getCellProvider()).getServingCellState();


	public TrafficCollector() {
		// Adds this collector to the SDK's cell location observers so the listener callbacks below
		// can update its fields.
		SdkCore.instance.moduleRegistry.cellLocationObserver.add(this);
	}

	/**
	 * Light polling sample: wall-clock time plus the TrafficStats totals, with every other field
	 * left at the TrafficSample defaults.
	 */
	public static TrafficSample sampleOf() {
		TrafficSample sample = new TrafficSample();

		sample.timestamp = DeviceUtils.getCurrentTimeMillis();
		sample.rxBytes = TrafficStats.getTotalRxBytes();
		sample.txBytes = TrafficStats.getTotalTxBytes();
		return sample;
	}

	/**
	 * Full sample for the end of a trace, adding app usage, connection and signal data and a cell
	 * snapshot for the given stage.
	 */
	public TrafficSample buildSample(SnapshotBuilder.Stage stage) {
		TrafficSample trafficSample = sampleOf();
		trafficSample.appTraffic = lock.collectUsage();
		trafficSample.wifi = NetworkUtils.isCellularConnected(false);
		trafficSample.connection = dataConnection;
		trafficSample.networkName = dataConnection.cellLocation != null ? dataConnection.cellLocation.formatVersion() : "";
		trafficSample.roaming = screenOn;
		trafficSample.deviceInfo = networkState != null ? networkState.toRosigTree() : new JsonObject();
		// trafficSample.connection is this same object, so the sample also carries the updated
		// radio type.
		dataConnection.type = NetworkUtils.getRadioTechnologyInfo().type;
		trafficSample.cellInfo = SnapshotBuilder.buildSnapshot(stage);
		TrafficCounters day = new TrafficCounters();
		day.bytesIn = trafficSample.rxBytes;
		day.bytesOut = trafficSample.txBytes;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(trafficSample.timestamp);
		// Keyed by DAY_OF_YEAR only, so a later trace on the same day overwrites the earlier
		// totals.
		dailyRecords.put(calendar.get(Calendar.DAY_OF_YEAR), day);
		return trafficSample;

	}

	/**
	 * Appends the cellInfo of the earliest and latest complete samples; one qualifying sample is
	 * appended twice, and none appends nothing.
	 */
	public void appendFirstLastSummary(StringBuilder strBuiler) {

		if (!samples.isEmpty()) {
			// Find first and last samples with all required fields.
			TreeMap sorted = new TreeMap();
			for (Object obj : samples) {
				TrafficSample sample = (TrafficSample) obj;
				// sampleOf leaves cellInfo null, so only samples from buildSample pass; samples
				// with equal timestamps keep only the last one added.
				if (sample.connection != null && sample.networkName != null && sample.cellInfo != null) {
					sorted.put(sample.timestamp, sample);
				}
			}
			if (!sorted.isEmpty()) {
				Map.Entry first = sorted.firstEntry();
				if (first != null) {
					TrafficSample sample = (TrafficSample) first.getValue();
					strBuiler.append(sample.cellInfo.toString());
				}
				Map.Entry last = sorted.lastEntry();
				if (last != null) {
					TrafficSample sample = (TrafficSample) last.getValue();
					strBuiler.append(sample.cellInfo.toString());
				}
			}
		}
	}

	/**
	 * Picks the app whose rx+tx grew most between the earliest and latest samples with app data,
	 * and appends that app's record from each.
	 */
	public void appendAppDeltas(StringBuilder str) {
		if (samples.isEmpty())
			return;

		TreeMap appSamples = new TreeMap();
		for (Object obj : samples) {
			TrafficSample sample = (TrafficSample) obj;
			// Polling samples carry the empty default map, so only samples from buildSample count,
			// and at least two are needed for a delta.
			if (sample.appTraffic != null && !sample.appTraffic.isEmpty()) {
				appSamples.put(sample.timestamp, sample);
			}
		}
		if (appSamples.size() > 1) {
			// Find top application based on traffic usage between first and last sample.
			TrafficSample start = (TrafficSample) appSamples.firstEntry().getValue();
			TrafficSample end = (TrafficSample) appSamples.lastEntry().getValue();
			// Starting at 0 means an app is chosen only for a strictly positive delta; apps
			// missing from the start sample are skipped.
			long maxDelta = 0;
			Integer topApp = null;
			for (Iterator iter = end.appTraffic.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				if (start.appTraffic.containsKey(entry.getKey())) {
					AppSample startSample = (AppSample) start.appTraffic.get(entry.getKey());
					AppSample endSample = (AppSample) entry.getValue();
					// E.g. start rx 100, tx 50 and end rx 400, tx 80 give 300 + 30 = 330.
					long delta = endSample.rxBytes - startSample.rxBytes + endSample.txBytes - startSample.txBytes;
					if (delta > maxDelta) {
						topApp = (Integer) entry.getKey();
						maxDelta = delta;
					}
				}
			}
			if (topApp != null) {
				// Add first/last samples for top App to the bottom of the report.
				appendAppSamples(str, start, topApp);
				appendAppSamples(str, end, topApp);
			}
		}
	}

	/**
	 * Appends an "app{dt{time}...}" block for one app in one sample, holding a one-row
	 * DetailedBGT_Apps table, or no table if that sample lacks the app. Nothing is written when
	 * samples is empty or no telephony lookup is available.
	 */
	public void appendAppSamples(StringBuilder str, TrafficSample sample, int appID) {
		if (!samples.isEmpty()) {
			CellInfoLookup lookup = ServiceLocator.getTelephonyServices();
			if (lookup != null) {
				str.append("app{");
				ByteArrayOutputStream appNames = null;
				ByteArrayOutputStream rx = null;
				ByteArrayOutputStream tx = null;
				DataOutputStream appNamesData = null;
				DataOutputStream rxData = null;
				DataOutputStream txData = null;
				try {
					int size = samples.size();
					appNames = new ByteArrayOutputStream();
					rx = new ByteArrayOutputStream(size * 4);
					tx = new ByteArrayOutputStream(size * 4);
					appNamesData = new DataOutputStream(appNames);
					rxData = new DataOutputStream(rx);
					txData = new DataOutputStream(tx);
					// Timestamp is still datatable field even for single record.
					str.append("dt{");
					str.append(TimeUtils.formatTimestampWithOffset(sample.timestamp));
					str.append("}");
					int n = 0;
					if (sample.appTraffic != null) {
						// n becomes the table's row count, 1 or 0.
						n = sample.appTraffic.containsKey(appID) ? 1 : 0;
						if (sample.appTraffic.containsKey(appID)) {
							AppSample appSample = (AppSample) sample.appTraffic.get(appID);
							int key = appSample.uid;
							// Braces in the package name are escaped because the report nests its
							// fields in braces.
							appNamesData.writeUTF(DiagnosticsReport.escapeBraces(((PackageLookup) lookup).getCellName(key)));
							// Counters are cast to 32 bits to fit the i32 columns.
							rxData.writeInt((int) appSample.rxBytes);
							txData.writeInt(((int) (appSample.txBytes)));
						}
					}
					appNamesData.flush();
					rxData.flush();
					txData.flush();
					if (n > 0) {
						DataTable dt = new DataTable("DetailedBGT_Apps", n, 0, 0);
						dt.addColumn("PackageName", "", "utf8",
								Base64.encodeToString(appNames.toByteArray(), 2));
						dt.addColumn("Rx", "bytes", "i32",
								Base64.encodeToString(rx.toByteArray(), 2));
						dt.addColumn("Tx", "bytes", "i32",
								Base64.encodeToString(tx.toByteArray(), 2));
						dt.serialize(str);
					}
				} catch (Exception e) {
					com.tm.log.SdkCore.logException(e);
				} finally {
					// Closing in finally keeps the "app{" block balanced even when writing throws.
					str.append("}");
					BinaryUtils.closeQuietly(appNames);
					BinaryUtils.closeQuietly(rx);
					BinaryUtils.closeQuietly(tx);
					BinaryUtils.closeQuietly(appNamesData);
					BinaryUtils.closeQuietly(rxData);
					BinaryUtils.closeQuietly(txData);
				}
			}
		}
	}

	/**
	 * Appends a start timestamp and a DetailedBGT table built from the first index samples as
	 * index-1 deltas between neighbours. Each delta is a time gap as ui16 ms and rx/tx growth as
	 * i32. An index above samples.size() throws inside the try and is only logged. E.g. samples at
	 * 0, 200 and 400 ms with rx 1000, 1500 and 1500 and index 3 give gaps 200 and 200, and rx
	 * deltas 500 and 0.
	 */
	public void appendDetailedSamples(StringBuilder str, int index) {
		if (!samples.isEmpty()) {
			ByteArrayOutputStream tStamp = null;
			ByteArrayOutputStream rx = null;
			ByteArrayOutputStream tx = null;
			DataOutputStream tStampData = null;
			DataOutputStream rxData = null;
			DataOutputStream txData = null;
			try {
				str.append("dt{");
				str.append(TimeUtils.formatTimestampWithOffset(((TrafficSample) samples.get(0)).timestamp));
				str.append("}");

				// Capacities match 2 bytes per short and 4 per int for each delta.
				tStamp = new ByteArrayOutputStream(index * 2);
				rx = new ByteArrayOutputStream(index * 4);
				tx = new ByteArrayOutputStream(index * 4);

				tStampData = new DataOutputStream(tStamp);
				rxData = new DataOutputStream(rx);
				txData = new DataOutputStream(tx);

				for (int i = 1; i < index; i++) {
					long t = ((TrafficSample) samples.get(i)).timestamp - ((TrafficSample) samples.get(i - 1)).timestamp;
					long r = ((TrafficSample) samples.get(i)).rxBytes - ((TrafficSample) samples.get(i - 1)).rxBytes;
					long s = ((TrafficSample) samples.get(i)).txBytes - ((TrafficSample) samples.get(i - 1)).txBytes;

					// writeShort keeps only the low 16 bits of the gap.
					tStampData.writeShort((int) t);
					rxData.writeInt((int) r);
					txData.writeInt((int) s);
				}
				tStampData.flush();
				rxData.flush();
				txData.flush();
				DataTable dt = new DataTable("DetailedBGT", index, 0, 0);
				dt.addColumn("Timestamp", "ms", "ui16",
						Base64.encodeToString(tStamp.toByteArray(), 2));
				dt.addColumn("Rx", "bytes", "i32",
						Base64.encodeToString(rx.toByteArray(), 2));
				dt.addColumn("Tx", "bytes", "i32",
						Base64.encodeToString(tx.toByteArray(), 2));
				dt.serialize(str);
			} catch (Exception e) {
				com.tm.log.SdkCore.logException(e);
			} finally {
				BinaryUtils.closeQuietly(tStamp);
				BinaryUtils.closeQuietly(rx);
				BinaryUtils.closeQuietly(tx);
				BinaryUtils.closeQuietly(tStampData);
				BinaryUtils.closeQuietly(rxData);
				BinaryUtils.closeQuietly(txData);
			}
		}
	}

	/**
	 * Ends the trace. It does nothing unless RUNNING and cancels the pending poll. Unless cancel
	 * is true, it adds a final POST-stage sample and may emit a report. Every RUNNING call then
	 * clears samples and returns to IDLE.
	 */
	public void finishSampling(boolean cancel) {
		if (state != State.RUNNING) {
			return;
		}

		if (scheduledTask != null) {
			scheduledTask.cancel();
		}

		int len = 0;
		if (!cancel) {
			lastSample = buildSample(SnapshotBuilder.Stage.POST);
			samples.add(lastSample);
			if (!samples.isEmpty()) {
				// Check correctness
				int count = samples.size();
				TrafficSample first = (TrafficSample) samples.get(0);
				TrafficSample last = (TrafficSample) samples.get(count - 1);
				long elapsed = last.timestamp - first.timestamp;
				long rx = last.rxBytes - first.rxBytes;
				long tx = last.txBytes - first.txBytes;
				// Reports only traces of at least 1,000 ms that moved at least 3,000,000 rx or
				// 1,000,000 tx bytes; e.g. 4,000 ms with 3,500,000 rx qualifies.
				if (elapsed >= 1000 && (rx >= 3000000 || tx >= 1000000)) {
					long now = DeviceUtils.getCurrentTimeMillis();
					// Truncates to the start of the epoch hour, e.g. 7,250,000 becomes 7,200,000.
					long hourOffset = now - now % (60 * 60 * 1000);
					if (!countsByHour.containsKey(hourOffset)) {
						countsByHour.clear();
						countsByHour.put(hourOffset, 0);
					}
					int value = (Integer) countsByHour.get(hourOffset);
					countsByHour.put(hourOffset, value + 1);

					len = samples.size();
					// Five or more samples are split into four ranges at 0, three multiples of
					// len/4, and len-1; e.g. len 10 gives 0, 2, 4, 6, 9.
					if (len > 4) {
						final int divisions = 4;
						final int[] offsets = new int[divisions + 1];
						offsets[0] = 0;
						offsets[divisions] = len - 1;
						int subrange = len / divisions;
						for (int i = 1; i < divisions; i++) {
							offsets[i] = i * subrange;
						}

						// activitySum[i] is the rx+tx growth across range i.
						long[] activitySum = new long[divisions];
						for (int i = 0; i < divisions; i++) {
							activitySum[i] += ((TrafficSample) samples.get(offsets[i + 1])).rxBytes - ((TrafficSample) samples.get(offsets[i])).rxBytes;
							activitySum[i] += ((TrafficSample) samples.get(offsets[i + 1])).txBytes - ((TrafficSample) samples.get(offsets[i])).txBytes;
						}
						// Check beginning of the trace for activity.
						long start_rx = ((TrafficSample) samples.get(offsets[1])).rxBytes - ((TrafficSample) samples.get(offsets[0])).rxBytes;
						long start_tx = ((TrafficSample) samples.get(offsets[1])).txBytes - ((TrafficSample) samples.get(offsets[0])).txBytes;
						// A quiet first quarter, under 750,000 rx and under 250,000 tx bytes,
						// gives len 0, so the detailed table has no deltas.
						if (start_rx < 750000 && start_tx < 250000) {
							len = 0;
						} else {
							// Check the data use decay over the duration of the trace.
							len = offsets[divisions] + 1;
							for (int i = 1; i < divisions; i++) {
								if (activitySum[0] > 2 * activitySum[i]) {
									len = offsets[i];
									break;
								}
							}
						}
					} else {
						len = 0;
					}
					// The closing brace is added in finally, so a failing append part still leaves
					// "e{n{len}...}" balanced.
					final StringBuilder str = new StringBuilder().append("e{");
					try {
						str.append("n{");
						str.append(len);
						str.append("}");
						appendFirstLastSummary(str);
						appendDetailedSamples(str, len);
						appendAppDeltas(str);
					} catch (Exception e) {
						com.tm.log.SdkCore.logException(e);
					} finally {
						str.append("}");
					}
					reports.add(str.toString());
				}
			}
		}
		// Runs for cancelled, low-volume and reported traces alike, so the next trace starts
		// empty.
		samples.clear();
		state = State.IDLE;
	}

	/**
	 * SampleTask sets RUNNING; finishSampling acts only from RUNNING and resets to IDLE.
	 */
	public enum State {
		UNKNOWN(0), IDLE(1), STARTING(2), RUNNING(3), WAITING_FOR_LAST_SAMPLE(
				4);
		private State(int value) {
			this.code = value;
		}
		private final int code;

	}

	@Override
	public void onSignalChanged(CellSignalInfo cellSignalInfo, int cellId) {
		// Only signal updates that include DATA are kept; cellId is ignored.
		if (cellSignalInfo.types.contains(CellInfoRecord.ConnectionType.DATA)) {
			networkState = cellSignalInfo;
		}
	}

	@Override
	public void onCellLocation(CellState state, int cellId) {
		if (state.supports(CellInfoRecord.ConnectionType.DATA)) {
			dataConnection = state;
		}
		// Refreshed on every call, even when the cell state lacks DATA.
		screenOn = NetworkUtils.isRoaming() ;
	}

}
