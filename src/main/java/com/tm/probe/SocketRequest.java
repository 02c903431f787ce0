/*
 * Sends one raw HTTP/1.1 request over a plain socket to host on the subclass's port and posts the
 * whole response text to the handler. Subclasses supply the method, path, port and message code,
 * and may extend buildRequest with more header lines. run makes at most one attempt, then posts
 * whatever was collected, which may be partial or empty.
 */
package com.tm.probe;

import android.os.Handler;

import com.tm.util.BinaryUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Executes a http request on socket level and sends the response to a handler.
 */
abstract class SocketRequest extends CancellableTask {
	public final Handler handler;
	public final String host;
	public boolean active = true;

	public SocketRequest(final Handler handler, final String host) {
		this.handler = handler;
		this.host = host;
	}

	public abstract int getPort();

	public abstract String getPath();

	public abstract String getMethod();

	public abstract int getMessageWhat();

	@Override
	public void cancel() {
		// Only clears the flag; a request already in progress runs until the server closes the
		// stream or a read times out.
		active = false;
	}

	/**
	 * Request template builder method.
	 *
	 * @return String builder class
	 */
	public StringBuilder buildRequest() {
		// The header block is left open; run appends the terminating CRLF after any headers a
		// subclass adds.
		return new StringBuilder().append(getMethod()).append(" ").append(getPath()).append(" HTTP/1.1\r\n").append
				("Host: ").append(host).append(":").append(getPort()).append("\r\n").append("Connection: close\r\n")
				.append("Accept: */*\r\n");
	}

	public void run() {
		final byte[] buffer = new byte[1024];
		final String request = buildRequest().append("\r\n").toString();
		final ByteArrayOutputStream result = new ByteArrayOutputStream();

		do {
			// If cancel ran before run, no connection is made and an empty string is posted.
			if (active) {
				OutputStream sender = null;
				final Socket socket = new Socket();
				InputStream receiver = null;

				try {
					// Connect and each read wait at most 2 s. A read timeout throws an
					// IOException, and the bytes already received are kept.
					socket.setSoTimeout(2000);
					socket.connect(new InetSocketAddress(host, getPort()), 2000);
					socket.setReceiveBufferSize(8192);
					socket.setKeepAlive(false);
					receiver = socket.getInputStream();
					sender = socket.getOutputStream();

					sender.write(request.getBytes());
					sender.flush();

					int len = receiver.read(buffer);
					// Reads until the server closes the stream (the request asks for Connection:
					// close) or a read fails.
					while (len > 0) {
						result.write(buffer, 0, len);
						len = receiver.read(buffer);
					}

					// Clearing active after success, or after an IOException, makes the do-while
					// exit after this single attempt.
					active = false;
				} catch (final IOException e) {
					active = false;
				} finally {
					BinaryUtils.closeQuietly(receiver);
					BinaryUtils.closeQuietly(sender);

					try {
						socket.close();
					} catch (final IOException e) {
						// pass
					}
				}
			} else {
				break;
			}
		} while (true);

		// toString decodes with the platform default charset, as getBytes above encodes with it.
		final String resp = result.toString();
		BinaryUtils.closeQuietly(result);
		handler.obtainMessage(getMessageWhat(), resp).sendToTarget();
	}
}
