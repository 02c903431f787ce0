/*
 * Polls device-wide traffic totals for one collector every 200 ms. Each run marks the collector
 * RUNNING and appends a fresh sample. It then reschedules itself until the elapsed-realtime clock
 * is more than 10 seconds away from the collector's lastSampleTime. At that point it ends the
 * trace with finishSampling(false) instead.
 */
package com.tm.traffic;

import com.tm.cell.DeviceUtils;
import com.tm.ims.Cancellable;
import com.tm.ims.Schedulers;

import java.util.concurrent.TimeUnit;

public final class SampleTask implements Runnable {
	private static final long ELAPSED_TIME_THRESHOLD = 10000;
	private static final long MAX_ELAPSED_TIME_BETWEEN_SAMPLE = 200;

	public final TrafficCollector collector;

	public SampleTask(TrafficCollector collector) {
		this.collector = collector;
	}

	@Override
	public void run() {
		collector.state = TrafficCollector.State.RUNNING;
		TrafficSample sample = TrafficCollector.sampleOf();
		collector.samples.add(sample);
		long currentTime = DeviceUtils.getElapsedRealtime();

		// Finish the trace once the last reference time is too far away; otherwise poll again.
		if (Math.abs(currentTime - collector.lastSampleTime) > ELAPSED_TIME_THRESHOLD) {
			collector.finishSampling(false);
			return ;
		}

		// scheduleOnce fires a single time, so a new task is queued on each run and the chain
		// stops as soon as the threshold branch returns.
		Cancellable scheduledTask = Schedulers.getEventScheduler().scheduleOnce(
				new SampleTask(collector),
				MAX_ELAPSED_TIME_BETWEEN_SAMPLE,
				TimeUnit.MILLISECONDS);
		// Kept so that finishSampling can cancel the pending poll.
		collector.scheduledTask = scheduledTask;
	}
}
