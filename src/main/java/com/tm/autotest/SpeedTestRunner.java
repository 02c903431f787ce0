/*
 * Drives one automatic speed-test run as a sequence of stages on a SpeedTestController and reports
 * to the scheduler. The constructor marks each enabled test kind with its stage number. start
 * checks the battery and the display setting, registers the controller and queues a start message.
 * Each completion callback then calls runNextTest, which runs the first pending stage and clears
 * it. When no stage remains the controller is stopped, and a later callback with code 2 marks the
 * result successful, unless the run was cancelled, and then releases the controller.
 */
package com.tm.autotest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tm.battery.BatteryState;
import com.tm.cell.NetworkUtils;
import com.tm.ims.Schedulers;
import com.tm.log.SdkCore;
import com.tm.perf.SpeedTestBatch;
import com.tm.power.MobileDataChecker;
import com.tm.speedtest.LimitSource;
import com.tm.speedtest.SpeedTestController;
import com.tm.testrecord.SkippableTestRecord;
import com.ixvoza.netperform.speedtest.SpeedTestListener;

/**
 * SpeedTest listener adapter.
 */
public class SpeedTestRunner implements Handler.Callback, LimitSource, TargetTask {

	/**
	 * The only message code that handleMessage acts on; every other code is ignored.
	 */
	private static final int MESSAGE_START_TEST = 9999;

	public final Handler handler;

	/**
	 * Main-thread handler, used only to post the website stage.
	 */
	public final Handler postHandler;

	public enum RostType {
		ROSTTypeDownload,
		ROSTTypeUpload,
		ROSTTypePingHttp,
		ROSTTypePing,
		ROSTTypeWebsite,
		ROSTTypeVideo,
		ROSTTypeDNSRequest
	}

	// stage to run per RostType, 0 if not pending
	public final int[] pendingCounts = new int[]{
			0, // RostType.ROSTTypeDownload
			0, // RostType.ROSTTypeUpload
			0, // RostType.ROSTTypePingHttp
			0, // RostType.ROSTTypePing
			0, // RostType.ROSTTypeWebsite
			0, // RostType.ROSTTypeVideo
			0 // RostType.ROSTTypeDNSRequest
	};

	public final Context context;

	public final AutoDisplayConfig config;
	public final int battLimit;
	public final AutoTestScheduler listener;

	public SpeedTestController speedTest;

	public final AutoTestTask result;
	public int phase;
	/**
	 * Set by cancel and cleared by start. While it is set, runNextTest does nothing and code 2
	 * does not report success.
	 */
	public boolean cancelled;

	/**
	 * Starts at 0 and becomes -1 after the first runNextTest call, which marks the initial step as
	 * done.
	 */
	public int pendingIndex;
	public SpeedTestRunner(AutoTestScheduler listener, AutoTestTask task, Looper looper) {

		this.result = task;
		this.context = SdkCore.instance.context;
		this.listener = listener;
		this.handler = new Handler(looper, this);
		this.postHandler = Schedulers.getMainScheduler().getHandler();

		this.config = task.params;
		// Read once here, so later changes to the config do not affect this run's battery check.
		battLimit = config != null ? config.getInt("core.st.auto.battlimit", -1) : -1;

		speedTest = new SpeedTestController(context, config, new SpeedTestBatch());
		// The listener is swapped while holding the previous listener's lock, the same lock
		// release takes before clearing it.
		final SpeedTestRunner previous = speedTest.listener;
		if (previous == null) {
			speedTest.listener = this;
		} else {
			synchronized (previous) {
				speedTest.listener = this;
			}
		}

		// Each kind gets its stage number. runNextTest walks the kinds in RostType order, so
		// download runs before upload, and so on, whatever the numbers are.
		if (config.isDownloadFlag()) {
			pendingCounts[RostType.ROSTTypeDownload.ordinal()] = 2;
		}
		if (config.isUploadFlag()) {
			pendingCounts[RostType.ROSTTypeUpload.ordinal()] = 3;
		}
		if (config.isHttpingFlag()) {
			pendingCounts[RostType.ROSTTypePingHttp.ordinal()] = 6;
		}
		if (config.isPingFlag()) {
			pendingCounts[RostType.ROSTTypePing.ordinal()] = 4;
		}
		if (config.isWebFlag()) {
			pendingCounts[RostType.ROSTTypeWebsite.ordinal()] = 5;
		}
		if (config.isVideoFlag()) {
			pendingCounts[RostType.ROSTTypeVideo.ordinal()] = 8;
		}
		if(config.getBoolean("tm.core.st.flag.dnsrequest", false)){
			pendingCounts[RostType.ROSTTypeDNSRequest.ordinal()] = 12;
		}

		pendingIndex = 0;
	}

	/**
	 * Ring of the last two instant measurements from callback 24. Example: readings 10, 20 and 30
	 * leave [30, 20] with the index at 1. Both slots are reset to Integer.MIN_VALUE before each
	 * configured stage.
	 */
	public final int[] instantResults = {Integer.MIN_VALUE, Integer.MIN_VALUE};
	public int instantIndex = 0;

	/**
	 * Dispatches controller callbacks by code. The listed completion codes advance to the next
	 * stage, 1002 copies a skip reason onto the result record, and 2 ends the run.
	 */
	public void handleCallback(int what, Bundle data) {

		final AutoTestTask result = this.result;

		switch (what) {
		case 24:
			instantResults[instantIndex] = data.getInt("INSTANT_MEASURE", 0);
			instantIndex = (instantIndex + 1) % instantResults.length;
			break;
		case 102:
		case 202:
		case 300:
		case 312:
		case 709:
		case 802:
		case 1000:
			runNextTest();
			break;
		case 400:
			// only the first of these callbacks moves on to the next test
			if (phase == 0) {
				phase++;
				runNextTest();
			}
			break;
		case 1002:
			// The cast requires the task's result record to be a SkippableTestRecord.
			if (data.containsKey("skippedReason")) {
				final int skipReason = data.getInt("skippedReason");
				((SkippableTestRecord) result.result).skipReason = SpeedTestListener.SkipReason.fromInteger(skipReason);
			}
			break;
		default:
			break;
		}

		// callbacks 501 to 507 are ignored
		if (what < 501 || what > 507) {
			// The controller is unregistered before release. Success is reported only when the run
			// was not cancelled.
			if (what == 2) {
				SdkCore.instance.moduleRegistry.removeCallListener(speedTest);
				if (!cancelled) {
					result.state = ResultStatus.SUCCESS;
					listener.onTaskFinished(result);
				}
				release();
			}
		}
	}

	/**
	 * Takes the first nonzero entry of pendingCounts and zeroes it so that it runs once. It starts
	 * that stage if the network is connected; without a connection the whole run is cancelled.
	 * Only one stage starts per call, and the next call comes from that stage's completion
	 * callback.
	 */
	private void runNextTest() {

		if (cancelled) {
			return;
		}

		// the stage stored in pendingIndex is run once before the configured ones
		if (pendingIndex >= 0) {
			speedTest.runStep(pendingIndex);
			pendingIndex = -1;
			return;
		}

		instantResults[0] = Integer.MIN_VALUE;
		instantResults[1] = Integer.MIN_VALUE;
		instantIndex = 0;

		// otherwise run through all configured tests
		for (int index = 0; index < pendingCounts.length; index++) {

			final int stage = pendingCounts[index];
			if (stage > 0) {
				pendingCounts[index] = 0;

				if (NetworkUtils.isNetworkConnected()) {

					listener.onTaskStarted(result);

					// the website stage is posted instead of run directly
					if (stage == 5) {
						final WebLoadTask webLoadTask = new WebLoadTask(this, 0);
						postHandler.post(webLoadTask);
					} else {
						speedTest.runStep(stage);
					}
				} else {
					cancel();
				}
				return;
			}
		}

		// Reached only when no stage is pending, which ends the sequence.
		speedTest.stop(SpeedTestListener.CancelReason.NONE);
	}

	@Override
	public void cancel() {

		// The flag is set before stopping, so any later callback neither advances the run nor
		// reports success. Exceptions are logged, not thrown.
		cancelled = true;

		try {
			if (speedTest != null) {
				speedTest.cancel();
				speedTest.stop(SpeedTestListener.CancelReason.NONE);
			}
			release();
		} catch (Exception e) {
			SdkCore.logException(e);
		}
	}

	@Override
	public void release() {
		if (speedTest != null) {
			SdkCore.instance.moduleRegistry.removeCallListener(speedTest);
			if (speedTest.messageHandler != null) {
				speedTest.messageHandler.removeCallbacksAndMessages(null);
			}
			final SpeedTestRunner current = speedTest.listener;
			if (current != null) {
				synchronized (current) {
					speedTest.listener = null;
				}
			}
			speedTest = null;
		}
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean handleMessage(Message msg) {

		try {
			if (msg.what == MESSAGE_START_TEST) {
				runNextTest();
			}
		} catch (Exception e) {
			SdkCore.logException(e);
		}

		// Returning false lets the Handler's own handleMessage run afterwards, which does nothing
		// for a plain Handler.
		return false;
	}

	@Override
	public void start() {

		// The start message is queued rather than run inline, so the first stage runs on the
		// looper passed to the constructor. On a failed check the result is reported aborted and
		// the run is cancelled at once.
		FailReason reason = checkPreconditions();

		if (reason == FailReason.PASSED) {
			cancelled = false;
			SdkCore.instance.moduleRegistry.addCallListener(speedTest);
			handler.sendEmptyMessage(MESSAGE_START_TEST);

			listener.onTaskProgress(result);
		} else {
			result.state = ResultStatus.RUN_CONDITION_FAILED;
			result.errorCode = reason;
			listener.onTaskAborted(result);
			cancel();
		}
	}

	/**
	 * Fails when offline. Below the battery limit it passes only while charging. The display
	 * setting is then checked against whether mobile data is enabled: ON needs it enabled, OFF
	 * needs it disabled, and ANY accepts both. Example: limit 30, level 25 and plugged 0 fail on
	 * the battery before the display check is reached.
	 */
	private FailReason checkPreconditions() {

		FailReason reason = FailReason.PASSED;

		if (!NetworkUtils.isNetworkConnected()) {
			reason = FailReason.FAILED_REASON_RADIO_OFF;
		} else {

			BatteryState batteryState = SdkCore.instance.getLastCellInfo();
			if (batteryState.level < battLimit) {

				// plugged in via AC (1), USB (2) or wireless (4)
				final int plugged = batteryState.plugged;
				if (plugged == 1 || plugged == 2 || plugged == 4) {
					reason = FailReason.PASSED;
				} else {
					reason = FailReason.FAILED_REASON_BATTERY_LEVEL;
				}
			}

			if (reason == FailReason.PASSED) {

				boolean passed = true;

				final boolean mobileDataEnabled = MobileDataChecker.isMobileDataEnabled();
				final int autoDisplayOnValue = config.getInt("core.st.auto.display.on", AutoDisplayConfig.DEFAULT_DISPLAY_ON);
				final AutoDisplayConfig.DisplayState displayState = AutoDisplayConfig.DisplayState.fromValue(autoDisplayOnValue);

				switch (displayState) {

				case ON: {
					passed = mobileDataEnabled;
					break;
				}

				case OFF: {
					passed = !mobileDataEnabled;
					break;
				}

				case ANY: {
					break;
				}

				default: {
					passed = false;
					break;
				}
				}

				if (!passed) {
					reason = FailReason.FAILED_DISPLAY_STATE_EVALUATION;
				} else {
					reason = FailReason.PASSED;
				}
			}
		}

		return reason;
	}
}
