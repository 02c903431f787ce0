/*
 * Posts a UPnP SOAP GetCommonLinkProperties call for the WANCommonInterfaceConfig service to port
 * 49000 on host. The response text goes to the handler with message code 99. SocketRequest
 * supplies the request line and the Host, Connection and Accept headers; this class adds the SOAP
 * headers and the body.
 */
package com.tm.probe;

import android.os.Handler;

/**
 * Fetches the WAN properties page and sends the result to a remote handler.
 *
 */
public class SoapRequest extends SocketRequest {

	public SoapRequest(final Handler handler, final String host) {
		super(handler, host);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#getMessageWhat()
	 */
	@Override
	public final int getMessageWhat() {
		return 99;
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
		return "POST";
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#getPort()
	 */
	@Override
	public final int getPort() {
		return 49000;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#getPath()
	 */
	@Override
	public final String getPath() {
		return "/igdupnp/control/WANCommonIFC1";
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tm.probe.SocketRequest#buildRequest()
	 */
	@Override
	public final StringBuilder buildRequest() {
		final StringBuilder sb = super.buildRequest();

		// The body ends in CRLF, and those two characters are counted in Content-Length.
		final String body = new StringBuilder(250)
				.append("<s:Envelope s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">")
				.append("<s:Body>").append("<u:GetCommonLinkProperties xmlns:u=\"urn:schemas-upnp-org:service").append
						(":WANCommonInterfaceConfig:1\"/>")
				.append("</s:Body>").append("</s:Envelope>").append("\r\n").toString();

		// body.length() counts chars; the body is all ASCII, so this equals the byte count sent.
		sb.append("Content-Length: ").append(body.length()).append("\r\n");
		sb.append("Content-Type: text/xml; charset=\"utf-8\"\r\n");
		sb.append("SOAPAction: ").append("urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1").append("#")
				.append("GetCommonLinkProperties")
				.append("\r\n");

		// A blank line separates the headers from the body. SocketRequest.run then appends one
		// more CRLF after the body before sending.
		return sb.append("\r\n").append(body);
	}
}
