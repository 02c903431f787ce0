package com.tm.probe;

import android.os.Handler;

/**
 * Fetches the status page and sends the result to a remote handler.
 *
 */
public class StatusRequest extends SocketRequest {

	public StatusRequest(final Handler handler, final String host) {
		super(handler, host);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#getMessageWhat()
	 */
	@Override
	public final int getMessageWhat() {
		// The handler receives the response text under what = 98.
		return 98;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#cancel()
	 */
	@Override
	public final void cancel() {
		super.cancel();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#getMethod()
	 */
	@Override
	public final String getMethod() {
		return "GET";
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#getPort()
	 */
	@Override
	public final int getPort() {
		// Plain HTTP on port 80 of host.
		return 80;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#getPath()
	 */
	@Override
	public final String getPath() {
		return "/iad_status.stm";
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#buildRequest()
	 */
	@Override
	public final StringBuilder buildRequest() {
		// The blank line after this header is added by SocketRequest.run().
		return super.buildRequest().append("Content-Type: text/html").append("\r\n");
	}
}
