package com.tm.probe;

import com.tm.cell.DeviceUtils;

import java.util.concurrent.TimeUnit;

/**
 * Polling loop thread implementation collects result and status data. Terminates
 * when end of test was reached.
 */
public final class PollLoop implements Runnable {
	public final ThroughputTest owner;

	/**
	 * Create Runnable for Thread execution.
	 */
	public PollLoop(final ThroughputTest owner) {
		this.owner = owner;
	}

	public final void run() {
		final ThroughputTest.Limits limits = owner.limits;
		final Thread thread = Thread.currentThread();

		do {
			// Runs only while owner.finished is true; the flag is reset on every exit below.
			if (!owner.finished || thread.isInterrupted()) {
				break;
			}

			try {
				final Integer message = (Integer) owner.progressQueue.poll(1000, TimeUnit.MILLISECONDS);

				// The poll timed out after 1000 ms with no message, so this checks for end of test
				// or overrun.
				if (message == null) {
					final int delta = (int) (DeviceUtils.getElapsedRealtime() - owner.elapsedTotal);
					owner.updateProgress();

					if (limits.hasReachedEnd() || delta > owner.durationSeconds * 2) {
						owner.results.add(owner.checkLimits(delta, limits));
						owner.stop();
						break; // do while
					}
				}

				// -999 is the stop sentinel. Any other value is passed on as a sample tick.
				if (Integer.valueOf(-999).equals(message)) {
					owner.stop();
					break; // do while
				} else if (message != null) {
					owner.sampleTick(message);
				}
			} catch (final Exception e) {
				if (e instanceof InterruptedException) {
					thread.interrupt();
					break; // do while
				}
				// pass
			}
		} while (true);

		owner.finished = false;
	}
}
