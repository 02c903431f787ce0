/*
 * Runs one HTTP GET of a fixed test file on the given host and discards the body, reading it in
 * 128 KiB chunks. Whether the download completed, failed or was cancelled, it then posts message
 * 320 with no payload to the handler. cancel() may come from another thread: it clears running and
 * closes the stream and connection, and the blocked read then fails and ends the loop.
 */
package com.tm.probe;

import android.os.Handler;

import com.tm.log.SdkCore;
import com.tm.util.BinaryUtils;

import instrumentation.ViewClickBinder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class DownloadProbe extends CancellableTask {

	public final String url;
	public final Handler handler;
	public boolean running = true;

	public InputStream stream = null;
	public HttpURLConnection connection = null;

	/**
	 * Create Runnable Probe for download.
	 *
	 * @param handler message Handler for results
	 * @param host    host
	 */
	public DownloadProbe(final Handler handler, final String host) {
		super();

		// Each instance appends a fresh random int, which may be negative, to the query, so
		// repeated probes request different URLs.
		url = host + "/testfolder/testvec_00512.bin?param=" + new Random().nextInt();
		this.handler = handler;
	}

	@Override
	public final void cancel() {
		running = false;
		BinaryUtils.closeQuietly(stream);

		if (connection != null) {
			try {
				connection.disconnect();
				connection = null;
			} catch (final Exception e) {
				// pass
			}
		}
	}

	public final void run() {
		final Thread thread = Thread.currentThread();
		final byte[] buffer = new byte[131072];

		do {
			if (thread.isInterrupted() || !running) {
				break;
			}

			URL conn;
			try {
				conn = new URL(url);
				connection = (HttpURLConnection) conn.openConnection();
				connection.setRequestMethod("GET");
				ViewClickBinder.markStart(connection);
				// The IOException is rethrown after markError so the catch below still cancels,
				// logs and leaves the loop.
				try { connection.connect(); ViewClickBinder.markEnd(connection); } catch (IOException e) { ViewClickBinder.markError(connection, e); throw e; }
			} catch (final Exception e) {
				cancel();
				SdkCore.logException(e);
				break;
			}

			try {
				stream = ViewClickBinder.readResponseStream(connection);
			} catch (final Exception e) {
				cancel();
				SdkCore.logException(e);
				break;
			}

			try {
				int len = stream.read(buffer);

				// read returns -1 at the end of the body, which ends the loop. The running flag
				// and the interrupt flag are checked again after every chunk.
				while (len > 0 && !thread.isInterrupted() && running) {
					len = stream.read(buffer);
				}
			} catch (final Exception e) {
				cancel();
				break;
			}

			// cancel() clears running, so the check at the top of the next pass exits and the loop
			// body runs at most once.
			cancel();
		} while (true);

		handler.obtainMessage(320, null).sendToTarget();
	}
}
