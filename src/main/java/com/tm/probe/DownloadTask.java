/*
 * Downloads the response body of one URL as a throughput test and times every read into the
 * owner's SampleBuffer. It also records stage samples on the owning ThroughputTest: elapsed time
 * plus total and mobile received bytes from TrafficStats. Stages 0 to 4 fall before URL parsing,
 * after parsing, after opening, after connecting and after getting the stream. A failed step
 * records a TestResult with its state code through finishWith and stops. recordError is called at
 * the end in every case, with state 0 and an empty message when nothing failed.
 */
package com.tm.probe;

import android.net.TrafficStats;

import com.tm.cell.DeviceUtils;
import com.tm.dns.ResponseInfoCollector;
import com.tm.log.SdkCore;
import com.tm.util.BinaryUtils;

import instrumentation.ViewClickBinder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Specialized implementation of a download speed test. Works similar to
 * {@link DownloadProbe}, but reports current result to the associated
 * {@link ThroughputTest}.
 */
public class DownloadTask extends CancellableTask {
	public final ThroughputTest.SampleBuffer recorder;
	public final ThroughputTest owner;
	public final String url;
	public final List results;
	public boolean running = true;

	public InputStream input = null;
	public HttpURLConnection connection = null;
	public final ResponseInfoCollector collector = new ResponseInfoCollector();

	/**
	 * Create Runnable Probe for download.
	 *
	 * @param owner
	 *            the test controller
	 * @param recorder
	 *            for data samples
	 * @param url
	 *            target url
	 * @param results
	 *            collection to report result to (may be null)
	 */
	public DownloadTask(final ThroughputTest owner, final ThroughputTest.SampleBuffer recorder,
			final String url, final List results) {
		super();
		this.owner = owner;
		this.recorder = recorder;
		this.url = url;
		this.results = results;
	}

	@Override
	public final void cancel() {
		running = false;
		BinaryUtils.closeQuietly(input);

		if (connection != null) {
			try {
				connection.disconnect();
				connection = null;
			} catch (final Exception e) {
				// pass
			}
		}
	}

	/**
	 * Adds the result only when a results list was given, then cancels, so each failure path also
	 * closes the stream and the connection.
	 */
	public final void finishWith(final TestResult error) {
		if (results != null) {
			results.add(error);
		}
		cancel();
	}

	public final void run() {
		final Thread thread = Thread.currentThread();
		final byte[] buffer = new byte[131072];
		String errorMessage = "";
		int errorState = 0;

		do {
			if (thread.isInterrupted() || !running) {
				break;
			}

			final long ts0 = DeviceUtils.getElapsedRealtime();
			final long bytesRx = TrafficStats.getTotalRxBytes();
			final long bytesMob = TrafficStats.getMobileRxBytes();
			// Stage 0 is taken before the URL is parsed; the later stages use indices 1 to 4 in
			// that order.
			owner.recordSample(0, ts0, bytesRx, bytesMob);

			URL conn;
			try {
				conn = new URL(url);

				final long bytesRx2 = TrafficStats.getTotalRxBytes();
				final long bytesMob2 = TrafficStats.getMobileRxBytes();
				final long ts2 = DeviceUtils.getElapsedRealtime();
				owner.recordSample(1, ts2, bytesRx2, bytesMob2);
			} catch (final Exception e) {
				errorState = 501;
				errorMessage = e.getMessage();
				SdkCore.logException(e);
				finishWith(TestResult.fromException(errorState, e));
				break;
			}

			try {
				connection = (HttpURLConnection) conn.openConnection();
				connection.setRequestMethod("GET");

				final long bytesRx2 = TrafficStats.getTotalRxBytes();
				final long bytesMob2 = TrafficStats.getMobileRxBytes();
				final long ts2 = DeviceUtils.getElapsedRealtime();
				owner.recordSample(2, ts2, bytesRx2, bytesMob2);
				ViewClickBinder.markStart(connection);
				try { connection.connect(); ViewClickBinder.markEnd(connection); } catch (IOException e) { ViewClickBinder.markError(connection, e); throw e; }

				// Headers are collected inside the same try as connect, so a failure here is also
				// reported with state 502.
				collector.collectHeaders(conn, connection);
			} catch (final Exception e) {
				errorState = 502;
				errorMessage = e.getMessage();
				SdkCore.logException(e);
				finishWith(TestResult.fromException(errorState, e));
				break;
			}

			try {
				final long bytesRx2 = TrafficStats.getTotalRxBytes();
				final long bytesMob2 = TrafficStats.getMobileRxBytes();
				final long ts2 = DeviceUtils.getElapsedRealtime();
				owner.recordSample(3, ts2, bytesRx2, bytesMob2);
				input = ViewClickBinder.readResponseStream(connection);

				final long bytesRx3 = TrafficStats.getTotalRxBytes();
				final long bytesMob3 = TrafficStats.getMobileRxBytes();
				final long ts3 = DeviceUtils.getElapsedRealtime();
				owner.recordSample(4, ts3, bytesRx3, bytesMob3);
			} catch (final Exception e) {
				errorState = 503;
				errorMessage = e.getMessage();
				SdkCore.logException(e);
				finishWith(TestResult.fromException(errorState, e));
				break;
			}

			try {
				long ts = DeviceUtils.getElapsedRealtime();
				// The first read is timed and recorded before the loop. On an empty body its -1 is
				// still passed to the recorder and the loop never starts.
				int len = input.read(buffer);
				long ts2 = DeviceUtils.getElapsedRealtime();
				recorder.add(len, ts, ts2);

				// Each later read is recorded too, including the final -1 at end of stream, and
				// progress is updated after every chunk.
				while (len > 0 && !thread.isInterrupted() && running) {
					ts = DeviceUtils.getElapsedRealtime();
					len = input.read(buffer);
					ts2 = DeviceUtils.getElapsedRealtime();
					recorder.add(len, ts, ts2);
					owner.updateProgress();

					// This leaves only the inner loop; the cancel below then clears running, so
					// the outer loop exits as well.
					if (owner.limits.hasReachedEnd()) {
						break; // while
					}
				}
			} catch (final Exception e) {
				errorState = 505;
				errorMessage = e.getMessage();
				finishWith(TestResult.fromException(errorState, e));
				break;
			}

			cancel();
		} while (true);

		// Reached on every exit path, after failures as well as after normal completion.
		owner.recordError(errorState, errorMessage);
	}
}
