/*
 * Uploads random bytes as an HTTP POST with chunked streaming, timing each 1 KiB write into the
 * owner's SampleBuffer. It stops when cancelled or interrupted, or when the owner's limits report
 * the end. Stage samples 0 to 4 (elapsed time plus total and mobile transmitted bytes) are
 * recorded on the owning ThroughputTest around parsing, opening, connecting and getting the output
 * stream. Two more samples are appended around reading the response. A failed step records a
 * TestResult through finishWith and stops, and recordError runs at the end in every case.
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

/**
 * Specialized implementation of a upload speed test. Reports current result to the
 * associated {@link ThroughputTest}.
 */
public final class UploadTask extends CancellableTask {
	public final ThroughputTest.SampleBuffer recorder;
	public final ThroughputTest owner;
	public final String url;
	public boolean running = true;
	public final List results;
	public final ResponseInfoCollector collector = new ResponseInfoCollector();
	public OutputStream output = null;
	public InputStream input = null;
	public HttpURLConnection connection = null;

	/**
	 * Create Runnable Probe for upload test.
	 *
	 * @param owner
	 *            for client to update the state of the test
	 * @param recorder
	 *            sample buffer
	 * @param url
	 *            target url
	 * @param results
	 *            collection to report result to (may be null)
	 */
	public UploadTask(final ThroughputTest owner, final ThroughputTest.SampleBuffer recorder, final String url,
			final List results) {
		super();
		this.owner = owner;
		this.recorder = recorder;
		this.url = url;
		this.results = results;
	}

	/**
	 * Synchronized with the write block in run, so output is never closed in the middle of a
	 * write; a write that blocks makes cancel wait until it returns.
	 */
	@Override
	public final synchronized void cancel() {
		running = false;
		BinaryUtils.closeQuietly(input);
		BinaryUtils.closeQuietly(output);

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
	 * Adds the result only when a results list was given, then cancels, closing both streams and
	 * the connection.
	 */
	public final void finishWith(final TestResult error) {
		if (results != null) {
			results.add(error);
		}
		cancel();
	}

	public final void run() {
		final byte[] buffer = new byte[614400];
		final Thread thread = Thread.currentThread();
		int errorState = 0;
		String errorMessage = "";
		// The buffer is filled once with pseudo-random bytes seeded from the current time, and the
		// same 600 KiB are reused for the whole upload.
		new Random(DeviceUtils.getCurrentTimeMillis()).nextBytes(buffer);

		do {
			if (thread.isInterrupted() || !running) {
				break;
			}

			URL conn;
			owner.recordSample(0, DeviceUtils.getElapsedRealtime(),
					TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());

			try {
				conn = new URL(url);

				owner.recordSample(1, DeviceUtils.getElapsedRealtime(),
						TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
			} catch (final Exception e) {
				errorState = 501;
				errorMessage = e.getMessage();
				finishWith(TestResult.fromException(errorState, e));
				SdkCore.logException(e);
				break;
			}

			try {
				connection = (HttpURLConnection) conn.openConnection();

				connection.setDoOutput(true);
				// Chunk length 0 selects the default chunk size, so the body is streamed without a
				// fixed Content-Length.
				connection.setChunkedStreamingMode(0);

				owner.recordSample(2, DeviceUtils.getElapsedRealtime(),
						TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
				ViewClickBinder.markStart(connection);
				try { connection.connect(); ViewClickBinder.markEnd(connection); } catch (IOException e) { ViewClickBinder.markError(connection, e); throw e; }

				owner.recordSample(3, DeviceUtils.getElapsedRealtime(),
						TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
			} catch (final Exception e) {
				errorState = 502;
				errorMessage = e.getMessage();
				finishWith(TestResult.fromException(errorState, e));
				SdkCore.logException(e);
				break;
			}

			try {
				ViewClickBinder.markStart(connection);
				try { output = connection.getOutputStream(); ViewClickBinder.markEnd(connection); } catch (IOException e) { ViewClickBinder.markError(connection, e); throw e; }

				owner.recordSample(4, DeviceUtils.getElapsedRealtime(),
						TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
			} catch (final Exception e) {
				errorState = 504;
				errorMessage = e.getMessage();
				finishWith(TestResult.fromException(errorState, e));
				SdkCore.logException(e);
				break;
			}

			try {
				long ts = DeviceUtils.getElapsedRealtime();
				// The first block, at offset 0, is written and recorded before the loop and
				// without the running check.
				output.write(buffer, 0, 1024);
				long ts2 = DeviceUtils.getElapsedRealtime();
				recorder.add(1024, ts, ts2);

				int blockStart = 1024;
				while (!thread.isInterrupted() && running) {
					ts = DeviceUtils.getElapsedRealtime();

					synchronized (this) {
						// synchronize last upload with cancel request to
						// ensure no writing attempts on closed socket
						if (!running) {
							break; // while
						}
						output.write(buffer, blockStart, 1024);
					}

					ts2 = DeviceUtils.getElapsedRealtime();
					// The recorded count is the 1024 bytes passed to write; with chunked streaming
					// these may still be buffered rather than sent.
					recorder.add(1024, ts, ts2);

					// Re-use data in a circular way
					blockStart += 1024;
					// Wraps before a block would pass the buffer end. Trace: after writing at
					// 612352, blockStart becomes 613376, and 613376 + 1024 = 614400 is not below
					// 614400, so it resets to 0. The last 1 KiB of the buffer is therefore never
					// sent.
					if (blockStart + 1024 >= buffer.length) {
						blockStart = 0;
					}

					owner.updateProgress();

					if (owner.limits.hasReachedEnd()) {
						break; // while
					}
				}
			} catch (final Exception e) {
				errorState = 505;
				errorMessage = e.getMessage();
				finishWith(TestResult.fromException(errorState, e));
				SdkCore.logException(e);
				break;
			}

			try {
				ViewClickBinder.markStart(connection);
				int responseCode;
				try { responseCode = connection.getResponseCode(); ViewClickBinder.markResponse(connection); } catch (IOException e) { ViewClickBinder.markError(connection, e); throw e; }

				// Any status other than 200 reads the error stream instead, so the response body
				// is still drained.
				if (responseCode != HttpURLConnection.HTTP_OK) {
					input = ViewClickBinder.readErrorStream(connection);
				} else {
					input = ViewClickBinder.readResponseStream(connection);
				}

				final byte[] tempBuffer = new byte[10];
				final long ts = DeviceUtils.getElapsedRealtime();
				final long bytesTx = TrafficStats.getTotalTxBytes();
				final long bytesMob = TrafficStats.getMobileTxBytes();
				// append a sample at the next free index
				final int index = owner.sampleCount;
				// Writes straight into the owner's sample arrays at sampleCount and advances it;
				// once the arrays are full the sample is dropped.
				if (index >= 0 && index < owner.timestamps.length) {
					owner.timestamps[index] = ts;
					owner.totalBytes[index] = bytesTx;
					owner.mobileBytes[index] = bytesMob;
					owner.sampleCount = index + 1;
				}

				// Drains the response ten bytes at a time, and the sample taken after it brackets
				// the time spent receiving the response.
				while (input != null && input.read(tempBuffer) > 0) {
					// pass
				}

				final long ts2 = DeviceUtils.getElapsedRealtime();
				final long bytesTx2 = TrafficStats.getTotalTxBytes();
				final long bytesMob2 = TrafficStats.getMobileTxBytes();
				final int index2 = owner.sampleCount;
				if (index2 >= 0 && index2 < owner.timestamps.length) {
					owner.timestamps[index2] = ts2;
					owner.totalBytes[index2] = bytesTx2;
					owner.mobileBytes[index2] = bytesMob2;
					owner.sampleCount = index2 + 1;
				}
			} catch (final Exception e) {
				// Failures while reading the response are only logged: errorState stays 0, and
				// headers are still collected and the task cancelled below.
				SdkCore.logException(e);
			}

			collector.collectHeaders(conn, connection);

			// Clears running, so the outer loop exits after this pass.
			cancel();
		} while (true);

		owner.recordError(errorState, errorMessage);
	}

}
